package com.cynerix.android.model.hotel;

/**
 * 查询是否有推荐酒店
 */
public class RecommendParamVo {
    // 开始时间
    private String ArrivalDate;
    // 城市编码
    private String CityId;
    // 结束时间
    private String DepartureDate;
    // 点击选中酒店编码
    private String HotelId;
    // 纬度
    private double Latitude;
    // 经度
    private double Longitude;

    /**
     * @return the arrivalDate
     */
    public String getArrivalDate() {
        // Dates are plain Strings with no format check or ordering check against DepartureDate.
        return ArrivalDate;
    }

    /**
     * @return the cityId
     */
    public String getCityId() {
        // Null until set; nothing here requires it to be filled before sending.
        return CityId;
    }

    /**
     * @return the departureDate
     */
    public String getDepartureDate() {
        return DepartureDate;
    }

    /**
     * @return the hotelId
     */
    public String getHotelId() {
        return HotelId;
    }

    /**
     * @return the latitude
     */
    public double getLatitude() {
        // Defaults to 0.0, which is itself a valid coordinate, so an unset position cannot be
        // detected from the value alone.
        return Latitude;
    }

    /**
     * @return the longitude
     */
    public double getLongitude() {
        return Longitude;
    }

    /**
     * @param arrivalDate
     *            the arrivalDate to set
     */
    public void setArrivalDate(String arrivalDate) {
        ArrivalDate = arrivalDate;
    }

    /**
     * @param cityId
     *            the cityId to set
     */
    public void setCityId(String cityId) {
        CityId = cityId;
    }

    /**
     * @param departureDate
     *            the departureDate to set
     */
    public void setDepartureDate(String departureDate) {
        // Stored as given; a departure before arrival is not rejected here.
        DepartureDate = departureDate;
    }

    /**
     * @param hotelId
     *            the hotelId to set
     */
    public void setHotelId(String hotelId) {
        // Null when no hotel is selected; no check is made.
        HotelId = hotelId;
    }

    /**
     * @param latitude
     *            the latitude to set
     */
    public void setLatitude(double latitude) {
        // Any double is accepted; no range check to -90..90 is done.
        Latitude = latitude;
    }

    /**
     * @param longitude
     *            the longitude to set
     */
    public void setLongitude(double longitude) {
        // Any double is accepted; no range check to -180..180 is done.
        Longitude = longitude;
    }

}
