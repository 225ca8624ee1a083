/*
 * Holds a search strategy together with the search DTO, context and departure city given at
 * construction. operator() passes those stored values to the strategy, so the screen that opens
 * depends only on which strategy was supplied.
 */
package com.cynerix.android.view.commonSearch;

import android.content.Context;

import com.cynerix.android.model.CityVo;

import java.util.List;

public class StrategyContext {

    private SearchStrategy searchStrategy;

    private SearchDto dto;

    private List<String> list;

    private Context context;

    private CityVo departCityVo;

    public StrategyContext(SearchStrategy searchStrategy, SearchDto dto, Context context, CityVo departCityVo) {
        this.searchStrategy = searchStrategy;
        this.dto = dto;
        this.list = list;
        this.context = context;
        this.departCityVo = departCityVo;
    }

    public void operator(){
        searchStrategy.operator(dto,context,departCityVo);
    }

}
