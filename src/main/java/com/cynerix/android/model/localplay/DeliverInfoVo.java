/*
 * Holds a delivery contact, phone, address and post code read from a JSON object; init copies four
 * string keys into the fields through the setters, and the getters return them unchanged.
 */
package com.cynerix.android.model.localplay;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class DeliverInfoVo extends BaseVo {
	private String contactor;
	private String contactorPhone;
	private String deliverAddress;
	private String postCode;

	public DeliverInfoVo(JSONObject obj) {
		super(obj);
	}

	public String getContactor() {
		return contactor;
	}

	public String getContactorPhone() {
		return contactorPhone;
	}

	public String getDeliverAddress() {
		return deliverAddress;
	}
	public String getPostCode() {
		return postCode;
	}

	@Override
	protected void init(JSONObject obj) {
		// A null obj sets nothing, so the fields stay null; when obj is present, a missing key
		// gives an empty string from optString instead, so callers can meet either null or empty.
		if (obj != null) {
			setContactor(obj.optString("Contactor"));
			setContactorPhone(obj.optString("ContactorPhone"));
			setDeliverAddress(obj.optString("DeliverAddress"));
			setPostCode(obj.optString("PostCode"));
			
		}
	}

	public void setContactor(String contactor) {
		this.contactor = contactor;
	}

	public void setContactorPhone(String contactorPhone) {
		this.contactorPhone = contactorPhone;
	}

	public void setDeliverAddress(String deliverAddress) {
		this.deliverAddress = deliverAddress;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
}
