/*
 * Leaf of the address tree: a district name and its postal code, with the code held as a string,
 * which keeps any leading zeros.
 */
package com.cynerix.android.model.myaoyou.passenger;

/**
 * 区县（地址选择）
 */
public class DistrictModel {

    private String name;
    private String zipcode;

    public DistrictModel() {
    }
    
    /**
     * Sets both fields at once, whereas the no-argument form leaves both null.
     */
    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
