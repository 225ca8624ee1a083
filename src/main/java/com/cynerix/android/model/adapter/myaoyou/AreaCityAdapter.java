/*
 * Lists city names as rows and marks one of them as selected, showing its image and using a
 * distinct text colour. The selection lives in the public selectIndex field, which starts at the
 * first row. getView compares each position with that field while binding, so a new value shows
 * only on rows bound after the change.
 */
package com.cynerix.android.model.adapter.myaoyou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;

import java.util.List;

public class AreaCityAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mCity;
    /**
     * Position of the highlighted row. A value outside 0 to getCount() minus 1 leaves every row in
     * the normal state.
     */
    public int selectIndex = 0;

    public AreaCityAdapter(Context context, List<String> city) {
        mContext = context;
        mCity = city;
    }

    @Override
    public int getCount() {
        return mCity == null ? 0 : mCity.size();
    }

    @Override
    public Object getItem(int i) {
        return mCity.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; the position is not used as an id here.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(mContext, ResourceIdsMain.areaCityItem, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_area_city_name = (TextView) view.findViewById(ResourceIds2.tvAreaCityName);
            viewHolder.iv_area_city = (ImageView) view.findViewById(ResourceIds2.ivAreaCity);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String city = mCity.get(i);
        viewHolder.tv_area_city_name.setText(city);
        // Both branches set image visibility and text colour, because a recycled row may carry the
        // other state.
        if(selectIndex==i){
            viewHolder.iv_area_city.setVisibility(View.VISIBLE);
            viewHolder.tv_area_city_name.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.areaCitySelectedText));
        }else{
            viewHolder.iv_area_city.setVisibility(View.GONE);
            viewHolder.tv_area_city_name.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.areaCityNormalText));
        }
        return view;
    }

    public static class ViewHolder {
        TextView tv_area_city_name;
        ImageView iv_area_city;
    }
}
