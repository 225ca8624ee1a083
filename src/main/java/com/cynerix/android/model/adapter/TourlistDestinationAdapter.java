/*
 * Feeds destination cities to a list view, with a fixed "全部" row at position 0 ahead of one row
 * per city. The selected city id, where -1 stands for all, picks the single row drawn in the
 * highlight color. Binding that row also stores its shown name for getStrDestCityName. Rows are
 * reused through a ViewHolder kept in each view's tag.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.FilterItemValueView;

import java.util.List;

public class TourlistDestinationAdapter extends BaseAdapter {
    int filterDestCityId = -1; //-1代表全部
    String strDestCityName = "";
    private Context context;
    List<FilterItemValueView> cityItemValueList;

    public TourlistDestinationAdapter(Context context, List<FilterItemValueView> cityItemValueList, int filterDestCityId) {
        this.context = context;
        this.cityItemValueList = cityItemValueList;
        this.filterDestCityId = filterDestCityId;
    }
    public int getFilterDestCityId() {
        return filterDestCityId;
    }

    public void setFilterDestCityId(int filterDestCityId) {
        this.filterDestCityId = filterDestCityId;
    }

    public List<FilterItemValueView> getCityItemValueList() {
        return cityItemValueList;
    }

    public void setCityItemValueList(List<FilterItemValueView> cityItemValueList) {
        this.cityItemValueList = cityItemValueList;
    }

    @Override
    public int getCount() {
        // One extra row holds the leading "全部" entry, so three cities give four rows; the city
        // list must not be null.
        return cityItemValueList.size()+1;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than a city: position 0 stands for all, and any
        // position p above 0 stands for list index p-1.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The name is written only while getView binds the highlighted row. It stays empty until that
     * row has been drawn, and it can lag behind a new filterDestCityId until the list redraws that
     * row.
     */
    public String getStrDestCityName() {
        return strDestCityName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_tourlist_destination_city_item, null);
            holder.tvDestinationCity = (TextView) convertView.findViewById(R.id.tv_destination_city);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(position==0){ //默认为全部
            holder.tvDestinationCity.setText("全部");
            // Only -1 highlights the leading row; any other id leaves it black so that a city row
            // can match.
            if(filterDestCityId==-1){
                strDestCityName = "全部";
                holder.tvDestinationCity.setTextColor(context.getResources().getColor(R.color.myaoyou_orangle));  //高亮选中全部
            }else{
                holder.tvDestinationCity.setTextColor(context.getResources().getColor(R.color.myaoyou_black));
            }
        }else {
            // Position p shows city p-1, so position 1 is the first list entry. An id that matches
            // no city leaves every row black and the stored name unchanged.
            if(filterDestCityId==cityItemValueList.get(position-1).getValue()){ //如果当前城市为选中项目，高亮显示
                strDestCityName = cityItemValueList.get(position-1).getShowName();
                holder.tvDestinationCity.setTextColor(context.getResources().getColor(R.color.myaoyou_orangle));
            }else{
                holder.tvDestinationCity.setTextColor(context.getResources().getColor(R.color.myaoyou_black));
            }
            holder.tvDestinationCity.setText(cityItemValueList.get(position-1).getShowName());
        }
        return convertView;
    }

    private class ViewHolder {
        public TextView tvDestinationCity;
    }
}
