/*
 * Delivers a list of CityVo objects through one result method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.CityVo;

import java.util.List;

public interface MyCynerixTourCallback {
	public void onResult(List<CityVo> cityVos);
}
