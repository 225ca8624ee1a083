/*
 * Extends BaseProductVo with small and medium image addresses, an entry department code, a display
 * address, a payment flag, adult and child counts, an order number, the original product type and
 * an element type. init reads nothing from the JSON object, so even the JSON constructor leaves
 * these fields at their defaults until the setters fill them. toString defers to the parent, so
 * none of these fields appear in its output.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 产品父类，新增了产品图片
 */
public class ProductVo extends BaseProductVo {

	private static final long serialVersionUID = 2405735227440013635L;
	/**
	 * Hands BaseProductVo a null object; the fields below are then filled through setters.
	 */
	public ProductVo() {
		super(null);
	}

	public ProductVo(JSONObject jsonObject) {
		super(jsonObject);
	}

	//产品图片(小)
	private String ProductImageSurl;
	
	//产品图片（中）
	private String ProductImageMurl;
	
	//录入人
	private String InputDeptCode;

	//产品详情地址
	private String websiteDisplayUrl;
	
	private boolean canPay;//能否支付
	/**
	 * childNum and personNum are separate counts set independently; nothing here checks that one
	 * fits inside the other.
	 */
	private int childNum;
	private int personNum;

	private String orderNumber;

	//产品原始类型ID（接口字段 ProductOriginalType）
	private int productOrginalType;
	/**
	 * 单项产品（类型 99）的元素类型，决定打开哪种详情页
	 */
	private int elementType;

	public int getProductOrginalType() {
		return productOrginalType;
	}

	public int getElementType() {
		return elementType;
	}

	public void setElementType(int elementType) {
		this.elementType = elementType;
	}

	public void setProductOrginalType(int productOrginalType) {
		this.productOrginalType = productOrginalType;
	}
	
	public boolean isCanPay() {
		return canPay;
	}

	public void setCanPay(boolean canPay) {
		this.canPay = canPay;
	}

	public int getChildNum() {
		return childNum;
	}

	public void setChildNum(int childNum) {
		this.childNum = childNum;
	}

	public String getInputDeptCode() {
		return InputDeptCode;
	}

	public void setInputDeptCode(String inputDeptCode) {
		InputDeptCode = inputDeptCode;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public int getPersonNum() {
		return personNum;
	}

	public void setPersonNum(int personNum) {
		this.personNum = personNum;
	}

	public String getProductImageMurl() {
		return ProductImageMurl;
	}

	public String getProductImageSurl() {
		return ProductImageSurl;
	}

	public String getWebsiteDisplayUrl() {
		return websiteDisplayUrl;
	}

	public void setProductImageMurl(String productImageMurl) {
		ProductImageMurl = productImageMurl;
	}

	public void setProductImageSurl(String productImageSurl) {
		ProductImageSurl = productImageSurl;
	}

	public void setWebsiteDisplayUrl(String websiteDisplayUrl) {
		this.websiteDisplayUrl = websiteDisplayUrl;
	}

	@Override
	protected void init(JSONObject volume) {

	}

	@Override
	public String toString() {
		return super.toString();
	}
	
}
