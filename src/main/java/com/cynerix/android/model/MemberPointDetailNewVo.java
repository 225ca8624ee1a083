/*
 * Holds one point record with add-side and use-side fields. init copies the keys it names from a
 * JSON object. Anything init does not set keeps its Java default, null or 0, unless a setter fills
 * it, and the no-arg constructor leaves every field at those defaults.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class MemberPointDetailNewVo extends BaseVo{

	private static final long serialVersionUID = -5125902007012789421L;
	private String MemberID;
	private String AddPoint;
	private String PointAddDate;
	private int PointAddType;
	/**
	 * These fields have no access modifier, so other classes in this package can read and write
	 * them directly without going through the setters.
	 */
	String PointAddTypeText;
	String PointExpiredDate;
	String ProductName; 
	private String PointUseDate ;
	int PointUseType;
	private String PointUseTypeText; 
	String PointUseMemo;
	int SubOrderID;
	int UsePoint;
	int InseatdMoney;
	
	public String getMemberID() {
		return MemberID;
	}

	public void setMemberID(String memberID) {
		MemberID = memberID;
	}

	public String getAddPoint() {
		return AddPoint;
	}

	public void setAddPoint(String addPoint) {
		AddPoint = addPoint;
	}

	public String getPointAddDate() {
		return PointAddDate;
	}

	public void setPointAddDate(String pointAddDate) {
		PointAddDate = pointAddDate;
	}

	public int getPointAddType() {
		return PointAddType;
	}

	public void setPointAddType(int pointAddType) {
		PointAddType = pointAddType;
	}

	public String getPointAddTypeText() {
		return PointAddTypeText;
	}

	public void setPointAddTypeText(String pointAddTypeText) {
		PointAddTypeText = pointAddTypeText;
	}

	public String getPointExpiredDate() {
		return PointExpiredDate;
	}

	public void setPointExpiredDate(String pointExpiredDate) {
		PointExpiredDate = pointExpiredDate;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getPointUseDate() {
		return PointUseDate;
	}

	public void setPointUseDate(String pointUseDate) {
		PointUseDate = pointUseDate;
	}

	public int getPointUseType() {
		return PointUseType;
	}

	public void setPointUseType(int pointUseType) {
		PointUseType = pointUseType;
	}

	public String getPointUseTypeText() {
		return PointUseTypeText;
	}

	public void setPointUseTypeText(String pointUseTypeText) {
		PointUseTypeText = pointUseTypeText;
	}

	public String getPointUseMemo() {
		return PointUseMemo;
	}

	public void setPointUseMemo(String pointUseMemo) {
		PointUseMemo = pointUseMemo;
	}

	public int getSubOrderID() {
		return SubOrderID;
	}

	public void setSubOrderID(int subOrderID) {
		SubOrderID = subOrderID;
	}

	public int getUsePoint() {
		return UsePoint;
	}

	public void setUsePoint(int usePoint) {
		UsePoint = usePoint;
	}

	public int getInseatdMoney() {
		return InseatdMoney;
	}

	public void setInseatdMoney(int inseatdMoney) {
		InseatdMoney = inseatdMoney;
	}

	public MemberPointDetailNewVo(JSONObject object) {
		super(object);
	}

	public MemberPointDetailNewVo() {
		super(null);
	}

	@Override
	protected void init(JSONObject object) {
		// A null object leaves every field at its default: null strings and zero ints.
		if (null != object) {
			// optString turns a missing key into "" and a JSON number into its text, so an
			// AddPoint of 15 is stored as "15".
			this.setAddPoint(object.optString("AddPoint"));
			this.setMemberID(object.optString("MemberID"));
			this.setPointAddDate(object.optString("PointAddDate"));
			// optInt yields the fallback 0 when the key is absent or cannot be read as a number; a
			// numeric string such as "2" is converted to 2.
			this.setPointAddType(object.optInt("PointAddType",0));
			this.setPointAddTypeText(object.optString("PointAddTypeText"));
			this.setPointExpiredDate(object.optString("PointExpiredDate"));
			this.setPointUseMemo(object.optString("PointUseMemo"));
			this.setProductName(object.optString("ProductName"));
			this.setPointUseDate(object.optString("PointUseDate"));
			// No fallback is passed here, but optInt's own default is also 0, so a missing
			// UsePoint reads as 0 just like PointAddType.
			this.setUsePoint(object.optInt("UsePoint"));
		}
	}

}
