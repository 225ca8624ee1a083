/*
 * Holds card bin data: the bin string plus integer brand and card type codes, parsed from JSON in
 * the constructor.
 */
package com.cynerix.android.model.Payment;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class PaymentCebCardBinVo extends BaseVo {

	private String CardBin;
	private int Brand;
	private int CardType;
	
	public int getBrand() {
		return Brand;
	}
	public String getCardBin() {
		return CardBin;
	}
	public int getCardType() {
		return CardType;
	}
	public void setBrand(int brand) {
		Brand = brand;
	}
	public void setCardBin(String cardBin) {
		CardBin = cardBin;
	}
	public void setCardType(int cardType) {
		CardType = cardType;
	}
	public PaymentCebCardBinVo() {
		super(null);
	}
	public PaymentCebCardBinVo(JSONObject json) {
		super(json);
		if(json != null){
			setCardBin(json.isNull("CardBin") ? "" : json.optString("CardBin"));
			// optInt yields 0 when Brand or CardType is missing or not numeric, so 0 also stands
			// for absent.
			setBrand(json.optInt("Brand"));
			setCardType(json.optInt("CardType"));
		}
		
	}
	@Override
	protected void init(JSONObject json) {

		
	}
	
	
}
