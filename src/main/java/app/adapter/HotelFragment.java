/*
 * Sets a product row's hit-item flag from its CMS labels, changing only the visibility of the
 * given ImageView.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cynerix.android.model.productlist.ProductListLableItemVo;

import java.util.List;

/**
 * 产品条目上的“明星爆款”角标：只看第一个 CMS 标签，名字是“明星爆款”时显示，否则隐藏
 */
public class HotelFragment {

    private static final String POP_STAR_LABEL = "明星爆款";

    public static void showLabelFlag(Context context, ImageView flagView, List labels) {
        if (flagView == null) {
            return;
        }
        boolean show = false;
        // Null, empty or non-label lists hide the flag. The match is exact, so a first label that
        // has a trailing space also hides it.
        if (labels != null && !labels.isEmpty() && labels.get(0) instanceof ProductListLableItemVo) {
            show = POP_STAR_LABEL.equals(((ProductListLableItemVo) labels.get(0)).getShowLabelName());
        }
        flagView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
