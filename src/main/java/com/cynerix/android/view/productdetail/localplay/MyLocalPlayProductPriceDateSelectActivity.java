/*
 * Drives a date-and-price picker for one product: it loads a month price calendar, and a picked
 * day triggers a fetch of per-person prices and then of price types. The user must choose one
 * option per price type and set traveller counts; each change re-prices the order and asks the
 * server for discounts. Calls run in this order: the calendar callback, the person-price fetch,
 * loadPriceTypeList, bindPriceTypeDetail, then requestDiscount. The methods share packageCodes,
 * selectedCounts, personPriceDetail, basePersonPrices and discountRequestSeq. The book button
 * turns the selection into a JSON payload for a web booking page, and the priceUpdated flag links
 * a silent calendar reload to the next date event.
 */
package com.cynerix.android.view.productdetail.localplay;

import app.calendar.DateUtils2;
import app.calendar.StringPadUtils;
import callback.ResultCallback;
import app.common.PreferenceStore;
import app.links.AppUtils;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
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

import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.controller.imp.productDetail.ProductDetailApi;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDatePricePackageAdapter;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailDatePriceDiscountPopUpAdapter;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductPriceSelectTravelPeoplePriceAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailDatePricePeoplePopUpAdapter;
import com.cynerix.android.model.groupProductDetail.GroupDatePriceDiscountParamVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.model.groupProductDetail.LocalPlayDetailDatePriceDiscountListVo;
import com.cynerix.android.model.groupProductDetail.LocalPlayProductPersonPriceDetailVo;
import com.cynerix.android.model.groupProductDetail.LocalPlayProductPriceTypeDetailVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.util.DateFormatUtils;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.widget.priceCalendar.bean.DailyMinPrice;
import com.cynerix.android.view.widget.priceCalendar.bean.PriceCalendarInfo;
import com.cynerix.android.view.widget.priceCalendar.component.PriceCalendarView;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLocalPlayProductPriceDateSelectActivity extends BaseActivity<HomeViewModel> {

    private LinearLayout priceDescLayout;
    private LinearLayout priceDescButton;
    private RelativeLayout backLayout;
    private LinearLayout travelPeopleLayout;
    private RecyclerView priceTypeRecycler;
    private RecyclerView peoplePriceRecycler;
    private LinearLayout peopleDetailLayout;
    private TextView calendarTitle;
    private RelativeLayout bookButton;
    private TextView payPriceText;
    private TextView discountText;
    private LinearLayout loadingLayout;
    private TextView reloadText;
    private RelativeLayout errorLayout;
    private ImageView headerImage;
    private RelativeLayout contentLayout;
    private PriceCalendarView priceCalendarView;
    private RelativeLayout priceTypeLayout;
    /**
     * Default contact number shown in the phone popup. initData replaces it only when the intent
     * carries a non-null, non-empty "telNum" extra.
     */
    String telNum = "400 - 123 - 4567";
    /**
     * Read from the intent with default 1 and sent with every calendar request. buildCalendarView
     * maps 1 to free tour type 2 and 2 to 1, and leaves any other value unset.
     */
    private int confirmType;
    private StatusBarUtils pageHelper;
    private PopupWindow phonePopup;
    private PopupWindow priceDetailPopup;
    private PopupWindow priceDescPopup;
    private ProductDetailApi productController;
    String destinationCity;
    String startCity;
    String productTitle;
    /**
     * Set by bindPriceTypeDetail when a person price is taken from personPriceDetail. The next
     * onDateSelected call sees it, clears it and returns without reloading prices.
     */
    boolean priceUpdated;

    /**
     * Last price-type response that had a non-empty type list. The book button and the people
     * popup read its first person list by position.
     */
    private LocalPlayProductPriceTypeDetailVo priceTypeDetail;
    /**
     * Latest discount response with at least one entry, or null after an empty or failed answer.
     * The people popup sums its preAmount values.
     */
    LocalPlayDetailDatePriceDiscountListVo discountList;
    private String productId;
    /**
     * Starts from the "priceDate" extra and marks the preselected calendar day. Each date
     * selection overwrites it with a zero-padded year-MM-dd string, which is then sent as the
     * discount dates and the booking dt parameter.
     */
    private String priceDate;
    /**
     * Price id of the last selected calendar day. The booking URL uses it.
     */
    private String priceId;
    private JSONArray bookingItems = new JSONArray();
    /**
     * One chosen detail code per price type, in price-type list order, so index j matches price
     * type j when the booking payload is built. It is left empty while any type is still unchosen.
     */
    private List packageCodes;
    private View divider;
    /**
     * Map from detail id string to traveller count. requestDiscount stores the same map object
     * that bindPriceTypeDetail keeps updating, so later count clicks show up here too.
     */
    Map selectedCounts;
    /**
     * Becomes true once any person row has a positive price. Nothing in this class sets it back to
     * false, so it stays true across later date selections.
     */
    boolean hasPrice = false;
    /**
     * Package code sent with calendar requests. It stays null until bindPriceTypeDetail finds a
     * combined code that matches a person-price entry.
     */
    private String packageCode;
    /**
     * Comes from the "discountParam" serializable extra. requestDiscount overwrites its dates,
     * amounts, money and member fields before each discount request.
     */
    private GroupDatePriceDiscountParamVo discountParam;
    /**
     * Replaced only when a person-price response has data, so an empty or failed fetch keeps the
     * previous day's entries.
     */
    private LocalPlayProductPersonPriceDetailVo personPriceDetail;
    private GroupProductDetailCalendarPriceVo.DataBean calendarData;
    private boolean discountApplied;
    /**
     * Counter that tags each discount request. A response is applied only if its captured value
     * still equals this field.
     */
    private int discountRequestSeq;
    /**
     * Person prices captured in sorted detail-id order when price types load. bindPriceTypeDetail
     * restores row i from index i before applying any override.
     */
    private List<Integer> basePersonPrices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the layout and hides both the support action bar and the base title bar, so only
        // this layout's own header is visible.
        setContentView(ResourceIdsMain.P0);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
        this.baseTitleBar.setVisibility(View.GONE);
        this.initPage();
    }

    /**
     * The two state methods show contentLayout together with either the loading or the error
     * layout. Hiding all three ends whichever state is showing.
     */
    private void hideContentLayouts() {
        this.contentLayout.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
    }

    /**
     * Each call first empties packageCodes, so a newly picked date needs every price type chosen
     * again before the book button is enabled. The error path shows only a toast and leaves the
     * previous views in place.
     */
    private void loadPriceTypeList(String productIdValue, String priceIdValue) {

        this.packageCodes = new ArrayList<>();

        this.productController.loadPriceTypeDetail(this, productIdValue, priceIdValue, new ResultCallback() {
            public void onSuccess(LocalPlayProductPriceTypeDetailVo priceTypeVo) {
                if(cynerixLoadingDialog != null) {
                    cynerixLoadingDialog.cancelAutoDismiss();
                }

                // Handles only a non-null data object with a non-empty price-type list. Any other
                // response hides the type list and disables booking.
                if (priceTypeVo.getData() != null && priceTypeVo.getData().getPriceTypeList() != null && priceTypeVo.getData().getPriceTypeList().size() > 0) {

                    // Orders detail rows by ascending numeric detail id, so ids 12 and 3 sort as
                    // 3, 12 rather than in string order. The booking payload and the base price
                    // list rely on this order.
                    Comparator comp = new Comparator() {
                        public int compareDetails(LocalPlayProductPriceTypeDetailVo.DataBean.PersonListBean.DetialListBeanX first, LocalPlayProductPriceTypeDetailVo.DataBean.PersonListBean.DetialListBeanX second){
                            return Integer.valueOf(first.getDetailID()).compareTo(Integer.valueOf(second.getDetailID()));
                        }
                        @Override
                        public int compare(Object first, Object second){
                            return compareDetails((LocalPlayProductPriceTypeDetailVo.DataBean.PersonListBean.DetialListBeanX) first, (LocalPlayProductPriceTypeDetailVo.DataBean.PersonListBean.DetialListBeanX) second);
                        }};

                    // Rebuilt on every load and filled after sorting, so index i matches detail
                    // row i later on. It is taken before bindPriceTypeDetail, because binding
                    // overwrites the person prices in place.
                    basePersonPrices = new ArrayList<>();
                    if (priceTypeVo.getData().getPersonList() != null && priceTypeVo.getData().getPersonList().size() > 0 && priceTypeVo.getData().getPersonList().get(0).getDetialList() != null) {
                        Collections.sort(priceTypeVo.getData().getPersonList().get(0).getDetialList(), comp);
                        for (int i = 0; i < priceTypeVo.getData().getPersonList().get(0).getDetialList().size(); i++) {
                            basePersonPrices.add(priceTypeVo.getData().getPersonList().get(0).getDetialList().get(i).getPersonPrice());
                        }
                    }
                    priceTypeDetail = priceTypeVo;
                    bindPriceTypeDetail(priceTypeVo);
                    priceTypeRecycler.setVisibility(View.VISIBLE);

                    // Keyed by price-type name with "" meaning not yet chosen. The LinkedHashMap
                    // keeps list order, so codes collected from it line up with price-type
                    // indexes.
                    Map typeSelections = new LinkedHashMap();
                    for(int i = 0;i < priceTypeVo.getData().getPriceTypeList().size();i++){
                        typeSelections.put(priceTypeVo.getData().getPriceTypeList().get(i).getTypeName(), "");
                    }

                    LinearLayoutManager travelTipsManager = new LinearLayoutManager(MyLocalPlayProductPriceDateSelectActivity.this);
                    travelTipsManager.setOrientation(RecyclerView.VERTICAL);
                    priceTypeRecycler.setLayoutManager(travelTipsManager);

                    MyLocalPlayProductDatePricePackageAdapter packageAdapter = new MyLocalPlayProductDatePricePackageAdapter(MyLocalPlayProductPriceDateSelectActivity.this, priceTypeVo.getData().getPriceTypeList());
                    priceTypeRecycler.setAdapter(packageAdapter);
                    packageAdapter.setOnTravelTipsItemClickListener(new MyLocalPlayProductDatePricePackageAdapter.OnTravelTipsItemClickListener() {
                        @Override
                        public void onItemClick(String code, String title) {

                            // Example with types A and B: picking A sets A's code, but B is still
                            // "", so codes are cleared and booking is disabled. Picking B then
                            // collects both codes, enables booking and rebinds so person prices
                            // follow the new combination.
                            packageCodes = new ArrayList<>();

                            if(typeSelections != null && typeSelections.size() > 0){

                                for(Object entry: typeSelections.entrySet()){
                                    if(title.equals(((Map.Entry)entry).getKey())){
                                        ((Map.Entry)entry).setValue(code);
                                    }
                                }

                                for(Object entry: typeSelections.entrySet()){
                                    // Walks in insertion order. The first unchosen type empties
                                    // the partly filled code list and exits before rebinding, so
                                    // packageCodes is never partly filled after this handler.
                                    if(((Map.Entry)entry).getValue().equals("")){
                                        packageCodes = new ArrayList<>();
                                        bookButton.setBackground(getResources().getDrawable(ResourceIds.h));
                                        bookButton.setClickable(false);
                                        return;
                                    }
                                    packageCodes.add((String) ((Map.Entry)entry).getValue());
                                    bookButton.setBackground(getResources().getDrawable(ResourceIds.q));
                                    bookButton.setClickable(true);
                                }
                                // Rebinding rebuilds the person-price list, resets the counts to
                                // their defaults and may trigger a quiet calendar reload through
                                // priceUpdated.
                                bindPriceTypeDetail(priceTypeVo);
                            }
                        }
                    });

                } else {
                    priceTypeRecycler.setVisibility(View.GONE);
                    bookButton.setBackground(getResources().getDrawable(ResourceIds.h));
                    bookButton.setClickable(false);
                }
            }

            @Override
            public void callback(Object result) {
                // ResultCallback delivers an untyped result, so each callback casts it and hands
                // it to the typed method above it.
                onSuccess((LocalPlayProductPriceTypeDetailVo) result);
            }
        }, new ResultCallback() {
            public void onError(String message) {
                ToastUtils.showTextToast(MyLocalPlayProductPriceDateSelectActivity.this, String.valueOf(message) );
            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });
    }

    /**
     * When showLoading is true, the full-page loading view is used and failures switch to the
     * retry view. When it is false, only the loading dialog appears and an empty or failed result
     * changes nothing on screen.
     */
    private void loadCalendarData(boolean showLoading) {
        if (showLoading) {
            this.showLoadingState();
        } else {
            this.cynerixLoadingDialog.showState(0, "");
            this.cynerixLoadingDialog.show();
        }

        this.productController.loadPriceCalendar(this, this.productId, packageCode, confirmType, new ResultCallback() {
            public void onSuccess(GroupProductDetailCalendarPriceVo calendarVo) {
                // Stored before the emptiness check, so the price description popup can still read
                // it when no month has prices.
                calendarData = calendarVo.getData();
                if (calendarVo.getData().getMonthPriceCalendarList() == null || calendarVo.getData().getMonthPriceCalendarList().size() <= 0) {
                    if (showLoading) {
                        showRetryState();
                    }
                    return;
                }

                // Builds the calendar before hiding the loading overlay, so the overlay covers the
                // rebuild.
                buildCalendarView();
                if (showLoading) {
                    hideContentLayouts();
                }
            }

            @Override
            public void callback(Object result) {
                onSuccess((GroupProductDetailCalendarPriceVo) result);
            }
        }, new ResultCallback() {
            public void onError(String message) {
                if (showLoading) {
                    showRetryState();
                }

            }

            @Override
            public void callback(Object result) {
                onError((String) result);
            }
        });
    }

    /**
     * Converts the response into the calendar widget's model. Each month becomes a
     * PriceCalendarInfo keyed "year-MM" in a TreeMap, so months sort by key. Each day becomes a
     * DailyMinPrice with its price, stock and price id. It also attaches one-element package and
     * pass lists built from that day alone.
     */
    private void buildCalendarView() {
        ArrayList<GroupProductDetailCalendarPriceVo.DataBean.MonthPriceCalendarListBean> monthPriceCalendarList = new ArrayList();
        TreeMap<String, PriceCalendarInfo> priceDataSource = new TreeMap();
        if (this.calendarData != null & this.calendarData.getMonthPriceCalendarList() != null && this.calendarData.getMonthPriceCalendarList().size() > 0) {
            monthPriceCalendarList.addAll(this.calendarData.getMonthPriceCalendarList());

            for(int i = 0; i != monthPriceCalendarList.size(); ++i) {
                PriceCalendarInfo calendarInfo = new PriceCalendarInfo();
                List<DailyMinPrice> dailyMinPrices = new ArrayList();

                // The month's list and map entry are set again after every day, so after the last
                // day each month key holds all of its days.
                for(int j = 0; j < monthPriceCalendarList.get(i).getDayPriceCalendarList().size(); ++j) {
                    DailyMinPrice dailyMinPrice = new DailyMinPrice();
                    List<GroupProductDetailCalendarPriceVo.DataBean.MonthPriceCalendarListBean.DayPriceCalendarListBean> beans = new ArrayList();
                    List<GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean.DatePriceViewListBean.GroupPriceViewListBean> passInfos = new ArrayList();
                    GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean.DatePriceViewListBean.GroupPriceViewListBean passInfo = new GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean.DatePriceViewListBean.GroupPriceViewListBean();
                    passInfo.setGroupStock(monthPriceCalendarList.get(i).getDayPriceCalendarList().get(j).getTotalStock());
                    // Prices and stock pass through Double and intValue, which drops any fraction:
                    // a show price of 199.9 becomes 199.
                    passInfo.setShowPrice((new Double(monthPriceCalendarList.get(i).getDayPriceCalendarList().get(j).getShowPrice())).intValue());
                    passInfo.setJourneyCode("A");
                    // Maps the confirm type to the calendar's free tour type: 1 becomes 2 and 2
                    // becomes 1. Other values leave the default.
                    if(confirmType == 1){
                        passInfo.setFreeTourType(2);
                    }else if(confirmType == 2){
                        passInfo.setFreeTourType(1);
                    }
                    passInfos.add(passInfo);
                    beans.add(monthPriceCalendarList.get(i).getDayPriceCalendarList().get(j));
                    dailyMinPrice.setDate(DateFormatUtils.convertDateFormat(monthPriceCalendarList.get(i).getDayPriceCalendarList().get(j).getDepartDate(), "yyyy-MM-dd"));
                    dailyMinPrice.setPrice((new Double(monthPriceCalendarList.get(i).getDayPriceCalendarList().get(j).getShowPrice())).intValue());
                    dailyMinPrice.setInventory((new Double(monthPriceCalendarList.get(i).getDayPriceCalendarList().get(j).getTotalStock())).intValue());
                    dailyMinPrice.setPriceId("" + monthPriceCalendarList.get(i).getDayPriceCalendarList().get(j).getPriceID());
                    dailyMinPrice.setTravelTipsPassCode("A");
                    dailyMinPrice.setTravelTipsPackageList(beans);
                    dailyMinPrice.setTravelTipsPassList(passInfos);
                    dailyMinPrices.add(dailyMinPrice);
                    calendarInfo.setDailyMinPrices(dailyMinPrices);
                    // Example: year Y and month 3 give the key "Y-03". The left padding keeps
                    // months two digits wide, so TreeMap order matches calendar order.
                    priceDataSource.put(String.format(monthPriceCalendarList.get(i).getCurrentYear() + "-%s", StringPadUtils.padLeftWith("" + monthPriceCalendarList.get(i).getCurrentMonth(), 2, "0")), calendarInfo);
                }
            }

            // The range runs from the first day of the first month to the last day of the last
            // month. This requires every listed month to have at least one day and the day lists
            // to be in date order.
            String minDate = String.format(monthPriceCalendarList.get(0).getCurrentYear() + "-%s-%s", StringPadUtils.padLeftWith("" + monthPriceCalendarList.get(0).getCurrentMonth(), 2, "0"), StringPadUtils.padLeftWith("" + DateUtils2.parseDayOfMonth(monthPriceCalendarList.get(0).getDayPriceCalendarList().get(0).getDepartDate()), 2, "0"));
            String maxDate = String.format(monthPriceCalendarList.get(monthPriceCalendarList.size() - 1).getCurrentYear() + "-%s-%s", StringPadUtils.padLeftWith("" + monthPriceCalendarList.get(monthPriceCalendarList.size() - 1).getCurrentMonth(), 2, "0"), StringPadUtils.padLeftWith("" + DateUtils2.parseDayOfMonth(monthPriceCalendarList.get(monthPriceCalendarList.size() - 1).getDayPriceCalendarList().get(monthPriceCalendarList.get(monthPriceCalendarList.size() - 1).getDayPriceCalendarList().size() - 1).getDepartDate()), 2, "0"));
            // The previously chosen date, first taken from the intent, is handed to the widget as
            // its last visited date.
            this.priceCalendarView.setLastVisitDate(priceDate);
            this.priceCalendarView.setMinDate(minDate);
            this.priceCalendarView.setMaxDate(maxDate);
            this.priceCalendarView.setPriceDataSource(priceDataSource);
            this.priceCalendarView.refreshView();
            // Registered again on every rebuild, including the quiet reload after a price update.
            priceCalendarView.setOnDateSelectedListener(new PriceCalendarView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(int year, int month, int day, PriceCalendarInfo info, String priceIdValue) {

                    cynerixLoadingDialog.showState(0, "");
                    cynerixLoadingDialog.show();
                    // The flag is raised by bindPriceTypeDetail just before it reloads the
                    // calendar quietly. The first date event after that is absorbed here: the
                    // dialog is released and no price fetch starts.
                    if(priceUpdated){
                        if(cynerixLoadingDialog != null) {
                            cynerixLoadingDialog.cancelAutoDismiss();
                        }
                        priceUpdated = false;
                        return;
                    }

                    // Booking stays disabled until the new day's prices and type choices are
                    // loaded again.
                    bookButton.setBackground(getResources().getDrawable(ResourceIds.h));
                    bookButton.setClickable(false);
                    // Example: year Y, month 3 and day 5 give "Y-03-05".
                    priceDate = String.format("%s-%s-%s", year, StringPadUtils.padLeftWith("" + month, 2, "0"), StringPadUtils.padLeftWith("" + day, 2, "0"));
                    priceId = priceIdValue;
                    // Person prices are fetched first and price types only in the callback, so
                    // bindPriceTypeDetail always sees the newest personPriceDetail. Failure still
                    // loads price types, and the previous personPriceDetail is kept.
                    productController.loadPersonPriceDetail(MyLocalPlayProductPriceDateSelectActivity.this, productId, priceIdValue, new ResultCallback() {
                        public void onSuccess(LocalPlayProductPersonPriceDetailVo personPriceVo) {
                            if(personPriceVo != null && personPriceVo.getData() != null && personPriceVo.getData().size() > 0){
                                personPriceDetail = personPriceVo;
                            }
                            loadPriceTypeList(productId, priceIdValue);
                        }

                        @Override
                        public void callback(Object result) {
                            onSuccess((LocalPlayProductPersonPriceDetailVo) result);
                        }
                    }, new ResultCallback() {
                        public void onError(String message) {
                            loadPriceTypeList(productId, priceIdValue);
                        }

                        @Override
                        public void callback(Object result) {
                            onError((String) result);
                        }
                    });
                }

                @Override
                public void onViewClicked(View view) {
                }
            });
        }
    }

    /**
     * A new popup is inflated on each call. The background is dimmed to half alpha while it shows,
     * and the dismiss listener restores full alpha.
     */
    private void showPhonePopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(ResourceIdsMain.J5, null, false);
        this.phonePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout closeLayout = popupView.findViewById(ResourceIds2.Ch);
        RelativeLayout callLayout = popupView.findViewById(ResourceIds2.Bt);
        TextView telText = popupView.findViewById(ResourceIds2.LS);
        RelativeLayout onlineServiceLayout = popupView.findViewById(ResourceIds2.Dt);
        RelativeLayout storeLayout = popupView.findViewById(ResourceIds2.ew);

        telText.setText(this.telNum);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every action first dismisses the popup, which also restores the background alpha
                // through the dismiss listener.
                if (phonePopup.isShowing()) {
                    phonePopup.dismiss();
                }

            }
        });

        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phonePopup.isShowing()) {
                    phonePopup.dismiss();
                }

                // The number is read back from the popup text rather than from telNum, so the
                // dialed value is exactly what was displayed.
                String number = telText.getText().toString();
                // Each occurrence of that character becomes two commas before the number goes into
                // the tel: URI.
                if (number != null && number.length() != 0 && number.contains("转")) {
                    number = number.replace("转", ",,");
                }

                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // starts the call.
                Intent dialIntent = new Intent("android.intent.action.DIAL");
                Uri telUri = Uri.parse("tel:" + number);
                dialIntent.setData(telUri);
                startActivity(dialIntent);
            }
        });

        onlineServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phonePopup.isShowing()) {
                    phonePopup.dismiss();
                }

                CustomerServiceHelper.getInstance().openOnlineService(getActivityContext());
            }
        });

        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phonePopup.isShowing()) {
                    phonePopup.dismiss();
                }

                Intent storeIntent = new Intent(MyLocalPlayProductPriceDateSelectActivity.this, MyCynerixChainStoreActivity.class);
                startActivity(storeIntent);
            }
        });

        // A focusable, outside-touchable popup closes on a tap outside it, and that also runs the
        // alpha-restoring listener.
        this.phonePopup.setClippingEnabled(false);
        this.phonePopup.setOutsideTouchable(true);
        this.phonePopup.setFocusable(true);
        this.phonePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0F);
            }
        });
        this.setBackgroundAlpha(0.5F);
        this.phonePopup.setAnimationStyle(ExtraResourceIds.g);
        this.phonePopup.showAtLocation((View) this.findViewById(ResourceIds2.jl), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the overlay with the loading view and loads the image resource into the header view
     * with Glide.
     */
    private void showLoadingState() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Glide.with(this).load(ResourceIds.K6).into(headerImage);

    }

    /**
     * The reload click restarts the calendar load with the full-page overlay, so a second failure
     * returns to this view.
     */
    private void showRetryState() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCalendarData(true);
            }
        });
    }

    /**
     * Prices the current counts and asks the server for discounts, or shows zero when nothing can
     * be priced. Only counts whose key equals a row's detail id count toward the price. Example:
     * rows priced 100 and 50 with counts 2 and 1 give payPrice 250.
     */
    private void requestDiscount(LocalPlayProductPriceTypeDetailVo.DataBean.PersonListBean personBean, Map counts){

        // The map object itself is kept, not a copy, so the book button and the people popup see
        // later count edits.
        selectedCounts = counts;

        // 点选这个出行人是否有价格
        int totalNum = 0;
        int payPrice = 0;
        List numList = new ArrayList();
        for(int i = 0;i < personBean.getDetialList().size(); i++){

            for(Object entry: counts.entrySet()){
                // Each row's own count is gathered, in sorted detail order. Adult and child amounts
                // are then read by position from this list, index 0 and index 1.
                totalNum = totalNum + (int)((Map.Entry)entry).getValue();
                if((personBean.getDetialList().get(i).getDetailID() + "").equals(((Map.Entry)entry).getKey())  ){
                    numList.add(((Map.Entry)entry).getValue());
                    payPrice = payPrice + ((int)((Map.Entry)entry).getValue() * personBean.getDetialList().get(i).getPersonPrice());
                }
            }
        }

        // 可以计算优惠价
        if(totalNum > 0 && packageCodes != null && packageCodes.size() > 0){
            bookButton.setBackground(getResources().getDrawable(ResourceIds.q));
            bookButton.setClickable(true);

            // Leave and end date are both the chosen day, so the discount query covers a single
            // day.
            discountParam.setLeaveDate(priceDate);
            discountParam.setEndDate(priceDate);
            // The adult and child amounts come from the first two matched rows in sorted order. A
            // single matched row sends child amount 0.
            discountParam.setAdultAmount((int)(numList.get(0)));
            if(numList.size() > 1){
                discountParam.setChildAmount((int)(numList.get(1)));
            }else {
                discountParam.setChildAmount(0);
            }
            discountParam.setOrderMoney(payPrice);

            // The member id comes from stored preferences under "user_id" and falls back to "0"
            // when absent.
            discountParam.setOrderSource(3);
            PreferenceStore preferenceStore = new PreferenceStore(this);
            String user_id = preferenceStore.getString2("user_id", "0");
            discountParam.setMemberId(user_id);
            discountParam.setMemberIDStr(user_id);
            discountParam.setGroupID("");

            // Copied into an effectively final local because the anonymous callbacks cannot
            // capture payPrice, which is reassigned.
            int finalPayPrice = payPrice;
            // Only the response to the latest request updates the price.
            int requestSeq = ++discountRequestSeq;

            productController.loadOrderPreferential(this, discountParam, new ResultCallback() {
                public void onSuccess(LocalPlayDetailDatePriceDiscountListVo discountVo) {
                    if(requestSeq != discountRequestSeq){
                        return;
                    }
                    // Example: payPrice 300 and preAmounts 20 and 30 show a discount of 50 and a
                    // payable price of 250.
                    if(discountVo.getData().size() > 0){
                        discountList = discountVo;
                        int preTotal = 0;
                        for(int i = 0;i < discountVo.getData().size(); i++){
                            preTotal = preTotal + discountVo.getData().get(i).getPreAmount();
                        }
                        discountText.setText("已优惠¥" + preTotal);
                        payPriceText.setText("¥" + (finalPayPrice - preTotal));
                        discountApplied = true;
                    } else {
                        discountList = null;
                        discountText.setText("已优惠¥0");
                        payPriceText.setText("¥" + finalPayPrice);
                        discountApplied = true;
                    }
                }

                @Override
                public void callback(Object result) {
                    onSuccess((LocalPlayDetailDatePriceDiscountListVo) result);
                }
            }, new ResultCallback() {
                // A failure shows the undiscounted price, but only if no newer request has
                // started.
                public void onError(String message) {
                    if(requestSeq != discountRequestSeq){
                        return;
                    }
                    discountList = null;
                    discountText.setText("已优惠¥0");
                    payPriceText.setText("¥" + finalPayPrice);
                    discountApplied = true;
                }

                @Override
                public void callback(Object result) {
                    onError((String) result);
                }
            });

        } else {
            bookButton.setBackground(getResources().getDrawable(ResourceIds.h));
            bookButton.setClickable(false);
            discountRequestSeq++;
            discountText.setText("已优惠¥0");
            payPriceText.setText("¥0");
        }
    }

    /**
     * Sets up the status bar, reads the intent extras and starts the first calendar load with the
     * full-page overlay. It then wires the header, popup and book button clicks.
     */
    @Override
    public void initData() {

        pageHelper = new StatusBarUtils();
        pageHelper.enableShortEdgesCutout(this);
        pageHelper.setLightStatusBarMode(this);

        this.productController = new ProductDetailApi();

        this.productId = this.getIntent().getStringExtra("productId");
        // An empty or missing extra keeps the default number.
        if(this.getIntent().getStringExtra("telNum") != null && !this.getIntent().getStringExtra("telNum").equals("")){
            this.telNum = this.getIntent().getStringExtra("telNum");
        }

        this.confirmType = this.getIntent().getIntExtra("confirmType",1);
        this.priceDate = this.getIntent().getStringExtra("priceDate");
        // The discount parameter object must arrive in the intent. requestDiscount writes into it
        // without a null check.
        this.discountParam = (GroupDatePriceDiscountParamVo) this.getIntent().getSerializableExtra("discountParam");
        this.destinationCity = this.getIntent().getStringExtra("destination_city");
        this.startCity = this.getIntent().getStringExtra("start_city");
        this.productTitle = this.getIntent().getStringExtra("productTitle");

        this.loadCalendarData(true);


        // Result code 2 is the same code onBackPressed sets, so both exits report alike to the
        // caller.
        this.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = new Intent();
                setResult(2, resultIntent);
                finish();
            }
        });

        // Opens the contact popup only when the calendar supplied a non-empty price description.
        // Otherwise it shows a toast.
        this.priceDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calendarData != null && calendarData.getShowPriceDesc() != null && !calendarData.getShowPriceDesc().equals("")) {
                    MyLocalPlayProductPriceDateSelectActivity.this.showPhonePopupWindow();
                } else {
                    ToastUtils.showTextToast(MyLocalPlayProductPriceDateSelectActivity.this, "起价说明为空");
                }

            }
        });

        this.priceDescButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPriceDescPopupWindow();
            }
        });

        this.peopleDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPeoplePopupWindow();
            }
        });

        // Builds the booking payload from the current counts and choices. Each detail row with an
        // entry in selectedCounts adds one item, in sorted detail order. Its itemList holds the
        // person entry followed by one entry for each chosen price-type detail. A zero total
        // instead disables the button.
        this.bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点选人数 按钮是否可以点击
                if(selectedCounts != null && selectedCounts.size() != 0){
                    int totalNum = 0;
                    for(Object entry: selectedCounts.entrySet()){
                        totalNum = totalNum + (int)((Map.Entry)entry).getValue();
                    }
                    if(totalNum > 0){
                        bookButton.setBackground(getResources().getDrawable(ResourceIds.q));
                        bookButton.setClickable(true);
                        try{
                            JSONArray jsonArray = new JSONArray();
                            List numList = new ArrayList();
                            // Reads the first person list of the last price-type response, so it
                            // must be the list that produced selectedCounts.
                            for(int i = 0;i < priceTypeDetail.getData().getPersonList().get(0).getDetialList().size();i++){

                                for(Object entry: selectedCounts.entrySet()){
                                    if((priceTypeDetail.getData().getPersonList().get(0).getDetialList().get(i).getDetailID() + "").equals(((Map.Entry)entry).getKey())){

                                        numList.add(((Map.Entry)entry).getValue());

                                        JSONObject item = new JSONObject();
                                        item.put("itemId", ((Map.Entry)entry).getKey());
                                        item.put("itemName", priceTypeDetail.getData().getPersonList().get(0).getDetialList().get(i).getDetailName());
                                        item.put("amount", ((Map.Entry)entry).getValue());
                                        item.put("cost", priceTypeDetail.getData().getPersonList().get(0).getDetialList().get(i).getPersonPrice());

                                        JSONArray itemList = new JSONArray();

                                        JSONObject item1 = new JSONObject();
                                        item1.put("index", priceTypeDetail.getData().getPersonList().get(0).getDetialList().get(i).getOrderNo());
                                        item1.put("priceId", priceTypeDetail.getData().getPersonList().get(0).getDetialList().get(i).getDetailID());
                                        // org.json's JSONObject.put with a null value removes the
                                        // key, so salePrice is left out of the entry.
                                        item1.put("salePrice", null);
                                        item1.put("TypeName", priceTypeDetail.getData().getPersonList().get(0).getDetialList().get(i).getDetailName());
                                        item1.put("TypeDesc", priceTypeDetail.getData().getPersonList().get(0).getDetialList().get(i).getDetailName());

                                        itemList.put(item1);

                                        // Position j in packageCodes is matched against price type
                                        // j. This holds because the codes were collected from an
                                        // insertion-ordered map built from the same type list.
                                        for(int j = 0; j < packageCodes.size(); j++){
                                            JSONObject item2 = new JSONObject();

                                            for(int k = 0; k < priceTypeDetail.getData().getPriceTypeList().get(j).getDetialList().size(); k++){
                                                if((priceTypeDetail.getData().getPriceTypeList().get(j).getDetialList().get(k).getDetailID() + "").equals(packageCodes.get(j))){
                                                    item2.put("index", priceTypeDetail.getData().getPriceTypeList().get(j).getDetialList().get(k).getOrderNo());
                                                    item2.put("ParentTypeName", priceTypeDetail.getData().getPriceTypeList().get(j).getDetialList().get(k).getTypeName());
                                                    item2.put("priceId", priceTypeDetail.getData().getPriceTypeList().get(j).getDetialList().get(k).getDetailID());
                                                    item2.put("TypeName", priceTypeDetail.getData().getPriceTypeList().get(j).getDetialList().get(k).getDetailName());
                                                    item2.put("TypeDesc", priceTypeDetail.getData().getPriceTypeList().get(j).getDetialList().get(k).getDetailName());
                                                    item2.put("LastTime", "");
                                                    item2.put("isPm", 0);
                                                    item2.put("isDisable", false);

                                                    itemList.put(item2);
                                                }

                                            }
                                        }
                                        item.put("itemList", itemList);
                                        jsonArray.put(item);
                                    }
                                }
                            }

                            // The booking page gets the product id, the chosen date and that
                            // date's price id as query parameters.
                            String url = "https://mbook.example/erplocaltourbooking.html"
                                    + "?pid=" + productId + "&dt=" + priceDate + "&priceId=" + priceId;

                            Intent intent = new Intent(MyLocalPlayProductPriceDateSelectActivity.this, OldWapTempActivity.class);
                            intent.putExtra("url", url);
                            // The item array goes along URL-encoded as a separate extra, next to
                            // the page URL.
                            intent.putExtra("bookingParam",AppUtils.urlEncode(jsonArray.toString()));
                            startActivity(intent);

                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        bookButton.setBackground(getResources().getDrawable(ResourceIds.h));
                        bookButton.setClickable(false);
                    }
                }
            }
        });
    }

    @Override
    public void bindViews() {
        // Looks up every view this activity uses. The other methods assume these fields are
        // non-null.
        this.backLayout = (RelativeLayout) this.findViewById(ResourceIds2.Ox);
        this.priceDescLayout = (LinearLayout) this.findViewById(ResourceIds2.Eh);
        this.priceDescButton = (LinearLayout) this.findViewById(ResourceIds2.kl);
        this.priceCalendarView = (PriceCalendarView) this.findViewById(ResourceIds2.J1);
        this.calendarTitle = (TextView) this.findViewById(ResourceIds2.xX);
        this.travelPeopleLayout = (LinearLayout) this.findViewById(ResourceIds2.ml);
        this.divider = this.findViewById(ResourceIds2.nl);
        this.priceTypeLayout = (RelativeLayout) this.findViewById(ResourceIds2.vA);
        this.peoplePriceRecycler = (RecyclerView) this.findViewById(ResourceIds2.iC);
        this.peopleDetailLayout = (LinearLayout) this.findViewById(ResourceIds2.ll);
        this.payPriceText = (TextView) this.findViewById(ResourceIds2.jX);
        this.discountText = (TextView) this.findViewById(ResourceIds2.FG);
        this.bookButton = (RelativeLayout) this.findViewById(ResourceIds2.Ou);
        this.headerImage = (ImageView) this.findViewById(ResourceIds2.oc);
        this.loadingLayout = (LinearLayout) this.findViewById(ResourceIds2.nk);
        this.reloadText = (TextView) this.findViewById(ResourceIds2.bR);
        this.errorLayout = (RelativeLayout) this.findViewById(ResourceIds2.lx);
        this.contentLayout = (RelativeLayout) this.findViewById(ResourceIds2.kx);
        this.priceTypeRecycler = (RecyclerView) this.findViewById(ResourceIds2.hC);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Sets the same result code 2 as the back button in the header, and sets it before
        // super.onBackPressed finishes the activity.
        setResult(2, intent);
        super.onBackPressed();
        this.finish();
    }

    /**
     * Opens the price breakdown only when price types are loaded, counts exist and every price
     * type has a code. The popup lists only rows with a positive count, while the total counts
     * every matched row.
     */
    private void showPeoplePopupWindow() {
        if (this.priceTypeDetail != null && selectedCounts != null && selectedCounts.size() != 0 && packageCodes != null && packageCodes.size() > 0) {

            List<String> nameList = new ArrayList<>();
            List<Integer> numList = new ArrayList<>();
            List<Integer> priceList = new ArrayList<>();

            // 点选这个出行人是否有价格
            int totalNum = 0;
            int payPrice = 0;
            for(int i = 0;i < priceTypeDetail.getData().getPersonList().get(0).getDetialList().size(); i++){
                for(Object entry: selectedCounts.entrySet()){
                    if((priceTypeDetail.getData().getPersonList().get(0).getDetialList().get(i).getDetailID() + "").equals(((Map.Entry)entry).getKey())){
                        totalNum = totalNum + (int)((Map.Entry)entry).getValue();
                        if((int)((Map.Entry)entry).getValue() > 0){
                            nameList.add(priceTypeDetail.getData().getPersonList().get(0).getDetialList().get(i).getDetailName());
                            numList.add((int)((Map.Entry)entry).getValue());
                            priceList.add(priceTypeDetail.getData().getPersonList().get(0).getDetialList().get(i).getPersonPrice());
                        }
                        payPrice = payPrice + ((int)((Map.Entry)entry).getValue() * priceTypeDetail.getData().getPersonList().get(0).getDetialList().get(i).getPersonPrice());
                    }
                }
            }

            if(totalNum > 0){
                // A new popup is built on each call, so it always reflects the current counts and
                // discountList.
                View popupView = LayoutInflater.from(this).inflate(ResourceIdsMain.K5, (ViewGroup)null, false);
                this.priceDetailPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout closeLayout = popupView.findViewById(ResourceIds2.hh);
                TextView payPriceText = popupView.findViewById(ResourceIds2.YS);
                RecyclerView recyclerView = popupView.findViewById(ResourceIds2.SB);
                TextView discountText = popupView.findViewById(ResourceIds2.iX);
                RecyclerView discountRecycler = popupView.findViewById(ResourceIds2.RB);
                TextView payPriceText1 = popupView.findViewById(ResourceIds2.kX);
                LinearLayout discountLayout = popupView.findViewById(ResourceIds2.Ph);

                // Stays 0 when there are no discounts, so the payable line then equals the order
                // total.
                int preTotal = 0;
                if(discountList != null && discountList.getData() != null && discountList.getData().size() > 0) {
                    discountLayout.setVisibility(View.VISIBLE);

                    for(int j = 0;j < discountList.getData().size(); j++){
                        preTotal = preTotal + discountList.getData().get(j).getPreAmount();
                    }
                    discountText.setText("¥" + preTotal);
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    discountRecycler.setLayoutManager(manager);

                    MyLocalPlayProductDetailDatePriceDiscountPopUpAdapter subAdapter = new MyLocalPlayProductDetailDatePriceDiscountPopUpAdapter(this, discountList.getData());
                    discountRecycler.setAdapter(subAdapter);
                } else {
                    discountLayout.setVisibility(View.GONE);
                }
                // Example: a total of 250 and discounts of 20 and 30 show 250 as the total and 200
                // as the amount to pay.
                payPriceText1.setText("¥" + (payPrice - preTotal));

                payPriceText.setText("¥" + payPrice);

                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);

                MyProductDetailDatePricePeoplePopUpAdapter adapter = new MyProductDetailDatePricePeoplePopUpAdapter(this, nameList, numList, priceList);
                recyclerView.setAdapter(adapter);

                closeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        priceDetailPopup.dismiss();
                    }
                });

                priceDetailPopup.setClippingEnabled(false);
                // A null background drawable means only the inflated layout is drawn.
                priceDetailPopup.setBackgroundDrawable((Drawable)null);
                priceDetailPopup.setOutsideTouchable(true);
                priceDetailPopup.setFocusable(true);
                priceDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1.0F);
                    }
                });
                this.setBackgroundAlpha(0.5F);
                priceDetailPopup.setAnimationStyle(ExtraResourceIds.g);
                priceDetailPopup.showAtLocation((View) this.findViewById(ResourceIds2.jl), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Shows the calendar's price description in a bottom popup with the same dim-and-restore
     * handling as the other popups.
     */
    private void showPriceDescPopupWindow() {
        if (this.calendarData == null) {
            return;
        }
        View popupView = LayoutInflater.from(this).inflate(ResourceIdsMain.L5, (ViewGroup)null, false);
        this.priceDescPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout closeLayout = popupView.findViewById(ResourceIds2.hh);
        TextView descText = popupView.findViewById(ResourceIds2.WS);
        // The calendar has loaded here, because the method returns early when it has not.
        descText.setText(this.calendarData.getShowPriceDesc());

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceDescPopup.dismiss();
            }
        });

        priceDescPopup.setClippingEnabled(false);
        priceDescPopup.setBackgroundDrawable((Drawable)null);
        priceDescPopup.setOutsideTouchable(true);
        priceDescPopup.setFocusable(true);
        priceDescPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0F);
            }
        });

        this.setBackgroundAlpha(0.5F);
        priceDescPopup.setAnimationStyle(ExtraResourceIds.g);
        priceDescPopup.showAtLocation((View) this.findViewById(ResourceIds2.jl), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Applies person prices for the current type choices and rebuilds the traveller-count list.
     * Each row's id is joined with the chosen codes and matched against personPriceDetail. A match
     * overrides the row's price and sets priceUpdated, and the first matched code triggers a quiet
     * calendar reload. Counts then reset, with the first row at 2.
     */
    private void bindPriceTypeDetail(LocalPlayProductPriceTypeDetailVo priceTypeVo) {

        if(priceTypeVo.getData() != null){

            if (priceTypeVo.getData().getPersonList() != null && priceTypeVo.getData().getPersonList().size() > 0 && priceTypeVo.getData().getPersonList().get(0).getDetialList() != null && priceTypeVo.getData().getPersonList().get(0).getDetialList().size() > 0) {

                // 设置价格
                if(personPriceDetail != null && personPriceDetail.getData() != null && personPriceDetail.getData().size() > 0){
                    List priceList = new ArrayList();
                    for(int i=0;i<priceTypeVo.getData().getPersonList().get(0).getDetialList().size();i++){
                        // Example: detail id 11 with chosen codes "a" and "b" gives "11|a|b". With
                        // no codes chosen it stays "11".
                        String packageCode = "" + priceTypeVo.getData().getPersonList().get(0).getDetialList().get(i).getDetailID();

                        if(packageCodes != null && packageCodes.size() > 0){
                            for(int code_i=0;code_i<packageCodes.size();code_i++){
                                packageCode = packageCode + "|" + packageCodes.get(code_i);
                            }
                        }

                        // Restoring the base price first means a row with no match for the current
                        // combination goes back to its original price, not the previous
                        // combination's.
                        if(i < basePersonPrices.size()){
                            priceTypeVo.getData().getPersonList().get(0).getDetialList().get(i).setPersonPrice(basePersonPrices.get(i));
                        }
                        for(int j=0;j<personPriceDetail.getData().size();j++){
                            if(packageCode.equals(personPriceDetail.getData().get(j).getPackageCode())){

                                priceList.add(packageCode);

                                priceTypeVo.getData().getPersonList().get(0).getDetialList().get(i).setPersonPrice(personPriceDetail.getData().get(j).getPrice());
                                // Several matches for the same row leave the last one's price.
                                priceUpdated = true;
                            }
                        }
                        LogUtil.log("zhangsan", packageCode);
                    }

                    // The first matched code becomes the calendar's package code. The calendar
                    // then reloads with only the dialog, and the date event that follows is
                    // absorbed through priceUpdated.
                    if(priceUpdated && priceList.size() > 0){
                        packageCode = (String) priceList.get(0);
                        loadCalendarData(false);
                    }
                }

                this.priceTypeLayout.setVisibility(View.VISIBLE);
                this.travelPeopleLayout.setVisibility(View.VISIBLE);
                this.divider.setVisibility(View.VISIBLE);

                // Starting counts: the first row gets 2 and the others 0, so with rows 5 and 6 the
                // map is {"5"=2, "6"=0}. This new map replaces any counts chosen before the
                // rebind.
                Map typeSelections = new HashMap();
                for(int i = 0;i < priceTypeVo.getData().getPersonList().get(0).getDetialList().size();i++){
                    if(i == 0){
                        typeSelections.put(priceTypeVo.getData().getPersonList().get(0).getDetialList().get(i).getDetailID() + "", 2);
                    } else {
                        typeSelections.put(priceTypeVo.getData().getPersonList().get(0).getDetialList().get(i).getDetailID() + "", 0);
                    }

                    // Any positive row price enables booking here. requestDiscount may disable it
                    // again if no price-type code is chosen yet.
                    if(priceTypeVo.getData().getPersonList().get(0).getDetialList().get(i).getPersonPrice() > 0){
                        hasPrice = true;
                        bookButton.setBackground(getResources().getDrawable(ResourceIds.q));
                        bookButton.setClickable(true);
                    }
                }

                // Prices the default counts right away, so total and discount show before any
                // count is touched.
                if(hasPrice){
                    requestDiscount(priceTypeVo.getData().getPersonList().get(0), typeSelections);
                }

                MyLocalPlayProductPriceSelectTravelPeoplePriceAdapter pricesAdapter = new MyLocalPlayProductPriceSelectTravelPeoplePriceAdapter(this, priceTypeVo.getData().getPersonList().get(0).getDetialList(), 99);
                LinearLayoutManager pricesManager = new LinearLayoutManager(this);
                pricesManager.setOrientation(RecyclerView.VERTICAL);
                peoplePriceRecycler.setLayoutManager(pricesManager);
                peoplePriceRecycler.setAdapter(pricesAdapter);

                // Each count change writes into the same map that requestDiscount stores as
                // selectedCounts, then re-prices. Without a positive price nothing is recomputed.
                pricesAdapter.setOnTravelTipsItemClickListener(new MyLocalPlayProductPriceSelectTravelPeoplePriceAdapter.OnTravelTipsItemClickListener() {
                    @Override
                    public void onItemClick(String code, int num) {
                        typeSelections.put(code, num);
                        if(hasPrice){
                            requestDiscount(priceTypeVo.getData().getPersonList().get(0), typeSelections);
                        }
                    }
                });

            } else {
                this.priceTypeLayout.setVisibility(View.GONE);
            }
        } else {
            // A response with no data object disables booking and hides the traveller section.
            this.bookButton.setBackground(getResources().getDrawable(ResourceIds.h));
            this.bookButton.setClickable(false);
            this.travelPeopleLayout.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Remembered target and uptime of the last launch attempt, shared by every
     * startActivityForResult call in this activity.
     */
    private long lastLaunchTime;
    private String lastComponentName;

    // Blocks a second launch of the same target within 500 ms.
    protected boolean shouldStartActivity(Intent intent) {
        boolean shouldStart = true;
        String targetName;
        // Targets are compared by component class name, or by action for implicit intents. An
        // intent with neither always starts and is not recorded.
        if (intent.getComponent() != null) {
            targetName = intent.getComponent().getClassName();
        } else {
            if (intent.getAction() == null) {
                return shouldStart;
            }

            targetName = intent.getAction();
        }

        // Example: the same class requested 300 ms after the last attempt is blocked. The time is
        // recorded even for blocked attempts, so taps spaced under 500 ms apart keep being
        // blocked.
        if (targetName.equals(this.lastComponentName) && this.lastLaunchTime >= SystemClock.uptimeMillis() - 500L) {
            shouldStart = false;
        }

        this.lastComponentName = targetName;
        this.lastLaunchTime = SystemClock.uptimeMillis();
        return shouldStart;
    }

    /**
     * Activity.startActivity without options is routed through this two-argument overload, so the
     * startActivity calls in this class also pass through the duplicate-launch check.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (this.shouldStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode);
        }

    }
}
