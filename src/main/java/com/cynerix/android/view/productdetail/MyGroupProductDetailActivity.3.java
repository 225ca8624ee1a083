package com.cynerix.android.view.productdetail;

import app.home.ui.OnScrollChangedListener;
import share.ShareCallback;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.controller.imp.productDetail.GroupProductDetailControllerImp;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailServiceGuaranteeAdapter;
import com.cynerix.android.model.groupProductDetail.GroupDatePriceDiscountParamVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.lib_base.data.bean.AiDeskBean;
import com.cynerix.lib_base.data.bean.CustomField;
import com.cynerix.lib_base.data.bean.QuickOrder;
import com.cynerix.lib_base.utils.LogUtil;
import com.bumptech.glide.Glide;
import java.util.ArrayList;
import java.util.List;

public class MyGroupProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {
    private RelativeLayout bookingInfoLayout;
    private RelativeLayout costInfoLayout;
    private ImageView shareIcon;
    private RelativeLayout photoTabLayout;
    private RelativeLayout noticeInfoLayout;
    private ImageView collectIcon;
    private boolean isCalendarLoaded;
    View testShowRL2;
    private PopupWindow popupWindow;
    private PopupWindow tripsPopup;
    private boolean isOpen;
    private TextView routeTabText;
    private PopupWindow sharePopup;
    private TextView featureTabText;
    private TextView costTabText;
    private TextView noticeTabText;
    private TextView floatRouteTabText;
    private GroupProductDetailControllerImp controller;
    private TextView floatFeatureTabText;
    private GroupProductDetailInfoVo productInfo;
    private TextView floatCostTabText;
    private TextView floatNoticeTabText;
    private View floatRouteTabLine;
    private View floatFeatureTabLine;
    private View floatCostTabLine;
    private View floatNoticeTabLine;
    private RecyclerView moreProductRecyclerView;
    private ImageView questionIcon;
    private GroupProductDetailCalendarPriceVo calendarPriceInfo;
    private RecyclerView calendarRecyclerView;
    private boolean isDataLoaded;
    private MyScrollView scrollView;
    private ImageView backIcon;
    private ImageView backImage;
    MyProductDetailMoreProductListAdapter myProductDetailMoreProductListAdapter;
    private ImageView backIcon2;
    private LinearLayout bottomBar2;
    private LinearLayout bannerLayout;
    private LinearLayout layoutSecond;
    private RecyclerView scheduleRecyclerView;
    private RelativeLayout featureLayout;
    private RecyclerView featureRecyclerView;
    private RecyclerView costRecyclerView;
    private RecyclerView noticeRecyclerView;
    private ImageView imageViewCoupon;
    private LinearLayout layoutSeventh;
    private TextView cancelBtn;
    private RecyclerView labelRecyclerView;
    private RelativeLayout bottomTab;
    private RelativeLayout extraBottomLayout;
    private boolean hasPendingRequest = false;
    private final Runnable refreshRunnable;

    // 供匿名内部类及其他部分访问的静态方法
    static RelativeLayout accessBookingInfoLayout(MyGroupProductDetailActivity activity) {
        return activity.bookingInfoLayout;
    }

    static void accessUpdateDetailViews(MyGroupProductDetailActivity activity) {
        activity.updateDetailViews();
    }

    /**
     * Each flag sets one tab's style; passing exactly one true selects that tab in the inline tab
     * row.
     */
    private void setTabSelection(boolean isRouteSelected, boolean isFeatureSelected, boolean isCostSelected, boolean isNoticeSelected) {
        setTabTextStyle(routeTabText, isRouteSelected);
        setTabTextStyle(featureTabText, isFeatureSelected);
        setTabTextStyle(costTabText, isCostSelected);
        setTabTextStyle(noticeTabText, isNoticeSelected);
    }

    static RelativeLayout accessFeatureLayout(MyGroupProductDetailActivity activity) {
        return activity.featureLayout;
    }

    static void accessUpdatePriceViews(MyGroupProductDetailActivity activity) {
        activity.updatePriceViews();
    }

    /**
     * Same as setTabSelection but for the floating tab row, which also toggles each tab's
     * underline.
     */
    private void setFloatTabSelection(boolean isRouteSelected, boolean isFeatureSelected, boolean isCostSelected, boolean isNoticeSelected) {
        setTabStyleWithDivider(floatRouteTabText, floatRouteTabLine, isRouteSelected);
        setTabStyleWithDivider(floatFeatureTabText, floatFeatureTabLine, isFeatureSelected);
        setTabStyleWithDivider(floatCostTabText, floatCostTabLine, isCostSelected);
        setTabStyleWithDivider(floatNoticeTabText, floatNoticeTabLine, isNoticeSelected);
    }

