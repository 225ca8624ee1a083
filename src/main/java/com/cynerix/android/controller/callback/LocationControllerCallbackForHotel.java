package com.cynerix.android.controller.callback;

public interface LocationControllerCallbackForHotel {
	/**
	 * Gives the city code and the displayed location name as two separate strings.
	 */
	public void setCityName(String cityCode,String locationName);
}
