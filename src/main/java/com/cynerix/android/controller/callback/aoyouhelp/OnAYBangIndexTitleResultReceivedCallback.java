/*
 * Callback that hands back a list of index title models.
 */
package com.cynerix.android.controller.callback.aoyouhelp;

import com.cynerix.android.model.aoyouhelp.AYBangIndexTitleVo;

import java.util.List;

/**
 * Declares a single method, so a lambda can implement it.
 */
public interface OnAYBangIndexTitleResultReceivedCallback {

	/**
	 * get IndexTitle
	 * @param interestIndexTitle
	 */
	void onReceived(List<AYBangIndexTitleVo> interestIndexTitle);
 
}
