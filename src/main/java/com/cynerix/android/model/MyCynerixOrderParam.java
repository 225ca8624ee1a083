/*
 * Serializable set of query values for an order list: member, paging, order id, two forms of order
 * type, and flags.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * 订单列表查询参数：会员、分页、订单类型/编号，isGetLately 为只取最近订单
 */
public class MyCynerixOrderParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean isGetLately;
	private int memberId;
	private int orderId;
	/**
	 * orderType is an int and orderTypeNew a String; they are set separately and neither is
	 * derived from the other.
	 */
	private int orderType;
	private String orderTypeNew;
	/**
	 * pageIndex and pageSize start at 0 and are not checked here, so any value, negative included,
	 * is stored as given.
	 */
	private int pageIndex;
	private int pageSize;
	private boolean isbysub;

	public boolean isIsGetLately() {
		return isGetLately;
	}

	public void setIsGetLately(boolean isGetLately) {
		this.isGetLately = isGetLately;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public String getOrderTypeNew() {
		return orderTypeNew;
	}

	public void setOrderTypeNew(String orderTypeNew) {
		this.orderTypeNew = orderTypeNew;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public boolean isIsbysub() {
		return isbysub;
	}
}
