/*
 * Builds a payment-setup snapshot for one order from a JSON object: order identity and amounts,
 * point and coupon rules, bargain data, and the banks and discount schemes offered for payment.
 * The three-argument constructor does all parsing in one pass. It takes the payment ID and main
 * order ID from its caller and everything else from the JSON, then fills its lists through the put
 * methods, which drop null entries. Which bank list is exposed depends on a flag parsed earlier,
 * so the DiscountPayLimit block must be read before the bank list is chosen.
 */
package com.cynerix.android.model.Payment;

import com.cynerix.android.common.Settings;
import com.cynerix.android.model.BaseVo;
import com.cynerix.android.model.VoucherVo;
import com.cynerix.android.util.DecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hands the JSON to BaseVo and overrides its init hook with an empty body, so every field is read
 * in this class's own constructor. Some fields are not filled from JSON and change only through
 * their setters or put method: bankId (default 99), bankName, payCost, useingPointCount,
 * useingVoucherNo, voucherList, cebCardBinList, bounsPay, discountMoney and productSubType.
 */
public class PaymentInitInfoVo extends BaseVo {

	/** 支付ID **/
	private int PayId;
	/** 有偶订单号  **/
	private String orderNumber;
	/** 订单金额  **/
	private BigDecimal orderMoney;
	/** 已支付金额  **/
	private BigDecimal paidAmount;
	/** 待支付金额  **/
	private BigDecimal unFinishedCost;
	/** 本单支付金额 **/
	private BigDecimal payCost;
	/** 优惠金额(积分抵用金额+优惠券面值 **/
	private BigDecimal preferentialAmount;
	/** 积分抵用金额(积分抵用扣减) **/
	private BigDecimal pointAmount;
	/** (使用的积分) **/
	private int pointCount;
	/** 实际使用的积分（使用积分的数量） **/
	private int useingPointCount;
	/** 实际使用的优惠券码（使用优惠券id，多个逗号分隔）**/
	private String useingVoucherNo;
	/** 是否可使用积分 true：可用，false：不可用**/
	private boolean isCanUsePoint;
	/** 是否可使用优惠券 true：可用，false :不可用 **/
	private boolean isCanUseVoucher;
	/** 银行id：支付银行id **/
	private int bankId = 99;
	/** 银行名称 **/
	private String bankName;
	/** 优惠券个数 **/
	private int CouponCount;
	/** 预定时间 **/
	private Date BookingDate;
	/** 取消时间 **/
	private Date CancelDate;
	/** 是否砍价单 True: 砍价 False: 非砍价  **/
	private boolean isBragain;
	/** 分享链接**/
	private String bragainUrl;
	/** 砍价后价格 **/
	private BigDecimal bargainAmount;
	/** 订单类型  **/
	private int orderType;
	/** 子类型 **/
	private int orderSubType;
	/** 有偶订单编号//产品编号  **/
	private String productNum;
	/** 产品ID**/
	private int productId;
	/** 主订单ID [邮轮产品使用]  **/
	private int mainOrderId;
	/** 成人数量 **/
	private int personNum;
	/** 儿童数 **/
	private int childNum;
	/** 能否提交支付 **/
	private boolean isCanPay;
	/** 是否可与分享优惠同享 **/
	private boolean isShareCoupon;
	/** 优惠券列表**/
	private List<VoucherVo> voucherList;
	/** 产品名称**/
	private String productName;
	/** 积分抵用比例 **/
	private double PointRatio;
	/** 总可用积分数 **/
	private int PointMin;
	/** 使用积分-最大使用数 **/
	private int pointMax;
	/** 使用积分-使用步长 **/
	private int pointStep;
	/** 产品类型 **/
	private int productType;
	/** 产品子类型 **/
	private int productSubType;
	/** 是否可抢单 **/
	private boolean isQiang;
	/** 产品推荐优惠券类型 **/
	private String paramForCoupons;
	/** 砍价规则 **/
	private String BargainRule;
	/** 砍价标题 **/
	private String BargainTitle;
	/** 砍价推荐语 **/
	private String BargainSubTitle;
	/** 是否开放优惠银行支付 **/
	private int isOpenPreferentialBank;
	/** 是否开放光大快捷支付 **/
	private int isOpenQuickCebBank;
	/** 是否开放招行快捷支付 **/
	private int isOpenQuickCmbBank;
	/** 是否限制支付方式 true:本支付订单支持的支付方式仅限优惠银行 false:不限制（由isOpenPreferentialBank值判断） **/
	private boolean isLimitPayBank;
	/** 最大可使用的品类券数量 **/
	private int MaxCanUseCouponCount;
	/** 是否需要确认券（确认款类型 0:不需要 1:酒店领取券提交  2:保险提交校验)）**/
	private int ConfirmType;
	/** 光大bin信息 **/
	private List<PaymentCebCardBinVo> cebCardBinList = new ArrayList<PaymentCebCardBinVo>();
	/** 中信银行详细信息 **/
	private List<PersisterBankVo> persisterBankVos = new ArrayList<PersisterBankVo>();
	/** 积分奖励[ -1 未激活 0 已激活 1可领取 ] **/
	private int bounsPay = 0;
	/** 是否已领取优惠 **/
	private boolean HasUsedPreferential;
	/** 优惠金额:招行使用 **/
	private int discountMoney = 0;
	/** 子订单id **/
	private int subOrderId;
	/** 优惠政策列表 **/
	private List<PaymentInitSchemeViewVo> preferentialPolicyList = new ArrayList<PaymentInitSchemeViewVo>();
	/** 优惠银行列表 **/
	private List<PaymentInitPreferentBankVo> preferentialBankList = new ArrayList<PaymentInitPreferentBankVo>();
	/** 限制支付时的优惠银行列表 **/
	private List<PaymentInitPreferentBankVo> discountBankList = new ArrayList<PaymentInitPreferentBankVo>();

