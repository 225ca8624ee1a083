/*
 * Wraps a payment reply. The JSON constructor fills the order number, reserve time and pay amount.
 * The result flag and return code are filled only by their setters.
 */
package com.cynerix.android.model.Payment;

import com.cynerix.android.model.BaseVo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONObject;

public class PaymentSPDBResultPayVo extends BaseVo implements Serializable{

	/**
	 * 支付状态
	 */
	private boolean resultData;
	/**
	 * 订单号
	 */
	private String OrderNo;
	/**
	 * 预约时间
	 */
	private String ReserveTime;
	/** 
	 * 返回码
	 */
	private int retCode;
	/**
	 * 支付总金额
	 */
	private BigDecimal PayAmount;
	/**
	 * getOrderNo:(订单号).
	 */
	public String getOrderNo() {
		return OrderNo;
	}
	/**
	 * getPayAmount:(支付总金额).
	 */
	public BigDecimal getPayAmount() {
		return PayAmount;
	}
	/**
	 * getReserveTime:(预约时间).
	 */
	public String getReserveTime() {
		return ReserveTime;
	}
	/**
	 * 返回码
	 */
	public int getRetCode() {
		return retCode;
	}
	/**
	 * 支付状态
	 */
	public boolean isResultData() {
		return resultData;
	}
	/**
	 * setOrderNo:(订单号).
	 */
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}
	/**
	 * setPayAmount:(支付总金额).
	 */
	public void setPayAmount(BigDecimal payAmount) {
		PayAmount = payAmount;
	}
	/**
	 * setReserveTime:(预约时间).
	 */
	public void setReserveTime(String reserveTime) {
		ReserveTime = reserveTime;
	}
	public void setResultData(boolean resultData) {
		this.resultData = resultData;
	}
	/**
	 * 返回码
	 */
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	@Override
	protected void init(JSONObject result) {}
	/**
	 * Leaves every field at its Java default: null, 0 or false.
	 */
	public PaymentSPDBResultPayVo(){}
	
	/**
	 * If PayAmount holds non-numeric text, the BigDecimal constructor throws
	 * NumberFormatException, and the exception propagates out of this constructor.
	 */
	public PaymentSPDBResultPayVo(JSONObject result){
		super(result);
		if(result!=null){     
			
			this.setOrderNo(result.isNull("OrderNo") ? "" : result.optString("OrderNo")); 
			// Missing or JSON-null values become empty text; this key starts with a lowercase r,
			// unlike OrderNo and PayAmount.
			this.setReserveTime(result.isNull("reserveTime") ? "" : result.optString("reserveTime")); 
			// The amount keeps its fraction, so 99.5 stays 99.5, and a missing key gives 0. The
			// BigDecimal is built from the value's text form.
			this.setPayAmount(result.isNull("PayAmount") ? BigDecimal.ZERO : new BigDecimal(result.optString("PayAmount")));
			
		}
	}
}
