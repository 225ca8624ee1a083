/*
 * Holds one keyword entry parsed from JSON: an integer id, a name and an Android URL string.
 */
package com.cynerix.android.model.destination;

import org.json.JSONException;
import org.json.JSONObject;

public class DestTxtCityItemVo {
    private int cityID;
    private String cityName;
    private String spaceUrLAndroid;

    /**
     * Expects a non-null object. Absent or JSON-null keys give 0 for the id and empty strings for
     * the rest; getInt throws JSONException if id is present but cannot be read as a number.
     */
    public DestTxtCityItemVo(JSONObject jsonObject) throws JSONException {
        String empty = "";
        this.cityID = jsonObject.isNull("id") ? 0 : jsonObject.getInt("id");
        this.cityName = jsonObject.isNull("keyWordName") ? empty : jsonObject.getString("keyWordName");
        this.spaceUrLAndroid = jsonObject.isNull("spaceUrLAndroid") ? empty : jsonObject.getString("spaceUrLAndroid");
    }

    public int getCityID() {
        return this.cityID;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getSpaceUrLAndroid() {
        return this.spaceUrLAndroid;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSpaceUrLAndroid(String spaceUrLAndroid) {
        this.spaceUrLAndroid = spaceUrLAndroid;
    }
}
