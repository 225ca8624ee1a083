package com.cynerix.android.view.commonSearch;

import android.content.Context;

import com.cynerix.android.model.CityVo;

/**
 * Each search type runs its own action from the shared dto and departure city.
 */
public interface SearchStrategy {
	
	/**
     * 搜索策略动作
     * 
     * @param dto 搜索传参对象
     * @param context 上下文对象
     * @param cityVo 出发地对象
     */
	public void operator(SearchDto dto, Context context, CityVo cityVo) ;

}
