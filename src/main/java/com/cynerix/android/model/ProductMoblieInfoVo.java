/*
 * Holds one tariff notice entry built from a JSON object. init copies the name, picture address,
 * summary and content as trimmed strings, the input date through DateUtils2.parseMsDate, and the
 * subgroup and Pro_Mo_ID numbers. A Pro_Mo_Type of 0 marks the object invalid, and
 * ProductMoblieInfoNoticeVo uses that to drop it from its list. The remaining fields are filled
 * through their setters.
 */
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
	 * Passes null to BaseVo; init ignores a null object, so every field keeps its default until a
	 * setter runs.
	 */
	public ProductMoblieInfoVo() {
		super(null);
	}

	public ProductMoblieInfoVo(JSONObject jsonObject) {
		super(jsonObject);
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

	protected void init(JSONObject jsonObject) {
		if (jsonObject != null) {
			// optString returns an empty string for an absent key, so trim() never receives null;
			// for example "  Plan A " becomes "Plan A".
			setProductName(jsonObject.optString("ProductName").trim());
			// The date text goes to DateUtils2.parseMsDate untrimmed; a missing key hands it an
			// empty string.
			setInputDate(DateUtils2.parseMsDate(jsonObject
					.optString("InputDate")));
			setProductPicUrl(jsonObject.optString("ProductPicUrl").trim());
			setProSummary(jsonObject.optString("ProSummary").trim());
			setContent(jsonObject.optString("Content").trim());
			setSubGroupID(jsonObject.optInt("SubGroupID"));
			// The JSON key Pro_Mo_ID feeds proMoID; the Pro_Mo_Type value read below is only
			// tested and is stored in neither proMoType nor pro_Mo_Type.
			setProMoID(jsonObject.optInt("Pro_Mo_ID"));
			// optInt yields 0 for an absent or non-numeric value, so both Pro_Mo_Type 0 and a
			// missing key clear the valid flag; any other number, such as 2, leaves the flag
			// untouched.
			if (jsonObject.optInt("Pro_Mo_Type") == 0)
				setVoVaild(false);
		}
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDepartureDate(Date departureDate) {
		this.departureDate = departureDate;
	}

	public void setInputCode(String inputCode) {
		this.inputCode = inputCode;
	}

	public void setInputDate(Date inputDate) {
		this.inputDate = inputDate;
	}

	public void setInputUserID(int inputUserID) {
		this.inputUserID = inputUserID;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setProMoID(int proMoID) {
		this.proMoID = proMoID;
	}

	public void setProMoType(int proMoType) {
		this.proMoType = proMoType;
	}

	public void setProSummary(String proSummary) {
		this.proSummary = proSummary;
	}

	public void setPro_Mo_Type(int pro_Mo_Type) {
		this.pro_Mo_Type = pro_Mo_Type;
	}

	public void setProductID(int productID) {
		this.productID = productID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPicUrl(String productPicUrl) {
		this.productPicUrl = productPicUrl;
	}

	public void setProductSubType(int productSubType) {
		this.productSubType = productSubType;
	}

	public void setSubGroupID(int subGroupID) {
		this.subGroupID = subGroupID;
	}

	public void setSubGroupType(int subGroupType) {
		this.subGroupType = subGroupType;
	}
}
