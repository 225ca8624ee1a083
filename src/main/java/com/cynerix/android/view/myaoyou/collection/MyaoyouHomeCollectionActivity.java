/*
 * Shows the user's collected products as a paged, grouped list with swipe-to-delete, an edit mode
 * with per-row and select-all choices, and batch deletion through MemberApiClient. initView wires
 * the RecyclerView, its adapter and a group-header decoration to one shared row list, mLocalData,
 * then requests the first page; scrolling to the end requests more, and returning from a product
 * page reloads every loaded row. Selection lives in each HistoryProductVo's choose flag, and edit
 * mode is detected from the manage button's text, so those two states drive the select-all icon,
 * the bottom bar and the delete button. Deletions go to the server first and touch the local list
 * only after a true result.
 */
package com.cynerix.android.view.myaoyou.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynerix.android.view.product.productlist.searchlist.MyaoyouCollectionAdapter;
import callback.ResultCallback;
import com.cynerix.android.R;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreAndSlideRecyclerView;
import com.cynerix.lib_base.utils.ToastUtils;
import history.decoration.HistoryGroupHeaderDecoration;
import app.links.AppUtils;
import app.member.MemberApiClient;

import java.util.ArrayList;
import java.util.List;

public class MyaoyouHomeCollectionActivity extends BaseActivity<HomeViewModel> implements
        View.OnClickListener {

    // ==================== 常量 ====================
    private static final int PAGE_SIZE = 20;

    // ==================== 成员变量 ====================
    private LoadMoreAndSlideRecyclerView recyclerView;
    /**
     * Reads and edits mLocalData directly, so every change to that list is followed by
     * recyclerView.refreshData() to redraw it.
     */
    private MyaoyouCollectionAdapter adapter;
    private LinearLayout llEmpty;
    /**
     * The one row list shared by the adapter, the header decoration and every load and delete
     * path; it is always emptied in place, never replaced, so those holders keep seeing the same
     * list.
     */
    private List mLocalData;

    private RelativeLayout mRLExit;         // 返回按钮
    private TextView mTvManage;             // 管理/取消切换
    private ImageView mIvAllLight;          // 全选状态图标
    private RelativeLayout mRlAllLight;     // 全选容器（点击响应）
    private TextView mTvDelete;             // 底部删除按钮
    private LinearLayout mLlBottom;         // 底部操作栏

    private boolean mIsAll = false;         // 全选标识
    /**
     * Row offset sent with each page request; 0 marks the first request and decides whether an
     * empty answer shows the empty view or only the end footer.
     */
    private int mPageIndex = 0;            // 页码

    /**
     * Made in onCreate before initActivity, so it exists before initView issues the first request.
     */
    private MemberApiClient presenter = null;

    @Override
    public void findViews() {
        mRLExit = (RelativeLayout) findViewById(R.id.rlExit);
        mTvManage = (TextView) findViewById(R.id.tvManage);
        recyclerView = (LoadMoreAndSlideRecyclerView) findViewById(R.id.recyclerView);
        llEmpty = (LinearLayout) findViewById(R.id.llEmpty);  // 空列表布局
        mIvAllLight = (ImageView) findViewById(R.id.ivAllLight);
        mRlAllLight = (RelativeLayout) findViewById(R.id.rl_root_all);
        mTvDelete = (TextView) findViewById(R.id.tvDelete);
        mLlBottom = (LinearLayout) findViewById(R.id.llBottom);
    }

    @Override
    public void initView() {
        // 初始化RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLocalData = new ArrayList();
        adapter = new MyaoyouCollectionAdapter(this, (ArrayList<HistoryProductVo>) mLocalData);
        recyclerView.setAutoLoadMoreEnable(false);
        // Rows with the same showData text share one header; group id and title both come from
        // that text.
        recyclerView.addItemDecoration(new HistoryGroupHeaderDecoration(mLocalData, this, new HistoryGroupHeaderDecoration.GroupHeaderProvider() {
            @Override
            public String getGroupId(int position) {
                // Guards positions past the last row, which can be asked for while the list
                // shrinks; such rows get id "-1" and an empty title.
                if (mLocalData.size() - 1 < position) {
                    return "-1";
                }
                if (((HistoryProductVo) mLocalData.get(position)).getShowData() != null) {
                    return ((HistoryProductVo) mLocalData.get(position)).getShowData();
                }
                return "-1";
            }

            @Override
            public String getGroupTitle(int position) {
                if (mLocalData.size() - 1 < position) {
                    return "";
                }
                if (((HistoryProductVo) mLocalData.get(position)).getShowData() != null) {
                    return ((HistoryProductVo) mLocalData.get(position)).getShowData();
                }
                return "";
            }
        }));
        recyclerView.setAdapter(adapter);

        adapter.setOnDeleteClickListener(new MyaoyouCollectionAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int pos, HistoryProductVo vo) {
                List list = new ArrayList();
                list.add(vo);
                deleteProducts(list, 1, pos);
            }

            @Override
            public void onChooseClick(View view, int pos, String proUrl) {
                // Ignores blank URLs and the literal text "null"; both targets use request code
                // 1811 so that coming back triggers loadCollection.
                if (proUrl != null && !proUrl.equals("") && !proUrl.equals("null")) {
                    if (AppUtils.isInternalUrl(proUrl)) {
                        Intent intent = new Intent(MyaoyouHomeCollectionActivity.this, ThirdWebActivity.class);
                        intent.putExtra("url", proUrl);
                        startActivityForResult(intent, 1811);
                    } else {
                        Intent intent = new Intent(MyaoyouHomeCollectionActivity.this, OldWapTempActivity.class);
                        intent.putExtra("url", proUrl);
                        startActivityForResult(intent, 1811);
                    }
                }
            }
        });

        // First request runs with mPageIndex still 0, so it takes the first-page branches in the
        // result handler.
        loadNextPage();

        // 加载更多监听
        recyclerView.setLoadMoreListener(new LoadMoreAndSlideRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset handed to the next page request is derived from the loaded row count,
                // not a counter. With 40 rows loaded it becomes 40. A null list would
                // give 20.
                mPageIndex = mLocalData == null ? PAGE_SIZE :mLocalData.size();
                loadNextPage();
            }
        });

        mRLExit.setOnClickListener(this);
        mTvManage.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mRlAllLight.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from a product page opened by onChooseClick carry 1811; the reload keeps
        // the list current after changes made there.
        if(requestCode == 1811) {
            // 从详情页返回后重新加载收藏列表
            loadCollection();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; the delete button's listener can be detached by
        // updateDeleteButton, so a click on it only arrives while at least one row counts as
        // chosen.
        if (v == mRLExit) {
            finish();
            return;
        }
        if (v == mTvManage) {
            toggleEditMode();
            return;
        }
        if (v == mTvDelete) {
            deleteSelected();
            return;
        }
        if (v == mRlAllLight) {
            toggleSelectAll();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaoyou_home_collection_layout);
        baseTitleBar.setVisibility(View.GONE);
        presenter = new MemberApiClient(this);
        initActivity();
    }

    /**
     * 加载分页
     */
    public void loadNextPage() {
        // Shows the loading dialog, asks for PAGE_SIZE rows at offset mPageIndex and appends the
        // answer to mLocalData; the result handler also switches between list and empty view and
        // sets mHasMore.
        cynerixLoadingDialog.showState(0,"");
        cynerixLoadingDialog.show();
        presenter.getCollectionList(mPageIndex, PAGE_SIZE, new ResultCallback() {
            public void onResult(List newData) {
                cynerixLoadingDialog.hideLoading();
                // An empty first page means no collections at all: the list and the manage button
                // are hidden and nothing is appended.
                if (mPageIndex == 0 && (newData == null || newData.size() == 0)) {
                    recyclerView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    mTvManage.setVisibility(View.GONE);
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                mTvManage.setVisibility(View.VISIBLE);
                // An empty later page marks the end: mHasMore becomes false, which lets
                // updateSelectAllState light the select-all icon once every loaded row is chosen.
                if (mPageIndex > 0 && (newData == null || newData.size() == 0)) {
                    recyclerView.setFooterTxt("没有更多产品");
                    mHasMore = false;
                    updateSelectAllState();
                }
                if (newData != null && newData.size() > 0) {
                    // A first page shorter than 20 rows is also the end, e.g. 7 rows means the
                    // footer shows at once and no further page is expected.
                    if (mPageIndex == 0 && newData.size() < 20) {
                        recyclerView.setFooterTxt("没有更多产品");
                        recyclerView.setmIsOnlyOnePageData(true);
                        mHasMore = false;
                        updateSelectAllState();
                    }
                    // Appends to the shared list, so the adapter and header decoration see the new
                    // rows without being rebuilt.
                    mLocalData.addAll(newData);
                    recyclerView.finishLoading(true);
                    recyclerView.setAutoLoadMoreEnable(true);
                }
            }

            @Override
            public void callback(Object o) {
                onResult((List) o);
            }
        }, new ResultCallback() {
            public void onResult(String error) {
                // A failed request stops further paging by clearing mHasMore and leaves the dialog
                // shown in state 3.
                mHasMore = false;
                cynerixLoadingDialog.showState(3,"");
                cynerixLoadingDialog.show();
            }

            @Override
            public void callback(Object o) {
                onResult((String) o);
            }
        });
    }

    public void loadCollection() {  // 获取收藏列表
        cynerixLoadingDialog.showState(0,"");
        cynerixLoadingDialog.show();
        // Reloads from offset 0 with a count equal to the rows now loaded, so with 40 rows loaded
        // it asks for 40 and replaces them all, keeping the scroll span the user had.
        presenter.getCollectionList(0, mLocalData.size(), new ResultCallback() {
            public void onResult(List result) {
                cynerixLoadingDialog.hideLoading();
                // An empty reload means every collection is gone, so the old rows are cleared
                // and the empty view is shown.
                if (result == null || result.size() == 0) {
                    // Removing the list from itself empties it in place, keeping the same instance
                    // held by the adapter and decoration.
                    mLocalData.removeAll(mLocalData);
                    recyclerView.refreshData();
                    recyclerView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    mTvManage.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    mTvManage.setVisibility(View.VISIBLE);
                    if (result != null && result.size() > 0) {
                        // Replaces, not appends, since the reload covers every row that was shown.
                        mLocalData.removeAll(mLocalData);
                        mLocalData.addAll(result);
                        recyclerView.finishLoading(true);
                        recyclerView.setAutoLoadMoreEnable(true);
                        recyclerView.refreshData();
                    }
                }
            }

            @Override
            public void callback(Object o) {
                onResult((List) o);
            }
        }, new ResultCallback() {
            public void onResult(String s) {
                cynerixLoadingDialog.showState(3,"");
                cynerixLoadingDialog.show();
            }

            @Override
            public void callback(Object o) {
                onResult((String) o);
            }
        });
    }

    // 底部全选按钮判断
    public void updateSelectAllState() {
        // Counts chosen rows, sets mIsAll and the select-all icon, then enables or disables the
        // delete button from that count.
        int nCount = 0;
        if (adapter != null) {
            recyclerView.refreshData();
            for (int i = 0; i < mLocalData.size(); i++) {
                if (((HistoryProductVo) mLocalData.get(i)).isChoose()) {
                    nCount += 1;
                }
            }
            if (mHasMore == false) {    //加载到底部不能再分页，则进行筛选状态判断显示全选与否
                if (nCount > 0 && nCount == mLocalData.size()) {   //至少勾选一条并与总数相等时为全部选中
                    mIsAll = true;
                    mIvAllLight.setBackground(getResources().getDrawable(R.drawable.icon_all_choose));
                } else {
                    mIsAll = false;
                    mIvAllLight.setBackground(getResources().getDrawable(R.drawable.icon_all_normal));
                }
            } else {
                // While pages remain, select-all stays off even if every loaded row is chosen,
                // e.g. 20 of 20 chosen with mHasMore true still shows the normal icon.
                mIsAll = false;
                mIvAllLight.setBackground(getResources().getDrawable(R.drawable.icon_all_normal));
            }
            if (nCount > 0) {   //至少勾选一条
                updateDeleteButton(1);
            } else {
                updateDeleteButton(0);
            }
        }
    }

    /**
     * Filled by deleteSelected with the chosen rows and sent for a type 2 delete.
     */
    private List selProCount;       // 选中的产品

    /**
     * 更新底部按钮状态
     * @param nType 状态值
     */
    private void updateDeleteButton(int nType) {
        // Type 0 forces the disabled look and type 1 the enabled look; any other value counts
        // chosen rows, so refresh's count of 2 recounts and enables the button.
        int itemSelCount = 0;
        if(mLocalData != null && mLocalData.size() > 0) {
            switch (nType) {
                case 0:
                    itemSelCount = 0;
                    break;
                case 1:
                    itemSelCount = 1;
                    break;
                default:
                    for (int i = 0; i < mLocalData.size(); i++) {
                        if (((HistoryProductVo) mLocalData.get(i)).isChoose()) {
                            itemSelCount += 1;
                        }
                    }
                    break;
            }
            // 刷新删除按钮状态
            if (itemSelCount > 0) {
                mTvDelete.setBackground(getResources().getDrawable(R.color.delete_enabled));
                // Attaching or removing the listener is what actually blocks clicks on a disabled
                // delete button; the background only shows the state.
                mTvDelete.setOnClickListener(this);
            } else {
                mTvDelete.setBackground(getResources().getDrawable(R.color.delete_disabled));
                mTvDelete.setOnClickListener(null);
            }
        } else {
            mTvDelete.setBackground(getResources().getDrawable(R.color.delete_disabled));
            mTvDelete.setOnClickListener(null);
        }
    }

    // 空视图更新方法
    private void updateEmptyView() {
        // When the list is empty it also leaves edit mode on screen: manage text reset, bottom bar
        // hidden and swiping allowed again.
        if(mLocalData != null && mLocalData.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            mTvManage.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            mTvManage.setVisibility(View.GONE);
            mTvManage.setText(MyaoyouHomeCollectionActivity.this.getResources().getString(R.string.manage));
            mLlBottom.setVisibility(View.GONE);
            recyclerView.setCanSlide(true);
        }
    }

    private void deleteSelected() {       // 底部删除
        // Edit mode is known only from the manage button reading "取消", which toggleEditMode sets
        // on entry.
        if (mTvManage.getText().toString().trim().equals("取消")) { //编辑中删除项目
            selProCount = new ArrayList();
            for (int i = 0; i < mLocalData.size(); i++) {
                HistoryProductVo vo = (HistoryProductVo)mLocalData.get(i);
                if (vo.isChoose()) {
                    selProCount.add(vo);
                }
            }
            // With select-all on, an empty list is sent with type 3, and on success the whole
            // local list is cleared rather than only chosen rows.
            if (mIsAll) {
                deleteProducts(new ArrayList(), 3, -1);
                return;
            }
            // 调接口删除选中数据
            deleteProducts(selProCount,2,-1);
        }
    }

    // 删除接口通用
    private void deleteProducts(List itemData, int nType, int pos) {
        // Type says how to update mLocalData after a true result: 1 removes the row at pos, 2
        // removes every chosen row, 3 clears all; a false result keeps all rows and shows a toast.
        cynerixLoadingDialog.showState(0,"");
        cynerixLoadingDialog.show();
        presenter.deleteCollection(itemData,
                new ResultCallback() {
                    public void onResult(Boolean isDelSuc) {
                        cynerixLoadingDialog.hideLoading();
                        if(isDelSuc) {
                            switch (nType) {
                                case 1:
                                    // Skips the removal if the list no longer reaches pos, so a
                                    // stale position cannot throw.
                                    if(mLocalData != null && mLocalData.size() > pos) {
                                        mLocalData.remove(pos);
                                    }
                                    break;
                                case 2:
                                    // Walks backwards so removing index i does not shift the next
                                    // row into i; forwards, two chosen rows in a row would leave
                                    // the second.
                                    for (int i = mLocalData.size()-1; i >= 0; i--) {
                                        if(((HistoryProductVo)mLocalData.get(i)).isChoose()) {
                                            mLocalData.remove(i);
                                        }
                                    }
                                    break;
                                case 3:
                                    // Clears in place for the same shared-list reason as in
                                    // loadCollection.
                                    mLocalData.removeAll(mLocalData);
                                    break;
                            }
                            recyclerView.refreshData();
                            recyclerView.resetSlide();
                            updateEmptyView();
                            // Type 3 recounts the remaining chosen rows, e.g. 0 after a full
                            // clear, so the button turns disabled.
                            updateDeleteButton(3);
                        }else{
                            ToastUtils.showTextToast(MyaoyouHomeCollectionActivity.this,"删除失败");
                        }
                    }

                    @Override
                    public void callback(Object o) {
                        onResult((Boolean) o);
                    }
                }, new ResultCallback() {
                    public void onResult(String s) {
                        cynerixLoadingDialog.showState(3,"");
                        cynerixLoadingDialog.show();
                    }

                    @Override
                    public void callback(Object o) {
                        onResult((String) o);
                    }
                });
    }

    // 处理全选操作
    private void toggleSelectAll() {
        // Flips mIsAll first, then copies it onto every row's choose flag, so the rows always
        // match the icon after a tap.
        if (!mIsAll) {
            mIsAll = true;
            mIvAllLight.setBackground(getResources().getDrawable(R.drawable.icon_all_choose));
            updateDeleteButton(1);
        } else {
            mIsAll = false;
            mIvAllLight.setBackground(getResources().getDrawable(R.drawable.icon_all_normal));
            updateDeleteButton(0);
        }
        // The delete button was already enabled above, even when the list is empty; only the row
        // flags depend on rows existing.
        if(mLocalData != null && mLocalData.size() > 0) {
            for (int i = 0; i < mLocalData.size(); i++) {
                ((HistoryProductVo)mLocalData.get(i)).setChoose(mIsAll);
            }
        }
        recyclerView.refreshData();
    }

    /** A row's choose box was flipped in edit mode: redraw the rows and the delete count. */
    public void refresh() {
        // Counts the chosen rows and passes that count as the type: 0 disables, 1 enables, 2 or
        // more recounts, e.g. 3 chosen gives the default branch and an enabled button.
        int chosen = 0;
        if (mLocalData != null) {
            for (int i = 0; i < mLocalData.size(); i++) {
                if (((HistoryProductVo) mLocalData.get(i)).isChoose()) {
                    chosen++;
                }
            }
        }
        updateDeleteButton(chosen);
        recyclerView.refreshData();
    }

    // 处理编辑按钮操作
    private void toggleEditMode() {
        // Leaving edit mode restores swiping and clears every choose flag and select-all, so the
        // next entry starts with nothing chosen.
        if (mTvManage.getText().toString().trim().equals("取消")) { //同时恢复默认滑动状态
            mTvManage.setText(MyaoyouHomeCollectionActivity.this.getResources().getString(R.string.manage));
            mLlBottom.setVisibility(View.GONE);
            if(adapter != null) {
                adapter.setEdit(false);
                recyclerView.refreshData();
            }
            recyclerView.setCanSlide(true);
            // 取消时批量取消选择
            for (int i = 0; i < mLocalData.size(); i++) {
                ((HistoryProductVo)mLocalData.get(i)).setChoose(false);
            }
            mIsAll = false;
            mIvAllLight.setBackground(getResources().getDrawable(R.drawable.icon_all_normal));
        } else {//为确保非空数据操作
            // Edit mode is never entered on an empty list, so the bottom bar cannot show without
            // rows.
            if (mLocalData == null || mLocalData.size() == 0) {
                return;
            }
            // This text is what later calls compare against to tell edit mode is on.
            mTvManage.setText("取消");
            mLlBottom.setVisibility(View.VISIBLE);
            if(adapter != null) {
                adapter.setEdit(true);
                recyclerView.refreshData();
            }
            // 重置滑动状态
            recyclerView.resetSlide();
            // 所有Item不可滑动
            recyclerView.setCanSlide(false);
            // 默认底部按钮未选中状态
            updateDeleteButton(0);
        }
    }

    // 是否可加载分页
    private boolean mHasMore = true;
}
