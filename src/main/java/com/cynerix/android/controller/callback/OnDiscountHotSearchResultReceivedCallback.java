/*
 * Delivers a list of HomeWednesdayAndFridayHoliday items and, through two separate methods, single
 * int values for a label id and a city.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;

import java.util.List;

public interface OnDiscountHotSearchResultReceivedCallback {
	public void onReceived(List<HomeWednesdayAndFridayHoliday> homeHotsearchList);

    public void OnLableId2CityId(int labelId);
    public void OnCity2LableId(int city);
}
