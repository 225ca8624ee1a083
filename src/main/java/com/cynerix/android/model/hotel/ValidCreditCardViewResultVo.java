/*
 * Result holder with two boxed Boolean flags, IsNeedVerifyCode and IsValid.
 */
package com.cynerix.android.model.hotel;

public class ValidCreditCardViewResultVo {

	/**
	 * Boxed Boolean, so each getter returns null until set, and unboxing that null throws
	 * NullPointerException.
	 */
	private Boolean IsNeedVerifyCode;
	private Boolean IsValid;

	public Boolean getNeedVerifyCode() {
		return IsNeedVerifyCode;
	}

	public Boolean getValid() {
		return IsValid;
	}

	public void setNeedVerifyCode(Boolean isNeedVerifyCode) {
		IsNeedVerifyCode = isNeedVerifyCode;
	}

	public void setValid(Boolean isValid) {
		IsValid = isValid;
	}

}
