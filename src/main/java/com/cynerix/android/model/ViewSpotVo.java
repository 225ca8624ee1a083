/*
 * Holds one sightseeing spot for display: id, title, address, city, coordinates, lowest price,
 * image and same-day flags. init fills these from a JSON object, and toString prints a subset of
 * them.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class ViewSpotVo extends BaseVo {
	/**
	 * Fixed serialization id; Java serialization compares it when reading a stored instance back.
	 */
	private static final long serialVersionUID = 3612067502619738992L;
	private int viewSpotId;
	private String title;
	private String address;
	private int productType;
	private String destCity;
	private String departureCity;
	private String cityName;
	private double longitude;
	private double latitude;
	private String lowestPrice;
	private String imageUrl;
	private boolean immediateUse;
	private boolean isNowDay;
	/**
	 * init never sets destCity, departureCity, productType or is_abroad, so they keep their
	 * defaults unless a caller sets them.
	 */
	private int is_abroad;
	
	@Override
	protected void init(JSONObject json) {
			// A null json leaves every field at its default.
			if(json != null){
				setViewSpotId(json.optInt("TPID"));
				// optString returns an empty string for a missing key, so trim() always has a
				// string to act on.
				setAddress(json.optString("Address").trim());
				setTitle(json.optString("Attr_Title").trim());
				setImageUrl(json.optString("Img_Url").trim());
				// optDouble returns NaN for a missing or non-numeric key, so absent coordinates
				// show up as NaN rather than 0.
				setLatitude(json.optDouble("Latitude"));
				setLongitude(json.optDouble("Longitude"));
				// immediateUse and isNowDay both read the same IsNowDay key, so they always hold
				// equal values after init.
				setImmediateUse(json.optBoolean("IsNowDay"));
				setCityName(json.optString("City_Name").trim());
				setLowestPrice(json.optString("Lowest_Price").trim());
				setNowDay(json.optBoolean("IsNowDay"));
			}
	}
	public String getAddress() {
		return address;
	}
	public String getCityName() {
		return cityName;
	}
	public String getDepartureCity() {
		return departureCity;
	}
	public String getDestCity() {
		return destCity;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	
	public int getIs_abroad() {
		return is_abroad;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public String getLowestPrice() {
		return lowestPrice;
	}
	public int getProductType() {
		return productType;
	}
	public String getTitle() {
		return title;
	}
	public int getViewSpotId() {
		return viewSpotId;
	}
	public boolean isImmediateUse() {
		return immediateUse;
	}
	public boolean isNowDay() {
		return isNowDay;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}
	public void setDestCity(String destCity) {
		this.destCity = destCity;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setImmediateUse(boolean immediateUse) {
		this.immediateUse = immediateUse;
	}
	public void setIs_abroad(int is_abroad) {
		this.is_abroad = is_abroad;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}
	public void setNowDay(boolean isNowDay) {
		this.isNowDay = isNowDay;
	}
	public void setProductType(int productType) {
		this.productType = productType;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setViewSpotId(int viewSpotId) {
		this.viewSpotId = viewSpotId;
	}
	/**
	 * Prints only the id, title, address, immediateUse, image, price, city and coordinates; the
	 * other fields are left out.
	 */
	@Override
	public String toString() {
		return "ViewSpotVo [viewSpotId=" + viewSpotId + ", title=" + title
				+ ", address=" + address + ", immediateUse=" + immediateUse
				+ ", imageUrl=" + imageUrl + ", lowestPrice=" + lowestPrice
				+ ", cityName=" + cityName + ", latitude=" + latitude
				+ ", longitude=" + longitude + "]";
	}
	public ViewSpotVo() {
		super(null);
	}
	public ViewSpotVo(JSONObject json) {
		super(json);
	}
	
}
