/*
 * Holds one city-pair fare record with dates, fares and two flags, filled from a JSONObject by
 * init. After init, text fields hold "" and flags hold false when their key is missing or JSON
 * null, and the two per-leg fares fall back to 0, so no String field read through a getter is
 * null. The getters and setters are plain field access. The total fare is kept as its own string
 * and is never computed from the per-leg fares.
 */
package com.cynerix.android.model.flyticket;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class AirTicketInterDiscountVo extends BaseVo {
    public AirTicketInterDiscountVo() {
    }

    /**
     * Forwards the object to BaseVo's constructor; the reading of this class's keys is in the init
     * override below.
     */
    public AirTicketInterDiscountVo(JSONObject jsonObject) {
        super(jsonObject);
    }

    private String BeginCityCode;
    private String ArriveCityCode;
    private String BeginCityName;
    private String ArriveCityName;
    private String DepartDate;
    private String ReturnDate;
    /**
     * Kept as an int while TotalFare is a String, so nothing here adds or compares the two; a
     * caller needing TotalFare as a number has to parse it.
     */
    private int DepartFare;
    private int ReturnFare;
    private String TotalFare;
    private String UpdateDate;
    private boolean IsNoStopFlight;
    private boolean IsCA;

    public String getBeginCityCode() {
        return BeginCityCode;
    }

    public void setBeginCityCode(String beginCityCode) {
        BeginCityCode = beginCityCode;
    }

    public String getArriveCityCode() {
        return ArriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        ArriveCityCode = arriveCityCode;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public boolean isNoStopFlight() {
        return IsNoStopFlight;
    }

    public void setNoStopFlight(boolean noStopFlight) {
        IsNoStopFlight = noStopFlight;
    }

    public String getBeginCityName() {
        return BeginCityName;
    }

    public void setBeginCityName(String beginCityName) {
        BeginCityName = beginCityName;
    }

    public String getArriveCityName() {
        return ArriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        ArriveCityName = arriveCityName;
    }

    public String getDepartDate() {
        return DepartDate;
    }

    public void setDepartDate(String departDate) {
        DepartDate = departDate;
    }

    public String getReturnDate() {
        return ReturnDate;
    }

    public void setReturnDate(String returnDate) {
        ReturnDate = returnDate;
    }

    public int getDepartFare() {
        return DepartFare;
    }

    public void setDepartFare(int departFare) {
        DepartFare = departFare;
    }

    public int getReturnFare() {
        return ReturnFare;
    }

    public void setReturnFare(int returnFare) {
        ReturnFare = returnFare;
    }

    public String getTotalFare() {
        return TotalFare;
    }

    public void setTotalFare(String totalFare) {
        TotalFare = totalFare;
    }

    public boolean isCA() {
        return IsCA;
    }

    public void setCA(boolean CA) {
        IsCA = CA;
    }

    /**
     * Each text and flag key is guarded with isNull, which is true both for a missing key and for
     * an explicit JSON null, so {"ReturnDate": null} always gives "", whatever optString would
     * return for a null. The fares skip that guard because optInt already yields 0 for missing,
     * null or non-numeric values, and it truncates a fraction, e.g. 899.7 becomes 899. TotalFare
     * goes through optString, so a numeric 1234 arrives as "1234".
     */
    @Override
    protected void init(JSONObject jsonObject) {
        setBeginCityCode(jsonObject.isNull("BeginCityCode") ? "" : jsonObject.optString("BeginCityCode"));
        setArriveCityCode((jsonObject.isNull("ArriveCityCode") ? "" : jsonObject.optString("ArriveCityCode")));
        setUpdateDate(jsonObject.isNull("UpdateDate") ? "" : jsonObject.optString("UpdateDate"));
        setNoStopFlight(jsonObject.isNull("IsNoStopFlight") ? false : jsonObject.optBoolean("IsNoStopFlight"));
        setBeginCityName(jsonObject.isNull("BeginCityName") ? "" : jsonObject.optString("BeginCityName"));
        setArriveCityName(jsonObject.isNull("ArriveCityName") ? "" : jsonObject.optString("ArriveCityName"));
        setDepartDate(jsonObject.isNull("DepartDate") ? "" : jsonObject.optString("DepartDate"));
        setReturnDate(jsonObject.isNull("ReturnDate") ? "" : jsonObject.optString("ReturnDate"));
        setDepartFare(jsonObject.optInt("DepartFare"));
        setReturnFare(jsonObject.optInt("ReturnFare"));
        setTotalFare(jsonObject.isNull("TotalFare") ? "" : jsonObject.optString("TotalFare"));
        setCA(jsonObject.isNull("IsCA") ? false : jsonObject.optBoolean("IsCA"));
    }
}
