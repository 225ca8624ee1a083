/*
 * Lists the user's refund orders page by page in a load-more RecyclerView. Each onStart resets
 * pageIndex to 1 and calls setupAdapter, which creates a fresh orderList and DrawbackOrderAdapter,
 * routes item taps to OrderDetailActivity with the order number, wires cancelling, and requests
 * page 1. The load-more listener increments pageIndex and requests again. requestOrders appends
 * returned items to orderList and, from the page number and the result size, chooses between the
 * empty layout, the list and the "no more" footer.
 */
package com.cynerix.android.view.drawback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.model.drawback.DrawbackOrderItemVo;
import com.cynerix.android.model.drawback.DrawbackOrderListVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import app.links.ItemClickListener;
import drawback.DataHelper;

/**
 * 退税订单列表
 */
public class OrderListFragment extends BaseFragment<HomeViewModel> {

    /**
     * Page number, counted from 1, that the next request sends. A rebuild of the adapter resets it
     * to 1.
     */
    private int pageIndex = 1;
    /**
     * A first page shorter than this marks the list as a single page.
     */
    private int pageSize = 10;
    private DrawbackOrderAdapter orderAdapter;
    private LoadMoreRecyclerView recyclerView;
    private LinearLayout tipLayout;
    private ImageView backButton;
    private LinearLayout emptyLayout;
    private RelativeLayout loadingContainer;
    private LinearLayout loadingBar;
    private ImageView loadingImage;
    /**
     * Orders loaded so far. setupAdapter replaces it, requestOrders appends to it, and item taps
     * index into it by position.
     */
    private List orderList = new ArrayList();

    @Override
    public void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cynerix_fragment_drawback_list, container, false);
        return setupViews(view);
    }

    @Override
    public void initViews(View view) {
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.cynerix_drawbackListRecyclerView);
        tipLayout = (LinearLayout) view.findViewById(R.id.cynerix_drawbackOrderListProgressLayout);
        backButton = (ImageView) view.findViewById(R.id.cynerix_drawbackOrderListBackImage);
        emptyLayout = view.findViewById(R.id.cynerix_drawbackOrderListEmptyLayout);
        loadingContainer = view.findViewById(R.id.cynerix_drawbackOrderListLoadingContainer);
        loadingBar = view.findViewById(R.id.cynerix_drawbackOrderListLoadingLayout);
        loadingImage = view.findViewById(R.id.cynerix_drawbackOrderListLoadingImage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //必须初始化
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * Returns early when the fragment is detached, since the adapter and the cancel request need
     * getActivity().
     */
    private void setupAdapter(){
        if (!isAdded()) {
            return;
        }
        orderList = new ArrayList();
        orderAdapter = new DrawbackOrderAdapter(getActivity(), orderList, new ItemClickListener() {
            @Override
            public void onItemClick(final int position, ImageView shareImg, View view) {
                DrawbackOrderItemVo vo = (DrawbackOrderItemVo) orderList.get(position);
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_no", vo.getOrder_no());
                startActivity(intent);
            }
        });
        orderAdapter.setCancelListener(new DrawbackOrderAdapter.OnCancelListener() {
            @Override
            public void onCancel(String order_no) {
                new DataHelper().loadOrderCancel((BaseActivity) getActivity(), order_no, new ResultCallback<DrawbackOrderItemVo>() {
                    @Override
                    public void callback(DrawbackOrderItemVo result) {
                        // A non-null reply with status code 7 rebuilds the list from page 1. Any
                        // other reply, and any failure, shows the two-second tip.
                        if (result != null && result.getStatus_code() == 7){
                            pageIndex = 1;
                            setupAdapter();
                        }else{
                            showProgressTip();
                        }
                    }
                }, new ResultCallback<String>() {
                    @Override
                    public void callback(String result) {
                        showProgressTip();
                    }
                });
            }
        });
        // Auto load-more stays off until a page with items arrives; requestOrders then turns it
        // on.
        recyclerView.setAutoLoadMoreEnable(false);
        recyclerView.setAdapter(orderAdapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex = pageIndex + 1;
                requestOrders();
            }
        });
        requestOrders();
    }

    private void requestOrders() {
        setLoadingVisibility(View.VISIBLE);
        DataHelper dataHelper = new DataHelper();
        if (!isAdded()) {
            return;
        }
        // The user id comes from shared preferences and defaults to "0" when none is stored.
        String userId = sharePreferenceHelper.getString("user_id","0");
        dataHelper.loadOrderList((BaseActivity) getActivity(), userId, pageIndex, pageSize, new ResultCallback<DrawbackOrderListVo>() {
            @Override
            public void callback(DrawbackOrderListVo result) {
                // A null or empty result on page 1 shows the empty layout. On later pages the list
                // stays visible.
                if (result == null || (result.getList() == null) || (result.getList().size() == 0)) {
                    if (pageIndex == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }else{
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                List<DrawbackOrderItemVo> list = result != null ? result.getList() : null;
                // An empty page 1 stops here. An empty later page sets the "no more" footer and
                // falls through to hide loading.
                if ((pageIndex == 1) && (list == null || list.size() == 0)) {
                    setLoadingVisibility(View.GONE);
                    return;
                } else if ((pageIndex > 1) && (list == null || list.size() == 0)) {
                    recyclerView.setFooterTxt("没有更多订单");
                }
                if (list != null && list.size() > 0) {
                    // For example, with pageSize 10 a first page of 7 items sets the footer and
                    // the single-page flag before the 7 items are appended.
                    if ((pageIndex == 1) && (list.size() < pageSize)) {
                        recyclerView.setFooterTxt("没有更多订单");
                        recyclerView.setmIsOnlyOnePageData(true);
                    }
                    orderList.addAll(list);
                    recyclerView.finishLoadMore(true);
                    recyclerView.setAutoLoadMoreEnable(true);
                }
                setLoadingVisibility(View.GONE);
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String result) {
                // On failure, page 1 shows the empty layout, while a later page keeps the orders
                // already shown. pageIndex keeps its incremented value.
                setLoadingVisibility(View.GONE);
                if (pageIndex == 1){
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs on every return to the fragment, for example back from OrderDetailActivity, so the list
     * is reloaded from page 1 and shows any status changes.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isAdded()) {
            return;
        }
        pageIndex = 1;
        setupAdapter();
    }

    /**
     * Used only by showProgressTip, so clearing all of its callbacks there cancels only a pending
     * tip hide.
     */
    private final Handler hideHandler = new Handler();

    /**
     * Shows the tip for 2000 ms. Each call replaces the pending hide.
     */
    private void showProgressTip() {
        tipLayout.setVisibility(View.VISIBLE);
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipLayout.setVisibility(View.GONE);
            }
        }, 2000);

    }

    /**
     * Sets both loading views to the same visibility and loads the animated drawable again through
     * Glide on every call, hides included.
     */
    private void setLoadingVisibility(int status){
        loadingContainer.setVisibility(status);
        loadingBar.setVisibility(status);
        Glide.with(CynerixApplication.getMContext()).load(R.drawable.cynerix_loading).into(loadingImage);
    }
}
