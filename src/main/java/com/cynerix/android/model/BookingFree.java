/*
 * One free item in a booking, read from JSON through the BaseVo constructor, which calls init
 * during construction.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 预订免费项
 */
public class BookingFree extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String bizName;
    private int num;
    /**
     * These fields have no initializers, so the values init writes while the super constructor
     * runs are not overwritten afterward.
     */
    private String totle;

    public BookingFree() {
    }

    public BookingFree(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        // A null object leaves bizName and totle null and num 0.
        if (jsonObj == null) {
            return;
        }
        // optString yields an empty string when the key is missing, and optInt yields 0 when
        // ReserveCount is missing or not a number.
        bizName = jsonObj.optString("BizName");
        num = jsonObj.optInt("ReserveCount");
        totle = jsonObj.optString("Totle");
    }

    public String getBizName() {
        return bizName;
    }

    public int getNum() {
        return num;
    }

    public String getTotle() {
        return totle;
    }
}
