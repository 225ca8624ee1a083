/*
 * Backs a grid of keyword items of any type, each cell a full-width image 200 px tall over a line
 * of text. The cell's text and image URL both come from SecondLevelItemText, and a cell whose URL
 * is null shows only its text. Cells are recycled through a ViewHolder kept as the view tag, so
 * views are built once and only rebound afterwards.
 */
package com.cynerix.android.model.adapter.secondlevel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版二级页的关键词宫格
 */
public class NewSecondLevelKeyWordListAdapter extends BaseAdapter {

    private final Context context;
    private final List<?> list;
    private final String channelName;

    /**
     * This constructor takes the list before the context, unlike NewSecondLevelAdvListAdapter. A
     * null list is swapped for an empty one.
     */
    public NewSecondLevelKeyWordListAdapter(List<?> list, Context context, String channelName) {
        this.context = context;
        this.list = list == null ? new ArrayList<Object>() : list;
        this.channelName = channelName;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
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
            layout.setOrientation(LinearLayout.VERTICAL);
            holder = new ViewHolder();
            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The value 200 is in raw pixels, so the image height changes with screen density.
            layout.addView(holder.image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            holder.text = new TextView(context);
            holder.text.setPadding(16, 12, 16, 12);
            layout.addView(holder.text);
            layout.setTag(holder);
            convertView = layout;
        } else {
            // A recycled cell always carries the holder it was tagged with when it was built.
            holder = (ViewHolder) convertView.getTag();
        }
        Object item = list.get(position);
        holder.text.setText(SecondLevelItemText.text(item));
        String imageUrl = SecondLevelItemText.image(item);
        // Visibility is set on both branches because a recycled cell may have been hidden for an
        // earlier item that had no image.
        if (imageUrl != null) {
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(imageUrl, holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        TextView text;
    }
}
