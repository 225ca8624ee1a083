/*
 * Feeds an auto-complete field with city names that contain the typed text. The filter walks every
 * city of every region and builds id/name items. publishResults copies these items into cityVoList
 * and their names, in the same order, into keyWordList, which backs getCount, getItem and the row
 * views. Because the two lists share positions, a row's city id is
 * getCityList().get(position).getValue().
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.util.LogTools;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private List<String> keyWordList;
    private List<RegionVo> regionList;
    private CityFilter filter;
    private List<FilterItemValueVo> cityVoList;

    public AutoCompleteAdapter(Context context, List<RegionVo> dataList) {
        this.context = context;
        this.regionList = dataList;
    }

    @Override
    public int getCount() {
        return keyWordList.size();
    }

    @Override
    public Object getItem(int position) {
        return keyWordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; a recycled row just gets
            // its text replaced.
            convertView = View.inflate(context, R.layout.city_atuo_complete_item, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.city_auto_complete_item_title);
        tv.setText((String)getItem(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so every query goes through one filter instance.
        if(filter == null){
            filter = new CityFilter();
        }
        return filter;
    }

        /**
         * 自定义filter类
         */
    private class CityFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            // Runs on Filter's worker thread. It only builds a new list and leaves the adapter's
            // own lists to publishResults, which runs on the UI thread.
            List<FilterItemValueVo> list = new ArrayList<>();

            //创建过滤结果对象
            FilterResults results = new FilterResults();

            // For null, empty or blank input, results.values stays null and count stays 0, which
            // publishResults treats as no matches.
            if (prefix != null && !TextUtils.isEmpty(prefix.toString().trim())) {
                //遍历城市列表
                for(int i=0;i<regionList.size();i++){
                    for(int j=0 ;j < regionList.get(i).getCityList().size();j++){
                        // indexOf matches anywhere in the name, not only at the start: typing "ab"
                        // matches a city named "Xaby" at index 1. The untrimmed text is used, so a
                        // trailing space must match too.
                        if(0 <= regionList.get(i).getCityList().get(j).getCityName().indexOf(prefix.toString())){
                            FilterItemValueVo itemValue =new FilterItemValueVo();
                            itemValue.setValue(regionList.get(i).getCityList().get(j).getCityID());
                            itemValue.setValueName(regionList.get(i).getCityList().get(j).getCityName());
                            // A city listed under two regions is added twice, once for each
                            // region.
                            list.add(itemValue);
                        }
                    }
                }
                results.values = list;
                //将得到的集合保存到FilterResults的values变量中
                results.count = list.size();
                //将集合的大小保存到FilterResults的count变量中
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            LogTools.v(this, "publishResults");

            List<FilterItemValueVo> queryUsers = (List<FilterItemValueVo>) results.values;
            if(cityVoList == null){
                cityVoList = new ArrayList<>();
            }
            // Cleared in place, so a list supplied through setCityList is emptied and refilled
            // here.
            if(cityVoList.size()>0){
                cityVoList.clear();
            }
            if (queryUsers != null && queryUsers.size() > 0){
                cityVoList.addAll(queryUsers);
            }

            if(keyWordList ==null){
                keyWordList = new ArrayList<>();
            }

            if(keyWordList.size()>0){
                keyWordList.clear();
            }
            // With no matches the lists stay empty; the adapter is notified either way, so the rows
            // shown before do not stay on screen.
            if(cityVoList !=null && cityVoList.size()>0){
                // Copies the names in cityVoList order, which keeps the two lists aligned by
                // position.
                for(int i=0 ; i<cityVoList.size(); i++){
                    keyWordList.add(cityVoList.get(i).getValueName());
                }
            }
            notifyDataSetChanged();
            //执行notifyDataSetChanged()刷新数据
        }
    }

    public List<FilterItemValueVo> getCityList() {
        return cityVoList;
    }

    /**
     * The list passed in becomes the adapter's own: the next publishResults clears it and adds the
     * new matches to it.
     */
    public void setCityList(List<FilterItemValueVo> keyWordList) {
        this.cityVoList = keyWordList;
    }

    public List<RegionVo> getRegionList() {
        return regionList;
    }

    /**
     * Takes effect from the next filtering pass; rows already shown are not rebuilt until then.
     */
    public void setRegionList(List<RegionVo> regionList) {
        this.regionList = regionList;
    }
}
