/*
 * Holds one recommended tour product read from a JSON object: ids, city and departure names,
 * picture URLs, two prices, product type codes and an online flag. init maps each response key to
 * its field. The JSON constructor only passes the object to BaseVo, and the no-argument
 * constructor passes null. The fields are package-private, so classes in the same package can read
 * or change them without the accessors.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class TourRecommentGood extends BaseVo{

	private static final long serialVersionUID = -916601393266290801L;
	int intCityID ;
	int intDepartureCity ;
	int intERPProductID ;
	int intID ;
	int intInternalFlag ;
	/**
	 * Both prices are whole numbers, and after init each holds -1 when the response left it out.
	 */
	int intMultipleShopPrice ;
	int intOnLinePayPrice ;
	int intProductOriginalType ;
	int intProductSubType ;
	int intProductType ;
	String strCityName ;
	String strDepartureName ;
	String strPicBigURL; 
	String strPicSmallURL ;
	String strPicURL ;
	String strProductName ;
	String strProductTypeName;
	String strSubhead ;
	boolean blnIsOnLine ;
	
	/**
	 * Passes null to BaseVo; with no object every int stays 0, every string null and the flag
	 * false.
	 */
	public TourRecommentGood(){
		super((JSONObject)null);
	}
	
	public int getIntCityID() {
		return intCityID;
	}

	public int getIntDepartureCity() {
		return intDepartureCity;
	}

	public int getIntERPProductID() {
		return intERPProductID;
	}

	public int getIntID() {
		return intID;
	}

	public int getIntInternalFlag() {
		return intInternalFlag;
	}

	public int getIntMultipleShopPrice() {
		return intMultipleShopPrice;
	}

	public int getIntOnLinePayPrice() {
		return intOnLinePayPrice;
	}

	public int getIntProductOriginalType() {
		return intProductOriginalType;
	}

	public int getIntProductSubType() {
		return intProductSubType;
	}

	public int getIntProductType() {
		return intProductType;
	}

	public String getStrCityName() {
		return strCityName;
	}

	public String getStrDepartureName() {
		return strDepartureName;
	}

	public String getStrPicBigURL() {
		return strPicBigURL;
	}

	public String getStrPicSmallURL() {
		return strPicSmallURL;
	}

	public String getStrPicURL() {
		return strPicURL;
	}

	public String getStrProductName() {
		return strProductName;
	}

	public String getStrProductTypeName() {
		return strProductTypeName;
	}

	public String getStrSubhead() {
		return strSubhead;
	}

	public boolean isBlnIsOnLine() {
		return blnIsOnLine;
	}


	public void setBlnIsOnLine(boolean blnIsOnLine) {
		this.blnIsOnLine = blnIsOnLine;
	}


	public void setIntCityID(int intCityID) {
		this.intCityID = intCityID;
	}

	public void setIntDepartureCity(int intDepartureCity) {
		this.intDepartureCity = intDepartureCity;
	}

	public void setIntERPProductID(int intERPProductID) {
		this.intERPProductID = intERPProductID;
	}

	public void setIntID(int intID) {
		this.intID = intID;
	}

	public void setIntInternalFlag(int intInternalFlag) {
		this.intInternalFlag = intInternalFlag;
	}

	public void setIntMultipleShopPrice(int intMultipleShopPrice) {
		this.intMultipleShopPrice = intMultipleShopPrice;
	}


	public void setIntOnLinePayPrice(int intOnLinePayPrice) {
		this.intOnLinePayPrice = intOnLinePayPrice;
	}


	public void setIntProductOriginalType(int intProductOriginalType) {
		this.intProductOriginalType = intProductOriginalType;
	}


	public void setIntProductSubType(int intProductSubType) {
		this.intProductSubType = intProductSubType;
	}


	public void setIntProductType(int intProductType) {
		this.intProductType = intProductType;
	}


	public void setStrCityName(String strCityName) {
		this.strCityName = strCityName;
	}


	public void setStrDepartureName(String strDepartureName) {
		this.strDepartureName = strDepartureName;
	}


	public void setStrPicBigURL(String strPicBigURL) {
		this.strPicBigURL = strPicBigURL;
	}


	public void setStrPicSmallURL(String strPicSmallURL) {
		this.strPicSmallURL = strPicSmallURL;
	}


	public void setStrPicURL(String strPicURL) {
		this.strPicURL = strPicURL;
	}


	public void setStrProductName(String strProductName) {
		this.strProductName = strProductName;
	}


	public void setStrProductTypeName(String strProductTypeName) {
		this.strProductTypeName = strProductTypeName;
	}


	public void setStrSubhead(String strSubhead) {
		this.strSubhead = strSubhead;
	}

	/**
	 * 普通构造函数，使用JSONObject完成初始化
	 * 
	 * @param jsonObject
	 */
	public TourRecommentGood(JSONObject jsonObject) {
		super(jsonObject);
	}

	@Override
	protected void init(JSONObject jsonObject) {
		// A null object sets nothing and leaves every field at its Java default.
		if(jsonObject != null){
			// Missing numeric keys fall back to -1 for city, departure city, product type,
			// subtype, original type, internal flag and both prices. ERPProductID and ID fall back
			// to 0, so whether -1 or 0 means absent depends on the field.
			setIntCityID(jsonObject.optInt("CityID", -1));
			// optString gives empty text, not null, for a missing name or URL key, so these
			// strings are null only while init has not read an object.
			setStrCityName(jsonObject.optString("CityName"));
			setIntDepartureCity(jsonObject.optInt("DepartureCity", -1));
			setStrDepartureName(jsonObject.optString("DepartureName"));
			setIntERPProductID(jsonObject.optInt("ERPProductID"));
			setIntID(jsonObject.optInt("ID"));
			// A missing IsOnLine key leaves the flag false, the given default.
			setBlnIsOnLine(jsonObject.optBoolean("IsOnLine", false));
			setStrPicBigURL(jsonObject.optString("PicBigURL"));
			setStrPicSmallURL(jsonObject.optString("PicSmallURL"));
			setStrPicURL(jsonObject.optString("PicURL"));
			setIntProductType(jsonObject.optInt("ProductType", -1));
			setStrProductTypeName(jsonObject.optString("ProductTypeName"));
			setIntMultipleShopPrice(jsonObject.optInt("MultipleShopPrice", -1));
			setStrProductName(jsonObject.optString("ProductName"));
			setStrSubhead(jsonObject.optString("Subhead"));
			setIntOnLinePayPrice(jsonObject.optInt("OnLinePayPrice", -1));
			setIntProductSubType(jsonObject.optInt("ProductSubType", -1));
			setIntProductOriginalType(jsonObject.optInt("ProductOriginalType", -1));
			setIntInternalFlag(jsonObject.optInt("InternalFlag", -1));
		}
	}
	

}
