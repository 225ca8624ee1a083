/*
 * Runs product searches off the main thread and returns each result through a Handler tied to the
 * thread that built the controller. What 3 carries a SearchResultVo to
 * SearchResultControllerCallback, and what 1 carries the input-help list that
 * SearchInputHelpRunnable fetches through the shared CommonSearchDaoImp. The handler calls both
 * listeners without a null check, so each must be set before its kind of result arrives.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cynerix.android.controller.IController;
import com.cynerix.android.controller.callback.SearchInputHelpControllerCallback;
import com.cynerix.android.controller.callback.SearchResultControllerCallback;
import com.cynerix.android.dao.imp.commonsearch.CommonSearchDaoImp;
import com.cynerix.android.model.SearchInputHelpVo;
import com.cynerix.android.model.SearchResultVo;

import java.util.List;

public class CommonSearchControllerImp extends BaseControllerImp implements IController {

	private SearchResultControllerCallback searchResultControllerCallback;
	private SearchInputHelpControllerCallback searchInputHelpControllerCallback;
	/**
	 * There is one DAO per controller, reached by SearchInputHelpRunnable through
	 * getCommonSearchDao.
	 */
	private CommonSearchDaoImp commonSearchDao = new CommonSearchDaoImp();

	public CommonSearchControllerImp(Context context) {
		super(context);
		this.context = context;

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 1:
				List<SearchInputHelpVo> list = (List<SearchInputHelpVo>) msg.obj;
				searchInputHelpControllerCallback.onReceived(list);
				break;
			case 3:
				SearchResultVo vo = (SearchResultVo) msg.obj;
				searchResultControllerCallback.onReceived(vo);
				break;
			default:
				break;

			}

		}

	};

	public void setSearchResultControllerCallback(SearchResultControllerCallback callback) {
		this.searchResultControllerCallback = callback;
	}

	public void setSearchInputHelpControllerCallback(SearchInputHelpControllerCallback callback) {
		this.searchInputHelpControllerCallback = callback;
	}

	/**
	 * 综合搜索（ProductSearch/Index）：在后台线程请求，结果（失败为 null）以 what=3 交给 SearchResultControllerCallback
	 */
	public void searchResult(final org.apache.http.Header[] headers, final com.cynerix.android.model.NormalSearchParamVo param) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				SearchResultVo result = null;
				try {
					// Any exception, unchecked ones included, is swallowed, so the thread always
					// posts what 3 and the listener always gets an answer.
					result = new com.cynerix.android.business.imp.CommonSearchImp().getSearchResultVo(param, headers);
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendMessage(handler.obtainMessage(3, result));
			}
		}).start();
	}

	public Handler getHandler() {
		return handler;
	}

	public SearchResultControllerCallback getSearchResultControllerCallback() {
		return searchResultControllerCallback;
	}

	public SearchInputHelpControllerCallback getSearchInputHelpControllerCallback() {
		return searchInputHelpControllerCallback;
	}

	public CommonSearchDaoImp getCommonSearchDao() {
		return commonSearchDao;
	}

}
