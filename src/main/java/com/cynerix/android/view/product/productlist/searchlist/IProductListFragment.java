package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Context;

import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;

import java.util.List;

/**
 * Contract for a product-list tab: runs searches, supplies sort options and reports its search
 * type.
 */
public interface IProductListFragment {
    /**
     * 搜索方法
     *
     * @param searchContentType 搜索内容类型
     * @param searchParamVo    入参
     * @param filterVo         FilterView
     * @param empty            空结果页
     * @param onItemSelectedIn 条目选中回调
     */
    void search(int searchContentType, SearchProductParamVo searchParamVo, FilterVo filterVo, TabLayoutActivity.Empty empty, IOnItemSelected onItemSelectedIn);

    /**
     * 获取排序条件列表
     */
    List<SortListItem> getSortList(Context context);

    /**
     * 清除排序列表引用对象
     */
    void clearSortList();

    /**
     * 获取搜索类型
     */
    SearchProductTypeEnum getSearchType();
}
