/*
 * Callback through which the result of a destination request is handed back: either a list of
 * themes or a failure signal.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.DestinationTheme;

import java.util.List;

/**
 * Implementers handle both outcomes, through two methods: one for the list and one for failure.
 */
public interface DestinationCallback {

	/**
	 * get 目的地
	 * @param destinationLevelOne
	 */
	void onGetDestinationResult(List<DestinationTheme> destinationLevelOne);

	/**
	 * get error
	 */
	void onGetDestinationFail();

}
