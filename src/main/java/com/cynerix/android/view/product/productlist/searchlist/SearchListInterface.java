package com.cynerix.android.view.product.productlist.searchlist;

/**
 * The result list contract under the name ProductSearchListFragment implements; same methods as
 * {@link SearchListView}.
 */
public interface SearchListInterface extends SearchListView {
}
