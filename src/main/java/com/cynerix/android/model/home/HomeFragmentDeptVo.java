/*
 * Holds the location and city details of the current departure station. init fills them from a
 * JSON object through the setters; the no-argument constructor leaves every field at its default
 * for code that sets values directly. Two location flags and isGspOrCapital are never read from
 * JSON and change only through setters. toString lists every field.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentDeptVo extends BaseVo {

    private int departCity;
    private String provinceName;
    private String provinceEnName;
    private String cityName;
    private String cityEnName;
    /**
     * latitude, longitude, eRPCityId, labelId and subStationID are public. They can be written
     * directly as well as through their setters.
     */
    public double latitude;
    public double longitude;
    public int eRPCityId;
    public int labelId;
    public int subStationID;
    private String phone;
    /**
     * init never reads this field, so it stays 0 unless setIsGspOrCapital is called.
     */
    private int isGspOrCapital;
    /**
     * Neither location flag comes from JSON. Both start false and change only through their
     * setters.
     */
    private boolean firstLocationFail;
    private boolean firstLocationSuccess;
    private int geoLevel;

    public HomeFragmentDeptVo(JSONObject json) {
        super(json);
    }

    /**
     * Bypasses BaseVo parsing completely. All numbers start at 0, strings at null and flags at
     * false.
     */
    public HomeFragmentDeptVo() {

    }

    public String getCityEnName() {
        return cityEnName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getDepartCity() {
        return departCity;
    }

    public int getERPCityId() {
        return eRPCityId;
    }

    public int getGeoLevel() {
        return geoLevel;
    }

    public int getIsGspOrCapital() {
        return isGspOrCapital;
    }

    public int getLabelId() {
        return labelId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceEnName() {
        return provinceEnName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getSubStationID() {
        return subStationID;
    }

    @Override
    protected void init(JSONObject json) throws JSONException {
        // The keys are required, and the first missing or mistyped one throws. The empty catch
        // swallows the exception, so the fields set before it keep their values and the rest stay
        // at their defaults. For example, if Latitude is missing, departCity and the four name
        // fields are filled, while latitude, longitude, the IDs, phone and geoLevel keep their
        // defaults.
        try {
            this.setDepartCity(json.getInt("DepartCity"));
            this.setProvinceName(json.getString("ProvinceName"));
            this.setProvinceEnName(json.getString("ProvinceEnName"));
            this.setCityName(json.getString("CityName"));
            this.setCityEnName(json.getString("CityEnName"));
            this.setLatitude(json.getDouble("Latitude"));
            this.setLongitude(json.getDouble("Longitude"));
            this.setERPCityId(json.getInt("ERPCityId"));
            this.setLabelId(json.getInt("LabelId"));
            this.setSubStationID(json.getInt("SubStationID"));
            this.setPhone(json.getString("Phone"));
            this.setGeoLevel(json.getInt("GeoLevel"));
        } catch (JSONException e) {
        }
    }

    public boolean isFirstLocationFail() {
        return firstLocationFail;
    }

    public boolean isFirstLocationSuccess() {
        return firstLocationSuccess;
    }

    public void setCityEnName(String cityEnName) {
        this.cityEnName = cityEnName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDepartCity(int departCity) {
        this.departCity = departCity;
    }

    public void setERPCityId(int ERPCityId) {
        this.eRPCityId = ERPCityId;
    }

    public void setFirstLocationFail(boolean firstLocationFail) {
        this.firstLocationFail = firstLocationFail;
    }

    public void setFirstLocationSuccess(boolean firstLocationSuccess) {
        this.firstLocationSuccess = firstLocationSuccess;
    }

    public void setGeoLevel(int geoLevel) {
        this.geoLevel = geoLevel;
    }

    public void setIsGspOrCapital(int isGspOrCapital) {
        this.isGspOrCapital = isGspOrCapital;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceEnName(String provinceEnName) {
        this.provinceEnName = provinceEnName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSubStationID(int subStationID) {
        this.subStationID = subStationID;
    }

    /**
     * Includes every field, including the ones init never sets, so a default value here can mean
     * the data was never read.
     */
    @Override
    public String toString() {
        return "HomeFragmentDeptVo{"
                + "departCity=" + departCity
                + ", provinceName='" + provinceName + '\'' + ", provinceEnName='" + provinceEnName
                + '\''
                + ", cityName='" + cityName + '\'' + ", cityEnName='" + cityEnName + '\''
                + ", latitude=" + latitude + ", longitude=" + longitude + ", eRPCityId="
                + eRPCityId
                + ", labelId=" + labelId + ", subStationID=" + subStationID + ", phone='"
                + phone + '\''
                + ", isGspOrCapital=" + isGspOrCapital + ", firstLocationFail="
                + firstLocationFail
                + ", firstLocationSuccess=" + firstLocationSuccess + ", geoLevel=" + geoLevel
                + '}';
    }
}