	/**
	 * Passes null to the superclass and parses nothing. Lists start empty, BigDecimal, String and
	 * Date fields stay null, and numeric and boolean fields keep their declared defaults.
	 */
	public PaymentInitInfoVo()  {
		super(null);
	}

	/**
	 * payId and mainOrderId come from the caller, not the JSON. A null json skips the whole block,
	 * so even payId stays 0, the validity check at the end is skipped, and the state matches the
	 * no-argument constructor.
	 */
	public PaymentInitInfoVo(int payId, int mainOrderId,JSONObject json) {
		super(json);
		if(json != null) {
			// optInt gives 0 for a missing or non-numeric key, so for this and every other integer
			// read below, 0 cannot be told apart from an absent value.
			setSubOrderId(json.optInt("SubOrderId"));
			setOrderNumber(json.optString("OrderNumber"));
			setHasUsedPreferential(json.optBoolean("HasUsedPreferential"));//默认false是未领取
			setOrderType(json.optInt("OrderType"));// 订单类型
			setOrderSubType(json.optInt("OrderSubType"));

			// OrderNumber is read a second time here, so getOrderNumber and getProductNum return
			// the same string.
			setProductNum(json.optString("OrderNumber"));// 有偶订单号/产品编号

			setProductId(json.optInt("ProductID"));// 产品ID
			setProductType(json.optInt("ProductType"));// 产品类型
			setMainOrderId(mainOrderId);// 邮轮产品主订单ID 默认为0 非邮轮产品主订单当前主订单ID即为子订单ID

			setPersonNum(json.optInt("AdultCount"));// 成人票数;
			setCanPay(json.optBoolean("IsCanPay"));// 是否可以支付/不可止付返回 true ： 可以 , false：不可以
			setShareCoupon(json.optBoolean("IsAllowEnjoyOtherPre"));// 是否可与分享优惠同享[true为可与分享优惠同享，false为不可]
			setChildNum(json.optInt("ChildrenCount"));// 儿童数
			// optLong returns 0 for a missing key, so a missing time becomes the epoch rather than
			// null. Both Date fields are therefore non-null after this constructor runs.
			setCancelDate(new Date(json.optLong("CancelDate")));// 取消时间 DateTime
			setBookingDate(new Date(json.optLong("BookingDate")));// 预约时间 DateTime

			setPayId(payId);//支付ID
			setCanUsePoint(json.optBoolean("IsUsePoint", false));//积分是否可用
			setCanUseVoucher(json.optBoolean("IsUseVoucher", false));//优惠券是否可用
			// Money amounts are read with optDouble, so a fractional value like 199.5 is kept,
			// and a missing key gives 0.
			setOrderMoney(DecimalUtils.toBigDecimal(json.optDouble("OrderMoney", 0))); //订单金额
			setPointAmount(DecimalUtils.toBigDecimal(json.optDouble("PointAmount", 0)));//积分抵用金额
			setPaidAmount(DecimalUtils.toBigDecimal(json.optDouble("PaidAmount", 0)));//已支付金额
			setUnFinishedCost(DecimalUtils.toBigDecimal(json.optDouble("UnFinishedCost", 0)));//待支付金额
			setPreferentialAmount(DecimalUtils.toBigDecimal(json.optDouble("PreferentialAmount", 0)));//优惠总额
			// UsePoint fills pointCount. The points actually applied, useingPointCount, are not
			// read from JSON.
			setPointCount(json.optInt("UsePoint"));//可用积分数
			setCouponCount(json.optInt("CouponCount"));//本次订单可用优惠券数量
			// Unlike the money fields, PointRatio has no fallback, so optDouble yields NaN when
			// the key is missing or not numeric.
			setPointRatio(json.optDouble("PointRatio"));//积分抵用比例
			setPointMin(json.optInt("PointMin"));//可用积分数
			setPointMax(json.optInt("PointMax"));//本次可使用的最大积分数
			setPointStep(json.optInt("PointStep"));//使用积分的步长
			setIsBragain(json.optBoolean("IsBargain"));//是否是砍价单
			setBragainUrl(json.optString("ShareAddress"));//分享地址
			setBargainAmount(DecimalUtils.toBigDecimal(json.optDouble("BargainAmount", 0)));//砍价金额
			setQiang(json.optBoolean("IsQiang"));//是否可抢
			// isNull is true both for an absent key and for an explicit JSON null, so either case
			// stores an empty string in this and the next four fields.
			setParamForCoupons(json.isNull("ParamForCoupons") ? "" : json.optString("ParamForCoupons"));//产品推荐优惠券类型
			setBargainRule(json.isNull("BargainRule") ? "" : json.optString("BargainRule"));//砍价规则
			setBargainTitle(json.isNull("BargainTitle") ? "" : json.optString("BargainTitle"));//砍价标题
			setBargainSubTitle(json.isNull("BargainSubTitle") ? "" : json.optString("BargainSubTitle"));//砍价推荐语
			setProductName(json.isNull("OrderName") ? "" : json.optString("OrderName"));//产品名称
			setIsOpenPreferentialBank(json.optInt("IsOpenPreferentialBank"));//是否开放优惠银行支付
			setIsOpenQuickCebBank(json.optInt("IsOpenQuickCebBank"));//是否开放光大快捷支付
			// JSON keys are case-sensitive, and this one is spelled with upper-case CMB, unlike
			// the getter and setter names.
			setIsOpenQuickCmbBank(json.optInt("IsOpenQuickCMBBank"));//是否开放招行快捷支付
			setMaxCanUseCouponCount(json.optInt("MaxCanUseCouponCount"));//最大可使用的品类券数量
			setConfirmType(json.optInt("ConfirmType"));//确认类型

			// Each array element that is a JSON object becomes one PersisterBankVo appended to the
			// field's existing list. Non-object elements are skipped, and a missing or empty array
			// leaves the list empty.
			JSONArray bankJson = json.optJSONArray("PersisterBankList");//中信银行分类信息
			if(bankJson != null && bankJson.length() > 0) {
				int length = bankJson.length();
				for (int i = 0; i < length; i++) {
					JSONObject jo = bankJson.optJSONObject(i);
					if(jo != null) {
						PersisterBankVo persisterBankVo = new PersisterBankVo(jo);
						persisterBankVos.add(persisterBankVo);
					}
				}
			}
			setPersisterBankVos(persisterBankVos);

			// A missing DiscountPayLimit object leaves isLimitPayBank false and discountBankList
			// empty, which sends control to the else branch below.
			JSONObject discountPayLimit = json.optJSONObject("DiscountPayLimit");//传统类型优惠
			if(discountPayLimit != null) {
				setLimitPayBank(discountPayLimit.optBoolean("IsLimitPayBank"));//是否限制优惠银行支付
				JSONArray discountPayBankInfos = discountPayLimit.optJSONArray("DiscountPayBankInfos");//优惠银行list
				if(discountPayBankInfos != null && discountPayBankInfos.length() > 0) {
					for (int i = 0; i < discountPayBankInfos.length(); i++) {
						// Each entry here is built with the two-argument constructor and the extra
						// argument 1. The PreferentialBankList entries below use the one-argument
						// form.
						PaymentInitPreferentBankVo paymentInitPreferentBankVo = new PaymentInitPreferentBankVo(discountPayBankInfos.optJSONObject(i), 1);//优惠银行信息
						this.putDiscountBankList(paymentInitPreferentBankVo);

					}
				}
			}
			// Every element of SchemeListNew becomes one policy entry, in array order, built with
			// an empty string as its first argument. An empty or missing array adds nothing.
			JSONArray schemeViews = json.optJSONArray("SchemeListNew");//优惠政策
			if(schemeViews != null) {
				for (int i = 0; i < schemeViews.length(); i++) {
					PaymentInitSchemeViewVo paymentInitSchemeViewVo = new PaymentInitSchemeViewVo("",schemeViews.optJSONObject(i));
					this.putPreferentialPolicyList(paymentInitSchemeViewVo);
				}
			}
			// When payment is limited, preferentialBankList is replaced by the discountBankList
			// object itself, so both getters return one shared list and the JSON
			// PreferentialBankList is never read. Anything added to either list later shows up in
			// both.
			if(this.isLimitPayBank()) {//如果是限制优惠银行支付，除了本支付方式无其他了
				this.setPreferentialBankList(discountBankList);
				//限制优惠银行仅拿到这里的信息就够了
			} else {//如果不限制银行支付
				JSONArray preferentialBankList = json.optJSONArray("PreferentialBankList");//优惠银行list
				if(preferentialBankList != null && preferentialBankList.length() > 0) {
					for (int i = 0; i < preferentialBankList.length(); i++) {
						// The labeled block lets break out abandon only the current element:
						// control jumps past the add, and the for loop moves on to the next index.
						out:
						{
							JSONObject jo = preferentialBankList.optJSONObject(i);
							if(jo != null) {
								// Example: an entry with BankPayWayType 1 whose BankCode is absent
								// from Settings.QUICK_PAY_BANK_CODE is skipped. An entry of type
								// 2, or of type 1 with a listed code, is added. A missing
								// BankPayWayType reads as 0 and is always added.
								int payType = jo.optInt("BankPayWayType");
								// 快捷支付银行仅保留银行编码与终端本地快捷支付编码相同的
								if (payType == 1) {
									String bankCode = jo.optString("BankCode");
									boolean matched = false;
									// Linear search over the configured codes. equals is called on
									// the value from optString, which never returns null, and the
									// search stops at the first match.
									for (int j = 0; j < Settings.QUICK_PAY_BANK_CODE.length; j++) {
										if (bankCode.equals(Settings.QUICK_PAY_BANK_CODE[j])) {
											matched = true;
											break;
										}
									}
									if (!matched) {
										break out;
									}
								}
								PaymentInitPreferentBankVo paymentInitPreferentBankVo = new PaymentInitPreferentBankVo(jo);//优惠银行信息
								this.putPreferentialBankList(paymentInitPreferentBankVo);
							}
						}
					}
				}
			}
			// Tests the caller-supplied payId, not anything in the JSON. A value of zero or below
			// triggers setVoVaild(false), after every other field has already been filled.
			if(this.getPayId() <= 0) {
				this.setVoVaild(false);
			}
		}
	}

