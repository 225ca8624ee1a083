/*
 * Holds an order description, an order number and the order amount as an int. init is empty, so
 * these three fields get values only through their setters, never from JSON.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class UnionPayTnVo extends BaseVo{

	private static final long serialVersionUID = -5788278340175149810L;
	
	private String OrderDesc;
	private int OrderMoney;
	private String OrderNo;

	public String getOrderDesc() {
		return OrderDesc;
	}

	public int getOrderMoney() {
		return OrderMoney;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderDesc(String orderDesc) {
		OrderDesc = orderDesc;
	}

	public void setOrderMoney(int orderMoney) {
		OrderMoney = orderMoney;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	
	@Override
	protected void init(JSONObject jsonObject) {
		
	}
	
}
