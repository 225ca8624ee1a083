/*
 * Shows a grid of images, one FilletImageView per cell, loaded by Glide from each String in the
 * list. The same drawable serves as both placeholder and error image. Views are reused through an
 * ImageHolder stored as the view tag. A tap on an image reports its path and position to an
 * optional OnItemClickListener.
 */
package com.cynerix.android.view.drawback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class SelectableImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, in which case getCount reports 0. Each element must be a String, because
     * getView casts it.
     */
    private List items;
    private OnItemClickListener listener;

    public SelectableImageAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        if (convertView == null) {
            holder = new ImageHolder();
            convertView = View.inflate(context, ResourceIdsMain.selectableImageItem, null);
            holder.image = (FilletImageView) convertView.findViewById(ResourceIds2.selectableImage);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        final String path = (String) items.get(position);
        // The cell shows the same drawable while loading and if loading fails. Calling into on a
        // reused view replaces that view's earlier request, so a recycled cell does not keep
        // showing the previous picture.
        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(path)
                .placeholder(ResourceIds.resourceIdLowerE5)
                .error(ResourceIds.resourceIdLowerE5);
        builder.into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setListener may be called after cells are
                // shown.
                if (listener != null) {
                    listener.clickItem(path, position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
         void clickItem(String localPath, int position);
    }

    class ImageHolder {
        private FilletImageView image;
    }
}
