/*
 * Holds a record made of an integer ID, name, type, activity start and end times, discount form
 * and info, activity info, picture URL, two flag strings, an integer card type, longitude and
 * latitude, introduction, address, phone number, city, country, code and website. Each value has a
 * getter and setter, and the PM-prefixed accessors map to lowercase fields, for example
 * getPMCountry to pmcountry. The init override is empty, so neither constructor fills any field
 * from JSON. All values come from the setters.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class ShopVo extends BaseVo {

    private static final long serialVersionUID = 1169802099518119592L;
    private int pmid;
    private String pmName;
    private String pmType;
    /**
     * The activity times are plain strings; nothing here parses them or checks that the start
     * comes before the end.
     */
    private String activityStartTime;
    private String activityEndTime;
    private String discountForm;
    private String discountInfo;
    private String activityInfo;
    private String picUrl;
    /**
     * isHotBusiness and isDiscount are strings rather than booleans, so a caller has to compare
     * their text to test them.
     */
    private String isHotBusiness;
    private String isDiscount;
    private int cardTyoe;
    /**
     * The coordinates are kept as strings, and nothing here parses them or checks their range.
     */
    private String longitude;
    private String latitude;
    private String pmIntroduce;
    private String pmAddress;
    private String pmPhoneNumber;
    private String pmCity;
    private String pmcountry ;
    private String pmCode ;
    private String website;

    /**
     * Passes null to the base class, so this instance starts with no JSON data.
     */
    public ShopVo() {
        super(null);

    }

    public int getPMID() {
        return pmid;
    }

    public void setPMID(int pMID) {
        pmid = pMID;
    }

    public String getPMName() {
        return pmName;
    }

    public void setPMName(String pMName) {
        pmName = pMName;
    }

    public String getPMType() {
        return pmType;
    }

    public void setPMType(String pMType) {
        pmType = pMType;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getDiscountForm() {
        return discountForm;
    }

    public void setDiscountForm(String discountForm) {
        this.discountForm = discountForm;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getIsHotBusiness() {
        return isHotBusiness;
    }

    public void setIsHotBusiness(String isHotBusiness) {
        this.isHotBusiness = isHotBusiness;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public int getCardTyoe() {
        return cardTyoe;
    }

    public void setCardTyoe(int cardTyoe) {
        this.cardTyoe = cardTyoe;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPMIntroduce() {
        return pmIntroduce;
    }

    public void setPMIntroduce(String pMIntroduce) {
        pmIntroduce = pMIntroduce;
    }

    public String getPMAddress() {
        return pmAddress;
    }

    public void setPMAddress(String pMAddress) {
        pmAddress = pMAddress;
    }

    public String getPMPhoneNumber() {
        return pmPhoneNumber;
    }

    public void setPMPhoneNumber(String pMPhoneNumber) {
        pmPhoneNumber = pMPhoneNumber;
    }

    public String getPMCity() {
        return pmCity;
    }

    public void setPMCity(String pMCity) {
        pmCity = pMCity;
    }

    /**
     * Returns the field pmcountry, whose spelling differs from the accessor's.
     */
    public String getPMCountry() {
        return pmcountry;
    }

    public void setPMCountry(String pMCountry) {
        pmcountry = pMCountry;
    }

    public String getPMCode() {
        return pmCode;
    }

    public void setPMCode(String pMCode) {
        pmCode = pMCode;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * The data goes only to the base constructor, because init below ignores it.
     */
    public ShopVo(JSONObject data) {
        super(data);
    }

    /**
     * The empty body leaves every field at null or 0 whatever JSON was supplied.
     */
    @Override
    protected void init(JSONObject data) {
    }

}
