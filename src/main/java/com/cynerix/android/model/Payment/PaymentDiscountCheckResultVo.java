/*
 * Serializable result of a discount check, holding an integer flag and an error text; no parsing
 * happens here.
 */
package com.cynerix.android.model.Payment;

import java.io.Serializable;

public class PaymentDiscountCheckResultVo implements Serializable {

	private String ErrorInfo;
	private int successFlag;
	
	public String getErrorInfo() {
		return ErrorInfo;
	}
	public int getSuccessFlag() {
		return successFlag;
	}
	public void setErrorInfo(String errorInfo) {
		ErrorInfo = errorInfo;
	}
	public void setSuccessFlag(int successFlag) {
		this.successFlag = successFlag;
	}
}
