/*
 * Expense tab of the wallet statement. It pages through direction-2 records from WalletService ten
 * at a time, appends each page to the adapter, and opens a detail screen when an item is tapped.
 * findViews must run before initData, because initData uses the list view and request set up
 * there. The host must be MyCynerixWalletBalanceOfPaymentsActivity, whose loading state every
 * request updates. Paging state is kept in pageNo and loadedCount; pulling up loads the next page,
 * and pulling down only ends the refresh animation.
 */
package com.cynerix.android.view.myaoyou.wallet;

import wallet.WalletService;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.myaoyou.wallet.WalletBalanceOfPaymentsAdapter;
import com.cynerix.android.model.wallet.WalletBalanceOfPaymentListVo;
import com.cynerix.android.model.wallet.WalletBalanceOfPaymentVo;
import com.cynerix.android.model.wallet.WalletOrderDetailVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.lib_base.utils.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import app.links.AppUtils;
import scrollContainer.ResultCallback;

/**
 * 描述:钱包-支出分列表
 * 余额收支明细的“支出”页：与收入页相同，按支出方向（DirectionCode 2）分页加载，金额前显示 "-"。
 */
public class WalletExpenditureFragment extends BaseFragment<HomeViewModel> {
    //我的钱包余额收支明细请求类
    private WalletService request;

    //适配器
    private WalletBalanceOfPaymentsAdapter adapter;
    //页码
    private int pageNo = 1;
    //已加载总数据条数
    private int loadedCount = 0;
    //数据列表
    private PullToRefreshListView listView;
    //空布局
    private LinearLayout emptyLayout;
    //我的钱包余额收支明细界面
    private MyCynerixWalletBalanceOfPaymentsActivity parentActivity;
    //用户Id
    private String userId;

    @Override
    public void initData() {
        // Falls back to "0" when no user id is stored.
        userId = sharePreferenceHelper.getString("user_id", "0");
        // The cast fails if the fragment is hosted by any other activity, and loadData relies on
        // this field being set.
        parentActivity = (MyCynerixWalletBalanceOfPaymentsActivity) getActivity();
        adapter = new WalletBalanceOfPaymentsAdapter(getActivity(), 2);
        listView.setAdapter(adapter);

        adapter.setOnClickItem(new WalletBalanceOfPaymentsAdapter.OnClickItem() {

            @Override
            //列表详情点击  跳转到余额收支详情
            public void clickItem(WalletBalanceOfPaymentVo balanceOfPaymentVo) {
                //构造钱包对应的检索条目对象
                WalletOrderDetailVo walletOrderDetailVo = new WalletOrderDetailVo(null);
                //订单标题
                walletOrderDetailVo.setTitle("收支明细");
                //订单时间
                walletOrderDetailVo.setOrderDate(balanceOfPaymentVo.getTradeDate());
                //订单类型标志
                walletOrderDetailVo.setTradeType(balanceOfPaymentVo.getTradeType() + "BalanceOfPaymentsDetailActivity");
                //详情类型标志
                walletOrderDetailVo.setDetailAmountType(String.valueOf(balanceOfPaymentVo.getDetailAmountType()));
                //交易金额
                walletOrderDetailVo.setAmount("-" + AppUtils.formatTwoDecimals(balanceOfPaymentVo.getAmount() / 100.00));
                //余额
                walletOrderDetailVo.setBalanceAmount(AppUtils.formatTwoDecimals(balanceOfPaymentVo.getBalanceAmount() / 100.00));
                //单号
                walletOrderDetailVo.setOrderId(balanceOfPaymentVo.getReceiptNo());

                // Amounts arrive in hundredths and are divided by 100.00 before formatting, so
                // 12345 becomes 123.45, with a leading minus added for this expense tab. The
                // detail screen receives the whole object under "WalletOrderItemVo".
                Intent intent = new Intent(getActivity(), BalanceOfPaymentsDetailActivity.class);
                intent.putExtra("WalletOrderItemVo", walletOrderDetailVo);
                WalletExpenditureFragment.this.startActivity(intent);
            }
        });

        //刷新数据
        loadData();

        //上拉加载监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull-up requests the page in pageNo, which advances only after a page is
                // accepted. A failed or rejected load is therefore retried with the same page on
                // the next pull.
                loadData();
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down does not reload; it only ends the refresh indicator.
                listView.onRefreshComplete();
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    listView.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View convertview = inflater.inflate(ResourceIdsMain.fragment_wallet_expenditure, container, false);
        return wrapContentView(convertview);
    }

    @Override
    public void findViews(View sourceview) {
        // Reset here so a recreated view starts counting loaded items from zero.
        loadedCount = 0;
        request = new WalletService(getActivity());
        //数据列表
        listView = (PullToRefreshListView) sourceview.findViewById(ResourceIds2.wallet_expenditure_list);
        //空布局
        emptyLayout = (LinearLayout) sourceview.findViewById(ResourceIds2.wallet_expenditure_empty);
        // Only pulling from the bottom is enabled, which matches the load-more behaviour.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    /**
     * 加载支出明细数据
     */
    public void loadData() {
        // parentActivity must already be set, which initData does before its first call.
        parentActivity.setLoadingState(1);
        // Requests direction 2, the current page, and a page size of 10.
        request.getBalanceDetail(userId, 2, pageNo, 10, 1,
                new ResultCallback<WalletBalanceOfPaymentListVo>() {
                    @Override
                    public void callback(WalletBalanceOfPaymentListVo walletBalanceOfPaymentListVo) {
                        parentActivity.setLoadingState(3);
                        // totalSize is the server's count of all matching records, used below to
                        // decide whether more pages exist.
                        int recordCount = walletBalanceOfPaymentListVo.getTotalSize();
                        List<WalletBalanceOfPaymentVo> itemList = walletBalanceOfPaymentListVo.getResults();

                        // With no records at all, the first page swaps the list for the empty
                        // layout, while a later page only shows a no-more toast.
                        if (recordCount <= 0) {
                            if (pageNo == 1) {
                                listView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showTextToast(getActivity(),"没有更多信息");
                            }
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            if (itemList != null && itemList.size() > 0) {
                                // The count is added first and rolled back if it overshoots the
                                // total. With 25 records, pages of 10, 10 and 5 bring loadedCount
                                // to 25 and pageNo to 4. A further page that still returns items
                                // would push the count past 25, so it is discarded and pageNo
                                // stays at 4.
                                loadedCount += itemList.size();
                                if (loadedCount > recordCount) {
                                    loadedCount -= itemList.size();
                                    ToastUtils.showTextToast(getActivity(),"没有更多信息");
                                } else {
                                    // pageNo advances only for a page that is accepted and shown.
                                    pageNo += 1;

                                    if (adapter != null) {
                                        adapter.refreshByIndex(itemList);
                                    } else {
                                        adapter = new WalletBalanceOfPaymentsAdapter(getActivity(), 2);
                                        adapter.refreshByIndex(itemList);
                                    }
                                }
                            } else {
                                ToastUtils.showTextToast(getActivity(),"没有更多信息");
                            }
                        }
                        // The refresh indicator is stopped on every success path, including the
                        // empty and no-more cases.
                        listView.onRefreshComplete();
                    }
                }, new ResultCallback<String>() {
                    @Override
                    public void callback(String s) {
                        parentActivity.setLoadingState(2);
                        // On failure the paging state is left unchanged, so the next pull-up
                        // repeats the same page.
                        listView.onRefreshComplete();
                    }
                });

    }
}
