/*
 * Turns one JSON object into a flat banner record with product names, two prices, flags, a
 * picture, links, a star level, a quota and a list of LabelView tags. The constructor does all the
 * parsing in one pass. A key that is absent or JSON null becomes an empty string or 0. A value of
 * the wrong type, or a label entry that is not an object, makes the JSON call throw, so no
 * instance is built. The getters and setters only read and replace the parsed fields afterwards.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.homeTimeAttack.LabelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistinctBannerVo {

    private String productSubName;
    private String productName;
    private int bigprice;
    private int interFlag;
    private int beginCityId;
    /**
     * Filled from the JSON key "samllprice", spelled that way. A payload that sends "smallprice"
     * leaves this field at 0.
     */
    private int smallprice;
    private String picurl;
    private String androidUrl;
    private String productUrl;
    private int id;
    private int productType;
    /**
     * Starts as an empty list, so getLabelViews is not null unless setLabelViews is given null.
     */
    private List<LabelView> labelViews = new ArrayList<>();
    private int starLevel;
    private int spareQuota;
    /**
     * The constructor never reads this field or openTime. Both stay 0 until their setters are
     * called.
     */
    private long discountEndTime;
    private long openTime;

    /**
     * Every field uses the same pattern: isNull is true both for a missing key and for JSON null,
     * and either case gives "" or 0. getInt still throws JSONException for a non-numeric string,
     * and that exception escapes the constructor.
     */
    public DistinctBannerVo(JSONObject json) throws JSONException {
        this.productSubName = json.isNull("productSubName") ? "" : json.getString
                ("productSubName");
        this.productName = json.isNull("productName") ? "" : json.getString("productName");
        this.bigprice = json.isNull("bigprice") ? 0 : json.getInt("bigprice");
        this.interFlag = json.isNull("interFlag") ? 0 : json.getInt("interFlag");
        this.beginCityId = json.isNull("beginCityId") ? 0 : json.getInt("beginCityId");
        // The key must stay "samllprice" to match the payload this parser expects.
        this.smallprice = json.isNull("samllprice") ? 0 : json.getInt("samllprice");
        this.picurl = json.isNull("picurl") ? "" : json.getString("picurl");
        this.androidUrl = json.isNull("androidUrl") ? "" : json.getString("androidUrl");
        this.productUrl = json.isNull("productUrl") ? "" : json.getString("productUrl");
        this.productType = json.isNull("productType") ? 0 : json.getInt("productType");
        this.starLevel = json.isNull("starLevel") ? 0 : json.getInt("starLevel");
        this.id = json.isNull("id") ? 0 : json.getInt("id");
        // A missing or null "labelViews" becomes an empty array, so the loop below runs zero times
        // and the list stays empty.
        JSONArray labelViews = json.isNull("labelViews") ? new JSONArray() : json.getJSONArray
                ("labelViews");
        for (int i = 0; i < labelViews.length(); i++) {
            // getJSONObject throws if an element is not an object, and that aborts the whole
            // banner rather than skipping the one label.
            JSONObject view = labelViews.getJSONObject(i);
            LabelView labelView = new LabelView(view);
            labelView.setLabelID(labelView.getLabelID());
            labelView.setLabelName(labelView.getLabelName());
            labelView.setLabelType(labelView.getLabelType());
            // Labels are appended in array order, after the ones already in the list. That list is
            // empty at construction, so the order matches the payload.
            this.labelViews.add(labelView);
        }
        this.spareQuota = json.isNull("spareQuota") ? 0 : json.getInt("spareQuota");
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public int getBeginCityId() {
        return beginCityId;
    }

    public int getBigprice() {
        return bigprice;
    }

    public long getDiscountEndTime() {
        return discountEndTime;
    }

    public int getId() {
        return id;
    }

    public int getInterFlag() {
        return interFlag;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds to it or removes from it changes
     * this banner.
     */
    public List<LabelView> getLabelViews() {
        return labelViews;
    }

    public long getOpenTime() {
        return openTime;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSubName() {
        return productSubName;
    }

    public int getProductType() {
        return productType;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public int getSmallprice() {
        return smallprice;
    }

    public int getSpareQuota() {
        return spareQuota;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setBeginCityId(int beginCityId) {
        this.beginCityId = beginCityId;
    }

    public void setBigprice(int bigprice) {
        this.bigprice = bigprice;
    }

    public void setDiscountEndTime(long discountEndTime) {
        this.discountEndTime = discountEndTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterFlag(int interFlag) {
        this.interFlag = interFlag;
    }

    /**
     * Replaces the list reference itself. Later getLabelViews calls return the caller's list.
     */
    public void setLabelViews(List<LabelView> labelViews) {
        this.labelViews = labelViews;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSubName(String productSubName) {
        this.productSubName = productSubName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setSmallprice(int smallprice) {
        this.smallprice = smallprice;
    }

    public void setSpareQuota(int spareQuota) {
        this.spareQuota = spareQuota;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }
}
