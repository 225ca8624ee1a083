/*
 * Holds one ticket option of a product, filled from a JSON object or left mostly empty for callers
 * to fill through setters. The JSON constructors hand the object to the parent, and the init
 * override copies the ticket name, notes, booking limits and prices from fixed keys. Prices are
 * kept as strings: the selling price is rounded up to a whole number, and the face price is
 * trimmed text. Identifiers such as TPPID, productId, discountID and ticketProductPriceId, and the
 * depart date, are never read from JSON, so they hold values only once a caller sets them.
 */
package com.cynerix.android.model;

import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONObject;

public class TicketVo extends BaseVo {

	private static final long serialVersionUID = -4744749687971813079L;

	private int TPPID;
	private int productId;
	private int ticketId;
	private String ticketName;
	private int minBookNum;
	private int maxBookNum;
	/**
	 * Set to 1 by init when there is no object to parse; otherwise init fills it with
	 * Min_Booking_Num, so a parsed ticket without that key ends up with a booking count of 0.
	 */
	private int bookNum;
	/**
	 * init never fills this, so it stays null until setDepartDate is called.
	 */
	private Date departDate;

	/**
	 * 找好优报价
	 */
	private String currentPrice;

	/**
	 * 供货商报价
	 */
	private String originalPrice;

	/**
	 * 换票说明：1.凭推荐凭证可以直接入园
	 */
	private String convertInfo;

	/**
	 * 实名制要求
	 */
	private String realNameRequire;

	/**
	 * 取票要求
	 */
	private String getTicketRequire;

	/**
	 * 有效期说明
	 */
	private String vaildDateString;
	/**
	 * 门票产品销售方价格ID
	 */
	private int ticketProductPriceId;
	/**
	 * 是否特惠 默认不特惠
	 */
	private boolean isDiscount = false;
	private int discountID;
	/**
	 * Filled only by the two-argument constructor or setLastTime, never by init.
	 */
	private String lastTime;
	private String feeInfoString;

	public String getFeeInfoString() {
		return feeInfoString;
	}

	public void setFeeInfoString(String feeInfoString) {
		this.feeInfoString = feeInfoString;
	}

	public TicketVo(JSONObject obj) {
		super(obj);
	}

	/**
	 * The time string is stored after the parent constructor has run, so it is set whether or not
	 * the object was parsed.
	 */
	public TicketVo(JSONObject obj, String strLastTime) {
		super(obj);
		this.setLastTime(strLastTime);
	}

	/**
	 * Passing null to the parent skips parsing: init only sets the booking count to 1, and every
	 * other field keeps its default.
	 */
	public TicketVo() {
		super(null);
	}

	public int getBookNum() {
		return bookNum;
	}

	public String getConvertInfo() {
		return convertInfo;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public Date getDepartDate() {
		return departDate;
	}

	public int getDiscountID() {
		return discountID;
	}

	public String getGetTicketRequire() {
		return getTicketRequire;
	}

	public String getLastTime() {
		return lastTime;
	}

	public int getMaxBookNum() {
		return maxBookNum;
	}

	public int getMinBookNum() {
		return minBookNum;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public int getProductId() {
		return productId;
	}

	public String getRealNameRequire() {
		return realNameRequire;
	}

	public int getTPPID() {
		return TPPID;
	}

	public int getTicketId() {
		return ticketId;
	}

	public String getTicketName() {
		return ticketName;
	}

	public int getTicketProductPriceId() {
		return ticketProductPriceId;
	}

	public String getVaildDateString() {
		return vaildDateString;
	}

	/**
	 * Keys missing from the object become 0 for numbers and an empty string for text, because
	 * optInt and optString return those defaults, and each text value is trimmed before it is
	 * stored.
	 */
	@Override
	protected void init(JSONObject obj) {
		if (null != obj) {
			// Rounds away from zero to a whole number and stores it as text: 12.3 becomes "13",
			// 12.0 stays "12", and a missing or non-numeric value gives "0".
			setCurrentPrice(new BigDecimal(obj.optDouble("CyneRix_MinPrice", 0))
					.setScale(0, BigDecimal.ROUND_UP).toString());
			setConvertInfo(obj.optString("Convert_Info").trim());
			setOriginalPrice(obj.optString("Face_Price").trim());
			setTicketName(obj.optString("Ticket_Name").trim());
			setTicketId(obj.optInt("TicketID"));
			setMinBookNum(obj.optInt("Min_Booking_Num"));
			setMaxBookNum(obj.optInt("Max_Booking_Num"));
			// The booking count starts at the minimum: with Min_Booking_Num 2 and Max_Booking_Num
			// 10, the count is 2 and the bounds are 2 and 10.
			setBookNum(obj.optInt("Min_Booking_Num"));
			setRealNameRequire(obj.optString("Real_Name_Require").trim());
			setGetTicketRequire(obj.optString("Get_Ticket_Require").trim());
			setVaildDateString(obj.optString("Valid_Date_Info").trim());
			setFeeInfoString(obj.optString("Fee_Info").trim());

			// Each parse clears the discount flag, so a ticket read from JSON is never marked as
			// discounted until setDiscount(true) is called.
			setDiscount(false);
		} else {
			bookNum = 1;
		}
	}

	public boolean isDiscount() {
		return isDiscount;
	}

	public void setBookNum(int bookNum) {
		this.bookNum = bookNum;
	}

	public void setConvertInfo(String convertInfo) {
		this.convertInfo = convertInfo;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public void setDepartDate(Date departDate) {
		this.departDate = departDate;
	}

	public void setDiscount(boolean isDiscount) {
		this.isDiscount = isDiscount;
	}

	public void setDiscountID(int discountID) {
		this.discountID = discountID;
	}

	public void setGetTicketRequire(String getTicketRequire) {
		this.getTicketRequire = getTicketRequire;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setMaxBookNum(int maxBookNum) {
		this.maxBookNum = maxBookNum;
	}

	public void setMinBookNum(int minBookNum) {
		this.minBookNum = minBookNum;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setRealNameRequire(String realNameRequire) {
		this.realNameRequire = realNameRequire;
	}

	public void setTPPID(int tPPID) {
		TPPID = tPPID;
	}

	public void setTicketId(int ticketId) {
		this.ticketId = ticketId;
	}

	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}

	public void setTicketProductPriceId(int ticketProductPriceId) {
		this.ticketProductPriceId = ticketProductPriceId;
	}

	public void setVaildDateString(String vaildDateString) {
		this.vaildDateString = vaildDateString;
	}

	/**
	 * Exposes the serialization constant through a static accessor; it does not depend on any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
