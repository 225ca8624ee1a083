/*
 * A callback through which a product list reports the tapped ProductView.
 */
package app.adapter;

import com.cynerix.android.model.ProductView;

/**
 * 产品列表中点击某个产品
 */
public interface ProductClickListener {
    void onProductClick(ProductView productView);
}
