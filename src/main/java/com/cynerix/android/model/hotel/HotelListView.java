/*
 * Holds one row of a hotel list: ids and names, location, contact, category, picture link, lowest
 * price, two scores, distance, a validity flag and star rating. It is a plain holder filled only
 * through setters, and the getters return the fields unchanged. Numeric fields are primitives that
 * read 0 or 0.0 when unset, while Status is boxed and the strings are null when unset.
 */
package com.cynerix.android.model.hotel;

/**
 * @ClassName: HotelListView
 * @Description: 同城 酒店  显示列表   实体类
 *
 */
public class HotelListView
{
    private String HotelId;
    private String HotelName;
    private String CityName;
    private String Address;
    /**
     * Coordinates default to 0.0 when unset, which is also a valid point, so an unset location
     * cannot be detected from these fields alone.
     */
    private double Longitude;
    private double Latitude;
    private String DistrictName;
    private String PoiName;
    private String BusinessZoneName;
    private String Phone;
    private int Category;
    private String CategoryText;
    private String HotelPic;
    /**
     * LowPrice is a whole int; any fraction in a source price has to be dropped or rounded before
     * setLowPrice.
     */
    private int LowPrice;
    /**
     * Scores are primitive doubles here, unlike the boxed Double scores of HotelDetailRoomVo, so
     * an unset score reads as 0.0 rather than null and cannot be told apart from a real 0.0.
     */
    private double ElongScore;
    private double CynerixScore;
    /**
     * Distance is stored as given; nothing here computes it from Latitude and Longitude or states
     * its unit.
     */
    private double Distance;
    //是否有效
    private Boolean Status;
    private int StarRate;
    private String StarRateText;

    public String getAddress() {
        return Address;
    }

    public double getCynerixScore() {
        return CynerixScore;
    }

    public String getBusinessZoneName() {
        return BusinessZoneName;
    }

    public int getCategory() {
        return Category;
    }

    public String getCategoryText() {
        return CategoryText;
    }

    public String getCityName() {
        return CityName;
    }

    public double getDistance() {
        return Distance;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public double getElongScore() {
        return ElongScore;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public String getHotelPic() {
        return HotelPic;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public int getLowPrice() {
        return LowPrice;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPoiName() {
        return PoiName;
    }

    public int getStarRate() {
        return StarRate;
    }

    public String getStarRateText() {
        return StarRateText;
    }

    public Boolean getStatus() {
        return Status;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCynerixScore(double cynerixScore) {
        CynerixScore = cynerixScore;
    }

    public void setBusinessZoneName(String businessZoneName) {
        BusinessZoneName = businessZoneName;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public void setCategoryText(String categoryText) {
        CategoryText = categoryText;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public void setElongScore(double elongScore) {
        ElongScore = elongScore;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setHotelPic(String hotelPic) {
        HotelPic = hotelPic;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setLowPrice(int lowPrice) {
        LowPrice = lowPrice;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPoiName(String poiName) {
        PoiName = poiName;
    }


    public void setStarRate(int starRate) {
        StarRate = starRate;
    }

    public void setStarRateText(String starRateText) {
        StarRateText = starRateText;
    }

    public void setStatus(Boolean status) {
        Status = status;
    }

}
