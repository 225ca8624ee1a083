/*
 * Shows the user's recent orders as a paged list and, on a second tab, a menu of order categories.
 * findViews creates the controller, the search parameters and the adapter, and looks up every
 * view. bindViews needs those fields, so it must run after findViews. It wires the tab, item,
 * scroll and category listeners and the controller callback, then starts the first search.
 * searchAction, updateAction and searchMoreAction fill searchParam and call getMyOrderList_New.
 * The result comes back in onOrderListNewReceived, which replaces or appends the adapter contents
 * depending on the shared isdownrefresh flag.
 */
package com.cynerix.android.view.myaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.controller.callback.MyCynerixOrderCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MyCynerixOrderParam;
import com.cynerix.android.model.OrderListVo_New;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.model.OrderVo_New;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.adapter.MyCynerixOrderNewAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.order.OrderWebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list screen with two tabs. "Latest" shows a paged, pull-to-refresh list of recent orders.
 * "All" shows one entry per order type, and each entry opens MyCynerixOrderListNewActivity filtered
 * by that type.
 */
public class MyCynerixOrderNewActivity extends BaseActivity {

	/**
	 * The adapter's list is the only store of loaded orders; the tab handlers, the scroll listener
	 * and the callback all read or change it.
	 */
	private MyCynerixOrderNewAdapter cynerixOrderAdapter;
	private PullToRefreshListView orderListView;
	/**
	 * The inner list of the pull-to-refresh wrapper; the scroll listener that loads further pages
	 * is attached here, not to the wrapper.
	 */
	private ListView ListView;
	/**
	 * One instance is reused across requests, so the page index carries over between
	 * searchMoreAction calls until a reload resets it to 1.
	 */
	private MyCynerixOrderParam searchParam;
	private PersonVo memberVo;
	private MyCynerixControllerImp myCynerixControllerImp;

	public final static String RESULT_LOGIN_MYORDER = "login_myorder";
	/**
	 * Used both as the request code when opening order pages and as the result code checked in
	 * onActivityResult.
	 */
	public final static int RESULT_CODE_CANCEL_RESULT = 3721;
	public static final String EXTRA_SUORDERID = "suborderId";

	private boolean isBackHome;

	/**
	 * True means the next response replaces the list as a first page; false means it is appended
	 * as a further page.
	 */
	boolean isdownrefresh = true;

