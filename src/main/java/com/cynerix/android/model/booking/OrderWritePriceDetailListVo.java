/*
 * Holds one price line from the PriceDetailList array, copied from its JSON object by init when
 * the constructor runs. Missing keys become 0 or an empty string, and a null object leaves all
 * defaults.
 */
package com.cynerix.android.model.booking;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class OrderWritePriceDetailListVo extends BaseVo {

    private int reserveCount; //  预订数量
    private int priceId; //  价格ID
    /**
     * Amounts are read with optInt, so a fractional value is truncated toward zero.
     */
    private int price; //   单价
    private int priceType; //  价格类型
    private String priceTypeText; //   价格类型名称
    /**
     * Read from the key "ToTPrice" as sent, not computed here from price times reserveCount; for
     * example, Price 100 and ReserveCount 2 do not by themselves set this to 200.
     */
    private int toTPrice; //  总价

    public OrderWritePriceDetailListVo(JSONObject jsonObject) {
        init(jsonObject);
    }

    public int getPrice() {
        return price;
    }

    public int getPriceId() {
        return priceId;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getPriceTypeText() {
        return priceTypeText;
    }

    public int getReserveCount() {
        return reserveCount;
    }

    public int getToTPrice() {
        return toTPrice;
    }

    @Override
    protected void init(JSONObject jsonObject) {

        if (jsonObject != null) {
            setReserveCount(jsonObject.optInt("ReserveCount"));
            setPriceId(jsonObject.optInt("PriceID"));
            setPriceType(jsonObject.optInt("PriceType"));
            setPriceTypeText(jsonObject.optString("PriceTypeText"));
            setPrice(jsonObject.optInt("Price"));
            setToTPrice(jsonObject.optInt("ToTPrice"));

        }

    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setPriceTypeText(String priceTypeText) {
        this.priceTypeText = priceTypeText;
    }

    public void setReserveCount(int reserveCount) {
        this.reserveCount = reserveCount;
    }

    public void setToTPrice(int toTPrice) {
        this.toTPrice = toTPrice;
    }
}
