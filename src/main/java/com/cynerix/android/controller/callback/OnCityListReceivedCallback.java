/*
 * Delivers a received list of CityVo items in one callback.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.CityVo;

import java.util.List;

public interface OnCityListReceivedCallback {
	public void onReceived(List<CityVo> list);
}
