/*
 * Shows a flat list of CityVo entries as a grid of rows with four cells each, so list row r
 * displays list indices r*4 to r*4+3. getCount returns the caller-supplied size rather than
 * list.size(), so size must be a row count that fits the list, at most the ceiling of
 * list.size()/4; otherwise getView reads past the end. A single index, pos, marks the highlighted
 * city. A cell click moves pos, redraws the grid and passes the new index to the clickCallBack. In
 * cells two to four, an entry whose name equals the literal 门票 is left invisible.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.CityVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class DiscountStartCityAdapter extends BaseAdapter {
    private Context context;
    List<CityVo> list;
    boolean isfirst=true;
    clickCallBack itemCallBack;
    /**
     * Index into list of the highlighted city. The constructor overwrites the default of 0.
     */
    int pos=0;
    int cityid=0;
    /**
     * Number of grid rows reported by getCount, not the number of cities.
     */
    int size;

    /**
     * currentcityid is stored straight into pos and compared against list indices, so callers must
     * pass the starting city's list index.
     */
    public DiscountStartCityAdapter(Context context, List<CityVo> list, int size,int currentcityid) {
        this.context = context;
        this.list = list;
        this.size = size;
        this.pos=currentcityid;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public clickCallBack getItemCallBack() {
        return itemCallBack;
    }

    public void setItemCallBack(clickCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public List<CityVo> getList() {
        return list;
    }

    public void setList(List<CityVo> list) {
        this.list = list;
    }

    @Override
    public Object getItem(int position) {
        // Returns the same boxed Integer whatever the position; the position argument is ignored.
        return 6;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public long getItemId(int position) {
        // The id is the grid row number, so ids are not tied to particular cities.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_discount_startcity_item, null);
            holder.discount_startcity_item01_rl = (RelativeLayout) convertView.findViewById(R.id.discount_startcity_item01_rl);
            holder.discount_startcity_item01_tv = (TextView) convertView.findViewById(R.id.discount_startcity_item01_tv);
            holder.discount_startcity_item02_rl = (RelativeLayout) convertView.findViewById(R.id.discount_startcity_item02_rl);
            holder.discount_startcity_item02_tv = (TextView) convertView.findViewById(R.id.discount_startcity_item02_tv);
            holder.discount_startcity_item03_rl = (RelativeLayout) convertView.findViewById(R.id.discount_startcity_item03_rl);
            holder.discount_startcity_item03_tv = (TextView) convertView.findViewById(R.id.discount_startcity_item03_tv);
            holder.discount_startcity_item04_rl = (RelativeLayout) convertView.findViewById(R.id.discount_startcity_item04_rl);
            holder.discount_startcity_item04_tv = (TextView) convertView.findViewById(R.id.discount_startcity_item04_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cells two to four start INVISIBLE so they keep their width; they are only shown when
        // their index exists and their name does not match the literal.
        holder.discount_startcity_item01_rl.setVisibility(View.VISIBLE);
        holder.discount_startcity_item02_rl.setVisibility(View.INVISIBLE);

        holder.discount_startcity_item03_rl.setVisibility(View.INVISIBLE);

        holder.discount_startcity_item04_rl.setVisibility(View.INVISIBLE);

        // The first cell is labelled without the name check that cells two to four get. position*4
        // must lie inside the list, which follows from getCount not exceeding the row count.
        CityVo item01 = list.get(position * 4);
        holder.discount_startcity_item01_tv.setText(item01.getCityName());
        if(pos==(position * 4)){
            //点亮选中图标
            holder.discount_startcity_item01_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_select);
            holder.discount_startcity_item01_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_orangle));
        }else {
            holder.discount_startcity_item01_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_normal);
            holder.discount_startcity_item01_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));
        }
        if (position * 4 + 1 < list.size()) {
            // getCityName must be non-null here, because equals is called on it. A matching entry
            // keeps its index but stays invisible, and an invisible view does not receive clicks,
            // so it cannot be selected from this cell.
            if (list.get(position * 4 + 1).getCityName().equals("门票")) {
                holder.discount_startcity_item02_rl.setVisibility(View.INVISIBLE);
            } else {
                holder.discount_startcity_item02_rl.setVisibility(View.VISIBLE);
                holder.discount_startcity_item02_tv.setText(list.get(position * 4 + 1).getCityName());
                if(pos==(position * 4 + 1)){
                    holder.discount_startcity_item02_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_select);
                    holder.discount_startcity_item02_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_orangle));
                }else {
                    holder.discount_startcity_item02_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_normal);
                    holder.discount_startcity_item02_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));
                }
            }
        }
        // Same as cell two, for index position*4+2.
        if (position * 4 + 2 < list.size()) {
            if (list.get(position * 4 + 2).getCityName().equals("门票")) {
                holder.discount_startcity_item03_rl.setVisibility(View.INVISIBLE);
            } else {
                holder.discount_startcity_item03_rl.setVisibility(View.VISIBLE);
                holder.discount_startcity_item03_tv.setText(list.get(position * 4 + 2).getCityName());
                if(pos==(position * 4 + 2)){
                    holder.discount_startcity_item03_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_select);
                    holder.discount_startcity_item03_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_orangle));
                }else {
                    holder.discount_startcity_item03_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_normal);
                    holder.discount_startcity_item03_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));
                }
            }
        }
        // Same as cell two, for index position*4+3.
        if (position * 4 + 3 < list.size()) {
            if (list.get(position * 4 + 3).getCityName().equals("门票")) {
                holder.discount_startcity_item04_rl.setVisibility(View.INVISIBLE);
            } else {
                holder.discount_startcity_item04_rl.setVisibility(View.VISIBLE);
                holder.discount_startcity_item04_tv.setText(list.get(position * 4 + 3).getCityName());
                if(pos==(position * 4 + 3)){
                    holder.discount_startcity_item04_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_select);
                    holder.discount_startcity_item04_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_orangle));
                }else {
                    holder.discount_startcity_item04_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_normal);
                    holder.discount_startcity_item04_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));
                }
            }

        }
        // Each handler captures the row position of this bind. A click on the current selection
        // does nothing; otherwise pos moves, notifyDataSetChanged redraws every visible row so the
        // old highlight clears, and then the listener receives the new list index. itemCallBack
        // must be set before the first click.
        holder.discount_startcity_item01_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(pos!=(position * 4)){
                    pos=position * 4;
                    notifyDataSetChanged();
                    itemCallBack.onItemClickCallBack(pos);
                }
            }
        });
        // Same as the first cell, but the index is offset by 1.
        holder.discount_startcity_item02_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(pos!=(position * 4+1)){
                    pos=position * 4+1;
                    notifyDataSetChanged();
                    itemCallBack.onItemClickCallBack(pos);
                }
            }
        });
        // Same as the first cell, but the index is offset by 2.
        holder.discount_startcity_item03_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(pos!=(position * 4+2)){
                    pos=position * 4+2;
                    notifyDataSetChanged();
                    itemCallBack.onItemClickCallBack(pos);
                }
            }
        });
        // Same as the first cell, but the index is offset by 3.
        holder.discount_startcity_item04_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(pos!=(position * 4+3)){
                    pos=position * 4+3;
                    notifyDataSetChanged();
                    itemCallBack.onItemClickCallBack(pos);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return size;
    }

    /**
     * Caches the four cell layouts and labels of an inflated row; the holder is stored as the
     * view's tag so findViewById runs once per inflation.
     */
    private class ViewHolder {
        public RelativeLayout discount_startcity_item01_rl;
        public TextView discount_startcity_item01_tv;

        public RelativeLayout discount_startcity_item02_rl;
        public TextView discount_startcity_item02_tv;

        public RelativeLayout discount_startcity_item03_rl;
        public TextView discount_startcity_item03_tv;

        public RelativeLayout discount_startcity_item04_rl;
        public TextView discount_startcity_item04_tv;
    }

    /**
     * position is the city's index in list, not the grid row.
     */
    public interface clickCallBack{
        void onItemClickCallBack(int position);
    }
}
