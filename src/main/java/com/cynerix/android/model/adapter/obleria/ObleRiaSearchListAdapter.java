/*
 * Turns a list of location strings into shop rows: each title is a fixed Chinese prefix followed
 * by the location, and a badge image shows on even positions only. Rows are reused through a
 * ViewHolder kept as the view tag; it caches seven child views, but getView writes only the title
 * and the badge. getCount treats a null list as zero rows.
 */
package com.cynerix.android.model.adapter.obleria;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.aoyouframework.widget.FilletImageView;

import java.util.List;

public class ObleRiaSearchListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public ObleRiaSearchListAdapter(Context context,List<String> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        if(mList == null){
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if(view == null){
            // View.inflate with a null root: the row is not attached here, and layout_ attributes
            // on the item's root are ignored.
            view = View.inflate(mContext, ResourceIds2.mhpays_poster_cpshop_record_item,null);
            holder  = new ViewHolder();
            holder.tvObleriaTitle = (TextView) view.findViewById(ResourceIdsMain.tv_obleria_title);
            holder.ivObleriaIcon = (FilletImageView)view.findViewById(ResourceIdsMain.iv_obleria_icon);
            holder.ivObleriaJuan = (ImageView)view.findViewById(ResourceIdsMain.iv_obleria_juna);
            holder.ivObleriaYinlian = (ImageView)view.findViewById(ResourceIdsMain.iv_obleria_yinlian);
            holder.tvObleriaSubtitle = (TextView)view.findViewById(ResourceIdsMain.tv_obleria_subtitle);
            holder.tvObleriaLoaction = (TextView)view.findViewById(ResourceIdsMain.tv_obleria_loaction);
            holder.tvObleriaCount = (TextView) view.findViewById(ResourceIdsMain.tv_coudponshop_count);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        String location = mList.get(i);

        // For location "A" the title becomes the prefix with "A" appended.
        holder.tvObleriaTitle.setText("乐天百货店-"+location);
        // Parity picks the badge: positions 0, 2, 4 show it and 1, 3, 5 remove it with GONE; both
        // branches are needed because reused rows keep the old visibility.
        if(i%2 == 0){
            holder.ivObleriaYinlian.setVisibility(View.VISIBLE);
        }else{
            holder.ivObleriaYinlian.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds every child lookup for a row, though only the title and badge are written in getView.
     */
    class ViewHolder{
        public TextView tvObleriaTitle;
        public FilletImageView ivObleriaIcon;
        public ImageView ivObleriaJuan;
        public ImageView ivObleriaYinlian;
        public TextView tvObleriaSubtitle;
        public TextView tvObleriaLoaction;
        public TextView tvObleriaCount;
    }
}
