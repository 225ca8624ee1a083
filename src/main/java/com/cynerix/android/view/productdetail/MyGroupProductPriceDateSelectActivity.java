/*
 * Lets the user pick a departure group and traveler counts for a group-tour product, then starts
 * order entry. loadCalendarPrice fetches the product's price calendar, shows its journey options
 * sorted by journey code, and builds the calendar through initPriceCalendar. Picking a day fetches
 * that day's groups and selects the one matching travelTipsCode, or else the first group.
 * loadPriceInfo then fetches that group's per-traveler-type prices, and handlePriceInfo seeds
 * default counts that updateTotalPrice prices and sends for discounts. State shared between these
 * callbacks is travelTipsCode, dateTravelCodes, priceDate, travelerCounts, priceDateInfo and
 * discountList, which onBookClick finally serializes into a createOrder request.
 */
package com.cynerix.android.view.productdetail;

import android.content.Intent;
import android.os.Bundle;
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

import calendar.CalendarDateUtils;
import app.calendar.StringPadUtils;
import callback.ResultCallback;
import app.common.PreferenceStore;
import app.listeners.Refreshable;
import app.ui.GroupDateAdapter;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.StyleIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.controller.imp.productDetail.GroupProductDetailControllerImp;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailCostExplainAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailDatePriceDiscountPopUpAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailDatePricePeoplePopUpAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductPriceSelectTravelPassAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductPriceSelectTravelPeoplePriceAdapter;
import com.cynerix.android.model.groupProductDetail.GroupDatePriceDiscountParamVo;
import com.cynerix.android.model.groupProductDetail.GroupDetailDatePriceDiscountListVo;
import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoListVo;
import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.booking.OrderWriteActivity;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.widget.MyLayoutManager;
import com.cynerix.android.view.widget.priceCalendar.bean.DailyMinPrice;
import com.cynerix.android.view.widget.priceCalendar.bean.PriceCalendarInfo;
import com.cynerix.android.view.widget.priceCalendar.component.NewPriceCalendarView;
import com.cynerix.lib_base.data.bean.AiDeskBean;
import com.cynerix.lib_base.data.bean.CustomField;
import com.cynerix.lib_base.data.bean.QuickOrder;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for choosing the group date and the number of people; the selected journey code is
 * returned to the caller with result code 2 on every back exit.
 */
public class MyGroupProductPriceDateSelectActivity extends BaseActivity<HomeViewModel> implements Refreshable {

    private LinearLayout priceSelectLayout;
    private RelativeLayout peoplePriceLayout;
    private RecyclerView peoplePriceRecycler;
    private LinearLayout priceDetailLayout;
    MyProductPriceSelectTravelPassAdapter travelPassAdapter;
    /**
     * Holds the last non-empty discount result, or null once a request returns no discounts.
     */
    GroupDetailDatePriceDiscountListVo discountList;
    /**
     * Maps each price type (Integer) to its traveler count (Integer). updateTotalPrice stores the
     * same map object that the people adapter's listener mutates, so later count edits are seen by
     * the detail popup and by booking.
     */
    Map travelerCounts;
    /**
     * Set only by handlePriceInfo when the response has data; the detail popup, booking and online
     * service do nothing useful without it.
     */
    GroupPriceDateInfoVo priceDateInfo;
    private TextView totalPriceText;
    private TextView discountText;
    private RelativeLayout bookButton;
    /**
     * Becomes true once a discount response or error has updated the total, and false whenever the
     * date selection is reset.
     */
    private boolean priceLoaded;
    private ImageView loadingImage;
    private LinearLayout loadingLayout;
    private TextView retryText;
    private RelativeLayout errorLayout;
    private RelativeLayout stateLayout;
    /**
     * Copy of the calendar's journey list, sorted by journey code; adapter positions of the pass
     * list index into it.
     */
    List journeyList;
    String destinationCity;
    String startCity;
    String productTitle;
    private RecyclerView groupDateRecycler;
    private GroupDateAdapter groupDateAdapter;
    private String userId;
    ArrayList feeContain;
    ArrayList feeNotContain;
    ArrayList costExplainTitles;
    private LinearLayout consultLayout;
    private PopupWindow consultPopup;
    private PopupWindow priceDetailPopup;
    private String productId;
    private String picUrl;
    private int productType;
    /**
     * Selected departure date as yyyy-MM-dd. It starts from the intent extra, is overwritten when
     * a day is picked, and is set to "" when the selection is reset.
     */
    private String priceDate;
    /**
     * Comes from the intent and is rewritten in place before each discount request, so it must be
     * present before any price info arrives.
     */
    private GroupDatePriceDiscountParamVo discountParam;
    private RecyclerView travelPassRecycler;
    private LinearLayout priceDescLayout;
    private PopupWindow priceDescPopup;
    private GroupProductDetailControllerImp controller;
    private GroupProductDetailCalendarPriceVo.DataBean calendarPriceData;
    private NewPriceCalendarView priceCalendarView;
    /**
     * Currently selected journey code. It starts from the intent, changes on pass taps and date
     * picks, and is put in the result intent on back.
     */
    private String travelTipsCode;
    /**
     * Journey codes of the groups departing on the last picked day; a pass tap checks its code
     * against this list.
     */
    private List dateTravelCodes;
    private TextView firstTipText;
    private TextView secondTipText;
    private TextView thirdTipText;
    private TextView fourthTipText;
    /**
     * Default consult phone number, replaced in initData when the intent supplies a non-empty
     * telNum.
     */
    String telNum = "400-000-0000";

