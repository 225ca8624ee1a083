/*
 * Backs a list of SeaAdvertisingVo items, each row a horizontal layout built in code with a
 * fixed-size cropped image on the left and the title beside it. Rows are recycled through a
 * ViewHolder stored as the view's tag, so views are built once per row and later calls only rebind
 * data. Images are loaded by Universal Image Loader with the DisplayImageOptions the caller passes
 * in.
 */
package com.cynerix.android.model.adapter.overseapay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cynerix.android.model.overseapay.SeaAdvertisingVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * 海外支付广告列表：左图右标题（图片用调用方的显示选项）
 */
public class SeaAdvisingAdapter extends BaseAdapter {

    private final Context context;
    private final DisplayImageOptions options;
    private List<SeaAdvertisingVo> list;

    public SeaAdvisingAdapter(List<SeaAdvertisingVo> list, Context context, DisplayImageOptions options) {
        this.context = context;
        // A null list becomes an empty one so getItem and getCount work. A non-null list is kept
        // by reference, so the caller's later changes appear once the adapter is notified.
        this.list = list == null ? new ArrayList<SeaAdvertisingVo>() : list;
        this.options = options;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SeaAdvertisingVo getItem(int position) {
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
            // The image size is in raw pixels (160 by 120), not dp, so its on-screen size changes
            // with screen density.
            layout.addView(holder.image, new LinearLayout.LayoutParams(160, 120));
            holder.text = new TextView(context);
            holder.text.setPadding(24, 16, 24, 16);
            layout.addView(holder.text);
            layout.setTag(holder);
            convertView = layout;
        } else {
            // A recycled row always carries the holder it was tagged with when it was built, so
            // the cast holds.
            holder = (ViewHolder) convertView.getTag();
        }
        SeaAdvertisingVo item = getItem(position);
        String imageUrl = item.getImageUrl();
        // An image is requested only for a non-empty URL.
        if (imageUrl != null && imageUrl.length() > 0) {
            ImageLoader.getInstance().displayImage(imageUrl, holder.image, options);
        } else {
            // Clearing the drawable matters for recycled rows: a row whose item has no URL would
            // otherwise keep the picture of the item it showed before.
            holder.image.setImageDrawable(null);
        }
        holder.text.setText(item.getTitle());
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        TextView text;
    }
}

