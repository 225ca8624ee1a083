/*
 * Delivers a list of TourCityVo items through one result method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.TourCityVo;

import java.util.List;

public interface MyCynerixTourCityAdsCallback {
	public void onResult(List<TourCityVo> cityVos);
}
