/*
 * Shows travel videos in a three-column grid that pages through results from HomeViewModel.
 * requestVideoList asks for page pageIndex of pageSize rows. The LiveData observer in observeData
 * appends each reply to videoList, the same list the adapter shows, and keeps the reply for the
 * load-more check. Pull to refresh empties the list and asks for page 1, while load more asks for
 * the next page only when the last reply was a full page. A tap opens ExcitingOutingsVideoActivity
 * with the tapped ids, the list built so far and the paging state.
 */
package com.cynerix.android.view.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.video.ExcitingOutingsListAdapter;
import com.cynerix.android.model.video.WonderfulTravelList;
import com.cynerix.android.model.video.WonderfulVideoInfo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExcitingOutingsListActivity extends BaseActivity<HomeViewModel> {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout emptyView;
    private Context context;
    private ExcitingOutingsListAdapter adapter;
    /**
     * Holds the rows of every page loaded so far. The adapter shares this list, so it is only
     * cleared or appended to and never reassigned after onCreate.
     */
    private List videoList;

    private WonderfulTravelList travelList;//视频列表集合

    private int pageIndex = 1;//第几页
    private int pageSize = 15;//每次正常加载的数量
    private int lastPageSize = 0;//最后一次加载的数量

    private void requestVideoList(){
        // The reply arrives later through the observer set up in observeData, not as a return
        // value.
        mViewModel.getWonderfulTravelList(pageIndex, pageSize);

    }

    @Override
    public void observeData() {
        super.observeData();
        mViewModel.getWonderfulTravelList().observe(this, new Observer<WonderfulTravelList>() {
            @Override
            public void onChanged(WonderfulTravelList travelListR) {
                // Kept so that onLoadMore can tell whether the latest page was full.
                travelList = travelListR;
                List<WonderfulVideoInfo> infoList = travelListR.getList();
                // The empty view shows only when neither the latest page nor earlier pages hold rows.
                if(infoList.isEmpty() && videoList.isEmpty()){
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.GONE);
                }
                lastPageSize = infoList.size();
                videoList.addAll(infoList);
                // This notifies the RecyclerView's adapter, which is the one built on videoList in
                // initData.
                recyclerView.getAdapter().notifyDataSetChanged();
                dismissLoading();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (findViewById(ResourceIds2.hiddenTopView)!=null){
            findViewById(ResourceIds2.hiddenTopView).setVisibility(View.GONE);
        }
        setContentView(ResourceIdsMain.excitingOutingsListLayout);
        context = this;
        // The list is created before initPage and the first request, because both the adapter made
        // in initData and the observer work on it.
        videoList = new ArrayList();
        initTitleBar();
        initPage();
        // The first page is requested only after the views and the adapter are set up.
        requestVideoList();
    }






    @Override
    public void initData() {
        super.initData();
        // The grid has three columns, and it reports both scroll directions as allowed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3){
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }

        };
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ExcitingOutingsListAdapter(context,videoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ExcitingOutingsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, ExcitingOutingsVideoActivity.class);
                Bundle bundle=new Bundle();
                // The ids come from the tapped row. The video screen also gets the position,
                // pageIndex, lastPageSize and the whole list, so it starts from the same paging
                // state as this screen.
                bundle.putInt("TravelId",((WonderfulVideoInfo)videoList.get(position)).getTravelId());
                bundle.putInt("ProductID",((WonderfulVideoInfo)videoList.get(position)).getProductID());
                bundle.putInt("currentPosition",position);
                bundle.putInt("pageIndex",pageIndex);
                bundle.putInt("lastPageSize",lastPageSize);
                // putSerializable needs the list's elements to be serializable, not only the
                // ArrayList itself.
                bundle.putSerializable("list",(Serializable)videoList);
                intent.putExtra("data",bundle);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public void initViews() {

        findViewById(ResourceIds2.pageRoot).setBackgroundColor(Color.WHITE);
        emptyView = (RelativeLayout) findViewById(ResourceIds2.emptyLayout);
        refreshLayout = (RefreshLayout) findViewById(ResourceIds2.refreshLayout);
        recyclerView = (RecyclerView) findViewById(ResourceIds2.recyclerView);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The adapter holds this list, so it is emptied in place for the first page.
                videoList.clear();
                recyclerView.getAdapter().notifyDataSetChanged();
                pageIndex = 1;
                requestVideoList();
                // finishRefresh(2000) closes the header after two seconds, whether or not the
                // reply has arrived.
                refreshlayout.finishRefresh(2000);
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With no reply yet there is nothing to page from, so the footer just closes.
                if(travelList == null){
                    refreshlayout.finishLoadMore();
                }else if(travelList.getList().size() >= pageSize){
                    pageIndex += 1;
                    requestVideoList();
                    refreshlayout.finishLoadMore(2000);
                }else{
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        // The title text comes from a string resource.
        return getResources().getString(AppResourceIds.excitingOutingsTitle);
    }


}
