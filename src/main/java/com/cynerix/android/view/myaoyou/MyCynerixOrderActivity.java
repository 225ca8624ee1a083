/*
 * Lists the user's orders in a pull-to-refresh list and pages through them with
 * MyCynerixControllerImp. findViews builds the controller, the shared searchParam, the adapter and
 * the list view, and bindViews then wires listeners onto them, so findViews must run first. Each
 * of the three query methods sets isdownrefresh and isLoading, moves searchParam's page index and
 * calls getMyOrderList_New. The controller answers through onOrderListReceived, which replaces or
 * appends rows depending on isdownrefresh. Tapping a row opens a screen for that order, and a
 * returning result code of 3721 schedules a reload of page one.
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

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.controller.callback.MyCynerixOrderCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MyCynerixOrderParam;
import com.cynerix.android.model.OrderListVo_New;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.order.OrderWebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的奥悠订单列表界面activity
 */
public class MyCynerixOrderActivity extends BaseActivity {

    /**
     * Static reference to the most recently created instance. It is assigned in onCreate and never
     * cleared in this class.
     */
    public static Activity mMyCynerixOrderActivity;
    private PullToRefreshListView orderListView;
    private ListView ListView;
    boolean isdownrefresh=true; //为true时表示加载第一页，收到数据前先清空列表
    /**
     * True from the moment a query is sent until onOrderListReceived runs. The scroll listener
     * checks it, so reaching the bottom while a page is still in flight does not request another
     * one.
     */
    private boolean isLoading;
    private com.cynerix.android.model.adapter.MyCynerixOrderAdapter cynerixOrderAdapter;
    private MyCynerixControllerImp myCynerixControllerImp;
    /**
     * One parameter object is reused by all queries, so the page index persists between calls.
     * searchMoreAction adds one to whatever page the previous query left, while searchAction and
     * updateAction reset it to 1.
     */
    private MyCynerixOrderParam searchParam;
    /**
     * Passed with every non-web order to the detail screen. Its member id is set to -1 in
     * bindViews.
     */
    private PersonVo memberVo;
    public static final String RESULT_LOGIN_MYORDER = "login_myorder";
    /**
     * Serves as the request code for both order screens and, separately, as the result code that
     * onActivityResult waits for.
     */
    public static final int RESULT_CODE_CANCEL_RESULT = 3721;
    private boolean isBackHome;
    public static final String EXTRA_SUORDERID = "suborderId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaoyou_order_list);
        if (baseTitleText != null){
            baseTitleText.setText(R.string.myaoyou_order_list);
        }

        mMyCynerixOrderActivity = this;
        // Set true here and set false again when the user leaves through the title back button or
        // the back key.
        Constants.isMyOrderListNo= true;
        // Defaults to true when the launching intent carries no such extra.
        isBackHome = getIntent().getBooleanExtra(RESULT_LOGIN_MYORDER, true);

