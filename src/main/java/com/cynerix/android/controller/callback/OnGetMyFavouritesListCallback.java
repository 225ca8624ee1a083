/*
 * Favourites callbacks. Discount and product type lists arrive as ResultItem lists, and the
 * matching product lists arrive as MyFavoritesVo lists. A separate method delivers all favourites
 * together.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.model.ResultItem;

import java.util.List;

public interface OnGetMyFavouritesListCallback {
	public void onGetDiscountTypeReceived(List<ResultItem> list);
	public void onGetDiscountProductListReceived(List<MyFavoritesVo> list);

	public void onGetProductTypeReceived(List<ResultItem> list);
	public void onGetProductListByTypeReceived(List<MyFavoritesVo> list);

	public void onGetAllMyFavouritesReceived(List<MyFavoritesVo> list);
}
