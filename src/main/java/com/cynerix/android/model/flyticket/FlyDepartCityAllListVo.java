/*
 * Turns two different departure-city JSON layouts into lists of FlyDepartCitySortVo, tagging each
 * entry through setIsHot and setOrderNum. init, which overrides BaseVo's method, reads the
 * "flight_City" layout into departCityList, with order 0 and a hot tag of 3 or 0. The two-argument
 * constructor reads the "interCity", "hotCityInfoList" and "cityInfoList" layout into the
 * international hot and all lists, with order 1. The two paths fill different fields, so whichever
 * lists the chosen path does not build stay null.
 */
package com.cynerix.android.model.flyticket;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlyDepartCityAllListVo extends BaseVo {

    /**
     * Set only by init; it stays null, not an empty list, when "flight_City" is missing, empty or
     * fails to parse.
     */
    private List<FlyDepartCitySortVo> departCityList;
    // 国际热门出发城市
    private List<FlyDepartCitySortVo> interHotDepartCityList;
    // 国际全部出发城市
    private List<FlyDepartCitySortVo> interAllDepartCityList;

    public FlyDepartCityAllListVo(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * Does not pass the object to BaseVo, so the implicit no-argument super constructor runs and
     * the domestic init path never sees this object; jsonresult is only forwarded to each
     * FlyDepartCitySortVo. With a null jsonObject both international lists stay null.
     */
    public FlyDepartCityAllListVo(JSONObject jsonObject, boolean jsonresult) {
        // 国际的出发地列表
        if (jsonObject != null) {
            try {
                JSONObject interCityObj = jsonObject.optJSONObject("interCity");
                JSONArray hotCityInfoList = jsonObject.optJSONArray("hotCityInfoList");
                JSONArray cityinfoList = jsonObject.optJSONArray("cityInfoList");

                List<FlyDepartCitySortVo> flyAllCityList = new ArrayList<FlyDepartCitySortVo>();
                List<FlyDepartCitySortVo> flyHotCityList = new ArrayList<FlyDepartCitySortVo>();

                // Only the first object of interCity.interCity is read: for
                // {"interCity":{"interCity":[A,B]}} the hot cities of B are ignored. A's "hotCity"
                // entries are tagged 1 and go into the hot list ahead of any from hotCityInfoList.
                if (interCityObj != null) {
                    JSONArray interCityArray = interCityObj.optJSONArray("interCity");
                    if (interCityArray != null && interCityArray.length() > 0) {
                        JSONObject interCityInfoObj = interCityArray.optJSONObject(0);
                        if (interCityInfoObj != null) {
                            JSONArray hotCityInfo = interCityInfoObj.optJSONArray("hotCity");

                            FlyDepartCitySortVo departCitySortVo;
                            // 热门城市
                            if (hotCityInfo != null && hotCityInfo.length() > 0) {
                                for (int i = 0; i < hotCityInfo.length(); i++) {
                                    departCitySortVo = new FlyDepartCitySortVo(hotCityInfo.optJSONObject(i), jsonresult);
                                    departCitySortVo.setIsHot(1);
                                    departCitySortVo.setOrderNum(1);
                                    flyHotCityList.add(departCitySortVo);
                                }
                            }
                        }
                    }
                }

                // Entries from each group's "CityInfoList" (capital C, unlike the top-level
                // "cityInfoList" key) also go into the hot list but are tagged 0, so the hot list
                // mixes tags 1 and 0 and only the tag tells them apart.
                if (hotCityInfoList != null && hotCityInfoList.length() > 0) {
                    for (int i = 0; i < hotCityInfoList.length(); i++) {
                        JSONObject hotCityInfoObjT = hotCityInfoList.optJSONObject(i);
                        if (hotCityInfoObjT != null) {

                            JSONArray hotCityInfo2 = hotCityInfoObjT.optJSONArray("CityInfoList");
                            if (hotCityInfo2 != null && hotCityInfo2.length() > 0) {

                                FlyDepartCitySortVo departCitySortVo2;
                                for (int j = 0; j < hotCityInfo2.length(); j++) {
                                    departCitySortVo2 = new FlyDepartCitySortVo(hotCityInfo2.optJSONObject(j), jsonresult);
                                    departCitySortVo2.setIsHot(0);
                                    departCitySortVo2.setOrderNum(1);
                                    flyHotCityList.add(departCitySortVo2);
                                }
                            }
                        }
                    }
                }

                if (cityinfoList != null && cityinfoList.length() > 0) {
                    for (int i = 0; i < cityinfoList.length(); i++) {
                        JSONObject cityinfoObjT = cityinfoList.optJSONObject(i);
                        if (cityinfoObjT != null) {
                            JSONArray cityinfos = cityinfoObjT.optJSONArray("CityInfoList");
                            // 全部城市
                            if (cityinfos != null && cityinfos.length() > 0) {
                                FlyDepartCitySortVo departCitySortVo3;
                                for (int j = 0; j < cityinfos.length(); j++) {
                                    departCitySortVo3 = new FlyDepartCitySortVo(cityinfos.optJSONObject(j), jsonresult);
                                    departCitySortVo3.setIsHot(0);
                                    departCitySortVo3.setOrderNum(1);
                                    flyAllCityList.add(departCitySortVo3);
                                }
                            }
                        }
                    }
                }
                // Reached only when nothing above threw; absent arrays still leave empty lists
                // here rather than null.
                this.setInterAllDepartCityList(flyAllCityList);
                this.setInterHotDepartCityList(flyHotCityList);
            } catch (Exception e) {
                // Any exception in the loops skips both setters, so both international lists stay
                // null instead of being partly filled.
                e.printStackTrace();
            }
        }
    }

    public List<FlyDepartCitySortVo> getInterAllDepartCityList() {
        return interAllDepartCityList;
    }

    public void setInterAllDepartCityList(List<FlyDepartCitySortVo> interAllDepartCityList) {
        this.interAllDepartCityList = interAllDepartCityList;
    }

    public List<FlyDepartCitySortVo> getInterHotDepartCityList() {
        return interHotDepartCityList;
    }

    public void setInterHotDepartCityList(List<FlyDepartCitySortVo> interHotDepartCityList) {
        this.interHotDepartCityList = interHotDepartCityList;
    }

    public List<FlyDepartCitySortVo> getDepartCityList() {
        return departCityList;
    }

    public void setDepartCityList(List<FlyDepartCitySortVo> departCityList) {
        this.departCityList = departCityList;
    }

    /**
     * Unlike the international path, this uses getJSONArray and getJSONObject, which throw
     * JSONException when a value has the wrong type, e.g. a "hotCity" that is a string; the catch
     * then drops the whole list, not just the bad element.
     */
    @Override
    protected void init(JSONObject jsonObject) {
        // 国内的处理
        if (jsonObject != null) {
            try {
                JSONArray flightCityJson = jsonObject.isNull("flight_City") ? null : jsonObject.getJSONArray("flight_City");
                if (flightCityJson != null && flightCityJson.length() > 0) {
                    // One list collects every flight_City element in turn, each element's hot
                    // cities ahead of its other cities: two elements with 2 hot and 3 other cities
                    // each give H,H,A,A,A,H,H,A,A,A, ten entries.
                    List<FlyDepartCitySortVo> flyCityList = new ArrayList<FlyDepartCitySortVo>();
                    for (int i = 0; i < flightCityJson.length(); i++) {
                        JSONObject flightCityObj = flightCityJson.getJSONObject(i);
                        if (flightCityObj != null) {
                            JSONArray hotCityJson = flightCityObj.isNull("hotCity") ? null : flightCityObj.getJSONArray("hotCity");
                            JSONArray cityInfoJson = flightCityObj.isNull("cityInfo") ? null : flightCityObj.getJSONArray("cityInfo");

                            // 热门城市
                            if (hotCityJson != null && hotCityJson.length() > 0) {
                                FlyDepartCitySortVo departCitySortVo1;
                                for (int j = 0; j < hotCityJson.length(); j++) {
                                    departCitySortVo1 = new FlyDepartCitySortVo(hotCityJson.getJSONObject(j));
                                    departCitySortVo1.setIsHot(3); // the flight search's hot cities (getHotCities(3))
                                    departCitySortVo1.setOrderNum(0);
                                    flyCityList.add(departCitySortVo1);
                                }
                            }

                            // 全部城市
                            if (cityInfoJson != null && cityInfoJson.length() > 0) {
                                FlyDepartCitySortVo departCitySortVo3;
                                for (int j = 0; j < cityInfoJson.length(); j++) {
                                    departCitySortVo3 = new FlyDepartCitySortVo(cityInfoJson.getJSONObject(j));
                                    // Cities from "cityInfo" are tagged 0 even if the same city
                                    // also appears in "hotCity", since nothing here removes
                                    // duplicates, so one city can appear twice with different
                                    // tags.
                                    departCitySortVo3.setIsHot(0);
                                    departCitySortVo3.setOrderNum(0);
                                    flyCityList.add(departCitySortVo3);
                                }
                            }
                        }
                    }
                    // Reached only when flight_City has at least one element; an empty array
                    // leaves departCityList as it was.
                    setDepartCityList(flyCityList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
