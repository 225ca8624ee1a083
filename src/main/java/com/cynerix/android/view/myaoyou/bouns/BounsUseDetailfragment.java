/*
 * Shows a paged list of bonus records of type 2, the use-detail tab, loading ten items per pull-up
 * inside the bonus activity. The host MyaoyouBonusActivity provides the member id and the loading
 * dialog. Each request goes through BasePresenter.getBonusList with the current pageIndex. The
 * success callback feeds the page to the shared BounsEarnAdapter class, created here with mode 2,
 * and moves the page counter forward. Both callbacks end the pull gesture with onRefreshComplete.
 */
package com.cynerix.android.view.myaoyou.bouns;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.myaoyou.bouns.BounsEarnAdapter;
import com.cynerix.android.model.bouns.BounsInfoItemVo;
import com.cynerix.android.model.bouns.BounsinfoListVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.lib_base.utils.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import callback.ResultCallback;

import presenter.BasePresenter;

public class BounsUseDetailfragment extends BaseFragment<HomeViewModel> implements View.OnClickListener {
    private BounsEarnAdapter adapter;
    private BasePresenter bonusRequest;
    private LinearLayout emptyView;
    private PullToRefreshListView listView;
    private String userId;
    private MyaoyouBonusActivity bonusActivity = null;
    /**
     * This is the 1-based page to request next. It only grows after a response with a positive
     * total, so errors and empty pages leave it pointing at the same page.
     */
    private int pageIndex = 1;

    @Override
    public void initData() {
        // The cast requires MyaoyouBonusActivity as host; any other activity causes a
        // ClassCastException. The user id is null until the activity's initData has read it from
        // preferences.
        this.bonusActivity = (MyaoyouBonusActivity) getActivity();
        this.bonusRequest = new BasePresenter(this.bonusActivity);
        this.userId = this.bonusActivity.getMemberUserId();
        // Mode 2 matches the record type 2 passed to getBonusList in loadPage.
        this.adapter = new BounsEarnAdapter(getActivity(), 2);
        this.listView.setAdapter(this.adapter);
        // The first page is requested immediately with pageIndex 1; later pages come only from
        // pull-up.
        loadPage();
        this.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
                BounsUseDetailfragment.this.loadPage();
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
                // Pull-down only closes the header and does not reload. Because findViews sets
                // PULL_FROM_END, this gesture is not offered anyway.
                BounsUseDetailfragment.this.listView.onRefreshComplete();
            }
        });
    }

    @Override
    public View createView(LayoutInflater lay, ViewGroup viewgroup) {
        View view = lay.inflate(ResourceIdsMain.fragment_bonus_use_detail, viewgroup, false);
        return wrapRootView(view);
    }

    @Override
    public void findViews(View view) {
        this.listView = (PullToRefreshListView) view.findViewById(ResourceIds2.lv_bonus_use_detail);
        this.emptyView = (LinearLayout) view.findViewById(ResourceIds2.ll_bonus_use_empty);
        // Only pulling up from the end is enabled, since that is the paging gesture.
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    public void loadPage() {
        // Flag 1 shows the activity's progress dialog. The callbacks below replace it with 3
        // (dismiss) or 2 (error).
        this.bonusActivity.showLoading(1);
        // record type 2, current page, 10 items per page
        this.bonusRequest.getBonusList(this.userId, 2, this.pageIndex, 10, new ResultCallback() {
            @Override
            public void callback(Object result) {
                handleResult((BounsinfoListVo) result);
            }

            public void handleResult(BounsinfoListVo bounsinfoListVo) {
                BounsUseDetailfragment.this.bonusActivity.showLoading(3);
                int total = bounsinfoListVo.getTotal();
                List<BounsInfoItemVo> list = bounsinfoListVo.getList();
                // With a total of 0 or less on page 1, the list is swapped for the empty view. On
                // later pages the loaded rows stay visible and a toast is shown instead.
                if (total <= 0) {
                    if (BounsUseDetailfragment.this.pageIndex == 1) {
                        BounsUseDetailfragment.this.listView.setVisibility(View.GONE);
                        BounsUseDetailfragment.this.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showToast(BounsUseDetailfragment.this.getActivity(), "没有更多信息");
                    }
                } else {
                    BounsUseDetailfragment.this.listView.setVisibility(View.VISIBLE);
                    BounsUseDetailfragment.this.emptyView.setVisibility(View.GONE);
                    // Example: page 1 returns rows, so pageIndex becomes 2 and the next pull-up
                    // requests page 2 of size 10.
                    BounsUseDetailfragment.this.pageIndex++;
                    if (BounsUseDetailfragment.this.adapter != null) {
                        BounsUseDetailfragment.this.adapter.refreshByIndex(list);
                    } else {
                        BounsUseDetailfragment.this.adapter = new BounsEarnAdapter(BounsUseDetailfragment.this.getActivity(), 2);
                        BounsUseDetailfragment.this.adapter.refreshByIndex(list);
                    }
                }
                // Ends the pull-up indicator whether or not new rows arrived.
                BounsUseDetailfragment.this.listView.onRefreshComplete();
            }
        }, new ResultCallback() {
            @Override
            public void callback(Object result) {
                handleError((String) result);
            }

            public void handleError(String str) {
                // Flag 2 puts the network-error text into the shared dialog. pageIndex stays
                // unchanged, so the same page is retried on the next pull.
                BounsUseDetailfragment.this.bonusActivity.showLoading(2);
                BounsUseDetailfragment.this.listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
