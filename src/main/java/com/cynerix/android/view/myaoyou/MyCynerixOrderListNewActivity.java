/*
 * Shows the member's orders as a paged, pull-to-refresh list. bindViews wires the listeners and
 * then calls searchAction, which loads page 1 of 20 for the order type given in the launch intent.
 * A pull-down calls updateAction, which reloads from page 1. Scrolling to the bottom while fewer
 * orders are loaded than the server total calls searchMoreAction, which requests the next page.
 * Every request's result arrives in the controller callback. There, isdownrefresh chooses between
 * replacing and appending the adapter list, and isLoadMore blocks overlapping page requests.
 * Tapping an order opens a web page or the native detail screen; a return with result code 3721
 * reloads the list.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.MyCynerixOrderCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MyCynerixOrderParam;
import com.cynerix.android.model.OrderListVo_New;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.model.OrderVo_New;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.adapter.MyCynerixOrderNewAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.order.OrderWebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class MyCynerixOrderListNewActivity extends BaseActivity {

    private ListView ListView;
    private PullToRefreshListView orderListView;
    private MyCynerixControllerImp myCynerixControllerImp;
    private MyCynerixOrderParam searchParam;
    private PersonVo memberVo;
    private MyCynerixOrderNewAdapter cynerixOrderAdapter;
    private boolean isBackHome;
    LinearLayout myaoyou_order_chose_ll;
    RelativeLayout myaoyou_order_no_rl;
    /**
     * True when the next response should replace the list (first load or refresh), false when it
     * appends a further page.
     */
    boolean isdownrefresh = true;
    /**
     * Total order count last reported by the server, compared with the number loaded to decide
     * whether another page exists.
     */
    int TotalCount = 0;
    /**
     * Order type filter read from the launch intent; it is null if the intent has no "OrderType"
     * extra.
     */
    String OrderType = "";
    /**
     * Intent extra key under which the web order screen receives the main order ID as an int.
     */
    public static final String EXTRA_SUORDERID = "suborderId";


    /**
     * Used both as the request code when opening an order and as the result code that makes
     * onActivityResult reload the list.
     */
    public static final int RESULT_CODE_CANCEL_RESULT = 3721;

    public static final String RESULT_LOGIN_MYORDER = "login_myorder";

    /**
     * Set while a next-page request is pending and cleared when any response arrives, so repeated
     * scroll events send one request.
     */
    boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaoyou_order_list_new);
        if (baseTitleText != null) {
            baseTitleText.setText(R.string.myaoyou_order_list);
        }
        // Read before init() so the filter is set before searchAction builds the first request.
        OrderType = getIntent().getStringExtra("OrderType");
        init();
    }

    /**
     * Creates the controller, query parameters, adapter and member objects that bindViews and the
     * search methods use, so it must run first.
     */
    @Override
    public void findViews() {
        myCynerixControllerImp = new MyCynerixControllerImp(this);
        searchParam = new MyCynerixOrderParam();
        cynerixOrderAdapter = new MyCynerixOrderNewAdapter(this,
                new ArrayList<OrderVo_New>());
        memberVo = new PersonVo();
        orderListView = (PullToRefreshListView) findViewById(R.id.myaoyou_order_list);
        ListView = orderListView.getRefreshableView();
        myaoyou_order_chose_ll = (LinearLayout) findViewById(R.id.myaoyou_order_chose_ll);
        myaoyou_order_chose_ll.setVisibility(View.GONE);
        myaoyou_order_no_rl = (RelativeLayout) findViewById(R.id.myaoyou_order_no_rl);
    }

    @Override
    public void bindViews() {
        orderListView.setVisibility(View.VISIBLE);
        baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });

        // Member ID -1 is also the value put into every query, and this object is what the detail
        // screen receives as "member".
        memberVo.setMemberId(-1);
        // Only pull-down is enabled; next pages are loaded by the scroll listener instead of a
        // pull-up gesture.
        orderListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        orderListView.setAdapter(cynerixOrderAdapter);

        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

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

        // Asks for the next page once scrolling stops on the last item. For example, with
        // TotalCount 45 and 20 loaded it loads page 2, then page 3 at 40, and stops once 45 are
        // loaded.
        ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            if (cynerixOrderAdapter.getList().size() < TotalCount) {
                                searchMoreAction();
                            }
                        }
                        break;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Reads the tapped order through the list view's own adapter.
                OrderVo_New midOrder = (OrderVo_New) arg0.getAdapter().getItem(arg2);
                if (midOrder != null) {
                    // Type 97 orders open the web order screen with the main order ID. The ID must
                    // be a decimal integer string, or Integer.parseInt throws.
                    if (midOrder.getOrderType() == 97) {
                        Intent intent = new Intent(MyCynerixOrderListNewActivity.this, OrderWebActivity.class);
                        // 传订单号到H5去显示
                        intent.putExtra(EXTRA_SUORDERID, Integer.parseInt(midOrder.getMainOrderID()));
                        startActivityForResult(intent, RESULT_CODE_CANCEL_RESULT);
                    } else {
                        // Other orders open the native detail screen with a new OrderVo carrying
                        // only the parsed ID and the order type.
                        OrderVo order = new OrderVo();
                        order.setOrderId(Integer.parseInt(midOrder.getMainOrderID()));
                        order.setOrderType(midOrder.getOrderType());
                        Intent intent = new Intent(MyCynerixOrderListNewActivity.this,
                                MyCynerixOrderDetailActivity.class);
                        intent.putExtra("member", memberVo);
                        intent.putExtra("order", order);
                        startActivityForResult(intent,RESULT_CODE_CANCEL_RESULT);
                    }
                }
            }
        });

        // Registered before searchAction so the first response is not missed; only the new-style
        // list callback is handled.
        myCynerixControllerImp
                .setMyCynerixOrderCallback(new MyCynerixOrderCallback() {

                    @Override
                    public void onOrderListReceived(List<OrderVo> arg0) {

                    }

                    @Override
                    public void onOrderListNewReceived(OrderListVo_New orderListVo) {
                        // Stops the refresh spinner and clears isLoadMore for every response,
                        // including a null one, so later page requests are not blocked.
                        orderListView.onRefreshComplete();
                        isLoadMore = false;
                        if (orderListVo != null) {
                            loadingView.dismiss();
                            // On a refresh the old rows are dropped before the new page is added;
                            // on a next page they stay.
                            if (isdownrefresh) {
                                cynerixOrderAdapter.getList().clear();
                            }
                            // An empty or missing page shows the no-orders layout and leaves
                            // TotalCount and the list unchanged.
                            if (orderListVo.getVisaOrderList() == null || orderListVo.getVisaOrderList().size() == 0) {
                                myaoyou_order_no_rl.setVisibility(View.VISIBLE);
                            } else {
                                myaoyou_order_no_rl.setVisibility(View.GONE);
                                TotalCount = orderListVo.getTotalCount();
                                cynerixOrderAdapter.getList().addAll(
                                        orderListVo.getVisaOrderList());
                                cynerixOrderAdapter.notifyDataSetChanged();
                            }
                        } else {
                            loadingView.dismiss();
                            if (isdownrefresh) {
                                cynerixOrderAdapter.getList().clear();
                                cynerixOrderAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

        searchAction();
    }

    /**
     * Starts a fresh query: page 1, size 20, the intent's order type, and isGetLately false. The
     * page size and type carry over into later refreshes and next pages.
     */
    public void searchAction() {
        showLoadingView();
        isdownrefresh = true;
        cynerixOrderAdapter.getList().clear();
        searchParam.setMemberId(-1);
        searchParam.setPageIndex(1);
        searchParam.setPageSize(20);
        searchParam.setIsGetLately(false);
        searchParam.setOrderTypeNew(OrderType);
        myCynerixControllerImp.getMyOrderList_New(searchParam);
        Log.e("cynerixOrderAdapter", String.valueOf(cynerixOrderAdapter.getCount()));


    }

    /**
     * Advances the page index before the request, for example from 1 to 2, and does nothing while
     * a previous page request is still pending.
     */
    public void searchMoreAction() {

        if (!isLoadMore) {
            //更新查询参数，具体页码数
            isLoadMore = true;
            isdownrefresh = false;
            searchParam.setMemberId(-1);
            searchParam.setPageIndex(searchParam.getPageIndex() + 1);
            myCynerixControllerImp.getMyOrderList_New(searchParam);
        }

    }

    /**
     * Like searchAction but shows no loading view and clears the visible list at once; page size
     * and order type stay as searchAction set them.
     */
    public void updateAction(){
        isdownrefresh = true;
        cynerixOrderAdapter.getList().clear();
        cynerixOrderAdapter.notifyDataSetChanged();
        searchParam.setMemberId(-1);
        searchParam.setPageIndex(1);
        searchParam.setIsGetLately(false);
        myCynerixControllerImp.getMyOrderList_New(searchParam);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on the result code, not the request code, so any child screen that returns 3721
        // triggers a reload.
        switch (resultCode) {
            case RESULT_CODE_CANCEL_RESULT:
                showLoadingView();
                // updateAction runs on the UI thread, which owns the adapter list it clears.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        updateAction();
                    }
                });
                break;

        }

    }

    /**
     * Adds nothing to the base key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Umeng page tracking opens the order list page here and closes it in onPause, so each start
     * has a matching end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("订单列表");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("订单列表");
    }
}
