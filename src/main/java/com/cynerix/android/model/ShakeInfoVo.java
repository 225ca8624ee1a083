/*
 * Carries a shake draw result: lottery status, prize type, coupon, product and a failure message.
 * init reads only the two int fields from JSON. The coupon, product and failure tip are set
 * through setters.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class ShakeInfoVo extends BaseVo {

    private static final long serialVersionUID = -3262483935964726941L;

    //抽奖状态
    private int lotteryStatus;
    //抽奖产品获奖类型
    private int preferentialType;
    //优惠券内容Json
    private LuckyCouponVo coupon;
    //产品内容Json
    private LuckyDrawProductVo drawProduct;
    //失败提示
    private String failTip;

    public ShakeInfoVo(){
        super(null);
    }

    public ShakeInfoVo(final JSONObject jsonOfVo){
        super(jsonOfVo);
    }

    @Override
    protected void init(JSONObject jsonOfVo) {

        // A null object leaves both ints at 0. optInt also yields 0 for a missing key or a value
        // that cannot be read as a number, so 0 does not tell an absent value from a real zero.
        if (jsonOfVo != null) {
            this.setLotteryStatus(jsonOfVo.optInt("LotteryStatus"));
            this.setPreferentialType(jsonOfVo.optInt("PreferentialType"));
        }

    }

    public int getLotteryStatus() {
        return lotteryStatus;
    }

    public void setLotteryStatus(int lotteryStatus) {
        this.lotteryStatus = lotteryStatus;
    }

    public int getPreferentialType() {
        return preferentialType;
    }

    public void setPreferentialType(int preferentialType) {
        this.preferentialType = preferentialType;
    }

    public LuckyCouponVo getCoupon() {
        return coupon;
    }

    public void setCoupon(LuckyCouponVo coupon) {
        this.coupon = coupon;
    }

    public LuckyDrawProductVo getDrawProduct() {
        return drawProduct;
    }

    public void setDrawProduct(LuckyDrawProductVo drawProduct) {
        this.drawProduct = drawProduct;
    }

    public String getFailTip() {
        return failTip;
    }

    public void setFailTip(String failTip) {
        this.failTip = failTip;
    }

}
