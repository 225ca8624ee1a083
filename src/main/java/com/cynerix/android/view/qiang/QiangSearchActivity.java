/*
 * Lists products for one label in a paged, auto-loading list and opens a tapped product's link in
 * one of two web screens. onCreate reads a QiangParamVo from the "LABEL_ID" extra before initPage,
 * because initViews builds searchParams from its label id and initData uses its city name as the
 * search hint. searchParams carries the page index, which each load-more raises before
 * loadProducts appends the next page into productList. onCreate also builds a drop-down menu
 * anchored to the more button, whose entries open HomeActivity.
 */
package com.cynerix.android.view.qiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.qiang.QiangParamVo;
import com.cynerix.android.model.qiang.QiangProductInfoListVo;
import com.cynerix.android.model.qiang.QiangProductInfoViewVo;
import com.cynerix.android.model.qiang.QiangProductSearchVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.links.AppUtils;
import popup.HighlightPopup;
import scrollContainer.ResultCallback;

public class QiangSearchActivity extends BaseActivity<HomeViewModel> {
    private EditText searchInput;
    private ImageView backButton;
    private QiangParamVo labelParam;
    private LoadMoreRecyclerView recyclerView;
    private QiangProductAdapter adapter;
    /**
     * This static value is sent as the page size with every request, and a first page shorter than
     * it marks the data as a single page.
     */
    private static int pageSize = 10;
    /**
     * Paging starts at 1, not 0.
     */
    private static int firstPageIndex = 1;
    /**
     * One request object is reused for every page, and only its page index changes after initViews
     * builds it.
     */
    private QiangProductSearchVo searchParams;
    private AppUtils urlUtils = new AppUtils();
    private MessageRedPointView redPointView;
    /**
     * This list is reassigned in onCreate and again in initData; the adapter holds the one from
     * initData, so appends must go to that same object.
     */
    private List productList = new ArrayList();
    private HighlightPopup popupWindow;
    private MessageRedPointView toolbarRedPoint;
    private LinearLayout myLayout;
    private LinearLayout homeLayout;
    private View toolbarView;

