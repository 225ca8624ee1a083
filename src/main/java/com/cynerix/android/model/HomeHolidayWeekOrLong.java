/*
 * Holds one holiday product entry as Serializable state: channel and space identifiers, departure
 * and city data, product names and types, prices, picture URLs, labels and a list of ViaCity
 * stops. Each getter and setter reads or writes one field directly with no validation or
 * conversion. Unset ints therefore read as 0, and unset Strings and the list read as null.
 * HomeHolidayWLAndTitle groups a list of these objects under a title.
 */
package com.cynerix.android.model;

import java.io.Serializable;
import java.util.List;

public class HomeHolidayWeekOrLong implements Serializable{
	/**
	 * Serialization checks this number against the one in a stream, so changing it breaks reading
	 * of previously serialized instances. It applies only to this class, so sharing the number
	 * with HomeHolidayWLAndTitle does not tie the two together.
	 */
	private static final long serialVersionUID = -5616978033684109198L;

	/**
	 * Departure data appears twice, as beginCityId/beginCityName and as
	 * DepartureCity/DepartureName; setting one pair leaves the other unchanged.
	 */
	private int beginCityId;
	private String beginCityName;
	private String ChannelGUID;
	private String ChannelName;
	private int CityID;
	private String CityName;
	private String CreateDate;
	private int Creater;
	private String dateLabel;
	private int DepartureCity;
	private int DepartureIntervals;
	private String DepartureName;
	private String ERPProductID;
	private String ERPProductName;
	private String ERPProductSubName;
	private int favorableID;
	private String featuresLabel;
	private int ID;
	/**
	 * interFlag and InternalFlag are separate fields with separate accessors, so setting one never
	 * changes the other.
	 */
	private int interFlag;
	private int InternalFlag;
	private String Introduce;
	/**
	 * Online state is held as a String rather than a boolean, so callers compare text and must
	 * guard against null.
	 */
	private String IsOnLine;
	private int JourneyDays;
	/**
	 * labelList, featuresLabel and dateLabel are each a single String; this class does no
	 * splitting.
	 */
	private String labelList;
	private String LastModifiedDate;
	private String Lastmodifer;
	/**
	 * Prices are whole ints and this class applies no scale or currency to them.
	 */
	private int MultipleShopPrice;
	private int OnLinePayPrice;
	/**
	 * The three picture URLs are independent, and getPicURL does not fall back to PicBigURL or
	 * PicSmallURL when its own field is null.
	 */
	private String PicBigURL;
	private String PicSmallURL;
	private String PicURL;
	private String PreviewURL;
	private int productCornerMarkId;
	/**
	 * This field has package access, unlike the others, so classes in this package can read or
	 * replace it without the accessors. Serializing this object also serializes the list, so the
	 * list implementation and every ViaCity element must be serializable, or writeObject throws
	 * NotSerializableException.
	 */
	List<ViaCity> ViaCityList;
	private String ProductName;
	private String ProductOriginalType;
	/**
	 * ProductSubType is a String here while ProductType is an int, so the two need different
	 * comparisons.
	 */
	private String ProductSubType;
	private int ProductType;
	private String ProductTypeName;
	/**
	 * productUrl and productUrlAndroid are stored separately, and neither getter falls back to the
	 * other when its own field is null.
	 */
	private String productUrl;
	private String productUrlAndroid;
	/**
	 * Stored only; nothing in this class sorts by it.
	 */
	private int SortNumber;
	private String SpaceGUID;
	private String SpaceName;
	private int startLevel;
	
