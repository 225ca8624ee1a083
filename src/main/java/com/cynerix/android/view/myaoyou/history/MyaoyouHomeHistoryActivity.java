/*
 * Shows the recently viewed products as a paged list, with headers grouped by each item's showData
 * text. loadHistoryPage asks the view model for page pageNumber, 20 items at a time. The observer
 * in observeData receives each page, switches between the list and the empty view, and appends the
 * items to historyList. Reaching the end of the list raises pageNumber and loads again.
 * historyList is the single list object handed to the adapter, the header decoration and the
 * observer.
 */
package com.cynerix.android.view.myaoyou.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynerix.android.R;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.cynerix.android.view.product.productlist.searchlist.MyaoyouHistoryAdapter;
import history.decoration.HistoryGroupHeaderDecoration;
import com.cynerix.android.util.DeviceIdUtils;

/***
 * 首页最近浏览界面
 */
public class MyaoyouHomeHistoryActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backButton;
    private LoadMoreRecyclerView recyclerView;
    private LinearLayout emptyView;

    private MyaoyouHistoryAdapter historyAdapter;
    /**
     * Raw list of HistoryProductVo. The adapter and the decoration are given this same object, so
     * items appended here are what they read.
     */
    private List historyList;
    /**
     * One-based page counter. It is raised before each load-more request and is not reset anywhere
     * here.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaoyou_home_history);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }



    @Override
    public void observeData() {
        super.observeData();

        mViewModel.getHistoryProductListBean().observe(this, new Observer<List<HistoryProductVo>>() {
            @Override
            public void onChanged(List<HistoryProductVo> historyProductVoList) {

                // The loading dialog is dismissed on every delivery, including empty ones.
                cynerixLoadingDialog.dismissLoading();
                // An empty first page means there is no history at all, so the empty view shows
                // and the rest of the method is skipped.
                if((pageNumber == 1 && (historyProductVoList == null || historyProductVoList.size() == 0))){//加载第一页的时候，无数据
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }

                // An empty later page means the previous page was the last. For example, with 40
                // items in total, page 3 comes back empty and the footer shows "no more".
                if(pageNumber > 1 && (historyProductVoList == null || historyProductVoList.size() == 0)){
                    recyclerView.setFooterTxt("没有更多产品");
                }
                if(historyProductVoList == null || historyProductVoList.size() == 0 ){
                    return;
                }
                // A first page shorter than the page size of 20, for example 12 items, means there
                // are no further pages, so the footer and the single-page flag are set at once.
                if(pageNumber == 1 && historyProductVoList.size() < 20){
                    recyclerView.setFooterTxt("没有更多产品");
                    recyclerView.setmIsOnlyOnePageData(true);
                }

                historyList.addAll(historyProductVoList);
                recyclerView.finishLoadMore(true);
                // Auto-load stays off until the first non-empty page arrives, because initData
                // turns it off before the first request.
                recyclerView.setAutoLoadMoreEnable(true);
            }
        });
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.history_top_back_rl);
        emptyView = findViewById(R.id.home_history_empty_ll);
        recyclerView = findViewById(R.id.history_rv);
    }


    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyList = new ArrayList();
        historyAdapter = new MyaoyouHistoryAdapter(this, (ArrayList) historyList);
        recyclerView.setAutoLoadMoreEnable(false);

        // getGroupId returns the same showData text as the title, so items with equal showData
        // share a header. Positions past the end of the list, or items with null showData, get ""
        // as the title and "-1" as the id.
        recyclerView.addItemDecoration(new HistoryGroupHeaderDecoration(historyList, this, new HistoryGroupHeaderDecoration.GroupHeaderProvider() {
            @Override
            public String getGroupTitle(int position) {
                // This is true when position is at or past the list size. With 5 items, position 5
                // gets "".
                if(historyList.size() - 1 < position){
                    return "";
                }
                if (((HistoryProductVo)historyList.get(position)).getShowData() == null )
                    return "";
                return ((HistoryProductVo)historyList.get(position)).getShowData();
            }

            @Override
            public String getGroupId(int position) {
                if(historyList.size() - 1 < position){
                    return "-1";
                }
                if (((HistoryProductVo)historyList.get(position)).getShowData() == null )
                    return "-1";
                return ((HistoryProductVo)historyList.get(position)).getShowData();
            }
        }));

        recyclerView.setAdapter(historyAdapter);

        // The first page is requested before the load-more listener is attached.
        loadHistoryPage();

        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before loadHistoryPage runs. If that method returns early,
                // the counter still stays raised.
                pageNumber++;
                loadHistoryPage();
            }
        });

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == backButton){
            finish();
        }
    }


    public void loadHistoryPage(){
        // The user id falls back to "0" when nobody is logged in, and the device id is used as a
        // second identifier.
        String userId = sharePreferenceHelper.getString("user_id","0");
        String usfId = DeviceIdUtils.getDeviceId(this);
        //用户信息都没有
        if(userId.equals("0") && TextUtils.isEmpty(usfId)){
            return;
        }
        cynerixLoadingDialog.setLoadingText(0, "");
        cynerixLoadingDialog.show();
        // The page size of 20 passed here is the size the observer compares against when it checks
        // for a short first page.
        mViewModel.getHistoryProudict(20, pageNumber, usfId, userId);
    }
}
