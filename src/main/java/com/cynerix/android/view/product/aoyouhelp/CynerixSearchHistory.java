/*
 * Search strategy that opens the tour list with the search parameters and closes the calling
 * search screen. It also chooses a SharedPreferences key per search condition and saves search
 * history as a comma-joined string of at most five entries, newest first and without repeats of
 * the new query.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import android.content.Intent;

import com.cynerix.android.common.Settings;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.commonSearch.SearchDto;
import com.cynerix.android.view.commonSearch.SearchStrategy;
import com.cynerix.android.view.product.TourListActivity;

import java.util.List;

/**
 * 度假的策略模式
 */
public class CynerixSearchHistory implements SearchStrategy {

	@Override
	public void operator(SearchDto searchDto, Context context,
                         CityVo currentCity) {
		doSearch(searchDto, context, currentCity);
	}

	// 执行查询
	private void doSearch(SearchDto searchDto, Context context,
                          CityVo currentCity) {
		// The city, destination type 1 and the search DTO go to TourListActivity as extras.
		Intent next = new Intent(context, TourListActivity.class);
		next.putExtra("depart_city", currentCity);
		next.putExtra("destination_type", 1);
		next.putExtra("extra_search_dto", searchDto);
		// The cast requires context to be a CommonSearchActivity; any other context throws after
		// the new activity has already been started.
		context.startActivity(next);
		((CommonSearchActivity) context).finish();
	}

	/**
	 * 根据不同的查询条件返回不同的keyName
	 */
	public String getSharedPreferenceKey(int currentCondition) {
		String key = null;
		// Conditions 1 and any unlisted value, such as -1, share one key; only 2 has its own.
		switch (currentCondition) {
			case 1:
				key = "aoyousearchistory";
				break;
			case 2:
				key = "CurrentVacationSearchHistory";
				break;
			default:
				key = "aoyousearchistory";
				break;
		}
		return key;
	}


	/**
	 * max counts entries written, starting at 1 for newQuery. Example: history [a,b,c,d,e,f] with
	 * new query c saves "c,a,b,d,e": c is skipped and the loop stops at f.
	 */
	public void saveHistoryData(List<String> historyList,String newQuery,int flag) {
		StringBuilder sb = new StringBuilder("");
		sb.append(newQuery).append(",");
		int max = 1;
		for (int i = 0; i < historyList.size(); i++) {
			if (newQuery.equals(historyList.get(i))) {
				continue;
			}
			if (max == 5) {
				break;
			}
			sb.append(historyList.get(i)).append(",");
			max++;
		}
		String str = sb.toString();
		// Drops the trailing comma; there is always at least one, since newQuery is written with
		// one.
		str = str.substring(0, str.length() - 1);
		String key = getSharedPreferenceKey(flag);
		Settings.setSharedPreference(key, str);
	}
}
