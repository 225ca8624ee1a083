/*
 * Holds summary data for one product: id, type and subtype, names, image, labels and prices. It
 * has only getters and setters and no parsing. Every field, including the label list, is null or 0
 * until it is set.
 */
package com.cynerix.android.model;

import java.math.BigDecimal;
import java.util.List;

public class ProductBaseView {
	private List<LabelView> LabelList;
	/**
	 * The preferential amount is a BigDecimal, while the product and sale prices are held as
	 * strings.
	 */
	private BigDecimal PreferentialMoney;
	private int ProductID;
	private String ProductImage;
	private String ProductName;
	private String ProductSubName;
	private int ProductSubType;
	private int ProductType;
	/**
	 * Prices are stored as the text given to the setters; nothing here parses or formats them, so
	 * callers must convert before doing arithmetic.
	 */
	private String ProductPrice;
	private String SalePrice;
	public List<LabelView> getLabelList() {
		return LabelList;
	}
	public BigDecimal getPreferentialMoney() {
		return PreferentialMoney;
	}
	public int getProductID() {
		return ProductID;
	}
	public String getProductImage() {
		return ProductImage;
	}
	public String getProductName() {
		return ProductName;
	}
	public String getProductPrice() {
		return ProductPrice;
	}
	public String getProductSubName() {
		return ProductSubName;
	}
	public int getProductSubType() {
		return ProductSubType;
	}
	public int getProductType() {
		return ProductType;
	}
	public String getSalePrice() {
		return SalePrice;
	}
	public void setLabelList(List<LabelView> labelList) {
		LabelList = labelList;
	}
	public void setPreferentialMoney(BigDecimal preferentialMoney) {
		PreferentialMoney = preferentialMoney;
	}
	public void setProductID(int productID) {
		ProductID = productID;
	}
	public void setProductImage(String productImage) {
		ProductImage = productImage;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public void setProductPrice(String productPrice) {
		ProductPrice = productPrice;
	}
	public void setProductSubName(String productSubName) {
		ProductSubName = productSubName;
	}
	public void setProductSubType(int productSubType) {
		ProductSubType = productSubType;
	}
	public void setProductType(int productType) {
		ProductType = productType;
	}
	public void setSalePrice(String salePrice) {
		SalePrice = salePrice;
	}
}
