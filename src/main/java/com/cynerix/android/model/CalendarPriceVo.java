/*
 * Holds one day's price entry for a ticket, read from a JSON object. init rounds the price up to a
 * whole number and chooses the key for the price id from discountType. It then splits the
 * departure date into year, month and day fields. The activity id, the last-day dates and the
 * immediate-confirmation flag are set only through their setters.
 */
package com.cynerix.android.model;

import com.cynerix.android.util.DateUtils2;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class CalendarPriceVo extends PriceVo {
	private static final long serialVersionUID = 6829644123914465216L;
	private Date date;
	private int year;
	private int month;
	private int dayOfMonth;
	private int productId;
	private int activityId;
	private Date lastDayForBook;
	private Date lastDayCanUse;
	private int minBookNum;
	private int maxBookNum;
	private boolean isConfirmImmediate;

	public int getActivityId() {
		return activityId;
	}

	public Date getDate() {
		return date;
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}

	public Date getLastDayCanUse() {
		return lastDayCanUse;
	}

	public Date getLastDayForBook() {
		return lastDayForBook;
	}

	public int getMaxBookNum() {
		return maxBookNum;
	}

	public int getMinBookNum() {
		return minBookNum;
	}

	public int getMonth() {
		return month;
	}

	public int getProductId() {
		return productId;
	}

	public int getYear() {
		return year;
	}

	@Override
	protected void init(JSONObject jsonObject) {
		if (jsonObject != null) {
			// ROUND_UP at scale 0 takes any fraction up to the next whole number. For example,
			// 1299.6 is stored as "1300", and a missing key gives "0".
			setPrice(new BigDecimal(jsonObject.optDouble("CyneRix_Price", 0)).setScale(
					0, BigDecimal.ROUND_UP).toString());

			// A discountType of 1 takes the price id from tpp_id. Any other value, including a
			// missing key that optInt reads as 0, takes it from TPPID.
			if (jsonObject.optInt("discountType") == 1) {
				setPriceId(jsonObject.optInt("tpp_id"));
			} else {
				setPriceId(jsonObject.optInt("TPPID"));
			}

			setProductId(jsonObject.optInt("TicketID"));
			// The date is stored before the year, month and day are derived from it, so setDate
			// has to run ahead of the three lines below.
			setDate(DateUtils2.parseMsDate(jsonObject.optString("Dep_Date")
					.trim()));
			// Each line builds its own Calendar from the same date. Calendar.MONTH counts from
			// zero, so a March date stores month 2.
			setYear(DateUtils2.toCalendar(getDate()).get(Calendar.YEAR));
			setMonth(DateUtils2.toCalendar(getDate()).get(Calendar.MONTH));
			setDayOfMonth(DateUtils2.toCalendar(getDate()).get(
					Calendar.DAY_OF_MONTH));

			// A missing booking limit is read as 0.
			setMinBookNum(jsonObject.optInt("MinBookingNum"));
			setMaxBookNum(jsonObject.optInt("MaxBookingNum"));

		}
	}

	public boolean isConfirmImmediate() {
		return isConfirmImmediate;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setConfirmImmediate(boolean isConfirmImmediate) {
		this.isConfirmImmediate = isConfirmImmediate;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	/**
	 * Writes lastDayForBook, which getLastDayForBook returns.
	 */
	public void setLastDayCanBook(Date lastDayCanBook) {
		this.lastDayForBook = lastDayCanBook;
	}

	public void setLastDayCanUse(Date lastDayCanUse) {
		this.lastDayCanUse = lastDayCanUse;
	}

	public void setMaxBookNum(int maxBookNum) {
		this.maxBookNum = maxBookNum;
	}

	public void setMinBookNum(int minBookNum) {
		this.minBookNum = minBookNum;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * Gives an empty entry by passing null to PriceVo. init ignores a null object.
	 */
	public CalendarPriceVo() {
		super(null);
	}

	/**
	 * Hands the JSON object straight to the PriceVo constructor.
	 */
	public CalendarPriceVo(JSONObject jsonObject) {
		super(jsonObject);
	}

}
