/*
 * Receives city results in two forms: a CityVo list through onReceived, or a DestCityVo list
 * through the separate onReceived_Dest method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.DestCityVo;

import java.util.List;

public interface OnCityVoListReceived {
	public void onReceived(List<CityVo> list);
    public void onReceived_Dest(List<DestCityVo> list);
}
