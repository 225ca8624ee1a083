/*
 * Serializable bean for a festival shown on the calendar, with its name and its solar and lunar
 * day strings. Only those three values and the main-festival flag can be read through methods.
 */
package com.cynerix.android.view.widget.priceCalendar.bean;

import java.io.Serializable;

public class Festival implements Serializable{

    private String festivalDate;
    private String festivalName;
    private String solarDay;
    private String lunarDay;
    /**
     * Starts true for every new instance, and no setter exists. isMainFestival() therefore reports
     * true unless a deserialized object carried false.
     */
    private boolean isMainFestival=true;//是否启用作为主节日显示
    private int festivalType;//节日类型（0代表假期，1代表工具日历）
    private boolean orderShow=true;//中间是否显示  true显示 false不显示

    public String getFestivalName() {
        return festivalName;
    }

    public String getLunarDay() {
        return lunarDay;
    }

    public String getSolarDay() {
        return solarDay;
    }

    public boolean isMainFestival() {
        return isMainFestival;
    }


    public void setFestivalName(String festivalName) {
        this.festivalName = festivalName;
    }

    public void setLunarDay(String lunarDay) {
        this.lunarDay = lunarDay;
    }

    public void setSolarDay(String solarDay) {
        this.solarDay = solarDay;
    }
}
