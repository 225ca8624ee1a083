/*
 * Carries the outcome of a shake-to-win draw: a lottery status, a prize type, a coupon payload and
 * a product payload. Both constructors pass straight to BaseVo, and values are then read and
 * written through plain getters and setters.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 摇摇愉快活动信息
 * 
 */
public class ActivityShakeInfoVo extends BaseVo
{
    private static final long serialVersionUID = -3262483935964726941L;

    //抽奖状态
    private int LotteryStatus;
    //抽奖产品获奖类型
    private int PreferentialType;
    //优惠券内容Json
    private LuckyCouponVo Coupon;
    //产品内容Json
    private LuckyDrawProductVo DrawProduct;

    public ActivityShakeInfoVo()
    {
        // Passes null to BaseVo, giving an empty object to be filled through the setters.
        super(null);
    }

    public ActivityShakeInfoVo(final JSONObject jsonOfVo)
    {
        super(jsonOfVo);
    }

    @Override
    protected void init(JSONObject jsonOfVo)
    {

    }

    public int getLotteryStatus()
    {
        return this.LotteryStatus;
    }

    public void setLotteryStatus(final int lotteryStatus)
    {
        this.LotteryStatus = lotteryStatus;
    }

    public int getPreferentialType()
    {
        return this.PreferentialType;
    }

    public void setPreferentialType(final int preferentialType)
    {
        this.PreferentialType = preferentialType;
    }

    public LuckyCouponVo getCoupon()
    {
        return this.Coupon;
    }

    public void setCoupon(final LuckyCouponVo coupon)
    {
        this.Coupon = coupon;
    }

    public LuckyDrawProductVo getDrawProduct()
    {
        return this.DrawProduct;
    }

    public void setDrawProduct(final LuckyDrawProductVo drawProduct)
    {
        this.DrawProduct = drawProduct;
    }

    /**
     * Returns the same value as serialVersionUID, written out as a literal, so the two must be
     * changed together.
     */
    public static long getSerialversionuid()
    {
        return -3262483935964726941L;
    }
}
