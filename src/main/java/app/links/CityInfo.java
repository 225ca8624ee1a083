/*
 * Mutable holder of three city choices: the located city with its coordinates, the user's custom
 * city, and the departure city. Each choice keeps its own name, id and ERP id, and nothing here
 * copies one into another. Several accessor pairs are aliases that read or write the located
 * city's fields under other names.
 */
package app.links;

/**
 * 城市信息：定位城市（经纬度、城市名、城市ID、ERP城市ID）、用户自选城市，
 * 以及实际使用的出发城市（定位城市或自选城市之一）。由 LocationUtils 存取。
 */
public class CityInfo {

    private double latitude;
    private double longitude;

    /** 定位城市 */
    private String cityName;
    private int cityId;
    private int erpCityId;

    /** 用户自选城市 */
    private String customCityName;
    private int customCityId;
    private int customErpCityId;

    /** 出发城市 */
    private int deptCityId;
    private String deptCityName;
    private int deptErpCityId;

    public CityInfo() {
    }

    /**
     * Fills the located and custom city only; the departure id reads 0 afterwards.
     */
    public CityInfo(double latitude, double longitude,
                    String cityName, int cityId, int erpCityId,
                    String customCityName, int customCityId, int customErpCityId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
        this.cityId = cityId;
        this.erpCityId = erpCityId;
        this.customCityName = customCityName;
        this.customCityId = customCityId;
        this.customErpCityId = customErpCityId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /** 与 getCityName 相同 */
    public String getName() {
        return cityName;
    }

    /** 城市编码，即 getCityId（首页抢购等接口的 cityId） */
    public int getCityCode() {
        return cityId;
    }

    public int getErpCityId() {
        return erpCityId;
    }

    public void setErpCityId(int erpCityId) {
        this.erpCityId = erpCityId;
    }

    /** 与 getCityId 相同（城市列表里叫 DepartCity） */
    public int getDepartCity() {
        return cityId;
    }

    /**
     * Writes cityId, the located city, not deptCityId.
     */
    public void setDepartCity(int departCity) {
        this.cityId = departCity;
    }

    /** 与 getErpCityId 相同 */
    public int getERPCityId() {
        return erpCityId;
    }

    /**
     * Writes erpCityId, not deptErpCityId.
     */
    public void setERPCityId(int erpCityId) {
        this.erpCityId = erpCityId;
    }

    public String getCustomCityName() {
        return customCityName;
    }

    public void setCustomCityName(String customCityName) {
        this.customCityName = customCityName;
    }

    public int getCustomCityId() {
        return customCityId;
    }

    public void setCustomCityId(int customCityId) {
        this.customCityId = customCityId;
    }

    public int getCustomErpCityId() {
        return customErpCityId;
    }

    public void setCustomErpCityId(int customErpCityId) {
        this.customErpCityId = customErpCityId;
    }

    public int getDeptCityId() {
        return deptCityId;
    }

    public void setDeptCityId(int deptCityId) {
        this.deptCityId = deptCityId;
    }

    /** 出发城市ID的文字形式（存入偏好设置用） */
    public String getDepartCityId() {
        return String.valueOf(deptCityId);
    }

    public String getDeptCityName() {
        return deptCityName;
    }

    public void setDeptCityName(String deptCityName) {
        this.deptCityName = deptCityName;
    }

    public int getDeptErpCityId() {
        return deptErpCityId;
    }

    public void setDeptErpCityId(int deptErpCityId) {
        this.deptErpCityId = deptErpCityId;
    }
}
