/*
 * Delivers a list of TourRecommentGoodCollection items through a single result method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.TourRecommentGoodCollection;

import java.util.List;

public interface MyCynerixTourRecommentCallback {
	public void onResult(List<TourRecommentGoodCollection> goodList);
}
