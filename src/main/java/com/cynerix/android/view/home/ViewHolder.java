/*
 * Caches the large and small item views that HomeChannelAdvNovAdapter looks up once per inflated
 * row.
 */
package com.cynerix.android.view.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    LinearLayout ll_item;
    TextView tv_text;
    ImageView iv_icon;
    LinearLayout ll_item_small;
    TextView tv_text_small;
    ImageView iv_icon_small;

    public ViewHolder() {}
}