    static RelativeLayout accessCostInfoLayout(MyGroupProductDetailActivity activity) {
        return activity.costInfoLayout;
    }

    static void accessLoadProductDetail(MyGroupProductDetailActivity activity, String dateText) {
        activity.loadProductDetail(dateText);
    }

    private void setExpandedState(boolean isExpanded) {
        // The pending flag is always the opposite of the expanded state, and isCalendarLoaded is
        // always equal to it; all three change together here.
        hasPendingRequest = !isExpanded;
        updateStatusBar();
        // 更新布尔状态
        isCalendarLoaded = isExpanded;
        // 更新图标资源
        ViewUtils.setImageRes(this,
                backIcon,
                isExpanded ? ResourceIds.backIconExpanded : ResourceIds.backIconNormal
        );
        ViewUtils.setImageRes(this,
                backImage,
                isExpanded ? ResourceIds.backImageExpanded : ResourceIds.backImageNormal
        );
        ViewUtils.setImageRes(this,
                backIcon2,
                isExpanded ? ResourceIds.backIcon2Expanded : ResourceIds.backIcon2Normal
        );
        // 更新底部按钮
        int visibility = isExpanded ? View.INVISIBLE : View.VISIBLE;
        ViewHelper.setVisibilityAll(visibility, bottomBar2, layoutSecond);
    }

    static RelativeLayout accessNoticeInfoLayout(MyGroupProductDetailActivity activity) {
        return activity.noticeInfoLayout;
    }

    static Intent accessBuildDetailIntent(MyGroupProductDetailActivity activity) {
        return activity.buildDetailIntent();
    }

    /**
     * Shows a section with no extra callback, so no refresh is scheduled.
     */
    private void showSectionView(View sectionView, boolean shouldShow, boolean showTab,boolean showFL) {
        showSectionViewWithCallback(sectionView, shouldShow, showTab, showFL, null);
    }

