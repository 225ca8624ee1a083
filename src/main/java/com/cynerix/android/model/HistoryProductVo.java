/*
 * Represents one entry in a product history list, built directly from a JSON object. The
 * constructor copies the product fields and turns the CreateDate value into a display label in one
 * of two styles through AppUtils. It also keeps the raw date, and isChoose is a selection flag
 * that only its setter changes.
 */
package com.cynerix.android.model;

import android.text.TextUtils;

import java.io.Serializable;

import app.links.AppUtils;

import org.json.JSONObject;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the fields and methods,
 * and any change to them makes earlier serialized copies unreadable.
 */
public class HistoryProductVo implements Serializable {

	private int ProductCornerMark;
	private String CreateDate;
	private String ProductName;
	private String ProductSubName;
	private String ProductUrlForWap;
	private String ProductImg;
	private int ProductPrice;
	private String ProductIconText;
	private int ProductId;
	private int ProductType;
	private String ProductUrlAndroid;
	/**
	 * Starts empty, so getShowData gives an empty string rather than null when CreateDate is
	 * missing or dateStyle is neither 1 nor 2.
	 */
	private String showData="";
	private boolean isChoose=false;
	

	/**
	 * json must not be null, because it is read without a check. Missing int keys become 0 and
	 * missing string keys become empty strings through the opt methods.
	 */
	public HistoryProductVo(JSONObject json,int dateStyle) {
		this.setProductCornerMark(json.optInt("ProductCornerMark"));
		this.setProductName(json.optString("ProductName"));
		this.setProductSubName(json.optString("ProductSubName"));
		this.setProductUrlForWap(json.optString("ProductUrlForWap"));
		this.setProductImg(json.optString("ProductImg"));
		this.setProductPrice(json.optInt("ProductPrice"));
		this.setProductIconText(json.optString("ProductIconText"));
		this.setProductId(json.optInt("ProductId"));
		this.setProductType(json.optInt("ProductType"));
		this.setProductUrlAndroid(json.optString("ProductUrlAndroid"));
		// Only the part before the first T is formatted, so a value shaped like
		// yyyy-MM-ddTHH:mm:ss passes yyyy-MM-dd. A value without a T is passed whole, since split
		// then returns it as the single element.
		String createDate2 = json.optString("CreateDate");
		if (!TextUtils.isEmpty(createDate2)) {
			// Any dateStyle other than 1 or 2 skips both formatters and keeps the empty default
			// label.
			if (dateStyle == 1) {
				this.setShowData(AppUtils.formatRelativeDate(createDate2
						.split("T")[0]));
			} else if (dateStyle == 2) {
				this.setShowData(AppUtils.getCollectTimeLabel(createDate2.split("T")[0]));
			}

		}
		// The raw string is stored even when it is empty, so CreateDate keeps the unformatted
		// value alongside the label.
		this.setCreateDate(json.optString("CreateDate"));
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public int getProductCornerMark() {
		return ProductCornerMark;
	}

	public String getProductIconText() {
		return ProductIconText;
	}

	public int getProductId() {
		return ProductId;
	}

	public String getProductImg() {
		return ProductImg;
	}

	public String getProductName() {
		return ProductName;
	}

	public int getProductPrice() {
		return ProductPrice;
	}

	public String getProductSubName() {
		return ProductSubName;
	}

	public int getProductType() {
		return ProductType;
	}

	public String getProductUrlAndroid() {
		return ProductUrlAndroid;
	}

	public String getProductUrlForWap() {
		return ProductUrlForWap;
	}

	public String getShowData() {
		return showData;
	}

	public void setCreateDate(String CreateDate) {
		this.CreateDate = CreateDate;
	}

	public void setProductCornerMark(int ProductCornerMark) {
		this.ProductCornerMark = ProductCornerMark;
	}

	public void setProductIconText(String ProductIconText) {
		this.ProductIconText = ProductIconText;
	}

	public void setProductId(int ProductId) {
		this.ProductId = ProductId;
	}

	public void setProductImg(String ProductImg) {
		this.ProductImg = ProductImg;
	}

	public void setProductName(String ProductName) {
		this.ProductName = ProductName;
	}

	public void setProductPrice(int ProductPrice) {
		this.ProductPrice = ProductPrice;
	}

	public void setProductSubName(String ProductSubName) {
		this.ProductSubName = ProductSubName;
	}

	public void setProductType(int ProductType) {
		this.ProductType = ProductType;
	}

	public void setProductUrlAndroid(String ProductUrlAndroid) {
		this.ProductUrlAndroid = ProductUrlAndroid;
	}

	public void setProductUrlForWap(String ProductUrlForWap) {
		this.ProductUrlForWap = ProductUrlForWap;
	}

	public void setShowData(String showData) {
		this.showData = showData;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	

}
