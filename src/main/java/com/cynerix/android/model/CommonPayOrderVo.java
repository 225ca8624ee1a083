/*
 * Carries one payable order. The three-argument constructor reads the order identity, counts,
 * flags, money amounts and point limits from a JSON object. It takes the pay id and main order id
 * from its caller and collects each SchemeListNew entry as a PreferentialPolicySchemeView. An
 * order whose pay id is zero or negative is marked invalid through setVoVaild. init does no
 * parsing, so all JSON reading happens in that constructor. payCost, pointAmount, the bargain
 * fields, the voucher lists, bankId, the booking date and the used voucher and point values change
 * only through setters.
 */
package com.cynerix.android.model;

import com.cynerix.android.model.Payment.PreferentialPolicySchemeView;
import com.cynerix.android.util.DateUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonPayOrderVo extends BaseVo {
	private int productId;
	private String orderNumber;
	private String productNum;
	private Date CancelDate;// 订单的取消日期
	// 一级支付编号
	private int PayId;
	private int mainOrderId;
	private int orderType;
	private int orderSubType;
	private int personNum;
	private int childNum;// 儿童数
	// 是否能支付
	private boolean isCanPay;
	// 是否能用点券
	private boolean isCanUsePoint;
	// 是否使用现金券
	private boolean isCanUseVoucher;
	// 已使用现金券id
	private String useingVoucherNo;
	// 对应的电子券列表
	private List<VoucherVo> voucherList;
	// 使用点券数目
	private int useingPointCount;
	// 优惠码使用总数目
	private int CouponCount;
	// 订单金额
	private BigDecimal payCost;
	// 订单金额
	private BigDecimal orderMoney;
	// 已支付金额
	private BigDecimal paidAmount;
	// 未支付金额
	private BigDecimal unFinishedCost;
	// 优惠政策金额
	private BigDecimal preferentialAmount;
	private List<VoucherVo> productName;
	// 是否共享券
	private boolean isShareCoupon;
	private int pointCount;
	private double PointRatio;
	private int PointMin;
	private int pointMax;
	private int pointStep;
	// 电子券抵现金额
	private BigDecimal pointAmount;
	private Date BookingDate;
	// 砍价活动
	private boolean isBragain;
	// 砍价金额
	private BigDecimal bargainAmount;
	// 砍价详情
	private String bragainUrl;
	/**
	 * Starts at 99 until setBankId changes it. Field initializers like this run after the BaseVo
	 * constructor returns and before the constructor body.
	 */
	private int bankId = 99;

	/**
	 * The list is built by its initializer before the constructor body runs, so the SchemeListNew
	 * loop can add to it. There is no setter, so the same list object lasts for the life of the
	 * order, and anyone holding it sees later additions.
	 */
	private List<PreferentialPolicySchemeView> preferentialPolicyList = new ArrayList<PreferentialPolicySchemeView>();

	@Override
	protected void init(JSONObject jsonObject) {

	}

	/**
	 * Builds an empty order. setVoVaild is not called here, whatever the pay id is.
	 */
	public CommonPayOrderVo() {

		super(null);
	}

	/**
	 * PayId and mainOrderId come from the caller, not from the JSON. The JSON object is first
	 * handed to the BaseVo constructor.
	 */
	public CommonPayOrderVo(int PayId, int mainOrderId, JSONObject jsonObject) {
		super(jsonObject);

		if (jsonObject != null) {

			setOrderNumber(jsonObject.optString("OrderNumber"));
			setOrderType(jsonObject.optInt("OrderType"));
			setOrderSubType(jsonObject.optInt("OrderSubType"));
			// productNum reads the same OrderNumber key as orderNumber, so both hold the same
			// text.
			setProductNum(jsonObject.optString("OrderNumber"));
			setProductId(jsonObject.optInt("ProductID"));
			setMainOrderId(mainOrderId);
			setPersonNum(jsonObject.optInt("AdultCount"));
			setCanPay(jsonObject.optBoolean("IsCanPay"));
			setShareCoupon(jsonObject.optBoolean("IsShareCoupon"));
			setChildNum(jsonObject.optInt("ChildrenCount"));
			// CancelDate is parsed by DateUtils2 as an ISO date-time string.
			setCancelDate(DateUtils2.parseIsoDateTime(jsonObject
					.optString("CancelDate")));
			setPayId(PayId);
			// optBoolean also gives false for a missing key, and it accepts the strings true and
			// false as well as JSON booleans.
			setCanUsePoint(jsonObject.optBoolean("IsUsePoint", false));
			setCanUseVoucher(jsonObject.optBoolean("IsUseVoucher", false));
			// Money fields keep their fractional part, so 199.5 is stored as 199.5; a missing key
			// gives 0.
			setOrderMoney(BigDecimal.valueOf(jsonObject.optDouble("OrderMoney", 0)));
			setPaidAmount(BigDecimal.valueOf(jsonObject.optDouble("PaidAmount", 0)));
			setUnFinishedCost(BigDecimal.valueOf(jsonObject
					.optDouble("UnFinishedCost", 0)));
			setPreferentialAmount(BigDecimal.valueOf(jsonObject
					.optDouble("PreferentialAmount", 0)));
			setPointCount(jsonObject.optInt("UsePoint"));
			setCouponCount(jsonObject.optInt("CouponCount"));
			// Without a default, optDouble gives NaN when PointRatio is missing. The money fields
			// above give 0 instead.
			setPointRatio(jsonObject.optDouble("PointRatio"));
			// The minimum, maximum and step of point use all read as 0 when their keys are absent.
			setPointMin(jsonObject.optInt("PointMin"));
			setPointMax(jsonObject.optInt("PointMax"));
			setPointStep(jsonObject.optInt("PointStep"));

			// optJSONArray returns null for a missing or non-array key, and then the loop is
			// skipped. A non-object element gives a null obj, which is passed unchanged to the
			// PreferentialPolicySchemeView constructor along with an empty first argument.
			JSONArray array = jsonObject.optJSONArray("SchemeListNew");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					PreferentialPolicySchemeView mPreferentialPolicyScheme = new PreferentialPolicySchemeView(
							"", obj);
					putPreferentialPolicyList(mPreferentialPolicyScheme);
				}
			}

			// This check runs after setPayId. An order built with a pay id of 0, or of a negative
			// number, is flagged invalid even though all its other fields are filled.
			if (getPayId() <= 0) {
				setVoVaild(false);
			}
		}
	}

	public int getBankId() {
		return bankId;
	}

	public BigDecimal getBargainAmount() {
		return bargainAmount;
	}

	public Date getBookingDate() {
		return BookingDate;
	}

	public String getBragainUrl() {
		return bragainUrl;
	}

	public Date getCancelDate() {
		return CancelDate;
	}

	public int getChildNum() {
		return childNum;
	}

	public int getCouponCount() {
		return CouponCount;
	}

	public int getMainOrderId() {
		return mainOrderId;
	}

	public BigDecimal getOrderMoney() {
		return orderMoney;
	}

	/**
	 * @return the orderNumber
	 */
	public String getOrderNumber() {
		return orderNumber;
	}

	/**
	 * @return the orderSubType
	 */
	public int getOrderSubType() {
		return orderSubType;
	}

	/**
	 * @return the orderType
	 */
	public int getOrderType() {
		return orderType;
	}

	public BigDecimal getPaidAmount() {
		return paidAmount;
	}

	public BigDecimal getPayCost() {
		return payCost;
	}

	public int getPayId() {
		return PayId;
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

	public List<PreferentialPolicySchemeView> getPreferentialPolicyList() {
		return preferentialPolicyList;
	}

	/**
	 * @return the productId
	 */
	public int getProductId() {
		return productId;
	}

	/**
	 * @return the productName
	 */
	public List<VoucherVo> getProductName() {
		return productName;
	}

	public String getProductNum() {
		return productNum;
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

	public boolean isShareCoupon() {
		return isShareCoupon;
	}

	/**
	 * Only non-null schemes are appended. Duplicates are kept, and the list keeps the order of the
	 * calls.
	 */
	public void putPreferentialPolicyList(
			PreferentialPolicySchemeView mPreferentialPolicyScheme) {
		if (mPreferentialPolicyScheme != null) {
			preferentialPolicyList.add(mPreferentialPolicyScheme);
		}
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public void setBargainAmount(BigDecimal bargainAmount) {
		this.bargainAmount = bargainAmount;
	}

	public void setBookingDate(Date bookingDate) {
		BookingDate = bookingDate;
	}

	public void setBragainUrl(String bragainUrl) {
		this.bragainUrl = bragainUrl;
	}

	public void setCancelDate(Date cancelDate) {
		CancelDate = cancelDate;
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

	public void setChildNum(int childNum) {
		this.childNum = childNum;
	}

	public void setCouponCount(int couponCount) {
		CouponCount = couponCount;
	}

	public void setIsBragain(boolean isBragain) {
		this.isBragain = isBragain;
	}

	public void setMainOrderId(int mainOrderId) {
		this.mainOrderId = mainOrderId;
	}

	public void setOrderMoney(BigDecimal orderMoney) {
		this.orderMoney = orderMoney;
	}

	/**
	 * @param orderNumber
	 *            the orderNumber to set
	 */
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * @param orderSubType
	 *            the orderSubType to set
	 */
	public void setOrderSubType(int orderSubType) {
		this.orderSubType = orderSubType;
	}

	/**
	 * @param orderType
	 *            the orderType to set
	 */
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPaidAmount(BigDecimal paidAmount) {
		this.paidAmount = paidAmount;
	}

	public void setPayCost(BigDecimal payCost) {
		this.payCost = payCost;
	}

	/**
	 * Changing the pay id here does not repeat the validity check made in the constructor.
	 */
	public void setPayId(int payId) {
		PayId = payId;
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
	 * @param productId
	 *            the productId to set
	 */
	public void setProductId(int productId) {
		this.productId = productId;
	}

	/**
	 * @param productName
	 *            the productName to set
	 */
	public void setProductName(List<VoucherVo> productName) {
		this.productName = productName;
	}

	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}

	public void setShareCoupon(boolean isShareCoupon) {
		this.isShareCoupon = isShareCoupon;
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

}
