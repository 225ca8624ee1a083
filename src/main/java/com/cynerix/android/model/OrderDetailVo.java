/*
 * Holds the detail of one booked order and fills its fields from a JSON object in init. The
 * constructors hand that JSON to BaseVo. init reads top-level keys with opt* calls, so missing
 * keys fall back to 0, an empty string or false. It turns money values into BigDecimal through
 * DecimalUtils and date strings into Date through DateUtils2.parseMsDate, and it builds the
 * traveller, cabin and extra-fee lists plus a Contact from nested objects or arrays. The Wi-Fi,
 * delivery, ticket schedule and air cabin fields, count and lease term are never read in init and
 * change only through their setters.
 */
package com.cynerix.android.model;

import com.cynerix.android.model.localplay.DeliverInfoVo;
import com.cynerix.android.model.localplay.WifiInfoVo;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.util.DecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 自由行 门票订单详情Vo
 */
public class OrderDetailVo extends BaseVo {
	/**
	 * Fixed serialization id; changing it makes previously serialized instances of this class fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 8044006168467232300L;
	private String orderName;
	private String orderNo;
	private String orderState;
	// 订单总金额
	private BigDecimal orderTotalMoney;
	// 折扣金额
	private BigDecimal discountMoney;
	// 使用代金券金额
	private BigDecimal voucherMoney;
	// 已付款金额
	private BigDecimal hasPayedMoney;
	//未付款金额
	private BigDecimal hasNotPayedMoney;
	/**
	 * Read from the PointMoney key in init, and 0 when the key is missing.
	 */
	private BigDecimal pointMoney;
	private Date bookDate;
	private Date endDate;
	private Date beginDate;
	private Date useDate;
	// 是否可以进行在线支付
	private boolean isCanPay;
	// 是否可以取消订单
	private boolean isCanCancel;
	/**
	 * totalCount, priceType, bookingCount and productID come from optInt in init, so a missing or
	 * non-numeric key leaves 0.
	 */
	private int totalCount;
	private int priceType;
	private String convertInfo;
	private String validDateIntro;
	private String inputDept;
	private int productID;
	private int productSubType;
	private int bookingCount;
	private boolean canShowAirHotel;
	private boolean isBargain;
	private BigDecimal bargainAmount;
	private int subOrderID;
	private Date departDate;
	// 出发城市ID
	private int departCity;
	private Contact contact;

	/**
	 * Passes an empty JSONObject rather than null, so any opt* read on it returns 0, an empty
	 * string or false. init's null check does not skip it, so if init runs on it every list ends
	 * up empty and the Contact is built from empty flat fields.
	 */
	public OrderDetailVo() {
		super(new JSONObject());
	}

	public OrderDetailVo(JSONObject json) {
		super(json);
	}

	public String getShareBargainUrl() {
		return shareBargainUrl;
	}

	public void setShareBargainUrl(String shareBargainUrl) {
		this.shareBargainUrl = shareBargainUrl;
	}

	/**
	 * Filled from the ShareAddress key in init, and an empty string when the key is missing.
	 */
	private String shareBargainUrl;

	public boolean isBargain() {
		return isBargain;
	}

	public BigDecimal getBargainAmount() {
		return bargainAmount;
	}

	public void setBargainAmount(BigDecimal bargainAmount) {
		this.bargainAmount = bargainAmount;
	}

	public void setIsBargain(boolean isBargain) {
		this.isBargain = isBargain;
	}

	public boolean isCanShowAirHotel() {
		return canShowAirHotel;
	}

	public void setCanShowAirHotel(boolean canShowAirHotel) {
		this.canShowAirHotel = canShowAirHotel;
	}

	public int getBookingCount() {
		return bookingCount;
	}

	public void setBookingCount(int bookingCount) {
		this.bookingCount = bookingCount;
	}

	public String getInputDept() {
		return inputDept;
	}

