/*
 * Shows the signed-in member's coupons in a list that loads further pages on pull-up, and lets the
 * user filter by status, change the sort and narrow by a range chosen from types the server
 * returns. Three drop-down panels share one overlay and one set of label colours: opening a panel
 * first closes the other two, and tapping an entry stores the choice in a field, closes the panel
 * and reloads page 0 through loadCoupons. loadCoupons and loadMoreCoupons send the same filter
 * fields to MemberApiClient and share pageIndex, totalCount and loadedCount, which the pull-up
 * listener compares to decide whether another page exists. A latest coupon time fetched from the
 * server is stored per user in preferences and read back on a later start for the list adapter.
 * The coupon-center entry is shown or hidden by a flag from the view model.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.member.MemberApiClient;
import callback.ResultCallback;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.CouponItemVo;
import com.cynerix.android.model.adapter.CouponConditionAdapter;
import com.cynerix.android.model.adapter.myaoyou.MyCynerixCounponAdapter;
import com.cynerix.android.model.adapter.myaoyou.MyCynerixCounponBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.AnimUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.couponStore.MyCynerixAddCoupon;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The HomeViewModel type gives mViewModel, which supplies the coupon-center flag;
 * sharePreferenceHelper, cynerixLoadingDialog and baseTitleBar are not declared here and come from
 * BaseActivity.
 */
public class MyCynerixCouponActivity extends BaseActivity<HomeViewModel> {
    private ImageView    backButton;
    private TextView     addCouponText;
    private LinearLayout couponCenterLayout;
    private LinearLayout statusPanelToggle;
    private TextView     statusLabel;
    private ImageView    statusArrow;
    private LinearLayout sortFilterLayout;
    private TextView     sortLabel;
    private ImageView    sortArrow;
    private LinearLayout rangeFilterLayout;
    private TextView     rangeLabel;
    private ImageView    rangeArrow;
    private LinearLayout statusPanel;
    private LinearLayout sortPanel;
    private LinearLayout rangePanel;
    private ListView     statusListView;
    private ListView     sortListView;
    private ListView     rangeListView;
    /**
     * Shown while a filter panel is open and hidden whenever a panel closes; it starts GONE in
     * initView.
     */
    private TextView     overlayText;
    private PullToRefreshListView couponListView;
    private RelativeLayout        emptyLayout;

    /**
     * Status and sort entries are fixed in initView; rangeItems is replaced by buildRangeItems
     * after each successful type-1 load and stays empty until then, which keeps the range panel
     * from opening.
     */
    private List   statusItems   = new ArrayList();
    private List   sortItems     = new ArrayList();
    private List   rangeItems    = new ArrayList();
    private String birthdayRemind;
    private MemberApiClient couponApi = null;
    private MyCynerixCounponAdapter couponAdapter;
    /**
     * couponList holds only the first page from the latest loadCoupons, and moreCouponList holds
     * only the latest extra page, not the whole list.
     */
    private ArrayList             couponList;
    private ArrayList             moreCouponList;
    /**
     * couponClickTime is the latest time fetched in this session and is written to preferences;
     * savedCouponClickTime is read once in initView, so adapters made in this session get the time
     * stored earlier, not the one fetched now.
     */
    private Long couponClickTime = 0L;
    private Long savedCouponClickTime = 0L;
    /**
     * Defaults match the preselected entries: status value 0 for 可使用 and sort value 3 for 默认排序;
     * orderType 2 is what the load methods derive for any sort value other than 2.
     */
    private int  statusFilter = 0;
    private int  sortType     = 3;
    private int  orderType    = 2;
    /**
     * Sent with every request; it is empty until a range entry is chosen, and any status tap
     * resets it to empty.
     */
    private List selectedRanges = new ArrayList();

    /**
     * pageIndex is the next page to request. loadCoupons asks for page 0 and sets it to 1 on a
     * non-empty result, and each non-empty extra page adds one. With 25 coupons and pageSize 10,
     * loadedCount goes 10, 20, 25, and the fourth pull finds 25 > 25 false.
     */
    private int  pageIndex  = 0;
    private int  pageSize   = 10;
    private int  totalCount = 0;
    private int  loadedCount= 0;

