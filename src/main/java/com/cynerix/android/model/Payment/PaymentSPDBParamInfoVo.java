/*
 * Holds the parameters of one card payment request as plain Java fields: the amounts, the card,
 * account and identity details, the SMS code, and the voucher and point choices. There is no
 * logic; each getter returns its field and each setter overwrites it, so calls may come in any
 * order. The three BigDecimal amounts and every String stay null until set, while the int amounts
 * start at 0 and the flags at false. Implementing Serializable lets the whole object be passed as
 * a unit.
 */
package com.cynerix.android.model.Payment;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 向浦发传递的参数.
 */
public class PaymentSPDBParamInfoVo implements Serializable{
	/**
	 * 累计支付金额
	 */
	private BigDecimal PrePayMoney;
	/**
	 * 卡类型
	 */
	private String CardType;
	/**
	 * 银行账号
	 */
	private String AccountNo;
	/**
	 * 账户名称
	 */
	private String AccountName;
	/**
	 * 证件类型
	 */
	private String CertType;
	/**
	 * 证件号码
	 */
	private String IdCardNo;
	/**
	 * 手机号码
	 */
	private String MobileNo;
	
	/**
	 * 验证码
	 */
	private String SmsCode;
	  
	/**
	 * 支付类型
	 */
	private String PayType;
	
	/**
	 * memberId
	 */
	private String MemberId;
	
	/**
	 * 使用的优惠券码
	 */
	private String useingVoucherNo;
	
	/**
	 * 使用的积分
	 */
	private int useingPointCount;
	
	/**
	 * 是否使用抵用券
	 */
	private boolean isCanUseVoucher;
	
	/**
	 * 是否使用积分
	 */
	private boolean isCanUsePoint;
	
	/**
	 * 支付方式ID
	 */
	private int PayID;
	
	/**
	 * 小红包抵扣金额（按整数）
	 */
	private int bounsPay = 0;
	
	/**
	 * 优惠活动金额（按整数）
	 */
	private int discountMoney = 0;
	
	/**
	 * 讲价金额
	 */
	private BigDecimal bargainAmount;
	
	/**
	 * 支付总金额
	 */
	private BigDecimal PayMoney;

	/**
	 * 账户名称
	*/
	public String getAccountName() {
		return AccountName;
	}
	
	/**
	 * 银行账号
	*/
	public String getAccountNo() {
		return AccountNo;
	}
	/**
	 * getBargainAmount:(讲价金额).
	 *
	 */
	public BigDecimal getBargainAmount() {
		// Returns null until setBargainAmount is called, so a caller doing arithmetic on it must
		// handle that case.
		return bargainAmount;
	}

	/**
	 * bounsPay:(小红包抵扣金额（按整数）)
	 *
	 */
	public int getBounsPay() {
		// Starts at 0 from its field initializer, so an unset deduction reads as zero and not as
		// absent, unlike the BigDecimal amounts.
		return bounsPay;
	}

	/**
	 * 卡类型
	 */
	public String getCardType() {
		return CardType;
	}
	/**
	 * 证件类型
	 */
	public String getCertType() {
		return CertType;
	}
	/**
	 * discountMoney:(优惠活动金额（按整数）)
	 *
	 */
	public int getDiscountMoney() {
		return discountMoney;
	}
	/**
	 * 证件号码
	 */
	public String getIdCardNo() {
		return IdCardNo;
	}
	public String getMemberId() {
		return MemberId;
	}
	/**
	 * 手机号码
	 */
	public String getMobileNo() {
		return MobileNo;
	}
	public int getPayID() {
		return PayID;
	}
	/**
	 * PayMoney:(支付总金额).
	 */
	public BigDecimal getPayMoney() {
		// Kept apart from PrePayMoney, and nothing here derives either one from the other or from
		// bounsPay and discountMoney.
		return PayMoney;
	}

	/**
	 * 支付类型
	 */
	public String getPayType() {
		return PayType;
	}
	/**
	 * 累计支付金额
	 */
	public BigDecimal getPrePayMoney() {
		return PrePayMoney;
	}

