package com.cynerix.android.model;

import com.cynerix.android.util.DateUtils2;

import java.util.Date;

import org.json.JSONObject;

//资费信息VO
public class ProductMoblieInfoVo extends BaseVo{
	private static final long serialVersionUID = 3215329311905139086L;

	private String productName;// 资费名称（标题）
	private String productPicUrl;// 资费图片(地址)
	private int isRead;// 是否已读
	private String content;// 资费详细信息（网页格式）
	private int subGroupType;
	private int proMoID;
	private int pageSize;
	private int subGroupID;// 资费关联产品的ID
	private int proMoType;
	private int count;
	private Date inputDate;
	private int pro_Mo_Type;
	private String inputCode;
	private String proSummary;// 资费简介
	private int productID;
	private Date departureDate;
	private int inputUserID;
	private int productSubType;

	/**
	 * Passes null to the base constructor, so no JSON fields are read and every field keeps its
	 * default.
	 */
	public ProductMoblieInfoVo() {
		super(null);
	}

	public ProductMoblieInfoVo(JSONObject paramJSONObject) {
		super(paramJSONObject);
	}

	public String getContent() {
		return content;
	}

	public int getCount() {
		return count;
	}

	public Date getDepartureDate() {
		return departureDate;
	}

	public String getInputCode() {
		return inputCode;
	}

	public Date getInputDate() {
		return inputDate;
	}

	public int getInputUserID() {
		return inputUserID;
	}

	public int getIsRead() {
		return isRead;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getProMoID() {
		return proMoID;
	}

	public int getProMoType() {
		return proMoType;
	}

	public String getProSummary() {
		return proSummary;
	}

	public int getPro_Mo_Type() {
		return pro_Mo_Type;
	}

	public int getProductID() {
		return productID;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductPicUrl() {
		return productPicUrl;
	}

	public int getProductSubType() {
		return productSubType;
	}

	public int getSubGroupID() {
		return subGroupID;
	}

	public int getSubGroupType() {
		return subGroupType;
	}

	/**
	 * Only the fields read here come from JSON; the remaining fields (count, pageSize, isRead and
	 * others) stay at defaults unless set separately.
	 */
	protected void init(JSONObject paramJSONObject) {
		if (paramJSONObject != null) {
			// optString returns "" for a missing key, so trim() never sees null here; absent
			// fields become empty strings, not null.
			setProductName(paramJSONObject.optString("ProductName").trim());
			// Date parsing is left to DateUtils2.parseMsDate; the raw string is passed untrimmed.
			setInputDate(DateUtils2.parseMsDate(paramJSONObject
					.optString("InputDate")));
			setProductPicUrl(paramJSONObject.optString("ProductPicUrl").trim());
			setProSummary(paramJSONObject.optString("ProSummary").trim());
			setContent(paramJSONObject.optString("Content").trim());
			setSubGroupID(paramJSONObject.optInt("SubGroupID"));
			// The JSON key "Pro_Mo_ID" fills proMoID; note the underscore form differs from the
			// field name.
			setProMoID(paramJSONObject.optInt("Pro_Mo_ID"));
			// Pro_Mo_Type is read only to judge validity: it is not stored in proMoType or
			// pro_Mo_Type, and a missing key also reads as 0, so the item is marked invalid.
			if (paramJSONObject.optInt("Pro_Mo_Type") == 0)
				setVoVaild(false);
		}
	}

	public void setContent(String paramString) {
		this.content = paramString;
	}

	public void setCount(int paramInt) {
		this.count = paramInt;
	}

	public void setDepartureDate(Date paramDate) {
		this.departureDate = paramDate;
	}

	public void setInputCode(String paramString) {
		this.inputCode = paramString;
	}

	public void setInputDate(Date paramDate) {
		this.inputDate = paramDate;
	}

	public void setInputUserID(int paramInt) {
		this.inputUserID = paramInt;
	}

	public void setIsRead(int paramInt) {
		this.isRead = paramInt;
	}

	public void setPageSize(int paramInt) {
		this.pageSize = paramInt;
	}

	public void setProMoID(int paramInt) {
		this.proMoID = paramInt;
	}

	public void setProMoType(int paramInt) {
		this.proMoType = paramInt;
	}

	public void setProSummary(String paramString) {
		this.proSummary = paramString;
	}

	public void setPro_Mo_Type(int paramInt) {
		this.pro_Mo_Type = paramInt;
	}

	public void setProductID(int paramInt) {
		this.productID = paramInt;
	}

	public void setProductName(String paramString) {
		this.productName = paramString;
	}

	public void setProductPicUrl(String paramString) {
		this.productPicUrl = paramString;
	}

	public void setProductSubType(int paramInt) {
		this.productSubType = paramInt;
	}

	public void setSubGroupID(int paramInt) {
		this.subGroupID = paramInt;
	}

	public void setSubGroupType(int paramInt) {
		this.subGroupType = paramInt;
	}
}
