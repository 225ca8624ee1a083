package com.cynerix.android.view.product.productlist.searchlist;

import app.adapter.ProductListAdapter2;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.product.productlist.filter.ProductFilter;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.hybrid.HybridConfig2;
import com.evernote.android.state.State;
import app.grid.select.CollapsibleGridSection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import app.share.SocialShare;
import app.links.AppUtils;

public class TabLayoutActivity extends BaseActivity<HomeViewModel> {
    List cityList = new ArrayList<>();


    @State
    private FilterVo filterVo = new FilterVo();
    private String keyword = "";
    private String queryText;
    private String extraText = "";

    @State
    private ViewPager mViewPager;

    private RelativeLayout contentLayout2;
    private RelativeLayout contentContainer;
    private TextView filterSummaryText;
    private TextView resultCountText;
    private RelativeLayout contentView;
    private LinearLayout layoutFooter;
    private LinearLayout calendarLayout;
    private RelativeLayout anchorLayout;
    private View backButton;
    private RelativeLayout emptyView;
    private View emptyView3;
    private PopupWindow popupWindow;
    private List cachedFragments = new ArrayList<>();
    private ProductFilter productFilter;
    private boolean isFirstFilter = true;
    private boolean isPriceChanged = false;
    private boolean filterChanged2 = false;
    private boolean fromTabSwitch = false;
    private Dialog loadingDialog;
    private int currentPageIndex = 0;
    private boolean filterChanged3 = false;

    @Override
    protected boolean isLoadingEnabled() {
        return true;
    }
    @Override
    protected int getStatusBarColorId() {
        return R.color.title_bar_color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tablayout);
        baseTitleBar.setVisibility(View.GONE);
        initTopBar();

        // The same value goes into Constants.defaultAdultCount and into
        // HybridConfig2.inputUsableRAM below.
        Constants.defaultAdultCount = AppUtils.getTotalMemoryGb(this);

        HybridConfig2.isH5NeedReturnSysInfo = true;
        HybridConfig2.inputUsableRAM = Constants.defaultAdultCount;

        filterChanged3 = false;


        // The resource id is 0 when the system status_bar_height dimen can't be found. Then
        // Constants.selectedDepartIndex keeps its earlier value.
        int i = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (i > 0) {//状态栏高度
            Constants.selectedDepartIndex = getResources().getDimensionPixelSize(i);
        }


        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // These are the display's pixel sizes when onCreate runs and are not updated after a
        // rotation.
        Constants.selectedArriveIndex = dm.heightPixels;//可视化高度
        Constants.selectedCabinIndex = dm.widthPixels;//可视化宽度

