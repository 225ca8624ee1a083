/*
 * Callback interface whose two default methods route both click method names into the single
 * abstract onProductView. Implementers write one method, and list code may call either name.
 */
package listadapter;

import com.cynerix.android.model.ProductView;

/**
 * 产品列表中产品被点击/选中时的回调。
 * 实现方覆写 onProductView；列表一侧调用 onProductClick 或 onProductClicked（旧名字），都转交给 onProductView。
 */
public interface ProductViewCallback extends app.adapter.ProductClickListener {
    void onProductView(ProductView productView);

    default void onProductClick(ProductView productView) {
        onProductView(productView);
    }

    default void onProductClicked(ProductView productView) {
        onProductView(productView);
    }
}
