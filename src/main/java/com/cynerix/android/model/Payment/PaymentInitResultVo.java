/*
 * Result holder for payment initialization. It holds the order number, pay state, payment
 * deadline, price as text, the third-party order info, the order type and sub-type, and whether a
 * second confirmation is needed along with its message. The JSON hook is empty, so every value
 * here arrives only through the setters, and unset fields stay null, 0 or false.
 */
package com.cynerix.android.model.Payment;

import com.cynerix.android.model.BaseVo;

import java.util.Date;

import org.json.JSONObject;

/**
 * 	支付初始化 - 返回结果
 * Vo
 */
public class PaymentInitResultVo  extends BaseVo {

    /**
     * Fixed serialization id, so serialized forms stay readable while the class keeps a compatible
     * shape.
     */
    private static final long serialVersionUID = -333697933570496361L;
	
	private String OrderNum;
	private int OrderPayState;
	/**
	 * Null until set; nothing here parses a date from JSON.
	 */
	private Date OrderPayEndDate;
	/**
	 * Held as a string, so any number formatting or arithmetic is left to the caller.
	 */
	private String OrderPayPrice;
    private PaymentOrderInfoVo paymentOrderVo;

	private int orderType;//订单类型
	private int orderSubType;//订单二级类型
	private boolean isTwoConfirm;//是否需要二次确认
	private String twoConfirmContentMessage;//二次确认文案

	public String getTwoConfirmContentMessage() {
		return twoConfirmContentMessage;
	}

	public void setTwoConfirmContentMessage(String twoConfirmContentMessage) {
		this.twoConfirmContentMessage = twoConfirmContentMessage;
	}

	public int getOrderSubType() {
		return orderSubType;
	}

	public void setOrderSubType(int orderSubType) {
		this.orderSubType = orderSubType;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public boolean getIsTwoConfirm() {
		return isTwoConfirm;
	}

	public void setIsTwoConfirm(boolean twoConfirm) {
		isTwoConfirm = twoConfirm;
	}

	/** 默认构造函数 */
	public PaymentInitResultVo() {

	}

	/**
	 * Overridden with an empty body, so any JSON handed to this hook is ignored and no field is
	 * filled from it.
	 */
	@Override
	protected void init(JSONObject jsonObject) {}

	public int getOrderPayState() {
		return OrderPayState;
	}

	public void setOrderPayState(int orderPayState) {
		OrderPayState = orderPayState;
	}

	public String getOrderNum() {
		return OrderNum;
	}

	public void setOrderNum(String orderNum) {
		OrderNum = orderNum;
	}

	public Date getOrderPayEndDate() {
		return OrderPayEndDate;
	}

	public void setOrderPayEndDate(Date orderPayEndDate) {
		OrderPayEndDate = orderPayEndDate;
	}

	public String getOrderPayPrice() {
		return OrderPayPrice;
	}

	public void setOrderPayPrice(String orderPayPrice) {
		OrderPayPrice = orderPayPrice;
	}

	public PaymentOrderInfoVo getPaymentOrderVo() {
        return paymentOrderVo;
    }

    public void setPaymentOrderVo(PaymentOrderInfoVo paymentOrderVo) {
        this.paymentOrderVo = paymentOrderVo;
    }

}
