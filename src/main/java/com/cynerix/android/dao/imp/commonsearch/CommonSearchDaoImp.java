/*
 * Supplies search-box suggestions and a theme check by handing each call to a freshly built city
 * DAO for the given Context, and returns that DAO's answer unchanged.
 */
package com.cynerix.android.dao.imp.commonsearch;

import android.content.Context;

import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.dao.imp.destcity.DBHomeDestCityHelper;
import com.cynerix.android.model.SearchInputHelpVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CommonSearchDaoImp {

	/**
	 * 获取搜索的帮助下拉菜单
	 * 
	 * @param keyWords
	 */
	public List<SearchInputHelpVo> getSearchInputHelpVo(List<String> keyWords,Header[] header ,Context context) {

		List<SearchInputHelpVo> autoHelp = new ArrayList<SearchInputHelpVo>();
		// The empty list made above is replaced at once, so callers get exactly the list the local
		// city-name query produces for these keywords.
		autoHelp = new DBHomeDestCityHelper(context).queryCityNameByKeyWord(keyWords);
		
		return autoHelp;
	}
	
	public boolean isThemeType(Context context,List<String> keyWords){
		
		return new DestCityDaoImp(context).isThemeType(keyWords);
	}
	
	public List<SearchInputHelpVo> getSearchInputHelpVo(List<String> keyWords,boolean isFlag,Header[] header ,Context context) {

		List<SearchInputHelpVo> autoHelp = new ArrayList<SearchInputHelpVo>();
		// Works like the first overload, but queries through DestCityDaoImp and passes isFlag on
		// to it.
		autoHelp = new DestCityDaoImp(context).queryCityNameByKeyWord(keyWords,isFlag);
		
		return autoHelp; 
	}
	
}
