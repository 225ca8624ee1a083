/*
 * Shows local image files as a grid of thumbnails, each with a remove control, plus an entry that
 * starts an add action. The add entry is the literal string "添加", kept in the same list as the
 * file paths, so the constructor, getView and refreshList all test for that value. A tap on a
 * photo or on the add entry goes to OnPicClickItem.clickItem, and a tap on a remove control goes
 * to clickItemCenele. mode decides when refreshList keeps the add entry.
 */
package com.cynerix.android.view.drawback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.cynerix.android.R;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class PhotoGrideViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    /**
     * Mode 1 keeps the add entry only while the list is otherwise empty. Any other mode appends it
     * while the list has fewer than 10 entries, and refreshList never removes it in those modes.
     */
    private int mode;

    public PhotoGrideViewAdapter(Context context, List<String> mList, int mode) {
        mContext = context;
        this.mList = mList;
        this.mode = mode;

        // An empty list gets the add entry at once. The caller's own list is changed, since it is
        // held by reference.
        if (this.mList != null && this.mList.size() == 0) {
            this.mList.add("添加");
        }
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.list_item_drawback, null);
            holder.rl_click_cencle = (RelativeLayout) convertView.findViewById(R.id.rl_click_cencle);
            holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);

            holder.iv_pic = (FilletImageView) convertView.findViewById(R.id.iv_pic);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String strName = mList.get(position);
        // The add entry hides the photo and remove views and returns early, so the photo listeners
        // below are never attached to it.
        if (strName.equals("添加")) {
            holder.rl_click_cencle.setVisibility(View.GONE);
            holder.iv_pic.setVisibility(View.GONE);
            holder.rl_item.setVisibility(View.VISIBLE);
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (setOnPicClickItem != null) {
                        setOnPicClickItem.clickItem(strName, position);
                    }
                }
            });

            return convertView;
        }

        // A reused row may have shown the add entry before, so all three visibilities are set
        // again here.
        holder.rl_click_cencle.setVisibility(View.VISIBLE);
        holder.iv_pic.setVisibility(View.VISIBLE);
        holder.rl_item.setVisibility(View.GONE);

        // Every entry other than the add entry is read as a path to a file on the device.
        Glide.with(mContext).load(new File(strName)).into(holder.iv_pic);

        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setOnPicClickItem != null) {
                    setOnPicClickItem.clickItem(strName, position);
                }
            }
        });

        holder.rl_click_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setOnPicClickItem != null) {
                    setOnPicClickItem.clickItemCenele(strName);
                }
            }
        });
        return convertView;
    }

    public void refreshList(List<String> strings) {
        // size() >= 0 is always true, so any non-null list replaces the current one, while null
        // keeps the current one.
        if (strings != null && strings.size() >= 0) {
            mList = strings;
        }
        // In mode 1, [a.jpg, 添加] loses the add entry and [] becomes [添加]. In other modes, [a.jpg]
        // becomes [a.jpg, 添加], while a list of 10 entries is left as it is.
        if (mode == 1) {
            if (mList.size() == 0) {
                if (!mList.contains("添加"))
                    mList.add("添加");
            } else {
                mList.remove("添加");
            }
        } else {
            if (mList != null && mList.size() < 10) {
                if (!mList.contains("添加"))
                    mList.add("添加");
            }
        }
        notifyDataSetChanged();
    }

    private OnPicClickItem setOnPicClickItem;

    public void setSetOnPicClickItem(OnPicClickItem setOnPicClickItem) {
        this.setOnPicClickItem = setOnPicClickItem;
    }

    public interface OnPicClickItem {
        void clickItem(String strName, int position);

        void clickItemCenele(String strName);
    }

    public class ViewHolder {
        public RelativeLayout rl_click_cencle;
        public FilletImageView iv_pic;
        public RelativeLayout rl_item;
    }
}
