/*
 * Shows the member's point totals and a paged history of point detail rows. bindViews sets up a
 * pull-to-refresh list in both directions, registers a MyCynerixControllerImp callback and
 * requests the first page. Every reply comes back through onReceivedMyPointDetail, which updates
 * the three totals and merges rows into memberPointDetailList, the adapter's data source.
 * isRefreshing and isLoadingMore record which pull started the pending request, so the callback
 * knows whether to clear the list or advance pageIndex.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.MyCynerixPointCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MemberPointDetailVo;
import com.cynerix.android.model.MemberPointVo;
import com.cynerix.android.model.adapter.MyCynerixMyPointHistoryAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCynerixPointHistoryActivity extends BaseActivity {
    /**
     * 可用积分
     */
    private TextView availablePointTextView;
    /**
     * 累计积分
     */
    private TextView totalPointTextView;
    /**
     * 已使用积分
     */
    private TextView usedPointTextView;
    /**
     * 积分使用明细列表
     */
    private ListView pointHistoryListView;
    /**
     * 积分使用明细列表下拉刷新View
     */
    private PullToRefreshListView pullView;

    /**
     * Fetches point details and delivers them to the callback registered in bindViews.
     */
    private MyCynerixControllerImp mypointControllerImp;
    /**
     * 积分使用明细列表Adapter
     */
    private MyCynerixMyPointHistoryAdapter myPointUseLogAdapter;
    /**
     * 积分使用明细列表数据源
     */
    private List<MemberPointDetailVo> memberPointDetailList;

    /**
     * 分页页码
     */
    private int pageIndex = 1;
    /**
     * 分页缓冲长度
     */
    private int pageSize = 20;
    /**
     * 下拉刷新请求进行中
     */
    private boolean isRefreshing;
    /**
     * 加载下一页请求进行中
     */
    private boolean isLoadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addActivity(this);
        this.setContentView(R.layout.activity_myaoyou_point);
        if (baseTitleText != null) {
            baseTitleText.setText(R.string.myaoyou_bonus_points);
        }
        // The list and adapter are created here so that the adapter and the reply callback share
        // one list instance.
        this.mypointControllerImp = new MyCynerixControllerImp(this);
        this.memberPointDetailList = new ArrayList<MemberPointDetailVo>();
        this.myPointUseLogAdapter = new MyCynerixMyPointHistoryAdapter(
                this, memberPointDetailList);
        // Only a valid reply dismisses the loading view; null or invalid replies leave it up and
        // show a dialog.
        this.showLoadingView();
        init();
    }

    @Override
    public void findViews() {
        this.availablePointTextView = (TextView) this
                .findViewById(R.id.my_cynerix_available_point);
        this.totalPointTextView = (TextView) this
                .findViewById(R.id.my_cynerix_total_point);
        this.usedPointTextView = (TextView) this
                .findViewById(R.id.my_cynerix_used_point);
        this.pullView = (PullToRefreshListView) this.findViewById(R.id.my_cynerix_point_hisitory_list_view);
    }

    @Override
    public void bindViews() {
        // The actual ListView sits inside the pull view; the adapter is set on it near the end of
        // this method.
        this.pointHistoryListView = pullView.getRefreshableView();

        // BOTH enables pull-down refresh and pull-up paging on the same list.
        pullView.setMode(PullToRefreshBase.Mode.BOTH);
        pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            /**
             * 刷新界面
             */
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Reloads everything loaded so far in a single request from page 1: after three
                // pages, pageIndex 3 times pageSize 20 asks for 60 rows.
                int totalSize = pageSize * pageIndex;
                // The list is cleared when a valid reply arrives because the callback only appends.
                isRefreshing = true;
                getPointUse(1, totalSize);
            }

            /**
             * 加载下一页
             */
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The index advances only after a valid reply to the request.
                isLoadingMore = true;
                // Asks for the page after the last one loaded, for example page 2 while pageIndex
                // is 1.
                getPointUse(pageIndex + 1, pageSize);
            }

        });

        this.mypointControllerImp
                .setMyCynerixPointCallback(new MyCynerixPointCallback() {


                    /**
                     * 具体积分使用历史纪录
                     */
                    @Override
                    public void onReceivedMyPointDetail(MemberPointVo memberPointVo) {
                        if (memberPointVo != null) {
                            if (memberPointVo.isVoVaild()) {
                                loadingView.dismiss();
                                // 可用积分
                                availablePointTextView.setText(String
                                        .valueOf(memberPointVo
                                                .getAvailablePoint()));
                                // 累计积分
                                totalPointTextView.setText(String
                                        .valueOf(memberPointVo.getTotalPoint()));
                                // 已使用积分
                                usedPointTextView.setText(String
                                        .valueOf(memberPointVo.getUsedPoint()));

                                // Clearing here, on the reply rather than at pull time, keeps the
                                // old rows on screen until new ones arrive.
                                if (isRefreshing) {
                                    memberPointDetailList.clear();
                                    myPointUseLogAdapter.notifyDataSetChanged();
                                }
                                // pageIndex advances on any valid pull-up reply, including one
                                // that brings no rows.
                                if (isLoadingMore) {
                                    pageIndex++;
                                }

                                // New rows are appended, the adapter is handed the same list
                                // again, and the view is told to redraw.
                                if (ListUtil.isNotEmpty(memberPointVo
                                        .getMemberPointDetailList())) {
                                    memberPointDetailList.addAll(memberPointVo
                                            .getMemberPointDetailList());

                                    myPointUseLogAdapter
                                            .setMemberPointDetailList(memberPointDetailList);

                                    myPointUseLogAdapter.notifyDataSetChanged();

                                }
                            } else {
                                showDataIsInvaildDialog();
                            }
                        } else {
                            showDataIsNullDialog();
                        }
                        // Both flags reset and the pull indicator stops on every reply, valid or
                        // not, so a later reply is not taken for a refresh or a page load.
                        isRefreshing = false;
                        isLoadingMore = false;
                        pullView.onRefreshComplete();
                    }

                    @Override
                    public void onReceivedMyPointInfo(
                            MemberPointVo memberPointVo, int totalPage) {
                    }
                });
        pointHistoryListView.setAdapter(myPointUseLogAdapter);
        // Initial load: neither flag is set, so rows are appended to the empty list and pageIndex
        // stays 1.
        getPointUse(pageIndex, pageSize);
    }

    /**
     * 获取我的积分使用明细
     *
     * @param pageIndex
     * @param pageSize
     */
    public void getPointUse(int pageIndex, int pageSize) {
        // The parameters shadow the fields of the same name, so each caller chooses the page and
        // size sent.
        mypointControllerImp.getMyPointDetailList(pageIndex, pageSize);
    }

    /**
     * 跳转至 积分规则
     *
     * @param view
     */
    public void goPonitRule(View view) {
        // The View parameter matches the signature Android uses for click handlers declared in
        // layout XML.
        Intent intent = new Intent(this, MyCynerixPointRuleActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics page tracking: onPageStart here and onPageEnd in onPause use the same
        // page name so the two calls pair up.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("我的积分");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("我的积分");
    }

}
