/*
 * Holds a total count and a list of OrderVo_New entries; init is empty, so nothing is read from
 * JSON and both values change only through the setters.
 */
package com.cynerix.android.model;

import java.util.List;

import org.json.JSONObject;

/**
 * 新主订单
 */
public class OrderListVo_New extends  BaseVo {
	private static final long serialVersionUID = 130202799930336105L;
	
	/**
	 * Package-private, so classes in this package can read or assign them without the accessors.
	 */
	int TotalCount;
	List<OrderVo_New> VisaOrderList;
	public int getTotalCount() {
		return TotalCount;
	}
	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}
	
	public List<OrderVo_New> getVisaOrderList() {
		return VisaOrderList;
	}
	public void setVisaOrderList(List<OrderVo_New> visaOrderList) {
		VisaOrderList = visaOrderList;
	}
	
	@Override
	protected void init(JSONObject json) {
		
	}

}