    /**
     * Public and static, so the value outlives this instance; once any code sets it to 2002, the
     * next onRestart sets it back to 2001 and refreshes the list.
     */
    public static int pendingRefreshCode = 2001;
    /**
     * Read from preferences, with "0" when it is absent; it is sent with every request and
     * suffixes the preference key for the click time.
     */
    private String userId;

    /**
     * Ends the pull-up indicator. Message 1 only completes it and is sent one second after a
     * further page is requested; message 2 also shows a no-more toast.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    couponListView.onRefreshComplete();
                    break;
                case 2:
                    ToastUtil.showTextToast(MyCynerixCouponActivity.this, "没有有更多了");
                    couponListView.onRefreshComplete();
                    break;
            }
        }
    };
    /**
     * Wires the click listeners, then starts three requests: page 0 with the range entries rebuilt
     * (type 1), the latest coupon time, and the coupon-center flag.
     */
    @Override
    public void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addCouponText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddCouponPage();
            }
        });
        statusPanelToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleStatusPanel();
            }
        });
        rangeFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRangePanel();
            }
        });
        sortFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSortPanel();
            }
        });
        // Opens the coupon center web page in OldWapTempActivity and tags the intent with this
        // activity's name, the same way openAddCouponPage does.
        couponCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCynerixCouponActivity.this, OldWapTempActivity.class);
                intent.putExtra("MyCynerixAddCoupon_tag", "MyCynerixCouponActivity");
                intent.putExtra("url", "https://m.travel.example/couponcenter.html");
                startActivity(intent);
            }
        });
        // Type 1 lets the range panel take its entries from this first response.
        loadCoupons(1);
        loadCouponClickTime();
        requestMoreCouponState();

        // 上拉加载更多
        couponListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase base) {
                // A further page is requested only while fewer coupons are loaded than the server
                // total. Message 1 closes the indicator after 1000 ms whether or not the page has
                // arrived.
                if (totalCount > loadedCount) {
                    loadMoreCoupons();
                    messageHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    // When everything is loaded, the toast shows and the indicator closes at once.
                    messageHandler.sendEmptyMessageDelayed(2, 0);
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase base) {
                // Pull-down only ends the indicator; the PULL_FROM_END mode set in initView allows
                // pulling from the end only.
                couponListView.onRefreshComplete();
            }
        });
    }

    /**
     * Binds every view, fills the fixed status and sort entries, and reads the user id, birthday
     * reminder and stored click time from preferences; the listeners and loads in initData use all
     * of these, so they must be ready first.
     */
    @Override
    public void initView() {
        backButton = (ImageView) findViewById(ResourceIds2.couponBackButton);
        addCouponText = (TextView) findViewById(ResourceIds2.couponAddText);
        emptyLayout = (RelativeLayout) findViewById(ResourceIds2.couponEmptyLayout);
        statusPanelToggle = (LinearLayout) findViewById(ResourceIds2.couponStatusFilter);
        statusLabel = (TextView) findViewById(ResourceIds2.couponStatusLabel);
        statusArrow = (ImageView) findViewById(ResourceIds2.couponStatusArrow);
        sortFilterLayout = (LinearLayout) findViewById(ResourceIds2.couponSortFilter);
        sortLabel = (TextView) findViewById(ResourceIds2.couponSortLabel);
        sortArrow = (ImageView) findViewById(ResourceIds2.couponSortArrow);
        couponListView = (PullToRefreshListView) findViewById(ResourceIds2.couponListView);
        sortPanel = (LinearLayout) findViewById(ResourceIds2.couponSortPanel);
        statusPanel = (LinearLayout) findViewById(ResourceIds2.couponStatusPanel);
        overlayText = (TextView) findViewById(ResourceIds2.couponOverlayText);
        statusListView = (ListView) findViewById(ResourceIds2.couponStatusList);
        sortListView = (ListView) findViewById(ResourceIds2.couponSortList);
        rangeListView = (ListView) findViewById(ResourceIds2.couponRangeList);
        rangeFilterLayout = (LinearLayout) findViewById(ResourceIds2.couponRangeFilter);
        rangePanel = (LinearLayout) findViewById(ResourceIds2.couponRangePanel);
        rangeLabel = (TextView) findViewById(ResourceIds2.couponRangeLabel);
        rangeArrow = (ImageView) findViewById(ResourceIds2.couponRangeArrow);
        couponCenterLayout = (LinearLayout) findViewById(ResourceIds2.couponCenterEntry);
        overlayText.setVisibility(View.GONE);


        // Only pull-up from the end of the list is enabled, and that drives paging.
        couponListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The second argument is the value sent as the status filter and the third marks the
        // preselected entry. The list order (0, 2, 1) is not the value order, so the filter comes
        // from getValue, not from the position.
        statusItems.add(new CouponItemVo("可使用", 0, true));
        statusItems.add(new CouponItemVo("未开始", 2, false));
        statusItems.add(new CouponItemVo("不可使用", 1, false));

        // Sort values: 3 is the default, 2 is expiring soon, 1 is by amount; value 2 also switches
        // orderType to 1 in both load methods.
        sortItems.add(new CouponItemVo("默认排序", 3, true));
        sortItems.add(new CouponItemVo("即将过期", 2, false));
        sortItems.add(new CouponItemVo("金额排序", 1, false));
        userId = sharePreferenceHelper.getString("user_id", "0");
        birthdayRemind = sharePreferenceHelper.getString("user_birthday_remind", "");
        LogUtil.log("birthday==" + birthdayRemind);
        // The key is suffixed with the user id, so each user on the device keeps a separate stored
        // time; the value is 0 when none was saved.
        savedCouponClickTime = sharePreferenceHelper.getLong("coupon_click_time" + userId, 0L);

    }
    @Override
    public void observeData() {
        super.observeData();
        // Shows the coupon-center entry when the posted flag is true and hides it otherwise;
        // requestMoreCouponState starts the fetch that posts it.
        mViewModel.isShowGetMoreCouponBean().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShowGetMore) {
                if (isShowGetMore) {
                    couponCenterLayout.setVisibility(View.VISIBLE);
                } else {
                    couponCenterLayout.setVisibility(View.GONE);
                }
            }
        });
    }



    /**
     * The result does not come back from this call; it arrives through the observer registered in
     * observeData.
     */
    private void requestMoreCouponState() {
        mViewModel.isShowGetMoreCoupon(userId);
    }

    /**
     * Opens or closes the status panel after starting the hide animation on any other open panel.
     * The adapter and listener are set again on every call, so the list is drawn from the current
     * selection flags.
     */
    public void toggleStatusPanel() {
        resetFilterColors();
        statusListView.setAdapter(new CouponConditionAdapter(this, statusItems));
        statusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CouponItemVo item = (CouponItemVo) statusItems.get(position);
                // Tapping the already selected entry keeps the status filter but still closes the
                // panel and reloads.
                if (!item.isSelect()) {
                    // Leaves exactly one entry selected, so the adapter marks a single row.
                    for (int i = 0; i < statusItems.size(); i++) {
                        ((CouponItemVo) statusItems.get(i)).setSelect(false);
                    }
                    ((CouponItemVo) statusItems.get(position)).setSelect(true);
                    statusFilter = item.getValue();
                }
                // Either tap clears the chosen range, and the range label is reset below, because
                // range types are rebuilt from this status's results.
                selectedRanges = new ArrayList();
                // The label takes the tapped title even when that entry was already selected.
                statusLabel.setText(item.getTitle());
                statusPanel.startAnimation(AnimUtils.hideAnimation(statusPanel));
                overlayText.setVisibility(View.GONE);
                resetFilterColors();
                // Type 1 rebuilds the range entries from the response for this status, and the
                // label reset on the next line matches the cleared selectedRanges.
                loadCoupons(1);
                rangeLabel.setText(getString(AppResourceIds.couponRangeDefault));
            }
        });
        // Closing another panel only starts the animation built from that panel; this method does
        // not set that panel's visibility itself.
        if (rangePanel.getVisibility() == View.VISIBLE) {
            rangePanel.startAnimation(AnimUtils.hideAnimation(rangePanel));
            overlayText.setVisibility(View.GONE);
        }
        if (sortPanel.getVisibility() == View.VISIBLE) {
            sortPanel.startAnimation(AnimUtils.hideAnimation(sortPanel));
            overlayText.setVisibility(View.GONE);
        }
        // GONE counts as closed, so the panel is shown with its label highlighted and its arrow
        // expanded; any other visibility goes to the hide branch. resetFilterColors at the top
        // already set every label to normal, so only the opened one stands out.
        if (statusPanel.getVisibility() == View.GONE) {
            statusLabel.setTextColor(getResources().getColor(ColorOrDimenIds.filterTextSelected));
            statusArrow.setImageResource(ResourceIds.filterArrowExpanded);
            statusPanel.startAnimation(AnimUtils.showAnimation());
            statusPanel.setVisibility(View.VISIBLE);
            overlayText.setVisibility(View.VISIBLE);
        } else {
            statusPanel.startAnimation(AnimUtils.hideAnimation(statusPanel));
            overlayText.setVisibility(View.GONE);
        }
    }

    /**
     * Same open and close flow as toggleStatusPanel. A tap stores the sort value and reloads with
     * type 2, so the range entries and the chosen range are kept.
     */
    public void toggleSortPanel() {
        resetFilterColors();
        sortListView.setAdapter(new CouponConditionAdapter(this, sortItems));
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CouponItemVo item = (CouponItemVo) sortItems.get(position);
                if (!item.isSelect()) {
                    for (int i = 0; i < sortItems.size(); i++) {
                        ((CouponItemVo) sortItems.get(i)).setSelect(false);
                    }
                    ((CouponItemVo) sortItems.get(position)).setSelect(true);
                    sortType = item.getValue();
                }
                sortLabel.setText(item.getTitle());
                sortPanel.startAnimation(AnimUtils.hideAnimation(sortPanel));
                overlayText.setVisibility(View.GONE);
                resetFilterColors();
                loadCoupons(2);
            }
        });
        if (statusPanel.getVisibility() == View.VISIBLE) {
            statusPanel.startAnimation(AnimUtils.hideAnimation(statusPanel));
            overlayText.setVisibility(View.GONE);
        }
        if (rangePanel.getVisibility() == View.VISIBLE) {
            rangePanel.startAnimation(AnimUtils.hideAnimation(rangePanel));
            overlayText.setVisibility(View.GONE);
        }
        if (sortPanel.getVisibility() == View.GONE) {
            sortLabel.setTextColor(getResources().getColor(ColorOrDimenIds.filterTextSelected));
            sortArrow.setImageResource(ResourceIds.filterArrowExpanded);
            sortPanel.startAnimation(AnimUtils.showAnimation());
            sortPanel.setVisibility(View.VISIBLE);
            overlayText.setVisibility(View.VISIBLE);
        } else {
            sortPanel.startAnimation(AnimUtils.hideAnimation(sortPanel));
            overlayText.setVisibility(View.GONE);
        }
    }

    /**
     * 优惠范围点击事件,展开或收起面板
     */
    private void toggleRangePanel() {
        resetFilterColors();
        // The colours are already reset, but nothing opens when there are no range entries, which
        // is the case until a type-1 load has returned range types.
        if (rangeItems == null || rangeItems.size() == 0) {
            return;
        }
        rangeListView.setAdapter(new CouponConditionAdapter(this, rangeItems));
        rangeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 遍历后更改点击的条件
                CouponItemVo item = (CouponItemVo) rangeItems.get(position);
                if (!item.isSelect()) {
                    for (int i = 0; i < rangeItems.size(); i++) {
                        ((CouponItemVo) rangeItems.get(i)).setSelect(false);
                    }
                    ((CouponItemVo) rangeItems.get(position)).setSelect(true);
                    // The selected range's list becomes the range filter sent with every later
                    // request until a status entry is tapped.
                    selectedRanges = item.getList();
                }
                rangeLabel.setText(item.getTitle());
                rangePanel.startAnimation(AnimUtils.hideAnimation(rangePanel));
                overlayText.setVisibility(View.GONE);
                resetFilterColors();
                // Type 2 keeps the range entries, and the selection just made, from being rebuilt
                // by the response.
                loadCoupons(2);
            }
        });
        if (statusPanel.getVisibility() == View.VISIBLE) {
            statusPanel.startAnimation(AnimUtils.hideAnimation(statusPanel));
            overlayText.setVisibility(View.GONE);
        }
        if (sortPanel.getVisibility() == View.VISIBLE) {
            sortPanel.startAnimation(AnimUtils.hideAnimation(sortPanel));
            overlayText.setVisibility(View.GONE);
        }
        if (rangePanel.getVisibility() == View.GONE) {
            rangeLabel.setTextColor(getResources().getColor(ColorOrDimenIds.filterTextSelected));
            rangeArrow.setImageResource(ResourceIds.filterArrowExpanded);
            rangePanel.startAnimation(AnimUtils.showAnimation());
            rangePanel.setVisibility(View.VISIBLE);
            overlayText.setVisibility(View.VISIBLE);
        } else {
            rangePanel.startAnimation(AnimUtils.hideAnimation(rangePanel));
            overlayText.setVisibility(View.GONE);
        }


    }


    /**
     * Sets all three labels back to the normal colour and all arrows to collapsed. Each toggle
     * calls it first and then highlights only the panel it opens; item taps call it after closing
     * their panel.
     */
    public void resetFilterColors() {
        statusLabel.setTextColor(getResources().getColor(ColorOrDimenIds.filterTextNormal));
        sortLabel.setTextColor(getResources().getColor(ColorOrDimenIds.filterTextNormal));
        rangeLabel.setTextColor(getResources().getColor(ColorOrDimenIds.filterTextNormal));
        sortArrow.setImageResource(ResourceIds.filterArrowCollapsed);
        statusArrow.setImageResource(ResourceIds.filterArrowCollapsed);
        rangeArrow.setImageResource(ResourceIds.filterArrowCollapsed);
    }

    /**
     * Replaces rangeItems with one entry per server range type, holding its name and its list,
     * which becomes selectedRanges when tapped. Only the entry named 全部 starts selected; a null or
     * empty argument leaves rangeItems empty, so toggleRangePanel returns early.
     */
    private void buildRangeItems(ArrayList allRangeTypes) {
        this.rangeItems = new ArrayList();
        if (allRangeTypes != null && allRangeTypes.size() > 0) {
            int size = allRangeTypes.size();
            for (int i = 0; i < size; i++) {
                MyCynerixCounponBean.DataBean.AllRangeType rangeType = (MyCynerixCounponBean.DataBean.AllRangeType) allRangeTypes
                        .get(i);
                CouponItemVo couponItemVo = new CouponItemVo();
                if (rangeType.getRangeName().equals("全部")) {
                    couponItemVo.setSelect(true);
                } else {
                    couponItemVo.setSelect(false);
                }
                couponItemVo.setTitle(rangeType.getRangeName());
                couponItemVo.setList(rangeType.getList());
                this.rangeItems.add(couponItemVo);
            }
        }
    }

    // loadType 为 1 时同时重建优惠范围条件
    private void loadCoupons(final int loadType) {
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();
        // orderType is derived from sortType on every load: sortType 2 gives 1, and any other
        // value (default 3 or amount 1) gives 2.
        if (this.sortType == 2) {
            this.orderType = 1;
        } else {
            this.orderType = 2;
        }
        // A fresh load always starts over, and the request below asks for page 0 directly.
        this.pageIndex = 0;
        this.couponApi
                .getOrderCouponListOfUse(this.userId, this.sortType, this.orderType, this.statusFilter, 0, this.pageSize,
                        this.selectedRanges, new ResultCallback() {
                            @Override
                            public void callback(Object result) {
                                MyCynerixCounponBean bean = (MyCynerixCounponBean) result;
                                if (cynerixLoadingDialog.isShowing()) {
                                    cynerixLoadingDialog.dismiss();
                                }
                                // A non-zero return code leaves the list, the counters and the
                                // range entries as they were.
                                if (bean.getReturnCode() == 0) {
                                    couponList = bean.getData().getCouponList();
                                    if (couponList != null && couponList.size() > 0) {
                                        couponListView.setVisibility(View.VISIBLE);
                                        emptyLayout.setVisibility(View.GONE);
                                        // pageIndex goes from 0 to 1, so the first pull-up asks
                                        // for page 1; totalCount and loadedCount are reset from
                                        // this response, for example a total of 25 with 10 loaded.
                                        pageIndex++;
                                        totalCount = bean.getData().getTotalCount();
                                        loadedCount = couponList.size();
                                        // A new adapter replaces any earlier one, so pages added
                                        // by loadMoreCoupons under the previous filters are no
                                        // longer shown.
                                        couponAdapter = new MyCynerixCounponAdapter(
                                                MyCynerixCouponActivity.this, birthdayRemind, savedCouponClickTime);
                                        couponListView.setAdapter(couponAdapter);
                                        couponAdapter.refresh(couponList);
                                        bindDescItemListener(couponAdapter);
                                    } else {
                                        // With no coupons, the empty layout takes the list's place
                                        // and pageIndex stays 0.
                                        couponListView.setVisibility(View.GONE);
                                        emptyLayout.setVisibility(View.VISIBLE);

                                    }

                                    // Only type 1 rebuilds the range entries, and it does so even
                                    // when the coupon list is empty.
                                    if (loadType == 1) {
                                        buildRangeItems(bean.getData().getAllRangeTypes());
                                    }

                                }
                                // Runs after every response, whatever its return code, and stores
                                // the latest time once loadCouponClickTime has filled it; 0 means
                                // it has not arrived yet.
                                if (couponClickTime != 0) {
                                    sharePreferenceHelper.putLong("coupon_click_time" + userId, couponClickTime);
                                }

                            }
                        }, new ResultCallback() {
                            @Override
                            public void callback(Object error) {
                                // On failure the dialog is shown again with a failure text instead
                                // of being dismissed.
                                cynerixLoadingDialog.setStatus(2, "加载失败");
                                cynerixLoadingDialog.show();
                            }
                        });
    }

    /**
     * 加载更多
     */
    private void loadMoreCoupons() {
        // Requests the page at pageIndex with the same status, sort and range as the current list;
        // the pull-up listener checks totalCount against loadedCount before calling this.
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();
        if (this.sortType == 2) {
            this.orderType = 1;
        } else {
            this.orderType = 2;
        }

        this.couponApi.getOrderCouponListOfUse(this.userId, this.sortType, this.orderType, this.statusFilter,
                this.pageIndex, this.pageSize, this.selectedRanges, new ResultCallback() {
                    @Override
                    public void callback(Object result) {
                        MyCynerixCounponBean bean = (MyCynerixCounponBean) result;
                        if (cynerixLoadingDialog.isShowing()) {
                            cynerixLoadingDialog.dismiss();
                        }
                        if (bean.getReturnCode() == 0) {
                            // An empty page counts as the end: message 2 shows the toast, and
                            // pageIndex and loadedCount stay unchanged.
                            if (bean.getData().getCouponList() == null
                                    || bean.getData().getCouponList().size() == 0) {
                                messageHandler.sendEmptyMessageDelayed(2, 0);
                                return;
                            } else {
                                // Each non-empty page moves pageIndex on by one and adds its size
                                // to loadedCount, for example 10 + 10 = 20 after page 1.
                                pageIndex++;
                                moreCouponList = bean.getData().getCouponList();
                                loadedCount += moreCouponList.size();
                                // An adapter exists only if loadCoupons found coupons; otherwise
                                // one is created and set here before the page is passed in.
                                if (couponAdapter == null) {
                                    couponAdapter = new MyCynerixCounponAdapter(
                                            MyCynerixCouponActivity.this, birthdayRemind, savedCouponClickTime);
                                    couponListView.setAdapter(couponAdapter);
                                }
                                couponAdapter.refreshByIndex(moreCouponList);
                            }
                        } else {
                            // A non-zero return code is handled like the end of the list.
                            messageHandler.sendEmptyMessageDelayed(2, 0);
                            return;
                        }

                    }
                }, new ResultCallback() {
                    @Override
                    public void callback(Object error) {
                        cynerixLoadingDialog.setStatus(2, "加载失败");
                        cynerixLoadingDialog.show();
                    }
                });
    }

    /**
     * When a row's description is tapped, stores that row's index in the adapter's changeIndex and
     * redraws all rows with it.
     */
    public void bindDescItemListener(final MyCynerixCounponAdapter adapter) {
        adapter.setOnDescItemListener(new MyCynerixCounponAdapter.OnDescItemListener() {
            @Override
            public void descOnClick(ViewGroup viewGroup, View view, int index) {
                adapter.changeIndex = index;
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void loadCouponClickTime() {
        // Uses the coupon total only for its latestTime, which goes into couponClickTime; only a
        // success callback is passed here.
        this.couponApi.getCouponsTotalMoney(this.userId, new ResultCallback() {
            @Override
            public void callback(Object result) {
                MemberApiClient.CouponTotal couponTotal = (MemberApiClient.CouponTotal) result;
                couponClickTime = couponTotal.latestTime;
            }
        });
    }

    @Override
    protected void onRestart() {
        // Checked before super.onRestart. The refresh reloads page 0 with the current filters and
        // fetches the click time and the coupon-center flag again.
        if (pendingRefreshCode == 2002) {
            pendingRefreshCode = 2001;
            refreshCoupons();
        }
        super.onRestart();
    }

    private void openAddCouponPage() {
        // Opens the add-coupon screen with a tag that names this activity as the caller.
        Intent intent = new Intent(this, MyCynerixAddCoupon.class);
        intent.putExtra("MyCynerixAddCoupon_tag", "MyCynerixCouponActivity");
        startActivity(intent);
    }

    private void refreshCoupons() {
        // Reloads with type 2, which keeps the current status, sort, range and range entries, and
        // repeats the two other requests that initData starts.
        pageIndex = 0;
        resetFilterColors();
        loadCoupons(2);
        loadCouponClickTime();
        requestMoreCouponState();
    }


    // 可使用按钮
    public void myCanUse(View view) {
        // Hides the overlay and starts the hide animation on each open panel without changing any
        // filter or reloading.
        resetFilterColors();
        overlayText.setVisibility(View.GONE);
        if (sortPanel.getVisibility() == View.VISIBLE) {
            sortPanel.startAnimation(AnimUtils.hideAnimation(sortPanel));
        }
        if (statusPanel.getVisibility() == View.VISIBLE) {
            statusPanel.startAnimation(AnimUtils.hideAnimation(statusPanel));
        }
        if (rangePanel.getVisibility() == View.VISIBLE) {
            rangePanel.startAnimation(AnimUtils.hideAnimation(rangePanel));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIdsMain.activityMyCynerixCoupon);
        baseTitleBar.setVisibility(View.GONE);
        // couponApi must exist before loadCoupons, loadMoreCoupons or loadCouponClickTime runs, so
        // it is created before init().
        couponApi = new MemberApiClient(this);

        init();
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so a delayed toast or indicator completion cannot reach views
        // after destruction, then stores the latest click time if one arrived.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (couponClickTime != 0L) {
            sharePreferenceHelper.putLong("coupon_click_time" + userId, couponClickTime);
        }
        super.onDestroy();
    }




}
