/*
 * Shows a paged list of question topics, fetched through the controller 20 at a time with the
 * "new" sort. Pull-down reloads from the first page and pull-up loads the next one. One callback
 * handles every response: index holds the next page to ask for, and mAYBangTopicVo holds the
 * accumulated topics that later pages are appended to. Tapping a topic opens its detail screen,
 * and the title-bar button opens the question screen with the classification list from the loaded
 * data. Page views are reported to Umeng analytics on resume and pause.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangTopicListResultReceivedCallback;
import com.cynerix.android.controller.imp.aoyouhelp.AYBangControllerImp;
import com.cynerix.android.model.aoyouhelp.AYBangTopicVo;
import com.cynerix.android.model.aoyouhelp.PassValue;
import com.cynerix.android.model.aoyouhelp.PreciousModelVo;
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

public class CynerixMoreQAActivity extends BaseActivity {
	private PullToRefreshListView pullListView;
	private ListView listView;
	private View footer;

	private AYBangControllerImp AYBangControllerImp;
	/**
	 * Next page number to request. It is set back to 1 on pull-down and increased after each
	 * non-null response.
	 */
	private int index = 1;
	private CynerixQAAdapter cynerixQAAdapter;
	private AYBangTopicVo mAYBangTopicVo;
	private CynerixQAAdapter adapter;

	private Handler handler = new Handler() {
		// A message with what 0 ends the pull-to-refresh animation; other codes are ignored.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				pullListView.onRefreshComplete();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		setContentView(R.layout.ayh_activity_aoyoumoreqa);
		AYBangControllerImp = new AYBangControllerImp(this);
		showLoadingView();
		init();
	}

	@Override
	public void findViews() {
		if (baseTitleBar != null) {
			baseTitleBar.setVisibility(View.GONE);
		}
		;
		baseShareButton.setBackgroundResource(R.drawable.ayh_h_add);
		baseShareButton.setVisibility(View.VISIBLE);

		baseShareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goMessage(v);
			}
		});

		pullListView = (PullToRefreshListView) findViewById(R.id.list_view);
		listView = pullListView.getRefreshableView();
		footer = View.inflate(this, R.layout.discount_footer, null);

	}

	@Override
	public void bindViews() {
		// 设置模式为双向
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					/* 下拉，刷新 */
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						updateAction();
					}

					/* 上拉，加载更多 */
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						searchMoreAction();
					}
				});
		AYBangControllerImp
				.setOnAYBangTopicListResultReceivedCallback(new OnAYBangTopicListResultReceivedCallback() {
					@Override
					public void onReceived(AYBangTopicVo result) {
						// Ends the refresh animation for every response, including a null one.
						pullListView.onRefreshComplete();
						if (result != null) {
							// Trace: the first load has index 1, so it takes the else branch,
							// stores the page and sets index to 2. A pull-up then asks for page 2,
							// finds index 2 and an adapter, appends the rows and sets index to 3.
							// A pull-down resets index to 1, so its response replaces the data and
							// builds a new adapter. If the first page is empty no adapter is
							// built, so later pages also take the else branch and replace the data
							// instead of appending to it.
							if (result != null && index != 1 && cynerixQAAdapter != null
									&& mAYBangTopicVo.getList() != null) {
								index++;
								mAYBangTopicVo.getList().addAll(
										result.getList());
								mAYBangTopicVo.setHas_next(result.getHas_next());
								cynerixQAAdapter.notifyDataSetChanged();
							} else if (result != null) {
								// 首次加载时，有list的情况下
								index++;
								mAYBangTopicVo = result;
								initWenDaListview(result);
							}
						}
						
						if (loadingView != null) {
							loadingView.dismiss();
						}

					}
				});
		// Without a network the request is not sent: the spinner is closed, a toast is shown and
		// the screen is finished.
		if (CynerixBangActivity.isNetworkConnected(this)) {
			AYBangControllerImp.getAYBangTopicList(index, 20, "new");
		}else{
			if (loadingView != null) {
				loadingView.dismiss();
			}
			Toast.makeText(this, "网络连接错误", Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	protected void initWenDaListview(AYBangTopicVo result) {
		// An empty or missing first page leaves the list without an adapter and leaves
		// cynerixQAAdapter null.
		if (result != null && result.getList() != null
				&& result.getList().size() != 0) {
		
			cynerixQAAdapter = new CynerixQAAdapter(this, 0,
					result.getList(), 0);
			listView.setAdapter(cynerixQAAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					PreciousModelVo item = (PreciousModelVo) parent
							.getAdapter().getItem(position);

					Intent intent = new Intent(CynerixMoreQAActivity.this,
							CynerixDetailActivity.class);
					// The detail screen receives origin code 2 and the tapped topic's id.
					intent.putExtra("from", 2);
					intent.putExtra("topic_id", item.getTopic_id());
					startActivity(intent);
				}
			});
		}
	}

	protected void searchMoreAction() {
		AYBangControllerImp.getAYBangTopicList(index, 20, "new");

	}

	protected void updateAction() {
		index = 1;
		AYBangControllerImp.getAYBangTopicList(index, 20, "new");
	}

	public void goBack(View v) {
		finish();
	}

	public void goMessage(View v) {
		// Does nothing until a page has loaded, since the classification list comes from
		// mAYBangTopicVo.
		if (mAYBangTopicVo != null) {
			Intent intent = new Intent(this, CynerixQuestionActivity.class);
			PassValue pv = new PassValue();
			pv.setClassificationType_list(mAYBangTopicVo
					.getClassificationType_list());
			intent.putExtra("classify", pv);

			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("游问有答");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("游问有答");
		MobclickAgent.onResume(this);
	}

}
