/*
 * One month of calendar prices: init reads year and month, and the day list is attached separately
 * through setDayPriceList.
 */
package com.cynerix.android.model;

import java.util.List;
import org.json.JSONObject;

/**
 * 一个月的价格日历：年、月及每天的价格
 */
public class MonthPriceVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private List<CalendarPriceVo> dayPriceList;
	private int month;
	private int year;

	public MonthPriceVo() {
		super(null);
	}

	public MonthPriceVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj == null) {
			return;
		}
		// 日价格列表由调用方解析后写入
		setYear(jsonObj.optInt("year", jsonObj.optInt("Year")));
		setMonth(jsonObj.optInt("month", jsonObj.optInt("Month")));
	}

	public List<CalendarPriceVo> getDayPriceList() {
		return dayPriceList;
	}

	public void setDayPriceList(List<CalendarPriceVo> dayPriceList) {
		this.dayPriceList = dayPriceList;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setYear(int year) {
		this.year = year;
	}
}
