package com.cynerix.android.view.productdetail;

import app.home.ui.OnScrollChangedListener;
import callbacks.ShareCallback;
import app.listeners.FinishClickListener;
import app.share.SocialShare;
import app.common.PreferenceStore;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.controller.imp.productDetail.GroupProductDetailControllerImp;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailTravelDetailAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo.DataBean.JourneyListBean;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean.VisaDetailInfoListBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Detail screen for a group-tour product. It wires every click target on the page and, on scroll,
 * keeps the tab strip in step with the content sections. It also acts as the share callback for
 * the social share bar.
 */
public class MyGroupProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {
    private View headerView;
    private RelativeLayout ownExpenseLayout;
    private LinearLayout startPriceLayout;
    private LinearLayout commentLayout;
    private RelativeLayout visaLayout;
    private TextView customizeEntry;
    private LinearLayout dateSelectLayout;
    private RelativeLayout loadingLayout;
    private LinearLayout brandLayout;
    private int screenHeight;
    private ImageView favoriteIcon;
    private RelativeLayout bookingPolicyLayout;
    private boolean isTabFixed;
    private RelativeLayout terminationLayout;
    MyProductDetailTravelDetailAdapter travelDetailAdapter;
    View bookingNoticeView;
    private LinearLayout reviewLayout;
    private boolean isDataLoaded;
    private TextView characteristicPictureTab;
    private TextView travelTripsTab;
    private int characteristicTop;
    private TextView travelDetailTab;
    private int tripsTop;
    private TextView priceTab;
    private TextView characteristicTopTab;
    private GroupProductDetailControllerImp controller;
    private TextView characteristicTab;
    private TextView costDetailTab;
    private TextView noticeDetailTab;
    private ArrayList discountList;
    private ImageView backToTopIcon;
    private ImageView arrowUp;
    private LinearLayout bottomBar;
    private boolean isFirstScroll;
    private ImageView backIcon;
    private ImageView closeIcon;
    private ImageView shareIcon;
    private StatusBarUtils statusBarUtils;
    private ImageView moreIcon;
    private LinearLayout favoriteLayout;
    private LinearLayout bannerLayout;
    private LinearLayout tabLayout;
    private RelativeLayout titleLayout;
    private String userId;
    private ImageView soldierIcon;
    private LinearLayout bottomBookingLayout;
    private RelativeLayout priceLayout;
    private String productId;
    private RelativeLayout discountLayout;
    private RelativeLayout bookingLayout;
    private RecyclerView recyclerView;
    private RelativeLayout expandHeader;
    private View priceHeader;
    boolean isCollected;
    private View tabBarView;

