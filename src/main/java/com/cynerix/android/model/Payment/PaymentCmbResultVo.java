/*
 * Holds a payment redirect: a target URL and two request payloads, all parsed from JSON in the
 * constructor.
 */
package com.cynerix.android.model.Payment;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class PaymentCmbResultVo extends BaseVo {

	private String reqData;
	private String reqFormData;
	private String url;
	
	public String getReqData() {
		return reqData;
	}
	public String getReqFormData() {
		return reqFormData;
	}
	public String getUrl() {
		return url;
	}
	public void setReqData(String reqData) {
		this.reqData = reqData;
	}
	public void setReqFormData(String reqFormData) {
		this.reqFormData = reqFormData;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	public PaymentCmbResultVo() {
		super(null);
	}
	public PaymentCmbResultVo(JSONObject json) {
		super(json);
		if(json != null){
			setUrl(json.isNull("Url") ? "" : json.optString("Url"));
			// ReqData is read as a JSON object and stored as its serialized text. An explicit JSON
			// null or a missing key stores an empty string instead.
			setReqData(json.isNull("ReqData") ? "" : String.valueOf(json.optJSONObject("ReqData")));
			setReqFormData(json.isNull("ReqFormData") ? "" : json.optString("ReqFormData"));
		}
	}
	@Override
	protected void init(JSONObject json) {
	}
}
