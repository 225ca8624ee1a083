/*
 * Callback that hands back one precious detail model.
 */
package com.cynerix.android.controller.callback.aoyouhelp;

import com.cynerix.android.model.aoyouhelp.PreciousDetailModelVo;

/**
 * Declares a single method, so a lambda can implement it.
 */
public interface OnAYBangPreciousDetailResultReceivedCallback {

	/**
	 * get PreciousDetailModelVo
	 * @param preciousDetailModelVo
	 */
	void onReceived(PreciousDetailModelVo preciousDetailModelVo);

}
