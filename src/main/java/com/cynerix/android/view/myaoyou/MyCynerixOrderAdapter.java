package com.cynerix.android.view.myaoyou;

import android.view.View;
import android.view.ViewGroup;

import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderDetailsItemVo;
import com.cynerix.android.model.OrderVo;

import java.util.List;

/**
 *@Description: 我的奥悠订单adapter
 */
public class MyCynerixOrderAdapter {
	
	/**
	 * Every call below delegates to this field, so setOrderCase must be called first; until then
	 * each call throws NullPointerException.
	 */
	private IMyCynerixOrderAdapter myCynerixOrder;

	public IMyCynerixOrderAdapter getOrderCase() {
		return myCynerixOrder;
	}

	public void setOrderCase(IMyCynerixOrderAdapter orderCase) {
		this.myCynerixOrder = orderCase;
	}

	/**
	 * 获取订单详情的Item列表
	 * @param vo	OrderDetailVo
	 * @param orderVo OrderVo
	 * @return 订单详情Item列表
	 */
	public List<OrderDetailsItemVo> getOrderDetailItems(OrderDetailVo vo,OrderVo orderVo) {
		return myCynerixOrder.getOrderItems(vo,orderVo);
	}

	/**
	 * Takes the same three arguments as IMyCynerixOrderAdapter.initPage and passes them straight
	 * through to the current case.
	 */
	public View initPage(OrderDetailsItemVo filterItem, View view,ViewGroup arg2) {
		return myCynerixOrder.initPage(filterItem, view, arg2);
	}
	
	public void itemClick(OrderDetailsItemVo orderDetailsItemVo, View convertView, int position){
		myCynerixOrder.itemClick(orderDetailsItemVo, convertView, position);
	}

}
