package com.cynerix.android.model.Payment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Request model for a payment. Money fields mix BigDecimal (orderMoney, OldBargain, PrePayMoney)
 * with int (PaidAmount, BounsPay, discountMoney, PayMoney), so convert explicitly when combining
 * them. There is no serialVersionUID, so adding or removing a field changes the default serialized
 * form.
 */
public class PaymentParamVo implements Serializable {
	/**
	 * 订单编号
	 */
	private String OrderNo;
	/**
	 * 订单金额
	 */
	private BigDecimal orderMoney;
	/**
	 * 商品大类编号
	 */
	private int productId;
	/**
	 * 商品大类名称
	 */
	private String productName;
	/**
	 * 订单的二级产品类目
	 */
	private String productType;
	/**
	 * 优惠信息IDList
	 */
	private List<String> Preferential = new ArrayList<String>();
	/**
	 * 是否使用优惠
	 */
	private boolean HasUsedPreferential;
	/**
	 * 是否可使用抵用券
	 */
	private boolean isCanUseVoucher;
	/**
	 * 是否可使用积分
	 */
	private boolean isCanUsePoint;
	/**
	 * 支付类型
	 */
	private int payIntoType;
	/**
	 * 订单时间
	 */
	private Date OrderTime;
	/**
	 * 订单支付金额
	 * */
	private int PaidAmount;
	/**
	 * 小红包抵扣勾选金额（整数）
	 */
	private int BounsPay;
	/**
	 * 是否是抢购订单
	 */
	private boolean isQiang;
	/**
	 * 手机号码
	 */
	private String mobileNo;
	/**
	 * 原下单时商品标准价
	 */
	private BigDecimal OldBargain;
	/**
	 * 优惠券码
	 */
	private String VoucherNo;
	/**
	 * 发送类型
	 */
	private int ConfirmType;
	/**
	 * 支付方式ID
	 */
	private int  PayID;
	/**
	 * 成人数量
	 */
	private int  adultAmount;
	/**
	 * 儿童数量
	 */
	private int  childAmount;
	/**
	 * 优惠金额
	 */
	private int  discountMoney;
	/**
	 * 优惠金额
	 */
	private int  discountAmount;
	/**
	 * 积分数量
	 */
	private int  pointAmount;
	/**
	 * 银行名称
	 */
	private String BankName;
	/**
	 * 银行ID
	 */
	private int BankID;
	/**
	 * 卡号
	 */
	private String CardNo;
	/**
	 * 支付总价
	 */
	private BigDecimal PrePayMoney;
	/**
	 * 订单类型
	 */
	private int orderType;
	/**
	 * 子订单ID
	 */
	private int subOrderId;
	/**
	 * 优惠使用次数
	 */
	private int usedTimes;
	/**
	 * 小红包---银行卡号
	 */
	private List<String> CardNumberList = new ArrayList<String>();
	/**
	 *  订单子类型
	 */
	private int orderSubType;
	/**
	 * Not documented here. It is read through isHrefPay() and set through setHrefPay().
	 */
	private boolean isHrefPay;
	/**
	 *  优惠ID
	 */
	private String preferentialID;
	/**
	 *  优惠条件方式ID
	 */
	private String preferentialTermWayID;

