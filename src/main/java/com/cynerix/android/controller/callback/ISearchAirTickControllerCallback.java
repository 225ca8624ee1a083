/*
 * Delivers a start airport, an end airport and a list of airports together in one callback.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.view.airticket.AirportBeanVo;

import java.util.List;

public interface ISearchAirTickControllerCallback {
	public void callback(AirportBeanVo start,AirportBeanVo end,List<AirportBeanVo> list);
}
