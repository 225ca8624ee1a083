package com.cynerix.android.view.myaoyou;

import android.view.View;
import android.view.ViewGroup;

import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderDetailsItemVo;
import com.cynerix.android.model.OrderVo;

import java.util.List;

/**
 * @Description: 我的奥悠订单详情的一种订单类型（机票、邮轮、自由行、跟团、单项、门票……）。
 * MyCynerixOrderAdapter 把行布局、行列表和行点击都交给当前类型处理。
 */
public interface IMyCynerixOrderAdapter {

	/**
	 * 根据 orderDetailsItemVo 的行类型生成该行的界面
	 */
	View initPage(OrderDetailsItemVo orderDetailsItemVo, View convertView, ViewGroup parent);

	/**
	 * 按本订单类型的行顺序生成订单详情的 Item 列表
	 */
	List<OrderDetailsItemVo> getOrderItems(OrderDetailVo vo, OrderVo orderVo);

	/**
	 * Item 点击事件
	 */
	void itemClick(OrderDetailsItemVo orderDetailsItemVo, View convertView, int position);
}
