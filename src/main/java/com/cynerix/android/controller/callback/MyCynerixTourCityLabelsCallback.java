/*
 * Result callback that hands over a list of TourCityVo entries in one call.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.TourCityVo;

import java.util.List;

public interface MyCynerixTourCityLabelsCallback {
	public void onResult(List<TourCityVo> cityVos);
}