        contentLayout2 = (RelativeLayout)findViewById(R.id.layout_content_2);
        contentLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFilterView2(TabLayoutActivity.this);
            }
        });


        //分享初始化
        SocialShare cn_socialShare = new SocialShare(this);
        initShare(cn_socialShare, Settings.weixinAppID, "");

        backButton = findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshProductsAfterFilter(TabLayoutActivity.this);
            }
        });
    }

    public class ClickHandler {

        public void applyFilterAndRefresh(){
            hideSortBar(TabLayoutActivity.this);
            hideResultPanels();
        }
        public void handleSearchTrigger() {

            // Nothing happens once the filter is already loaded.
            if(!isFilterLoaded(TabLayoutActivity.this)){
                // A VISA search type only hides the sort bar and result panels. Any other type
                // searches, unless getFromTabSwitch reports a tab switch.
                if(getSearchProductParamVo(TabLayoutActivity.this)!=null && getSearchProductParamVo(TabLayoutActivity.this).getSearchProductType()== SearchProductTypeEnum.VISA.getCode()){
                    applyFilterAndRefresh();
                }else{
                    if(!getFromTabSwitch(TabLayoutActivity.this)){
                        searchProducts();
                    }
                }
            }
        }
    }

    // 显示无结果视图，点击后隐藏并回到第一个Tab
    public void showRetryState(){
        contentView.setVisibility(View.VISIBLE);
            layoutFooter.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // Tapping the count text clears all result panels, shows the empty state and moves
            // back to the first tab.
            resultCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideResultPanels();
                    showEmptyState(TabLayoutActivity.this);
                    selectTabPosition(TabLayoutActivity.this, 0);
                }
            });

    }

    // 首次调用只清除标志，之后每次刷新
    public void refreshOnResume(){
        // The first call only consumes isFirstFilter; only later calls reach the refresh.
        // consumeFirstFilter clears the same flag, so after it even the first call here refreshes.
        if (isFirstFilter) {
            isFirstFilter = false;
            return;
        }

        e1(contentContainer, this);


}

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // productFilter gets every result before the date handling, whatever the request code, and
        // it must be set before any result arrives.
        productFilter.onActivityResult(requestCode, resultCode, data);

        // A null data Intent returns before requestFilterList and refreshDateViews, so cancelling
        // the picker leaves the filter dates and views as they were.
        if (data != null) {//筛选时间段变化后
                if (requestCode == RequestCodeEnum.FILTER_STARTDATE_SELECT.getCode()) {
                    // A missing DATE_SELECT extra falls back to 0, which becomes the Date for the
                    // epoch millisecond 0.
                    long dateSpan = data.getLongExtra("DATE_SELECT",0);
                    filterVo.setStartDate(new Date(dateSpan));
                } else if (requestCode == RequestCodeEnum.FILTER_ENDDATE_SELECT.getCode()) {
                    long dateSpan = data.getLongExtra("DATE_SELECT", 0);
                    filterVo.setEndDate(new Date(dateSpan));
                }

                // This runs for every non-null result, even when the request code matched neither
                // date branch.
                requestFilterList();

                refreshDateViews();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the filter is closed only after the default back
        // handling.
        if (productFilter.isFilterShowing()) {
            productFilter.closeFilter();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This undoes the flag set in onCreate, so the hybrid setting holds only while this screen
        // exists.
        HybridConfig2.isH5NeedReturnSysInfo = false;
        // A dialog still showing when the activity goes away is dismissed here.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The position comes from onSaveInstanceState under the same "current_position" key, with
        // the first page, 0, as the default.
        int position = savedInstanceState.getInt("current_position", 0);
        // false turns off the smooth-scroll animation when the tab is restored.
        mViewPager.setCurrentItem(position, false);
        refreshCurrentTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_position", mViewPager.getCurrentItem());
    }

    public void resetPriceChanged() {
        isPriceChanged = false;
    }

    public void hideResultPanels() {
        contentView.setVisibility(View.GONE);
        layoutFooter.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    public void consumeFirstFilter() {
        if (isFirstFilter) {
            isFirstFilter = false;
        }
    }

    public void closeNetworkErrorPopup() {
        closeNetWorkErrorPopupWindowByView(null);
    }

    public void closeLoadingPopup() {
        closeNewLoadingPopupWindowByView(null);
    }


    public void updateCustomHeader(LoadMoreRecyclerView recyclerView, ProductListAdapter2 listAdapter2) {
        // Either argument may be null, and then the call does nothing.
        if (recyclerView == null) {
            return;
        }
        if (listAdapter2 == null) {
            return;
        }



        // With no price change the header is torn down on the view and on the adapter together, so
        // the adapter's header flag never disagrees with the list.
        if (!isPriceChanged) {
            recyclerView.setHeaderEnable(false);
            recyclerView.setHeaderView(null);
            listAdapter2.setHasHeader(false);
            return;
        }

        View headerView = LayoutInflater.from(this).inflate(R.layout.product_highest_price_warning_new, recyclerView, false);
        TextView certificateBtn = (TextView) headerView.findViewById(R.id.warning_btn);
        certificateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(TabLayoutActivity.this, OldWapTempActivity.class);
                intent1.putExtra("url", "https://m.travel-app.example/custom.html");
                startActivity(intent1);
            }
        });

        recyclerView.setHeaderEnable(true);
        recyclerView.setHeaderView(headerView);
        listAdapter2.setHasHeader(true);
        listAdapter2.setHeaderShown(true);
        // The flag is cleared once the header is set up, so the next call without a new price
        // change removes the header again.
        resetPriceChanged();
    }
    public class EmptyMarker {
    }

    public class FilterRow {
        public CollapsibleGridSection filterItem;
        public int itemType;
        public int labelWidth;
        public int columnCount;
        public int buttonRowNum;
    }

    public interface LoadCallback {
        void onLoadFinished(boolean isSuccess);
    }

    class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private int spanCount;
        private int paddingLeft;
        private int paddingRight;

        /**
         * @param spacing      左右ItemView的间隔
         * @param spanCount    Item数量
         * @param paddingLeft  第一个Item的左边间隔
         * @param paddingRight 最后一个Item的右边间隔
         */
        public GridSpacingItemDecoration(int spacing, int spanCount, int paddingLeft, int paddingRight) {
            super();
            this.spacing = spacing;
            this.spanCount = spanCount;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only adapter position 0 gets paddingLeft, and only position spanCount - 1 gets
            // paddingRight; every other edge gets spacing. Example: spacing 10, spanCount 3,
            // paddingLeft 20, paddingRight 30 gives items (20,10), (10,10), (10,30). Items past
            // spanCount - 1 keep spacing on both sides, so this fits a single row of spanCount
            // items.
            if (parent.getChildPosition(view) == 0) {
                outRect.left = paddingLeft;
            } else {
                outRect.left = spacing;
            }

            // This is a separate check, not an else branch, so with spanCount 1 the one item gets
            // both paddingLeft and paddingRight.
            if (parent.getChildPosition(view) == (spanCount - 1)) {
                outRect.right = paddingRight;
            } else {
                outRect.right = spacing;
            }
        }
    }
}