	public int getBeginCityId() {
		return beginCityId;
	}
	public String getBeginCityName() {
		return beginCityName;
	}
	public String getChannelGUID() {
		return ChannelGUID;
	}
	public String getChannelName() {
		return ChannelName;
	}
	public int getCityID() {
		return CityID;
	}
	public String getCityName() {
		return CityName;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public int getCreater() {
		return Creater;
	}
	public String getDateLabel() {
		return dateLabel;
	}
	public int getDepartureCity() {
		return DepartureCity;
	}
	
	public int getDepartureIntervals() {
		return DepartureIntervals;
	}
	public String getDepartureName() {
		return DepartureName;
	}
	public String getERPProductID() {
		return ERPProductID;
	}
	public String getERPProductName() {
		return ERPProductName;
	}
	public String getERPProductSubName() {
		return ERPProductSubName;
	}
	public int getFavorableID() {
		return this.favorableID;
	}
	public String getFeaturesLabel() {
		return featuresLabel;
	}
	public int getID() {
		return ID;
	}
	public int getInterFlag() {
		return interFlag;
	}
	public int getInternalFlag() {
		return InternalFlag;
	}
	public String getIntroduce() {
		return Introduce;
	}
	public String getIsOnLine() {
		return IsOnLine;
	}
	public int getJourneyDays() {
		return JourneyDays;
	}
	public String getLabelList() {
		return labelList;
	}
	public String getLastModifiedDate() {
		return LastModifiedDate;
	}
	public String getLastmodifer() {
		return Lastmodifer;
	}
	public int getMultipleShopPrice() {
		return MultipleShopPrice;
	}
	public int getOnLinePayPrice() {
		return OnLinePayPrice;
	}
	public String getPicBigURL() {
		return PicBigURL;
	}
	public String getPicSmallURL() {
		return PicSmallURL;
	}
		
	public String getPicURL() {
		return PicURL;
	}
	public String getPreviewURL() {
		return PreviewURL;
	}
	public int getProductCornerMarkId() {
		return productCornerMarkId;
	}
	public String getProductName() {
		return ProductName;
	}
	public String getProductOriginalType() {
		return ProductOriginalType;
	}
	
	public String getProductSubType() {
		return ProductSubType;
	}
	public int getProductType() {
		return ProductType;
	}
	public String getProductTypeName() {
		return ProductTypeName;
	}
	public String getProductUrl() {
		return productUrl;
	}
	
	public String getProductUrlAndroid() {
		return productUrlAndroid;
	}
	public int getSortNumber() {
		return SortNumber;
	}
	public String getSpaceGUID() {
		return SpaceGUID;
	}
	public String getSpaceName() {
		return SpaceName;
	}
	
	public int getStartLevel() {
		return startLevel;
	}
	
	/**
	 * Returns the stored list itself, so adding or removing elements through the result changes
	 * this object; it returns null when the list was never set.
	 */
	public List<ViaCity> getViaCityList() {
		return ViaCityList;
	}
	public void setBeginCityId(int beginCityId) {
		this.beginCityId = beginCityId;
	}
	public void setBeginCityName(String beginCityName) {
		this.beginCityName = beginCityName;
	}
	
	public void setChannelGUID(String channelGUID) {
		ChannelGUID = channelGUID;
	}
	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}
	public void setCityID(int cityID) {
		CityID = cityID;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public void setCreater(int creater) {
		Creater = creater;
	}
	public void setDateLabel(String dateLabel) {
		this.dateLabel = dateLabel;
	}
	
	public void setDepartureCity(int departureCity) {
		DepartureCity = departureCity;
	}
		
	public void setDepartureIntervals(int departureIntervals) {
		DepartureIntervals = departureIntervals;
	}
	public void setDepartureName(String departureName) {
		DepartureName = departureName;
	}
	public void setERPProductID(String erpProductID) {
		ERPProductID = erpProductID;
	}
	public void setERPProductName(String erpProductName) {
		ERPProductName = erpProductName;
	}
	public void setERPProductSubName(String erpProductSubName) {
		ERPProductSubName = erpProductSubName;
	}
	public void setFavorableID(int favorableID) {
		this.favorableID = favorableID;
	}
	public void setFeaturesLabel(String featuresLabel) {
		this.featuresLabel = featuresLabel;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setInterFlag(int interFlag) {
		this.interFlag = interFlag;
	}
	public void setInternalFlag(int internalFlag) {
		InternalFlag = internalFlag;
	}
	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}
	public void setIsOnLine(String isOnLine) {
		IsOnLine = isOnLine;
	}
	public void setJourneyDays(int journeyDays) {
		JourneyDays = journeyDays;
	}
	public void setLabelList(String labelList) {
		this.labelList = labelList;
	}
	public void setLastModifiedDate(String lastModifiedDate) {
		LastModifiedDate = lastModifiedDate;
	}
	public void setLastmodifer(String lastmodifer) {
		Lastmodifer = lastmodifer;
	}
	public void setMultipleShopPrice(int multipleShopPrice) {
		MultipleShopPrice = multipleShopPrice;
	}
	public void setOnLinePayPrice(int onLinePayPrice) {
		OnLinePayPrice = onLinePayPrice;
	}
	public void setPicBigURL(String picBigURL) {
		PicBigURL = picBigURL;
	}
	public void setPicSmallURL(String picSmallURL) {
		PicSmallURL = picSmallURL;
	}
	
	public void setPicURL(String picURL) {
		PicURL = picURL;
	}
	public void setPreviewURL(String previewURL) {
		PreviewURL = previewURL;
	}
	public void setProductCornerMarkId(int productCornerMarkId) {
		this.productCornerMarkId = productCornerMarkId;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public void setProductOriginalType(String productOriginalType) {
		ProductOriginalType = productOriginalType;
	}
	public void setProductSubType(String productSubType) {
		ProductSubType = productSubType;
	}
	public void setProductType(int productType) {
		ProductType = productType;
	}
	public void setProductTypeName(String productTypeName) {
		ProductTypeName = productTypeName;
	}
	
	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}
	public void setProductUrlAndroid(String productUrlAndroid) {
		this.productUrlAndroid = productUrlAndroid;
	}
	public void setSortNumber(int sortNumber) {
		SortNumber = sortNumber;
	}
	public void setSpaceGUID(String spaceGUID) {
		SpaceGUID = spaceGUID;
	}
	public void setSpaceName(String spaceName) {
		SpaceName = spaceName;
	}
	
	
	public void setStartLevel(int startLevel) {
		this.startLevel = startLevel;
	}
	/**
	 * Stores the caller's list reference without copying it, so later changes to that list are
	 * visible here.
	 */
	public void setViaCityList(List<ViaCity> viaCityList) {
		ViaCityList = viaCityList;
	}
	
	
}
