/*
 * Holds a use date, an item type string, a BigDecimal price and an integer count, each with a
 * getter and setter and no validation.
 */
package com.cynerix.android.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 门票对应的日历信息，用户在选择日期后，生成一个与之对应的实例。
 */
public class TicketScheduleVo { 
    private Date ticketScheduleUseDate; // 使用日期
    private String ticketScheduleItemType; // 商品类型
    /**
     * This field has no private modifier, so code in the same package can read or write it without
     * the accessors.
     */
    BigDecimal ticketSchedulePrice; // 对应日期的价格
    /**
     * Starts at 0 and is never changed except through setTicketScheduleCount.
     */
    private int ticketScheduleCount = 0;
    public Date getTicketScheduleUseDate() {
        return ticketScheduleUseDate;
    }

    public void setTicketScheduleUseDate(Date ticketScheduleUseDate) {
        this.ticketScheduleUseDate = ticketScheduleUseDate;
    }

    public String getTicketScheduleItemType() {
        return ticketScheduleItemType;
    }

    public void setTicketScheduleItemType(String ticketScheduleItemType) {
        this.ticketScheduleItemType = ticketScheduleItemType;
    }

    /**
     * BigDecimal.equals also compares scale, so 2.0 and 2.00 are unequal; use compareTo to compare
     * prices by value.
     */
    public BigDecimal getTicketSchedulePrice() {
        return ticketSchedulePrice;
    }

    public void setTicketSchedulePrice(BigDecimal ticketSchedulePrice) {
        this.ticketSchedulePrice = ticketSchedulePrice;
    }

    public int getTicketScheduleCount() {
        return ticketScheduleCount;
    }

    public void setTicketScheduleCount(int ticketScheduleCount) {
        this.ticketScheduleCount = ticketScheduleCount;
    }

    
}