	/**
	 * @return the adultAmount
	 */
	public int getAdultAmount() {
		return adultAmount;
	}
	/**
	 * @return the bankID
	 */
	public int getBankID() {
		return BankID;
	}
	/**
	 * @return the bankName
	 */
	public String getBankName() {
		return BankName;
	}
	/**
	 * @return the bounsPay
	 */
	public int getBounsPay() {
		return BounsPay;
	}
	public String getCardNo() {
		return CardNo;
	}
	/**
	 * @return the cardNumberList
	 */
	public List<String> getCardNumberList() {
		// Returns the live list, not a copy. Changes made by the caller show up in this object.
		return CardNumberList;
	}
	/**
	 * @return the childAmount
	 */
	public int getChildAmount() {
		return childAmount;
	}
	/**
	 * @return the confirmType
	 */
	public int getConfirmType() {
		return ConfirmType;
	}
	/**
	 * @return the discountAmount
	 */
	public int getDiscountAmount() {
		return discountAmount;
	}
	/**
	 * @return the discountMoney
	 */
	public int getDiscountMoney() {
		return discountMoney;
	}
	/**
	 * @return the mobileNo
	 */
	public String getMobileNo() {
		return mobileNo;
	}
	/**
	 * @return the oldBargain
	 */
	public BigDecimal getOldBargain() {
		return OldBargain;
	}
	/**
	 * @return the orderMoney
	 */
	public BigDecimal getOrderMoney() {
		return orderMoney;
	}
	/**
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return OrderNo;
	}
	/**
	 * @return the orderSubType
	 */
	public int getOrderSubType() {
		return orderSubType;
	}
	/**
	 * @return the orderTime
	 */
	public Date getOrderTime() {
		return OrderTime;
	}
	/**
	 * @return the orderType
	 */
	public int getOrderType() {
		return orderType;
	}
	/**
	 * @return the paidAmount
	 */
	public int getPaidAmount() {
		return PaidAmount;
	}
	/**
	 * @return the payID
	 */
	public int getPayID() {
		return PayID;
	}
	/**
	 * @return the payIntoType
	 */
	public int getPayIntoType() {
		return payIntoType;
	}
	/**
	 * @return the payMoney
	 */
	public int getPayMoney() {
		// Backed by PayMoney, which is declared at the end of the class with UsePoint. It is an
		// int, unlike the BigDecimal amounts.
		return PayMoney;
	}
	/**
	 * @return the pointAmount
	 */
	public int getPointAmount() {
		return pointAmount;
	}
	/**
	 * @return the prePayMoney
	 */
	public BigDecimal getPrePayMoney() {
		return PrePayMoney;
	}
	public List<String> getPreferential() {
		// Returns the live list. It is null only if setPreferential(null) was called.
		return Preferential;
	}
	public String getPreferentialID() {
		return preferentialID;
	}
	public String getPreferentialTermWayID() {
		return preferentialTermWayID;
	}
	public int getProductId() {
		return productId;
	}
	public String getProductName() {
		return productName;
	}
	/**
	 * @return the productType
	 */
	public String getProductType() {
		return productType;
	}

