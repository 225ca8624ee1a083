package com.cynerix.android.model.hotel;

import java.util.List;

/**
 * 酒店价格计划信息
 */
public class RatePlanView {
    // 均价
    private int AverageRate;
    // 现在酒店可用数量
    private int CurrentAlloment;
    // 现在可用分配数量描述
    private String CurrentAllomentText;
    // 基础均价
    private int AverageBaseRate;
    // 可用政策
    private String AvailPolicy;
    // 可用政策列表
    private List<RuleView> HAvailPolicyList;
    // 币种
    private String CurrencyCode;
    // 预定规则列表
    private List<RuleView> BookingRuleList;
    // 确认规则
    private RuleView ConfirmRule;
    // 取消规则
    private RuleView CancelRule;
    // 预付规则
    private RuleView PrepayRule;
    // 客户类型规则
    private RuleView CustomerTypeRule;
    // 加床规则
    private RuleView AddBedRule;
    // 早餐规则
    private RuleView BreakfastRule;
    /**
     * Like the other int fields, this reads 0 until set, so "no value" and zero look the same.
     */
    private int DrrRate;
    // 担保条件
    private RuleView GuaranteeRule;
    // 最小数额
    private int MinAmount;
    // 总价
    private int TotalRate;
    // 酒店编码
    private String HotelCode;
    // 额外规则列表
    private List<RuleView> DrrRuleList;
    // 每晚房价列表
    private List<NightlyRateView> NightlyRateList;
    // 最多可入住房间数
    private int MaxCheckinRooms;
    // 套餐额外增值列表
    private List<RuleView> ValueAddList;
    // 房型编号
    private String RoomTypeId;
    // 支付类型描述
    private String PaymentTypeText;
    // 提示
    private String HelpfulTip;
    // 礼品列表
    private List<RuleView> GiftList;
    // 套餐是否需要身份证
    private Boolean NeedIdNo;
    // 价格计划编号
    private long RatePlanId;
    // 支付类型
    private String PaymentType;
    // 价格计划名称
    private String RatePlanName;
    // 是否即时确认
    private Boolean InstantConfirmation;
    // 状态
    private Boolean Status;
    // 是否担保
    private Boolean IsGuarantee;

    /**
     * @return the addBedRule
     */
    public RuleView getAddBedRule() {
        // Null until set; callers must check each rule object before reading its fields.
        return AddBedRule;
    }

    /**
     * @return the availPolicy
     */
    public String getAvailPolicy() {
        return AvailPolicy;
    }

    /**
     * @return the averageBaseRate
     */
    public int getAverageBaseRate() {
        return AverageBaseRate;
    }

    /**
     * @return the averageRate
     */
    public int getAverageRate() {
        return AverageRate;
    }

    /**
     * @return the bookingRuleList
     */
    public List<RuleView> getBookingRuleList() {
        // The list is null until set, not empty; check for null before iterating.
        return BookingRuleList;
    }

    /**
     * @return the breakfastRule
     */
    public RuleView getBreakfastRule() {
        return BreakfastRule;
    }

    /**
     * @return the cancelRule
     */
    public RuleView getCancelRule() {
        return CancelRule;
    }

    /**
     * @return the confirmRule
     */
    public RuleView getConfirmRule() {
        return ConfirmRule;
    }

    /**
     * @return the currencyCode
     */
    public String getCurrencyCode() {
        return CurrencyCode;
    }

    /**
     * @return the currentAlloment
     */
    public int getCurrentAlloment() {
        // Stored as given with no lower bound; 0 is both the default and a real "none left" value.
        return CurrentAlloment;
    }

    /**
     * @return the currentAllomentText
     */
    public String getCurrentAllomentText() {
        return CurrentAllomentText;
    }

    /**
     * @return the customerTypeRule
     */
    public RuleView getCustomerTypeRule() {
        return CustomerTypeRule;
    }

    /**
     * @return the drrRate
     */
    public int getDrrRate() {
        // Reads 0 when never set; no link to DrrRuleList is enforced here.
        return DrrRate;
    }

    /**
     * @return the drrRuleList
     */
    public List<RuleView> getDrrRuleList() {
        // Returns the stored list itself, so adding or removing through it changes this plan's
        // list.
        return DrrRuleList;
    }

    /**
     * @return the giftList
     */
    public List<RuleView> getGiftList() {
        return GiftList;
    }

    /**
     * @return the guarantee
     */
    public Boolean getGuarantee() {
        // The accessor pair is named getGuarantee/setGuarantee while the field is IsGuarantee, so
        // property-name based tools see "guarantee". Null until set.
        return IsGuarantee;
    }

