/*
 * Fills a saved journey's fields from JSON in init: the journey id, departure and destination
 * cities, a departure date range, a budget range with display text, and the travel type. The
 * three-argument constructor runs the JSON step through super first and then stores the user id
 * taken from the UserAgent. The product list and the deleted flag are not read from JSON and keep
 * null and false until their setters run.
 */
package com.cynerix.android.model;

import com.cynerix.android.network.UserAgent;
import com.cynerix.android.util.DateUtils2;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class JourneyDetailVo extends BaseVo {
	
	private static final long serialVersionUID = -4773563133330869014L;

	private String budgetMaxText;
	private int budgetMaxValue;
	private String budgetMinText;
	private int budgetMinValue;
	private CityVo departCity;
	private Date departMaxDate;
	private Date departMinDate;
	private CityVo destCity;
	
	//是否已删除
	private boolean isDeleted=false;
	private int journeyID;
	private List<ProductVo> productList;
	private int travelType;
	private String userID;
	public JourneyDetailVo() {
		super(null);
		
	}
	public JourneyDetailVo(JSONObject json){
		super(json);
	}
	/**
	 * userAgent must be non-null, since getUserId is called on it after the JSON has been applied.
	 */
	public JourneyDetailVo(JSONObject json, UserAgent userAgent) {
		super(json);
		setUserID(userAgent.getUserId());
	}
	public String getBudgetMaxText() {
		return budgetMaxText;
	}
	public int getBudgetMaxValue() {
		return budgetMaxValue;
	}
	public String getBudgetMinText() {
		return budgetMinText;
	}
	public int getBudgetMinValue() {
		return budgetMinValue;
	}
	public CityVo getDepartCity() {
		return departCity;
	}
	public Date getDepartMaxDate() {
		return departMaxDate;
	}
	public Date getDepartMinDate() {
		return departMinDate;
	}
	public CityVo getDestCity() {
		return destCity;
	}
	public int getJourneyID() {
		return journeyID;
	}
	public List<ProductVo> getProductList() {
		return productList;
	}
	public int getTravelType() {
		return travelType;
	}
	public String getUserID() {
		return userID;
	}
	
	@Override
	protected void init(JSONObject json) {
		if(json!=null){
			setJourneyID(json.optInt("Journey_ID"));
			// A missing or non-numeric DepartureID or DestinationID falls back to city id 1
			// instead of 0.
			CityVo departCity =new CityVo(json.optInt("DepartureID",1));
			CityVo destCity =new CityVo(json.optInt("DestinationID",1));
			
			
			
			setDepartCity(departCity);
			setDestCity(destCity);
			// Both dates go through DateUtils2.parseMsDate on the raw string; optString gives an
			// empty string when the key is missing.
			setDepartMinDate(DateUtils2.parseMsDate(json.optString("DepartureMinDate")));
			setDepartMaxDate(DateUtils2.parseMsDate(json.optString("DepartureMaxDate")));
			setBudgetMinValue(json.optInt("BudgetMin"));
			setBudgetMaxValue(json.optInt("BudgetMax"));
			// Integer.MAX_VALUE is shown as the fixed label string instead of a number; any other
			// value is an int with scale 0, so setScale(0, ROUND_UP) changes nothing and 3000
			// becomes "3000", while a missing key gives 0 and "0".
			setBudgetMinText(json.optInt("BudgetMin")==Integer.MAX_VALUE?
					"10000元以上":new BigDecimal(json.optInt("BudgetMin")).setScale(0, BigDecimal.ROUND_UP).toString());
			setBudgetMaxText(json.optInt("BudgetMax")==Integer.MAX_VALUE?
					"10000元以上":new BigDecimal(json.optInt("BudgetMax")).setScale(0, BigDecimal.ROUND_UP).toString());
			setTravelType(json.optInt("TravelType"));
			
		}
	}
	public boolean isDeleted() {
		return isDeleted;
	}
	public void setBudgetMaxText(String budgetMaxText) {
		this.budgetMaxText = budgetMaxText;
	}
	public void setBudgetMaxValue(int budgetMaxValue) {
		this.budgetMaxValue = budgetMaxValue;
	}
	public void setBudgetMinText(String budgetMinText) {
		this.budgetMinText = budgetMinText;
	}
	public void setBudgetMinValue(int budgetMinValue) {
		this.budgetMinValue = budgetMinValue;
	}
	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
	public void setDepartCity(CityVo departCity) {
		this.departCity = departCity;
	}
	public void setDepartMaxDate(Date departMaxDate) {
		this.departMaxDate = departMaxDate;
	}
	public void setDepartMinDate(Date departMinDate) {
		this.departMinDate = departMinDate;
	}
	public void setDestCity(CityVo destCity) {
		this.destCity = destCity;
	}
	public void setJourneyID(int journeyID) {
		this.journeyID = journeyID;
	}
	public void setProductList(List<ProductVo> productList) {
		this.productList = productList;
	}
	public void setTravelType(int travelType) {
		this.travelType = travelType;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
}
