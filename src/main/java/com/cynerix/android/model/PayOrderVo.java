/*
 * Builds the payment view of one or more orders from a server JSON object, and holds the amounts,
 * points, vouchers and bargain data that a pay screen reads back through getters. The JSON
 * constructor fills every field in one pass. It wraps each voucher entry in a VoucherVo and copies
 * fields from each order entry into a ProductVo. Amounts are parsed through optAmount so they keep
 * their fractions. The object is flagged invalid when the pay id is not positive. The no-argument
 * constructor leaves every field at its default until setters run.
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

public class PayOrderVo extends BaseVo{
	private List<ProductVo> orderList;
	private Date BookingDate;
	private Date CancelDate;
	private int pointCount;
	/**
	 * Set from the PointEqualMoney key as a whole-number BigDecimal, so a missing key gives 0; the
	 * same key also feeds the int field PointEqualMoney.
	 */
	private BigDecimal pointEqualCoast;
	/**
	 * The JSON constructor fills this and pointCount from the same UsePoint key, so both start
	 * equal; later setters can move them apart.
	 */
	private int useingPointCount;
	private int pointMax;
	private int pointStep;
	private BigDecimal totalCost;
	private BigDecimal hasPayedCost;
	private BigDecimal hasNotPayedCost;
	private BigDecimal payCost;
	private BigDecimal discoutCost;
	private List<VoucherVo> voucherList;
	/**
	 * The JSON constructor stores the same list object here and in voucherList, so a change made
	 * through either getter shows in both.
	 */
	private List<VoucherVo> usedVoucherList;
	private String useingVoucherNo;
	/**
	 * The JSON constructor never touches the bank id or name, so these defaults stay until
	 * setBankId or setBankName is called.
	 */
	private int bankId = 99;
	private String bankName = "手机银联";
	private boolean isCanUsePoint;
	private boolean isCanUseVoucher;
	private int PointMin;
	private double PointRatio;
	private boolean IsFirstPay;
	private int PointEqualMoney;
	private boolean isBragain;
	private BigDecimal bargainAmount;
	private String bragainUrl;
	private int PayId;
	/**
	 * Starts as an empty list rather than null, so callers can iterate it even when the JSON has
	 * no PreferentialPolicyList.
	 */
	private List<PreferentialPolicySchemeView> preferentialPolicyList = new ArrayList<PreferentialPolicySchemeView>();

	public int getBankId() {
		return bankId;
	}
	/**
	 * Reads the value as text and parses it exactly: "12.50" gives 12.50 with scale 2, a missing
	 * key gives "0" and so zero, and text such as "abc" throws NumberFormatException, which is
	 * caught and also gives zero.
	 */
	private static BigDecimal optAmount(JSONObject json, String name) {
		try {
			return new BigDecimal(json.optString(name, "0"));
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}
	public String getBankName() {
		return bankName;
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
	public BigDecimal getDiscoutCost() {
		return discoutCost;
	}
	public BigDecimal getHasNotPayedCost() {
		return hasNotPayedCost;
	}
	public BigDecimal getHasPayedCost() {
		return hasPayedCost;
	}
	public boolean getIsFirstPay() {
		return IsFirstPay;
	}
	public List<ProductVo> getOrderList() {
		return orderList;
	}
	public BigDecimal getPayCost() {
		return payCost;
	}
	public int getPayId() {
		return PayId;
	}
	public int getPointCount() {
		return pointCount;
	}
	public BigDecimal getPointEqualCoast() {
		return pointEqualCoast;
	}
	public int getPointEqualMoney() {
		return PointEqualMoney;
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
	public List<PreferentialPolicySchemeView> getPreferentialPolicyList() {
		return preferentialPolicyList;
	}
	public BigDecimal getTotalCost() {
		return totalCost;
	}
	public List<VoucherVo> getUsedVoucherList() {
		return usedVoucherList;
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
	public boolean isCanUsePoint() {
		return isCanUsePoint;
	}
	public boolean isCanUseVoucher() {
		return isCanUseVoucher;
	}
	/**
	 * Null schemes are dropped, so the list never holds a null entry through this method.
	 */
	public void putPreferentialPolicyList(PreferentialPolicySchemeView scheme) {
		if (scheme != null) {
			preferentialPolicyList.add(scheme);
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
	public void setBookingDate(Date bookingDate) {
		BookingDate = bookingDate;
	}
	public void setBragainUrl(String bragainUrl) {
		this.bragainUrl = bragainUrl;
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
	public void setDiscoutCost(BigDecimal discoutCost) {
		this.discoutCost = discoutCost;
	}
	public void setHasNotPayedCost(BigDecimal hasNotPayedCost) {
		this.hasNotPayedCost = hasNotPayedCost;
	}
	public void setHasPayedCost(BigDecimal hasPayedCost) {
		this.hasPayedCost = hasPayedCost;
	}
	public void setIsBragain(boolean isBragain) {
		this.isBragain = isBragain;
	}
	public void setIsFirstPay(boolean isFirstPay) {
		IsFirstPay = isFirstPay;
	}
	public void setOrderList(List<ProductVo> orderList) {
		this.orderList = orderList;
	}
	public void setPayCost(BigDecimal payCost) {
		this.payCost = payCost;
	}
	public void setPayId(int payId) {
		PayId = payId;
	}
	public void setPointCount(int pointCount) {
		this.pointCount = pointCount;
	}
	public void setPointEqualCoast(BigDecimal pointEqualCoast) {
		this.pointEqualCoast = pointEqualCoast;
	}
	public void setPointEqualMoney(int pointEqualMoney) {
		PointEqualMoney = pointEqualMoney;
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
	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
	}
	public void setUsedVoucherList(List<VoucherVo> usedVoucherList) {
		this.usedVoucherList = usedVoucherList;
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
	 * Passes null to BaseVo and parses nothing, so every list except the preferential policy list
	 * is null until its setter runs.
	 */
	public PayOrderVo() {
		super(null);
	}
	/**
	 * A null argument skips all parsing and leaves the same defaults as the no-argument
	 * constructor.
	 */
	public PayOrderVo(JSONObject jsonObject) {
		super(jsonObject);
		if (jsonObject != null) {
			JSONArray vouList = jsonObject.optJSONArray("vouList");
			List<VoucherVo> vos = new ArrayList<VoucherVo>();
			// A missing vouList still yields an empty list, so voucherList is never null after
			// parsing a non-null object.
			if (vouList != null) {
				for (int i = 0; i < vouList.length(); i++) {
					VoucherVo vo = new VoucherVo(vouList.optJSONObject(i));
					vos.add(vo);
				}
			}
			setVoucherList(vos);
			setUsedVoucherList(vos);
			// Each entry is turned into a ProductVo by copying fields one key at a time; an absent
			// key gives 0, false or an empty string from the opt methods.
			JSONArray orderInfoList = jsonObject.optJSONArray("OrderInfoList");
			List<ProductVo> proVos = new ArrayList<ProductVo>();
			if (orderInfoList != null) {
				for (int i = 0; i < orderInfoList.length(); i++) {
					ProductVo proVo = new ProductVo();
					proVo.setOrderNumber(orderInfoList.optJSONObject(i).optString("OrderNumber"));
					proVo.setOrderType(orderInfoList.optJSONObject(i).optInt("Order_Type"));
					proVo.setOrderSubType(orderInfoList.optJSONObject(i).optInt("OrderSubType"));
					proVo.setProductName(orderInfoList.optJSONObject(i).optString("ProductName"));
					// The product number takes the same OrderNumber value as the order number.
					proVo.setProductNo(orderInfoList.optJSONObject(i).optString("OrderNumber"));
					proVo.setProductId(orderInfoList.optJSONObject(i).optInt("ProductID"));
					proVo.setOrder_Id(orderInfoList.optJSONObject(i).optInt("Order_ID"));
					proVo.setMainOrder_ID(orderInfoList.optJSONObject(i).optInt("MainOrder_ID"));
					proVo.setPersonNum(orderInfoList.optJSONObject(i).optInt("AdultNum"));
					proVo.setCanPay(orderInfoList.optJSONObject(i).optBoolean("CanPay"));
					proVo.setChildNum(orderInfoList.optJSONObject(i).optInt("ChildNum"));
					// The booking, cancel and end dates are kept as text in the JSON and turned
					// into dates through DateUtils2.parseMsDate.
					proVo.setStartBookDate(DateUtils2.parseMsDate(orderInfoList.optJSONObject(i).optString("BookingDate")));
					proVo.setCancelDate(DateUtils2.parseMsDate(orderInfoList.optJSONObject(i).optString("CancelDate")));
					proVo.setEndDate(DateUtils2.parseMsDate(orderInfoList.optJSONObject(i).optString("EndDate")));
					proVos.add(proVo);
				}
			}
			setOrderList(proVos);
			// A missing AOPD_PayID gives -1, which the check at the end of the constructor treats
			// as invalid.
			setPayId(jsonObject.optInt("AOPD_PayID",-1));
			// Assigned straight to the field instead of through setPointEqualMoney; the result is
			// the same, with 0 for a missing key.
			PointEqualMoney = jsonObject.optInt("PointEqualMoney",0);
			setCanUsePoint(jsonObject.optBoolean("PointFlag",false));
			setCanUseVoucher(jsonObject.optBoolean("VoucherFlag",false));
			// Amounts keep their fractional part, e.g. 199.9 stays 199.9; a missing or
			// non-numeric value gives 0.
			setTotalCost(optAmount(jsonObject, "TotalCost"));
			setHasPayedCost(optAmount(jsonObject, "RealPayCost"));
			setHasNotPayedCost(optAmount(jsonObject, "PrePayCost"));
			setDiscoutCost(optAmount(jsonObject, "FavorableMoney"));
			setPointCount(jsonObject.optInt("UsePoint"));//当前已使用的积分数
			setPointEqualCoast(new BigDecimal(jsonObject.optInt("PointEqualMoney")));
			setUseingPointCount(jsonObject.optInt("UsePoint"));
			// optDouble with no default returns NaN when PointRatio is missing, so callers see NaN
			// rather than 0.
			setPointRatio(jsonObject.optDouble("PointRatio"));
			setPointMin(jsonObject.optInt("PointMin"));
			setPointMax(jsonObject.optInt("PointMax"));
			setPointStep(jsonObject.optInt("PointStep"));
			setIsBragain(jsonObject.optBoolean("IsBargain"));
			// A missing ShareAddress gives an empty string, not null.
			setBragainUrl(jsonObject.optString("ShareAddress"));
			setBargainAmount(optAmount(jsonObject, "BargainAmount"));
			JSONArray policyArray = jsonObject.optJSONArray("PreferentialPolicyList");
			if (policyArray != null) {
				for (int i = 0; i < policyArray.length(); i++) {
					// A new scheme is never null, so each array entry adds exactly one scheme,
					// even when the entry itself is not an object.
					putPreferentialPolicyList(new PreferentialPolicySchemeView(policyArray.optJSONObject(i)));
				}
			}
			// A pay id of 0 or below marks the object invalid. For example, a missing AOPD_PayID
			// gives -1 and so invalid, and 0 is also invalid.
			if (getPayId()<=0) {
				setVoVaild(false);
			}
		}
	}

	/**
	 * Left empty; all JSON fields are read in the constructor body instead.
	 */
	@Override
	protected void init(JSONObject jsonObject) {
		
	}
	
	
}