	/**
	 * Left empty; all reading happens in the three-argument constructor after super(json) returns.
	 */
	@Override
	protected void init(JSONObject json) {

	}

	public int getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public BigDecimal getBargainAmount() {
		return bargainAmount;
	}

	public String getBargainRule() {
		return BargainRule;
	}

	public String getBargainSubTitle() {
		return BargainSubTitle;
	}

	public String getBargainTitle() {
		return BargainTitle;
	}

	public Date getBookingDate() {
		return BookingDate;
	}

	public int getBounsPay() {
		return bounsPay;
	}

	public String getBragainUrl() {
		return bragainUrl;
	}

	public Date getCancelDate() {
		return CancelDate;
	}

	public List<PaymentCebCardBinVo> getCebCardBinList() {
		return cebCardBinList;
	}

	public int getChildNum() {
		return childNum;
	}

	public int getConfirmType() {
		return ConfirmType;
	}

	public int getCouponCount() {
		return CouponCount;
	}

	/**
	 * Returns the live list, not a copy, so a caller's changes alter this object. In
	 * limited-payment mode this is the same object that getPreferentialBankList returns.
	 */
	public List<PaymentInitPreferentBankVo> getDiscountBankList() {
		return discountBankList;
	}

	public int getDiscountMoney() {
		return discountMoney;
	}