	/**
	 * @return the subOrderId
	 */
	public int getSubOrderId() {
		return subOrderId;
	}
	/**
	 * @return the usePoint
	 */
	public int getUsePoint() {
		// Backed by UsePoint, declared at the end of the class. It defaults to 0 until set.
		return UsePoint;
	}
	/**
	 * @return the usedTimes
	 */
	public int getUsedTimes() {
		return usedTimes;
	}
	/**
	 * @return the voucherNo
	 */
	public String getVoucherNo() {
		return VoucherNo;
	}
	/**
	 * @return the isCanUsePoint
	 */
	public boolean isCanUsePoint() {
		return isCanUsePoint;
	}
	/**
	 * @return the isCanUseVoucher
	 */
	public boolean isCanUseVoucher() {
		return isCanUseVoucher;
	}
	/**
	 * @return the hasUsedPreferential
	 */
	public boolean isHasUsedPreferential() {
		return HasUsedPreferential;
	}
	/**
	 * @return the isHrefPay
	 */
	public boolean isHrefPay() {
		return isHrefPay;
	}
	/**
	 * @return the isQiang
	 */
	public boolean isQiang() {
		return isQiang;
	}
	/**
	 * @param adultAmount the adultAmount to set
	 */
	public void setAdultAmount(int adultAmount) {
		this.adultAmount = adultAmount;
	}
	/**
	 * @param bankID the bankID to set
	 */
	public void setBankID(int bankID) {
		BankID = bankID;
	}
	/**
	 * @param bankName the bankName to set
	 */
	public void setBankName(String bankName) {
		BankName = bankName;
	}
	/**
	 * @param bounsPay the bounsPay to set
	 */
	public void setBounsPay(int bounsPay) {
		BounsPay = bounsPay;
	}
	/**
	 * @param isCanUsePoint the isCanUsePoint to set
	 */
	public void setCanUsePoint(boolean isCanUsePoint) {
		this.isCanUsePoint = isCanUsePoint;
	}
	/**
	 * @param isCanUseVoucher the isCanUseVoucher to set
	 */
	public void setCanUseVoucher(boolean isCanUseVoucher) {
		this.isCanUseVoucher = isCanUseVoucher;
	}
	/**
	 * @param cardNo the cardNo to set
	 */
	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}
	/**
	 * @param cardNumberList the cardNumberList to set
	 */
	public void setCardNumberList(List<String> cardNumberList) {
		// Replaces the whole list reference. Passing null undoes the empty-list default, and later
		// callers of getCardNumberList must then handle null.
		CardNumberList = cardNumberList;
	}
	/**
	 * @param childAmount the childAmount to set
	 */
	public void setChildAmount(int childAmount) {
		this.childAmount = childAmount;
	}
	/**
	 * @param confirmType the confirmType to set
	 */
	public void setConfirmType(int confirmType) {
		ConfirmType = confirmType;
	}
	/**
	 * @param discountAmount the discountAmount to set
	 */
	public void setDiscountAmount(int discountAmount) {
		this.discountAmount = discountAmount;
	}
	/**
	 * @param discountMoney the discountMoney to set
	 */
	public void setDiscountMoney(int discountMoney) {
		this.discountMoney = discountMoney;
	}
	/**
	 * @param hasUsedPreferential the hasUsedPreferential to set
	 */
	public void setHasUsedPreferential(boolean hasUsedPreferential) {
		HasUsedPreferential = hasUsedPreferential;
	}
	/**
	 * @param isHrefPay the isHrefPay to set
	 */
	public void setHrefPay(boolean isHrefPay) {
		this.isHrefPay = isHrefPay;
	}
	/**
	 * @param mobileNo the mobileNo to set
	 */
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	/**
	 * @param oldBargain the oldBargain to set
	 */
	public void setOldBargain(BigDecimal oldBargain) {
		OldBargain = oldBargain;
	}
	/**
	 * @param orderMoney the orderMoney to set
	 */
	public void setOrderMoney(BigDecimal orderMoney) {
		this.orderMoney = orderMoney;
	}
	/**
	 * @param orderNo the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}
	/**
	 * @param orderSubType the orderSubType to set
	 */
	public void setOrderSubType(int orderSubType) {
		this.orderSubType = orderSubType;
	}
	/**
	 * @param orderTime the orderTime to set
	 */
	public void setOrderTime(Date orderTime) {
		OrderTime = orderTime;
	}
	/**
	 * @param orderType the orderType to set
	 */
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	/**
	 * @param paidAmount the paidAmount to set
	 */
	public void setPaidAmount(int paidAmount) {
		PaidAmount = paidAmount;
	}
	/**
	 * @param payID the payID to set
	 */
	public void setPayID(int payID) {
		PayID = payID;
	}
	/**
	 * @param payIntoType the payIntoType to set
	 */
	public void setPayIntoType(int payIntoType) {
		this.payIntoType = payIntoType;
	}
	/**
	 * @param payMoney the payMoney to set
	 */
	public void setPayMoney(int payMoney) {
		PayMoney = payMoney;
	}
	/**
	 * @param pointAmount the pointAmount to set
	 */
	public void setPointAmount(int pointAmount) {
		this.pointAmount = pointAmount;
	}
	/**
	 * @param prePayMoney the prePayMoney to set
	 */
	public void setPrePayMoney(BigDecimal prePayMoney) {
		PrePayMoney = prePayMoney;
	}
	public void setPreferential(List<String> preferential) {
		// Stores the caller's list as-is. Later changes to that list also change this object.
		Preferential = preferential;
	}
	public void setPreferentialID(String preferentialID) {
		this.preferentialID = preferentialID;
	}
	public void setPreferentialTermWayID(String preferentialTermWayID) {
		this.preferentialTermWayID = preferentialTermWayID;
	}
	public void setProductId(int productId) {
		this.productId = productId;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	/**
	 * @param productType the productType to set
	 */
	public void setProductType(String productType) {
		this.productType = productType;
	}
	/**
	 * @param isQiang the isQiang to set
	 */
	public void setQiang(boolean isQiang) {
		this.isQiang = isQiang;
	}
	/**
	 * @param subOrderId the subOrderId to set
	 */
	public void setSubOrderId(int subOrderId) {
		this.subOrderId = subOrderId;
	}
	/**
	 * @param usePoint the usePoint to set
	 */
	public void setUsePoint(int usePoint) {
		UsePoint = usePoint;
	}
	/**
	 * @param usedTimes the usedTimes to set
	 */
	public void setUsedTimes(int usedTimes) {
		this.usedTimes = usedTimes;
	}
	/**
	 * @param voucherNo the voucherNo to set
	 */
	public void setVoucherNo(String voucherNo) {
		VoucherNo = voucherNo;
	}
	/**
	 * These two fields are declared after the accessors but behave like any other field. Both
	 * default to 0.
	 */
	private int UsePoint;
	private int PayMoney;
}
