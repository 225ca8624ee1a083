/*
 * Loads shops page by page through searchObleRia and appends each page to one list that backs the
 * adapter; tapping a row opens the merchant detail screen for that row. initData chooses the
 * request params, wires the adapter, issues the first load, and then registers the load-more
 * listener, which bumps the page number before each further load. The response handler picks
 * between the empty view, a no-more footer and enabling automatic load-more by comparing the
 * accumulated row count with the server total.
 */
package com.cynerix.android.view.obleria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.obleria.ObleRiaApi;
import callback.ResultCallback;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.obleria.ObleriaBuinessAdapter;
import com.cynerix.android.model.obleria.ObleRiaGetPrames;
import com.cynerix.android.model.obleria.ObleRiaListVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of coupon shops, driven either by a "ChannelType" extra or by a prebuilt
 * ObleRiaGetPrames passed from another screen.
 */
public class BusinessListActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backLayout;
    private TextView titleText;
    private LoadMoreRecyclerView couponList;
    private TextView searchText;
    private RelativeLayout bottomLayout;
    private LinearLayout emptyLayout;

    private ObleriaBuinessAdapter adapter;
    /**
     * Accumulates rows across pages. The adapter was built with this same list, so the addAll in
     * loadShops is what makes new rows appear.
     */
    private List shopList;
    /**
     * Its page number is the only paging state. It is incremented before a load-more request and
     * stepped back when that request fails.
     */
    private ObleRiaGetPrames requestParams;
    private ObleRiaApi obleRiaApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.businessListLayout);
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }

    /**
     * Uses couponList, so initViews must already have run. A ChannelType extra builds fresh params
     * for page 1 with 10 rows. Without it, the params come whole from the "param_obleRiaGetPrames"
     * extra, and if that extra is absent no first request is made.
     */
    @Override
    public void initData() {
        Intent i = getIntent();
        int channelType = i.getIntExtra("ChannelType", -1);

        if (channelType != -1) {
            requestParams = new ObleRiaGetPrames();
            requestParams.setPageNo(1);
            requestParams.setPageRows(10);
            requestParams.setChannelType(channelType);
        } else {
            requestParams = (ObleRiaGetPrames) i.getSerializableExtra("param_obleRiaGetPrames");
        }

        shopList = new ArrayList();
        couponList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ObleriaBuinessAdapter(this, shopList);
        couponList.setAdapter(adapter);
        // Load-more stays off until a response shows that the server total is larger than the
        // number of rows loaded so far.
        couponList.setAutoLoadMoreEnable(false);
        adapter.setSetItemClick(new ObleriaBuinessAdapter.SetItemClick() {
            @Override
            public void itemClick(ObleRiaListVo.ObleRiaBeanVo bean) {
                Intent i = new Intent(BusinessListActivity.this, MerchantDetailAllActivity.class);
                i.putExtra("MerchantDetailAllActivity", bean);
                startActivity(i);
            }
        });

        if (requestParams != null) {
            loadShops();
        }

        couponList.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestParams.setPageNo(requestParams.getPageNo() + 1);
                loadShops();
            }
        });
    }

    @Override
    public void initViews() {
        backLayout = (RelativeLayout) findViewById(ResourceIds2.backLayoutId);
        titleText = (TextView) findViewById(ResourceIds2.titleTextId);
        couponList = (LoadMoreRecyclerView) findViewById(ResourceIds2.couponListId);
        searchText = (TextView) findViewById(ResourceIds2.searchTextId);
        bottomLayout = (RelativeLayout) findViewById(ResourceIds2.bottomLayoutId);
        emptyLayout = (LinearLayout) findViewById(ResourceIds2.shopEmptyLayoutId);

        obleRiaApi = new ObleRiaApi();

        backLayout.setOnClickListener(this);
        searchText.setOnClickListener(this);
    }

    private void loadShops() {
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();

        obleRiaApi.searchObleRia(this, requestParams, new ResultCallback<ObleRiaListVo>() {
            @Override
            public void callback(ObleRiaListVo result) {
                cynerixLoadingDialog.dismissLoading();
                List<ObleRiaListVo.ObleRiaBeanVo> data = result.getObleRiaBeanVos();

                // An empty first page shows the empty layout and returns at once, leaving the
                // footer untouched.
                if ((requestParams.getPageNo() == 1) && (data == null || data.size() == 0)) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (data != null && data.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                }

                // An empty later page only sets the no-more footer, and nothing is appended. For
                // example, page 3 returning no rows after 20 have loaded.
                if (requestParams.getPageNo() > 0 && (data == null || data.size() == 0)) {
                    couponList.setFooterTxt("没有更多产品");
                }

                if (data != null && data.size() > 0) {
                    // Example: page 1 returns 8 rows with a total of 8, so the footer is set and
                    // the list is flagged as holding only one page.
                    if ((requestParams.getPageNo() == 1) && (data.size() >= result.getTotalCount())) {
                        couponList.setFooterTxt("没有更多产品");
                        couponList.setmIsOnlyOnePageData(true);
                    }

                    shopList.addAll(data);
                    couponList.finishLoadMore(true);

                    // Example with a total of 25 and 10 rows per page. After page 1 the list holds
                    // 10 rows, and after page 2 it holds 20, so load-more is enabled each time.
                    // Page 3 adds 5 to reach 25, and the footer is set instead.
                    if (shopList.size() < result.getTotalCount()) {
                        couponList.setAutoLoadMoreEnable(true);
                    } else {
                        couponList.setFooterTxt("没有更多产品");
                    }
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String e) {
                // The loading dialog is reused to show failure status 2 instead of being
                // dismissed.
                cynerixLoadingDialog.setStatus(2, "获取失败");
                cynerixLoadingDialog.show();
                // Load-more only runs once rows exist, so step back to the page that failed.
                if (!shopList.isEmpty()) {
                    requestParams.setPageNo(requestParams.getPageNo() - 1);
                    couponList.finishLoadMore(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        }
    }

}
