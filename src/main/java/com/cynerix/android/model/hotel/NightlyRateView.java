package com.cynerix.android.model.hotel;

import java.util.Date;

/**
 * 每晚房价信息
 */
public class NightlyRateView {
    // 追加床位数
    private int AddBed;

    // 携带早餐数
    private int BreakfastCount;

    // 日期
    private Date Date;

    // 每晚价格
    private int NightlyRate;

    // 状态
    private Boolean Status;

    /**
     * @return the addBed
     */
    public int getAddBed() {
        // Reads 0 when never set, the same as an explicit zero extra beds.
        return AddBed;
    }

    /**
     * @return the breakfastCount
     */
    public int getBreakfastCount() {
        return BreakfastCount;
    }

    /**
     * @return the date
     */
    public Date getDate() {
        // Returns the stored Date object itself, so changing it through this reference changes
        // this rate's date too.
        return Date;
    }

    /**
     * @return the nightlyRate
     */
    public int getNightlyRate() {
        return NightlyRate;
    }

    /**
     * @return the status
     */
    public Boolean getStatus() {
        // Boxed Boolean that is null until set; unboxing it directly into a boolean throws
        // NullPointerException.
        return Status;
    }

    /**
     * @param addBed
     *            the addBed to set
     */
    public void setAddBed(int addBed) {
        AddBed = addBed;
    }

    /**
     * @param breakfastCount
     *            the breakfastCount to set
     */
    public void setBreakfastCount(int breakfastCount) {
        BreakfastCount = breakfastCount;
    }

    /**
     * @param date
     *            the date to set
     */
    public void setDate(Date date) {
        // Keeps the caller's Date reference, so later changes to that object show up here; null is
        // accepted.
        Date = date;
    }

    /**
     * @param nightlyRate
     *            the nightlyRate to set
     */
    public void setNightlyRate(int nightlyRate) {
        // Any int is accepted, including negatives; no check ties this to TotalRate or
        // AverageRate.
        NightlyRate = nightlyRate;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(Boolean status) {
        Status = status;
    }

}
