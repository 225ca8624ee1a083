/*
 * Holds one coupon entry read from a JSON object: merchant and usage strings, an integer status,
 * logo and code image fields, and a validity date range. The init override copies each field from
 * a capitalised JSON key. The setters are public, so callers can overwrite any value after
 * parsing.
 */
package com.cynerix.android.model.couponstore;

import com.cynerix.android.model.BaseVo;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class CouponStoreItemVo extends BaseVo implements Serializable {
    private String activityDetail;
    private String activityRule;
    private String barCode;
    private String canUseMerName;
    private String canUseMerUrl;
    private String logoPic;
    private String logoSquPic;
    private String memo1;
    private String merChinaName;
    private String qrCode;
    /**
     * Stays 0 when Status is missing or not numeric, because optInt falls back to 0.
     */
    private int status;
    private String title;
    /**
     * Both validity dates stay null if the JSON value is absent or fails to parse; see init.
     */
    private Date validEndDate;
    private Date validStartDate;

    /**
     * Passes the JSON to BaseVo; the parsing of this class's own fields lives in init.
     */
    public CouponStoreItemVo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getActivityDetail() {
        return this.activityDetail;
    }

    public String getActivityRule() {
        return this.activityRule;
    }

    public String getBarCode() {
        return this.barCode;
    }

    public String getCanUseMerName() {
        return this.canUseMerName;
    }

    public String getCanUseMerUrl() {
        return this.canUseMerUrl;
    }

    public String getLogoPic() {
        return this.logoPic;
    }

    public String getLogoSquPic() {
        return this.logoSquPic;
    }

    public String getMemo1() {
        return this.memo1;
    }

    public String getMerChinaName() {
        return this.merChinaName;
    }

    public String getQrCode() {
        return this.qrCode;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public Date getValidEndDate() {
        return this.validEndDate;
    }

    public Date getValidStartDate() {
        return this.validStartDate;
    }

    /**
     * A null object leaves every field at its default. Each key read with optString yields an
     * empty string, not null, when it is missing.
     */
    @Override
    protected void init(JSONObject jsonObject) {
        if (jsonObject != null) {
            setMerChinaName(jsonObject.optString("MerChinaName"));
            setTitle(jsonObject.optString("Title"));
            try {
                // A new formatter is made on each call and parses a year, month and day. parse
                // reads from the start of the text and ignores anything after a matching prefix,
                // so a value with a trailing time part still gives midnight of that day in the
                // device's default time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                setValidStartDate(simpleDateFormat.parse(jsonObject.optString("ValidStartDate")));
                // Shares the try block with the start date, so when the start date throws (for
                // example on the empty string from a missing key) this line never runs and the end
                // date stays null as well.
                setValidEndDate(simpleDateFormat.parse(jsonObject.optString("ValidEndDate")));
            } catch (ParseException e) {
                // The failure is only printed and parsing goes on, so a bad date never stops the
                // logo, status and code values from being set.
                e.printStackTrace();
            }
            setLogoPic(jsonObject.optString("LogoPic"));
            setStatus(jsonObject.optInt("Status"));
            setLogoSquPic(jsonObject.optString("LogoSquPic"));
            setBarCode(jsonObject.optString("BarCode"));
            setQrCode(jsonObject.optString("QrCode"));
            setMemo1(jsonObject.optString("Memo1"));
            setCanUseMerName(jsonObject.optString("CanUseMerName"));
            setCanUseMerUrl(jsonObject.optString("CanUseMerUrl"));
            setActivityDetail(jsonObject.optString("ActivityDetail"));
            setActivityRule(jsonObject.optString("ActivityRule"));
        }
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setCanUseMerName(String canUseMerName) {
        this.canUseMerName = canUseMerName;
    }

    public void setCanUseMerUrl(String canUseMerUrl) {
        this.canUseMerUrl = canUseMerUrl;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public void setLogoSquPic(String logoSquPic) {
        this.logoSquPic = logoSquPic;
    }

    public void setMemo1(String memo1) {
        this.memo1 = memo1;
    }

    public void setMerChinaName(String merChinaName) {
        this.merChinaName = merChinaName;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidEndDate(Date validEndDate) {
        this.validEndDate = validEndDate;
    }

    public void setValidStartDate(Date validStartDate) {
        this.validStartDate = validStartDate;
    }
}
