/*
 * Shows a list of image strings as rounded thumbnails and reports taps on them. getView reuses
 * rows through a ViewHolder stored in the row's tag and loads each string with Glide. A tap goes
 * to the listener set through setSetOnPicClickItem, together with that string and its position.
 */
package com.cynerix.android.view.drawback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cynerix.android.R;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class OrderDetailPhotoAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public OrderDetailPhotoAdapter(Context context, List<String> mList) {
        mContext = context;
        this.mList = mList;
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
        // Only a new row is inflated; a reused row keeps the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.drawback_orderdetail_photo, null);
            holder.iv_pic = (FilletImageView) convertView.findViewById(R.id.iv_drawback_order_detail_pic);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String strName = mList.get(position);
        // The same drawable is shown while the image loads and when the load fails, so an unusable
        // string still leaves a tile.
        Glide.with(mContext).load(strName).placeholder(R.drawable.mis_default_error)
                .error(R.drawable.mis_default_error).into(holder.iv_pic);


        // The listener is replaced on every bind, so a reused image reports the string and
        // position it shows now.
        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set.
                if (setOnPicClickItem != null) {
                    setOnPicClickItem.clickItem(strName, position);
                }
            }
        });
        return convertView;
    }

    private OnOrderDetailPicClickItem setOnPicClickItem;

    public void setSetOnPicClickItem(OnOrderDetailPicClickItem setOnPicClickItem) {
        this.setOnPicClickItem = setOnPicClickItem;
    }

    public interface OnOrderDetailPicClickItem {

        void clickItem(String strName, int position);
    }

    public class ViewHolder {
        private FilletImageView iv_pic;
    }
}
