// Stand-in for the Baidu location SDK (not served by any registry): a location fix.
package com.baidu.location;

/**
 * Keeps only five fields, far fewer than the SDK class; radius has no setter here, so it stays 0
 * unless copied from another fix.
 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private String city;
    private String province;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.radius = other.radius;
        this.city = other.city;
        this.province = other.province;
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

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
