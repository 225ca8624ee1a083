/*
 * Builds banner rows in code: a horizontal LinearLayout holding a fixed-size, center-cropped image
 * and a padded text. Each row's ViewHolder rides in the view tag and is reused. When a banner has
 * an image url, the shared Universal Image Loader instance fills the image. The text is the
 * activity's mobile display name, and the row count is the list size.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cynerix.android.model.IndexBannerVo;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * 跟团游首页的横幅列表（最多两条）：图片与活动名
 */
public class MyCynerixTourBannerAdapter extends BaseAdapter {

    private final Context context;
    private List<IndexBannerVo> list;

    public MyCynerixTourBannerAdapter(Context context, List<IndexBannerVo> list) {
        this.context = context;
        // A null list becomes an empty one. No setter replaces it, so the list is non-null from
        // here on.
        this.list = list == null ? new ArrayList<IndexBannerVo>() : list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public IndexBannerVo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            holder = new ViewHolder();
            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 160 by 120 and the paddings are raw pixels, not dp, so their on-screen size depends
            // on screen density.
            layout.addView(holder.image, new LinearLayout.LayoutParams(160, 120));
            holder.text = new TextView(context);
            holder.text.setPadding(24, 16, 24, 16);
            layout.addView(holder.text);
            layout.setTag(holder);
            convertView = layout;
        } else {
            // The tag was set when this row was built, so it always holds the ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        IndexBannerVo item = getItem(position);
        String imageUrl = item.getImageUrl();
        if (imageUrl != null && imageUrl.length() > 0) {
            ImageLoader.getInstance().displayImage(imageUrl, holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
        holder.text.setText(item.getActivityMobileDisplayName());
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        TextView text;
    }
}

