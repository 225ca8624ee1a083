/*
 * Defines how the search activity drives a result-list fragment through three chains of default
 * methods (first page, page with items handed in, and sort or filter tabs) plus a product-type
 * getter. Each chain ends in a no-op or null, so a fragment overrides one link and every earlier
 * name reaches that code. Along the way, asViewCallback and casts switch the listener between
 * ProductClickListener and ProductViewCallback. With no override, the calls do nothing and the
 * getters return null.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Context;

import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;

import app.adapter.ProductClickListener;
import listadapter.ProductViewCallback;

import java.util.List;

/**
 * 搜索列表抽象接口。
 */
public interface SearchListView {

    /*
     * The result list fragments were written with different names for the same three steps:
     * first page, page with items handed in, and the sort/filter tab list. The activity calls the
     * first name of each chain (loadProducts, getSortItems, getProductType); every default passes
     * the call on to the next name, so it reaches the one the fragment overrides.
     */

    // ---- first page: no items handed in ----

    default void loadProducts(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener) {
        // The full first-page path with no overrides is showInitialResults, initProducts,
        // showProductsFirstPage, both loadFirstPage overloads, showProducts, refreshProducts and
        // loadInitialResults, and then the with-items chain with null items.
        showInitialResults(productType, searchParam, filtersVo, clickHandler, listener);
    }

    default void search(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener) {
        // Same as loadProducts; the six-argument search below goes straight to the with-items
        // chain.
        loadProducts(productType, searchParam, filtersVo, clickHandler, listener);
    }

    default void search(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener, List productViews) {
        showResults(productType, searchParam, filtersVo, clickHandler, listener, productViews);
    }

    default void bind(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener) {
        // Another entry name for loadProducts.
        loadProducts(productType, searchParam, filtersVo, clickHandler, listener);
    }

    default void showInitialResults(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener) {
        initProducts(productType, searchParam, filtersVo, clickHandler, listener);
    }

    default void initProducts(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener) {
        showProductsFirstPage(productType, searchParam, filtersVo, clickHandler, listener);
    }

    default void showProductsFirstPage(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener) {
        loadFirstPage(productType, searchParam, filtersVo, clickHandler, listener);
    }

    default void loadFirstPage(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener) {
        // asViewCallback returns a ProductViewCallback, so this call selects the overload below
        // rather than itself.
        loadFirstPage(productType, searchParam, filtersVo, clickHandler, asViewCallback(listener));
    }

    default void loadFirstPage(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductViewCallback callback) {
        // The cast back to ProductClickListener selects the five-argument showProducts.
        showProducts(productType, searchParam, filtersVo, clickHandler, (ProductClickListener) callback);
    }

    default void showProducts(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener) {
        refreshProducts(productType, searchParam, filtersVo, clickHandler, listener);
    }

    default void refreshProducts(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener) {
        // LocalFragment overrides loadInitialResults, so its first page goes no further than this
        // call.
        loadInitialResults(productType, searchParam, filtersVo, clickHandler, asViewCallback(listener));
    }

    default void loadInitialResults(int productType, SearchProductParamVo searchParam,
            FilterVo filtersVo, TabLayoutActivity.ClickHandler clickHandler,
            ProductViewCallback callback) {
        // Last first-page name: the page is shown by the fragment's "with items" method, which
        // fetches from the server when no items are handed in.
        showResults(productType, searchParam, filtersVo, clickHandler, callback, null);
    }

    // ---- page with items handed in (null: fetch from the server) ----

    default void showResults(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener, List productViews) {
        // In LocalFragment this chain ends at its showSearchResults override that takes a
        // ProductViewCallback, reached through showProductList and the listener overload.
        bindProducts(productType, searchParam, filtersVo, clickHandler, listener, productViews);
    }

    default void bindProducts(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener, List productViews) {
        showProducts(productType, searchParam, filtersVo, clickHandler, listener, productViews);
    }

    default void showProducts(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener, List productViews) {
        // Wraps the listener; the ProductViewCallback overload then casts it back and calls
        // showProductList.
        showProducts(productType, searchParam, filtersVo, clickHandler, asViewCallback(listener), productViews);
    }

    default void showProducts(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductViewCallback callback, List productViews) {
        showProductList(productType, searchParam, filtersVo, clickHandler, (ProductClickListener) callback, productViews);
    }

    default void showProductList(int productType, SearchProductParamVo searchParam, FilterVo filtersVo,
            TabLayoutActivity.ClickHandler clickHandler, ProductClickListener listener, List productViews) {
        showSearchResults(productType, searchParam, filtersVo, clickHandler, listener, productViews);
    }

    default void showSearchResults(int productType, SearchProductParamVo searchParam,
                           FilterVo filtersVo, TabLayoutActivity.ClickHandler clickHandler,
                           ProductClickListener listener, List productViews) {
        // The converted callback selects the ProductViewCallback overload, so a fragment that
        // overrides that one receives calls from every earlier name.
        showSearchResults(productType, searchParam, filtersVo, clickHandler, asViewCallback(listener), productViews);
    }

    default void showSearchResults(int productType, SearchProductParamVo searchParam,
                           FilterVo filtersVo, TabLayoutActivity.ClickHandler clickHandler,
                           ProductViewCallback callback, List productViews) {
        // End of the chain: a fragment that shows none of these names has no list to fill.
    }

    // ---- sort / filter tabs ----

    default List getSortItems(Context context) {
        // The chain runs getFilterItems, getFilterStates, getTabs, getTabItems, getFilterTabs and
        // getSortTabs; LocalFragment overrides getFilterStates, so this returns its cached list
        // after two steps.
        return getFilterItems(context);
    }

    default List buildSortItems(Context context) {
        // Enters the same chain one step earlier.
        return getSortItems(context);
    }

    default List getFilterItems(Context context) {
        return getFilterStates(context);
    }

    default List getFilterStates(Context context) {
        return getTabs(context);
    }

    default List getTabs(Context context) {
        return getTabItems(context);
    }

    default List getTabItems(Context context) {
        return getFilterTabs(context);
    }

    default List getFilterTabs(Context context) {
        return getSortTabs(context);
    }

    default List getSortTabs(Context context) {
        // The chain ends in null when no fragment override is reached.
        return null;
    }

    // ---- product type ----

    default SearchProductTypeEnum getProductType() {
        // The chain runs getSearchType and then getSearchProductType; it gives null with no
        // override and LOCAL for LocalFragment.
        return getSearchType();
    }

    default SearchProductTypeEnum getSearchType() {
        return getSearchProductType();
    }

    default SearchProductTypeEnum getSearchProductType() {
        return null;
    }

    /** The same listener seen as a ProductViewCallback (the type some fragments take). */
    static ProductViewCallback asViewCallback(final ProductClickListener listener) {
        // A null listener stays null, and one that already is a ProductViewCallback is returned as
        // it is, so repeated conversion steps never stack wrappers.
        if (listener == null || listener instanceof ProductViewCallback) {
            return (ProductViewCallback) listener;
        }
        // Any other listener is wrapped, and onProductView forwards the product to onProductClick.
        return new ProductViewCallback() {
            @Override
            public void onProductView(com.cynerix.android.model.ProductView productView) {
                listener.onProductClick(productView);
            }
        };
    }
}
