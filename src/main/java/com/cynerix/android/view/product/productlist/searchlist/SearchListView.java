package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Context;

import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;

import listadapter.ProductViewCallback;

import java.util.List;

/**
 * 搜索列表抽象接口。
 */
public interface SearchListView {

    /**
     * 加载初始数据（或更新/重置）。
     */
    void loadInitialResults(int productType, SearchProductParamVo searchParam,
            FilterVo filtersVo, TabLayoutActivity.ClickHandler clickHandler,
            ProductViewCallback callback);

    /**
     * 设置搜索结果。
     * @param productType 产品类型
     * @param searchParam 搜索参数
     * @param filtersVo 过滤条件
     * @param clickHandler 点击处理器
     * @param callback 产品点击回调
     * @param productViews 搜索结果
     */
    void showSearchResults(int productType, SearchProductParamVo searchParam,
                           FilterVo filtersVo, TabLayoutActivity.ClickHandler clickHandler,
                           ProductViewCallback callback, List productViews);
    /**
     * 返回顶部筛选标签数据。
     */
    List getFilterStates(Context context);

    /**
     * 返回搜索类型枚举。
     */
    SearchProductTypeEnum getSearchType();
}
