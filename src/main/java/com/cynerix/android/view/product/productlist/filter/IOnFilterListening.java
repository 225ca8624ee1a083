/*
 * A callback contract for filter clicks. One call hands the implementer a search parameter object,
 * a filter object and that filter's list of items together.
 */
package com.cynerix.android.view.product.productlist.filter;

import com.cynerix.android.model.productlist.FilterItemVo;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;

import java.util.List;

/**
 * Filter点击接口
 */
public interface IOnFilterListening {

	public void filter(SearchProductParamVo productParamVo, FilterVo filterVo,
			List<FilterItemVo> filterItemVoList);
}
