/*
 * Fills a list widget with one row per NationalFlagVo, each row showing a name and a flag image
 * loaded through Glide. Rows are inflated once and then reused through a ViewHolder stored in the
 * row's tag. refresh swaps in a whole new list and redraws.
 */
package com.cynerix.android.view.drawback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.NationalFlagVo;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class NationalFlagAdapter extends BaseAdapter {

    private Context mContext;
    ArrayList<NationalFlagVo> mList;

    public NationalFlagAdapter(Context context, ArrayList<NationalFlagVo> nationalFlagList) {
        mContext = context;
        mList = nationalFlagList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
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

    @SuppressWarnings("null")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and searched for its child views; a reused row gets back the
        // holder cached in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_national_flag, null);
            holder.imageView = (FilletImageView) convertView.findViewById(R.id.iv_national_flag);
            holder.tvNationalName = (TextView) convertView.findViewById(R.id.tv_national_name);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        final NationalFlagVo nationalFlagVo = mList.get(position);
        holder.tvNationalName.setText(nationalFlagVo.getNationalName());
        // Boxing the value as an Integer makes Glide load it as an Android resource id, not as a
        // path or URL.
        Glide.with(mContext).load(Integer.valueOf(nationalFlagVo.getNationalFlagId())).into(holder.imageView);
        return convertView;
    }

    public void refresh(ArrayList<NationalFlagVo> strings) {
        // A null or empty list is ignored, so the previous rows stay on screen. A non-empty list
        // is kept by reference, not copied.
        if (strings != null && strings.size() > 0) {
            mList = strings;
            notifyDataSetChanged();

        }
    }

    public class ViewHolder {
        FilletImageView imageView;
        TextView tvNationalName;
    }
}
