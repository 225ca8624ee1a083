/*
 * Displays a list of order-detail items in an AdapterView. Each row's view is built by a
 * MyCynerixOrderAdapter through initPage, and this class only supplies positions and items. A
 * hotel flag replaces the row count with a fixed value. restoreState resets items to their
 * defaults and redraws.
 */
package com.cynerix.android.model.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.OrderDetailsItemVo;
import com.cynerix.android.view.myaoyou.MyCynerixOrderAdapter;

import java.util.List;

/**
 * Wraps a list of order-detail items but delegates every row's layout to the supplied
 * MyCynerixOrderAdapter via initPage.
 */
public class OrderDetailsAdapter extends BaseAdapter {
    private Activity context;
    private List<OrderDetailsItemVo> list;
    private AdapterView.OnItemClickListener onEditButtonClickListener;
    private boolean isHotelFlag;
    private MyCynerixOrderAdapter adapter;

    public OrderDetailsAdapter(Activity context, List<OrderDetailsItemVo> list,
			MyCynerixOrderAdapter adapter) {
		super();
		this.context = context;
		this.list = list;
		this.adapter = adapter;
	}
    
	/**
	 * With the hotel flag set, the count is 6 whatever the list holds, so getItem is then asked
	 * for positions 0 to 5; otherwise the count is the list size.
	 */
	public int getCount() {
        return isHotelFlag?6:list.size();
    }
    public void setIsHotelFlag(boolean flag){
    	this.isHotelFlag = flag;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("CutPasteId")
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        // convertView is passed through unchanged, so reusing recycled rows is left to initPage.
        OrderDetailsItemVo filterItem = (OrderDetailsItemVo) getItem(position);

        return adapter.initPage(filterItem, convertView, parent);
    }

    /**
     * Resets the item at each position that getCount reports to its default value, then notifies
     * so the visible rows rebind with the reset values.
     */
    public void restoreState() {

        for (int i = 0; i < getCount(); i++) {
            FilterItemVo tempVo = (FilterItemVo) getItem(i);
            tempVo.setItemValue(tempVo.getItemDefaultValue());

        }
        notifyDataSetChanged();
    }

    public List<OrderDetailsItemVo> getList() {
        return list;
    }

    public void setList(List<OrderDetailsItemVo> list) {
        this.list = list;
    }

    public AdapterView.OnItemClickListener getOnEditButtonClickListener() {
        return onEditButtonClickListener;
    }
    public void setOnEditButtonClickListener(AdapterView.OnItemClickListener onEditButtonClickListener) {
        this.onEditButtonClickListener = onEditButtonClickListener;
    }
}
