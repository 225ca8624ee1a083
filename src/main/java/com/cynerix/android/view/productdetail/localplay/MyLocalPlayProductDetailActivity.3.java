package com.cynerix.android.view.productdetail.localplay;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelTripsAdapter;
import com.cynerix.android.model.groupProductDetail.GroupDatePriceDiscountParamVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.widget.MyScrollView;
import com.bumptech.glide.Glide;

import app.home.ui.OnScrollChangedListener;
import share.ShareCallback;

import java.util.ArrayList;
import java.util.List;

public class MyLocalPlayProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {

    private String bannerTitle;
    private RelativeLayout subTabLayout;
    private int scrollThreshold;
    private ImageView loadingImage;
    private PopupWindow datePopup;
    private LinearLayout loadingLayout;
    private PopupWindow contactPopup;
    private TextView retryText;
    private PopupWindow priceDetailPopup;
    private RelativeLayout errorLayout;
    private TextView tabOne;
    private RelativeLayout statusLayout;
    private TextView journeyCountText;
    boolean expanded;
    private TextView originPriceText;
    private TextView salePriceText;
    private LinearLayout featureLayout;
    private TextView tabCharacteristic;
    private TextView countText;
    private LinearLayout noticeLayout;
    private TextView tabCommentRow;
    private TextView addressText;
    private GroupProductDetailInfoVo productInfo;
    private View indicatorOne;
    private MyLocalPlayProductDetailTravelTripsAdapter tripsAdapter;
    private View headerView;
    private View indicatorThree;
    private ImageView backIcon;
    private RelativeLayout headerLayout;
    private StatusBarUtils bannerController;
    private View dividerView;
    private LinearLayout faqLayout;
    private ImageView headerImage;
    private boolean isScrolling;
    private MyScrollView scrollView;
    private ArrayList adapterList;
    private ImageView backButton;
    private ImageView backButton2;
    private TextView tipText;
    private ImageView favoriteIcon;
    private GroupProductDetailCalendarPriceVo calendarPrice;
    private LinearLayout titleTabLayout;
    private TextView descText;
    private LinearLayout titleLineLayout;
    private List priceList;
    private LinearLayout itineraryLayout;
    private LinearLayout priceLayout;
    private LinearLayout costLayout;
    private String userId;
    private boolean autoPlay = true;
    /**
     * The key of the section currently selected. It starts on "characteristic".
     */
    private String currentTabKey = "characteristic";
    /**
     * Height in pixels of the scroll distance over which the header fades in: 120
     * density-independent units, rounded. At density 3.0 it is 360.
     */
    private int bannerHeight = Math.round(MyLocalPlayProductDetailActivity.SCREEN_DENSITY * 120.0F);
    /**
     * Records whether the detail sections have been built, so that they are not built twice.
     */
    boolean hasLoadedSections = false;
    private final Runnable hideRunnable;

