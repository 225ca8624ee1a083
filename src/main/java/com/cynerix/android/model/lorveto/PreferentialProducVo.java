/*
 * Holds one discounted product read from a single JSON object: price, picture URL, name, ID,
 * product type and a jump URL. init copies each value from a fixed key, and the JSON constructor
 * hands the object on to BaseVo.
 */
package com.cynerix.android.model.lorveto;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class PreferentialProducVo extends BaseVo{
	
	private String visaProductPic;
	private String visaProductPrice;
	private String visaProductName;
	private int    visaProductId;
	private int productTtpe;
	private String productUrl;
	
	
	@Override
	protected void init(JSONObject jsonObject) {
		
		// A null object returns at once and leaves every field at its default: null for strings
		// and 0 for ints.
		if (null == jsonObject) {
			return ;
		}
		
		// optString and optInt give "" or 0 when a key is absent, so a product without "productID"
		// ends up with ID 0 rather than failing.
		setVisaProductPrice(jsonObject.optString("productPrice"));
		setVisaProductPic(jsonObject.optString("picUrl"));
		setVisaProductName(jsonObject.optString("productName"));
		setVisaProductId(jsonObject.optInt("productID"));
		setProductTtpe(jsonObject.optInt("productType"));
		// isNull is true both for an absent key and for an explicit JSON null, so either case
		// stores "" instead of whatever optString would make of a JSON null.
		setProductUrl(jsonObject.isNull("productUrl")?"":jsonObject.optString("productUrl"));
		
	}
	
	public PreferentialProducVo() {
	}
	
	/**
	 * The object goes to BaseVo's constructor; the key-by-key reading lives in init above.
	 */
	public PreferentialProducVo(JSONObject jsonObject) {
		super(jsonObject);
	}


	public int getProductTtpe() {
		return productTtpe;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public int getVisaProductId() {
		return visaProductId;
	}
	public String getVisaProductName() {
		return visaProductName;
	}
	public String getVisaProductPic() {
		return visaProductPic;
	}
	public String getVisaProductPrice() {
		return visaProductPrice;
	}

	public void setProductTtpe(int productTtpe) {
		this.productTtpe = productTtpe;
	}
	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}
	public void setVisaProductId(int visaProductId) {
		this.visaProductId = visaProductId;
	}

	public void setVisaProductName(String visaProductName) {
		this.visaProductName = visaProductName;
	}

	public void setVisaProductPic(String visaProductPic) {
		this.visaProductPic = visaProductPic;
	}

	public void setVisaProductPrice(String visaProductPrice) {
		this.visaProductPrice = visaProductPrice;
	}
	
}
