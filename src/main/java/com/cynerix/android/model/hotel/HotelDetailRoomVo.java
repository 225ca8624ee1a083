/*
 * Stores the full description of one hotel: address, contact, arrival and departure times,
 * policies, amenity texts, scores, coordinates, star rating, and lists of credit cards,
 * facilities, images, rooms and themes. It is a plain holder with one getter and one setter per
 * field and no constructor logic. Every field therefore stays null, or 0 for the two int fields,
 * until a setter is called. Facility and theme lists share the ItemView element type, images use
 * this package's ImageView rather than an Android view, and rooms use RoomView.
 */
package com.cynerix.android.model.hotel;

import java.util.List;

/**
 * @Description:   酒店的 具体信息
 */
public class HotelDetailRoomVo {

    private String Address;
    private String AirportPickUpService;
    /**
     * Boxed Double, so it can be null; unboxing a null score into a double throws
     * NullPointerException, unlike HotelListView, where scores are primitive doubles defaulting to
     * 0.0.
     */
    private Double CynerixScore;
    /**
     * Arrival and departure times are kept as strings exactly as supplied; no parsing or format
     * check happens here.
     */
    private String ArrivalTime;
    private String BookingPolicy;
    private String BusinessZoneName;
    /**
     * Category is an int code paired with CategoryText; nothing here keeps the two in step, so
     * setting one leaves the other unchanged.
     */
    private int Category;
    private String CategoryText;
    private String CityId;
    private String CityName;
    private String ConferenceAmenityDesc;
    private String DepartureTime;
    private String Description;
    private String DiningAmenityDesc;
    private String DistrictName;
    /**
     * The same null rule as CynerixScore applies to this score.
     */
    private Double ElongScore;
    /**
     * EstablishmentDate and RenovationDate are strings, so sorting or comparing them works only as
     * text.
     */
    private String EstablishmentDate;
    private String Feature;
    private String GeneralAmenityDesc;
    /**
     * HotelId is a String, while HotelDetailVo keeps it as an int; code moving ids between them
     * must convert and handle non-numeric text.
     */
    private String HotelId;
    private String HotelName;
    private String Introduction;
    /**
     * Latitude and Longitude are boxed and may each be null on its own; check both before using
     * them as numbers, since unboxing null throws NullPointerException.
     */
    private Double Latitude;
    private Double Longitude;
    private String Phone;
    private String PostalCode;
    private String RecreationAmenityDesc;
    private String RenovationDate;
    private String RoomAmenityDesc;
    /**
     * StarRate is a primitive int and reads 0 when never set, which cannot be told apart from an
     * explicit 0.
     */
    private int StarRate;
    private String StarRateText;
    private String Surrounding;
    private String Traffic;
    /**
     * Every list field is null until set, not empty, so loops over any of them need a null check
     * first.
     */
    private List<String> CreditCardList;
    private List<ItemView> GeneralFacilityList;
    private List<ItemView> HotelFacilityList;
    /**
     * The element type is this package's ImageView, a data holder with image URL, cover flag and
     * type, not an Android widget.
     */
    private List<ImageView> HotelImgList;
    private List<ItemView> RecreationFacilityList;
    private List<RoomView> RoomList;
    private List<ItemView> ServiceFacilityList;
    private List<ItemView> ThemeList;

    /**
     * Strings returned here may be null when the field was never set; unlike the JSON-parsing
     * classes of the sale model, none default to empty.
     */
    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAirportPickUpService() {
        return AirportPickUpService;
    }

    public void setAirportPickUpService(String AirportPickUpService) {
        this.AirportPickUpService = AirportPickUpService;
    }

    /**
     * The getter and setter pass the boxed value through unchanged, so null survives a round trip.
     */
    public Double getCynerixScore() {
        return CynerixScore;
    }

    public void setCynerixScore(Double CynerixScore) {
        this.CynerixScore = CynerixScore;
    }

    public String getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(String ArrivalTime) {
        this.ArrivalTime = ArrivalTime;
    }

    /**
     * BookingPolicy and the amenity description fields are free text stored unchanged.
     */
    public String getBookingPolicy() {
        return BookingPolicy;
    }

    public void setBookingPolicy(String BookingPolicy) {
        this.BookingPolicy = BookingPolicy;
    }

    public String getBusinessZoneName() {
        return BusinessZoneName;
    }

    public void setBusinessZoneName(String BusinessZoneName) {
        this.BusinessZoneName = BusinessZoneName;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int Category) {
        this.Category = Category;
    }

    public String getCategoryText() {
        return CategoryText;
    }

