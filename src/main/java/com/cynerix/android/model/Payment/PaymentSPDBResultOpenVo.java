/*
 * Parses the reply to a verification code request, taking only the message text and the return
 * code out of the JSON object.
 */
package com.cynerix.android.model.Payment;

import com.cynerix.android.model.BaseVo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 浦发获取验证码返回结果相应类.
 */
public class PaymentSPDBResultOpenVo extends BaseVo implements  Serializable {	 

	public PaymentSPDBResultOpenVo(JSONObject result) {
		super(result);
		if(result!=null){                 
			// A missing or JSON-null Message is stored as empty text, so getMessage does not
			// return null after parsing.
			this.setMessage(result.isNull("Message") ? "" : result.optString("Message"));
			// The key is ReturnCode, and a missing or non-numeric value gives 0.
			this.setRetCode(result.optInt("ReturnCode"));
		}
	}

	/**
	 * 返回信息
	 */
	private String Message;
	/**
	 * 返回结果
	 */
	private boolean resultData;	
	
	/**
	 * 返回码
	 */
	private int RetCode;

	public String getMessage() {
		return Message;
	}

	public int getRetCode() {
		return RetCode;
	}
	
	/**
	 * @return the resultData
	 */
	public boolean isResultData() {
		return resultData;
	}

	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * @param resultData the resultData to set
	 */
	public void setResultData(boolean resultData) {
		this.resultData = resultData;
	}

	public void setRetCode(int retCode) {
		RetCode = retCode;
	}

	@Override
	protected void init(JSONObject result) {
		
	}
}
