/*
 * Pairs one available date with its price and an id unique to that pairing. The no-argument
 * constructor hands null to BaseVo, and the fields are then filled through setters.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class AvailDatePriceVo extends BaseVo{

    private static final long serialVersionUID = -7048033860934386309L;

    /**
     * 与可用日期对应的唯一Id
     */
    private int priceId;

    /**
     * 可用日期
     */
    private String availableDate;

    /**
     * 可用日期对应的价格
     */
    private String price;

    public AvailDatePriceVo() {
        super(null);
    }

    public AvailDatePriceVo(final JSONObject jsonOfVo) {
        super(jsonOfVo);
    }

    @Override
    protected void init(JSONObject jsonOfVo) {
    }

    public int getPriceId() {
        return priceId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public String getAvailableDate() {
        return availableDate;
    }

    public void setAvailableDate(String availableDate) {
        this.availableDate = availableDate;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The price is kept as a String, so any numeric handling is left to callers.
     */
    public void setPrice(String price) {
        this.price = price;
    }
}
