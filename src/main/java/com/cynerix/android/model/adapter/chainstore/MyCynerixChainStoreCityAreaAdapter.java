/*
 * Fills a list with either city or area names, one text per row, and highlights the row whose name
 * equals the selected name. cityType, fixed at construction, decides which item class each raw
 * list element is cast to; any other value leaves text and color untouched. Rows are reused
 * through a Holder stored as the view tag. The selected name must be set before rows are drawn
 * because getView calls equals on it.
 */
package com.cynerix.android.model.adapter.chainstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.chainstore.ChainStoreAreaItemVo;
import com.cynerix.android.model.chainstore.ChainStoreCityItemVo;

import java.util.List;

public class MyCynerixChainStoreCityAreaAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Untyped list whose elements must match cityType; getCount and getItem read it without a null
     * check.
     */
    private List list;
    private String selectCityAreaName;
    private int cityType;

    public MyCynerixChainStoreCityAreaAdapter(Context context, List list,int cityType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.cityType = cityType;
    }

    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public Object getItem(int position) {
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder h_cityarea = null;
        // A null convertView means a new row, so the text view is looked up once and cached in the
        // tag; a reused view gets its Holder back from the tag.
        if (convertView == null) {
            h_cityarea = new Holder();
            convertView = inflater.inflate(ResourceIds2.poster_my_ayzy_chain_store_item_city_area,parent,false);
            h_cityarea.chainStoreCityAreaName = (TextView) convertView.findViewById(ResourceIdsMain.tv_chain_store_city_area_name);
            convertView.setTag(h_cityarea);
        } else {
            h_cityarea = (Holder) convertView.getTag();
        }

        // cityType 0: city list, 1: area list
        if(cityType == 0){
            ChainStoreCityItemVo chainStoreCityItemVo = (ChainStoreCityItemVo) getItem(position);
            h_cityarea.chainStoreCityAreaName.setText(chainStoreCityItemVo.getCityName());
            // Both branches set a color because a reused view keeps its previous row's color; with
            // the selected name "X", the "X" row turns to the selected color and every other row
            // is reset to normal.
            if(selectCityAreaName.equals(chainStoreCityItemVo.getCityName())) {
                h_cityarea.chainStoreCityAreaName.setTextColor(context.getResources().getColor(ColorOrDimenIds.selected_text_color));
            }else{
                h_cityarea.chainStoreCityAreaName.setTextColor(context.getResources().getColor(ColorOrDimenIds.normal_text_color));
            }
        }else if(cityType == 1){
            ChainStoreAreaItemVo chainStoreAreaItemVo = (ChainStoreAreaItemVo) getItem(position);
            // Area items are also named and matched through getCityName.
            h_cityarea.chainStoreCityAreaName.setText(chainStoreAreaItemVo.getCityName());
            if(selectCityAreaName.equals(chainStoreAreaItemVo.getCityName())) {
                h_cityarea.chainStoreCityAreaName.setTextColor(context.getResources().getColor(ColorOrDimenIds.selected_text_color));
            }else{
                h_cityarea.chainStoreCityAreaName.setTextColor(context.getResources().getColor(ColorOrDimenIds.normal_text_color));
            }
        }
        return convertView;
    }

    public class Holder{
        TextView chainStoreCityAreaName;
    }

    public List getList() {
        return list;
    }

    /**
     * Replaces the list without notifying; the caller must call notifyDataSetChanged for the list
     * to redraw.
     */
    public void setList(List list) {
        this.list = list;
    }

    public String getSelectCityAreaName() {
        return selectCityAreaName;
    }

    /**
     * Takes effect only on the next getView; nothing here redraws the list.
     */
    public void setSelectCityAreaName(String selectCityAreaName) {
        this.selectCityAreaName = selectCityAreaName;
    }

}
