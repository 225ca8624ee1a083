/*
 * One selectable option, held as a key and a display value, parsed from one of two JSON shapes
 * chosen by a type code. CebTypeAdapter reads typeSelected to decide which row is highlighted.
 */
package com.cynerix.android.model.Payment;

import com.cynerix.android.model.BaseVo;

import java.io.Serializable;

import org.json.JSONObject;

public class PaymentCardTypeVo extends BaseVo implements Serializable {

	private String key;
	private String value;
	private Boolean typeSelected;

	public String getKey() {
		return key;
	}

	public Boolean getTypeSelected() {
		return typeSelected;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setTypeSelected(Boolean typeSelected) {
		this.typeSelected = typeSelected;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * With type 1, value comes from CardName. With type 2, value comes from CertType. Any other
	 * type leaves key and value null. Both shapes share the ID key.
	 */
	public PaymentCardTypeVo(JSONObject json, int type) {
		super(json);
		// Set before parsing so the flag is non-null even when json is null.
		typeSelected = false;
		if (json != null) {
			if (type == 1) {
				setKey(json.isNull("ID") ? "" : json.optString("ID"));
				setValue(json.isNull("CardName") ? "" : json
						.optString("CardName"));

			} else if (type == 2) {
				setKey(json.isNull("ID") ? "" : json.optString("ID"));
				setValue(json.isNull("CertType") ? "" : json
						.optString("CertType"));
			}
		}
	}

	@Override
	protected void init(JSONObject json) {
		
	}
}
