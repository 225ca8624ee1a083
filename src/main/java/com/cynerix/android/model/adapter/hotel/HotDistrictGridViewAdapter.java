/*
 * Feeds a grid with district names, one text cell per district taken from a result's district
 * list. The count and item lookups treat a null list as empty. Cells are reused through a
 * ViewHolder kept in each view's tag, and the text is set again on every getView call.
 */
package com.cynerix.android.model.adapter.hotel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.common.PreferenceStore;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.hotel.ElongCitySearchInfoVo;

import java.util.List;

public class HotDistrictGridViewAdapter extends BaseAdapter {


    protected PreferenceStore sharePreferenceHelper;
    private Context context;
    private List<ElongCitySearchInfoVo.DataBean.DistrictBean> list;

    public HotDistrictGridViewAdapter(Context context, List<ElongCitySearchInfoVo.DataBean.DistrictBean> list) {
        this.context = context;
        this.list = list;
        sharePreferenceHelper = new PreferenceStore(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the grid shows nothing instead of failing.
        if (getList() != null) {
            return getList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or empty; otherwise it returns the district at that
        // position.
        if (getCount() != 0) {
            return getList().get(position);
        }
        return null;
    }

    public List<ElongCitySearchInfoVo.DataBean.DistrictBean> getList() {
        return list;
    }

    /**
     * Replaces the list reference only; the grid shows the new data after it refreshes its views.
     */
    public void setList(List<ElongCitySearchInfoVo.DataBean.DistrictBean> list) {
        this.list = list;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A new cell is inflated only when there is no view to reuse; its holder is stored in the
        // tag so that later calls skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, ResourceIdsMain.itemHotDistrict, null);
            holder = new ViewHolder();
            holder.btn_depart_city = (TextView) convertView.findViewById(ResourceIds2.btnDepartCity);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, so a recycled cell shows its new district.
        holder.btn_depart_city.setText(list.get(position).getFilterName());
        return convertView;
    }


    class ViewHolder {
        public TextView btn_depart_city;

    }
}