	/**
	 * Server-reported total, set only from responses that bring orders; while it stays 0,
	 * scrolling to the end never requests more.
	 */
	int TotalCount = 0;
//订单列表new
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_myaoyou_order_list_new);
		if (baseTitleText != null) {
			baseTitleText.setText(R.string.myaoyou_order_list);
		}
		// Static handle to the running instance, overwritten by each new instance.
		mMyCynerixOrderActivity = this;

		// Stays true while this screen is open; both back paths below reset it to false.
		Constants.isMyOrderListNo = true;

		// Defaults to true when the caller passes no extra.
		isBackHome = this.getIntent().getBooleanExtra(RESULT_LOGIN_MYORDER,
				true);
		init();
	}

	@Override
	public void findViews() {
		myCynerixControllerImp = new MyCynerixControllerImp(this);
		searchParam = new MyCynerixOrderParam();
		cynerixOrderAdapter = new MyCynerixOrderNewAdapter(this,new ArrayList<OrderVo_New>());
		memberVo = new PersonVo();

		orderListView = (PullToRefreshListView) findViewById(R.id.myaoyou_order_list);

		ListView = orderListView.getRefreshableView();

		myaoyou_order_latest_rl = (RelativeLayout) findViewById(R.id.myaoyou_order_latest_rl);
		myaoyou_order_all_rl = (RelativeLayout) findViewById(R.id.myaoyou_order_all_rl);

		myaoyou_order_latest_tv = (TextView) findViewById(R.id.myaoyou_order_latest_tv);
		myaoyou_order_all_tv = (TextView) findViewById(R.id.myaoyou_order_all_tv);

		myaoyou_order_all_view01 = findViewById(R.id.myaoyou_order_all_view01);
		myaoyou_order_all_view02 = findViewById(R.id.myaoyou_order_all_view02);
		myaoyou_order_latest_view01 = findViewById(R.id.myaoyou_order_latest_view01);
		myaoyou_order_latest_view02 = findViewById(R.id.myaoyou_order_latest_view02);


		myaoyou_order_all = (RelativeLayout) findViewById(R.id.myaoyou_order_all);
		myaoyou_order_allitems_holiday_rl = (RelativeLayout) findViewById(R.id.myaoyou_order_allitems_holiday_rl);
		myaoyou_order_allitems_air_rl = (RelativeLayout) findViewById(R.id.myaoyou_order_allitems_air_rl);
		myaoyou_order_allitems_ticket_rl = (RelativeLayout) findViewById(R.id.myaoyou_order_allitems_ticket_rl);
		myaoyou_order_allitems_single_rl = (RelativeLayout) findViewById(R.id.myaoyou_order_allitems_single_rl);
		myaoyou_order_allitems_visa_rl = (RelativeLayout) findViewById(R.id.myaoyou_order_allitems_visa_rl);

		myaoyou_order_no_rl = (RelativeLayout) findViewById(R.id.myaoyou_order_no_rl);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void bindViews() {
		// The screen starts on the Latest tab with the category menu hidden.
		orderListView.setVisibility(View.VISIBLE);
		myaoyou_order_all.setVisibility(View.GONE);
		myaoyou_order_latest_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);

				myaoyou_order_latest_tv.setTextColor(getResources().getColor(
						R.color.myaoyou_orangle));
				myaoyou_order_all_tv.setTextColor(getResources().getColor(
						R.color.index_black));
				myaoyou_order_latest_view01.setVisibility(View.GONE);
				myaoyou_order_latest_view02.setVisibility(View.VISIBLE);
				myaoyou_order_all_view01.setVisibility(View.VISIBLE);
				myaoyou_order_all_view02.setVisibility(View.GONE);
				orderListView.setVisibility(View.VISIBLE);
				myaoyou_order_all.setVisibility(View.GONE);

				// The empty placeholder is only shown here when nothing is loaded; with orders
				// present it is left as it is.
				if (cynerixOrderAdapter.getList().size() == 0) {
					myaoyou_order_no_rl.setVisibility(View.VISIBLE);
				}
			}
		});
		myaoyou_order_all_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);

				myaoyou_order_latest_tv.setTextColor(getResources().getColor(
						R.color.index_black));
				myaoyou_order_all_tv.setTextColor(getResources().getColor(
						R.color.myaoyou_orangle));
				myaoyou_order_all_view01.setVisibility(View.GONE);
				myaoyou_order_all_view02.setVisibility(View.VISIBLE);
				myaoyou_order_latest_view01.setVisibility(View.VISIBLE);
				myaoyou_order_latest_view02.setVisibility(View.GONE);
				orderListView.setVisibility(View.GONE);
				myaoyou_order_all.setVisibility(View.VISIBLE);

				// The All tab shows categories, so the empty-list placeholder is hidden even when
				// no orders are loaded.
				if (cynerixOrderAdapter.getList().size() == 0) {
					myaoyou_order_no_rl.setVisibility(View.GONE);
				}
			}
		});
		baseTitleBackLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(MyCynerixOrderNewActivity.this,
						HomeActivity.class);
				// Tab index 4 is set before starting HomeActivity; the same value is used by the
				// back key.
				HomeActivity.pendingHomeTab = 4;
				startActivity(intent);
				finish();
				Constants.isMyOrderListNo = false;
			}
		});
		// The same member id of -1 is sent in every search and passed to the detail screen.
		memberVo.setMemberId(-1);
		// Only pull-down is enabled in this mode, so further pages come from the scroll listener
		// below rather than a pull-up gesture.
		orderListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		orderListView.setAdapter(cynerixOrderAdapter);

		orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				updateAction();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				searchMoreAction();
			}
		});
		ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// Once scrolling stops with the last row visible, the next page is requested
					// only if fewer orders are loaded than TotalCount. For example, 20 loaded of
					// 45 requests page 2, and 45 of 45 requests nothing.
					if (view.getLastVisiblePosition() == view.getCount() - 1
					) {
						if(cynerixOrderAdapter.getList().size() < TotalCount) {
							searchMoreAction();
						}
					}
					break;

				default:
					break;
				}

			}
		});
		orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Reading through arg0's own adapter keeps positions aligned with any rows the
				// list adds. The null check skips rows that carry no order.
				OrderVo_New midOrder = (OrderVo_New) arg0.getAdapter().getItem(arg2);
				if (midOrder != null) {
					// visa orders are shown in the web order page
					if(midOrder.getOrderType() == 97) {
						Intent intent = new Intent(MyCynerixOrderNewActivity.this, OrderWebActivity.class);
						// The main order id is parsed as an int; a non-numeric id throws
						// NumberFormatException here.
						intent.putExtra(EXTRA_SUORDERID,Integer.parseInt(midOrder.getMainOrderID()));
						startActivityForResult(intent,RESULT_CODE_CANCEL_RESULT);
					}else {
						// Other order types open the detail screen with an OrderVo built from the
						// id and type plus memberVo.
						OrderVo order = new OrderVo();
						order.setOrderId(Integer.parseInt(midOrder.getMainOrderID()));
						order.setOrderType(midOrder.getOrderType());
						Intent intent = new Intent(MyCynerixOrderNewActivity.this, MyCynerixOrderDetailActivity.class);
						intent.putExtra("member", memberVo);
						intent.putExtra("order", order);
						startActivityForResult(intent,RESULT_CODE_CANCEL_RESULT);
					}
				}
			}
		});
		myCynerixControllerImp
				.setMyCynerixOrderCallback(new MyCynerixOrderCallback() {


					@Override
					public void onOrderListReceived(List<OrderVo> list) {

					}

					@Override
					public void onOrderListNewReceived(OrderListVo_New list) {
						// The refresh indicator and isLoadMore are cleared before any branch, so a
						// later page request can go out whatever the response holds.
						orderListView.onRefreshComplete();
						isLoadMore = false;
						if (list != null) {

							if (loadingView != null) {
								loadingView.dismiss();
							}
							// First-page load: clear, then either show the placeholder or fill
							// from getVisaOrderList and take its total.
							if (isdownrefresh) {
								cynerixOrderAdapter.getList().clear();
								cynerixOrderAdapter.notifyDataSetChanged();

								if (list.getVisaOrderList() == null
										|| list.getVisaOrderList().size() == 0) {
									myaoyou_order_no_rl
											.setVisibility(View.VISIBLE);
								} else {
									myaoyou_order_no_rl
											.setVisibility(View.GONE);
									TotalCount = list.getTotalCount();
									cynerixOrderAdapter.getList().addAll(list.getVisaOrderList());
									cynerixOrderAdapter.notifyDataSetChanged();
								}
							} else {
								// Appended page: an empty or missing list leaves both the loaded
								// orders and TotalCount unchanged, although searchMoreAction has
								// already advanced the page index.
								if (list.getVisaOrderList() != null && list.getVisaOrderList().size() > 0) {
									TotalCount = list.getTotalCount();
									cynerixOrderAdapter.getList().addAll(list.getVisaOrderList());
									cynerixOrderAdapter.notifyDataSetChanged();
								}

							}
						} else {
							// A null response empties the list and shows the placeholder only on a
							// first-page load; on a further page the loaded orders stay.
							loadingView.dismiss();
							if (isdownrefresh) {
								cynerixOrderAdapter.getList().clear();
								cynerixOrderAdapter.notifyDataSetChanged();
								myaoyou_order_no_rl.setVisibility(View.VISIBLE);

							}
						}
					}
				});

		// Each category row opens MyCynerixOrderListNewActivity with an OrderType string; this row
		// passes the two types "3,4" in one value.
		myaoyou_order_allitems_holiday_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(MyCynerixOrderNewActivity.this,MyCynerixOrderListNewActivity.class);
				intent.putExtra("OrderType", "3,4");
				startActivity(intent);
			}
		});
		myaoyou_order_allitems_air_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(MyCynerixOrderNewActivity.this,MyCynerixOrderListNewActivity.class);
				intent.putExtra("OrderType", "1");
				startActivity(intent);
			}
		});
		myaoyou_order_allitems_ticket_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(MyCynerixOrderNewActivity.this,MyCynerixOrderListNewActivity.class);
				intent.putExtra("OrderType", "26");
				startActivity(intent);
			}
		});
		myaoyou_order_allitems_single_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(MyCynerixOrderNewActivity.this,MyCynerixOrderListNewActivity.class);
				intent.putExtra("OrderType", "99");
				startActivity(intent);
			}
		});
		myaoyou_order_allitems_visa_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(MyCynerixOrderNewActivity.this,MyCynerixOrderListNewActivity.class);
				intent.putExtra("OrderType", "97");
				startActivity(intent);
			}
		});
		// The first search starts last, after the callback is set, so its response always has a
		// handler.
		searchAction();
	}

	/**
	 * True from a page request until its response arrives; repeated scroll-idle events in between
	 * do not send duplicate requests.
	 */
	boolean isLoadMore = false;
	/**
	 * Resets to page 1 with 20 orders per page. The adapter list is cleared without a notify; the
	 * view updates when the callback notifies.
	 */
	public void searchAction() {
		showLoadingView();
		isdownrefresh = true;
		cynerixOrderAdapter.getList().clear();

		searchParam.setPageSize(20);
		searchParam.setMemberId(-1);
		searchParam.setPageIndex(1);
		searchParam.setIsGetLately(true);
		myCynerixControllerImp.getMyOrderList_New(searchParam);
	}

	/**
	 * Advances the page index before the request, e.g. page 1 to 2. isdownrefresh false makes the
	 * callback append instead of replace.
	 */
	public void searchMoreAction() {
		if (!isLoadMore){
			isLoadMore = true;
			isdownrefresh = false;
			searchParam.setMemberId(-1);
			searchParam.setPageIndex(searchParam.getPageIndex() + 1);
			myCynerixControllerImp.getMyOrderList_New(searchParam);
		}
	}
	/**
	 * Like searchAction but notifies at once so the list empties immediately, keeps the earlier
	 * page size and shows no loading view.
	 */
	public void updateAction() {
		isdownrefresh = true;
		cynerixOrderAdapter.getList().clear();
		cynerixOrderAdapter.notifyDataSetChanged();

		searchParam.setMemberId(-1);
		searchParam.setPageIndex(1);
		searchParam.setIsGetLately(true);
		myCynerixControllerImp.getMyOrderList_New(searchParam);
	}
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// The switch is on the result code arg1, not the request code, so any child returning
		// RESULT_CODE_CANCEL_RESULT reloads from page 1.
		switch (arg1) {
			case RESULT_CODE_CANCEL_RESULT:
				showLoadingView();
				// onActivityResult already runs on the main thread, so the runnable runs straight
				// away.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						    updateAction();
					}
				});
				break;

			default:
				break;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens HomeActivity on tab 4, closes this screen and resets the flag, the
		// same as the title back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, HomeActivity.class);
			HomeActivity.pendingHomeTab = 4;
			startActivity(intent);
			finish();
			Constants.isMyOrderListNo = false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the analytics page session named for the order list; onPause ends it with the
		// same name.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("订单列表");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("订单列表");
	}

	public static Activity mMyCynerixOrderActivity;

	 /**
	  * Category rows in the All tab; each opens the filtered list for its order type.
	  */
	 RelativeLayout myaoyou_order_allitems_holiday_rl;
	 RelativeLayout myaoyou_order_allitems_air_rl;
	 RelativeLayout myaoyou_order_allitems_ticket_rl;
	 RelativeLayout myaoyou_order_allitems_single_rl;
	 RelativeLayout myaoyou_order_allitems_visa_rl;


	 /**
	  * Empty-list placeholder, shown or hidden by the tab handlers and the callback.
	  */
	 RelativeLayout myaoyou_order_no_rl;
	 RelativeLayout myaoyou_order_latest_rl;
	 RelativeLayout myaoyou_order_all_rl;

	 TextView myaoyou_order_latest_tv;
	 TextView myaoyou_order_all_tv;

	 View myaoyou_order_all_view01;
	 View myaoyou_order_all_view02;
	 View myaoyou_order_latest_view01;
	 View myaoyou_order_latest_view02;
	 /**
	  * Container for the All tab, always shown when orderListView is hidden and hidden when it is
	  * shown.
	  */
	 RelativeLayout myaoyou_order_all;

}
