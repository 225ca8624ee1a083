/*
 * Supplies text cells for a list of previously chosen destination cities and marks the cell whose
 * name equals the current hotel city. getView reads the current city from a PreferenceStore under
 * a fixed key on every call, so a change in the stored value shows at the next redraw. Cells are
 * inflated once and reused through a ViewHolder kept in the view tag.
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
import com.cynerix.android.model.hotel.ElongDestCityInfoVo;

import java.util.List;

public class CityHistoryGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<ElongDestCityInfoVo> list;
    /**
     * Built in the constructor from the same context; here it is used only to read the current
     * city name.
     */
    protected PreferenceStore sharePreferenceHelper;

    public CityHistoryGridViewAdapter(Context context, List<ElongDestCityInfoVo> list) {
        super();
        this.context = context;
        this.list = list;
        sharePreferenceHelper = new PreferenceStore(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no cells instead of failing.
        if (getList() != null) {
            return getList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Null is returned only for a null or empty list; a position outside a non-empty list
        // still throws from List.get.
        if (getCount() != 0) {
            return getList().get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read on each call, with an empty default when nothing is stored, so every rebind picks
        // up the latest stored city.
        String currentcity = sharePreferenceHelper.getString2("hotel_current_city_name", "");
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = View.inflate(context, ResourceIdsMain.layoutCityHistoryItem, null);
            viewholder = new ViewHolder();
            viewholder.btn_depart_city = (TextView) convertView.findViewById(ResourceIds2.idDepartCity);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // a recycled view is bound again to the current position
        viewholder.btn_depart_city.setText(list.get(position).getCityName());
        // Selection is set on every bind, true or false, so a recycled cell never keeps the
        // highlight of another city.
        viewholder.btn_depart_city.setSelected(currentcity.equals(list.get(position).getCityName()));
        return convertView;
    }

    public List<ElongDestCityInfoVo> getList() {
        return list;
    }

    /**
     * Replaces the reference without notifying anyone; callers need notifyDataSetChanged for the
     * new list to be drawn.
     */
    public void setList(List<ElongDestCityInfoVo> list) {
        this.list = list;
    }

    class ViewHolder {
        public TextView btn_depart_city;

    }
}
