/*
 * Collects home screen results through separate methods: banner and pop-up activity lists, a
 * manager message count, header items, a start time string and several holiday groupings.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.HomeFourHoliday;
import com.cynerix.android.model.HomeHolidayWLAndTitle;
import com.cynerix.android.model.HomeMessageHead;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.model.IndexBannerVo;

import java.util.HashMap;
import java.util.List;

public interface IndexControllerCallback {
	public void onReceivedBannerList(List<IndexBannerVo> list);
	/**
	 * Takes no arguments, so a failure carries no error detail and the implementer decides what
	 * the banner area shows.
	 */
	public void onReceivedBannerListFail();
	public void onReceivedPopActivityList(List<IndexBannerVo> list);
	public void onReceivedManagerMsgCount(int count);
	public void onReceivedHeadList(List<HomeMessageHead> list);


	/**
	 * Passes an int city argument together with the holiday list.
	 */
	public void onReceivedHomeWedAndFiveHoliday(List<HomeWednesdayAndFridayHoliday> list, int city);

	public void onReceivedHomeFourHoliday(HomeFourHoliday data);

	public void onReceivedHomeFourHolidayStartTime(String startTime);

	public void onReceivedHomeHolidayLongOrWeek(List<HomeHolidayWLAndTitle> homeHolidayWLAndTitles);

	/**
	 * Receives loose string key-value pairs in a HashMap instead of a typed value object.
	 */
	public void onReceivedThursdayGroupInfo(HashMap<String,String> bundle);
}