	public int getIsOpenPreferentialBank() {
		return isOpenPreferentialBank;
	}

	public int getIsOpenQuickCebBank() {
		return isOpenQuickCebBank;
	}

	public int getIsOpenQuickCmbBank() {
		return isOpenQuickCmbBank;
	}

	public int getMainOrderId() {
		return mainOrderId;
	}

	public int getMaxCanUseCouponCount() {
		return MaxCanUseCouponCount;
	}

	public BigDecimal getOrderMoney() {
		return orderMoney;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public int getOrderSubType() {
		return orderSubType;
	}

	public int getOrderType() {
		return orderType;
	}

	public BigDecimal getPaidAmount() {
		return paidAmount;
	}

	public String getParamForCoupons() {
		return paramForCoupons;
	}

	public BigDecimal getPayCost() {
		return payCost;
	}

	public int getPayId() {
		return PayId;
	}

	public List<PersisterBankVo> getPersisterBankVos() {
		return persisterBankVos;
	}

	public int getPersonNum() {
		return personNum;
	}

	public BigDecimal getPointAmount() {
		return pointAmount;
	}

	public int getPointCount() {
		return pointCount;
	}

	public int getPointMax() {
		return pointMax;
	}

	public int getPointMin() {
		return PointMin;
	}

	public double getPointRatio() {
		return PointRatio;
	}

	public int getPointStep() {
		return pointStep;
	}

	public BigDecimal getPreferentialAmount() {
		return preferentialAmount;
	}

	/**
	 * Returns the live list. After limited-payment parsing it is the discountBankList object, so
	 * changes made through it appear in both lists.
	 */
	public List<PaymentInitPreferentBankVo> getPreferentialBankList() {
		return preferentialBankList;
	}

	public List<PaymentInitSchemeViewVo> getPreferentialPolicyList() {
		return preferentialPolicyList;
	}

	public int getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductNum() {
		return productNum;
	}

	public int getProductSubType() {
		return productSubType;
	}

	public int getProductType() {
		return productType;
	}

	public int getSubOrderId() {
		return subOrderId;
	}

	public BigDecimal getUnFinishedCost() {
		return unFinishedCost;
	}

	public int getUseingPointCount() {
		return useingPointCount;
	}

	public String getUseingVoucherNo() {
		return useingVoucherNo;
	}

	public List<VoucherVo> getVoucherList() {
		return voucherList;
	}

	public boolean isBragain() {
		return isBragain;
	}

	public boolean isCanPay() {
		return isCanPay;
	}

	public boolean isCanUsePoint() {
		return isCanUsePoint;
	}

	public boolean isCanUseVoucher() {
		return isCanUseVoucher;
	}

	public boolean isHasUsedPreferential() {
		return HasUsedPreferential;
	}

	public boolean isLimitPayBank() {
		return isLimitPayBank;
	}

	public boolean isQiang() {
		return isQiang;
	}

	public boolean isShareCoupon() {
		return isShareCoupon;
	}

	/**
	 * Null arguments are ignored. This and the other put methods append in call order and keep
	 * duplicates.
	 */
	public void putCebCardBinList(PaymentCebCardBinVo paymentCebCardBinVo) {
		if(paymentCebCardBinVo != null){
			this.cebCardBinList.add(paymentCebCardBinVo);
		}
	}

	public void putDiscountBankList(PaymentInitPreferentBankVo paymentInitPreferentBankVo) {
		if(paymentInitPreferentBankVo != null){
			this.discountBankList.add(paymentInitPreferentBankVo);
		}
	}

	public void putPreferentialBankList(PaymentInitPreferentBankVo paymentInitPreferentBankVo) {
		if(paymentInitPreferentBankVo != null){
			this.preferentialBankList.add(paymentInitPreferentBankVo);
		}
	}

	public void putPreferentialPolicyList(PaymentInitSchemeViewVo paymentInitSchemeViewVo) {
		if(paymentInitSchemeViewVo != null){
			this.preferentialPolicyList.add(paymentInitSchemeViewVo);
		}
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBargainAmount(BigDecimal bargainAmount) {
		this.bargainAmount = bargainAmount;
	}

	public void setBargainRule(String bargainRule) {
		BargainRule = bargainRule;
	}

	public void setBargainSubTitle(String bargainSubTitle) {
		BargainSubTitle = bargainSubTitle;
	}

	public void setBargainTitle(String bargainTitle) {
		BargainTitle = bargainTitle;
	}

	public void setBookingDate(Date bookingDate) {
		BookingDate = bookingDate;
	}

	public void setBounsPay(int bounsPay) {
		this.bounsPay = bounsPay;
	}

	public void setBragainUrl(String bragainUrl) {
		this.bragainUrl = bragainUrl;
	}

	public void setCanPay(boolean isCanPay) {
		this.isCanPay = isCanPay;
	}

	public void setCanUsePoint(boolean isCanUsePoint) {
		this.isCanUsePoint = isCanUsePoint;
	}

	public void setCanUseVoucher(boolean isCanUseVoucher) {
		this.isCanUseVoucher = isCanUseVoucher;
	}

	public void setCancelDate(Date cancelDate) {
		CancelDate = cancelDate;
	}

	/**
	 * Replaces the reference rather than copying. A null argument makes later putCebCardBinList
	 * calls throw NullPointerException.
	 */
	public void setCebCardBinList(List<PaymentCebCardBinVo> cebCardBinList) {
		this.cebCardBinList = cebCardBinList;
	}

	public void setChildNum(int childNum) {
		this.childNum = childNum;
	}

	public void setConfirmType(int confirmType) {
		ConfirmType = confirmType;
	}

	public void setCouponCount(int couponCount) {
		CouponCount = couponCount;
	}

	/**
	 * Replaces the reference without copying. If preferentialBankList was aliased to the old list
	 * by the constructor, it keeps pointing at that old list.
	 */
	public void setDiscountBankList(List<PaymentInitPreferentBankVo> discountBankList) {
		this.discountBankList = discountBankList;
	}

	public void setDiscountMoney(int discountMoney) {
		this.discountMoney = discountMoney;
	}

	public void setHasUsedPreferential(boolean hasUsedPreferential) {
		HasUsedPreferential = hasUsedPreferential;
	}

	public void setIsBragain(boolean isBragain) {
		this.isBragain = isBragain;
	}

	public void setIsOpenPreferentialBank(int isOpenPreferentialBank) {
		this.isOpenPreferentialBank = isOpenPreferentialBank;
	}

	public void setIsOpenQuickCebBank(int isOpenQuickCebBank) {
		this.isOpenQuickCebBank = isOpenQuickCebBank;
	}

	public void setIsOpenQuickCmbBank(int isOpenQuickCmbBank) {
		this.isOpenQuickCmbBank = isOpenQuickCmbBank;
	}

	public void setLimitPayBank(boolean isLimitPayBank) {
		this.isLimitPayBank = isLimitPayBank;
	}

	public void setMainOrderId(int mainOrderId) {
		this.mainOrderId = mainOrderId;
	}

	public void setMaxCanUseCouponCount(int maxCanUseCouponCount) {
		MaxCanUseCouponCount = maxCanUseCouponCount;
	}

	public void setOrderMoney(BigDecimal orderMoney) {
		this.orderMoney = orderMoney;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setOrderSubType(int orderSubType) {
		this.orderSubType = orderSubType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPaidAmount(BigDecimal paidAmount) {
		this.paidAmount = paidAmount;
	}

	public void setParamForCoupons(String paramForCoupons) {
		this.paramForCoupons = paramForCoupons;
	}

	public void setPayCost(BigDecimal payCost) {
		this.payCost = payCost;
	}

	public void setPayId(int payId) {
		PayId = payId;
	}

	public void setPersisterBankVos(List<PersisterBankVo> persisterBankVos) {
		this.persisterBankVos = persisterBankVos;
	}

	public void setPersonNum(int personNum) {
		this.personNum = personNum;
	}

	public void setPointAmount(BigDecimal pointAmount) {
		this.pointAmount = pointAmount;
	}

	public void setPointCount(int pointCount) {
		this.pointCount = pointCount;
	}

	public void setPointMax(int pointMax) {
		this.pointMax = pointMax;
	}

	public void setPointMin(int pointMin) {
		PointMin = pointMin;
	}

	public void setPointRatio(double pointRatio) {
		PointRatio = pointRatio;
	}

	public void setPointStep(int pointStep) {
		this.pointStep = pointStep;
	}

	public void setPreferentialAmount(BigDecimal preferentialAmount) {
		this.preferentialAmount = preferentialAmount;
	}

	/**
	 * Replaces the reference without copying. The constructor uses it to share discountBankList in
	 * limited-payment mode. A null argument makes later putPreferentialBankList calls throw
	 * NullPointerException.
	 */
	public void setPreferentialBankList(List<PaymentInitPreferentBankVo> preferentialBankList) {
		this.preferentialBankList = preferentialBankList;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}

	public void setProductSubType(int productSubType) {
		this.productSubType = productSubType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public void setQiang(boolean isQiang) {
		this.isQiang = isQiang;
	}

	public void setShareCoupon(boolean isShareCoupon) {
		this.isShareCoupon = isShareCoupon;
	}

	public void setSubOrderId(int subOrderId) {
		this.subOrderId = subOrderId;
	}

	public void setUnFinishedCost(BigDecimal unFinishedCost) {
		this.unFinishedCost = unFinishedCost;
	}

	public void setUseingPointCount(int useingPointCount) {
		this.useingPointCount = useingPointCount;
	}

	public void setUseingVoucherNo(String useingVoucherNo) {
		this.useingVoucherNo = useingVoucherNo;
	}

	public void setVoucherList(List<VoucherVo> voucherList) {
		this.voucherList = voucherList;
	}

	/**
	 * Concatenates every field in declaration order. Null references print as null, and lists
	 * print through their own toString and their elements' toString.
	 */
	@Override
	public String toString() {
		return "PaymentInitInfoVo{" +
				"PayId=" + PayId +
				", orderNumber='" + orderNumber + '\'' +
				", orderMoney=" + orderMoney +
				", paidAmount=" + paidAmount +
				", unFinishedCost=" + unFinishedCost +
				", payCost=" + payCost +
				", preferentialAmount=" + preferentialAmount +
				", pointAmount=" + pointAmount +
				", pointCount=" + pointCount +
				", useingPointCount=" + useingPointCount +
				", useingVoucherNo='" + useingVoucherNo + '\'' +
				", isCanUsePoint=" + isCanUsePoint +
				", isCanUseVoucher=" + isCanUseVoucher +
				", bankId=" + bankId +
				", bankName='" + bankName + '\'' +
				", CouponCount=" + CouponCount +
				", BookingDate=" + BookingDate +
				", CancelDate=" + CancelDate +
				", isBragain=" + isBragain +
				", bragainUrl='" + bragainUrl + '\'' +
				", bargainAmount=" + bargainAmount +
				", orderType=" + orderType +
				", orderSubType=" + orderSubType +
				", productNum='" + productNum + '\'' +
				", productId=" + productId +
				", mainOrderId=" + mainOrderId +
				", personNum=" + personNum +
				", childNum=" + childNum +
				", isCanPay=" + isCanPay +
				", isShareCoupon=" + isShareCoupon +
				", voucherList=" + voucherList +
				", productName='" + productName + '\'' +
				", PointRatio=" + PointRatio +
				", PointMin=" + PointMin +
				", pointMax=" + pointMax +
				", pointStep=" + pointStep +
				", productType=" + productType +
				", productSubType=" + productSubType +
				", isQiang=" + isQiang +
				", paramForCoupons='" + paramForCoupons + '\'' +
				", BargainRule='" + BargainRule + '\'' +
				", BargainTitle='" + BargainTitle + '\'' +
				", BargainSubTitle='" + BargainSubTitle + '\'' +
				", isOpenPreferentialBank=" + isOpenPreferentialBank +
				", isOpenQuickCebBank=" + isOpenQuickCebBank +
				", isOpenQuickCmbBank=" + isOpenQuickCmbBank +
				", isLimitPayBank=" + isLimitPayBank +
				", MaxCanUseCouponCount=" + MaxCanUseCouponCount +
				", ConfirmType=" + ConfirmType +
				", cebCardBinList=" + cebCardBinList +
				", persisterBankVos=" + persisterBankVos +
				", bounsPay=" + bounsPay +
				", discountMoney=" + discountMoney +
				", HasUsedPreferential=" + HasUsedPreferential +
				", subOrderId=" + subOrderId +
				", preferentialPolicyList=" + preferentialPolicyList +
				", preferentialBankList=" + preferentialBankList +
				", discountBankList=" + discountBankList +
				'}';
	}
}
