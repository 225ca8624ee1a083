/*
 * Callback that hands back one ad info model to its implementer.
 */
package com.cynerix.android.controller.callback.aoyouhelp;

import com.cynerix.android.model.aoyouhelp.LvTuJinXuanModelVo;

public interface OnAYBangADInfoResultReceivedCallback {

	/**
	 * get ADInfo
	 * @param adInfo
	 */
	void onReceived(LvTuJinXuanModelVo adInfo);
 
}
