/*
 * Runs a keyword or tag search and shows the results in a list that loads more pages when pulled
 * from the bottom. The origin extra read in onCreate picks what is searched: Q&A topics through
 * AYBangControllerImp, or merchants through SeaControllerImp. search() resets paging to page 1,
 * registers one result callback per endpoint and requests the first page. searchMoreAction() then
 * asks for the next page of the same query. Each callback either replaces the cached result and
 * rebuilds the adapter (page 1) or appends to the cached list. The shared fields index, tosearch
 * and mIsTag carry the query state between these calls.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangSearchListResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangTopicListResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnSeaSearchResultReceivedCallback;
import com.cynerix.android.controller.imp.aoyouhelp.AYBangControllerImp;
import com.cynerix.android.controller.imp.overseapay.SeaControllerImp;
import com.cynerix.android.model.adapter.aoyouhelp.AoyoubangSearchAdapter;
import com.cynerix.android.model.adapter.overseapay.MerchantListAdapter;
import com.cynerix.android.model.aoyouhelp.AYBangClassificationType;
import com.cynerix.android.model.aoyouhelp.AYBangTopicVo;
import com.cynerix.android.model.aoyouhelp.PreciousModelVo;
import com.cynerix.android.model.overseapay.ShopInfoVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.overseapay.PreciousPreferentialInfoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: CynerixSeachActivity
 * @Description: 搜索问答
 */
public class CynerixSeachActivity extends BaseActivity {

	/**
	 * Intent extra key for the origin; COME_FROM_AOYOUBANG selects Q&A search, and any other
	 * value, including the -1 default, falls into the merchant branches.
	 */
	public static final String WHERE_ARE_YOU_COME_FROM = "aoyoubangactivity";
	public static final String DATE = "date";
	public static final int COME_FROM_AOYOUBANG = 0;
	public static final int COme_FROM_HWG = 1;
	// 问答适配器
	private CynerixQAAdapter cynerixQAAdapter;

	// 历史列表缓存
	private List<String> historyList = new ArrayList<String>();

	// 使用策略模式来实现查询的操作
	private CynerixSearchHistory vacationSearchStrategy = new CynerixSearchHistory();

	// 当前搜索条件
	private int currentSearchConditon = -1;

	// 查询的文本输入框
	private EditText common_search_input;

