/*
 * Carries the credit totals of one account, filled from a JSON object by the second constructor or
 * by the setters after the empty one.
 */
package com.cynerix.android.model.bouns;

import java.io.Serializable;

import org.json.JSONObject;

public class BounsInfoVo implements Serializable{
	public BounsInfoVo(){
		
	}
	public double getAvailableCredits() {
		return AvailableCredits;
	}
	public double getNinetyDaysExpiredCredits() {
		return NinetyDaysExpiredCredits;
	}
	public double getTotalCredits() {
		return TotalCredits;
	}
	public double getUsedCredits() {
		return UsedCredits;
	}
	/**
	 * The Double argument is unboxed into a primitive field, so passing null to any of these
	 * setters throws a NullPointerException.
	 */
	public void setAvailableCredits(Double availableCredits) {
		AvailableCredits = availableCredits;
	}
	public void setNinetyDaysExpiredCredits(Double ninetyDaysExpiredCredits) {
		NinetyDaysExpiredCredits = ninetyDaysExpiredCredits;
	}
	public void setTotalCredits(Double totalCredits) {
		TotalCredits = totalCredits;
	}
	public void setUsedCredits(Double usedCredits) {
		UsedCredits = usedCredits;
	}

	/**
	 * Primitive fields read 0.0 when the object was built with the empty constructor or from null
	 * JSON.
	 */
	private double TotalCredits;
	private double AvailableCredits;
	private double UsedCredits;
	private double NinetyDaysExpiredCredits;
	
	public BounsInfoVo(JSONObject json) {
		if(json != null){
			// optDouble returns NaN for a missing or non-numeric key, so a reply without
			// "TotalCredits" stores NaN rather than 0.
			setTotalCredits(json.optDouble("TotalCredits"));
			setAvailableCredits(json.optDouble("AvailableCredits"));
			setUsedCredits(json.optDouble("UsedCredits"));
			setNinetyDaysExpiredCredits(json.optDouble("NinetyDaysExpiredCredits"));
		}
	}
}
