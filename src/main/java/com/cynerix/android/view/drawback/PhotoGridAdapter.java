/*
 * Feeds a grid of local photo files to a BaseAdapter-backed view. An add tile is marked by the
 * string "添加" kept in the same list. The constructor and setItems keep that marker in the list
 * according to the select mode, and getView shows either the add tile or a photo with its delete
 * area. Taps go to an optional OnPhotoActionListener: the add tile and the photo call clickItem,
 * and the delete area calls onDelete with the file path.
 */
package com.cynerix.android.view.drawback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds String paths and the "添加" marker. The list passed in is kept and changed in place, so
     * the caller's list gains or loses the marker too.
     */
    private List items;
    private int selectMode; //1:单选，其它:多选
    private OnPhotoActionListener listener;

    public PhotoGridAdapter(Context context, List items, int mode) {
        this.context = context;
        this.items = items;
        this.selectMode = mode;
        // An empty starting list gets the marker, so the grid opens with an add tile. A null list
        // is kept, and getCount then reports 0.
        if (items != null) {
            if (items.size() ==  0) {
                items.add("添加");
            }
        }
    }

    /**
     * A null argument keeps the current list, but the marker rule below is still applied and the
     * grid is refreshed.
     */
    public void setItems(List items) {
        if (items != null) {
            if (items.size() >= 0) {
                this.items = items;
            }
        }
        // In single mode the marker stays only while no photo is present. For example, [] becomes
        // [添加], and [a.jpg, 添加] becomes [a.jpg].
        if (selectMode == 1) {
            if (this.items.size() == 0 || (this.items.size() == 1 && this.items.contains("添加"))) {
                if (!this.items.contains("添加")) {
                    this.items.add("添加");
                }
            } else {
                this.items.remove("添加");
            }
        } else {
            // In multi mode the marker is appended while the list has fewer than 10 entries and
            // does not already contain it. So 9 photos become 9 photos plus an add tile, and 10
            // photos get none. An existing marker is not removed here.
            if (this.items != null) {
                if (this.items.size() < 10) {
                    if (!this.items.contains("添加")) {
                        this.items.add("添加");
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(OnPhotoActionListener listener) {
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
        ItemHolder holder;
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = View.inflate(context, ResourceIdsMain.photoGridItem, null);
            holder.photoContainer = (RelativeLayout) convertView.findViewById(ResourceIds2.deleteLayout);
            holder.addLayout = (RelativeLayout) convertView.findViewById(ResourceIds2.addLayout);
            holder.photoView = (FilletImageView) convertView.findViewById(ResourceIds2.photoView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        final String path = (String) items.get(position);
        // A recycled view may have shown either kind of cell, so both branches set all three
        // visibilities.
        if (path.equals("添加")) {
            holder.photoContainer.setVisibility(View.GONE);
            holder.photoView.setVisibility(View.GONE);
            holder.addLayout.setVisibility(View.VISIBLE);
            holder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(path, position);
                    }
                }
            });
        } else {
            holder.photoContainer.setVisibility(View.VISIBLE);
            holder.photoView.setVisibility(View.VISIBLE);
            holder.addLayout.setVisibility(View.GONE);
            Glide.with(context).load(new File(path)).into(holder.photoView);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(path, position);
                    }
                }
            });

            // The container found by the deleteLayout id is the delete target, and it reports only
            // the path, not the position.
            holder.photoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDelete(path);
                    }
                }
            });

        }

        return convertView;
    }

    public interface OnPhotoActionListener {
        void clickItem(String localPath, int position);
        void onDelete(String localPath);
    }

    class ItemHolder {
        public FilletImageView photoView;
        public RelativeLayout photoContainer;
        public RelativeLayout addLayout;
    }
}
