/*
 * Shows a product's reviews in a paged, auto-loading list. initData reads the product id and score
 * from the Intent, gives the adapter evaluateList and requests page 1. Each load-more increments
 * pageIndex and fetches the next page, appending the results into the same list the adapter holds.
 * A status overlay (contentLayout holding the loading and error views) covers the list during the
 * first-page load and after a failed or empty first page, and it is hidden once a result is
 * handled.
 */
package com.cynerix.android.view.productdetail.localplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.controller.imp.productDetail.ProductDetailApi;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailEvaluateListAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailEvaluateVoInfo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import scrollContainer.ResultCallback;

public class MyLocalPlayProductDetailEvaluateActivity extends BaseActivity<HomeViewModel> {
    private RelativeLayout backLayout;
    private LoadMoreRecyclerView recyclerView;
    /**
     * The adapter holds this same list object, so pages are appended to it and it is never
     * replaced.
     */
    private List evaluateList;
    private TextView titleText;
    private ProductDetailApi controller;
    private String productId;
    /**
     * The page number is 1-based and is increased before each load-more request, so page 1 is
     * always the first one fetched.
     */
    private int pageIndex = 1;
    /**
     * This many reviews are asked for per request, and a page that comes back shorter is taken as
     * the last one.
     */
    private int pageSize = 10;
    private ImageView emptyImage;
    private LinearLayout loadingLayout;
    private TextView retryText;
    private RelativeLayout errorLayout;
    private RelativeLayout contentLayout;
    private StatusBarUtils activityHelper;
    private String evaluateSource;
    MyLocalPlayProductDetailEvaluateListAdapter adapter;

    @Override
    public void initData() {
        activityHelper = new StatusBarUtils();
        activityHelper.enableShortEdgesCutout(this);
        activityHelper.setLightStatusBarMode(this);

        controller = new ProductDetailApi();
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        evaluateSource = intent.getStringExtra("evaluateSource");

        // When a score is passed, the title shows it in brackets; for example, "4.8" gives the
        // review title followed by 4.8 and the score unit. Without a score, only the plain title
        // is shown.
        if (evaluateSource != null && !evaluateSource.equals("")) {
            titleText.setText("评论（" + evaluateSource + "分）");
        } else {
            titleText.setText("评论");
        }

        // The list must exist before the adapter is built, because the adapter is given this
        // reference.
        evaluateList = new ArrayList();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new MyLocalPlayProductDetailEvaluateListAdapter(this, evaluateList);
        recyclerView.setAutoLoadMoreEnable(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request, so the first scroll to the bottom asks for
                // page 2.
                pageIndex++;
                loadEvaluates();
            }
        });
        adapter.setOnItemClickListener(new MyLocalPlayProductDetailEvaluateListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                recyclerView.getChildAdapterPosition(view);
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The initial load runs with pageIndex 1, which shows the full loading overlay.
        loadEvaluates();
    }

    @Override
    public void initViews() {
        backLayout = findViewById(ResourceIds2.backLayout);
        recyclerView = findViewById(ResourceIds2.evaluateRecyclerView);
        titleText = findViewById(ResourceIds2.evaluateTitleText);
        emptyImage = findViewById(ResourceIds2.loadingImage);
        loadingLayout = findViewById(ResourceIds2.loadingLayout);
        retryText = findViewById(ResourceIds2.retryText);
        errorLayout = findViewById(ResourceIds2.errorLayout);
        // statusLayout is the container for the loading and error overlays that the show and hide
        // methods below toggle.
        contentLayout = findViewById(ResourceIds2.statusLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityEvaluate);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }

    /**
     * This clears the whole overlay so the list underneath becomes visible.
     */
    private void hideStatusViews() {
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    private void loadEvaluates() {
        // Only the first page gets the full-screen loader, while later pages load behind the list
        // footer.
        if (pageIndex == 1) {
            showLoading();
        }
        controller.loadEvaluates(this, productId, pageIndex, pageSize, new ResultCallback() {
            public void onSuccess(GroupProductDetailEvaluateVoInfo info) {
                // A null or empty first page is handled like a failure, and the retry view is
                // shown in place of an empty list.
                if (pageIndex == 1 && (info == null || info.getData().getReviewList() == null || info.getData().getReviewList().size() == 0)) {
                    showRetryView();
                } else {
                    // A short page marks the end; for example, 7 reviews with pageSize 10 sets the
                    // no-more footer text and calls setmIsOnlyOnePageData.
                    if (pageIndex >= 1 && info != null && info.getData().getReviewList() != null && info.getData().getReviewList().size() < pageSize) {
                        recyclerView.setFooterTxt("没有更多评价");
                        recyclerView.setmIsOnlyOnePageData(true);
                    }
                    // New reviews go into the list the adapter already holds, then
                    // finishLoadMore(true) reports the completed load to the list.
                    if (info != null && info.getData().getReviewList() != null && info.getData().getReviewList().size() > 0) {
                        evaluateList.addAll(info.getData().getReviewList());
                        recyclerView.finishLoadMore(true);
                    }
                    // The overlay is hidden even when a later page returns nothing, leaving the
                    // reviews already loaded on screen.
                    hideStatusViews();
                }
            }

            @Override
            public void callback(Object o) {
                // The controller must pass this type to the success callback, or the cast throws
                // ClassCastException.
                onSuccess((GroupProductDetailEvaluateVoInfo) o);
            }
        }, new ResultCallback() {
            // This second callback receives a failure message, which is not shown; the retry view
            // appears instead.
            public void onSuccess(String message) {
                showRetryView();
            }

            @Override
            public void callback(Object o) {
                onSuccess((String) o);
            }
        });
    }

    public void showLoading() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // The loading animation is loaded through this activity so the request is tied to its
        // lifecycle.
        Glide.with(this).load(ResourceIds.loadingAnimation)
                .into(emptyImage);
    }

    /**
     * The retry listener is set again on each failure, and it reloads the current pageIndex, so a
     * failed page is requested again rather than page 1.
     */
    private void showRetryView() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadEvaluates();
            }
        });
    }
}
