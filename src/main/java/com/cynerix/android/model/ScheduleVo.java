/*
 * One itinerary segment parsed from JSON: init copies nine text keys into fields and the class
 * offers only getters, so its content is fixed once built. A missing key becomes an empty string
 * through optString, and a null object leaves every field null.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 行程
 */
public class ScheduleVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String beginDay;
    private String breakfastInfo;
    private String description;
    private String dinnerInfo;
    private String endDay;
    private String hotelInfo;
    private String launchInfo;
    private String title;
    private String vehicleName;

    public ScheduleVo() {
    }

    public ScheduleVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        beginDay = jsonObj.optString("BeginDay");
        breakfastInfo = jsonObj.optString("BreakfastInfo");
        description = jsonObj.optString("Description");
        dinnerInfo = jsonObj.optString("DinnerInfo");
        endDay = jsonObj.optString("EndDay");
        hotelInfo = jsonObj.optString("HotelInfo");
        // "LaunchInfo" is read into launchInfo beside the breakfast and dinner fields; the key
        // spelling matches the field name.
        launchInfo = jsonObj.optString("LaunchInfo");
        // The title comes from the "SpaceName" key, not a "Title" key, so renaming the field must
        // keep this mapping.
        title = jsonObj.optString("SpaceName");
        vehicleName = jsonObj.optString("VehicleName");
    }

    public String getBeginDay() {
        return beginDay;
    }

    public String getBreakfastInfo() {
        return breakfastInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getDinnerInfo() {
        return dinnerInfo;
    }

    public String getEndDay() {
        return endDay;
    }

    public String getHotelInfo() {
        return hotelInfo;
    }

    public String getLaunchInfo() {
        return launchInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getVehicleName() {
        return vehicleName;
    }
}
