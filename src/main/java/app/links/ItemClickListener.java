/*
 * Click callback for list items with two entry points; onItemClick forwards to onImageBound.
 */
package app.links;

import android.view.View;
import android.widget.ImageView;

/**
 * 产品列表项点击：position 为列表位置，image 为产品图（做转场动画用），itemView 为整行
 */
public interface ItemClickListener {

    /**
     * 默认转给 onImageBound（部分页面用这个名字实现同一个点击）
     */
    default void onItemClick(int position, ImageView image, View itemView) {
        onImageBound(position, image, itemView);
    }

    /**
     * Empty by default, so overriding neither method makes clicks do nothing.
     */
    default void onImageBound(int position, ImageView image, View itemView) {
    }
}
