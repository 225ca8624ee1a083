/*
 * Plain mutable holder for the identifiers needed to open a payment: payment ID, order ID and
 * number, product type, a can-pay flag and the main order ID. Each has one getter and one setter,
 * with no validation.
 */
package com.cynerix.android.model.Payment;

public class PaymentInitParamVo{
	
	/** 支付ID **/
	private int PayId;
	/** 订单ID **/
	private int OrderID;
	/** 订单编号	**/
	private String OrderNo;
	/** 产品类型 **/
	private int ProductType;
	/**	 是否可以支付/不可止付返回 true ： 可以 , false：不可以	 **/
	private boolean IsCanPay;
	/** 主订单ID  **/
	private int MainOrderId;
	
	
	public int getMainOrderId() {
		return MainOrderId;
	}
	public void setMainOrderId(int mainOrderId) {
		MainOrderId = mainOrderId;
	}
	public int getOrderID() {
		return OrderID;
	}
	public void setOrderID(int orderID) {
		OrderID = orderID;
	}
	public String getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}
	public int getPayId() {
		return PayId;
	}
	public void setPayId(int payId) {
		PayId = payId;
	}
	public int getProductType() {
		return ProductType;
	}
	public void setProductType(int productType) {
		ProductType = productType;
	}
	/**
	 * The boolean accessors are named isCanPay and setCanPay, dropping the field's Is prefix.
	 */
	public boolean isCanPay() {
		return IsCanPay;
	}
	public void setCanPay(boolean isCanPay) {
		IsCanPay = isCanPay;
	}
	
	
}