        init();
    }

    @Override
    public void findViews() {

        // Every object created here is dereferenced by bindViews without null checks.
        myCynerixControllerImp = new MyCynerixControllerImp(this);
        searchParam=new MyCynerixOrderParam();
        cynerixOrderAdapter = new com.cynerix.android.model.adapter.MyCynerixOrderAdapter(this,new ArrayList<OrderVo>());
        memberVo = new PersonVo();
        orderListView = (PullToRefreshListView) findViewById(R.id.myaoyou_order_list);
        ListView=orderListView.getRefreshableView();

    }

    @Override
    public void bindViews() {
        //返回上一页
        baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Intent intent = new Intent(MyCynerixOrderActivity.this , MyCynerixHomeActivity.class);
                startActivity(intent);
                finish();
                Constants.isMyOrderListNo= false;
            }
        });
        memberVo.setMemberId(-1);

        // 设置刷新模式
        orderListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

        orderListView.setAdapter(cynerixOrderAdapter);
        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                updateAction();//下拉刷新

            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchMoreAction();//上拉加载更多
            }
        });


        // Reaching the last row and going idle requests the next page, unless a request is
        // still pending.
        ListView.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE://空闲状态
                        // Fires only once the list settles after a scroll. For example, with 20
                        // rows loaded, a last visible position of 19 equals getCount()-1, and the
                        // next page is requested.
                        if (!isLoading && view.getLastVisiblePosition() == view.getCount()-1) {
                            searchMoreAction(); //滚动到底部时加载下一页
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL://滚动状态
                        break;
                    case SCROLL_STATE_FLING://触摸后滚动

                        break;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderVo midOrder = (OrderVo) parent.getAdapter().getItem(position);
                    //飞机票订单
                if(midOrder!=null){
                    // Orders of type 97 open OrderWebActivity with only the order id. Every other
                    // type opens MyCynerixOrderDetailActivity with the whole order and memberVo.
                    // Both screens are started for a result, so their return can trigger a reload.
                    if (midOrder.getOrderType()==97) {
                        Intent intent = new Intent(MyCynerixOrderActivity.this, OrderWebActivity.class);
                        intent.putExtra(EXTRA_SUORDERID, midOrder.getOrderId());
                        startActivityForResult(intent, RESULT_CODE_CANCEL_RESULT);
                    } else { //旅游产品订单
                        Intent intent = new Intent(MyCynerixOrderActivity.this, MyCynerixOrderDetailActivity.class);
                        intent.putExtra("member", memberVo);
                        intent.putExtra("order", midOrder);
                        startActivityForResult(intent, RESULT_CODE_CANCEL_RESULT);
                    }
                }
            }
        });

        //获取业务回调
        myCynerixControllerImp.setMyCynerixOrderCallback(new MyCynerixOrderCallback(){


            @Override
            public void onOrderListReceived(List<OrderVo> list) {

                // Cleared before the null check, so an empty response still lets the scroll
                // listener request again. The pull-to-refresh header is also closed in both
                // branches.
                isLoading = false;
                orderListView.onRefreshComplete();
                if(list!=null){
                    loadingView.dismiss();
                    // When isdownrefresh is true (page one from searchAction or updateAction), the
                    // old rows are dropped first. When it is false (searchMoreAction), the new
                    // page is appended: 25 rows plus a second page of 25 gives 50.
                    if(isdownrefresh){ cynerixOrderAdapter.getList().clear();}
                    cynerixOrderAdapter.getList().addAll(list);
                    cynerixOrderAdapter.notifyDataSetChanged();
                }else{
                    loadingView.dismiss();
                    // A null list empties the adapter's data and refreshes the list view.
                    cynerixOrderAdapter.getList().clear();
                    cynerixOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onOrderListNewReceived(OrderListVo_New list) {

            }
        });
    }
    //返回键
    @Override
    public void onGoBack(View view) {
        Intent intent = new Intent(this, MyCynerixHomeActivity.class);
        startActivity(intent);
        finish();
    }

    //查询第一页，并刷新界面
    public void searchAction(){
        // Unlike updateAction, this shows the loading view and leaves the page size unchanged. The
        // adapter's backing list is cleared right after the request is sent, before any response
        // can arrive.
        showLoadingView();
        isdownrefresh=true;
        isLoading=true;
        searchParam.setMemberId(-1);
        searchParam.setPageIndex(1);
        myCynerixControllerImp.getMyOrderList_New(searchParam);
        Log.e("cynerixOrderAdapter",String.valueOf(cynerixOrderAdapter.getCount()));
        cynerixOrderAdapter.getList().clear();
    }

    //查询更多，查询下一页
    public void searchMoreAction(){
        // Reuses the page size already in searchParam. A call after page 1 asks for page 2, and
        // each further call moves up by one, with no upper bound checked here.
        isdownrefresh=false;
        isLoading=true;
        searchParam.setMemberId(-1);
        searchParam.setPageIndex(searchParam.getPageIndex()+1);
        myCynerixControllerImp.getMyOrderList_New(searchParam);
    }

    //下拉刷新
    public void updateAction(){
        isdownrefresh=true;
        isLoading=true;
        searchParam.setMemberId(-1);
        searchParam.setPageIndex(1);
        // The page size is only ever set here, so queries from searchAction before the first
        // pull-down use whatever size searchParam started with.
        searchParam.setPageSize(25); //设置每页25条数据
        myCynerixControllerImp.getMyOrderList_New(searchParam);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            // 3721 equals RESULT_CODE_CANCEL_RESULT and is compared with resultCode, not
            // requestCode. Any other result leaves the list as it is.
            case 3721:
                showLoadingView();
                // The background thread waits 5000 ms and then calls updateAction to fetch page
                // one again. If the sleep is interrupted, the reload is skipped and only the stack
                // trace is printed.
                new Thread(new Runnable(){
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(5000);
                            updateAction();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opens the home screen and clears the flag, then still returns the superclass's result,
        // so the default back-key handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MyCynerixHomeActivity.class);
            startActivity(intent);
            Constants.isMyOrderListNo= false;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page name must match the one passed to onPageEnd in onPause for the analytics start
        // and end calls to pair up.
        MobclickAgent.onPageStart("订单列表");
        // Every resume, including the first one after onCreate, reloads page one and then runs
        // init() again.
        searchAction();
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("订单列表");
    }

}