	/**
	 * 验证码
	 */
	public String getSmsCode() {
		return SmsCode;
	}
	/**
	 * 使用的积分
	 */
	public int getUseingPointCount() {
		return useingPointCount;
	}
	/**
	 * 使用的优惠券码
	 */
	public String getUseingVoucherNo() {
		return useingVoucherNo;
	}
	/**
	 * 是否使用积分
	 */
	public boolean isCanUsePoint() {
		// The getter and setter pair isCanUsePoint and setCanUsePoint forms the bean property
		// canUsePoint, even though the field keeps the is prefix.
		return isCanUsePoint;
	}
	/**
	 * 是否使用抵用券
	 */
	public boolean isCanUseVoucher() {
		return isCanUseVoucher;
	}
	/**
	 * AccountName: 账户名称
	*/
	public void setAccountName(String accountName) {
		AccountName = accountName;
	}
	/**
	 * AccountNo: 银行账号
	*/
	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}
	/**
	 *  讲价金额
	 */
	public void setBargainAmount(BigDecimal bargainAmount) {
		// BigDecimal is immutable, so the caller cannot later change the stored amount through its
		// own reference.
		this.bargainAmount = bargainAmount;
	}
	/**
	 * bounsPay:(小红包抵扣金额（按整数）)
	 */
	public void setBounsPay(int bounsPay) {
		// No range check is made, so a negative value is stored exactly as given.
		this.bounsPay = bounsPay;
	}
	/**
	 * isCanUsePoint:(是否使用积分).
	 *
	 */
	public void setCanUsePoint(boolean isCanUsePoint) {
		this.isCanUsePoint = isCanUsePoint;
	}
	/**
	 * isCanUseVoucher:(是否使用抵用券).
	 *
	 */
	public void setCanUseVoucher(boolean isCanUseVoucher) {
		this.isCanUseVoucher = isCanUseVoucher;
	}
	/**
	 * CardType: 卡类型
	 */
	public void setCardType(String cardType) {
		CardType = cardType;
	}
	/**
	 * CertType: 证件类型
	 */
	public void setCertType(String certType) {
		CertType = certType;
	}
	/**
	 * discountMoney:(优惠活动金额（按整数）)
	 */
	public void setDiscountMoney(int discountMoney) {
		this.discountMoney = discountMoney;
	}
	/**
	 * IdCardNo: 证件号码
	 */
	public void setIdCardNo(String idCardNo) {
		IdCardNo = idCardNo;
	}
	/**
	 * 设置memberID
	 */
	public void setMemberId(String memberId) {
		MemberId = memberId;
	}
	/**
	 * MobileNo: 手机号码
	 */
	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}
	/**
	 * PayID: 支付方式ID
	 */
	public void setPayID(int payID) {
		PayID = payID;
	}
	 
	/**
	 * PayMoney:(支付总金额).
	 */
	public void setPayMoney(BigDecimal payMoney) {
		// No check is made against PrePayMoney or the deduction fields; the caller must keep the
		// amounts consistent.
		PayMoney = payMoney;
	}
	/**
	 * PayType: 支付类型
	 */
	public void setPayType(String payType) {
		PayType = payType;
	}
	/**
	 * PrePayMoney: 累计支付金额
	 */
	public void setPrePayMoney(BigDecimal prePayMoney) {
		PrePayMoney = prePayMoney;
	}

	/**
	 * SmsCode: 验证码
	 */
	public void setSmsCode(String smsCode) {
		SmsCode = smsCode;
	}
	/**
	 * useingPointCount:(设置使用的积分).
	 *
	 */
	public void setUseingPointCount(int useingPointCount) {
		// Setting a count does not change isCanUsePoint; the flag and the count are set
		// independently.
		this.useingPointCount = useingPointCount;
	}
	/**
	 * useingVoucherNo:(设置使用的优惠券码).
	 *
	 */
	public void setUseingVoucherNo(String useingVoucherNo) {
		this.useingVoucherNo = useingVoucherNo;
	}
}
