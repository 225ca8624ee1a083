/*
 * Plain result holder; the boxed success flag stays null until it is set.
 */
package com.cynerix.android.model.Payment;

public class PaymentElongCreditCardResultVo {

	private Boolean IsSuccess;
	private String Notes;
	public String getNotes() {
		return Notes;
	}
	public Boolean getSuccess() {
		return IsSuccess;
	}
	public void setNotes(String notes) {
		Notes = notes;
	}
	public void setSuccess(Boolean isSuccess) {
		IsSuccess = isSuccess;
	}
}
