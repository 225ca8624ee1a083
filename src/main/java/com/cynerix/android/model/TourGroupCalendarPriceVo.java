/*
 * Adds to CalendarPriceVo a tour group id, the remaining stock for that group and a list of
 * prices, all set by the caller; groupStock stays 0 and priceList null until set.
 */
package com.cynerix.android.model;

import java.util.List;

/**
 * 跟团游价格日历的一天：团期编号、库存及当天的各类价格
 */
public class TourGroupCalendarPriceVo extends CalendarPriceVo {

	private static final long serialVersionUID = 1L;

	private int groupId;
	private int groupStock;
	private List<PriceVo> priceList;

	public TourGroupCalendarPriceVo() {
		super();
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getGroupStock() {
		return groupStock;
	}

	public void setGroupStock(int groupStock) {
		this.groupStock = groupStock;
	}

	public List<PriceVo> getPriceList() {
		return priceList;
	}

	public void setPriceList(List<PriceVo> priceList) {
		this.priceList = priceList;
	}
}
