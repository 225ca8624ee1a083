/*
 * Shows recommendations as a pull-to-refresh list that grows older pages on top. bindViews wires
 * the list and two controller callbacks, then requests the current page with getRecommendList(1).
 * That result replaces the list with a single entry. Pulling down asks for history using the
 * subgroup ID of the first product in the top entry, and each history result is put in at index 0.
 * Both callbacks end the refresh spinner first and use the loading view to show success or
 * failure.
 */
package com.cynerix.android.view.manager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.ManagerHistoryRecommendCallback;
import com.cynerix.android.controller.callback.ManagerRecommendCallback;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.ProductMoblieInfoNoticeVo;
import com.cynerix.android.model.adapter.RecommendListAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 形容：Manager推荐好玩详细文字的Activity
 * 
 *         
 */
public class ManagerRecommendActivity extends BaseActivity{

	/**
	 * 软件头部控件
	 */
	private Button managerHomeButton;
	private TextView managerRecommendTitle;
	/**
	 * 下面list
	 */
	private ListView recommendListView;
	/**
	 * Holds ProductMoblieInfoNoticeVo entries, each carrying its own product list; the first
	 * entry's first product drives the history request.
	 */
	private RecommendListAdapter listAdapter;
	private ManagerControllerImp controller;
	private PullToRefreshListView pullListView;
	/**
	 * 文件说明
	 */
	public final static String TITLE = "title";
	/**
	 * Constant key strings; INPUT_DATE's value is "input_name", not a date key.
	 */
	public final static String PRO_SUMMARY = "pro_summary";
	public final static String CONTENT = "content";
	public final static String INPUT_DATE = "input_name";
	public final static String PRODUCT_NAME = "product_name";
	public final static String PRODUCT_PIC_URL = "product_pic_url";

	public  static String recommendToContent;
	
	public static String recommendPic; 
	
	public static final String MANAGER_WEB_VIEW_TYPE = "manager_web_view_type";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_recommend);
		
		controller = new ManagerControllerImp(this);

		showLoadingView();

		init();
	}
	
	@Override
	public void findViews() {
		
		managerHomeButton = (Button) findViewById(R.id.manager_recommend_view_btn);
		managerRecommendTitle = (TextView) findViewById(R.id.manager_web_view_title); 
		pullListView = (PullToRefreshListView) findViewById(R.id.notice_list);
		recommendListView = pullListView.getRefreshableView();
        // Created here rather than in bindViews, so it exists before the list and callbacks use
        // it.
        listAdapter = new RecommendListAdapter(this, new ArrayList<ProductMoblieInfoNoticeVo>(),"推荐好玩");
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void bindViews() {
		managerRecommendTitle.setText(getString(R.string.manager_recommend));
		// Static field on the adapter, so the title is shared by every RecommendListAdapter, not
		// just this one.
		RecommendListAdapter.PAGETITLE = managerRecommendTitle.getText() + "";
		// 下拉刷新
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            	/**
            	 * 下啦刷新的时候采用主要的
            	 */
            	if(listAdapter.getList()!=null&&listAdapter.getList().size()>0&&listAdapter.getList().get(0)!=null&&listAdapter.getList().get(0).getProductList()!=null
                		&&listAdapter.getList().get(0).getProductList().size()>0&&listAdapter.getList().get(0).getProductList().get(0)!=null){
                	// Each step of the guard checks for a null or empty level before reading
                	// subGroupID. If the top entry's first product has subGroupID 7, history for 7
                	// is requested.
                	controller.getRecommendHistoryList(listAdapter.getList().get(0).getProductList().get(0).getSubGroupID());
                }else{
                	// With nothing loaded yet, 0 is sent as the subgroup ID.
                	controller.getRecommendHistoryList(0);
                }
            }
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

		recommendListView.setAdapter(listAdapter);
		/**
		 * 回调方法主要数据
		 */
		controller.setManagerRecommendCallback(new ManagerRecommendCallback() {

			@Override
			public void onReceivedManagerRecommend(ProductMoblieInfoNoticeVo moblieInfoNoticeVo) {
				// Called before the check so the spinner stops even when nothing usable arrives.
				pullListView.onRefreshComplete();
				// A null result or an infoCount of 0 counts as failure and is shown through
				// dismissWithFailure.
				if(moblieInfoNoticeVo !=null && moblieInfoNoticeVo.getInfoCount() > 0) {
					
					List<ProductMoblieInfoNoticeVo> tempList = new ArrayList<ProductMoblieInfoNoticeVo>();
					tempList.add(moblieInfoNoticeVo);
					
					// Replaces the whole list with one entry, dropping any history added before.
					listAdapter.setList(tempList);
					listAdapter.notifyDataSetChanged();
					loadingView.dismiss();
				} else {
					loadingView.dismissWithFailure();
				}
			}
		});
		/**
		 * 回调方法历史数据
		 */
		controller.setManagerHistoryRecommendCallback(new ManagerHistoryRecommendCallback() {
			
			@Override
			public void onReceivedManagerHistoryCallback(ProductMoblieInfoNoticeVo hisMoblieInfoNoticeVo) {
				pullListView.onRefreshComplete();
				if(hisMoblieInfoNoticeVo !=null && hisMoblieInfoNoticeVo.getInfoCount() > 0) {
					// Inserting at index 0 puts each older page above the ones already shown, so
					// the new top entry drives the next pull.
					listAdapter.getList().add(0, hisMoblieInfoNoticeVo);
					listAdapter.notifyDataSetChanged();
					loadingView.dismiss();
				}
				else{
					loadingView.dismissWithFailure();
				}
			}
		});
		/**
		 * 返回
		 */
		managerHomeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		
		// Requested last, after both callbacks and the adapter are in place to receive the result.
		controller.getRecommendList(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		// Umeng page tracking; the page name here must match the onPageEnd call in onPause.
		MobclickAgent.onPageStart("推荐好玩列表");
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("推荐好玩列表");
	} 
}
