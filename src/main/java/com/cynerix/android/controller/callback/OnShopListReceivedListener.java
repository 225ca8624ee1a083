/*
 * Delivers a received list of ShopVo items to the listener.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.ShopVo;

import java.util.List;

public interface OnShopListReceivedListener {
	public void onReceived(List<ShopVo> shopList);
}
