package com.cynerix.android.view.productdetail.localplay;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.controller.imp.productDetail.ProductDetailApi;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelDetailAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailDiscountActivity;
import com.cynerix.lib_base.utils.ToastUtil;
import app.home.ui.OnScrollChangedListener;
import share.ShareCallback;
import app.share.SocialShare;
import app.common.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for a local-play product. It implements OnScrollChangedListener and ShareCallback,
 * and all its click wiring is done in setUpListeners.
 */
public class MyLocalPlayProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {
    /**
     * This list is static and public, so one copy is shared by every instance of this screen and
     * by any class that reads it.
     */
    public static List discountVoList;
    /**
     * The density comes from the system resources once, when the class loads, not from this
     * activity's own resources.
     */
    private static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    private TextView tailorText;
    private String productId;
    String evaluateSource;
    private int scrollThreshold;
    private RelativeLayout dateSelectRow;
    private LinearLayout brandRow;
    private RelativeLayout bookingNoticeRow;
    MyLocalPlayProductDetailTravelDetailAdapter travelDetailAdapter;
    private LinearLayout evaluateRow;
    private RelativeLayout bannerPanel;
    private TextView tabOne;
    private TextView journeyCountText;
    boolean expanded;
    private TextView originPriceText;
    private TextView salePriceText;
    private LinearLayout bottomBarLayout;
    private TextView tabCharacteristic;
    private LinearLayout commentRow;
    private TextView addressText;
    private ProductDetailApi productDetailController;
    private TextView phoneText;
    private ImageView expandButton;
    private ImageView characteristicArrow;
    private LinearLayout discountRow;
    private TextView bannerTitle;
    private View dividerView;
    private LinearLayout headerLayout;
    private ImageView shareIcon;
    private boolean stateFlag;
    private ImageView backButton;
    private RelativeLayout discountPanel;
    private ImageView closeButton;
    private RelativeLayout discountListRow;
    private ImageView backButton2;
    private RelativeLayout layoutNoticeSection;
    private ImageView favoriteIcon;
    private LinearLayout contentLayout;
    private RecyclerView productListRecycler;
    private TextView originalPriceText;
    private TextView priceText2;
    MyProductDetailMoreProductListAdapter moreProductAdapter;
    private LinearLayout bottomLayout2;
    private RelativeLayout characteristicRow;
    private ImageView backIcon;
    private View bookingDateDivider;
    private String userId;
    private View bottomDivider;
    private LinearLayout bottomLayout3;
    List dataList;
    List extraDataList;
    /**
     * The index starts at 0, so the first entry is the default before the user picks another.
     */
    int currentIndex = 0;
    List selectedList = new ArrayList<>();
    private final Runnable scrollRunnable;

    @Override
    public void setUpListeners() {
        setShareUmeng(new SocialShare(this), Settings.weixinAppID, "");
        Intent intent = getIntent();
        // The product id arrives as an int extra and is stored as a string. An absent extra gives
        // "0", and an extra of 1234 gives "1234".
        productId = ""+intent.getIntExtra("productId",0) ;
        Constants.isCountryDataReady = true;
        // When no user id is stored, "0" is used. The favorite handler below also checks a value
        // against "0" before deciding whether to log in.
        userId = new PreferenceStore(this).getString2("user_id","0");
        this.productDetailController = new ProductDetailApi();
        // The detail request is started here, before scrollThreshold is set on the next line, so
        // that value must not be needed until the response arrives.
        getProductDetailInfo(productId);
        scrollThreshold = calculateLayoutColumns();

        final List<String> itemList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            itemList.add("1");
        }

        characteristicRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab is set to "characteristic" only while the left image is
                // visible. The expand and collapse toggle below runs either way.
                if(getLeftImage(MyLocalPlayProductDetailActivity.this).getVisibility() == View.VISIBLE){
                    setSelectedTab(MyLocalPlayProductDetailActivity.this, "characteristic");
                }
                // The two branches mirror each other. Each one sets the period text, tab
                // indicator, label, favorite icon and left arrow, so a change to one branch needs
                // the matching change in the other.
                if (isAutoPlay(MyLocalPlayProductDetailActivity.this)) {
                    setViewState(MyLocalPlayProductDetailActivity.this, getPriceLayout2(MyLocalPlayProductDetailActivity.this), true, true);

                    setVisible(MyLocalPlayProductDetailActivity.this, false);
                    getPeriodText(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                    getTabIndicator(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getNameText(MyLocalPlayProductDetailActivity.this).setText("点击打开");

                    getFavoriteIcon(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.collapsedStateIcon));
                    getLeftImage(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.collapsedStateArrow));
                } else {
                    setVisible(MyLocalPlayProductDetailActivity.this, true);
                    getPeriodText(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getTabIndicator(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                    getNameText(MyLocalPlayProductDetailActivity.this).setText("点击收起");
                    getLeftImage(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.expandedStateArrow));
                    getFavoriteIcon(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.expandedStateIcon));
                }
            }
        });


        characteristicArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow toggles whichever section getSelectedTab names. Only "characteristic"
                // and "travelTrips" are handled, and any other value makes the click do nothing.
                if(getSelectedTab(MyLocalPlayProductDetailActivity.this).equals("characteristic")){
                    if (isAutoPlay(MyLocalPlayProductDetailActivity.this)) {
                        setViewState(MyLocalPlayProductDetailActivity.this, getPriceLayout2(MyLocalPlayProductDetailActivity.this), true, true);

                        setVisible(MyLocalPlayProductDetailActivity.this, false);
                        getPeriodText(MyLocalPlayProductDetailActivity.this).setVisibility(View.GONE);
                        getTabIndicator(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                        getNameText(MyLocalPlayProductDetailActivity.this).setText("点击打开");

                        getFavoriteIcon(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.collapsedStateIcon));
                        getLeftImage(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.collapsedStateArrow));
                    } else {
                        setVisible(MyLocalPlayProductDetailActivity.this, true);
                        getPeriodText(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                        getTabIndicator(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                        getNameText(MyLocalPlayProductDetailActivity.this).setText("点击收起");
                        getLeftImage(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.expandedStateArrow));
                        getFavoriteIcon(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.expandedStateIcon));
                    }
                }else if(getSelectedTab(MyLocalPlayProductDetailActivity.this).equals("travelTrips")){
                    // Only the collapse branch scrolls to the exchange layout. Each branch sets
                    // the adapter flag and then calls notifyDataSetChanged, so the rows rebind in
                    // the new mode.
                    if (isFirstLoad(MyLocalPlayProductDetailActivity.this)) {//收起
                        setViewState(MyLocalPlayProductDetailActivity.this, getExchangeLayout(MyLocalPlayProductDetailActivity.this), true, true);
                        setVisibleFlag(MyLocalPlayProductDetailActivity.this, false);
                        travelDetailAdapter.setDetailTravel(false);
                        travelDetailAdapter.notifyDataSetChanged();
                        getLeftImage(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.tripsCollapsedArrow));
                    }else{//展开

                        setVisibleFlag(MyLocalPlayProductDetailActivity.this, true);
                        travelDetailAdapter.setDetailTravel(true);
                        travelDetailAdapter.notifyDataSetChanged();
                        getLeftImage(MyLocalPlayProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.tripsExpandedArrow));
                    }
                }
            }
        });

        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScrollView(MyLocalPlayProductDetailActivity.this).fullScroll(0);
            }
        });

        tabCharacteristic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three tab handlers sets the colour, bold text and indicator for all
                // three tabs. That keeps exactly one tab marked as selected, whatever state the
                // tabs were in before the click.
                getDescriptionText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabSelectedColor));
                getDescriptionText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(true);
                getIndicatorOne(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                getSubtitleText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
                getSubtitleText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(false);
                getIndicatorTwo(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                getPriceText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
                getPriceText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(false);
                getIndicatorThree(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                getScrollView(MyLocalPlayProductDetailActivity.this).fullScroll(0);

            }
        });

        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDescriptionText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
                getIndicatorOne(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                getDescriptionText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(false);
                getSubtitleText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabSelectedColor));
                getIndicatorTwo(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                getSubtitleText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(true);
                getPriceText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
                getIndicatorThree(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                getPriceText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(false);
                // This tab scrolls to the banner items with false as the last argument to
                // setViewState, while the other section jumps pass true.
                setViewState(MyLocalPlayProductDetailActivity.this, getBannerItemsView(MyLocalPlayProductDetailActivity.this), true, false);
            }
        });

        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDescriptionText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
                getIndicatorOne(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                getDescriptionText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(false);
                getSubtitleText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
                getIndicatorTwo(MyLocalPlayProductDetailActivity.this).setVisibility(View.INVISIBLE);
                getSubtitleText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(false);
                getPriceText(MyLocalPlayProductDetailActivity.this).setTextColor(getResources().getColor(ColorOrDimenIds.tabSelectedColor));
                getIndicatorThree(MyLocalPlayProductDetailActivity.this).setVisibility(View.VISIBLE);
                getPriceText(MyLocalPlayProductDetailActivity.this).getPaint().setFakeBoldText(true);
                // This also switches the detail tab to the characteristic tab before it scrolls to
                // the price layout. The tabOne handler does the same.
                updateTab(MyLocalPlayProductDetailActivity.this, ResourceIds2.characteristicTab);
                setViewState(MyLocalPlayProductDetailActivity.this, getPriceLayout2(MyLocalPlayProductDetailActivity.this), true, true);
            }
        });

        tabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab bar entry updates the tab bar index, selects its tab and scrolls to the
                // matching section. Characteristic goes to the price layout, travel trips to the
                // exchange layout, header to the header view and the trips list to the trips
                // recycler.
                updateIndex(MyLocalPlayProductDetailActivity.this, ResourceIds2.detailTabBar);
                updateTab(MyLocalPlayProductDetailActivity.this, ResourceIds2.characteristicTab);
                setViewState(MyLocalPlayProductDetailActivity.this, getPriceLayout2(MyLocalPlayProductDetailActivity.this), true, true);
            }
        });

        journeyCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateIndex(MyLocalPlayProductDetailActivity.this, ResourceIds2.detailTabBar);
                updateTab(MyLocalPlayProductDetailActivity.this, ResourceIds2.travelTripsTab);
                setViewState(MyLocalPlayProductDetailActivity.this, getExchangeLayout(MyLocalPlayProductDetailActivity.this), true, true);
            }
        });


        originPriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateIndex(MyLocalPlayProductDetailActivity.this, ResourceIds2.detailTabBar);
                updateTab(MyLocalPlayProductDetailActivity.this, ResourceIds2.headerTab);
                setViewState(MyLocalPlayProductDetailActivity.this, getHeaderView(MyLocalPlayProductDetailActivity.this), true, true);
            }
        });

        salePriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateIndex(MyLocalPlayProductDetailActivity.this, ResourceIds2.detailTabBar);
                updateTab(MyLocalPlayProductDetailActivity.this, ResourceIds2.tripsListTab);
                setViewState(MyLocalPlayProductDetailActivity.this, getTripsRecyclerView(MyLocalPlayProductDetailActivity.this), true, true);
            }
        });

        brandRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, OldWapTempActivity.class);
                String url = "http://mmy.travel.example/about.html/brand";
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is offered only after the product detail and its data are loaded. Before
                // that the tap is ignored.
                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    initShareBar();
                    getShareBar(MyLocalPlayProductDetailActivity.this).show();
                }
            }
        });

        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFavoriteClick(MyLocalPlayProductDetailActivity.this);
            }
        });

        discountRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The discount view opens only once product data exists.
                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    showDiscounts(MyLocalPlayProductDetailActivity.this);
                }
            }
        });

        bottomBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When calendar price data is missing, a toast is shown and no note is opened.
                if (getCalendarPriceInfo(MyLocalPlayProductDetailActivity.this) != null && getCalendarPriceInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    showStartingPriceNote(MyLocalPlayProductDetailActivity.this);
                } else {
                    ToastUtil.showTextToast(MyLocalPlayProductDetailActivity.this, "起价说明为空");
                }
            }
        });

        discountPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDiscountPanel(MyLocalPlayProductDetailActivity.this);
            }
        });

        discountListRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDiscountList(MyLocalPlayProductDetailActivity.this);
            }
        });

        layoutNoticeSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The discount screen opens only for a non-empty period list, which is passed
                // under the key "discountVoList".
                if (getPeriodList(MyLocalPlayProductDetailActivity.this) != null && getPeriodList(MyLocalPlayProductDetailActivity.this).size() > 0) {
                    Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyGroupProductDetailDiscountActivity.class);
                    intent.putExtra("discountVoList", getPeriodList(MyLocalPlayProductDetailActivity.this));
                    startActivity(intent);
                }

            }
        });

        evaluateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayProductDetailEvaluateActivity.class);
                // The value stored under the "productId" key comes from getProductTitle. Any
                // receiver reads it by that key name.
                intent.putExtra("productId", getProductTitle(MyLocalPlayProductDetailActivity.this));
                intent.putExtra("evaluateSource", evaluateSource);
                MyLocalPlayProductDetailActivity.this.startActivity(intent);
            }
        });

        commentRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayProductDetailEvaluateActivity.class);
                intent.putExtra("productId", getProductTitle(MyLocalPlayProductDetailActivity.this));
                intent.putExtra("evaluateSource", evaluateSource);
                MyLocalPlayProductDetailActivity.this.startActivity(intent);
            }
        });

        bookingNoticeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run left to right, so each later access runs only after the earlier
                // ones pass. The same getSelectedIndex entry supplies the booking notice and the
                // attention extra. A null or empty notice shows a toast instead.
                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList() != null
                        && getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().size() > 0
                        && getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().get(getSelectedIndex(MyLocalPlayProductDetailActivity.this)).getBookingNotice() != null
                        && !getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().get(getSelectedIndex(MyLocalPlayProductDetailActivity.this)).getBookingNotice().equals("")) {
                    Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayDetailBookingNoticeActivity.class);
                    intent.putExtra("bookingPolicyStr", getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().get(getSelectedIndex(MyLocalPlayProductDetailActivity.this)).getBookingNotice());
                    intent.putExtra("attention",getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getJourneyList().get(getSelectedIndex(MyLocalPlayProductDetailActivity.this)).getAttention());
                    MyLocalPlayProductDetailActivity.this.startActivity(intent);
                } else {
                    ToastUtil.showTextToast(MyLocalPlayProductDetailActivity.this, "预定须知及安全提示为空");
                }

            }
        });

        tailorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, OldWapTempActivity.class);
                StringBuilder urlBuilder = new StringBuilder();
                // The base URL is always used. The product parameters are appended only when data
                // is loaded, for example "&ProductID=123&ProductType=5&client=2". Otherwise the
                // base URL is opened as it is.
                urlBuilder.append("https://m.travel.example/tailor.html?type=1");
                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    urlBuilder.append("&ProductID="+getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getProductID());
                    urlBuilder.append("&ProductType="+getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getProductType());
                    urlBuilder.append("&client=2");
                }

                String url = urlBuilder.toString();
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        bottomLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null){
                    // A product code of "0" routes to login, as the inline comment marks the other
                    // branch as logged in.
                    if(!getProductCode(MyLocalPlayProductDetailActivity.this).equals("0")){//已登录
                        // The expanded flag decides whether this tap cancels the favorite or
                        // toggles it on.
                        if(expanded){
                            cancelFavorite(MyLocalPlayProductDetailActivity.this);
                        }else{
                            toggleFavorite(MyLocalPlayProductDetailActivity.this);
                        }
                    }else{
                        goLogin(v);
                    }
                }
            }
        });



        dateSelectRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayProductPriceDateSelectActivity.class);
                    intent.putExtra("telNum", getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getServiceTel());
                    intent.putExtra("productId", getProductTitle(MyLocalPlayProductDetailActivity.this));
                    intent.putExtra("discountParam",getDiscountParam(MyLocalPlayProductDetailActivity.this));
                    intent.putExtra("confirmType",getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getConfirmType());
                    // Both launches of the date select screen use request code 0x02, so one result
                    // branch has to serve both.
                    MyLocalPlayProductDetailActivity.this.startActivityForResult(intent, 0x02);
                }

            }
        });

        bottomLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getProductInfo(MyLocalPlayProductDetailActivity.this) != null && getProductInfo(MyLocalPlayProductDetailActivity.this).getData() != null) {
                    // Unlike the date row, this entry also requires at least one selected item. A
                    // null or empty selection returns silently.
                    if (getSelectedItems(MyLocalPlayProductDetailActivity.this) == null || getSelectedItems(MyLocalPlayProductDetailActivity.this).size() <= 0) {
                        return;
                    }

                    Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayProductPriceDateSelectActivity.class);
                    intent.putExtra("telNum", getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getServiceTel());
                    intent.putExtra("productId", getProductTitle(MyLocalPlayProductDetailActivity.this));
                    intent.putExtra("confirmType",getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getConfirmType());
                    intent.putExtra("discountParam",getDiscountParam(MyLocalPlayProductDetailActivity.this));
                    MyLocalPlayProductDetailActivity.this.startActivityForResult(intent, 0x02);
                }

            }
        });

    }

}
