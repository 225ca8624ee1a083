/*
 * Delivers a list of SearchInputHelpVo entries through a single onReceived method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.SearchInputHelpVo;

import java.util.List;

public interface SearchInputHelpControllerCallback {
	public void onReceived(List<SearchInputHelpVo> inputHelpList);
}
