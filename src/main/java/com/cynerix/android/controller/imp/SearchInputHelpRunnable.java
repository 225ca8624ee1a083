/*
 * Fetches input-help suggestions for the keywords through the controller's DAO on whichever thread
 * runs it, then posts the list as what 1 to the controller's handler; controller must be set
 * first.
 */
package com.cynerix.android.controller.imp;

import android.content.Context;
import android.os.Message;

import com.cynerix.android.model.SearchInputHelpVo;

import java.util.List;

import org.apache.http.Header;

class SearchInputHelpRunnable implements Runnable {

	CommonSearchControllerImp controller;
	Context context;

	Header[] headers;
	List keywords;

	@Override
	public void run() {
		List<SearchInputHelpVo> list = controller.getCommonSearchDao().getSearchInputHelpVo(keywords, headers, context);
		Message m = new Message();
		m.what = 1;
		m.obj = list;
		controller.getHandler().sendMessage(m);

	}

}
