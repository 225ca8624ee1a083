/*
 * Shows a paged list of bonus records of type 1 inside the bonus activity, requesting ten items
 * per page each time the user pulls up from the bottom of the list. The host MyaoyouBonusActivity
 * supplies the member id and the shared loading dialog. Each page request goes through
 * BasePresenter.getBonusList. On success the callback hands the page to adapter.refreshByIndex,
 * advances pageIndex and switches between the list and the empty view. Both the success and
 * failure callbacks close the pull gesture with onRefreshComplete.
 */
package com.cynerix.android.view.myaoyou.bouns;

import android.os.Handler;
import android.os.Message;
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

public class BounsEarnFragment extends BaseFragment<HomeViewModel> {
    private BounsEarnAdapter adapter;
    private BasePresenter bonusRequest;
    private LinearLayout emptyView;
    private PullToRefreshListView listView;
    private String userId;
    private MyaoyouBonusActivity bonusActivity = null;
    /**
     * This is the 1-based page number sent with the next request. It only advances after a page
     * comes back with a total above zero, so a failed or empty request asks for the same page
     * again on the next pull.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                return;
            }
            BounsEarnFragment.this.listView.onRefreshComplete();
        }
    };

    @Override
    public void initData() {
        // The cast requires this fragment to be hosted by MyaoyouBonusActivity; any other host
        // throws ClassCastException here. getMemberUserId returns null if the activity has not yet
        // assigned its userId.
        this.bonusActivity = (MyaoyouBonusActivity) getActivity();
        this.bonusRequest = new BasePresenter(this.bonusActivity);
        this.userId = this.bonusActivity.getMemberUserId();
        // The second argument 1 matches the record type requested in loadPage. The use-detail
        // fragment passes 2 to the same adapter class.
        this.adapter = new BounsEarnAdapter(getActivity(), 1);
        this.listView.setAdapter(this.adapter);
        // The first page is requested as soon as the adapter is attached, while pageIndex is still
        // 1.
        loadPage();
        this.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
                BounsEarnFragment.this.loadPage();
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
                BounsEarnFragment.this.listView.onRefreshComplete();
            }
        });
    }

    @Override
    public View createView(LayoutInflater lay, ViewGroup viewgroup) {
        View view = lay.inflate(ResourceIdsMain.fragment_bonus_earn, viewgroup, false);
        return wrapRootView(view);
    }

    @Override
    public void findViews(View view) {
        this.listView = (PullToRefreshListView) view.findViewById(ResourceIds2.lv_bonus_earn);
        this.emptyView = (LinearLayout) view.findViewById(ResourceIds2.ll_bonus_earn_empty);
        // PULL_FROM_END enables only the pull-up gesture, which is what drives paging here.
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    public void loadPage() {
        // Flag 1 opens the activity's loading dialog. The callbacks below either close it with 3
        // or switch it to the error state with 2.
        this.bonusActivity.showLoading(1);
        // record type 1, current page, 10 items per page
        this.bonusRequest.getBonusList(this.userId, 1, this.pageIndex, 10, new ResultCallback() {
            @Override
            public void callback(Object result) {
                handleResult((BounsinfoListVo) result);
            }

            public void handleResult(BounsinfoListVo bounsinfoListVo) {
                BounsEarnFragment.this.bonusActivity.showLoading(3);
                int total = bounsinfoListVo.getTotal();
                List<BounsInfoItemVo> list = bounsinfoListVo.getList();
                // A non-positive total ends paging. On page 1 the empty view replaces the list; on
                // a later page the rows already shown stay and only a toast appears.
                if (total <= 0) {
                    if (BounsEarnFragment.this.pageIndex == 1) {
                        BounsEarnFragment.this.listView.setVisibility(View.GONE);
                        BounsEarnFragment.this.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showToast(BounsEarnFragment.this.getActivity(), "没有更多信息");
                    }
                } else {
                    BounsEarnFragment.this.listView.setVisibility(View.VISIBLE);
                    BounsEarnFragment.this.emptyView.setVisibility(View.GONE);
                    // Example: after page 1 returns items, pageIndex becomes 2, so the next
                    // pull-up requests page 2 with a size of 10.
                    BounsEarnFragment.this.pageIndex++;
                    if (BounsEarnFragment.this.adapter != null) {
                        BounsEarnFragment.this.adapter.refreshByIndex(list);
                    } else {
                        BounsEarnFragment.this.adapter = new BounsEarnAdapter(BounsEarnFragment.this.getActivity(), 1);
                        BounsEarnFragment.this.adapter.refreshByIndex(list);
                    }
                }
                // Closes the pull-up indicator in every success branch, whether or not items were
                // added.
                BounsEarnFragment.this.listView.onRefreshComplete();
            }
        }, new ResultCallback() {
            @Override
            public void callback(Object result) {
                handleError((String) result);
            }

            public void handleError(String str) {
                // Flag 2 switches the shared dialog to the network-error message. pageIndex is
                // left unchanged, so the next pull retries the same page.
                BounsEarnFragment.this.bonusActivity.showLoading(2);
                BounsEarnFragment.this.listView.onRefreshComplete();
            }
        });
    }
}
