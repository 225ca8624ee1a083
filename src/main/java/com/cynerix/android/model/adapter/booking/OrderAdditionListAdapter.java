/*
 * Groups addition products by the map's keys and shows one row per key. Each row has the key as
 * its title, the group's total price, and a nested list of the group's items built by
 * OrderAdditionListItemAdapter. The keys are copied into list_key once, in the constructor. Row
 * order is therefore the map's key iteration order at that moment, and keys added to the map later
 * never reach getCount. Items of sub-type 3 are priced by the number of days between their valid
 * and end dates.
 */
package com.cynerix.android.model.adapter.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.booking.FreeOrderAdditionProductListVo;
import com.cynerix.aoyouframework.widget.ListViewForScrollView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 附加产品
 * */
public class OrderAdditionListAdapter extends BaseAdapter {

	private Context context;
	private Map<String, List<FreeOrderAdditionProductListVo>> mapList;
	/**
	 * Maps a row index to a map key; getItem and getView both look up the group through
	 * list_key.get(position).
	 */
	List<String> list_key = new ArrayList<String>();
	private boolean isCreateOrder;// 是创建订单，还是完成订单
	
	public OrderAdditionListAdapter(Context context, Map<String, List<FreeOrderAdditionProductListVo>> mapList) {
		this.context = context;
		this.mapList = mapList;
		// Always true here, so getView binds every row.
		this.isCreateOrder = true;

		Set<String> keys = mapList.keySet();
		// Iterator迭代器用于遍历每个集合中的元素。
		Iterator<String> it = keys.iterator();

		while (it.hasNext()) {
			list_key.add(it.next());
		}
	}

	@Override
	public int getCount() {
		if (null == list_key) {
			return 0;
		} else {
			return list_key.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return mapList.get(list_key.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		Holder holder = null;

		if (view == null) {
			holder = new Holder();
			view = LayoutInflater.from(context).inflate(ResourceIdsMain.order_addition_list_item, null);
			
			holder.tv_addition_title = (TextView) view.findViewById(ResourceIds2.tv_addition_title);
			holder.tv_addition_money = (TextView) view.findViewById(ResourceIds2.tv_addition_money);
			holder.tv_addition_list_item = (ListViewForScrollView) view.findViewById(ResourceIds2.tv_addition_list_item);
			
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		if (isCreateOrder) {
			holder.tv_addition_title.setText(list_key.get(position));
			List<FreeOrderAdditionProductListVo> additionlist = mapList.get(list_key.get(position));
			// If the group is null or empty, only the title is set.
			if(null != additionlist && additionlist.size() > 0){
				// The total is recomputed from the group's items on every bind. For example, a
				// sub-type 3 item with count 2, price 100 and dates two days apart gives 2 × 100 ×
				// 3 = 600; a second item with count 1 and price 50 raises the total to 650, shown
				// as "¥650".
				int price = 0;
				for (int i = 0; i < additionlist.size(); i++) {
					if (additionlist.get(i).getProductSubType() == 3) {// 子类型3按天数计价
						long day = 1;
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						try {
							Date d1 = null;
							Date d2 = null;
							d1 = df.parse(additionlist.get(i).getValidDate());
							d2 = df.parse(additionlist.get(i).getEndDate());
							// Counts days inclusively: the millisecond gap plus a 1,000,000 ms
							// margin is integer-divided by one day, and 1 is added. Dates two days
							// apart give (172,800,000 + 1,000,000) / 86,400,000 = 2, so day = 3.
							// The margin lets a gap up to 1,000,000 ms short of a whole day still
							// count as that day.
							day = day + ((d2.getTime() - d1.getTime() + 1000000) / (24 * 60 * 60 * 1000));
						} catch (ParseException e) {
							// If either date fails to parse, day stays 1 and the item is priced
							// for a single day.
							e.printStackTrace();
						}
						// The product is cast back to int before it is added, so the running total
						// stays an int.
						price = (int) (price + (additionlist.get(i).getCount() * (additionlist.get(i).getPrice() * day)));
					} else {
						// Other sub-types add the unit price times the count.
						price = price + (additionlist.get(i).getCount() * additionlist.get(i).getPrice());
					}

				}
				
				holder.tv_addition_money.setText("¥" + price);
				

				// A new inner adapter is built on each bind, so a recycled row's nested list
				// always shows this row's group.
				OrderAdditionListItemAdapter orderAdditionListItemAdapter = new OrderAdditionListItemAdapter(context, additionlist);
				holder.tv_addition_list_item.setAdapter(orderAdditionListItemAdapter);
			}
		}

		return view;
	}

	class Holder {
		TextView tv_addition_title;// 标题
		TextView tv_addition_money;
		ListViewForScrollView tv_addition_list_item;
	}

}
