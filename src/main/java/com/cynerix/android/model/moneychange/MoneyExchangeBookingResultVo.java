/*
 * Holds the outcome of a booking call as a message, an int return code and a boolean flag, each
 * set and read on its own with no link between them.
 */
package com.cynerix.android.model.moneychange;

public class MoneyExchangeBookingResultVo {
	private String Message;
	private int ReturnCode;
	private boolean result;

	public String getMessage() {
		return Message;
	}

	public int getReturnCode() {
		return ReturnCode;
	}

	public boolean isResult() {
		return result;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setReturnCode(int returnCode) {
		ReturnCode = returnCode;
	}
}
