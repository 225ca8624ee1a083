/*
 * Backs an expandable list of destination-city groups, where each group header shows a name and
 * the number of cities and each child row lays that group's cities out four to a row.
 * getChildrenCount and getChildView share the same arithmetic: child row r covers city indices r*4
 * to r*4+3 of the group's getDestcitys list. The selected cell is stored as a pair: grouppos names
 * the group, and pos is an index into that group's city list, not a row index. Each cell's click
 * handler updates that pair, calls notifyDataSetChanged so every visible row redraws its
 * highlight, and then reports the pair through the clickCallBack set with setItemCallBack.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.DestCityChildVo;
import com.cynerix.android.model.DestCityVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class DiscountDestCityAdapter extends BaseExpandableListAdapter {
    private Context context;
    List<DestCityVo> list;
    boolean isfirst=true;
    clickCallBack itemCallBack;
    /**
     * Index of the selected city within the selected group's getDestcitys list; -1 means no city
     * is selected. It only has meaning together with grouppos.
     */
    int pos=-1;
    /**
     * Group index of the selected city; -1 means no selection, and then no cell in any group
     * matches in getChildView.
     */
    int grouppos=-1;
    int size;

    public DiscountDestCityAdapter(Context context, List<DestCityVo> list, int size) {
        this.context = context;
        this.list = list;
        this.size = size;
    }

    public int getGrouppos() {
        return grouppos;
    }

    public void setGrouppos(int grouppos) {
        this.grouppos = grouppos;
    }

    public clickCallBack getItemCallBack() {
        return itemCallBack;
    }

    public void setItemCallBack(clickCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<DestCityVo> getList() {
        return list;
    }

    public void setList(List<DestCityVo> list) {
        this.list = list;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public Object getChild(int groupposition, int childposition) {
        return null;
    }

    @Override
    public long getChildId(int groupposition, int childposition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupposition) {
        // Number of four-cell rows, rounded up: 9 cities gives 9/4=2 plus 1 for the remainder, so
        // 3 rows, and 8 cities gives exactly 2. A groupposition past the end of the list yields 0
        // rows instead of throwing.
        return groupposition<list.size()?list.get(groupposition).getDestcitys().size()/4+(list.get(groupposition).getDestcitys().size()%4==0?0:1):0;
    }

    @Override
    public Object getGroup(int groupposition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // The list must be non-null from construction onward, because every count and view method
        // dereferences it directly.
        return list.size();
    }

    @Override
    public long getGroupId(int groupposition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupposition, boolean arg1, View convertView, ViewGroup parent) {
        com.cynerix.android.model.adapter.DiscountDestCityAdapter.ViewHolder_Parent holder = null;
        if (convertView == null) {
            holder = new com.cynerix.android.model.adapter.DiscountDestCityAdapter.ViewHolder_Parent();
            convertView = View.inflate(context, R.layout.activity_discount_destcity_parent_item, null);
            holder.discount_startcity_type_tv = (TextView) convertView.findViewById(R.id.discount_startcity_type_tv);
            holder.discount_startcity_count_tv = (TextView) convertView.findViewById(R.id.discount_startcity_count_tv);
            convertView.setTag(holder);
        } else {
            holder = (com.cynerix.android.model.adapter.DiscountDestCityAdapter.ViewHolder_Parent) convertView.getTag();
        }

        //如果没有区域信息，表示此区域没有任何目的地信息，此时不需要显示名称已经下面的目的地信息
        convertView.setVisibility(View.GONE);
        // A recycled header may still be hidden from an earlier bind, so visibility is reset to
        // GONE first and only switched on for a non-null group. list.get throws if groupposition
        // is outside the list.
        DestCityVo _citys = list.get(groupposition);

        if(_citys!=null){
            convertView.setVisibility(View.VISIBLE);
            holder.discount_startcity_type_tv.setText(_citys.getInterFlagName());
            // getDestcitys must return non-null for any group that is shown, here and in
            // getChildrenCount.
            holder.discount_startcity_count_tv.setText(_citys.getDestcitys().size() + "");
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(final int groupposition, final int position, boolean arg2, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_discount_destcity_item, null);
            holder.discount_startcity_type_title_rl = (RelativeLayout) convertView.findViewById(R.id.discount_startcity_type_title_rl);
            holder.discount_startcity_type_tv = (TextView) convertView.findViewById(R.id.discount_startcity_type_tv);
            holder.discount_startcity_count_tv = (TextView) convertView.findViewById(R.id.discount_startcity_type_tv);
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

        List<DestCityChildVo> childs = list.get(groupposition).getDestcitys();
        // Child rows never show the title strip; the group name comes from getGroupView instead.
        holder.discount_startcity_type_title_rl.setVisibility(View.GONE);
        // The first cell is always filled, because getChildrenCount only counts a row when at
        // least one city falls in it. Cells two to four start INVISIBLE rather than GONE, so they
        // keep their space and the row's columns stay aligned. Example: with 6 cities, row 1 shows
        // indices 4 and 5, and cells three and four stay blank.
        holder.discount_startcity_item01_rl.setVisibility(View.VISIBLE);
        holder.discount_startcity_item02_rl.setVisibility(View.INVISIBLE);

        holder.discount_startcity_item03_rl.setVisibility(View.INVISIBLE);
        holder.discount_startcity_item04_rl.setVisibility(View.INVISIBLE);

        holder.discount_startcity_item01_tv.setText(childs.get(position * 4).getDestCityName());
        // Both parts of the selection must match. The same index in another group stays
        // unhighlighted because pos is relative to one group's list.
        if(pos==(position * 4)&&grouppos==groupposition){
            //点亮选中图标
            holder.discount_startcity_item01_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_select);
            holder.discount_startcity_item01_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_orangle));
        }else {
            holder.discount_startcity_item01_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_normal);
            holder.discount_startcity_item01_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));
        }
        // Cells two to four are only relabelled and restyled when their index exists; otherwise
        // they stay hidden from the reset above.
        if ((position * 4 + 1)  < childs.size()) {
            holder.discount_startcity_item02_rl.setVisibility(View.VISIBLE);
            holder.discount_startcity_item02_tv.setText(childs.get(position * 4 + 1).getDestCityName());
            if(pos==(position * 4 + 1)&&grouppos==groupposition){
                holder.discount_startcity_item02_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_select);
                holder.discount_startcity_item02_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_orangle));
            }else {
                holder.discount_startcity_item02_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_normal);
                holder.discount_startcity_item02_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));
            }
        }
        if ( (position * 4 + 2)  < childs.size()) {
            holder.discount_startcity_item03_rl.setVisibility(View.VISIBLE);
            holder.discount_startcity_item03_tv.setText(childs.get(position * 4 + 2).getDestCityName());
            if(pos==(position * 4 + 2)&&grouppos==groupposition){
                holder.discount_startcity_item03_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_select);
                holder.discount_startcity_item03_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_orangle));
            }else {
                holder.discount_startcity_item03_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_normal);
                holder.discount_startcity_item03_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));
            }
        }
        if ( (position * 4 + 3)  < childs.size()) {
            holder.discount_startcity_item04_rl.setVisibility(View.VISIBLE);
            holder.discount_startcity_item04_tv.setText(childs.get(position * 4 + 3).getDestCityName());
            if(pos==(position * 4 + 3)&&grouppos==groupposition){
                holder.discount_startcity_item04_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_select);
                holder.discount_startcity_item04_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_orangle));
            }else {
                holder.discount_startcity_item04_rl.setBackgroundResource(R.drawable.bk_discountfilter_txt_normal);
                holder.discount_startcity_item04_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));
            }
        }

        // Each handler captures the final groupposition and position of this bind. Clicking the
        // already-selected cell does nothing. Otherwise the selection moves, the whole list
        // redraws so the old highlight clears, and then the listener gets the group index and the
        // city index within that group. itemCallBack must be set before the first click.
        holder.discount_startcity_item01_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(grouppos!=groupposition||pos!=(position * 4)){
                    grouppos=groupposition;
                    pos=position * 4;
                    notifyDataSetChanged();
                    itemCallBack.onItemClickCallBack(groupposition,pos);
                }
            }
        });
        // Same as the first cell, but the index is offset by 1.
        holder.discount_startcity_item02_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(grouppos!=groupposition||pos!=(position * 4+1)){
                    grouppos=groupposition;
                    pos=position * 4+1;
                    notifyDataSetChanged();
                    itemCallBack.onItemClickCallBack(groupposition,pos);
                }
            }
        });
        // Same as the first cell, but the index is offset by 2.
        holder.discount_startcity_item03_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(grouppos!=groupposition||pos!=(position * 4+2)){
                    grouppos=groupposition;
                    pos=position * 4+2;
                    notifyDataSetChanged();
                    itemCallBack.onItemClickCallBack(groupposition,pos);
                }
            }
        });
        // Same as the first cell, but the index is offset by 3.
        holder.discount_startcity_item04_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(grouppos!=groupposition||pos!=(position * 4+3)){
                    grouppos=groupposition;
                    pos=position * 4+3;
                    notifyDataSetChanged();
                    itemCallBack.onItemClickCallBack(groupposition,pos);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return false;
    }


    /**
     * Caches the views of one inflated child row, so findViewById runs once per inflation; the
     * holder is stored as the view's tag.
     */
    private class ViewHolder {
        public RelativeLayout discount_startcity_type_title_rl;
        public TextView discount_startcity_type_tv;
        public TextView discount_startcity_count_tv;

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
     * Holds the two text views of an inflated group header, stored as the header view's tag.
     */
    private class ViewHolder_Parent {
        public TextView discount_startcity_type_tv;
        public TextView discount_startcity_count_tv;
    }

    /**
     * childposition is the city's index in the group's getDestcitys list, not the child row
     * number.
     */
    public interface clickCallBack{
        void onItemClickCallBack(int groupposition,int childposition);
    }
}
