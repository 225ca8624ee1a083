/*
 * Holds one visa item read from a JSON object with lowercase or mixed-case keys such as visaid,
 * bigpic, money and spaceUrLAndroid. A text key that is missing or JSON null becomes an empty
 * string, and a missing id becomes 0. Money is passed through DecimalUtils.toBigDecimal. A null
 * object leaves every field unset.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;
import com.cynerix.android.util.DecimalUtils;

import java.math.BigDecimal;

import org.json.JSONObject;

//首页签证item
public class HomeVisaItemVo extends BaseVo {

    private String bigPic;
    /**
     * Built from a double by DecimalUtils.toBigDecimal, so its scale and rounding follow that
     * helper.
     */
    private BigDecimal visaMoney;
    private String smallpic;
    private String spaceUrlAndroid;
    private int visaId;
    private String visaName;
    private String visaUrl;

    public HomeVisaItemVo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public String getSpaceUrlAndroid() {
        return spaceUrlAndroid;
    }

    public int getVisaId() {
        return visaId;
    }

    public BigDecimal getVisaMoney() {
        return visaMoney;
    }

    public String getVisaName() {
        return visaName;
    }

    public String getVisaUrl() {
        return visaUrl;
    }

    @Override
    protected void init(JSONObject jsonObject) {
        if (jsonObject != null) {
            // isNull is true both for a missing key and for a JSON null, so either case gives 0. A
            // value that cannot be read as a number also gives 0 through optInt.
            setVisaId(jsonObject.isNull("visaid") ? 0 : jsonObject.optInt("visaid"));
            setBigPic(jsonObject.isNull( "bigpic") ? "" : jsonObject.optString("bigpic"));
            setSmallpic(jsonObject.isNull("smallpic") ? "" : jsonObject.optString("smallpic"));
            setVisaName(jsonObject.isNull( "visaName") ? "" : jsonObject.optString("visaName"));


            // optDouble falls back to 0 when money is missing or unreadable. The double then goes
            // to DecimalUtils.toBigDecimal, so a money of 1280 reaches it as 1280.0.
            setVisaMoney(DecimalUtils.toBigDecimal(jsonObject.optDouble("money", 0)));
            setVisaUrl(jsonObject.isNull("visaurl") ? "" : jsonObject.optString("visaurl"));
            // The key is spelt spaceUrLAndroid with a capital L, the same as in HomeVisaVo.
            // org.json keys are case-sensitive, so any other casing is treated as missing and
            // gives an empty string.
            setSpaceUrlAndroid(jsonObject.isNull("spaceUrLAndroid") ? "" : jsonObject.optString("spaceUrLAndroid"));

        }
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setSmallpic(String smallpic) {
        this.smallpic = smallpic;
    }

    public void setSpaceUrlAndroid(String spaceUrlAndroid) {
        this.spaceUrlAndroid = spaceUrlAndroid;
    }

    public void setVisaId(int visaId) {
        this.visaId = visaId;
    }

    public void setVisaMoney(BigDecimal visaMoney) {
        this.visaMoney = visaMoney;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public void setVisaUrl(String visaUrl) {
        this.visaUrl = visaUrl;
    }

}
