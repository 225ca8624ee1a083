/*
 * Plain holder for one product's list data: identifiers, title, price, two image addresses, entry
 * department and a discount code, each read and written through its own getter and setter with no
 * checks or derived values.
 */
package com.cynerix.android.model;

public class ProductItem {
	
	private int ProductID;//产品Id，唯一Id
	/**
	 * Kept as an int flag rather than a boolean; the getter returns the stored number unchanged,
	 * so any value other than the two documented ones passes through as is.
	 */
	private int isBoard;//是否是商品板， 1 商品板 ， 0 不是商品板
	private String ProductTitle;//产品标题
	private int ProductTypeID;//产品类型ID
	/**
	 * Held as a binary double, so a price such as 19.9 is stored approximately; format it before
	 * showing it.
	 */
	private double price;//价格
	private String ProductImageSurl;//产品图片(小)
	private String ProductImageMurl;//产品图片（中）
	private String Input_Dept;//录入人
	private int DiscountType;//折扣、促销图标
	private int ProductOrginalType;//产品原始类型ID
	
	public int getDiscountType() {
		return DiscountType;
	}
	public String getInput_Dept() {
		return Input_Dept;
	}
	public int getIsBoard() {
		return isBoard;
	}
	public double getPrice() {
		return price;
	}
	public int getProductID() {
		return ProductID;
	}
	public String getProductImageMurl() {
		return ProductImageMurl;
	}
	public String getProductImageSurl() {
		return ProductImageSurl;
	}
	public int getProductOrginalType() {
		return ProductOrginalType;
	}
	public String getProductTitle() {
		return ProductTitle;
	}
	public int getProductTypeID() {
		return ProductTypeID;
	}
	public void setDiscountType(int discountType) {
		DiscountType = discountType;
	}
	public void setInput_Dept(String input_Dept) {
		Input_Dept = input_Dept;
	}
	public void setIsBoard(int isBoard) {
		this.isBoard = isBoard;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setProductID(int productID) {
		ProductID = productID;
	}
	public void setProductImageMurl(String productImageMurl) {
		ProductImageMurl = productImageMurl;
	}
	public void setProductImageSurl(String productImageSurl) {
		ProductImageSurl = productImageSurl;
	}
	public void setProductOrginalType(int productOrginalType) {
		ProductOrginalType = productOrginalType;
	}
	public void setProductTitle(String productTitle) {
		ProductTitle = productTitle;
	}
	public void setProductTypeID(int productTypeID) {
		ProductTypeID = productTypeID;
	}
}
