/*
 * One member point record parsed from the JSON keys CreateDate, Flag, OrderNo, Point and
 * PointMemo; all five are kept as strings and have no setters.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 会员积分明细
 */
public class MemberPointDetailVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String createDate;
    private String flag;
    private String orderNo;
    private String point;
    private String pointMemo;

    /**
     * Leaves every field null; with no setters, only the JSON constructor fills them.
     */
    public MemberPointDetailVo() {
    }

    public MemberPointDetailVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        createDate = jsonObj.optString("CreateDate");
        flag = jsonObj.optString("Flag");
        orderNo = jsonObj.optString("OrderNo");
        // optString turns a numeric Point such as 100 into "100", so callers parse it before
        // adding points; a missing key gives an empty string.
        point = jsonObj.optString("Point");
        pointMemo = jsonObj.optString("PointMemo");
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFlag() {
        return flag;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPoint() {
        return point;
    }

    public String getPointMemo() {
        return pointMemo;
    }
}
