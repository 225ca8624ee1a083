package com.cynerix.android.controller.callback;

import com.cynerix.android.model.CityVo;

/**
 * Receives the city resolved by location lookup.
 */
public interface LocationControllerCallback {
	public void setLocatedCity(CityVo city);
}