    @Override
    public void initData() {
        redPointView.loadTopMessage();
        // Touching the search field closes this screen instead of editing it, and returning false
        // leaves the event unconsumed.
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return false;
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // labelParam must already be set here, which onCreate does before initPage.
        searchInput.setHint(labelParam.getCityName());
        productList = new ArrayList();
        adapter = new QiangProductAdapter(this, productList);
        recyclerView.setAutoLoadMoreEnable(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The shared params move to the next page before the request; for example, page 1
                // becomes 2 on the first load-more.
                searchParams.setPageIndex(searchParams.getPageIndex() + 1);
                loadProducts();
            }
        });
        // The first request uses page 1, set in initViews.
        loadProducts();

        adapter.setListener(new QiangProductAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View view, QiangProductInfoViewVo product) {
                // A null or empty link does nothing, and no screen opens.
                String url = product.getHref();
                if (url != null && !url.equals("") && url.length() > 0) {
                    // AppUtils.isInternalUrl picks the screen: true opens ThirdWebActivity and
                    // false opens OldWapTempActivity. Both get the link under the "url" extra.
                    if (AppUtils.isInternalUrl(url)) {
                        Intent intent = new Intent(QiangSearchActivity.this, ThirdWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(QiangSearchActivity.this, OldWapTempActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        redPointView = findViewById(ResourceIds2.messageRedPoint);
        recyclerView = findViewById(ResourceIds2.productRecyclerView);
        searchInput = findViewById(ResourceIds2.searchInput);
        // The filter holds exactly one label id, taken from the Intent parameter, with paging set
        // to firstPageIndex and pageSize.
        searchParams = new QiangProductSearchVo();
        searchParams.setPageIndex(firstPageIndex);
        searchParams.setPageSize(pageSize);
        List<Integer> labels = new ArrayList<>();
        labels.add(labelParam.getLabelID());
        searchParams.setLabelIdList(labels);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        backButton = findViewById(ResourceIds2.backButton);

    }

    public void loadProducts() {
        // A new API object is created for each page request.
        QIANG.ProductFilterApi productFilterApi = new QIANG.ProductFilterApi();
        productFilterApi.searchProducts(this, searchParams, new ResultCallback() {
            public void onSuccess(QiangProductInfoListVo result) {
                // This local name hides the field, so the append below has to go through
                // QiangSearchActivity.this.
                List<QiangProductInfoViewVo> productList = result.getProductViewList();
                // Page index 0 with an empty result returns early and skips dismissLoading. Any
                // later page that comes back empty gets the no-more-data footer instead.
                if (searchParams.getPageIndex() == 0 && (productList == null || productList.size() == 0)) {
                    return;
                } else if (searchParams.getPageIndex() > 0 && (productList == null || productList.size() == 0)) {
                    recyclerView.setFooterTxt(getResources().getString(AppResourceIds.noMoreData));
                }
                // Only the first page is checked here; for example, 6 products with page size 10
                // flags the list as single-page.
                if (searchParams.getPageIndex() == 1 && productList != null && productList.size() < searchParams.getPageSize()) {
                    recyclerView.setmIsOnlyOnePageData(true);
                }
                if (productList != null && productList.size() > 0) {
                    QiangSearchActivity.this.productList.addAll(productList);
                    recyclerView.finishLoadMore(true);
                }

                // The loading indicator is dismissed for every result that does not take the early
                // return.
                common.dismissLoading();
            }

            @Override
            public void callback(Object o) {
                onSuccess((QiangProductInfoListVo) o);
            }
        });

    }

    /** 窗口设置：进入页面时不弹出软键盘，键盘弹出时页面整体上移 */
    private void setupWindow() {
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityQiangSearch);
        Intent intent = getIntent();
        // The extra must hold a QiangParamVo under this key, because initViews and initData both
        // read it during initPage.
        labelParam = (QiangParamVo) intent.getSerializableExtra("LABEL_ID");
        productList = new ArrayList();
        setupWindow();
        baseTitleBar.setVisibility(View.GONE);
        initPage();

        // The menu is inflated without a parent, and measure(0, 0) gives its natural width, which
        // is later used to right-align it under the anchor.
        toolbarView = getLayoutInflater().inflate(ResourceIdsMain.popupMenu, null);
        toolbarRedPoint = toolbarView.findViewById(ResourceIds2.popupRedPoint);
        homeLayout = toolbarView.findViewById(ResourceIds2.homeLayout);
        myLayout = toolbarView.findViewById(ResourceIds2.mineLayout);
        toolbarView.measure(0, 0);
        popupWindow = new HighlightPopup((ViewGroup) toolbarView);
        popupWindow.setNormalColor(getResources().getColor(ColorOrDimenIds.popupColor));
        popupWindow.setPressedColor(getResources().getColor(ColorOrDimenIds.popupColor));
        final float xOffset = getResources().getDimensionPixelOffset(DrawableIds.popupOffsetX);
        final float yOffset = getResources().getDimensionPixelOffset(DrawableIds.popupOffsetY);
        final float menuWidth = toolbarView.getMeasuredWidth();
        final View anchor = findViewById(ResourceIds2.moreButton);
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 以下拉方式显示popupwindow
                if (popupWindow.isShowing()) {
                    // A tap on the anchor while the menu is open closes it, so the button toggles
                    // the menu.
                    popupWindow.dismiss();
                } else {
                    // The menu's red point is refreshed each time before the menu is shown.
                    toolbarRedPoint.loadTopMessage();
                    // The x offset lines up the menu's right edge with the anchor's right edge,
                    // shifted by xOffset; for example, an anchor 48px wide, a menu 300px wide and
                    // xOffset 0 give -252.
                    popupWindow.showDropDown(anchor, (int) (xOffset + anchor.getWidth() - menuWidth), (int) yOffset);
                }
            }
        });

        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens HomeActivity without extras.
                Intent intentHome = new Intent(QiangSearchActivity.this, HomeActivity.class);
                startActivity(intentHome);
            }
        });
        myLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentMyCynerix = new Intent(QiangSearchActivity.this, HomeActivity.class);
                // This opens the same HomeActivity with "my_home" set to 2, which HomeActivity
                // reads.
                intentMyCynerix.putExtra("my_home", 2);
                startActivity(intentMyCynerix);
            }
        });
    }
}
