/*
 * Holds an int item type together with an OrderDetailVo and an OrderVo reference, so one item
 * class can carry either kind of order and be copied with clone.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * Description 门票订单Item
 */
public class OrderDetailsItemVo implements Serializable, Cloneable {
	private static final long serialVersionUID = -7821483199055625628L;

	private int itemType;
	private OrderDetailVo vo;
	private OrderVo orderVo;

	public int getItemType() {
		return itemType;
	}

	public OrderDetailVo getOrderDetailVo() {
		return vo;
	}
	
	public OrderVo getOrderVo() {
		return orderVo;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setOrderDetailVo(OrderDetailVo vo) {
		this.vo = vo;
	}
	
	public void setOrderVo(OrderVo vo) {
		this.orderVo = vo;
	}
	
	
	/**
	 * 实现Object的clone方法
	 * 该clone方法是浅度克隆方式，引用类型的字段与原对象共享
	 * @return 克隆后的新对象
	 */
	@Override
	public OrderDetailsItemVo clone() {
		// Because the class implements Cloneable, Object.clone does not throw here and the null
		// branch is not reached in practice.
		try {
			return (OrderDetailsItemVo) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
	
	
}
