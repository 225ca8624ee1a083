/*
 * Offers the typed text itself as the single suggestion of an auto-complete field. The filter
 * replaces keyList with a fresh list that holds the input when it is not blank. getCount, getItem
 * and getView all read keyList through getKeyList.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cynerix.android.R;

import java.util.ArrayList;
import java.util.List;

public class KeyWordAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private List<String> keyList;

    public KeyWordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getKeyList().size();
    }

    @Override
    public Object getItem(int position) {
        return getKeyList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.city_atuo_complete_item, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.city_auto_complete_item_title);
        tv.setText((String)getItem(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on every call; the filter keeps no state of its own.
        return new CityFilter();
    }

    /**
     * 自定义filter类
     */
    private class CityFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            //创建过滤结果对象
            FilterResults results = new FilterResults();
            // keyList is swapped for a new list here, during filtering, rather than in
            // publishResults.
            keyList = new ArrayList<>();
            String keyString = prefix +"";

            try{
                // Blank input such as "  " leaves the list empty. Otherwise the untrimmed text,
                // spaces included, becomes item 0.
                if(!keyString.trim().equals("")){
                    keyList.add(0, prefix + "");
                }
            }catch (Exception e){

            }
            //这里填充一个自定义类型的集合，有了集合数据，就获取了count和values
            results.values = keyList;
            results.count = keyList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only a non-empty result refreshes the list view.
            if(results.count > 0){
                notifyDataSetChanged();
            }
        }
    }

    public List<String> getKeyList() {
        return keyList;
    }

    /**
     * Lets a caller seed the list before the first filtering pass, which then replaces it.
     */
    public void setKeyList(List<String> keyList) {
        this.keyList = keyList;
    }
}
