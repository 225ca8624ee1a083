/*
 * One price line read from JSON or built by setters: price id, type and type name, unit price as
 * text, original price, unit, description and count.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 一个价格项：价格编号、价格类型（成人/儿童等）及名称、单价（文本）、原价、数量
 */
public class PriceVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private int id;
	private int num;
	private String orginalPrice;
	private String price;
	private int priceId;
	private int priceType;
	private String priceUnit;
	private String priceDescription;
	private String priceTypeName;

	public PriceVo() {
		super(null);
	}

	public PriceVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	/**
	 * init fills only priceId, price, priceType, priceTypeName and num; id, orginalPrice,
	 * priceUnit and priceDescription keep their defaults until their setters run.
	 */
	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj == null) {
			return;
		}
		setPriceId(jsonObj.optInt("PriceID"));
		// The price stays a String through optString, so 99.5 in JSON becomes "99.5" and callers
		// parse it before multiplying by num.
		setPrice(jsonObj.optString("Price"));
		setPriceType(jsonObj.optInt("PriceType"));
		setPriceTypeName(jsonObj.optString("PriceTypeName"));
		// The count comes from the ReserveCount key, not a key named Num; a missing key gives 0.
		setNum(jsonObj.optInt("ReserveCount"));
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getOrginalPrice() {
		return orginalPrice;
	}

	public void setOrginalPrice(String orginalPrice) {
		this.orginalPrice = orginalPrice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getPriceId() {
		return priceId;
	}

	public void setPriceId(int priceId) {
		this.priceId = priceId;
	}

	public int getPriceType() {
		return priceType;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getPriceDescription() {
		return priceDescription;
	}

	public void setPriceDescription(String priceDescription) {
		this.priceDescription = priceDescription;
	}

	public String getPriceTypeName() {
		return priceTypeName;
	}

	public void setPriceTypeName(String priceTypeName) {
		this.priceTypeName = priceTypeName;
	}
}