    /**
     * Sets up the page in one pass: favourite icon, share handler, ids, the detail request and
     * then all click listeners. Handlers that read product data check it first, because it may not
     * have arrived yet when the user taps.
     */
    @Override
    public void initData() {
        Glide.with(CynerixApplication.getMContext())
                .load(ResourceIds.topImageDrawable)
                .into(favoriteIcon);
        initShareHandler(new SocialShare(this), Settings.weixinAppID, "");
        // The product id comes in as an int extra and is kept as text. A missing extra gives "0",
        // and that value is still passed to loadProductDetail.
        productId = getIntent().getIntExtra("productId", 0) + "";
        Constants.isCountryDataReady = true;
        // "0" is the logged-out marker. The favourite handler compares against this same literal
        // to decide whether to send the user to log in.
        userId = new PreferenceStore(this).getString("user_id", "0");
        controller = new GroupProductDetailControllerImp();
        loadProductDetail(productId);
        screenHeight = ViewUtils.getScreenHeight(this);
        // Toggles the characteristic section. Collapsing scrolls back to the section first, so the
        // page does not stay parked below content that is about to shrink away. Expanding hides
        // the tab bar with INVISIBLE rather than GONE, so its space stays reserved and the layout
        // below does not jump.
        expandHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator image doubles as the tab selector. When it is showing, a tap here
                // makes "characteristic" the current tab, and arrowUp then acts on this section.
                if (getTabIndicatorImage(MyGroupProductDetailActivity.this).getVisibility() == View.VISIBLE) {
                    setCurrentTab(MyGroupProductDetailActivity.this, "characteristic");
                }
                if (isExpanded(MyGroupProductDetailActivity.this)) {
                    scrollToSection(MyGroupProductDetailActivity.this, getCharacteristicSection(MyGroupProductDetailActivity.this), true, true, false);
                    setExpandedFlag(MyGroupProductDetailActivity.this, false);
                    getExpandedContent(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                    getTabBar(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getToggleText(MyGroupProductDetailActivity.this).setText("点击打开");
                    // The icon pair and the "点击打开"/"点击收起" text must flip together with the
                    // expanded flag, or the control shows the opposite of its state.
                    getBackgroundImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.toggleCollapsedIcon));
                    getTabIndicatorImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.characteristicCollapsedIcon));
                } else {
                    setExpandedFlag(MyGroupProductDetailActivity.this, true);
                    getExpandedContent(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                    getTabBar(MyGroupProductDetailActivity.this).setVisibility(View.INVISIBLE);
                    getToggleText(MyGroupProductDetailActivity.this).setText("点击收起");
                    getTabIndicatorImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.characteristicExpandedIcon));
                    getBackgroundImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.toggleExpandedIcon));
                }
            }
        });
        // The arrow acts on whichever section is the current tab. Only "characteristic" and
        // "travelTrips" respond; any other tab makes the tap a no-op. The characteristic branch
        // repeats the expandHeader toggle, so changes to one must be mirrored in the other.
        arrowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentTab(MyGroupProductDetailActivity.this).equals("characteristic")) {
                    if (isExpanded(MyGroupProductDetailActivity.this)) {
                        scrollToSection(MyGroupProductDetailActivity.this, getCharacteristicSection(MyGroupProductDetailActivity.this), true, true, false);
                        setExpandedFlag(MyGroupProductDetailActivity.this, false);
                        getExpandedContent(MyGroupProductDetailActivity.this).setVisibility(View.GONE);
                        getTabBar(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                        getToggleText(MyGroupProductDetailActivity.this).setText("点击打开");
                        getBackgroundImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.toggleCollapsedIcon));
                        getTabIndicatorImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.characteristicCollapsedIcon));
                    } else {
                        setExpandedFlag(MyGroupProductDetailActivity.this, true);
                        getExpandedContent(MyGroupProductDetailActivity.this).setVisibility(View.VISIBLE);
                        getTabBar(MyGroupProductDetailActivity.this).setVisibility(View.INVISIBLE);
                        getToggleText(MyGroupProductDetailActivity.this).setText("点击收起");
                        getTabIndicatorImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.characteristicExpandedIcon));
                        getBackgroundImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.toggleExpandedIcon));
                    }
                } else if (getCurrentTab(MyGroupProductDetailActivity.this).equals("travelTrips")) {
                    // Collapsing the trips scrolls to the trips section before the adapter drops
                    // its detail rows, so the view does not end up past the shortened list.
                    if (isTripsExpanded(MyGroupProductDetailActivity.this)) {
                        scrollToSection(MyGroupProductDetailActivity.this, getTripsSection(MyGroupProductDetailActivity.this), true, true, false);
                        setTripsExpanded(MyGroupProductDetailActivity.this, false);
                        // The adapter only reads the detail flag when it binds rows, so the full
                        // notifyDataSetChanged is what makes the change visible.
                        travelDetailAdapter.setDetailTravel(false);
                        travelDetailAdapter.notifyDataSetChanged();
                        getTabIndicatorImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.tripsCollapsedIcon));
                    } else {
                        setTripsExpanded(MyGroupProductDetailActivity.this, true);
                        travelDetailAdapter.setDetailTravel(true);
                        travelDetailAdapter.notifyDataSetChanged();
                        getTabIndicatorImage(MyGroupProductDetailActivity.this).setImageDrawable(getResources().getDrawable(ResourceIds.tripsExpandedIcon));
                    }
                }
            }
        });
        backToTopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the page's scroll view back to its top.
                getScrollView(MyGroupProductDetailActivity.this).fullScroll(0);
            }
        });
        characteristicTopTab.setOnClickListener(this::showTopOfPage);
        characteristicTab.setOnClickListener(this::onCharacteristicTopTabClick);
        costDetailTab.setOnClickListener(this::onPhotoTabClick);
        noticeDetailTab.setOnClickListener(this::onCancelTabClick);
        characteristicPictureTab.setOnClickListener(this::onCharacteristicPictureTabClick);
        travelTripsTab.setOnClickListener(this::onTravelTripsTabClick);
        travelDetailTab.setOnClickListener(this::onTravelDetailTabClick);
        priceTab.setOnClickListener(this::onPriceTabClick);
        brandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGroupProductDetailActivity.this, OldWapTempActivity.class);
                StringBuilder webUrl = new StringBuilder();
                webUrl.append("http://about.travel.example/about.html/brand");
                intent.putExtra("url", webUrl.toString());
                startActivity(intent);
            }
        });

        backIcon.setOnClickListener(new FinishClickListener(this));

        closeIcon.setOnClickListener(new FinishClickListener(this));
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the loaded product data to fill the share bar, so taps before the
                // detail response arrives are ignored.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null && getProductInfo(MyGroupProductDetailActivity.this).getData() != null) {
                    setupShareBar();
                    getShareBar(MyGroupProductDetailActivity.this).show();
                }

            }
        });
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePopup(MyGroupProductDetailActivity.this);
            }
        });
        bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as share: the bottom bar does nothing until product data is present.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null && getProductInfo(MyGroupProductDetailActivity.this).getData() != null) {
                    handleBottomBarClick(MyGroupProductDetailActivity.this);
                }
            }
        });
        startPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When start-price data is absent, the user gets a toast instead of an empty
                // panel.
                if (getStartPriceInfo(MyGroupProductDetailActivity.this) != null && getStartPriceInfo(MyGroupProductDetailActivity.this).getData() != null) {
                    showStartPriceInfo(MyGroupProductDetailActivity.this);
                } else {
                    ToastUtil.showTextToast(MyGroupProductDetailActivity.this, "起价说明为空");
                }
            }
        });
        priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPriceLayoutClick(MyGroupProductDetailActivity.this);
            }
        });

        discountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The discount screen opens only for a non-empty list. A null or empty list leaves
                // the tap silent.
                if (getDiscountList(MyGroupProductDetailActivity.this) != null && getDiscountList(MyGroupProductDetailActivity.this).size() > 0) {
                    Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailDiscountActivity.class);
                    intent.putExtra("discountVoList", getDiscountList(MyGroupProductDetailActivity.this));
                    startActivity(intent);
                }
            }
        });
        reviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CynerixApplication.getMContext(), OldWapTempActivity.class);
                StringBuilder webUrl = new StringBuilder();
                webUrl.append("https://m.travel.example/grouptour/review?type=1&pid=");
                // The review page and the comment entry build the same URL from the product id
                // text, so both open the same review list.
                webUrl.append(getProductIdText(MyGroupProductDetailActivity.this));
                intent.putExtra("url", webUrl.toString());
                startActivity(intent);
            }
        });
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CynerixApplication.getMContext(), OldWapTempActivity.class);
                StringBuilder webUrl = new StringBuilder();
                webUrl.append("https://m.travel.example/grouptour/review?type=1&pid=");
                webUrl.append(getProductIdText(MyGroupProductDetailActivity.this));
                intent.putExtra("url", webUrl.toString());
                startActivity(intent);

            }
        });

        ownExpenseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every link of the chain is checked, including that the current journey index is
                // inside the list. Only then is the journey's product text read.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().size() > getCurrentIndex(MyGroupProductDetailActivity.this)
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this)) != null
                        && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText() != null) {
                    // The lists are copied into ArrayLists so they can go into the Intent as
                    // extras. When the source is null or empty, an empty list is still sent, so
                    // the next screen always receives both keys.
                    ArrayList shoppingList = new ArrayList<>();
                    if (((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText().getShoppingInfo() != null
                            && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText().getShoppingInfo().size() > 0) {
                        shoppingList.addAll(((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText().getShoppingInfo());
                    }
                    ArrayList ownExpenseList = new ArrayList<>();
                    if (((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText().getOwnExpense() != null
                            && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText().getOwnExpense().size() > 0) {
                        ownExpenseList.addAll(((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText().getOwnExpense());
                    }
                    Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailOwnCostRecommendActivity.class);
                    intent.putExtra("ownExpense", ownExpenseList);
                    intent.putExtra("shoppingInfo", shoppingList);
                    startActivity(intent);
                }
            }
        });
        visaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visa entry needs a non-empty visa list for the current journey. If anything
                // along the way is missing, a "签证数据为空" toast is shown.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().size() > 0
                        && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getVisaInfo() != null
                        && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getVisaInfo() != null
                        && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getVisaInfo().getLstVisaInfo() != null
                        && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getVisaInfo().getLstVisaInfo().size() > 0) {
                    ArrayList lstVisaInfoList = new ArrayList<>();
                    lstVisaInfoList.addAll(((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getVisaInfo().getLstVisaInfo());
                    // Two or more visa entries open the list screen. Exactly one goes straight to
                    // its detail screen.
                    if (((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getVisaInfo().getLstVisaInfo().size() > 1) {
                        Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailVisaListActivity.class);
                        intent.putExtra("listVisaInfo", lstVisaInfoList);
                        startActivity(intent);
                    } else {
                        // With a single entry, only the first detail's person-type view is passed
                        // on. When that is null or empty, nothing opens and no toast appears.
                        if (((LstVisaInfoBean) lstVisaInfoList.get(0)).getVisaDetailInfoList() != null
                                && ((LstVisaInfoBean) lstVisaInfoList.get(0)).getVisaDetailInfoList().size() > 0
                                && ((VisaDetailInfoListBean) ((LstVisaInfoBean) lstVisaInfoList.get(0)).getVisaDetailInfoList().get(0)).getVisaPersonTypeView() != null
                                && ((VisaDetailInfoListBean) ((LstVisaInfoBean) lstVisaInfoList.get(0)).getVisaDetailInfoList().get(0)).getVisaPersonTypeView().size() > 0) {
                            Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailVisaActivity.class);
                            intent.putExtra("visaPersonTypeView", ((VisaDetailInfoListBean) ((LstVisaInfoBean) lstVisaInfoList.get(0)).getVisaDetailInfoList().get(0)).getVisaPersonTypeView());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.showTextToast(MyGroupProductDetailActivity.this, "签证数据为空");
                }
            }
        });
        terminationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The termination text must be non-empty. An empty string is treated like a
                // missing one and the tap does nothing.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().size() > 0
                        && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText() != null
                        && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText().getTermination() != null
                        && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText().getTermination().length() > 0) {
                    Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailTerminationActivity.class);
                    intent.putExtra("terminationText", ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText().getTermination());
                    startActivity(intent);
                }
            }
        });
        bookingPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getProductInfo(MyGroupProductDetailActivity.this) != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList() != null
                        && getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().size() > 0
                        && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText() != null
                        && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText().getBookingPolicy() != null
                        && ((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText().getBookingPolicy().size() > 0) {
                    // The booking policy list is copied into an ArrayList and sent under the key
                    // "shoppingInfo", the same key the own-expense screen uses. The receiving
                    // screen reads that key.
                    Intent intent = new Intent(MyGroupProductDetailActivity.this, MyGroupProductDetailBookingNoticeActivity.class);
                    ArrayList bookingPolicyArrayList = new ArrayList<>();
                    bookingPolicyArrayList.addAll(((JourneyListBean) getProductInfo(MyGroupProductDetailActivity.this).getData().getJourneyList().get(getCurrentIndex(MyGroupProductDetailActivity.this))).getProductText().getBookingPolicy());
                    intent.putExtra("shoppingInfo", bookingPolicyArrayList);
                    startActivity(intent);
                } else {
                    // Shown for any gap in the chain, including an empty policy list.
                    ToastUtil.showTextToast(MyGroupProductDetailActivity.this, "预定须知及安全提示为空");
                }
            }
        });

        customizeEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGroupProductDetailActivity.this, OldWapTempActivity.class);
                StringBuilder webUrl = new StringBuilder();
                // The base URL ends in "?" and every parameter starts with "&", so the query
                // begins "?&". When no product data is loaded, the bare base URL is opened.
                webUrl.append("https://m.travel.example/custom.html?");
                if (getProductInfo(MyGroupProductDetailActivity.this) != null && getProductInfo(MyGroupProductDetailActivity.this).getData() != null) {

                    // Title, id and type are appended as they are, without encoding. Only the two
                    // city names go through URLEncoder.
                    webUrl.append("&ProductName=" + getProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle());
                    webUrl.append("&ProductID=" + getProductInfo(MyGroupProductDetailActivity.this).getData().getProductID());
                    webUrl.append("&ProductType=" + getProductInfo(MyGroupProductDetailActivity.this).getData().getProductType());
                    try {
                        // City names are URL-encoded twice
                        webUrl.append("&DepartCityText=" + URLEncoder.encode(URLEncoder.encode(getProductInfo(MyGroupProductDetailActivity.this).getData().getDepartCityText(), "utf-8"), "utf-8"));
                        webUrl.append("&DestinationCityText=" + URLEncoder.encode(URLEncoder.encode(getProductInfo(MyGroupProductDetailActivity.this).getData().getDestinationCityText(), "utf-8"), "utf-8"));
                    } catch (UnsupportedEncodingException e2) {
                        e2.printStackTrace();
                    }
                    webUrl.append("&client=2");
                }
                intent.putExtra("url", webUrl.toString());
                startActivity(intent);

            }
        });
        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getProductInfo(MyGroupProductDetailActivity.this) != null && getProductInfo(MyGroupProductDetailActivity.this).getData() != null) {
                    // A stored id of "0" means not logged in, so the tap leads to login. Otherwise
                    // the current isCollected value chooses between removing and adding the
                    // favourite.
                    if (!getUserId(MyGroupProductDetailActivity.this).equals("0")) {
                        if (isCollected) {
                            cancelCollection(MyGroupProductDetailActivity.this);
                        } else {
                            addCollection(MyGroupProductDetailActivity.this);
                        }
                    } else {
                        goLogin(v);
                    }
                }
            }
        });
        bookingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking needs loaded data and a current journey index inside the journey list.
                // The journey code sent as travelTipsCode comes from that index.
                if (getProductInfo(MyGroupProductDetailActivity.this) != null && getProductInfo(MyGroupProductDetailActivity.this).getData() != null && getJourneys(MyGroupProductDetailActivity.this) != null && getJourneys(MyGroupProductDetailActivity.this).size() > getCurrentIndex(MyGroupProductDetailActivity.this)) {
                    // Both booking buttons send the same extras under the same request code 2, so
                    // the result is handled the same whichever button started it. Keep the two
                    // handlers in step.
                    Intent intent = createBookingIntent(MyGroupProductDetailActivity.this);
                    intent.putExtra("telNum", getProductInfo(MyGroupProductDetailActivity.this).getData().getServiceTel());
                    intent.putExtra("productId", getProductIdText(MyGroupProductDetailActivity.this));
                    intent.putExtra("productTitle", getProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle());
                    intent.putExtra("picUrl", getPicUrl(MyGroupProductDetailActivity.this));
                    intent.putExtra("productType", getProductInfo(MyGroupProductDetailActivity.this).getData().getProductType());
                    intent.putExtra("travelTipsCode", ((JourneyListBean) getJourneys(MyGroupProductDetailActivity.this).get(getCurrentIndex(MyGroupProductDetailActivity.this))).getJourneyCode());
                    intent.putExtra("discountParam", getDiscountParam(MyGroupProductDetailActivity.this));
                    startActivityForResult(intent, 2);
                }

            }
        });
        bottomBookingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getProductInfo(MyGroupProductDetailActivity.this) != null && getProductInfo(MyGroupProductDetailActivity.this).getData() != null && getJourneys(MyGroupProductDetailActivity.this) != null && getJourneys(MyGroupProductDetailActivity.this).size() > getCurrentIndex(MyGroupProductDetailActivity.this)) {
                    Intent intent = createBookingIntent(MyGroupProductDetailActivity.this);
                    intent.putExtra("productTitle", getProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle());
                    intent.putExtra("telNum", getProductInfo(MyGroupProductDetailActivity.this).getData().getServiceTel());
                    intent.putExtra("productId", getProductIdText(MyGroupProductDetailActivity.this));
                    intent.putExtra("picUrl", getPicUrl(MyGroupProductDetailActivity.this));
                    intent.putExtra("productType", getProductInfo(MyGroupProductDetailActivity.this).getData().getProductType());
                    intent.putExtra("travelTipsCode", ((JourneyListBean) getJourneys(MyGroupProductDetailActivity.this).get(getCurrentIndex(MyGroupProductDetailActivity.this))).getJourneyCode());
                    intent.putExtra("discountParam", getDiscountParam(MyGroupProductDetailActivity.this));
                    startActivityForResult(intent, 2);
                }

            }
        });
        // The soldier badge only applies to a logged-in session. Logged-out users never see it.
        UserSessionManager userSessionManager = UserSessionManager.getInstance(getContext());
        if (userSessionManager.isLoggedIn()) {
            // Both stored states default to 0 when absent, so a user who never submitted does not
            // get the icon.
            LogUtil.log("soldierSubmitState===" + sharePreferenceHelper.getInt("soldierSubmitState", 0));
            LogUtil.log("soldierAuditState===" + sharePreferenceHelper.getInt("soldierAuditState", 0));
            // The soldier icon shows only when both soldier states are 1
            if (sharePreferenceHelper.getInt("soldierSubmitState", 0) == 1 && sharePreferenceHelper.getInt("soldierAuditState", 0) == 1) {
                soldierIcon.setVisibility(View.VISIBLE);
            } else {
                soldierIcon.setVisibility(View.GONE);
            }
        } else {
            soldierIcon.setVisibility(View.GONE);
        }
    }
}
