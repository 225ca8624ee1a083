/*
 * Holds the result of booking a tour order: its payment, main order and order IDs, its order
 * number and amount, and whether it can be paid and whether stock was deducted. The init override
 * reads these fields from JSON and marks the object invalid when no usable order ID came back.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class TourOrderBookReturnVo extends BaseVo {
	
	private static final long serialVersionUID = 3272401200286987211L;
	
	public TourOrderBookReturnVo(JSONObject obj) {
		super(obj);
	}

	private int payId;
	private int mainOrderId;
	private int orderId;
	private int OrderMoney;
	private String orderNo;
	private boolean isCanPay;
	private boolean isStockMinus;
	
	public int getMainOrderId() {
		return mainOrderId;
	}

	public int getOrderId() {
		return orderId;
	}

	public int getOrderMoney() {
		return OrderMoney;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public int getPayId() {
		return payId;
	}

	/**
	 * PayID and OrderID fall back to -1, so a missing OrderID, or one of 0 or less, calls
	 * setVoVaild(false): {"OrderID":0} is marked invalid, while {"OrderID":1234} keeps whatever
	 * validity the parent set. optInt truncates decimals, so an OrderMoney of 199.9 is stored as
	 * 199.
	 */
	@Override
	protected void init(JSONObject obj) {
		if (null != obj) {
			setPayId(obj.optInt("PayID", -1));
			setMainOrderId(obj.optInt("MainOrderID"));
			setOrderId(obj.optInt("OrderID", -1));
			setOrderNo(obj.optString("OrderNo"));
			setOrderMoney(obj.optInt("OrderMoney"));
			setCanPay(obj.optBoolean("IsCanPay", false));
			setStockMinus(obj.optBoolean("IsStockDeducted",false));
			if(getOrderId() <=0){
				setVoVaild(false);
			}
		}
	}

	public boolean isCanPay() {
		return isCanPay;
	}

	public boolean isStockMinus() {
		return isStockMinus;
	}

	public void setCanPay(boolean isCanPay) {
		this.isCanPay = isCanPay;
	}

	public void setMainOrderId(int mainOrderId) {
		this.mainOrderId = mainOrderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setOrderMoney(int orderMoney) {
		OrderMoney = orderMoney;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}
	
	public void setStockMinus(boolean isStockMinus) {
		this.isStockMinus = isStockMinus;
	}

}