    /**
     * These static accessors give outside code, such as the listener classes, access to private
     * fields through an activity reference.
     */
    static LinearLayout getNoticeLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.noticeLayout;
    }

    static View getIndicatorOne(MyLocalPlayProductDetailActivity activity) {
        return activity.indicatorOne;
    }

    /**
     * Builds the request parameters for the date and price discount lookup from the loaded
     * product. If productInfo is null, it returns an empty parameter object with no fields set.
     */
    private GroupDatePriceDiscountParamVo buildPriceParam() {
        GroupDatePriceDiscountParamVo dc = new GroupDatePriceDiscountParamVo();
        if (productInfo != null) {
            dc.setProductID("" + productInfo.getData().getProductID());
            dc.setProductType(productInfo.getData().getProductType());
            dc.setInterFlag(productInfo.getData().getInterFlag());
            dc.setLeaveCityID(productInfo.getData().getDepartCity());
            dc.setArriveCityID(productInfo.getData().getDestinationCity());
            dc.setProductDeptCode(productInfo.getData().getProductDept());
            // The price is taken from the text currently shown in countText, so it reflects
            // whatever that view displays at call time.
            dc.setProductPrice(countText.getText().toString());
        }
        return dc;
    }

    static LinearLayout getCostLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.costLayout;
    }

    static View getIndicatorThree(MyLocalPlayProductDetailActivity activity) {
        return activity.indicatorThree;
    }

    /**
     * Highlights one of the three title tabs in the scrolled header: colour, bold text and
     * indicator. Any id other than tab_two or tab_three falls back to the tab_one look.
     */
    private void updateTabSelection(int id) {
        if (id == ResourceIds2.tab_one) {
            tabCharacteristic.setTextColor(getResources().getColor(ColorOrDimenIds.tab_selected_color));
            indicatorOne.setVisibility(View.VISIBLE);
            tabCharacteristic.getPaint().setFakeBoldText(true);
            tabCommentRow.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            // headerView acts as the indicator for the second tab, so it is visible only when
            // tab_two is selected.
            headerView.setVisibility(View.INVISIBLE);
            tabCommentRow.getPaint().setFakeBoldText(false);
            addressText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            indicatorThree.setVisibility(View.INVISIBLE);
            addressText.getPaint().setFakeBoldText(false);
        } else if (id == ResourceIds2.tab_two) {
            tabCharacteristic.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            indicatorOne.setVisibility(View.INVISIBLE);
            tabCharacteristic.getPaint().setFakeBoldText(false);
            tabCommentRow.setTextColor(getResources().getColor(ColorOrDimenIds.tab_selected_color));
            headerView.setVisibility(View.VISIBLE);
            tabCommentRow.getPaint().setFakeBoldText(true);
            addressText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            indicatorThree.setVisibility(View.INVISIBLE);
            addressText.getPaint().setFakeBoldText(false);
        } else if (id == ResourceIds2.tab_three) {
            tabCharacteristic.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            indicatorOne.setVisibility(View.INVISIBLE);
            tabCharacteristic.getPaint().setFakeBoldText(false);
            tabCommentRow.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            headerView.setVisibility(View.INVISIBLE);
            tabCommentRow.getPaint().setFakeBoldText(false);
            addressText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_selected_color));
            indicatorThree.setVisibility(View.VISIBLE);
            addressText.getPaint().setFakeBoldText(true);
        } else {
            tabCharacteristic.setTextColor(getResources().getColor(ColorOrDimenIds.tab_selected_color));
            indicatorOne.setVisibility(View.VISIBLE);
            tabCharacteristic.getPaint().setFakeBoldText(true);
            tabCommentRow.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            headerView.setVisibility(View.INVISIBLE);
            tabCommentRow.getPaint().setFakeBoldText(false);
            addressText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal_color));
            indicatorThree.setVisibility(View.INVISIBLE);
            addressText.getPaint().setFakeBoldText(false);
        }
    }

    static LinearLayout getItineraryLayout(MyLocalPlayProductDetailActivity activity) {
        return activity.itineraryLayout;
    }

    static View getDividerView(MyLocalPlayProductDetailActivity activity) {
        return activity.dividerView;
    }

    /**
     * Highlights one of the four section tabs by colour and bold text. Unknown ids fall back to
     * the first tab being selected.
     */
    private void updateSectionTabs(int id) {
        if (id == ResourceIds2.section_tab_one) {
            tabOne.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_selected_color));
            tabOne.getPaint().setFakeBoldText(true);
            journeyCountText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            journeyCountText.getPaint().setFakeBoldText(false);
            originPriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            originPriceText.getPaint().setFakeBoldText(false);
            salePriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            salePriceText.getPaint().setFakeBoldText(false);
        } else if (id == ResourceIds2.section_tab_two) {
            tabOne.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            tabOne.getPaint().setFakeBoldText(false);
            journeyCountText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_selected_color));
            journeyCountText.getPaint().setFakeBoldText(true);
            originPriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            originPriceText.getPaint().setFakeBoldText(false);
            salePriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            salePriceText.getPaint().setFakeBoldText(false);
        } else if (id == ResourceIds2.section_tab_three) {
            tabOne.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            tabOne.getPaint().setFakeBoldText(false);
            journeyCountText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            journeyCountText.getPaint().setFakeBoldText(false);
            originPriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_selected_color));
            originPriceText.getPaint().setFakeBoldText(true);
            salePriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            salePriceText.getPaint().setFakeBoldText(false);
        } else if (id == ResourceIds2.section_tab_four) {
            tabOne.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            tabOne.getPaint().setFakeBoldText(false);
            journeyCountText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            journeyCountText.getPaint().setFakeBoldText(false);
            originPriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            originPriceText.getPaint().setFakeBoldText(false);
            salePriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_selected_color));
            salePriceText.getPaint().setFakeBoldText(true);
        } else {
            tabOne.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_selected_color));
            tabOne.getPaint().setFakeBoldText(true);
            journeyCountText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            journeyCountText.getPaint().setFakeBoldText(false);
            originPriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            originPriceText.getPaint().setFakeBoldText(false);
            salePriceText.setTextColor(getResources().getColor(ColorOrDimenIds.section_tab_normal_color));
            salePriceText.getPaint().setFakeBoldText(false);
        }
    }

    static String getUserId(MyLocalPlayProductDetailActivity activity) {
        return activity.userId;
    }

    static void setCalendarPrice(MyLocalPlayProductDetailActivity activity, GroupProductDetailCalendarPriceVo calendarPrice) {
        activity.calendarPrice = calendarPrice;
    }

    /**
     * Switches the header between its transparent top-of-page look and its scrolled look. At
     * scrollY 0 or below, the status bar uses dark mode and the icons use their "top" drawables.
     * Any positive scroll uses light mode, the scrolled icons and a background that fades in.
     */
    private void updateHeaderAlpha(int scrollY) {
        if (scrollY <= 0) {
            headerLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            bannerController.setDarkStatusBarMode(this);
            backButton.setImageDrawable(getResources().getDrawable(ResourceIds.back_button_top));
            backButton2.setImageDrawable(getResources().getDrawable(ResourceIds.back_button2_top));
            favoriteIcon.setImageDrawable(getResources().getDrawable(ResourceIds.favorite_top));
            titleTabLayout.setVisibility(View.INVISIBLE);
            titleLineLayout.setVisibility(View.INVISIBLE);
        } else {
            bannerController.setLightStatusBarMode(this);
            backButton.setImageDrawable(getResources().getDrawable(ResourceIds.back_button_scrolled));
            backButton2.setImageDrawable(getResources().getDrawable(ResourceIds.back_button2_scrolled));
            favoriteIcon.setImageDrawable(getResources().getDrawable(ResourceIds.favorite_scrolled));
            titleTabLayout.setVisibility(View.VISIBLE);
            titleLineLayout.setVisibility(View.VISIBLE);
            // 标题栏背景在滑过 bannerHeight 的距离内逐渐变为不透明
            float alpha = scrollY <= bannerHeight ? (scrollY * 255f) / bannerHeight : 255;
            headerLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            // backIcon is only ever made visible here, never hidden again in this method, so it
            // stays shown after scrolling back above scrollThreshold.
            if (scrollY >= scrollThreshold) {
                backIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    static PopupWindow getDatePopup(MyLocalPlayProductDetailActivity activity) {
        return activity.datePopup;
    }

    static void setAutoPlay(MyLocalPlayProductDetailActivity activity, boolean autoPlay) {
        activity.autoPlay = autoPlay;
    }

    /**
     * Shows or hides faqLayout, then scrolls so that target comes into view. It returns early,
     * changing nothing, if target, scrollView or headerLayout is null.
     */
    private void showOverlay(View target, boolean show, boolean showCollectLayout) {
        if (target == null || scrollView == null) return;
        if (headerLayout == null) return;
        View parent = (View) headerLayout.getParent();
        faqLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // subTabLayout is only touched when showing, so hiding the overlay leaves its current
        // visibility as it was.
        if (show) {
            subTabLayout.setVisibility(showCollectLayout ? View.VISIBLE : View.GONE);
        }
        // isScrolling marks a programmatic scroll in progress. Any pending hideRunnable is removed
        // before a new one is posted, so repeated calls keep only one timer, which fires 400 ms
        // after the latest call.
        isScrolling = true;
        scrollView.removeCallbacks(hideRunnable);
        scrollView.postDelayed(hideRunnable, 400);
        // The scroll is posted so that it runs after the visibility changes above have gone
        // through layout, when the target's position reflects them.
        parent.post(() -> scrollToView(parent, target));
    }

    static MyLocalPlayProductDetailTravelTripsAdapter getTripsAdapter(MyLocalPlayProductDetailActivity activity) {
        return activity.tripsAdapter;
    }

    static void setAdapterList(MyLocalPlayProductDetailActivity activity, ArrayList adapterList) {
        activity.adapterList = adapterList;
    }

    private void showContactPopup() {
        View contentView = LayoutInflater.from(MyLocalPlayProductDetailActivity.this).inflate(
                ResourceIdsMain.popup_contact, null, false);
        // 设置PopupWindow的View
        contactPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout btnCancel = (LinearLayout) contentView.findViewById(ResourceIds2.contact_cancel);
        RelativeLayout t_rlMobile = (RelativeLayout) contentView.findViewById(ResourceIds2.contact_phone);
        TextView t_tv_shop_phone = (TextView) contentView.findViewById(ResourceIds2.contact_phone_text);
        RelativeLayout t_rlOnLine = (RelativeLayout) contentView.findViewById(ResourceIds2.contact_online);
        RelativeLayout t_rlShop = (RelativeLayout) contentView.findViewById(ResourceIds2.contact_store);
        // This default number is shown whenever the product has no service phone, that is, when it
        // is null or empty.
        String phone = "400 - 600 - 6666";
        // productInfo and its data must already be loaded before this popup opens, because both
        // are dereferenced without a null check.
        if (productInfo.getData().getServiceTel() != null && !productInfo.getData().getServiceTel().equals("")) {
            phone = productInfo.getData().getServiceTel();
        }
        t_tv_shop_phone.setText(phone);
        // 按钮监听
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each action dismisses the popup first, when it is showing, so the dim from
                // setWindowAlpha is cleared before another screen or service opens.
                if (getContactPopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getContactPopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }

            }
        });
        t_rlMobile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getContactPopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getContactPopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }
                String CalledTelCode = t_tv_shop_phone.getText().toString();
                // Dialers read a comma in a dial string as a pause. Replacing the 转 separator with
                // two commas lets the digits after it be sent once the call connects.
                if (CalledTelCode != null && CalledTelCode.length() != 0 && CalledTelCode.contains("转")) {
                    CalledTelCode = CalledTelCode.replace("转", ",,");
                }
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still confirms the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + CalledTelCode));
                startActivity(intent);
            }
        });
        t_rlOnLine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getContactPopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getContactPopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }
                if (getContactPopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getContactPopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }
                CustomerServiceHelper.getInstance().openOnlineService(MyLocalPlayProductDetailActivity.this.getActivityContext());
            }
        });
        t_rlShop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getContactPopup(MyLocalPlayProductDetailActivity.this).isShowing()) {
                    getContactPopup(MyLocalPlayProductDetailActivity.this).dismiss();
                }
                Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyCynerixChainStoreActivity.class);
                startActivity(intent);
            }
        });
        contactPopup.setClippingEnabled(false);
        // 设置PopupWindow外部区域是否可触摸
        contactPopup.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets a tap outside the popup or the back key
        // dismiss it.
        contactPopup.setFocusable(true);
        contactPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // The window is dimmed while the popup is shown. The dismiss listener restores full
        // opacity on every dismissal path, whether by a button, an outside touch or back.
        setWindowAlpha(0.5f);
        contactPopup.setAnimationStyle(ExtraResourceIds.popup_animation);
        contactPopup.showAtLocation(findViewById(ResourceIds2.root_layout), Gravity.BOTTOM, 0, 0);
    }

    static PopupWindow getPriceDetailPopup(MyLocalPlayProductDetailActivity activity) {
        return activity.priceDetailPopup;
    }

    static void setProductInfo(MyLocalPlayProductDetailActivity activity, GroupProductDetailInfoVo productInfo) {
        activity.productInfo = productInfo;
    }

    /**
     * Shows the loading state: the status overlay with the loading animation, and the error view
     * hidden. The image is loaded with the application context, so the request is not tied to this
     * activity's lifecycle.
     */
    private void showCoverImage() {
        statusLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext()).load(ResourceIds.loading_image).into(loadingImage);
    }

    static String getCurrentTabKey(MyLocalPlayProductDetailActivity activity) {
        return activity.currentTabKey;
    }

    static void setTripsAdapter(MyLocalPlayProductDetailActivity activity, MyLocalPlayProductDetailTravelTripsAdapter adapter) {
        activity.tripsAdapter = adapter;
    }

    /**
     * Shows the error overlay. Tapping retry refreshes the tabs, resets state and reloads using
     * bannerTitle. A new click listener is set each time this runs, replacing the previous one.
     */
    private void showErrorState() {
        statusLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLocalPlayProductDetailActivity.refreshTabs(MyLocalPlayProductDetailActivity.this);
                MyLocalPlayProductDetailActivity.resetState(MyLocalPlayProductDetailActivity.this);
                MyLocalPlayProductDetailActivity activity = MyLocalPlayProductDetailActivity.this;
                MyLocalPlayProductDetailActivity.invokeShowMessage(activity, MyLocalPlayProductDetailActivity.getBannerTitle(activity));
            }
        });
    }

    static String getBannerTitle(MyLocalPlayProductDetailActivity activity) {
        return activity.bannerTitle;
    }

    static void setCurrentTabKey(MyLocalPlayProductDetailActivity activity, String tabKey) {
        activity.currentTabKey = tabKey;
    }

    private void showPriceDetailPopup() {
        View contentView = LayoutInflater.from(MyLocalPlayProductDetailActivity.this).inflate(ResourceIdsMain.popup_price_desc, null, false);
        // 设置PopupWindow的View
        priceDetailPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout btnClose = (LinearLayout) contentView.findViewById(ResourceIds2.price_desc_close);
        TextView tvDetail = (TextView) contentView.findViewById(ResourceIds2.price_desc_text);
        // calendarPrice must have been set, for example through setCalendarPrice, before this
        // popup is shown, because its data is read directly.
        tvDetail.setText(calendarPrice.getData().getShowPriceDesc());
        // 按钮监听
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getPriceDetailPopup(MyLocalPlayProductDetailActivity.this).dismiss();
            }
        });
        priceDetailPopup.setClippingEnabled(false);
        priceDetailPopup.setBackgroundDrawable(null);
        // 设置PopupWindow外部区域是否可触摸
        priceDetailPopup.setOutsideTouchable(true);
        priceDetailPopup.setFocusable(true);
        priceDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // As with the contact popup, the dim applied here is undone only by the dismiss listener.
        setWindowAlpha(0.5f);
        priceDetailPopup.setAnimationStyle(ExtraResourceIds.popup_animation);
        priceDetailPopup.showAtLocation(findViewById(ResourceIds2.root_layout), Gravity.BOTTOM, 0, 0);
    }
}
