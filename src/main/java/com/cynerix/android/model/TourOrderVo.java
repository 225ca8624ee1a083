/*
 * Holds one tour order built from a server response: traveller counts, room and day counts,
 * cities, prices kept as display text, start date, group number and the lists of extra services
 * and per-type prices. The JSON constructor fills most fields itself after calling super. Product,
 * group and activity ids, arrive date, member, contact person, traveller list, source, stock,
 * contract-confirmed flag and valid-date text are never read from JSON and come only from setters.
 * The no-argument constructor leaves every field at its Java default, and the overridden init does
 * nothing.
 */
package com.cynerix.android.model;

import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.util.DeviceIdUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TourOrderVo extends BaseVo{
	private static final long serialVersionUID = -7672970852174233746L;
	
	private String title;
	private int productId;
	private int groupId;
	private int activityId;
	private String groupNo;// 团号
	private Date arriveDate;
	private Date startDate;
	private List<PersonVo> travelerList;
	private int adultCount;
	private int childCount;
	private int roomCount;
	/**
	 * Filled from the response key ProductDays, not from a key named after the field.
	 */
	private int tourDayCount;
	private String departCityName;
	private String destCityName;
	/**
	 * These three price fields hold text already produced by DeviceIdUtils.formatPrice, not
	 * numbers, so comparing or summing them means reading the text back.
	 */
	private String orginalPrice;
	private String promotionalPrice;
	private String totalPrice;
	/**
	 * Filled from the response key GuestCount, and stays 0 when that key is absent.
	 */
	private int gusetCount;
	private PersonVo member;
	private List<AdditionServiceVo> additionServiceList;
	private List<PriceVo>priceList;
	private int sourceFrom;
	private boolean isForeign;
	private String productDept;
	private int contractType;
	private boolean isContractConfirmed;
	private PersonVo contactPerson;
	private boolean isConfirmImeediate;
	private String validDateInfo;
	private boolean isStock;

	/**
	 * Passes null to BaseVo, so every field keeps its default (0, false or null, both lists
	 * included) until a setter runs.
	 */
	public TourOrderVo(){
		super((JSONObject)null);
	}
	
	public int getActivityId() {
		return activityId;
	}

	public List<AdditionServiceVo> getAdditionServiceList() {
		return additionServiceList;
	}

	public int getAdultCount() {
		return adultCount;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public int getChildCount() {
		return childCount;
	}

	public PersonVo getContactPerson() {
		return contactPerson;
	}

	public int getContractType() {
		return contractType;
	}

	public String getDepartCityName() {
		return departCityName;
	}

	public String getDestCityName() {
		return destCityName;
	}

	public int getGroupId() {
		return groupId;
	}

	public String getGroupNo() {
		return groupNo;
	}

	public int getGusetCount() {
		return gusetCount;
	}

	public PersonVo getMember() {
		return member;
	}

	public String getOrginalPrice() {
		return orginalPrice;
	}

	public List<PriceVo> getPriceList() {
		return priceList;
	}

	public String getProductDept() {
		return productDept;
	}

	public int getProductId() {
		return productId;
	}

	public String getPromotionalPrice() {
		return promotionalPrice;
	}

	public int getRoomCount() {
		return roomCount;
	}

	public int getSourceFrom() {
		return sourceFrom;
	}

	public Date getStartDate() {
		return startDate;
	}

	public String getTitle() {
		return title;
	}
	public String getTotalPrice() {
		return totalPrice;
	}

	public int getTourDayCount() {
		return tourDayCount;
	}

	public List<PersonVo> getTravelerList() {
		return travelerList;
	}


	public boolean isConfirmImeediate() {
		return isConfirmImeediate;
	}

	public boolean isContractConfirmed() {
		return isContractConfirmed;
	}

	public boolean isForeign() {
		return isForeign;
	}

	public boolean isStock() {
		return isStock;
	}


	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setAdditionServiceList(List<AdditionServiceVo> additionServiceList) {
		this.additionServiceList = additionServiceList;
	}

	public void setAdultCount(int adultCount) {
		this.adultCount = adultCount;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}

	public void setConfirmImeediate(boolean isConfirmImeediate) {
		this.isConfirmImeediate = isConfirmImeediate;
	}

	public void setContactPerson(PersonVo contactPerson) {
		this.contactPerson = contactPerson;
	}

	public void setContractConfirmed(boolean isContractConfirmed) {
		this.isContractConfirmed = isContractConfirmed;
	}

	public void setContractType(int contractType) {
		this.contractType = contractType;
	}

	public void setDepartCityName(String departCityName) {
		this.departCityName = departCityName;
	}

	public void setDestCityName(String destCityName) {
		this.destCityName = destCityName;
	}

	public void setForeign(boolean isForeign) {
		this.isForeign = isForeign;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	
	public void setGroupNo(String groupNo) {
		this.groupNo = groupNo;
	}

	public void setGusetCount(int gusetCount) {
		this.gusetCount = gusetCount;
	}

	public void setMember(PersonVo member) {
		this.member = member;
	}

	public void setOrginalPrice(String orginalPrice) {
		this.orginalPrice = orginalPrice;
	}

	public void setPriceList(List<PriceVo> priceList) {
		this.priceList = priceList;
	}

	public void setProductDept(String productDept) {
		this.productDept = productDept;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setPromotionalPrice(String promotionalPrice) {
		this.promotionalPrice = promotionalPrice;
	}

	public void setRoomCount(int roomCount) {
		this.roomCount = roomCount;
	}

	public void setSourceFrom(int sourceFrom) {
		this.sourceFrom = sourceFrom;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setStock(boolean isStock) {
		this.isStock = isStock;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}


	public void setTourDayCount(int tourDayCount) {
		this.tourDayCount = tourDayCount;
	}

	public void setTravelerList(List<PersonVo> travelerList) {
		this.travelerList = travelerList;
	}

	/**
	 * 普通构造函数，使用JSONObject完成初始化
	 * 
	 * @param jsonObject
	 */
	public TourOrderVo(JSONObject jsonObject) {
		super(jsonObject);
		// With a null object nothing below runs, so both lists stay null rather than empty.
		if(jsonObject != null){
			// optInt gives 0 for a missing or non-numeric key, so absent counts become 0 instead
			// of failing.
			setAdultCount(jsonObject.optInt("AdultCount"));
			setChildCount(jsonObject.optInt("ChildCount"));
			setRoomCount(jsonObject.optInt("RoomCount"));
			setTourDayCount(jsonObject.optInt("ProductDays"));
			setDepartCityName(jsonObject.optString("BeginCityName"));
			setDestCityName(jsonObject.optString("ArriveCityName"));
			// optInt drops any fraction before formatting, so 1299.8 is formatted as 1299, and a
			// missing key is formatted as 0.
			setOrginalPrice(DeviceIdUtils.formatPrice(jsonObject.optInt("OrginalPrice")));
			setTotalPrice(DeviceIdUtils.formatPrice(jsonObject.optInt("ToPayMoney")));
			setPromotionalPrice(DeviceIdUtils.formatPrice(jsonObject.optInt("PromotionalPrice")));
			setTitle(jsonObject.optString("ProductName"));
			// Only a ConfirmType of exactly 1 gives false, so a missing key, read as 0, also gives
			// true.
			setConfirmImeediate(jsonObject.optInt("ConfirmType")!=1);
			// Only ProductInterFlag equal to 2 marks the order foreign; a missing key (0) and any
			// other value give false.
			setForeign(jsonObject.optInt("ProductInterFlag") == 2);
			setProductDept(jsonObject.optString("ProductDept"));
			setContractType(jsonObject.optInt("ContractType"));
			// StartTime is read as text, with optString giving empty text for a missing key, and
			// DateUtils2.parseMsDate turns it into the Date.
			setStartDate(DateUtils2.parseMsDate(jsonObject.optString("StartTime")));
			setGroupNo(jsonObject.optString("GroupNo"));
			setGusetCount(jsonObject.optInt("GuestCount"));
			
			// Each AdditionProductList element goes through optJSONObject, which hands null to
			// AdditionServiceVo for an entry that is not an object.
			JSONArray additionServicesArray = jsonObject.optJSONArray("AdditionProductList");
			// The list is created even when the array is absent, so after parsing a non-null
			// object the services list is empty rather than null.
			List<AdditionServiceVo> additionServices = new ArrayList<AdditionServiceVo>();
			if(additionServicesArray != null){
				for (int i = 0; i < additionServicesArray.length(); i++) {
					additionServices.add(new AdditionServiceVo(additionServicesArray.optJSONObject(i)));
				}
			}
			setAdditionServiceList(additionServices);
			// Each PriceView entry becomes a PriceVo holding its PriceID, rounded price text,
			// PriceType and ReserveCount as its num.
			JSONArray priceArray = jsonObject.optJSONArray("PriceView");
			List<PriceVo> prices = new ArrayList<PriceVo>();
			if(priceArray != null){
				for (int i = 0; i < priceArray.length(); i++) {
					PriceVo priceVo=new PriceVo();
					priceVo.setPriceId(priceArray.optJSONObject(i).optInt("PriceID"));
					// Price is rounded up to a whole number; for example 1299.2 becomes the string
					// "1300".
					priceVo.setPrice(""+BigDecimal.valueOf(priceArray.optJSONObject(i).optDouble("Price", 0)).setScale(0,BigDecimal.ROUND_UP).intValue());
					priceVo.setPriceType(priceArray.optJSONObject(i).optInt("PriceType"));
					priceVo.setNum(priceArray.optJSONObject(i).optInt("ReserveCount"));
					prices.add(priceVo);
				}
			}
			// Like the services list, the price list is never null once a non-null object has been
			// parsed.
			setPriceList(prices);
		}
	}

	/**
	 * validDateInfo is never read from JSON; only this setter gives it a value.
	 */
	public void setValidDateInfo(String validDateInfo) {
		this.validDateInfo = validDateInfo;
	}

	public String getValidDateInfo() {
		return validDateInfo;
	}

	/**
	 * Empty, so init adds no fields here; all JSON parsing for this class sits in the constructor
	 * after the super call.
	 */
	@Override
	protected void init(JSONObject jsonObject) {
	}
	
}
