/*
 * Carries ticket search parameters: a keyword, city ID, theme ID and a current-day flag, on top of
 * BaseParam. It is declared Serializable.
 */
package com.cynerix.android.model;

import java.io.Serializable;

public class TicketSearchParam extends BaseParam implements Serializable {

    private static final long serialVersionUID = -7496821312787559916L;
    /**
     * Starts as an empty string, so getKeyWord returns non-null until setKeyWord is called with
     * null.
     */
    private String keyWord = "";
    private int cityID;
    private int themeID;
    /**
     * Defaults to false, and cityID and themeID default to 0.
     */
    private boolean isNowDay=false;
    

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public int getThemeID() {
        return themeID;
    }

    public void setThemeID(int themeID) {
        this.themeID = themeID;
    }

    public boolean isNowDay() {
        return isNowDay;
    }

    public void setNowDay(boolean isNowDay) {
        this.isNowDay = isNowDay;
    }
}