    /**
     * @return the guaranteeRule
     */
    public RuleView getGuaranteeRule() {
        return GuaranteeRule;
    }

    /**
     * @return the hAvailPolicyList
     */
    public List<RuleView> getHAvailPolicyList() {
        return HAvailPolicyList;
    }

    /**
     * @return the helpfulTip
     */
    public String getHelpfulTip() {
        return HelpfulTip;
    }

    /**
     * @return the hotelCode
     */
    public String getHotelCode() {
        return HotelCode;
    }

    /**
     * @return the instantConfirmation
     */
    public Boolean getInstantConfirmation() {
        // Null until set; treat null as unknown rather than as false before unboxing.
        return InstantConfirmation;
    }

    /**
     * @return the maxCheckinRooms
     */
    public int getMaxCheckinRooms() {
        // Zero when unset, so using it as an upper bound without a check would allow no rooms at
        // all.
        return MaxCheckinRooms;
    }

    /**
     * @return the minAmount
     */
    public int getMinAmount() {
        return MinAmount;
    }

    /**
     * @return the needIdNo
     */
    public Boolean getNeedIdNo() {
        // Boxed and null until set; `if (getNeedIdNo())` throws NullPointerException when it was
        // never filled.
        return NeedIdNo;
    }

    /**
     * @return the nightlyRateList
     */
    public List<NightlyRateView> getNightlyRateList() {
        // Null until set; otherwise the same list object handed to the setter.
        return NightlyRateList;
    }

    /**
     * @return the paymentType
     */
    public String getPaymentType() {
        return PaymentType;
    }

    /**
     * @return the paymentTypeText
     */
    public String getPaymentTypeText() {
        return PaymentTypeText;
    }

    /**
     * @return the prepayRule
     */
    public RuleView getPrepayRule() {
        return PrepayRule;
    }

    /**
     * @return the ratePlanId
     */
    public long getRatePlanId() {
        // Held as a long, unlike the String ids elsewhere in this class; 0 when unset.
        return RatePlanId;
    }

    /**
     * @return the ratePlanName
     */
    public String getRatePlanName() {
        return RatePlanName;
    }

    /**
     * @return the roomTypeId
     */
    public String getRoomTypeId() {
        return RoomTypeId;
    }

    /**
     * @return the status
     */
    public Boolean getStatus() {
        // Null until set, unlike RoomView's status, which is a primitive defaulting to false.
        return Status;
    }

    /**
     * @return the totalRate
     */
    public int getTotalRate() {
        // No check that this matches the sum of NightlyRateList entries; both are stored
        // independently.
        return TotalRate;
    }

    /**
     * @return the valueAddList
     */
    public List<RuleView> getValueAddList() {
        return ValueAddList;
    }

    /**
     * @param addBedRule
     *            the addBedRule to set
     */
    public void setAddBedRule(RuleView addBedRule) {
        AddBedRule = addBedRule;
    }

    /**
     * @param availPolicy
     *            the availPolicy to set
     */
    public void setAvailPolicy(String availPolicy) {
        AvailPolicy = availPolicy;
    }

    /**
     * @param averageBaseRate
     *            the averageBaseRate to set
     */
    public void setAverageBaseRate(int averageBaseRate) {
        AverageBaseRate = averageBaseRate;
    }

    /**
     * @param averageRate
     *            the averageRate to set
     */
    public void setAverageRate(int averageRate) {
        AverageRate = averageRate;
    }

    /**
     * @param bookingRuleList
     *            the bookingRuleList to set
     */
    public void setBookingRuleList(List<RuleView> bookingRuleList) {
        // Keeps the caller's list by reference; later edits to that list are seen here.
        BookingRuleList = bookingRuleList;
    }

    /**
     * @param breakfastRule
     *            the breakfastRule to set
     */
    public void setBreakfastRule(RuleView breakfastRule) {
        BreakfastRule = breakfastRule;
    }

    /**
     * @param cancelRule
     *            the cancelRule to set
     */
    public void setCancelRule(RuleView cancelRule) {
        CancelRule = cancelRule;
    }

    /**
     * @param confirmRule
     *            the confirmRule to set
     */
    public void setConfirmRule(RuleView confirmRule) {
        ConfirmRule = confirmRule;
    }

    /**
     * @param currencyCode
     *            the currencyCode to set
     */
    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    /**
     * @param currentAlloment
     *            the currentAlloment to set
     */
    public void setCurrentAlloment(int currentAlloment) {
        CurrentAlloment = currentAlloment;
    }

