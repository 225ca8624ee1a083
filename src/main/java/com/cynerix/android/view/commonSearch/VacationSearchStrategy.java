/*
 * Carries out the package-tour search and keeps its search history. operator opens
 * TourListActivity with the departure city, destination type 1 and the SearchDto, then closes the
 * screen that asked, which must be a CommonSearchActivity. getSharedPreferenceKey maps search
 * conditions 1 to 4 to their history keys. saveHistoryData writes history as one comma-joined
 * string, newest query first and at most five entries.
 */
package com.cynerix.android.view.commonSearch;

import android.content.Context;
import android.content.Intent;

import com.cynerix.android.common.Settings;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.product.TourListActivity;

import java.util.List;

/**
 * 跟团游搜索策略
 * 
 *
 */
public class VacationSearchStrategy implements SearchStrategy{

	@Override
	public void operator(SearchDto dto, Context context, CityVo cityVo) {
		doSearch(dto,context,cityVo);
	}
	
	/**
     * 搜索
     * 
     * @param dto 搜索传参对象
     * @param context 上下文对象
     * @param cityVo 出发地对象 
     */
	private void doSearch(SearchDto dto, Context context, CityVo cityVo) {
		Intent intent = null ;
		intent = new Intent(context, TourListActivity.class);
		intent.putExtra("depart_city", cityVo);
		// The destination type is always 1 for this strategy.
		intent.putExtra("destination_type", 1);
		intent.putExtra("extra_search_dto", dto);
		// The list screen is started first; the cast that follows throws ClassCastException for
		// any other Context type.
		context.startActivity(intent);
		((CommonSearchActivity)context).finish();
	}
	
	/**
	 * 返回历史记录SharedPreference对应的key
	 * 
	 * @param currentSearchConditon 搜索条件
	 */
	public String getSharedPreferenceKey(int currentSearchConditon) {
		   // Any condition outside 1 to 4 gets the empty string as its key.
		   String sharedPreferenceKey = "";
		   if(currentSearchConditon == 1){
				sharedPreferenceKey = "VacationSearchHistory";
		   }else  if(currentSearchConditon == 2){
				sharedPreferenceKey = "CurrentVacationSearchHistory";
		   }else  if(currentSearchConditon == 3){
				sharedPreferenceKey = "VisaSearchHistory";
		   }else if(currentSearchConditon == 4){
		        sharedPreferenceKey = "TicketSearchHistory";
	       }
		   
		   return sharedPreferenceKey;
	}
	
	/**
	 * 保存历史记录(存在到SharedPreference)
	 * 
	 * @param historyList 历史记录列表
	 * @param newQuery 搜索关键字
	 * @param currentSearchConditon 搜索条件
	 */
	public void saveHistoryData(List<String> historyList,String newQuery,int currentSearchConditon) {
	       // Example: query "sun" with history ["tea","sun","map"] gives "sun," then "tea" and
	       // "map", skipping the repeat of "sun", so the result is "sun,tea,map"; the counter
	       // starts at 1 for the new query and stops at 5, so at most five entries are kept.
	       StringBuilder sb = new StringBuilder("");
	       sb.append(newQuery);
	       sb.append(",");
	       int index=1;
	       for(int i=0;i < historyList.size();i++){
	              if(!newQuery.equals(historyList.get(i))){
	            	  if(index==5){
			            break;
	            	  }
	                  sb.append(historyList.get(i));
	                  sb.append(",");
	                  index++;
	              }
	       }    
	       String history = sb.toString();
	       // Removes the trailing comma; the builder always holds at least the query and one
	       // comma, so this cannot go out of range.
	       history = history.substring(0,history.length()-1);
	       String sharedPreferenceKey = getSharedPreferenceKey(currentSearchConditon);
	       Settings.setSharedPreference(sharedPreferenceKey, history);
	}
	
}
