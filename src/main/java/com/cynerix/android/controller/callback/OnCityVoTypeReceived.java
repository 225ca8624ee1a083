/*
 * Delivers a CityVo list through a single onReceived method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.CityVo;

import java.util.List;

public interface OnCityVoTypeReceived {
	public void onReceived(List<CityVo> list);
}
