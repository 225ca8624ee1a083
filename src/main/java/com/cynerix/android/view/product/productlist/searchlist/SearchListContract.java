package com.cynerix.android.view.product.productlist.searchlist;

/**
 * The result list contract under the name some fragments implement; same methods as
 * {@link SearchListView}.
 */
public interface SearchListContract extends SearchListView {
}