    /**
     * @param currentAllomentText
     *            the currentAllomentText to set
     */
    public void setCurrentAllomentText(String currentAllomentText) {
        CurrentAllomentText = currentAllomentText;
    }

    /**
     * @param customerTypeRule
     *            the customerTypeRule to set
     */
    public void setCustomerTypeRule(RuleView customerTypeRule) {
        CustomerTypeRule = customerTypeRule;
    }

    /**
     * @param drrRate
     *            the drrRate to set
     */
    public void setDrrRate(int drrRate) {
        DrrRate = drrRate;
    }

    /**
     * @param drrRuleList
     *            the drrRuleList to set
     */
    public void setDrrRuleList(List<RuleView> drrRuleList) {
        DrrRuleList = drrRuleList;
    }

    /**
     * @param giftList
     *            the giftList to set
     */
    public void setGiftList(List<RuleView> giftList) {
        GiftList = giftList;
    }

    /**
     * @param guarantee
     *            the guarantee to set
     */
    public void setGuarantee(Boolean guarantee) {
        // Writes the IsGuarantee field; there is no setter named after the field itself.
        IsGuarantee = guarantee;
    }

    /**
     * @param guaranteeRule
     *            the guaranteeRule to set
     */
    public void setGuaranteeRule(RuleView guaranteeRule) {
        GuaranteeRule = guaranteeRule;
    }

    /**
     * @param hAvailPolicyList
     *            the hAvailPolicyList to set
     */
    public void setHAvailPolicyList(List<RuleView> hAvailPolicyList) {
        HAvailPolicyList = hAvailPolicyList;
    }

    /**
     * @param helpfulTip
     *            the helpfulTip to set
     */
    public void setHelpfulTip(String helpfulTip) {
        HelpfulTip = helpfulTip;
    }

    /**
     * @param hotelCode
     *            the hotelCode to set
     */
    public void setHotelCode(String hotelCode) {
        HotelCode = hotelCode;
    }

    /**
     * @param instantConfirmation
     *            the instantConfirmation to set
     */
    public void setInstantConfirmation(Boolean instantConfirmation) {
        InstantConfirmation = instantConfirmation;
    }

    /**
     * @param maxCheckinRooms
     *            the maxCheckinRooms to set
     */
    public void setMaxCheckinRooms(int maxCheckinRooms) {
        MaxCheckinRooms = maxCheckinRooms;
    }

    /**
     * @param minAmount
     *            the minAmount to set
     */
    public void setMinAmount(int minAmount) {
        MinAmount = minAmount;
    }

    /**
     * @param needIdNo
     *            the needIdNo to set
     */
    public void setNeedIdNo(Boolean needIdNo) {
        NeedIdNo = needIdNo;
    }

    /**
     * @param nightlyRateList
     *            the nightlyRateList to set
     */
    public void setNightlyRateList(List<NightlyRateView> nightlyRateList) {
        // Stores the reference as given; null and empty lists are both accepted and mean different
        // things to readers.
        NightlyRateList = nightlyRateList;
    }

    /**
     * @param paymentType
     *            the paymentType to set
     */
    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    /**
     * @param paymentTypeText
     *            the paymentTypeText to set
     */
    public void setPaymentTypeText(String paymentTypeText) {
        PaymentTypeText = paymentTypeText;
    }

    /**
     * @param prepayRule
     *            the prepayRule to set
     */
    public void setPrepayRule(RuleView prepayRule) {
        PrepayRule = prepayRule;
    }

    /**
     * @param ratePlanId
     *            the ratePlanId to set
     */
    public void setRatePlanId(long ratePlanId) {
        // Any long is accepted; no uniqueness check is made here.
        RatePlanId = ratePlanId;
    }

    /**
     * @param ratePlanName
     *            the ratePlanName to set
     */
    public void setRatePlanName(String ratePlanName) {
        RatePlanName = ratePlanName;
    }

    /**
     * @param roomTypeId
     *            the roomTypeId to set
     */
    public void setRoomTypeId(String roomTypeId) {
        RoomTypeId = roomTypeId;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(Boolean status) {
        Status = status;
    }

    /**
     * @param totalRate
     *            the totalRate to set
     */
    public void setTotalRate(int totalRate) {
        TotalRate = totalRate;
    }

    /**
     * @param valueAddList
     *            the valueAddList to set
     */
    public void setValueAddList(List<RuleView> valueAddList) {
        ValueAddList = valueAddList;
    }

}