    static RecyclerView accessCostRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.costRecyclerView;
    }

    static String accessShareImageUrl(MyGroupProductDetailActivity activity) {
        return activity.getShareImageUrl();
    }

    private void showSectionViewWithCallback(View sectionView, boolean shouldShow, boolean showTab,boolean showFL, Runnable extraCallback) {
        // All three views must exist; if any is null the call does nothing at all, including the
        // callback and the scroll.
        if (sectionView == null || scrollView == null || testShowRL2 == null) return;

        // The banner is hidden whenever shouldShow is false, but the photo tab is only touched
        // when it is true, so hiding keeps the tab's last visibility for the next time the banner
        // appears.
        bannerLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        if (shouldShow) {
            photoTabLayout.setVisibility(showTab ? View.VISIBLE : View.GONE);
        }

        // A callback marks the content as open and schedules the refresh; without one, only
        // visibility and scrolling change.
        if (extraCallback != null) {
            extraCallback.run();
            isOpen = true;
            scrollView.removeCallbacks(refreshRunnable);
            // The 400 ms delay is restarted on every call: earlier pending refreshes are removed
            // first, so rapid repeated calls collapse into one refresh 400 ms after the last.
            scrollView.postDelayed(refreshRunnable, 400);
        }

        // Scrolling is posted rather than run directly so it happens after the visibility changes
        // above have gone through layout, when the target section's position is current.
        testShowRL2.post(() -> scrollToView(sectionView, showFL, extraCallback));
    }

    static RecyclerView accessLabelRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.labelRecyclerView;
    }

    static SpannableString accessCreateSpannableText(MyGroupProductDetailActivity activity, String text, int start, int end) {
        return activity.createSpannableText(text, start, end);
    }

    /**
     * Builds a new customer-service sheet on every call and replaces the stored popup; its four
     * rows close the sheet, dial, open online service, or open the chain-store list.
     */
    private void showServicePopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate( ResourceIdsMain.popupCustomerService, null, false);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout orderLin = popupView.findViewById(ResourceIds2.popupCloseArea);
        RelativeLayout tipsLin = popupView.findViewById(ResourceIds2.phoneLayout);
        TextView phoneTV = popupView.findViewById(ResourceIds2.phoneText);
        RelativeLayout aidesk_btn = popupView.findViewById(ResourceIds2.onlineServiceLayout);
        RelativeLayout storeLayout = popupView.findViewById(ResourceIds2.chainStoreLayout);
        // Falls back to a fixed service number when the product has no service phone, null or
        // empty alike, so the dial button always has text to use.
        phoneTV.setText(productInfo.getData().getServiceTel()==null||productInfo.getData().getServiceTel().equals("")?"400 - 123 - 4567":productInfo.getData().getServiceTel());
        orderLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accessServicePopup(MyGroupProductDetailActivity.this).isShowing()) {
                    accessServicePopup(MyGroupProductDetailActivity.this).dismiss();
                }
            }
        });
        tipsLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accessServicePopup(MyGroupProductDetailActivity.this).isShowing()) {
                    accessServicePopup(MyGroupProductDetailActivity.this).dismiss();
                }
                String phone=phoneTV.getText().toString();
                // The dial string swaps each "转" (extension marker) for ",,", which diallers read
                // as pauses, so "0101234转88" becomes "0101234,,88" and the extension is keyed
                // after the call connects.
                if (phone != null && phone.length() != 0 && phone.contains("转")) {
                    phone=   phone.replace("转", ",,");
                }
                Intent intent = new Intent(Intent.ACTION_DIAL); // 直接调用拨号界面
                intent.setData(Uri.parse("tel:" + phone)); // 使用data格式
                startActivity(intent);
            }
        });
        aidesk_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accessServicePopup(MyGroupProductDetailActivity.this).isShowing()) {
                    accessServicePopup(MyGroupProductDetailActivity.this).dismiss();
                }
                if (accessServicePopup(MyGroupProductDetailActivity.this).isShowing()) {
                    accessServicePopup(MyGroupProductDetailActivity.this).dismiss();
                }
                // Starts as an order request with no product card; it is replaced below only when
                // product data is present.
                AiDeskBean bean = new AiDeskBean("order",accessCurrentTabName(MyGroupProductDetailActivity.this),null);
                if (accessProductInfo(MyGroupProductDetailActivity.this)!=null){
                if (accessProductInfo(MyGroupProductDetailActivity.this).getData()!=null) {
                    String img = getShareImageUrl();
                    List<CustomField> customFields =null;
                    customFields = new ArrayList<>();
                    // The product ID is concatenated onto an empty string to turn the number into
                    // text for the card field.
                    customFields.add(new CustomField("产品编号","" + accessProductInfo(MyGroupProductDetailActivity.this).getData().getProductID()));
                    customFields.add(new CustomField("出发城市",accessProductInfo(MyGroupProductDetailActivity.this).getData().getDepartCityText()));
                    String url="https://m.travel.example/grouptour?pid=" + accessProductInfo(MyGroupProductDetailActivity.this).getData().getProductID();
                    LogUtil.k("productUrl="+url);
                    // The price is read from the on-screen price text with a "￥" prefix added, so
                    // the card shows what the user currently sees.
                    QuickOrder quickOrder = new QuickOrder(customFields, "￥"+accessPriceTextView(MyGroupProductDetailActivity.this).getText().toString(), accessProductInfo(MyGroupProductDetailActivity.this).getData().getMainTitle(), img,url);
                    LogUtil.k("quickOrder="+quickOrder);
                    bean = new AiDeskBean("order", accessCurrentTabName(MyGroupProductDetailActivity.this), quickOrder);
                }}
                LogUtil.k("aiDeskBean="+bean);
                CustomerServiceHelper.getInstance().openOnlineServiceWithBean(getHostActivity(), bean);
            }

        });
        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accessServicePopup(MyGroupProductDetailActivity.this).isShowing()) {
                    accessServicePopup(MyGroupProductDetailActivity.this).dismiss();
                }
                Intent intent=new Intent(MyGroupProductDetailActivity.this, MyCynerixChainStoreActivity.class);
                startActivity(intent);
            }
        });
        // Clipping off lets the popup extend past the window bounds, so a bottom-anchored sheet
        // can reach under system bars.
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Every popup dims the window to half alpha when shown and restores full alpha on dismiss,
        // including outside touches and back presses, which focus and outside-touch allow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // Dimming is applied before the popup is shown; the dismiss listener set above is what
        // undoes it.
        setWindowAlpha(0.5f);
        popupWindow.setAnimationStyle(ExtraResourceIds.popupAnimation);
        // Anchored to the root layout at the bottom edge with no offset, so the sheet slides up
        // from the screen bottom using the shared popup animation.
        popupWindow.showAtLocation(findViewById(ResourceIds2.rootLayout), Gravity.BOTTOM, 0, 0);
    }

    static RecyclerView accessMoreProductRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.moreProductRecyclerView;
    }

    static void accessBindProductInfo(MyGroupProductDetailActivity activity, GroupProductDetailInfoVo vo) {
        activity.bindProductInfo(vo);
    }

    /**
     * Coupon state and cancel-policy state share the extra bottom area: this one shows the coupon
     * row and hides the bottom tab, and bindCancelPolicy does the reverse.
     */
    private void showCouponState() {
        extraBottomLayout.setVisibility(View.VISIBLE);
        layoutSeventh.setVisibility(View.VISIBLE);
        bottomTab.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext())
                .load(ResourceIds.couponStateImage)
                .into(imageViewCoupon);
    }

    static RecyclerView accessNoticeRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.noticeRecyclerView;
    }

    static void accessUpdateBottomViews(MyGroupProductDetailActivity activity) {
        activity.updateBottomViews();
    }

    /**
     * Shows the bottom tab instead of the coupon row; tapping cancel resets load state and tabs,
     * then reloads the detail for the date currently selected.
     */
    private void bindCancelPolicy() {
        extraBottomLayout.setVisibility(View.VISIBLE);
        layoutSeventh.setVisibility(View.GONE);
        bottomTab.setVisibility(View.VISIBLE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset must come before the reload so the new request starts from a clean
                // loading state.
                resetLoadState(MyGroupProductDetailActivity.this);
                updateTabs(MyGroupProductDetailActivity.this);
                loadProductDetail(accessSelectedDateText(MyGroupProductDetailActivity.this));
            }
        });
    }

    static RecyclerView accessCalendarRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.calendarRecyclerView;
    }

    static GroupDatePriceDiscountParamVo accessBuildDiscountParam(MyGroupProductDetailActivity activity) {
        return activity.buildDiscountParam();
    }

    /**
     * The tip text comes from the calendar price data, so the price calendar must have loaded
     * before this is shown.
     */
    private void showPricePopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate( ResourceIdsMain.popupPriceTips, null, false);
        tripsPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout closeBtn = popupView.findViewById(ResourceIds2.closeLayout);
        TextView tripsContent = popupView.findViewById(ResourceIds2.priceTipsText);
        String mainText=calendarPriceInfo.getData().getShowPriceDesc();
        tripsContent.setText(mainText);
        // 设置关闭按钮点击事件
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessPricePopup(MyGroupProductDetailActivity.this).dismiss();
            }
        });
        tripsPopup.setClippingEnabled(false);
        // A null background leaves the popup's own layout to draw the sheet's look.
        tripsPopup.setBackgroundDrawable(null);
        tripsPopup.setOutsideTouchable(true);
        tripsPopup.setFocusable(true);
        tripsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        setWindowAlpha(0.5f);
        tripsPopup.setAnimationStyle(ExtraResourceIds.popupAnimation);
        tripsPopup.showAtLocation(findViewById(ResourceIds2.rootLayout), Gravity.BOTTOM, 0, 0);
    }

    static RecyclerView accessScheduleRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.scheduleRecyclerView;
    }

    static void accessShowSectionView(MyGroupProductDetailActivity activity, View sectionView, boolean shouldShow, boolean showTab, boolean showFL) {
        activity.showSectionView(sectionView, shouldShow, showTab, showFL);
    }

    /**
     * Lists the product's guarantee labels in a vertical list; product info must already be bound.
     */
    private void showGuaranteePopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate( ResourceIdsMain.popupServiceGuarantee, null, false);
        sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout closeBtn = popupView.findViewById(ResourceIds2.closeLayout);
        RecyclerView guaranteeList = popupView.findViewById(ResourceIds2.guaranteeRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        guaranteeList.setLayoutManager(manager);
        MyProductDetailServiceGuaranteeAdapter serviceGuaranteeAdapter=new MyProductDetailServiceGuaranteeAdapter(
                MyGroupProductDetailActivity.this, productInfo.getData().getBZLabelList());
        guaranteeList.setAdapter(serviceGuaranteeAdapter);
        // 设置关闭按钮点击事件
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessGuaranteePopup(MyGroupProductDetailActivity.this).dismiss();
            }
        });
        sharePopup.setClippingEnabled(false);
        // A null background leaves the layout to draw the sheet's look.
        sharePopup.setBackgroundDrawable(null);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setFocusable(true);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        setWindowAlpha(0.5f);
        sharePopup.setAnimationStyle(ExtraResourceIds.popupAnimation);
        sharePopup.showAtLocation(findViewById(ResourceIds2.rootLayout), Gravity.BOTTOM, 0, 0);
    }

    static RecyclerView accessFeatureRecyclerView(MyGroupProductDetailActivity activity) {
        return activity.featureRecyclerView;
    }

    static void accessShowServicePopup(MyGroupProductDetailActivity activity) {
        activity.showServicePopup();
    }

}