    public void setCategoryText(String CategoryText) {
        this.CategoryText = CategoryText;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getConferenceAmenityDesc() {
        return ConferenceAmenityDesc;
    }

    public void setConferenceAmenityDesc(String ConferenceAmenityDesc) {
        this.ConferenceAmenityDesc = ConferenceAmenityDesc;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String DepartureTime) {
        this.DepartureTime = DepartureTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getDiningAmenityDesc() {
        return DiningAmenityDesc;
    }

    public void setDiningAmenityDesc(String DiningAmenityDesc) {
        this.DiningAmenityDesc = DiningAmenityDesc;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public Double getElongScore() {
        return ElongScore;
    }

    public void setElongScore(Double ElongScore) {
        this.ElongScore = ElongScore;
    }

    public String getEstablishmentDate() {
        return EstablishmentDate;
    }

    public void setEstablishmentDate(String EstablishmentDate) {
        this.EstablishmentDate = EstablishmentDate;
    }

    public String getFeature() {
        return Feature;
    }

    public void setFeature(String Feature) {
        this.Feature = Feature;
    }

    public String getGeneralAmenityDesc() {
        return GeneralAmenityDesc;
    }

    public void setGeneralAmenityDesc(String GeneralAmenityDesc) {
        this.GeneralAmenityDesc = GeneralAmenityDesc;
    }

    public String getHotelId() {
        return HotelId;
    }

    public void setHotelId(String HotelId) {
        this.HotelId = HotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String HotelName) {
        this.HotelName = HotelName;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public void setLatitude(Double Latitude) {
        this.Latitude = Latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double Longitude) {
        this.Longitude = Longitude;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String PostalCode) {
        this.PostalCode = PostalCode;
    }

    public String getRecreationAmenityDesc() {
        return RecreationAmenityDesc;
    }

    public void setRecreationAmenityDesc(String RecreationAmenityDesc) {
        this.RecreationAmenityDesc = RecreationAmenityDesc;
    }

    public String getRenovationDate() {
        return RenovationDate;
    }

    public void setRenovationDate(String RenovationDate) {
        this.RenovationDate = RenovationDate;
    }

    public String getRoomAmenityDesc() {
        return RoomAmenityDesc;
    }

    public void setRoomAmenityDesc(String RoomAmenityDesc) {
        this.RoomAmenityDesc = RoomAmenityDesc;
    }

    public int getStarRate() {
        return StarRate;
    }

    /**
     * No range check: any int is accepted, including negatives.
     */
    public void setStarRate(int StarRate) {
        this.StarRate = StarRate;
    }

    public String getStarRateText() {
        return StarRateText;
    }

    /**
     * StarRateText is independent of StarRate; setting the number leaves this text as it was.
     */
    public void setStarRateText(String StarRateText) {
        this.StarRateText = StarRateText;
    }

    public String getSurrounding() {
        return Surrounding;
    }

    public void setSurrounding(String Surrounding) {
        this.Surrounding = Surrounding;
    }

    public String getTraffic() {
        return Traffic;
    }

    public void setTraffic(String Traffic) {
        this.Traffic = Traffic;
    }

    public List<String> getCreditCardList() {
        return CreditCardList;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through that reference show
     * up here; the same holds for every list setter.
     */
    public void setCreditCardList(List<String> CreditCardList) {
        this.CreditCardList = CreditCardList;
    }

    public List<ItemView> getGeneralFacilityList() {
        return GeneralFacilityList;
    }

    public void setGeneralFacilityList(List<ItemView> GeneralFacilityList) {
        this.GeneralFacilityList = GeneralFacilityList;
    }

    public List<ItemView> getHotelFacilityList() {
        return HotelFacilityList;
    }

    public void setHotelFacilityList(List<ItemView> HotelFacilityList) {
        this.HotelFacilityList = HotelFacilityList;
    }

    /**
     * Returns the stored list itself, letting callers change its contents in place.
     */
    public List<ImageView> getHotelImgList() {
        return HotelImgList;
    }

    public void setHotelImgList(List<ImageView> HotelImgList) {
        this.HotelImgList = HotelImgList;
    }

    public List<ItemView> getRecreationFacilityList() {
        return RecreationFacilityList;
    }

    public void setRecreationFacilityList(List<ItemView> RecreationFacilityList) {
        this.RecreationFacilityList = RecreationFacilityList;
    }

    public List<RoomView> getRoomList() {
        return RoomList;
    }

    public void setRoomList(List<RoomView> RoomList) {
        this.RoomList = RoomList;
    }

    public List<ItemView> getServiceFacilityList() {
        return ServiceFacilityList;
    }

    public void setServiceFacilityList(List<ItemView> ServiceFacilityList) {
        this.ServiceFacilityList = ServiceFacilityList;
    }

    public List<ItemView> getThemeList() {
        return ThemeList;
    }

    /**
     * ThemeList reuses ItemView, the element type of the facility lists, so code handling one
     * facility list can handle themes too.
     */
    public void setThemeList(List<ItemView> ThemeList) {
        this.ThemeList = ThemeList;
    }
}