	public void setInputDept(String inputDept) {
		this.inputDept = inputDept;
	}

	public int getProductSubType() {
		return productSubType;
	}

	public void setProductSubType(int productSubType) {
		this.productSubType = productSubType;
	}

	public int getProductID() {
		return productID;
	}

	public void setProductID(int productID) {
		this.productID = productID;
	}

	public List<TicketScheduleVo> getTicketScheduleList() {
		return ticketScheduleList;
	}

	public void setTicketScheduleList(List<TicketScheduleVo> ticketScheduleList) {
		this.ticketScheduleList = ticketScheduleList;
	}

	public String getValidDateIntro() {
		return validDateIntro;
	}

	public void setValidDateIntro(String valiDaTeintro) {
		this.validDateIntro = valiDaTeintro;
	}

	public String getConvertInfo() {
		return convertInfo;
	}

	public void setConvertInfo(String convertInfo) {
		this.convertInfo = convertInfo;
	}

	public int getPriceType() {
		return priceType;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public Date getBookDate() {
		return bookDate;
	}

	public void setBookDate(Date bookDate) {
		this.bookDate = bookDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getUseDate() {
		return useDate;
	}

	public void setUseDate(Date useDate) {
		this.useDate = useDate;
	}

	/**
	 * orderId is read from OrderID in init; count, leaseTerm, wifiCount and the two Wi-Fi dates
	 * are not touched by init and stay 0 or null until their setters run.
	 */
	private int orderId;
	private int count;
	private int leaseTerm;
	private int wifiCount;
	private Date wifiRentDate;
	private Date wifiReturnDate;

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getDepartDate() {
		return departDate;
	}

	public void setDepartDate(Date departDate) {
		this.departDate = departDate;
	}

	public WifiInfoVo getWifiInfoVoDetail() {
		return wifiInfoVoDetail;
	}

	public void setWifiInfoVoDetail(WifiInfoVo wifiInfoVoDetail) {
		this.wifiInfoVoDetail = wifiInfoVoDetail;
	}

	/**
	 * Neither detail object is built by init; both stay null unless a caller sets them.
	 */
	private WifiInfoVo wifiInfoVoDetail;
	private DeliverInfoVo deliverInfoDetail;

	public DeliverInfoVo getDeliverInfoDetail() {
		return deliverInfoDetail;
	}

	public void setDeliverInfoDetail(DeliverInfoVo deliverInfoDetail) {
		this.deliverInfoDetail = deliverInfoDetail;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getLeaseTerm() {
		return leaseTerm;
	}

	public void setLeaseTerm(int leaseTerm) {
		this.leaseTerm = leaseTerm;
	}

	public int getWifiCount() {
		return wifiCount;
	}

	public void setWifiCount(int wifiCount) {
		this.wifiCount = wifiCount;
	}

	public Date getWifiRentDate() {
		return wifiRentDate;
	}

	public void setWifiRentDate(Date wifiRentDate) {
		this.wifiRentDate = wifiRentDate;
	}

	public Date getWifiReturnDate() {
		return wifiReturnDate;
	}

	public void setWifiReturnDate(Date wifiReturnDate) {
		this.wifiReturnDate = wifiReturnDate;
	}

	/**
	 * Not filled by init, because the Canbins array is stored through setCanbins instead, so this
	 * stays null unless set directly.
	 */
	private List<TicketScheduleVo> ticketScheduleList;

	public int getSubOrderID() {
		return subOrderID;
	}

	public void setSubOrderID(int subOrderID) {
		this.subOrderID = subOrderID;
	}

	public List<AirTicketVo> getAirCabinList() {
		return airCabinList;
	}

	public void setAirCabinList(List<AirTicketVo> airCabinList) {
		this.airCabinList = airCabinList;
	}

	public List<BookingFree> getCanbins() {
		return canbins;
	}

	public void setCanbins(List<BookingFree> canbins) {
		this.canbins = canbins;
	}

	/**
	 * airCabinList is never set by init; canbins is replaced on every init with a non-null list,
	 * which is empty when Canbins is absent.
	 */
	private List<AirTicketVo> airCabinList;
	private List<BookingFree> canbins;

	public List<PersonVo> getTravlerList() {
		return travlerList;
	}

	public void setTravlerList(List<PersonVo> travlerList) {
		this.travlerList = travlerList;
	}

	/**
	 * After init this is always a non-null list, empty when the Travellers array is missing.
	 */
	private List<PersonVo> travlerList;
	/**
	 * Boxed Boolean that is null until init or the setter assigns it; init always stores true or
	 * false, so unboxing it throws NullPointerException only on an object that init never filled
	 * from a non-null JSON.
	 */
	private Boolean IsExistTripNotice;
	private String TripNoticeWapUrl;

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public BigDecimal getOrderTotalMoney() {
		return orderTotalMoney;
	}

	public void setOrderTotalMoney(BigDecimal orderTotalMoney) {
		this.orderTotalMoney = orderTotalMoney;
	}

	public BigDecimal getDiscountMoney() {
		return discountMoney;
	}

	public void setDiscountMoney(BigDecimal discountMoney) {
		this.discountMoney = discountMoney;
	}

	public BigDecimal getVoucherMoney() {
		return voucherMoney;
	}

	public void setVoucherMoney(BigDecimal voucherMoney) {
		this.voucherMoney = voucherMoney;
	}

	public BigDecimal getHasPayedMoney() {
		return hasPayedMoney;
	}

	public void setHasPayedMoney(BigDecimal hasPayedMoney) {
		this.hasPayedMoney = hasPayedMoney;
	}

	public BigDecimal getHasNotPayedMoney() {
		return hasNotPayedMoney;
	}

	public void setHasNotPayedMoney(BigDecimal hasNotPayedMoney) {
		this.hasNotPayedMoney = hasNotPayedMoney;
	}

	public List<AdditionServiceVo> getAdditionServiceList() {
		return additionServiceList;
	}

	public void setAdditionServiceList(
			List<AdditionServiceVo> additionServiceList) {
		this.additionServiceList = additionServiceList;
	}

	private List<AdditionServiceVo> additionServiceList;

	public BigDecimal getPointMoney() {
		return pointMoney;
	}

	public void setPointMoney(BigDecimal pointMoney) {
		this.pointMoney = pointMoney;
	}

	public int getDepartCity() {
		return departCity;
	}

	public void setDepartCity(int departCity) {
		this.departCity = departCity;
	}

	public boolean isCanPay() {
		return isCanPay;
	}

	public void setCanPay(boolean isCanPay) {
		this.isCanPay = isCanPay;
	}

	public boolean isCanCancel() {
		return isCanCancel;
	}

	public void setCanCancel(boolean isCanCancel) {
		this.isCanCancel = isCanCancel;
	}

	public Boolean getExistTripNotice() {
		return IsExistTripNotice;
	}

	public void setExistTripNotice(Boolean isExistTripNotice) {
		IsExistTripNotice = isExistTripNotice;
	}

	public String getTripNoticeWapUrl() {
		return TripNoticeWapUrl;
	}

	public void setTripNoticeWapUrl(String tripNoticeWapUrl) {
		TripNoticeWapUrl = tripNoticeWapUrl;
	}

	/**
	 * Copies each known key of the order JSON into fields. Each list is rebuilt from scratch, so
	 * calling init again discards earlier travellers, cabins and fees rather than appending to
	 * them.
	 */
	@Override
	protected void init(JSONObject json) {
		// A null json leaves every field at its current value; nothing is reset.
		if (null != json) {
			json.toString();
			this.setIsBargain(json.optBoolean("IsBargain"));
			this.setShareBargainUrl(json.optString("ShareAddress"));
			this.setOrderId(json.optInt("OrderID"));
			this.setSubOrderID(json.optInt("SubOrderID"));
			this.setDepartCity(json.optInt("BeginCityID")); // 出发城市ID
			this.setOrderName(json.optString("OrderName"));
			this.setOrderNo(json.optString("OrderNo"));
			this.setOrderState(json.optString("OrderStatus"));
			this.setProductID(json.optInt("ProductID"));
			// optDouble with fallback 0 turns a missing or non-numeric amount into 0 before
			// DecimalUtils converts it; a numeric string such as "128.5" is coerced to 128.5.
			this.setOrderTotalMoney(DecimalUtils.toBigDecimal(json.optDouble("OrderMoney", 0)));
			this.setDiscountMoney(DecimalUtils.toBigDecimal(json.optDouble("PreferentialMoney", 0)));
			this.setPointMoney(DecimalUtils.toBigDecimal(json.optDouble("PointMoney", 0)));
			this.setVoucherMoney(DecimalUtils.toBigDecimal(json.optDouble("VoucherMoney", 0)));
			this.setHasPayedMoney(DecimalUtils.toBigDecimal(json.optDouble("PaidMoney", 0)));
			this.setHasNotPayedMoney(DecimalUtils.toBigDecimal(json.optDouble("ToPayMoney", 0)));
			// Both flags are false when the key is absent, so a sparse response shows the order as
			// neither cancellable nor payable online.
			this.setCanCancel(json.optBoolean("CanCancelOrder"));
			this.setCanPay(json.optBoolean("CanOnlinePay"));
			this.setBookDate(DateUtils2.parseMsDate(json
					.optString("BookingDate")));
			this.setTotalCount(json.optInt("TotalCount"));
			this.setPriceType(json.optInt("PriceType"));
			this.setInputDept(json.optString("InputDept"));
			this.setBookingCount(json.optInt("BookingCount"));
			this.setCanShowAirHotel(json.optBoolean("IsShowAirAndHotel"));
			// BargainAmount goes through optInt, so any fraction is dropped before conversion:
			// 12.8 becomes 12.
			this.setBargainAmount(DecimalUtils.toBigDecimal(json
					.optInt("BargainAmount")));
			// An absent or empty DepartTime sends the lookup to the FlightsInfo array; any other
			// value, including the text "null", is parsed directly in the else branch.
			if ("".equals(json.optString("DepartTime"))) {
				try {
					// getJSONArray throws when FlightsInfo is missing or not an array; the catch
					// only prints the trace, so departDate keeps whatever value it had.
					JSONArray flightsInfoJsarr = json
							.getJSONArray("FlightsInfo");
					// Each pass overwrites departDate, so the last flight wins: with two entries,
					// the second entry's DepartDate is kept.
					for (int i = 0; i < flightsInfoJsarr.length(); i++) {
						JSONObject jsobj = (JSONObject) flightsInfoJsarr
								.opt(i);
						this.setDepartDate(DateUtils2.parseMsDate(jsobj
								.optString("DepartDate")));
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}

			} else {
				this.setDepartDate(DateUtils2.parseMsDate(json
						.optString("DepartTime")));
			}
			this.setBeginDate(DateUtils2.parseMsDate(json
					.optString("BeginDate")));

			this.setEndDate(DateUtils2.parseMsDate(json.optString("EndDate")));
			// Product is optional; without it, convertInfo, validDateIntro and useDate are left
			// unchanged.
			JSONObject productJson = json.optJSONObject("Product");
			if (null != productJson) {
				productJson.toString();
				this.setConvertInfo(productJson.optString("ConvertInfo"));
				this.setValidDateIntro(productJson.optString("ValidDateIntro"));
				this.setUseDate(DateUtils2.parseMsDate(productJson
						.optString("UseDate")));

			}
			// 旅游人信息
			JSONArray travellersJson = json.optJSONArray("Travellers");
			// Created before the null check, so travlerList is never null after init.
			List<PersonVo> ss = new ArrayList<PersonVo>();
			if (travellersJson != null) {
				for (int i = 0; i < travellersJson.length(); i++) {
					JSONObject person = travellersJson.optJSONObject(i);
					PersonVo vo = new PersonVo();
					vo.setName(person.optString("CustomName"));
					vo.setSexName(person.optString("SexName"));
					vo.setTelephone(person.optString("CustomMobile"));
					// optString returns the text "null" for a JSON null, so this skips a null
					// Birthday and leaves birthDate unset; a missing key yields an empty string,
					// which is still passed to the parser.
					if (!"null".equals(person.optString("Birthday"))) {
						vo.setBirthDate(DateUtils2.parseMsDate(person
								.optString("Birthday")));
					}
					vo.setIdCode(person.optString("CustomIDNO"));
					vo.setIdCardTypeName(person
							.optString("CustomIDCardTypeName"));
					vo.setTravelCardTypeName(person
							.optString("PassportTypeIdStr"));
					vo.setTravelCardCode(person.optString("PassportId"));
					// ValidDate has no such null guard and always goes to parseMsDate.
					vo.setValidTime(DateUtils2.parseMsDate(person
							.optString("ValidDate")));
					vo.setEnglishName(person.optString("CustomPinYin"));
					vo.setVisaSigAddress(person.optString("IssueCityName"));
					vo.setArriveTime(person.optString("ArriveTime"));
					ss.add(vo);
				}
			}

			setTravlerList(ss);

			// 联系人信息
			JSONObject contactJs = json.optJSONObject("Contact");
			// A nested Contact object takes priority. Otherwise a Contact is assembled from the
			// flat top-level ContactName, ContactEmail and ContactTel keys, so contact is never
			// null after init.
			if (null != contactJs) {
				this.setContact(new Contact(contactJs));
			} else {
				Contact cvo = new Contact(null);
				cvo.setContactName(json.optString("ContactName"));
				cvo.setContactEmail(json.optString("ContactEmail"));
				cvo.setContactMobile(json.optString("ContactTel"));
				this.setContact(cvo);
			}

			JSONArray canbins = json.optJSONArray("Canbins");
			List<BookingFree> ticketSchedules = new ArrayList<BookingFree>();
			if (canbins != null) {
				for (int i = 0; i < canbins.length(); i++) {

					BookingFree v = null;
					// An entry that throws JSONException here, for example one that is not an
					// object, is skipped and the loop goes on with the rest.
					try {
						v = new BookingFree(canbins.getJSONObject(i));
						ticketSchedules.add(v);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
			setCanbins(ticketSchedules);

			// optBoolean yields false when the key is absent, so the boxed field is non-null from
			// here on.
			this.setExistTripNotice(json.optBoolean("IsExistTripNotice"));
			this.setTripNoticeWapUrl(json.optString("TripNoticeWapUrl"));
			// 附加服务
			JSONArray feeList = json.optJSONArray("OrderFeeList");
			List<AdditionServiceVo> adlist = new ArrayList<AdditionServiceVo>();
			if (feeList != null) {
				for (int i = 0; i < feeList.length(); i++) {
					JSONObject fee = feeList.optJSONObject(i);
					AdditionServiceVo asvo = new AdditionServiceVo();
					asvo.setCount(fee.optInt("Num"));
					// Price is read as an int and then turned into text, so 30.5 becomes "30";
					// Total is kept as the string form of whatever the JSON holds, so 30.5 stays
					// "30.5".
					asvo.setPrice(fee.optInt("Price") + "");
					asvo.setProductNmae(fee.optString("bizName"));
					asvo.setTotalPrice(fee.optString("Total"));
					adlist.add(asvo);
				}
			}
			// Stored even when empty, so the fee list is non-null after init.
			this.setAdditionServiceList(adlist);
		}
	}

}
