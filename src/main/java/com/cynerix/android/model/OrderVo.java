/*
 * One order in a list, filled from JSON by init: ids, name, type codes, states, price and two
 * dates. Only orderId and orderType have setters; the rest cannot change after init.
 */
package com.cynerix.android.model;

import com.cynerix.android.util.DateTools;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单列表中的一个订单（订单列表接口 Data 数组的元素）
 */
public class OrderVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private int orderId;
	private String orderNo;
	private String orderName;
	/** 订单类型（97 为签证，在网页中查看） */
	private int orderType;
	private int orderSubType;
	private int orderProType;
	/** 订单状态（0 未支付，2 已取消） */
	private int orderState;
	private int orderSubState;
	private BigDecimal orderPrice;
	private Date orderDate;
	/** 未支付订单的自动取消时间 */
	private Date cancelDate;

	/**
	 * With null, init sets nothing, so orderPrice and both dates stay null.
	 */
	public OrderVo() {
		super(null);
	}

	public OrderVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj != null) {
			setOrderId(jsonObj.optInt("OrderID"));
			// The key is OrderNO with upper-case NO; JSON keys are case-sensitive, so a key
			// spelled OrderNo would read as empty.
			orderNo = jsonObj.optString("OrderNO");
			orderName = jsonObj.optString("OrderName");
			setOrderType(jsonObj.optInt("OrderType"));
			orderSubType = jsonObj.optInt("OrderSubType");
			orderProType = jsonObj.optInt("OrderProType");
			orderState = jsonObj.optInt("OrderState");
			orderSubState = jsonObj.optInt("OrderSubState");
			// optDouble falls back to 0 for a missing or non-numeric value, and BigDecimal.valueOf
			// uses the double's shortest decimal text, so 12.5 becomes 12.5 rather than a long
			// binary expansion.
			orderPrice = BigDecimal.valueOf(jsonObj.optDouble("OrderPrice", 0));
			// A missing key hands an empty string to DateTools.stringConvertDate, which decides
			// the resulting Date.
			orderDate = DateTools.stringConvertDate(jsonObj.optString("OrderDate"));
			cancelDate = DateTools.stringConvertDate(jsonObj.optString("CancelDate"));
		}
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderName() {
		return orderName;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getOrderSubType() {
		return orderSubType;
	}

	public int getOrderProType() {
		return orderProType;
	}

	public int getOrderState() {
		return orderState;
	}

	public int getOrderSubState() {
		return orderSubState;
	}

	public BigDecimal getOrderPrice() {
		return orderPrice;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public Date getCancelDate() {
		return cancelDate;
	}
}
