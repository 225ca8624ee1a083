/*
 * Holds one credit-history entry read from a JSON object: the constructor copies five keys through
 * the setters, and the getters return them unchanged. A null object leaves every field null.
 */
package com.cynerix.android.model.bouns;

import java.io.Serializable;

import org.json.JSONObject;

public class BounsInfoItemVo implements Serializable{
	private String OperationText;
	private String Description;
	/**
	 * Both dates stay as the raw strings from the JSON; nothing here parses or compares them.
	 */
	private String ValidDate;
	private String InvalidDate;
	/**
	 * Boxed, so it is null when built from a null object; a missing or non-numeric "CreditChange"
	 * key instead stores NaN from optDouble.
	 */
	private Double CreditChange;
	public Double getCreditChange() {
		return CreditChange;
	}
	public String getDescription() {
		return Description;
	}
	public String getInvalidDate() {
		return InvalidDate;
	}
	public String getOperationText() {
		return OperationText;
	}
	public String getValidDate() {
		return ValidDate;
	}
	public void setCreditChange(Double creditChange) {
		CreditChange = creditChange;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setInvalidDate(String invalidDate) {
		InvalidDate = invalidDate;
	}
	public void setOperationText(String operationText) {
		OperationText = operationText;
	}
	public void setValidDate(String validDate) {
		ValidDate = validDate;
	}
	
	public BounsInfoItemVo(JSONObject json) {
		if(json != null){
			// optString yields an empty string, not null, for a missing key.
			setOperationText(json.optString("OperationText"));
			setDescription(json.optString("Description"));
			setValidDate(json.optString("ValidDate"));
			setInvalidDate(json.optString("InvalidDate"));
			setCreditChange(json.optDouble("CreditChange"));
		}
	}
	
}
