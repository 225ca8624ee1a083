/*
 * Delivers a list of ProvinceVo entries through one method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.ProvinceVo;

import java.util.List;

public interface OnProvinceControllerCallback {
	public void onProvinceReceived(List<ProvinceVo> list);
}
