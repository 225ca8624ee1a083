/*
 * Holds one product card read by hand from a JSON object with capitalised keys: links,
 * descriptions, image, a label list, and integer price, satisfaction and travel count. Every key
 * is read with a get method, so each one is required. The first missing or mistyped key throws
 * JSONException out of init, and fields assigned earlier keep their values.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//首页美图item
public class PhotoFlewItemVo extends BaseVo {
    private String androidUrl;
    private String attractionDesc;
    private String hotelDesc;
    private String markName;
    private String mealDesc;
    private String productImage;
    private List<String> productLabels;
    /**
     * Kept as an int, so a fractional price is truncated by getInt; for example, 199.9 becomes
     * 199.
     */
    private int productPrice;
    private String productTitle;
    private int satisfaction;
    private String trafficDesc;
    private int travelNumber;
    private String wapUrl;

    public PhotoFlewItemVo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAttractionDesc() {
        return attractionDesc;
    }

    public String getHotelDesc() {
        return hotelDesc;
    }

    public String getMarkName() {
        return markName;
    }

    public String getMealDesc() {
        return mealDesc;
    }

    public String getProductImage() {
        return productImage;
    }

    public List<String> getProductLabels() {
        return productLabels;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public String getTrafficDesc() {
        return trafficDesc;
    }

    public int getTravelNumber() {
        return travelNumber;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    @Override
    protected void init(JSONObject jo) throws JSONException {

        // AndroidUrl and WapUrl are read first, so a response missing either one leaves every
        // other field unset.
        setAndroidUrl(jo.getString("AndroidUrl"));
        setWapUrl(jo.getString("WapUrl"));
        // AttractionDesc, HotelDesc, MarkName and MealDesc are each looked up twice when present.
        setAttractionDesc(jo.getString("AttractionDesc") == null ? "" : jo.getString("AttractionDesc"));
        setHotelDesc(jo.getString("HotelDesc") == null ? "" : jo.getString("HotelDesc"));
        setMarkName(jo.getString("MarkName") == null ? "" : jo.getString("MarkName"));
        setMealDesc(jo.getString("MealDesc") == null ? "" : jo.getString("MealDesc"));
        setProductImage(jo.getString("ProductImage"));


        // ProductLabels must be present and must be an array, or getJSONArray throws.
        JSONArray jsonArray = jo.getJSONArray("ProductLabels");
        // Assigned directly rather than through setProductLabels. A new list is made on each init,
        // so an empty array yields an empty list rather than null.
        productLabels = new ArrayList<String>();
        for (int i = 0; i < jsonArray.length(); i++) {

            // Labels keep their array order. getString throws for a null element.
            productLabels.add(jsonArray.getString(i));
        }
        // getInt accepts a number or numeric text and truncates toward zero; for example, 99.5
        // becomes 99.
        setProductPrice(jo.getInt("ProductPrice"));
        setProductTitle(jo.getString("ProductTitle") == null ? "" : jo.getString("ProductTitle"));
        // Satisfaction is a required integer read the same way as the price.
        setSatisfaction(jo.getInt("Satisfaction"));
        setTrafficDesc(jo.getString("TrafficDesc") == null ? "" : jo.getString("TrafficDesc"));
        // TravelNumber is read last, so a missing one still leaves every field above set.
        setTravelNumber(jo.getInt("TravelNumber"));

    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setAttractionDesc(String attractionDesc) {
        this.attractionDesc = attractionDesc;
    }

    public void setHotelDesc(String hotelDesc) {
        this.hotelDesc = hotelDesc;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void setMealDesc(String mealDesc) {
        this.mealDesc = mealDesc;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductLabels(List<String> productLabels) {
        this.productLabels = productLabels;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setTrafficDesc(String trafficDesc) {
        this.trafficDesc = trafficDesc;
    }

    public void setTravelNumber(int travelNumber) {
        this.travelNumber = travelNumber;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }


}
