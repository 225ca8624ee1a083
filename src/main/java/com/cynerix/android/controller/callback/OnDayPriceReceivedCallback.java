/*
 * Delivers a list of MonthPriceVo objects and, through a separate method, a start description
 * string.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.MonthPriceVo;

import java.util.List;

public interface OnDayPriceReceivedCallback {
	public void onReceived(List<MonthPriceVo> list);
	public void onStartDescription(String startDescription);
}
