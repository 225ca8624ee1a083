/*
 * Shows the second-level page's custom-maintained product row through CustomMaintainAdapter
 * unchanged, only adapting its item-click interface to app.links.ItemClickListener.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cynerix.android.model.secondlevel.CustomMaintainVo;
import com.cynerix.android.view.common.IRecyclerOnItemClick;
import com.cynerix.android.view.secondlevelpage.CustomMaintainAdapter;

import app.links.ItemClickListener;

/**
 * 二级页“自定义维护”的横向产品列表：即 CustomMaintainAdapter，点击交给 app.links.ItemClickListener
 */
public class ProductGridAdapter extends CustomMaintainAdapter {

    public ProductGridAdapter(Context context, CustomMaintainVo customMaintainVo, final ItemClickListener listener) {
        // The anonymous IRecyclerOnItemClick forwards the position, image and row view as they
        // are. With a null listener, taps are dropped instead of failing.
        super(context, customMaintainVo, new IRecyclerOnItemClick() {
            @Override
            public void onItemClick(int position, ImageView imageView, View view) {
                if (listener != null) {
                    listener.onItemClick(position, imageView, view);
                }
            }
        });
    }
}
