/*
 * Result of placing a ticket order: the list of created orders and a payment id, both written by
 * the caller through setters after construction.
 */
package com.cynerix.android.model;

import java.util.List;
import org.json.JSONObject;

/**
 * 门票下单结果：生成的订单列表和支付单号
 */
public class TicketOrderReturnVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private List<TicketOrderVo> orderList;
	private int payId;

	public TicketOrderReturnVo() {
		super(null);
	}

	public TicketOrderReturnVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	public List<TicketOrderVo> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<TicketOrderVo> orderList) {
		this.orderList = orderList;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}
}
