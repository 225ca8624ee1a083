/*
 * Shows a paged message list with pull-to-refresh and load-more. Requests go through the view
 * model using pageIndex and pageSize. Replies arrive at the LiveData observer in observeData,
 * which replaces the list for page 1 and appends otherwise. Refresh resets pageIndex to 1, and
 * load-more advances it only while the last reply filled a whole page. The adapter wraps
 * messageList itself, so later replies only need a change notification.
 */
package com.cynerix.android.view.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.message.CyneRixMessageListAdapter;
import com.cynerix.android.model.message.CyneRixMessageVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CyneRixMessageListActivity extends BaseActivity<HomeViewModel> {

    private Context context;
    /**
     * The adapter holds this same list. It is assigned only in onCreate and is changed in place.
     */
    private List messageList;
    private CyneRixMessageListAdapter messageAdapter;
    /**
     * Latest reply; load-more reads its list size to decide whether another page exists.
     */
    private CyneRixMessageVo messageVo;
    private RelativeLayout emptyLayout;
    private RecyclerView messageRecycler;

    private RefreshLayout refreshLayout;
    /**
     * 1-based page number; the observer reads it to tell a first-page reply from a later one.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activity_cynerix_message_list);
        context = this;
        messageList = new ArrayList<>();

        // The loading state stays until the first reply reaches the observer.
        showLoading();

        if (baseTitleText != null) {
            baseTitleText.setText(AppResourceIds.cynerix_message_title);
        }

        initPage();

        //请求数据
        requestMessages();
    }

    @Override
    public void initViews() {
        emptyLayout = findViewById(ResourceIds2.message_list_empty);
        refreshLayout = (RefreshLayout) findViewById(ResourceIds2.message_list_refresh);
        messageRecycler = findViewById(ResourceIds2.message_list_recycler);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Setting page 1 makes the observer clear the old items when the reply arrives.
                pageIndex = 1;
                requestMessages();
                // Ends the refresh animation after a 2000 ms delay, whether or not the reply has
                // arrived.
                refresh.finishRefresh(2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // A full last page (size >= pageSize) suggests more data; a shorter one ends
                // loading. messageVo is null until the first reply, so loading just ends then.
                if (messageVo == null) {
                    refresh.finishLoadMore();
                    return;
                }
                if (messageVo.getList().size() >= pageSize) {
                    // With pageSize 10, a last reply of 10 items requests page 2 here, while 7
                    // items would end loading instead.
                    pageIndex++;
                    requestMessages();
                    refresh.finishLoadMore(2000);
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void requestMessages() {
        mViewModel.getCyneRixMessageList(pageIndex, pageSize, 0);
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();


    }

    @Override
    public void observeData() {
        super.observeData();

        mViewModel.getCynerixMessageListBean().observe(this, new Observer<CyneRixMessageVo>() {
            @Override
            public void onChanged(CyneRixMessageVo result) {
                messageVo = result;
                // Uses pageIndex as it is when the reply arrives, so the decision to replace or
                // append follows the latest request.
                if (pageIndex == 1) {
                    messageList.clear(); // 第一页的数据替换旧数据
                }
                messageList.addAll(result.getList());
                if (messageList.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                // The layout manager and adapter are created once, on the first reply.
                if (messageAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    LogUtil.print("");
                    messageRecycler.setLayoutManager(layoutManager);
                    // The adapter is set on the first reply; later replies refresh it in place
                    // so the scroll position is kept.
                    messageAdapter = new CyneRixMessageListAdapter(context, messageList);
                    messageRecycler.setAdapter(messageAdapter);
                } else {
                    messageAdapter.notifyDataSetChanged();
                }
                hideLoading();
            }
        });
    }
}
