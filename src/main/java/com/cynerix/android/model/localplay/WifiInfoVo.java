/*
 * Holds the Wi-Fi device borrow and return addresses, which init copies from the BorrowAddress and
 * ReturnAddress keys through the setters.
 */
package com.cynerix.android.model.localplay;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class WifiInfoVo extends BaseVo {
	private String borrowAddress;
	private String returnAddress;

	public WifiInfoVo(JSONObject obj) {
		super(obj);
	}

	public String getBorrowAddress() {
		return borrowAddress;
	}

	public String getReturnAddress() {
		return returnAddress;
	}

	@Override
	protected void init(JSONObject obj) {
		// With a null obj nothing is set; a missing key gives an empty string rather than null.
		if (obj != null) {
			setBorrowAddress(obj.optString("BorrowAddress"));
			setReturnAddress(obj.optString("ReturnAddress"));

		}
	}

	public void setBorrowAddress(String borrowAddress) {
		this.borrowAddress = borrowAddress;
	}

	public void setReturnAddress(String returnAddress) {
		this.returnAddress = returnAddress;
	}
}
