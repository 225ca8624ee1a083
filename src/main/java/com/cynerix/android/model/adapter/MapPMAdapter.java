/*
 * Adapts a list of shop entries to list rows, each showing the shop name as the title and its
 * address below it. getView inflates the row layout only when no recycled view is given, then
 * fills both text views from the entry at that position.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.ShopVo;

import java.util.List;

/**
 * 地图中门店列表适配器
 * 
 */
public class MapPMAdapter extends BaseAdapter {

    private Context context;
    private List<ShopVo> arraypmvo;
    
    public MapPMAdapter(List<ShopVo> listParam ,Context mContext){
        context = mContext;
        arraypmvo= listParam;
    }

    @Override
    public int getCount() {
        return arraypmvo.size();
    }

    @Override
    public Object getItem(int position) {
        return arraypmvo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = View.inflate(context, R.layout.privilege_pm_item, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.pm_title_textview);
        TextView content = (TextView) convertView.findViewById(R.id.pm_content_textview);
        title.setText(((ShopVo)getItem(position)).getPMName());
        content.setText(((ShopVo)getItem(position)).getPMAddress());
        return convertView;
    }

    public List<ShopVo> getArraypmvo() {
        return arraypmvo;
    }

    /**
     * Swaps in a new list; getCount and getView read this field directly, so the next refresh
     * after notifyDataSetChanged uses the new entries.
     */
    public void setArraypmvo(List<ShopVo> arraypmvo) {
        this.arraypmvo = arraypmvo;
    }

}