	// 查询结果的列表对象
	private ListView listView;
	/**
	 * Stays -1 until onCreate reads the extra; both switch statements and the merchant hint in
	 * findViews read it.
	 */
	private int from = -1;
	private SeaControllerImp seaControllerImp;
	MerchantListAdapter merchantListAdapter;
	private TextView no_data_hint;
	private AYBangControllerImp aYBangControllerImp;
	/**
	 * One-based page number. search resets it to 1 and searchMoreAction increments it, and the
	 * callbacks compare it with 1 to choose between replacing and appending.
	 */
	private int index = 1;
	/**
	 * Last query: either typed text or a tag's classification id. searchMoreAction does nothing
	 * until a search has set it.
	 */
	private String tosearch;
	private Timer timer;
	private List<AYBangClassificationType> classificationType_list;
	private GridView grid_view;
	private PullToRefreshListView pullToRefreshListView;
	/**
	 * True when the last search came from a grid tag, so paging goes to the tag endpoint instead
	 * of keyword search.
	 */
	private boolean mIsTag = false;
	/**
	 * Merchant results accumulated across pages; the adapter built in initYouhui holds this same
	 * list, so appending here and notifying shows new rows.
	 */
	List<ShopInfoVo> shopInfoVos;
	/**
	 * Q&A result whose getList() is the adapter's backing list; later pages are appended into it.
	 */
	private AYBangTopicVo ayBangTopicVo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		setContentView(R.layout.ayh_activity_aoyousearch);
		seaControllerImp = new SeaControllerImp(this);
		aYBangControllerImp = new AYBangControllerImp(this);
		from = getIntent().getIntExtra(WHERE_ARE_YOU_COME_FROM, -1);
		// The tag list is only present when the caller passed a topic object; findViews shows the
		// tag grid only in that case.
		AYBangTopicVo model = (AYBangTopicVo) getIntent()
				.getSerializableExtra(DATE);
		if (model != null) {
			classificationType_list = model.getClassificationType_list();
		}
		init();
	}

	@Override
	public void findViews() {
		// Reads classificationType_list and from, so both must already be set by onCreate.
		if (baseTitleBar != null) {
			baseTitleBar.setVisibility(View.GONE);
		}

		no_data_hint = (TextView) findViewById(R.id.no_data_hint);
		grid_view = (GridView) findViewById(R.id.grid_view);
		if (classificationType_list != null) {
			grid_view.setVisibility(View.VISIBLE);
			AoyoubangSearchAdapter aoyoubangSearchAdapter = new AoyoubangSearchAdapter(
					this, 0, classificationType_list);
			grid_view.setAdapter(aoyoubangSearchAdapter);
			grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// A tag tap searches by the tag's id, then shows the tag's name in the box, so
					// tosearch holds the id, not the visible text.
					mIsTag = true;
					AYBangClassificationType item = (AYBangClassificationType) parent
							.getAdapter().getItem(position);
					search(item.getClassificationType_id(), mIsTag);
					common_search_input.setText(item.getClassificationType_name());
				}
				
			});
		}
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.list_view);
		listView = pullToRefreshListView.getRefreshableView();
		common_search_input = (EditText) this
				.findViewById(R.id.common_search_input);
		common_search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Reacts to the IME send or search action or an Enter key event; returning true
				// consumes it, so the default editor action does not also run.
				if ((actionId == EditorInfo.IME_ACTION_SEND
						|| actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event
						.getKeyCode()))) {
					// 影藏键盘
					InputMethodManager imm = (InputMethodManager) common_search_input
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					String s = common_search_input.getText().toString().trim();
					// After trim the string can be empty but not null; blank input only shows a
					// toast.
					if (s != null && s.length() > 0) {
						// A typed search leaves tag mode, so later pages use the keyword endpoint.
						mIsTag = false;
						search(s, mIsTag);
					} else {
						Toast.makeText(CynerixSeachActivity.this, "请输入检索条件",
								Toast.LENGTH_SHORT).show();
					}
					return true;
				}
				return false;
			}
		});
		common_search_input.setFocusableInTouchMode(true);
		common_search_input.requestFocus();
		if (from == COme_FROM_HWG) {
			common_search_input.setHint("搜索商户");
		}
		// 模拟输入法点击出现
		timer = new Timer();
		// Opens the soft keyboard about one second after setup, from the Timer's background
		// thread, once the input has focus.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) common_search_input
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(common_search_input, 0);
			}
		}, 998);

	}

	@Override
	public void bindViews() {
		// Only pulling from the end is enabled, so onPullUpToRefresh drives paging and the empty
		// updateAction is not reached from the list.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						updateAction();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						searchMoreAction();
					}

				});
	}

	protected void searchMoreAction() {
		// A pull before any search just closes the dialog; nothing is requested.
		if (tosearch == null || tosearch.length() == 0) {
			dismissLoadingDlg();
			return;
		}
		// Incremented before the request so the callback sees index != 1 and appends. For example,
		// after a search index is 1, and the first pull requests page 2 with page size 20.
		index++;
		switch (from) {
		case COME_FROM_AOYOUBANG:
			//问答
			if (!mIsTag) {
				aYBangControllerImp.getAYBangSearchList(tosearch, index, 20);
			} else {
				// The tag endpoint takes page, size and tag in that order, unlike the keyword call
				// above.
				aYBangControllerImp.getAYBangTopicListForTag(index, 20, tosearch);
			}
			break;
		default:
			//海外购
			seaControllerImp.getSearchPrefMerchantList(index, tosearch);
			break;
		}
	}

	protected void updateAction() {
	}

	private void initHistoryData() {
		// Replaces the cached history with what is stored under the current condition's key.
		historyList.clear();
		historyList.addAll(getHistoryListString());
	}

	// 从本地文件读取数据
	public List<String> getHistoryListString() {
		// currentSearchConditon is -1, which getSharedPreferenceKey maps to its default key. The
		// stored value is comma-separated: "a,b" gives [a, b], and a blank value gives an empty
		// list.
		List<String> list = new ArrayList<String>();
		String key = vacationSearchStrategy
				.getSharedPreferenceKey(currentSearchConditon);
		String str = Settings.getSharedPreference(key, "");
		if (!str.trim().equals("")) {
			String[] strs = str.split(",");
			for (int i = 0; i < strs.length; i++) {
				list.add(strs[i]);
			}
		}
		return list;
	}

	public void goBack(View view) {
		finish();
	}

	/**
	 * Each call re-registers all three callbacks, so responses are always handled by the handlers
	 * set for the latest query.
	 */
	private void search(String s, boolean isTag) {
		index = 1;
		tosearch = s;
		displayLoadingDlg("正在搜索...");
		seaControllerImp
				.setOnSeaSearchResultReceivedCallback(new OnSeaSearchResultReceivedCallback() {

					@Override
					public void onReceived(List<ShopInfoVo> shopInfoVos) {
						dismissLoadingDlg();
						pullToRefreshListView.onRefreshComplete();
						// For a non-null page after the first, rows are appended to the list from
						// page 1. A null later page only ends the refresh. A null first page hides
						// the list.
						if (shopInfoVos != null && index != 1) {
							CynerixSeachActivity.this.shopInfoVos
									.addAll(shopInfoVos);
							merchantListAdapter.notifyDataSetChanged();
							return;
						}
						if (shopInfoVos != null) {
							CynerixSeachActivity.this.shopInfoVos = shopInfoVos;
							initYouhui(CynerixSeachActivity.this.shopInfoVos);
						} else if (shopInfoVos == null && index == 1) {
							pullToRefreshListView.setVisibility(View.GONE);
						}
					}

				});
		aYBangControllerImp
				.setOnAYBangSearchListResultReceivedCallback(new OnAYBangSearchListResultReceivedCallback() {

					@Override
					public void onReceived(AYBangTopicVo ayBangTopicVo) {
						dismissLoadingDlg();
						pullToRefreshListView.onRefreshComplete();
						pullToRefreshListView.setVisibility(View.VISIBLE);
						// This merges getList() and updates has_next, like the tag callback
						// below.
						if (ayBangTopicVo != null && index != 1
								&& CynerixSeachActivity.this.ayBangTopicVo != null) {
							CynerixSeachActivity.this.ayBangTopicVo
									.getList().addAll(
											ayBangTopicVo
													.getList());
							CynerixSeachActivity.this.ayBangTopicVo
									.setHas_next(ayBangTopicVo.getHas_next());
							cynerixQAAdapter.notifyDataSetChanged();
						} else if (index == 1 || CynerixSeachActivity.this.ayBangTopicVo == null) {
							CynerixSeachActivity.this.ayBangTopicVo = ayBangTopicVo;
							initWenDaListview(ayBangTopicVo);
						}
					}

				});
		aYBangControllerImp
				.setOnAYBangTopicListResultReceivedCallback(new OnAYBangTopicListResultReceivedCallback() {

					@Override
					public void onReceived(AYBangTopicVo ayBangTopicVo) {
						dismissLoadingDlg();
						pullToRefreshListView.onRefreshComplete();
						// Same merge-or-replace rule as the keyword callback, except visibility is
						// only forced here in the append branch; initWenDaListview sets it for
						// page 1.
						if (ayBangTopicVo != null && index != 1
								&& CynerixSeachActivity.this.ayBangTopicVo != null) {
							pullToRefreshListView.setVisibility(View.VISIBLE);
							CynerixSeachActivity.this.ayBangTopicVo.getList()
									.addAll(ayBangTopicVo.getList());
							CynerixSeachActivity.this.ayBangTopicVo
									.setHas_next(ayBangTopicVo.getHas_next());
							cynerixQAAdapter.notifyDataSetChanged();
						} else if (index == 1 || CynerixSeachActivity.this.ayBangTopicVo == null) {
							CynerixSeachActivity.this.ayBangTopicVo = ayBangTopicVo;
							initWenDaListview(ayBangTopicVo);
						}

					}
				});
		// tosearch equals s and index equals 1 at this point, so all three first-page requests ask
		// for page 1 of the same query.
		switch (from) {
		case COME_FROM_AOYOUBANG:
			if (!isTag) {
				aYBangControllerImp.getAYBangSearchList(tosearch, index, 20);
			} else {
				aYBangControllerImp.getAYBangTopicListForTag(1, 20, s);
			}
			break;
		default:
			seaControllerImp.getSearchPrefMerchantList(1, s);
			break;
		}
	}

	/**
	 * Hides the tag grid once results arrive. On empty or null results it shows the hint and an
	 * empty adapter and returns before setting a click listener.
	 */
	protected void initWenDaListview(AYBangTopicVo ayBangTopicVo) {
		pullToRefreshListView.setVisibility(View.VISIBLE);
		grid_view.setVisibility(View.INVISIBLE);
		if (ayBangTopicVo == null || ayBangTopicVo.getList() == null
				|| ayBangTopicVo.getList().size() == 0) {
			no_data_hint.setVisibility(View.VISIBLE);
			grid_view.setVisibility(View.INVISIBLE);
			cynerixQAAdapter = new CynerixQAAdapter(this, 0,
					new ArrayList<PreciousModelVo>(), 1);
			listView.setAdapter(cynerixQAAdapter);
			return;
		}
		no_data_hint.setVisibility(View.GONE);
		grid_view.setVisibility(View.INVISIBLE);
		// The adapter wraps ayBangTopicVo.getList() itself, which is why the callbacks' addAll
		// plus notifyDataSetChanged shows appended pages.
		cynerixQAAdapter = new CynerixQAAdapter(this, 0, ayBangTopicVo.getList(), 1);
		listView.setAdapter(cynerixQAAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PreciousModelVo ayBangTopicModel = (PreciousModelVo) parent
						.getAdapter().getItem(position);
				Intent intent = new Intent(CynerixSeachActivity.this,
						CynerixDetailActivity.class);
				// Opens the topic detail with from set to 2 and the tapped topic's id.
				intent.putExtra("from", 2);
				intent.putExtra("topic_id", ayBangTopicModel.getTopic_id());
				startActivity(intent);
			}

		});
	}

	protected void initYouhui(List<ShopInfoVo> shopInfoVos) {
		// With no merchants the hint text is replaced and an adapter over the empty list is still
		// set, so any previous results are cleared.
		if (shopInfoVos == null || shopInfoVos.size() == 0) {
			no_data_hint.setVisibility(View.VISIBLE);
			no_data_hint.setText("没有搜索到相关商户!");
			pullToRefreshListView.setVisibility(View.VISIBLE);
			merchantListAdapter = new MerchantListAdapter(shopInfoVos, this);
			listView.setAdapter(merchantListAdapter);
			merchantListAdapter.notifyDataSetChanged();
			return;
		}
		no_data_hint.setVisibility(View.GONE);
		pullToRefreshListView.setVisibility(View.VISIBLE);
		merchantListAdapter = new MerchantListAdapter(shopInfoVos, this);
		listView.setAdapter(merchantListAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ShopInfoVo shopInfoVo = (ShopInfoVo) parent.getAdapter()
						.getItem(position);
				Intent intent = new Intent(CynerixSeachActivity.this,
						PreciousPreferentialInfoActivity.class);
				// Passes the tapped merchant's PM_ID to the merchant detail screen.
				intent.putExtra("PMID", shopInfoVo.getPM_ID());
				startActivity(intent);
			}

		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng page tracking ends under the same page name that onResume starts, so the two must
		// stay matched.
		MobclickAgent.onPageEnd("搜索问答");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("搜索问答");
		MobclickAgent.onResume(this);
	}
}