    /**
     * Shows the loading half of the state overlay and plays the loading animation into
     * loadingImage with Glide.
     */
    public void showLoading() {
        stateLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext()).load(ResourceIds.loading_animation).into(loadingImage);
    }

    /**
     * Switches the overlay to its error half; the retry text re-runs loadCalendarPrice.
     */
    private void showError() {
        stateLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        retryText.setOnClickListener(view -> onRetryClick(view));
    }

    /**
     * Builds and shows the price breakdown popup, but only after a group's prices have loaded and
     * counts exist. Each price row is matched to its count by price type, per-row totals are
     * summed, and the discount deductions are subtracted. Example: 2 adults at 1000 and 1 child at
     * 600 give 2600; deductions of 100 and 50 leave 2450.
     */
    private void showPriceDetailPopup() {
        if (priceDateInfo != null) {
            Map map = travelerCounts;
            if (map != null && map.size() != 0) {
                List<String> priceTypeTexts = new ArrayList<>();
                List<Integer> counts = new ArrayList<>();
                List<Integer> salePrices = new ArrayList<>();
                LogUtil.log("groupPriceDateInfoVo==" + priceDateInfo.toString());
                int discountTotal = 0;
                int totalPrice = 0;
                for (int index = 0; index < priceDateInfo.getData().getPriceList().size(); index++) {
                    // Price rows whose type has no entry in the map are skipped; rows with a zero
                    // count are left out of the people list but still pass through the total
                    // below.
                    for (Map.Entry entry : (Set<Map.Entry>) travelerCounts.entrySet()) {
                        if (priceDateInfo.getData().getPriceList().get(index).getPriceType() == ((Integer) entry.getKey()).intValue()) {
                            if (((Integer) entry.getValue()).intValue() > 0) {
                                priceTypeTexts.add(priceDateInfo.getData().getPriceList().get(index).getPriceTypeText());
                                counts.add((Integer) entry.getValue());
                                salePrices.add(Integer.valueOf((int) priceDateInfo.getData().getPriceList().get(index).getSalePrice()));
                            }
                            // The product is truncated to int per row, so a count of 3 at 99.5
                            // adds 298, not 298.5.
                            totalPrice += (int) (((Integer) entry.getValue()).intValue() * priceDateInfo.getData().getPriceList().get(index).getSalePrice());
                        }
                    }
                }
                View contentView = LayoutInflater.from(this).inflate(ResourceIdsMain.popup_price_detail, null, false);
                priceDetailPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View closeLayout = contentView.findViewById(ViewIds.close_layout);
                TextView originalPriceText = (TextView) contentView.findViewById(ViewIds.popup_original_price_text);
                RecyclerView peopleRecycler = (RecyclerView) contentView.findViewById(ViewIds.popup_people_recycler);
                TextView popupDiscountText = (TextView) contentView.findViewById(ViewIds.popup_discount_text);
                RecyclerView discountRecycler = (RecyclerView) contentView.findViewById(ViewIds.popup_discount_recycler);
                TextView finalPriceText = (TextView) contentView.findViewById(ViewIds.popup_final_price_text);
                View discountLayout = contentView.findViewById(ViewIds.popup_discount_layout);
                View soldierTagText = contentView.findViewById(ViewIds.soldier_tag_text);
                // The soldier tag is only shown to logged-in users whose soldier certification was submitted and approved
                if (UserSessionManager.getInstance(getContext()).isLoggedIn()) {
                    if (sharePreferenceHelper.getInt("soldierSubmitState", 0) == 1
                            && sharePreferenceHelper.getInt("soldierAuditState", 0) == 1) {
                        soldierTagText.setVisibility(View.VISIBLE);
                    } else {
                        soldierTagText.setVisibility(View.GONE);
                    }
                } else {
                    soldierTagText.setVisibility(View.GONE);
                }
                // The deductions here come from the same discountList that updateTotalPrice
                // stored, so the popup agrees with the bottom bar.
                GroupDetailDatePriceDiscountListVo discounts = discountList;
                if (discounts != null && discounts.getData() != null && !discountList.getData().isEmpty()) {
                    discountLayout.setVisibility(View.VISIBLE);
                    int deductionSum = 0;
                    for (int index = 0; index < discountList.getData().size(); index++) {
                        deductionSum += discountList.getData().get(index).getDeductionTotal().intValue();
                    }
                    popupDiscountText.setText("-¥" + deductionSum);
                    discountRecycler.setAdapter(new MyProductDetailDatePriceDiscountPopUpAdapter(getContext(), discountList.getData()));
                    discountTotal = deductionSum;
                } else {
                    discountLayout.setVisibility(View.GONE);
                    discountRecycler.setAdapter(new MyProductDetailDatePriceDiscountPopUpAdapter(getContext(), new ArrayList<>()));
                }
                // The final price is the summed row totals minus all deductions, shown with the
                // undiscounted total beside it.
                finalPriceText.setText("¥" + (totalPrice - discountTotal));
                originalPriceText.setText("¥" + totalPrice);
                peopleRecycler.setAdapter(new MyProductDetailDatePricePeoplePopUpAdapter(this, priceTypeTexts, counts, salePrices));
                closeLayout.setOnClickListener(view -> onPriceDetailCloseClick(view));
                // The background is dimmed before showing; showPopup's dismiss listener restores
                // full alpha.
                setBackgroundAlpha(0.5F);
                showPopup(priceDetailPopup);
            }
        }
    }

    /**
     * This does nothing until calendar data has loaded.
     */
    private void showPriceDescPopup() {
        if (calendarPriceData == null) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(ResourceIdsMain.popup_price_desc, null, false);
        priceDescPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) contentView.findViewById(ViewIds.price_desc_text)).setText(calendarPriceData.getShowPriceDesc());
        contentView.findViewById(ViewIds.close_layout).setOnClickListener(view -> onPriceDescCloseClick(view));
        // Outside-touchable plus focusable lets a tap outside close the popup, and the dismiss
        // listener then undoes the dimming set below.
        priceDescPopup.setClippingEnabled(false);
        priceDescPopup.setBackgroundDrawable(null);
        priceDescPopup.setOutsideTouchable(true);
        priceDescPopup.setFocusable(true);
        priceDescPopup.setOnDismissListener(() -> onPriceDescDismiss());
        setBackgroundAlpha(0.5F);
        priceDescPopup.setAnimationStyle(StyleIds.popup_animation);
        // The popup anchors to the bottom of the root layout.
        priceDescPopup.showAtLocation((View) findViewById(ViewIds.root_layout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handles a group's price response. When it has data, booking is enabled, the response is kept
     * and the people list is filled with default counts. When it has no data, booking is disabled
     * and the price panel is hidden.
     */
    private void handlePriceInfo(GroupPriceDateInfoVo info) {
        if (info.getData() != null) {
            bookButton.setBackground(getResources().getDrawable(ResourceIds.bargain_button));
            bookButton.setClickable(true);
            priceDateInfo = info;
            priceSelectLayout.setVisibility(View.VISIBLE);
            if (info.getData().getPriceList() != null && info.getData().getPriceList().size() > 0) {
                peoplePriceLayout.setVisibility(View.VISIBLE);
                Map counts = new HashMap<>();
                int sparePax = info.getData().getSparePax();
                // Default to two adults, or one when fewer than two seats remain
                int adultCount = 2;
                if (sparePax < 2) {
                    adultCount = 1;
                }
                // Price type 1 is treated as adult here and in updateTotalPrice; every other type
                // starts at zero. Example: sparePax 1 gives {1:1, others:0}.
                for (int index = 0; index < info.getData().getPriceList().size(); index++) {
                    if (info.getData().getPriceList().get(index).getPriceType() == 1) {
                        counts.put(info.getData().getPriceList().get(index).getPriceType(), adultCount);
                    } else {
                        counts.put(info.getData().getPriceList().get(index).getPriceType(), 0);
                    }
                }
                // Prices the defaults at once, so the total and the discounts are shown before the
                // user touches any counter.
                updateTotalPrice(info, counts);
                MyProductPriceSelectTravelPeoplePriceAdapter adapter = new MyProductPriceSelectTravelPeoplePriceAdapter(this,
                        info.getData().getPriceList(), info.getData().getSparePax());
                peoplePriceRecycler.setAdapter(adapter);
                // Each counter change writes into the same map and re-prices it, which fires a new
                // discount request for every tap.
                adapter.setOnTravelTipsItemClickListener(new MyProductPriceSelectTravelPeoplePriceAdapter.OnTravelTipsItemClickListener() {
                    @Override
                    public void onItemClick(int priceType, int count) {
                        counts.put(priceType, count);
                        updateTotalPrice(info, counts);
                    }
                });
                return;
            }
            // A response with data but no price rows keeps booking enabled and only hides the
            // people section.
            peoplePriceLayout.setVisibility(View.GONE);
            return;
        }
        // Null data disables booking, hides the price panel and shows a toast.
        bookButton.setBackground(getResources().getDrawable(ResourceIds.bargain_button_disable));
        bookButton.setClickable(false);
        priceSelectLayout.setVisibility(View.GONE);
        ToastUtil.showTextToast(getContext(), "价格日历库存价格信息为空");
    }

    /**
     * Sums counts and prices per price type, fills discountParam with the group's dates, counts,
     * order money and member ids, and asks the controller for applicable discounts. Example: {1:2,
     * 2:1, 3:1} at 1000, 600 and 300 gives 2 adults, 2 children and a total of 2900.
     */
    private void updateTotalPrice(GroupPriceDateInfoVo info, Map counts) {
        travelerCounts = counts;
        int adultCount = 0;
        int childCount = 0;
        int totalPrice = 0;
        for (int index = 0; index < info.getData().getPriceList().size(); index++) {
            for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                if (info.getData().getPriceList().get(index).getPriceType() == ((Integer) entry.getKey()).intValue()) {
                    // Map keys are unique, so the single type 1 entry is assigned as the adult
                    // count, while all other types add up as children.
                    if (((Integer) entry.getKey()).intValue() == 1) {
                        adultCount = (Integer) entry.getValue();
                    } else {
                        childCount += ((Integer) entry.getValue()).intValue();
                    }
                    totalPrice = (int) (totalPrice + ((Integer) entry.getValue()).intValue()
                            * info.getData().getPriceList().get(index).getSalePrice());
                }
            }
        }
        discountParam.setLeaveDate(info.getData().getDepartDate());
        discountParam.setEndDate(info.getData().getReturnDate());
        discountParam.setAdultAmount(adultCount);
        discountParam.setChildAmount(childCount);
        discountParam.setOrderMoney(totalPrice);
        discountParam.setOrderSource(3);
        // A user with no stored id is sent as member "0".
        String memberId = new PreferenceStore(this).getString2("user_id", "0");
        discountParam.setMemberId(memberId);
        discountParam.setMemberIDStr(memberId);
        discountParam.setGroupID("" + info.getData().getGroupID());
        // The running total is copied into a variable that is never reassigned, because Java
        // lambdas and inner classes can only capture effectively final locals.
        int orderMoney = totalPrice;
        controller.getOrderPreferentialList(this, discountParam, new ResultCallback() {
            public void onDiscountListLoaded(GroupDetailDatePriceDiscountListVo result) {
                // With discounts, the bar shows the summed deductions and the total minus them.
                // Example: 2900 with a deduction of 200 shows 200 saved and 2700.
                if (result.getData() != null && !result.getData().isEmpty()) {
                    discountList = result;
                    int deductionSum = 0;
                    for (int index = 0; index < result.getData().size(); index++) {
                        deductionSum += result.getData().get(index).getDeductionTotal().intValue();
                    }
                    discountText.setText("已优惠¥" + deductionSum);
                    discountText.setVisibility(View.VISIBLE);
                    totalPriceText.setText("¥" + (orderMoney - deductionSum));
                } else {
                    discountList = null;
                    discountText.setText("已优惠¥0");
                    discountText.setVisibility(View.GONE);
                    totalPriceText.setText("¥" + orderMoney);
                }
                priceLoaded = true;
            }

            @Override
            public void callback(Object o) {
                onDiscountListLoaded((GroupDetailDatePriceDiscountListVo) o);
            }
        }, message -> onDiscountListError(orderMoney, (String) message));
    }

    /**
     * Hides the whole state overlay once calendar data is shown.
     */
    private void hideStateViews() {
        ViewHelper.setVisibility(View.GONE, stateLayout, loadingLayout, errorLayout);
    }

    /**
     * Called after a day's groups load. When a journey code is set, it records the date, refreshes
     * the pass list for date-selected mode with the day's codes, and loads prices for the chosen
     * group. With no code, it only hides the price panel.
     */
    private void onGroupDateSelected(String date, String groupId) {
        this.priceDate = date;
        if (TextUtil.isValidText(travelTipsCode)) {
            travelPassAdapter.setDateTravelCodes(null);
            travelPassAdapter.setTravelTipsCode(travelTipsCode);
            travelPassAdapter.setSelectDate(true);
            travelPassAdapter.setDateTravelCodes(dateTravelCodes);
            travelPassAdapter.notifyDataSetChanged();
            loadPriceInfo(groupId);
            return;
        }
        priceSelectLayout.setVisibility(View.GONE);
    }

    /**
     * Fetches the product's price calendar and shows the loading overlay while waiting. A
     * non-empty journey list fills the pass list and the calendar and hides the overlay; an empty
     * list or a request error shows the retry overlay.
     */
    private void loadCalendarPrice() {
        showLoading();
        controller.getPriceCalendar(this, productId, new ResultCallback() {
            public void onCalendarPriceLoaded(GroupProductDetailCalendarPriceVo result) {
                calendarPriceData = result.getData();
                if (result.getData().getGroupPriceJourneyList() != null
                        && result.getData().getGroupPriceJourneyList().size() > 0) {
                    // The custom layout manager is set to auto-measure so the pass list sizes
                    // itself to its content.
                    RecyclerView.LayoutManager layoutManager = new MyLayoutManager();
                    layoutManager.setAutoMeasureEnabled(true);
                    travelPassRecycler.setLayoutManager(layoutManager);
                    journeyList = new ArrayList<>();
                    for (int index = 0; index < result.getData().getGroupPriceJourneyList().size(); index++) {
                        journeyList.add(result.getData().getGroupPriceJourneyList().get(index));
                    }
                    // The English collator orders journey codes alphabetically, so "A2" comes
                    // before "B1"; pass positions rely on this order.
                    Collator collator = Collator.getInstance(Locale.ENGLISH);
                    Collections.sort(journeyList,
                            (Comparator<GroupProductDetailCalendarPriceVo.DataBean.GroupPriceJourneyListBean>) (first, second) -> collator
                                    .compare(first.getJourneyCode(), second.getJourneyCode()));
                    travelPassAdapter = new MyProductPriceSelectTravelPassAdapter(MyGroupProductPriceDateSelectActivity.this, journeyList);
                    travelPassAdapter.setTravelTipsCode(travelTipsCode);
                    // A date passed in by the caller keeps the passes in date-selected mode.
                    // Otherwise the screen starts with no date, a zero total and booking disabled.
                    if (priceDate != null && !priceDate.equals("")) {
                        travelPassAdapter.setSelectDate(true);
                    } else {
                        priceDate = "";
                        priceSelectLayout.setVisibility(View.GONE);
                        totalPriceText.setText("¥0");
                        discountText.setText("已优惠¥0");
                        discountText.setVisibility(View.GONE);
                        priceLoaded = false;
                        bookButton.setBackground(MyGroupProductPriceDateSelectActivity.this.getResources()
                                .getDrawable(ResourceIds.bargain_button_disable));
                        bookButton.setClickable(false);
                        travelPassAdapter.setSelectDate(false);
                    }
                    travelPassRecycler.setAdapter(travelPassAdapter);
                    travelPassAdapter.setOnTravelTipsItemClickListener(new MyProductPriceSelectTravelPassAdapter.OnTravelTipsItemClickListener() {
                        @Override
                        public void onItemClick(View view) {
                            // getChildAdapterPosition returns -1 for a view that is not bound to a
                            // position, which the bounds check below rejects.
                            int childAdapterPosition = travelPassRecycler.getChildAdapterPosition(view);
                            LogUtil.log("selectPosition==" + childAdapterPosition);
                            if (childAdapterPosition > -1 && childAdapterPosition < journeyList.size()) {
                                travelTipsCode = ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceJourneyListBean) journeyList
                                        .get(childAdapterPosition)).getJourneyCode();
                                LogUtil.log("travelTipsCode==" + travelTipsCode + " dateTravelCodes==" + dateTravelCodes);
                                travelPassAdapter.setTravelTipsCode(travelTipsCode);
                                // Checks whether the tapped journey runs on the currently picked
                                // day. If it does not, the date, the price panel and the total are
                                // reset and booking is disabled.
                                boolean hasDoubleTravel = false;
                                if (dateTravelCodes != null && !dateTravelCodes.isEmpty()) {
                                    for (int index = 0; index < dateTravelCodes.size(); index++) {
                                        if (travelTipsCode.equals(dateTravelCodes.get(index))) {
                                            hasDoubleTravel = true;
                                        }
                                    }
                                }
                                LogUtil.log("isHasDoubleTravel==" + hasDoubleTravel);
                                if (!hasDoubleTravel) {
                                    travelPassAdapter.setSelectDate(false);
                                    travelPassAdapter.setDateTravelCodes(null);
                                    priceDate = "";
                                    priceSelectLayout.setVisibility(View.GONE);
                                    totalPriceText.setText("¥0");
                                    discountText.setText("已优惠¥0");
                                    discountText.setVisibility(View.GONE);
                                    priceLoaded = false;
                                    bookButton.setBackground(MyGroupProductPriceDateSelectActivity.this.getResources()
                                            .getDrawable(ResourceIds.bargain_button_disable));
                                    bookButton.setClickable(false);
                                } else {
                                    travelPassAdapter.setSelectDate(true);
                                    travelPassAdapter.setDateTravelCodes(dateTravelCodes);
                                }
                                travelPassAdapter.notifyDataSetChanged();
                                // The calendar is rebuilt because each day stores the journey code
                                // current when it was built.
                                initPriceCalendar();
                            }
                        }
                    });
                    initPriceCalendar();
                    hideStateViews();
                    return;
                }
                showError();
            }

            @Override
            public void callback(Object o) {
                onCalendarPriceLoaded((GroupProductDetailCalendarPriceVo) o);
            }
        }, message -> onCalendarPriceError((String) message));
    }

    /**
     * Turns the calendar response into the calendar view's data: a TreeMap from a "year-MM" key to
     * that month's days, plus the minimum and maximum selectable dates. It then registers a day
     * listener that fetches the groups departing that day.
     */
    private void initPriceCalendar() {
        ArrayList calendarList = new ArrayList<>();
        TreeMap priceMap = new TreeMap<>();
        GroupProductDetailCalendarPriceVo.DataBean data = this.calendarPriceData;
        if ((data != null) & (data.getGroupPriceCalendarList() != null) && this.calendarPriceData.getGroupPriceCalendarList().size() > 0) {
            calendarList.addAll(this.calendarPriceData.getGroupPriceCalendarList());
            for (int monthIndex = 0; monthIndex < calendarList.size(); monthIndex++) {
                PriceCalendarInfo priceCalendarInfo = new PriceCalendarInfo();
                List dailyMinPrices = new ArrayList<>();
                for (int dayIndex = 0; dayIndex < ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(monthIndex)).getDatePriceViewList().size(); dayIndex++) {
                    DailyMinPrice dailyMinPrice = new DailyMinPrice();
                    List travelTipsPassList = new ArrayList<>();
                    // The date is set again for every group of the day, and price and stock are
                    // overwritten, so the day keeps the show price and stock of its last group. A
                    // day with no groups gets none of these set.
                    for (int passIndex = 0; passIndex < ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(monthIndex)).getDatePriceViewList().get(dayIndex).getGroupPriceViewList().size(); passIndex++) {
                        travelTipsPassList.add(((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(monthIndex)).getDatePriceViewList().get(dayIndex).getGroupPriceViewList().get(passIndex));
                        dailyMinPrice.setDate(DateUtils2.convertDateFormat(((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(monthIndex)).getDatePriceViewList().get(dayIndex).getDepartDate(), "yyyy-MM-dd"));
                        dailyMinPrice.setPrice(new Double(((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(monthIndex)).getDatePriceViewList().get(dayIndex).getGroupPriceViewList().get(passIndex).getShowPrice()).intValue());
                        dailyMinPrice.setInventory(new Double(((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(monthIndex)).getDatePriceViewList().get(dayIndex).getGroupPriceViewList().get(passIndex).getGroupStock()).intValue());
                    }
                    dailyMinPrice.setTravelTipsPassCode(travelTipsCode);
                    dailyMinPrice.setTravelTipsPassList(travelTipsPassList);
                    dailyMinPrices.add(dailyMinPrice);
                    priceCalendarInfo.setDailyMinPrices(dailyMinPrices);
                    // The month is left-padded to two digits, so month 3 gives a key ending in
                    // "-03". The same month object is put once per day, and later puts simply
                    // replace it.
                    priceMap.put(String.format(((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(monthIndex)).getCurrentYear() + "-%s", StringPadUtils.padLeftWith("" + ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(monthIndex)).getCurrentMonth(), 2, "0")), priceCalendarInfo);
                }
            }
            // The range runs from the first day of the first month to the last day of the last
            // month, with the day taken from each entry's departDate. Both end months must
            // therefore contain at least one day.
            String minDate = String.format(((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(0)).getCurrentYear() + "-%s-%s",
                    StringPadUtils.padLeftWith("" + ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(0)).getCurrentMonth(), 2, "0"),
                    StringPadUtils.padLeftWith("" + CalendarDateUtils.parseDayOfMonth(((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(0)).getDatePriceViewList().get(0).getDepartDate()), 2, "0"));
            String maxDate = String.format(((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(calendarList.size() - 1)).getCurrentYear() + "-%s-%s",
                    StringPadUtils.padLeftWith("" + ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(calendarList.size() - 1)).getCurrentMonth(), 2, "0"),
                    StringPadUtils.padLeftWith("" + CalendarDateUtils.parseDayOfMonth(((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(calendarList.size() - 1)).getDatePriceViewList().get(((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(calendarList.size() - 1)).getDatePriceViewList().size() - 1).getDepartDate()), 2, "0"));
            // Passing priceDate makes the calendar open on the previously selected day, if any.
            priceCalendarView.setLastVisitDate(priceDate);
            priceCalendarView.setMinDate(minDate);
            priceCalendarView.setMaxDate(maxDate);
            priceCalendarView.setPriceDataSource(priceMap);
            priceCalendarView.setGroupPriceCalendarList(calendarList);
            priceCalendarView.hideLoading();
            priceCalendarView.initialize(new NewPriceCalendarView.OnDateSelectListener() {
                @Override
                public void onDateSelected(int year, int month, int day, PriceCalendarInfo info, String dateText) {
                    // A blocking loading dialog is shown while the day's groups load; the success
                    // callback dismisses it.
                    MyGroupProductPriceDateSelectActivity.this.cynerixLoadingDialog.setContent(0, "");
                    MyGroupProductPriceDateSelectActivity.this.cynerixLoadingDialog.show();
                    // Builds a yyyy-MM-dd key from the picked day, padding month 5 and day 7 to
                    // "05" and "07".
                    String date = String.format("%s-%s-%s", Integer.valueOf(year), StringPadUtils.padLeftWith("" + month, 2, "0"),
                            StringPadUtils.padLeftWith("" + day, 2, "0"));
                    controller.getGroupPriceDateList(MyGroupProductPriceDateSelectActivity.this, productId, date, new ResultCallback() {
                        public void onGroupDateListLoaded(GroupPriceDateInfoListVo result) {
                            MyGroupProductPriceDateSelectActivity.this.cynerixLoadingDialog.dismissDialog();
                            if (result.getData() != null && !result.getData().isEmpty()) {
                                // Collects every journey code departing that day and remembers the
                                // group whose code equals the current selection.
                                dateTravelCodes = new ArrayList<>();
                                String groupId = null;
                                boolean found = false;
                                for (int index = 0; index < result.getData().size(); index++) {
                                    dateTravelCodes.add(result.getData().get(index).getJourneyCode());
                                    if (travelTipsCode != null && travelTipsCode.equals(result.getData().get(index).getJourneyCode())) {
                                        travelTipsCode = result.getData().get(index).getJourneyCode();
                                        groupId = result.getData().get(index).getGroupID();
                                        found = true;
                                    }
                                }
                                // When the current journey does not run that day, selection falls
                                // back to the first group's journey, and its group id is used
                                // below.
                                if (!found) {
                                    travelTipsCode = result.getData().get(0).getJourneyCode();
                                }
                                String selectedGroupId = groupId == null || groupId.equals("")
                                        ? result.getData().get(0).getGroupID() : groupId;
                                groupDateRecycler.setVisibility(View.VISIBLE);
                                // The 1 passed here is LinearLayoutManager's vertical orientation.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyGroupProductPriceDateSelectActivity.this.getContext(), 1, false);
                                groupDateRecycler.setLayoutManager(linearLayoutManager);
                                groupDateAdapter = new GroupDateAdapter(MyGroupProductPriceDateSelectActivity.this.getContext(), result.getData());
                                groupDateRecycler.setAdapter(groupDateAdapter);
                                onGroupDateSelected(date, selectedGroupId);
                                return;
                            }
                            // A day without groups hides the group list but leaves any earlier
                            // price selection on screen.
                            groupDateRecycler.setVisibility(View.GONE);
                        }

                        @Override
                        public void callback(Object o) {
                            onGroupDateListLoaded((GroupPriceDateInfoListVo) o);
                        }
                    }, new ResultCallback() {
                        public void onGroupDateListError(String message) {
                            ToastUtil.showTextToast(MyGroupProductPriceDateSelectActivity.this.getContext(), message);
                        }

                        @Override
                        public void callback(Object o) {
                            onGroupDateListError((String) o);
                        }
                    });
                }

                @Override
                public void onViewSelected(View view) {
                }
            });
        }
    }

    /**
     * Opens the consult popup only when the calendar has a non-empty price description; otherwise
     * it shows a toast.
     */
    private void onConsultClick(View view) {
        GroupProductDetailCalendarPriceVo.DataBean data = this.calendarPriceData;
        if (data != null && data.getShowPriceDesc() != null && !this.calendarPriceData.getShowPriceDesc().equals("")) {
            showHotelDescriptionPopup();
            return;
        }
        ToastUtil.showTextToast(this, "起价说明为空");
    }

    private void onPriceDescClick(View view) {
        showPriceDescPopup();
    }

    private void onPriceDetailClick(View view) {
        showPriceDetailPopup();
    }

    /**
     * Builds a createOrder request shaped like {action, param:{MainSource:3, Source:2, ProductID,
     * GroupID, JourneyId, DepartDate, WeShopId, PriceView:[{PriceID, ReserveCount}]}} and hands it
     * to OrderWriteActivity as a string extra. It does nothing until a group's prices and counts
     * exist.
     */
    private void onBookClick(View view) {
        if (priceDateInfo != null) {
            Map map = travelerCounts;
            if (map != null && map.size() != 0) {
                try {
                    JSONObject request = new JSONObject();
                    request.put("action", "createOrder");
                    JSONObject param = new JSONObject();
                    param.put("MainSource", 3);
                    param.put("Source", 2);
                    param.put("ProductID", productId);
                    param.put("GroupID", priceDateInfo.getData().getGroupID());
                    param.put("JourneyId", priceDateInfo.getData().getJourneyId());
                    param.put("DepartDate", priceDateInfo.getData().getDepartDate());
                    param.put("WeShopId", "");
                    JSONArray priceViews = new JSONArray();
                    for (int index = 0; index < priceDateInfo.getData().getPriceList().size(); index++) {
                        for (Map.Entry entry : (Set<Map.Entry>) travelerCounts.entrySet()) {
                            // One PriceView is added per price row that has a count, including
                            // counts of zero, and rows follow the order of the server's price
                            // list.
                            if (priceDateInfo.getData().getPriceList().get(index).getPriceType() == ((Integer) entry.getKey()).intValue()) {
                                JSONObject priceView = new JSONObject();
                                priceView.put("PriceID", priceDateInfo.getData().getPriceList().get(index).getPriceID());
                                priceView.put("ReserveCount", entry.getValue());
                                priceViews.put(priceView);
                            }
                        }
                    }
                    param.put("PriceView", priceViews);
                    request.put("param", param);
                    Intent intent = new Intent(this, OrderWriteActivity.class);
                    intent.putExtra("param", request.toString());
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When the discount request fails, the bar falls back to the undiscounted total and hides the
     * discount label.
     */
    private void onDiscountListError(int orderMoney, String message) {
        discountText.setText("已优惠¥0");
        discountText.setVisibility(View.GONE);
        totalPriceText.setText("¥" + orderMoney);
        priceLoaded = true;
    }

    /**
     * Returns the current journey code with result code 2 so the calling screen can follow the
     * selection.
     */
    protected void onBackClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("travelTipsCode", travelTipsCode);
        setResult(2, intent);
        finish();
    }

    private void onCalendarPriceError(String message) {
        showError();
    }

    /**
     * Success path of loadPriceInfo.
     */
    private void onPriceInfoLoaded(GroupPriceDateInfoVo info) {
        handlePriceInfo(info);
    }

    /**
     * A failed price load hides the price panel and toasts the server message.
     */
    private void onPriceInfoError(String message) {
        priceSelectLayout.setVisibility(View.GONE);
        ToastUtil.showTextToast(getContext(), message);
    }

    private void onPopupDismiss() {
        setBackgroundAlpha(1.0F);
    }

    private void onPhoneClick(TextView phoneText, View view) {
        ViewHelper.dismissPopup(consultPopup);
        String phone = phoneText.getText().toString();
        // An extension marked with "转" is dialed after a pause
        String dialNumber = phone != null && phone.length() != 0 && phone.contains("转") ? phone.replace("转", ",,") : phone;
        SystemUtils.callPhone(getContext(), dialNumber);
    }

    /**
     * Opens the customer service desk with a quick-order card holding the product number, the
     * departure date, the show price, the title, an image and a product page link. Without a
     * selected group it only toasts a prompt.
     */
    private void onOnlineServiceClick(View view) {
        ViewHelper.dismissPopup(consultPopup);
        new AiDeskBean("order", userId, null);
        String picUrl = this.picUrl;
        // Falls back to a fixed image when no picture URL came with the intent.
        String imageUrl = picUrl != null && !picUrl.isEmpty() ? this.picUrl : "http://images.travel.example/share/hotelchannel.png";
        if (priceDateInfo != null) {
            List fields = new ArrayList<>();
            fields.add(new CustomField("产品编号", productId));
            if (priceDateInfo.getData() != null && priceDateInfo.getData().getDepartDate() != null) {
                // Keeps the first ten characters of departDate, the yyyy-MM-dd part, and needs the
                // string to have at least that many.
                fields.add(new CustomField("出发时间", priceDateInfo.getData().getDepartDate().substring(0, 10)));
            }
            String productUrl = "https://m.travel.example/grouptour?pid=" + productId;
            LogUtil.log("productUrl=" + productUrl);
            QuickOrder quickOrder = new QuickOrder(fields, "\uffe5" + priceDateInfo.getData().getShowPrice(), productTitle, imageUrl, productUrl);
            LogUtil.log("quickOrder=" + quickOrder);
            AiDeskBean aiDeskBean = new AiDeskBean("order", userId, quickOrder);
            LogUtil.log("aiDeskBean=" + aiDeskBean);
            CustomerServiceHelper.getInstance().openAiDesk(getContext(), aiDeskBean);
            return;
        }
        ToastUtil.showToastMessage(getContext(), "请选择团期");
    }

    private void onConsultDismiss() {
        setBackgroundAlpha(1.0F);
    }

    private void onConsultCloseClick(View view) {
        ViewHelper.dismissPopup(consultPopup);
    }

    private void onRetryClick(View view) {
        loadCalendarPrice();
    }

    private void onPriceDetailCloseClick(View view) {
        ViewHelper.dismissPopup(priceDetailPopup);
    }

    private void onPriceDescCloseClick(View view) {
        ViewHelper.dismissPopup(priceDescPopup);
    }

    private void onPriceDescDismiss() {
        setBackgroundAlpha(1.0F);
    }

    /**
     * Fetches the price rows and spare seats for one group; results go to handlePriceInfo and
     * failures go to onPriceInfoError.
     */
    private void loadPriceInfo(String groupId) {
        controller.getGroupPriceDate(this, groupId,
                result -> onPriceInfoLoaded((GroupPriceDateInfoVo) result),
                message -> onPriceInfoError((String) message));
    }

    /**
     * Common settings for bottom popups: no clipping, no background, dismissed by an outside tap,
     * and full alpha restored on dismiss. It is shown at the bottom of the root layout.
     */
    private void showPopup(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> onPopupDismiss());
        popupWindow.setAnimationStyle(StyleIds.popup_animation);
        popupWindow.showAtLocation((View) findViewById(ViewIds.root_layout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Consult popup offering the phone number, the online service desk and the chain store page;
     * each option closes the popup before acting.
     */
    private void showHotelDescriptionPopup() {
        View contentView = LayoutInflater.from(this).inflate(ResourceIdsMain.popup_consult, null, false);
        consultPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View closeLayout = contentView.findViewById(ViewIds.consult_close_layout);
        RelativeLayout phoneLayout = (RelativeLayout) contentView.findViewById(ViewIds.phone_layout);
        TextView phoneText = (TextView) contentView.findViewById(ViewIds.phone_text);
        View onlineServiceLayout = contentView.findViewById(ViewIds.online_service_layout);
        View chainStoreLayout = contentView.findViewById(ViewIds.chain_store_layout);
        phoneText.setText(telNum);
        closeLayout.setOnClickListener(view -> onConsultCloseClick(view));
        contentView.findViewById(ViewIds.phone_layout).setOnClickListener(view -> onPhoneClick(phoneText, view));
        onlineServiceLayout.setOnClickListener(view -> onOnlineServiceClick(view));
        chainStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewHelper.dismissPopup(consultPopup);
                PageRouter.show(MyGroupProductPriceDateSelectActivity.this.getContext(), MyCynerixChainStoreActivity.class);
            }
        });
        consultPopup.setClippingEnabled(false);
        consultPopup.setOutsideTouchable(true);
        consultPopup.setFocusable(true);
        // Dismissal restores full alpha, undoing the dimming below.
        consultPopup.setOnDismissListener(() -> onConsultDismiss());
        setBackgroundAlpha(0.5F);
        consultPopup.setAnimationStyle(StyleIds.popup_animation);
        consultPopup.showAtLocation((View) findViewById(ViewIds.root_layout), Gravity.BOTTOM, 0, 0);
    }

    private void showCostExplanationPopup() {
        View contentView = LayoutInflater.from(this).inflate(ResourceIdsMain.popup_cost_explain, null, false);
        // The popup height is 80% of the screen height, so a 2000 px screen gives 1600 px.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (ViewUtils.getScreenHeight(this) * 0.8));
        RecyclerView costExplainRecycler = (RecyclerView) contentView.findViewById(ViewIds.cost_explain_recycler);
        contentView.findViewById(ViewIds.close_layout).setOnClickListener(view -> ViewHelper.dismissPopup(popupWindow));
        // The cost titles and the included and excluded fee lists are the intent extras read in
        // initData.
        costExplainRecycler.setAdapter(new MyProductDetailCostExplainAdapter(this, costExplainTitles, feeContain, feeNotContain));
        setBackgroundAlpha(0.5F);
        showPopup(popupWindow);
    }

    /**
     * Reads the product, price, cost and selection extras, starts the calendar load and wires the
     * click listeners. The views it touches must already be found by findViews.
     */
    @Override
    public void initData() {
        controller = new GroupProductDetailControllerImp();
        productId = getIntent().getStringExtra("productId");
        productType = getIntent().getIntExtra("productType", 0);
        if (getIntent().getStringExtra("telNum") != null && !getIntent().getStringExtra("telNum").equals("")) {
            telNum = getIntent().getStringExtra("telNum");
        }
        costExplainTitles = getIntent().getStringArrayListExtra("costExplainTitles");
        feeContain = getIntent().getParcelableArrayListExtra("feeContain");
        feeNotContain = getIntent().getParcelableArrayListExtra("feeNotContain");
        priceDate = getIntent().getStringExtra("priceDate");
        // discountParam must be supplied here, because updateTotalPrice writes into it without
        // creating one.
        discountParam = (GroupDatePriceDiscountParamVo) getIntent().getSerializableExtra("discountParam");
        destinationCity = getIntent().getStringExtra("destination_city");
        startCity = getIntent().getStringExtra("start_city");
        productTitle = getIntent().getStringExtra("productTitle");
        picUrl = getIntent().getStringExtra("picUrl");
        travelTipsCode = getIntent().getStringExtra("travelTipsCode");
        loadCalendarPrice();
        consultLayout.setOnClickListener(view -> onConsultClick(view));
        priceDescLayout.setOnClickListener(view -> onPriceDescClick(view));
        priceDetailLayout.setOnClickListener(view -> onPriceDetailClick(view));
        bookButton.setOnClickListener(view -> onBookClick(view));
        // Records a page view event keyed by product id with the analytics SDK.
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("pageContent", productId);
        MobclickAgent.onEventObject(getContext(), "productGroupPage", eventParams);
    }

    /**
     * Refreshable entry point that shows the cost explanation when fee data came with the intent,
     * and a toast otherwise.
     */
    @Override
    public void refresh() {
        if (feeContain != null) {
            showCostExplanationPopup();
            return;
        }
        ToastUtil.showDefaultToast("暂无说明");
    }

    /**
     * Binds every view field that the other methods use; it must run before initData sets
     * listeners on them.
     */
    @Override
    public void findViews() {
        consultLayout = (LinearLayout) findViewById(ViewIds.consult_layout);
        travelPassRecycler = (RecyclerView) findViewById(ViewIds.travel_pass_recycler);
        priceDescLayout = (LinearLayout) findViewById(ViewIds.price_desc_layout);
        priceCalendarView = (NewPriceCalendarView) findViewById(ViewIds.price_calendar_view);
        firstTipText = (TextView) findViewById(ViewIds.first_tip_text);
        secondTipText = (TextView) findViewById(ViewIds.second_tip_text);
        thirdTipText = (TextView) findViewById(ViewIds.third_tip_text);
        fourthTipText = (TextView) findViewById(ViewIds.fourth_tip_text);
        priceSelectLayout = (LinearLayout) findViewById(ViewIds.price_select_layout);
        peoplePriceLayout = (RelativeLayout) findViewById(ViewIds.people_price_layout);
        peoplePriceRecycler = (RecyclerView) findViewById(ViewIds.people_price_recycler);
        priceDetailLayout = (LinearLayout) findViewById(ViewIds.price_detail_layout);
        totalPriceText = (TextView) findViewById(ViewIds.total_price_text);
        discountText = (TextView) findViewById(ViewIds.discount_text);
        bookButton = (RelativeLayout) findViewById(ViewIds.book_button);
        loadingImage = (ImageView) findViewById(ViewIds.loading_image);
        loadingLayout = (LinearLayout) findViewById(ViewIds.loading_layout);
        retryText = (TextView) findViewById(ViewIds.retry_text);
        errorLayout = (RelativeLayout) findViewById(ViewIds.error_layout);
        stateLayout = (RelativeLayout) findViewById(ViewIds.state_layout);
        groupDateRecycler = (RecyclerView) findViewById(ViewIds.group_date_recycler);
    }

    /**
     * Sets the same result as onBackClick before the system back handling runs.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("travelTipsCode", travelTipsCode);
        setResult(2, intent);
        super.onBackPressed();
        finish();
    }

    /**
     * Sets the layout, hides both the action bar and the base title bar, and loads the stored user
     * id (default "0") before initPage.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIdsMain.activity_group_price_date_select);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        this.baseTitleBar.setVisibility(View.GONE);
        userId = new PreferenceStore(this).getString2("user_id", "0");
        initPage();
    }

    /**
     * The base class's back button goes through onBackClick, so it returns the journey code too.
     */
    protected View.OnClickListener onBackClickListener() {
        return view -> onBackClick(view);
    }

    /**
     * Title text for the base title bar, which onCreate hides.
     */
    protected String onSetCurrentTitleName() {
        return "选择团期和人数";
    }
}
