/*
 * Receives map search data: plain string lists for filter options such as countries, cities,
 * organizations and PM types, one search info object, and typed lists of banks, PM entries and
 * ATMs.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.AtmVo;
import com.cynerix.android.model.MapBankVo;
import com.cynerix.android.model.MapSearchInfoVo;
import com.cynerix.android.model.ShopVo;

import java.util.ArrayList;
import java.util.List;

public interface MapControllerCallback {
	public void onReceivedTerms(String terms);
	public void onReceivedCountryList(ArrayList<String> list);
	public void onReceivedCityList(ArrayList<String> list);
	public void onReceivedOrganizationList(ArrayList<String> list);
	public void onReceivedPMTypeList(ArrayList<String> list);

	public void onReceivedSearchInfo(MapSearchInfoVo searchInfo);
	public void onReceivedBankList(List<MapBankVo> list);
	public void onReceivedPMList(List<ShopVo> list);
	public void onReceivedATMList(List<AtmVo> list);
}
