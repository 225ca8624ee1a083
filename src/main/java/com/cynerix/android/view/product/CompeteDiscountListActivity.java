/*
 * Shows a discount channel screen with two featured sections and a hot list, all filled from
 * asynchronous controller callbacks. bindViews runs noDataShowRefresh, which either shows a
 * no-network page whose refresh button loops back through the handler, or calls setData to create
 * the controllers, register their callbacks and request the data. The section built from the
 * panic-type-1 entry also asks for the server time. That answer decides between showing the
 * booking start time with a calendar reminder toggle and running a one-second countdown driven by
 * MSG_TIME messages. The fields wed, five, now and diff carry state between these callbacks, the
 * click listeners and the handler, and each product click copies the chosen entry into a ProductVo
 * and picks a detail screen from its product type and subtype.
 */
package com.cynerix.android.view.product;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.IndexControllerCallback;
import com.cynerix.android.controller.callback.OnDiscountHotSearchResultReceivedCallback;
import com.cynerix.android.controller.imp.DiscountControllerImp;
import com.cynerix.android.controller.imp.StartControllerImp;
import com.cynerix.android.model.CalendarEventBean;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.HomeFourHoliday;
import com.cynerix.android.model.HomeHolidayWLAndTitle;
import com.cynerix.android.model.HomeMessageHead;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.adapter.CompeteHotAdapter;
import com.cynerix.android.util.CalendarUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.aoyouframework.widget.MyListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Extends BaseActivity and relies on its fields baseNearbyShop, baseTitleText, loadingView,
 * noNetwork_bg and noNetwork_Loading_bg, and on its init, showLoadingView and showNoNetworkPage
 * helpers. The view fields below are assigned in findViews and have to be bound before setData and
 * the callbacks touch them.
 */
public class CompeteDiscountListActivity extends BaseActivity {

    /**
     * Intent extra read in onCreate; when its int value is not 0, onGoBack starts HomeActivity
     * before the base back handling runs.
     */
    public static final String IS_HYBRID = "is_hybrid";
    public static final String EXTRA_DESTINATION_TYPE = "destination_type";
    public static final int FILTER_REQUEST_CODE = 4399;

    /**
     * Views of the second featured section, filled in onReceivedHomeWedAndFiveHoliday from the
     * entry whose panic type is 2 and made visible only when that entry has products.
     */
    LinearLayout discount_five_ll;
    RelativeLayout discount_five_title_rl;
    TextView discount_five_title_tv;
    RelativeLayout discount_five_content_rl;
    ImageView discount_five_pic_iv;
    TextView discount_five_des_tv;
    RelativeLayout discount_five_info_rl;
    RelativeLayout discount_five_info01_rl;
    RelativeLayout discount_five_count_rl;
    TextView discount_five_count_value_tv;
    ImageView discount_five_sellout_iv;

    TextView discount_five_discountprice_value_tv;
    TextView discount_five_price_value_tv;
    RelativeLayout discount_five_price_all_rl;
    RelativeLayout discount_five_price_rl;


    /**
     * Views of the first featured section, filled from the entry whose panic type is 1; besides
     * product data it holds the start-time or countdown boxes, the reminder button and the
     * next-issue preview row.
     */
    LinearLayout discount_three_ll;
    RelativeLayout discount_three_title_rl;
    TextView discount_three_title_tv;
    RelativeLayout discount_three_content_rl;
    ImageView discount_three_pic_iv;
    TextView discount_three_des_tv;
    RelativeLayout discount_three_count_rl;
    TextView discount_three_count_title_tv;
    TextView discount_three_count_value_tv;
    TextView discount_three_discountprice_title_tv;

    /**
     * Container of the hot list, which is fed by the DiscountControllerImp callback through
     * adapter.
     */
    LinearLayout discount_hot_ll;
    /**
     * Bottom tab bar containers and the one tab icon this class declares itself; findViews swaps
     * that icon's image right after binding it.
     */
    private RelativeLayout bottom_home_rl, bottom_find_rl, bottom_destination_rl, bottom_aoyouhelp_rl, bottom_my_rl;
    private ImageView bottom_aoyouhelp_iv;
    TextView discount_hot_title_tv;

    /**
     * List view bound in findViews; the hot-result callback in setData sets adapter on it.
     */
    MyListView discount_hot_listview;

    /**
     * Created on the first non-empty hot result and reused afterwards; later results replace its
     * list through setList followed by notifyDataSetChanged.
     */
    CompeteHotAdapter adapter;

    ImageView discount_hot_right_iv;
    TextView discount_hot_more_tv;

    RelativeLayout discount_header_back_rl;
    ImageView discount_header_back_iv;
    RelativeLayout discount_header_search_rl;
    ImageView discount_header_search_iv;

    TextView discount_three_discountprice_value_tv;
    RelativeLayout discount_three_starttime_rl;
    TextView discount_three_starttime_tv;
    LinearLayout discount_three_price_rl;
    TextView discount_three_price_value_tv;
    LinearLayout discount_three_begin_ll;
    /**
     * These value boxes serve two layouts: before booking opens they show month, day, hour and
     * minute of the start time, and once it has opened getTime and getShowTime reuse the month,
     * day and hour boxes for total hours, minutes and seconds while the minute box is hidden.
     */
    RelativeLayout discount_three_time_month_value_rl;
    TextView discount_three_time_month_value_tv, discount_three_time_month_tv;
    RelativeLayout discount_three_time_day_value_rl;
    TextView discount_three_time_day_value_tv, discount_three_time_day_tv;
    RelativeLayout discount_three_time_hour_value_rl;
    TextView discount_three_time_hour_value_tv;
    RelativeLayout discount_three_time_minute_value_rl;
    TextView discount_three_time_minute_value_tv, discount_three_time_hour_tv;
    TextView discount_three_remind_tv;
    /**
     * Next-issue preview row and its divider; both are hidden when the first section has only one
     * product.
     */
    RelativeLayout discount_three_next_rl;
    View discount_three_next_v;
    TextView discount_three_next_tv;
    TextView discount_three_startgo_title_tv;
    ImageView discount_three_sellout_iv;
    RelativeLayout discount_three_price_value_rl;


    /**
     * Both rows open the full discount list; their listeners are set in setData.
     */
    RelativeLayout discount_hot_more_rl, discount_hot_title_rl;

    /**
     * Both controllers are created anew each time setData runs, and their callbacks are registered
     * there.
     */
    private DiscountControllerImp discoutControllerImp;
    private StartControllerImp startControllerImp;
    /**
     * Stays 0 when the extra is absent, which leaves back navigation entirely to the base class.
     */
    private int is_hybrid = 0;

    /**
     * Configures the title bar's search icon and title text, installs the layout, shows the
     * loading view while data is fetched, then reads IS_HYBRID before calling init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);


        super.onCreate(savedInstanceState);
        baseNearbyShop.setBackgroundResource(R.drawable.search_icon_two);
        baseNearbyShop.setVisibility(View.VISIBLE);
        baseTitleText.setText(getResources().getString(R.string.common_discount_title));
        setContentView(R.layout.activity_competediscount);

        setNeedShowNoNetwork(false);
        showLoadingView();

        // Clearing the listeners means a tap on either no-network background does nothing by
        // itself; the retry action comes from the refresh callback passed to showNoNetworkPage in
        // noDataShowRefresh.
        noNetwork_bg.setOnClickListener(null);
        noNetwork_Loading_bg.setOnClickListener(null);


        // getIntExtra returns the default 0 when the extra is missing.
        is_hybrid = getIntent().getIntExtra( IS_HYBRID,0);
        init();
    }

    /**
     * With a non-zero IS_HYBRID extra, HomeActivity is started before super.onGoBack runs; with 0
     * only the base handling runs.
     */
    @Override
    public void onGoBack(View v) {


        if (is_hybrid != 0) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
        super.onGoBack(v);

    }

    /**
     * Binds every view field by id; setData and the controller callbacks dereference these fields,
     * so this has to run before them.
     */
    @Override
    public void findViews() {
        discount_header_back_rl = (RelativeLayout) findViewById(R.id.discount_header_back_rl);
        discount_header_back_iv = (ImageView) findViewById(R.id.discount_header_back_iv);
        discount_header_search_rl = (RelativeLayout) findViewById(R.id.discount_header_search_rl);
        discount_header_search_iv = (ImageView) findViewById(R.id.discount_header_search_iv);
        discount_hot_more_rl = (RelativeLayout) findViewById(R.id.discount_hot_more_rl);

        discount_three_ll = (LinearLayout) findViewById(R.id.discount_three_ll);
        discount_three_title_rl = (RelativeLayout) findViewById(R.id.discount_three_title_rl);
        discount_three_title_tv = (TextView) findViewById(R.id.discount_three_title_tv);
        discount_three_content_rl = (RelativeLayout) findViewById(R.id.discount_three_content_rl);
        discount_three_pic_iv = (ImageView) findViewById(R.id.discount_three_pic_iv);
        discount_three_des_tv = (TextView) findViewById(R.id.discount_three_des_tv);
        discount_three_count_rl = (RelativeLayout) findViewById(R.id.discount_three_count_rl);
        discount_three_count_title_tv = (TextView) findViewById(R.id.discount_three_count_title_tv);
        discount_three_count_value_tv = (TextView) findViewById(R.id.discount_three_count_value_tv);
        discount_three_discountprice_value_tv = (TextView) findViewById(R.id.discount_three_discountprice_value_tv);
        discount_three_discountprice_title_tv = (TextView) findViewById(R.id.discount_three_discountprice_title_tv);
        discount_three_starttime_rl = (RelativeLayout) findViewById(R.id.discount_three_starttime_rl);
        discount_three_starttime_tv = (TextView) findViewById(R.id.discount_three_starttime_tv);
        discount_three_price_rl = (LinearLayout) findViewById(R.id.discount_three_price_rl);
        discount_three_price_value_tv = (TextView) findViewById(R.id.discount_three_price_value_tv);
        discount_three_begin_ll = (LinearLayout) findViewById(R.id.discount_three_begin_ll);
        discount_three_time_month_value_rl = (RelativeLayout) findViewById(R.id.discount_three_time_month_value_rl);
        discount_three_time_month_value_tv = (TextView) findViewById(R.id.discount_three_time_month_value_tv);
        discount_three_time_month_tv = (TextView) findViewById(R.id.discount_three_time_month_tv);
        discount_three_time_day_value_rl = (RelativeLayout) findViewById(R.id.discount_three_time_day_value_rl);
        discount_three_time_day_value_tv = (TextView) findViewById(R.id.discount_three_time_day_value_tv);
        discount_three_time_day_tv = (TextView) findViewById(R.id.discount_three_time_day_tv);
        discount_three_time_hour_value_rl = (RelativeLayout) findViewById(R.id.discount_three_time_hour_value_rl);
        discount_three_time_hour_value_tv = (TextView) findViewById(R.id.discount_three_time_hour_value_tv);
        discount_three_time_minute_value_rl = (RelativeLayout) findViewById(R.id.discount_three_time_minute_value_rl);
        discount_three_time_minute_value_tv = (TextView) findViewById(R.id.discount_three_time_minute_value_tv);
        discount_three_time_hour_tv = (TextView) findViewById(R.id.discount_three_time_hour_tv);
        discount_three_remind_tv = (TextView) findViewById(R.id.discount_three_remind_tv);
        discount_three_next_rl = (RelativeLayout) findViewById(R.id.discount_three_next_rl);
        discount_three_next_v = findViewById(R.id.discount_three_next_v);
        discount_three_next_tv = (TextView) findViewById(R.id.discount_three_next_tv);
        discount_three_startgo_title_tv = (TextView) findViewById(R.id.discount_three_startgo_title_tv);
        discount_three_sellout_iv = (ImageView) findViewById(R.id.discount_three_sellout_iv);
        discount_three_price_value_rl = (RelativeLayout) findViewById(R.id.discount_three_price_value_rl);

        // Dividers that the featured-products callback makes visible together with the first and
        // the second section respectively.
        line02 = findViewById(R.id.line02);
        line01 = findViewById(R.id.line01);

        discount_five_ll = (LinearLayout) findViewById(R.id.discount_five_ll);
        discount_five_title_rl = (RelativeLayout) findViewById(R.id.discount_five_title_rl);
        discount_five_title_tv = (TextView) findViewById(R.id.discount_five_title_tv);
        discount_five_content_rl = (RelativeLayout) findViewById(R.id.discount_five_content_rl);
        discount_five_pic_iv = (ImageView) findViewById(R.id.discount_five_pic_iv);
        discount_five_des_tv = (TextView) findViewById(R.id.discount_five_des_tv);
        discount_five_info_rl = (RelativeLayout) findViewById(R.id.discount_five_info_rl);
        discount_five_info01_rl = (RelativeLayout) findViewById(R.id.discount_five_info01_rl);
        discount_five_info01_rl = (RelativeLayout) findViewById(R.id.discount_five_info01_rl);
        discount_five_price_all_rl = (RelativeLayout) findViewById(R.id.discount_five_price_all_rl);
        discount_five_discountprice_value_tv = (TextView) findViewById(R.id.discount_five_discountprice_value_tv);
        discount_five_price_rl = (RelativeLayout) findViewById(R.id.discount_five_price_rl);
        discount_five_price_value_tv = (TextView) findViewById(R.id.discount_five_price_value_tv);
        discount_five_sellout_iv = (ImageView) findViewById(R.id.discount_five_sellout_iv);


        discount_hot_ll = (LinearLayout) findViewById(R.id.discount_hot_ll);
        discount_hot_title_rl = (RelativeLayout) findViewById(R.id.discount_hot_title_rl);
        discount_hot_title_tv = (TextView) findViewById(R.id.discount_hot_title_tv);
        discount_hot_more_tv = (TextView) findViewById(R.id.discount_hot_more_tv);
        discount_hot_right_iv = (ImageView) findViewById(R.id.discount_hot_right_iv);
        discount_hot_listview = (MyListView) findViewById(R.id.discount_hot_listview);


        bottom_home_rl = (RelativeLayout) findViewById(R.id.bottom_home_rl);
        bottom_find_rl = (RelativeLayout) findViewById(R.id.bottom_find_rl);
        bottom_destination_rl = (RelativeLayout) findViewById(R.id.bottom_destination_rl);
        bottom_aoyouhelp_rl = (RelativeLayout) findViewById(R.id.bottom_aoyouhelp_rl);
        bottom_my_rl = (RelativeLayout) findViewById(R.id.bottom_my_rl);


        // bottom_home_iv, bottom_find_iv, bottom_destination_iv and bottom_my_iv are not declared
        // in this class, so these are inherited fields; only bottom_aoyouhelp_iv is this class's
        // own.
        bottom_home_iv = (ImageView) findViewById(R.id.bottom_home_iv);
        bottom_find_iv = (ImageView) findViewById(R.id.bottom_find_iv);
        bottom_destination_iv = (ImageView) findViewById(R.id.bottom_destination_iv);
        bottom_aoyouhelp_iv = (ImageView) findViewById(R.id.bottom_aoyouhelp_iv);
        // The help tab icon is replaced by a fixed drawable immediately after it is bound.
        bottom_aoyouhelp_iv.setImageResource(R.drawable.bottom_title_cynerix);
        bottom_my_iv = (ImageView) findViewById(R.id.bottom_my_iv);


        // Making the title focusable in touch mode and requesting focus gives it focus when the
        // screen opens, so no focusable view lower in the layout takes the initial focus.
        baseTitleText.setFocusable(true);
        baseTitleText.setFocusableInTouchMode(true);
        baseTitleText.requestFocus();


    }

    /**
     * Divider views bound in findViews; onReceivedHomeWedAndFiveHoliday sets line01 visible with
     * the first section and line02 with the second.
     */
    View line01, line02;

    /**
     * Decides between the no-network page and loading data by delegating to noDataShowRefresh.
     */
    @Override
    public void bindViews() {
        noDataShowRefresh();

    }


    /**
     * Handler message code for one countdown tick; it has to differ from NODATAFLAG (1) because
     * both codes arrive at the same handleMessage switch.
     */
    final int MSG_TIME = 4;

    /**
     * When showNoNetWork reports false, dismisses the loading dialog and shows the no-network
     * page; otherwise loads data through setData. The refresh button re-enters this method through
     * the handler, so each tap repeats the check until it passes.
     */
    public void noDataShowRefresh() {
        if (!showNoNetWork()) {
            if (loadingView != null) {
                loadingView.dismiss();
            }

            showNoNetworkPage(new BaseActivity.OnRefreshNetwork() {

                @Override
                public void onClickRefresh() {
                    // The one-second pause runs on a new thread so the UI thread is not blocked,
                    // and the handler then brings control back to the UI thread, where
                    // noDataShowRefresh can touch views.
                    new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                            } catch (InterruptedException e) {
                                // If the sleep is interrupted the trace is printed and the retry
                                // message is still sent, just earlier.
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(NODATAFLAG);
                        }
                    }.start();
                }
            });
        } else {
            setData();
        }
    }

    /**
     * Entries for the first (panic type 1) and second (panic type 2) sections; both stay null
     * until onReceivedHomeWedAndFiveHoliday finds such an entry with products, which is why the
     * click listeners test them for null.
     */
    HomeWednesdayAndFridayHoliday wed, five;

    /**
     * Creates the controllers, wires click listeners for the list header, search button, back
     * button and both sections, and starts the two requests; results arrive later through the
     * registered callbacks.
     */
    public void setData() {

        // Hides the loading background left from a no-network retry, if it is showing.
        if (noNetwork_Loading_bg != null && noNetwork_Loading_bg.getVisibility() == View.VISIBLE) {
            noNetwork_Loading_bg.setVisibility(View.GONE);

        }
        discoutControllerImp = new DiscountControllerImp(this);
        startControllerImp = new StartControllerImp(this);

        // The more row here and the title row below both open DiscountListNewActivity with no
        // extras, which is the unfiltered list.
        discount_hot_more_rl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountListNewActivity.class);
                startActivity(intent);
            }
        });
        discount_hot_title_rl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountListNewActivity.class);
                startActivity(intent);
            }
        });
        baseNearbyShop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                //搜索
                Intent intent = new Intent(CompeteDiscountListActivity.this, CommonSearchActivity.class);
                startActivity(intent);
            }
        });
        // Requests the hot groups; onReceived below handles the answer.
        discoutControllerImp.searchDiscountHotProduct();
        discoutControllerImp.setOnDiscountHotReceived(new OnDiscountHotSearchResultReceivedCallback() {
            public void OnLableId2CityId(int lableId) {

            }

            public void OnCity2LableId(int cityId) {

            }

            // Keeps the groups that have at least one product, in their original order; for
            // example three groups where the second has an empty product list yield a two-item
            // list. The adapter check sits inside the loop, so the adapter is created on the first
            // pass with the list still being filled, and later passes hand that same list back and
            // refresh it.
            public void onReceived(List<HomeWednesdayAndFridayHoliday> result) {
                if (result != null && result.size() > 0) {
                    List<HomeWednesdayAndFridayHoliday> result_new = new ArrayList<HomeWednesdayAndFridayHoliday>();
                    for (int i = 0; i < result.size(); i++) {
                        if (result.get(i).getProducts() != null && result.get(i).getProducts().size() > 0)
                            result_new.add(result.get(i));
                        if (adapter == null) {

                            // Opens the detail screen for the first product of the tapped group; a
                            // group with no products does nothing.
                            adapter = new CompeteHotAdapter(CompeteDiscountListActivity.this, result_new, new CompeteHotAdapter.click_item() {
                                @Override
                                public void click_detail(int position) {
                                    HomeWednesdayAndFridayHoliday obj_parent = (HomeWednesdayAndFridayHoliday) adapter.getItem(position);
                                    List<HomeWednesdayAndFridayHoliday> childs = obj_parent.getProducts();
                                    if (childs != null && childs.size() != 0) {
                                        // The entry is copied into a new ProductVo with discount
                                        // type 2, because the detail screens receive a ProductVo
                                        // extra rather than the raw entry.
                                        ProductVo product = new ProductVo();
                                        HomeWednesdayAndFridayHoliday obj_entity = childs.get(0);
                                        product.setProductName(obj_entity.getProductName());
                                        product.setProductTitle(obj_entity.getProductName());
                                        product.setProductSubType(obj_entity.getProductSubType());
                                        product.setProductId(obj_entity.getProductID());
                                        product.setActivityId(obj_entity.getActivityID());
                                        List<String> imageurls = new ArrayList<String>();
                                        // Copies the image URLs into a new list, so the ProductVo
                                        // holds its own list object rather than the entry's.
                                        for (int i = 0; i < obj_entity.getImageUrlList().size(); i++) {
                                            imageurls.add(obj_entity.getImageUrlList().get(i));
                                        }
                                        product.setImageUrlList(imageurls);
                                        // Prices become text by concatenation with an empty
                                        // string, since these setters take strings.
                                        product.setOriginalPrice(obj_entity.getOrginalPrice() + "");
                                        product.setCurrentPrice(obj_entity.getPromotionalPrice() + "");
                                        product.setDiscountType(2);
                                        product.setProductType(obj_entity.getProductType());
                                        product.setChannelType(obj_entity.getChannelType());
                                        CityVo cityVo = new CityVo();
                                        // The departure city is attached only when the entry has a
                                        // city name; otherwise none is set on the ProductVo.
                                        if (obj_entity.getDepartCityName() != null) {
                                            cityVo.setCityName(obj_entity.getDepartCityName());
                                            product.setDepartureCity(cityVo);
                                        }
                                        // Routing: product type 6 goes by subtype, with 0 to 3 and
                                        // 5 to 9 opening DiscountNativeServiceDetailActivity, 4
                                        // opening DiscountVisaDetailActivity and any other subtype
                                        // only printing a line; type 26 opens
                                        // DiscountTicketDetailActivity under the key
                                        // "ticket_detail"; any other type opens
                                        // DiscountDetailActivity under "tour_product". For
                                        // example, type 6 with subtype 4 reaches the visa screen.
                                        if (product.getProductType() == 6) {
                                            switch (product.getProductSubType()) {
                                                case 0:
                                                case 1:
                                                case 2:
                                                case 3:

                                                case 5:
                                                case 6:
                                                case 7:
                                                case 8:
                                                case 9:
                                                    Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountNativeServiceDetailActivity.class);
                                                    intent.putExtra("tour_product", product);
                                                    startActivity(intent);
                                                    break;
                                                case 4:
                                                    Intent visaIntent = new Intent(CompeteDiscountListActivity.this, DiscountVisaDetailActivity.class);
                                                    visaIntent.putExtra("tour_product", product);
                                                    startActivity(visaIntent);
                                                    break;
                                                default:
                                                    System.out.println("抢游惠单项， getProductSubType():" + product.getProductSubType());
                                                    break;
                                            }
                                        } else if (product.getProductType() == 26) {
                                            Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountTicketDetailActivity.class);
                                            intent.putExtra("ticket_detail", product);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountDetailActivity.class);
                                            intent.putExtra("tour_product", product);
                                            startActivity(intent);
                                        }
                                    }


                                }

                                @Override
                                public void click_next(int position) {
                                    Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountListNewActivity.class);
                                    HomeWednesdayAndFridayHoliday obj_parent = (HomeWednesdayAndFridayHoliday) adapter.getItem(position);
                                    List<HomeWednesdayAndFridayHoliday> childs = obj_parent.getProducts();
                                    if (childs != null && childs.size() != 0) {
                                        intent.putExtra("destcityid", obj_parent.getDestCityId());
                                        intent.putExtra("IsSale", true);
                                        intent.putExtra("destcityName", obj_parent.getActivityPanicName());
                                        startActivity(intent);
                                    }

                                }
                            });
                            discount_hot_listview.setAdapter(adapter);


                        } else {

                            adapter.setList(result_new);
                            adapter.notifyDataSetChanged();


                        }


                    }


                }
                // The loading view is dismissed whether or not the result held any groups, so a
                // null or empty answer still clears it.
                if (loadingView != null)
                    loadingView.dismiss();
            }
        });


        // Departure city id from shared preferences, 1 when none is stored; it is passed to the
        // featured-product request.
        int departCityID = Settings.getSharedPreferenceAsInt("depart_city_id", 1);//出发城市id
        startControllerImp.getWednesdayAndFridayProduct(departCityID);
        // Of this callback's methods only onReceivedHomeWedAndFiveHoliday and
        // onReceivedHomeFourHolidayStartTime have bodies.
        startControllerImp.setIndexControllerCallback(new IndexControllerCallback() {

            @Override
            public void onReceivedHomeWedAndFiveHoliday(List<HomeWednesdayAndFridayHoliday> three, int type) {
                if (three == null)
                    return;
                for (int i = 0; i < three.size(); i++) {

                    final HomeWednesdayAndFridayHoliday obj_parent = three.get(i);

                    if (obj_parent.getPanicType() == 1) {
                        HomeWednesdayAndFridayHoliday obj = null;
                        List<HomeWednesdayAndFridayHoliday> childs = three.get(i).getProducts();
                        if (childs != null && childs.size() > 0) {
                            // wed is stored before the start-time request below, because
                            // onReceivedHomeFourHolidayStartTime and the click listeners read its
                            // first product.
                            wed = three.get(i);
                            discount_three_ll.setVisibility(View.VISIBLE);

                            line01.setVisibility(View.VISIBLE);

                            if (childs.size() > 0)
                                obj = childs.get(0);
                            // A second product feeds the next-issue label with its destination
                            // city; an empty name or the literal text "null" leaves just the label
                            // prefix. With only one product the preview row and its divider are
                            // hidden.
                            if (childs.size() > 1) {
                                HomeWednesdayAndFridayHoliday obj_next = childs.get(1);
                                if (TextUtils.isEmpty(obj_next.getDestCityName()) || "null".equals(obj_next.getDestCityName())) {
                                    discount_three_next_tv.setText("下期预告  ");
                                } else {
                                    discount_three_next_tv.setText("下期预告  " + obj_next.getDestCityName());
                                }
                            } else {
                                discount_three_next_rl.setVisibility(View.GONE);
                                discount_three_next_v.setVisibility(View.GONE);
                            }

                            if (obj != null) {
                                discount_three_title_tv.setText(wed.getActivityPanicName());

                                // All remaining filling, including the start-time request, happens
                                // only when the first product has at least one image URL; without
                                // one the section shows just its title.
                                if (obj.getImageUrlList() != null && obj.getImageUrlList().size() > 0) {
                                    String imageurl = obj.getImageUrlList().get(0);
                                    ImageLoader.getInstance().displayImage(imageurl,
                                            discount_three_pic_iv);
                                    if (obj.getProductName() != null)
                                        discount_three_des_tv.setText(obj.getDepartCityName() + "出发 | " + obj.getProductName());

                                    // Stock display: 0 shows the sold-out image and leaves the
                                    // count text untouched. A count above 9 hides the count title
                                    // and shows a fixed plentiful-stock text. A count from 1 to 9
                                    // shows the number with its title, so 5 gives "5" and 12 gives
                                    // the fixed text.
                                    if (obj.getSurplusNum() != 0) {
                                        discount_three_sellout_iv.setVisibility(View.GONE);
                                        if (obj.getSurplusNum() > 9) {
                                            discount_three_count_title_tv.setVisibility(View.GONE);
                                            discount_three_count_value_tv.setText("库存充足");
                                        } else {
                                            discount_three_count_title_tv.setVisibility(View.VISIBLE);
                                            discount_three_count_value_tv.setText(obj.getSurplusNum() + "");
                                        }
                                    } else {
                                        discount_three_sellout_iv.setVisibility(View.VISIBLE);
                                    }


                                    // A promotional price of 0 leaves the label's previous text in
                                    // place.
                                    if (obj.getPromotionalPrice() != 0)
                                        discount_three_discountprice_value_tv.setText("\u00a5" + obj.getPromotionalPrice());


                                    // Builds a line from at most the first three departure dates,
                                    // each parsed by DateTools.stringConvertDate, reformatted as
                                    // MM-dd and followed by a space, then appends the departure
                                    // suffix; a list of five dates shows only the first three.
                                    if (obj.getDepartureDateList() != null && obj.getDepartureDateList().size() > 0) {
                                        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd");

                                        String time_str = "";
                                        for (int ii = 0; ii < obj.getDepartureDateList().size(); ii++) {

                                            String time = obj.getDepartureDateList().get(ii);
                                            time = sDateFormat.format(new Date(DateTools.stringConvertDate(time).getTime())) + " ";
                                            time_str = time_str + time;
                                            if (ii == 2) {
                                                break;
                                            }
                                        }
                                        if (!TextUtils.isEmpty(time_str)) {
                                            time_str = time_str + "出发";
                                        }

                                        discount_three_starttime_tv.setText(time_str);

                                    }
                                    discount_three_price_value_tv.setText("\u00a5" + obj.getOrginalPrice());

                                    // Draws a line over the original price: a new view 1dp high,
                                    // as wide as the price text measured by
                                    // StringUtils.getTextWidth at size 12, vertically centred and
                                    // added to the price container, so the price appears struck
                                    // through.
                                    View view = new View(CompeteDiscountListActivity.this);

                                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    lp.width = (int) StringUtils.getTextWidth(CompeteDiscountListActivity.this, "\u00a5" + obj.getOrginalPrice(), 12);
                                    lp.height = dip2px(CompeteDiscountListActivity.this, 1);
                                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                                    view.setLayoutParams(lp);
                                    view.setBackgroundColor(getResources().getColor(R.color.myaoyou_huise));
                                    discount_three_price_value_rl.addView(view);
                                    // With type 1 the server time is requested; the answer arrives
                                    // in onReceivedHomeFourHolidayStartTime, which reads wed set
                                    // above.
                                    if (type == 1) {
                                        //抢游惠拿出取到的时间
                                        startControllerImp.getThursdayProductStartTime();
                                    }


                                }
                            }

                        }
                    } else {

                        if (obj_parent.getPanicType() == 2) {
                            HomeWednesdayAndFridayHoliday obj = null;
                            List<HomeWednesdayAndFridayHoliday> childs = three.get(i).getProducts();
                            if (childs != null && childs.size() > 0) {
                                // five is stored so the second section's click listener can open
                                // its first product.
                                five = three.get(i);
                                discount_five_ll.setVisibility(View.VISIBLE);
                                line02.setVisibility(View.VISIBLE);

                                if (childs.size() > 0)
                                    obj = childs.get(0);
                                if (obj != null) {
                                    discount_five_title_tv.setText(five.getActivityPanicName());
                                    // A product id of 0 leaves the second section's content
                                    // unfilled. With a non-zero id, the first image URL is shown
                                    // when the image list has one.
                                    if (obj.getProductID() != 0) {
                                        if (obj.getImageUrlList() != null && obj.getImageUrlList().size() > 0) {
                                            String imageurl = obj.getImageUrlList().get(0);
                                            ImageLoader.getInstance().displayImage(imageurl,
                                                    discount_five_pic_iv);
                                        }
                                        discount_five_des_tv.setText(obj.getProductName());

                                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                        // Unlike the first section, both prices are written even
                                        // when they are 0.
                                        discount_five_discountprice_value_tv.setText("\u00a5" + obj.getPromotionalPrice());

                                        discount_five_price_value_tv.setText("\u00a5" + obj.getOrginalPrice());


                                        View view = new View(CompeteDiscountListActivity.this);

                                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        lp.width = (int) StringUtils.getTextWidth(CompeteDiscountListActivity.this, "\u00a5" + obj.getOrginalPrice(), 12);
                                        lp.height = dip2px(CompeteDiscountListActivity.this, 1);
                                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                                        view.setLayoutParams(lp);
                                        view.setBackgroundColor(getResources().getColor(R.color.myaoyou_huise));
                                        // Same strike-through construction as in the first
                                        // section, sized to this section's original price text.
                                        discount_five_price_rl.addView(view);


                                        // The sold-out image appears only when the surplus count
                                        // is 0; this section shows no stock number.
                                        if (obj.getSurplusNum() != 0) {
                                            discount_five_sellout_iv.setVisibility(View.GONE);
                                        } else {
                                            discount_five_sellout_iv.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                            }
                        }
                    }


                }
            }

            @Override
            public void onReceivedHomeFourHolidayStartTime(String now_server) {
                // Stored in the field now because getTime reads it when computing diff.
                now = DateTools.stringConvertDate(now_server).getTime();
                HomeWednesdayAndFridayHoliday obj = wed.getProducts().get(0);
                // When the first product has no booking start time, nothing in the section
                // changes.
                if (obj.getStartBookingTime() != null) {
                    String endtime = obj.getEndTime();
                    String starttime = obj.getStartBookingTime();
                    long startbook = DateTools.stringConvertDate(starttime).getTime();
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    String date = sDateFormat.format(new java.util.Date(DateTools.stringConvertDate(now_server).getTime()));

                    if (now < startbook) {
                        discount_three_startgo_title_tv.setText("开抢时间");

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(DateTools.stringConvertDate(starttime));
                        // Calendar.MONTH counts from 0, hence the +1 below: a start in September
                        // gives MONTH 8 and is shown as "09".
                        int month = cal.get(Calendar.MONTH);
                        int day = cal.get(Calendar.DAY_OF_MONTH);
                        int hour = cal.get(Calendar.HOUR_OF_DAY);
                        int minute = cal.get(Calendar.MINUTE);
                        String month_str;
                        String day_str;
                        String hour_str;
                        String minute_str;

                        // x / 10 == 0 holds for 0 to 9, so single digits get a leading zero, e.g.
                        // hour 7 becomes "07" and minute 45 stays "45".
                        if ((month + 1) / 10 == 0)
                           month_str = "0" + (month + 1);
                        else
                            month_str = (month + 1) + "";

                        if (day / 10 == 0)
                           day_str = "0" + day;
                        else
                            day_str = "" + day;

                        if (hour / 10 == 0)
                            hour_str = "0" + hour;
                        else
                            hour_str = "" + hour;

                        if (minute / 10 == 0)
                            minute_str = "0" + minute;
                        else
                            minute_str = "" + minute;
                        discount_three_time_month_value_tv.setText(month_str);
                        discount_three_time_day_value_tv.setText(day_str);
                        discount_three_time_hour_value_tv.setText(hour_str);
                        discount_three_time_minute_value_tv.setText(minute_str);


                        // Reminder state per product is an int preference keyed by the product id
                        // as text: 0 adds a calendar event through write, which stores 1; any
                        // other value deletes the event found by the same id, stores 0 and resets
                        // the label.
                        discount_three_remind_tv.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                if (Settings.getSharedPreferenceAsInt(wed.getProducts().get(0).getProductID() + "", 0) == 0) {
                                    write();
                                } else {
                                    CalendarUtils.deleteEvent(wed.getProducts().get(0).getProductID() + "");
                                    discount_three_remind_tv.setText("提醒我");
                                    Settings.setSharedPreferenceAsInt(wed.getProducts().get(0).getProductID() + "", 0);
                                    Toast.makeText(CompeteDiscountListActivity.this, "取消提醒成功", Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                        // The label reflects the stored preference, so a reminder set on an
                        // earlier visit shows as already set.
                        if (Settings.getSharedPreferenceAsInt(obj.getProductID() + "", 0) == 0) {
                            discount_three_remind_tv.setText("提醒我");
                        } else {
                            discount_three_remind_tv.setText("已提醒");
                        }


                    } else {
                        // Countdown layout: colons go between the boxes, the month, day and hour
                        // boxes show total hours, minutes and seconds, and the minute box and the
                        // hour label are made INVISIBLE, which keeps their space in the layout.
                        discount_three_time_month_tv.setText(":");
                        discount_three_time_day_tv.setText(":");
                        discount_three_startgo_title_tv.setText("剩余时间");
                        discount_three_time_minute_value_rl.setVisibility(View.INVISIBLE);
                        discount_three_time_hour_tv.setVisibility(View.INVISIBLE);
                        // Since now is not before the booking start in this branch, getTime takes
                        // diff as end time minus now.
                        getTime(DateTools.stringConvertDate(starttime).getTime(), DateTools.stringConvertDate(endtime).getTime());

                        // The first tick is posted one second later; each MSG_TIME then reposts
                        // itself until diff runs out.
                        Message message = handler.obtainMessage(MSG_TIME);
                        handler.sendMessageDelayed(message, 1000);

                        // The reminder button becomes a buy button that opens wed's first product
                        // with the same type and subtype routing as the list items.
                        discount_three_remind_tv.setText("马上抢购");
                        discount_three_remind_tv.setTextColor(getResources().getColor(R.color.white));
                        discount_three_remind_tv.setBackgroundResource(R.drawable.bk_myaoyou_remind_selector);
                        discount_three_remind_tv.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                if (wed != null) {
                                    ProductVo product = new ProductVo();
                                    HomeWednesdayAndFridayHoliday obj_entity = wed.getProducts().get(0);
                                    product.setProductTitle(obj_entity.getProductName());
                                    product.setProductSubType(obj_entity.getProductSubType());
                                    product.setProductId(obj_entity.getProductID());
                                    product.setActivityId(obj_entity.getActivityID());
                                    List<String> imageurls = new ArrayList<String>();
                                    for (int i = 0; i < obj_entity.getImageUrlList().size(); i++)
                                        imageurls.add(obj_entity.getImageUrlList().get(i));
                                    product.setImageUrlList(imageurls);
                                    product.setOriginalPrice(obj_entity.getOrginalPrice() + "");
                                    product.setCurrentPrice(obj_entity.getPromotionalPrice() + "");
                                    product.setProductType(obj_entity.getProductType());
                                    product.setChannelType(obj_entity.getChannelType());
                                    if (product.getProductType() == 6) {
                                        switch (product.getProductSubType()) {
                                            case 0:
                                            case 1:
                                            case 2:
                                            case 3:

                                            case 5:
                                            case 6:
                                            case 7:
                                            case 8:
                                            case 9:
                                                Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountNativeServiceDetailActivity.class);
                                                intent.putExtra("tour_product", product);
                                                startActivity(intent);
                                                break;
                                            case 4:
                                                Intent visaIntent = new Intent(CompeteDiscountListActivity.this, DiscountVisaDetailActivity.class);
                                                visaIntent.putExtra("tour_product", product);
                                                startActivity(visaIntent);
                                                break;
                                            default:
                                                System.out.println("抢游惠单项， getProductSubType():" + product.getProductSubType());
                                                break;
                                        }
                                    } else if (product.getProductType() == 26) {
                                        Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountTicketDetailActivity.class);
                                        intent.putExtra("ticket_detail", product);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountDetailActivity.class);
                                        intent.putExtra("tour_product", product);
                                        startActivity(intent);
                                    }
                                }

                            }
                        });

                    }
                    HomeWednesdayAndFridayHoliday holiday = wed.getProducts().get(0);


                }
            }

            @Override
            public void onReceivedThursdayGroupInfo(HashMap<String, String> groupInfoMap) {

            }

            @Override
            public void onReceivedHomeHolidayLongOrWeek(
                    List<HomeHolidayWLAndTitle> holidayList) {

            }

            @Override
            public void onReceivedHomeFourHoliday(HomeFourHoliday four) {

            }

            @Override
            public void onReceivedHeadList(List<HomeMessageHead> headist) {

            }

            @Override
            public void onReceivedBannerList(List<IndexBannerVo> bannerList) {

            }

            @Override
            public void onReceivedPopActivityList(List<IndexBannerVo> bannerList) {

            }

            @Override
            public void onReceivedBannerListFail() {

            }

            @Override
            public void onReceivedManagerMsgCount(int msgCount) {

            }
        });


        // Header back only finishes this activity; unlike onGoBack it does not look at is_hybrid.
        discount_header_back_rl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });

        // Opens the first product of the first section; does nothing until wed is set.
        discount_three_content_rl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);

                if (wed != null) {
                    ProductVo product = new ProductVo();
                    HomeWednesdayAndFridayHoliday obj_entity = wed.getProducts().get(0);

                    product.setProductSubType(obj_entity.getProductSubType());
                    product.setProductId(obj_entity.getProductID());
                    product.setActivityId(obj_entity.getActivityID());
                    product.setDiscountType(2);
                    List<String> imageurls = new ArrayList<String>();
                    for (int i = 0; i < obj_entity.getImageUrlList().size(); i++)
                        imageurls.add(obj_entity.getImageUrlList().get(i));
                    product.setImageUrlList(imageurls);
                    product.setOriginalPrice(obj_entity.getOrginalPrice() + "");
                    product.setCurrentPrice(obj_entity.getPromotionalPrice() + "");
                    product.setProductType(obj_entity.getProductType());
                    product.setChannelType(obj_entity.getChannelType());
                    product.setProductTitle(obj_entity.getProductName());
                    if (product.getProductType() == 6) {
                        switch (product.getProductSubType()) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:

                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountNativeServiceDetailActivity.class);
                                intent.putExtra("tour_product", product);
                                startActivity(intent);
                                break;
                            case 4:
                                Intent visaIntent = new Intent(CompeteDiscountListActivity.this, DiscountVisaDetailActivity.class);
                                visaIntent.putExtra("tour_product", product);
                                startActivity(visaIntent);
                                break;
                            default:
                                System.out.println("抢游惠单项， getProductSubType():" + product.getProductSubType());
                                break;
                        }
                    } else if (product.getProductType() == 26) {
                        Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountTicketDetailActivity.class);
                        intent.putExtra("ticket_detail", product);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountDetailActivity.class);
                        intent.putExtra("tour_product", product);
                        startActivity(intent);
                    }
                }
            }
        });
        // Opens the second product of the first section, the one named in the next-issue row, and
        // does nothing when there is no second product.
        discount_three_next_rl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (wed != null) {
                    ProductVo product = new ProductVo();
                    if (wed.getProducts() != null && wed.getProducts().size() > 1) {
                        HomeWednesdayAndFridayHoliday obj_entity = wed.getProducts().get(1);

                        product.setProductSubType(obj_entity.getProductSubType());
                        product.setProductId(obj_entity.getProductID());
                        product.setProductTitle(obj_entity.getProductName());
                        product.setActivityId(obj_entity.getActivityID());
                        product.setDiscountType(2);
                        List<String> imageurls = new ArrayList<String>();
                        for (int i = 0; i < obj_entity.getImageUrlList().size(); i++)
                            imageurls.add(obj_entity.getImageUrlList().get(i));
                        product.setImageUrlList(imageurls);
                        product.setOriginalPrice(obj_entity.getOrginalPrice() + "");
                        product.setCurrentPrice(obj_entity.getPromotionalPrice() + "");
                        product.setProductType(obj_entity.getProductType());
                        product.setChannelType(obj_entity.getChannelType());
                        if (product.getProductType() == 6) {
                            switch (product.getProductSubType()) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:

                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountNativeServiceDetailActivity.class);
                                    intent.putExtra("tour_product", product);
                                    startActivity(intent);
                                    break;
                                case 4:
                                    Intent visaIntent = new Intent(CompeteDiscountListActivity.this, DiscountVisaDetailActivity.class);
                                    visaIntent.putExtra("tour_product", product);
                                    startActivity(visaIntent);
                                    break;
                                default:
                                    System.out.println("抢游惠单项， getProductSubType():" + product.getProductSubType());
                                    break;
                            }
                        } else if (product.getProductType() == 26) {
                            Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountTicketDetailActivity.class);
                            intent.putExtra("ticket_detail", product);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountDetailActivity.class);
                            intent.putExtra("tour_product", product);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // Opens the first product of the second section; does nothing until five is set.
        discount_five_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (five != null) {
                    HomeWednesdayAndFridayHoliday obj_entity = five.getProducts().get(0);
                    ProductVo product = new ProductVo();

                    product.setProductSubType(obj_entity.getProductSubType());
                    product.setProductId(obj_entity.getProductID());
                    product.setActivityId(obj_entity.getActivityID());
                    product.setDiscountType(2);
                    List<String> imageurls = new ArrayList<String>();
                    for (int i = 0; i < obj_entity.getImageUrlList().size(); i++)
                        imageurls.add(obj_entity.getImageUrlList().get(i));
                    product.setImageUrlList(imageurls);
                    product.setOriginalPrice(obj_entity.getOrginalPrice() + "");
                    product.setCurrentPrice(obj_entity.getPromotionalPrice() + "");
                    product.setProductTitle(obj_entity.getProductName());
                    product.setProductType(obj_entity.getProductType());
                    product.setChannelType(obj_entity.getChannelType());
                    if (product.getProductType() == 6) {
                        switch (product.getProductSubType()) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:

                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountNativeServiceDetailActivity.class);
                                intent.putExtra("tour_product", product);
                                startActivity(intent);
                                break;
                            case 4:
                                Intent visaIntent = new Intent(CompeteDiscountListActivity.this, DiscountVisaDetailActivity.class);
                                visaIntent.putExtra("tour_product", product);
                                startActivity(visaIntent);
                                break;
                            default:
                                System.out.println("抢游惠单项， getProductSubType():" + product.getProductSubType());
                                break;
                        }
                    } else if (product.getProductType() == 26) {
                        Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountTicketDetailActivity.class);
                        intent.putExtra("ticket_detail", product);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CompeteDiscountListActivity.this, DiscountDetailActivity.class);
                        intent.putExtra("tour_product", product);
                        startActivity(intent);
                    }
                }
            }
        });

    }


    /**
     * The page name passed to onPageStart is the same string onPause passes to onPageEnd, so the
     * two calls bracket the time spent on this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 页面onresume事件
         */
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("抢游惠频道页");//事件监听统计需要
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 页面onpause事件
         */
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("抢游惠频道页");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Removing all callbacks and messages (null token) drops pending countdown ticks and retry
     * messages, which would otherwise touch this activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Adds a calendar event for the first product of the first section, starting at its booking
     * start time and lasting 48 hours, with a 10-minute reminder. The event's only-flag is the
     * product id, the same key CalendarUtils.deleteEvent receives when the reminder is cancelled,
     * and the preference stored under that id becomes 1.
     */
    void write() {
        String startbook_str = wed.getProducts().get(0).getStartBookingTime();
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateTools.stringConvertDate(startbook_str));
        long start = cal.getTime().getTime();
        // 24 * 2 * 60 * 60 * 1000 is 172,800,000 ms, two days; it fits in an int, and adding it to
        // the long start is done in long arithmetic.
        long end = cal.getTime().getTime() + 24 * 2 * 60 * 60 * 1000;

        CalendarEventBean ceb = new CalendarEventBean();
        ceb.setEndMillis(end);
        ceb.setStartMillis(start);
        ceb.setEventName(wed.getProducts().get(0).getProductName());
        ceb.setEventDescription(wed.getProducts().get(0).getProductName());
        ceb.setOnlyFlag("" + wed.getProducts().get(0).getProductID());
        ceb.setReminderMinutus(10);
        CalendarUtils.insertEvent(ceb);

        Settings.setSharedPreferenceAsInt(wed.getProducts().get(0).getProductID() + "", 1);
        discount_three_remind_tv.setText("已提醒");
        Toast.makeText(this, "已设置，提前10分钟提醒", Toast.LENGTH_SHORT).show();
    }

    /**
     * Calendar provider content URIs for calendars, events and reminders.
     */
    private static String calanderURL = "content://com.android.calendar/calendars";
    private static String calanderEventURL = "content://com.android.calendar/events";
    private static String calanderRemiderURL = "content://com.android.calendar/reminders";

    @SuppressLint("NewApi")
    private void initCalendars() {

        // The device's default time zone becomes the new calendar's time zone.
        TimeZone timeZone = TimeZone.getDefault();
// 创建一个名为myaoyou的日历
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "myaoyou");
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "calendar@mail.example");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.exchange");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "myaoyou");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, -9206951);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "calendar@mail.example");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "calendar@mail.example")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.exchange")
                .build();

        getContentResolver().insert(calendarUri, value);
    }


    /**
     * Handler message code that re-runs noDataShowRefresh after the no-network refresh delay.
     */
    private static final int NODATAFLAG = 1;


    /**
     * Countdown parts in whole days, hours, minutes and seconds, recomputed from diff; diff is in
     * milliseconds and is shared by getTime, getShowTime and the MSG_TIME handler.
     */
    private long days, hours, minutes, seconds;
    private long diff;
    /**
     * Server time in milliseconds, set in onReceivedHomeFourHolidayStartTime.
     */
    long now;

    /**
     * Sets diff to the time left until starttime when now is before it, otherwise until endtime,
     * then splits it and writes the parts. For diff 93,784,000 ms: days = 1, hours = 2, minutes =
     * 3, seconds = 4, so the boxes read "26", "03" and "04", because days are folded into the hour
     * count.
     */
    private void getTime(long starttime, long endtime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new java.util.Date());

        try {
            java.util.Date d = df.parse(date);

            if (now < starttime)
                diff = starttime - now;
            else
                diff = endtime - now;

            // Each line removes the larger units already taken before dividing; the constants are
            // int products that fit in int, e.g. 1000 * 60 * 60 * 24 = 86,400,000.
            days = diff / (1000 * 60 * 60 * 24);
            hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);

            // Total hours are not padded and can exceed 24, e.g. 3 days and 5 hours shows "77".
            long hour_sum = days * 24 + hours;
            discount_three_time_month_value_tv.setText(hour_sum + "");
            // Minutes and seconds get a leading zero below 10.
            if (minutes / 10 == 0)
                discount_three_time_day_value_tv.setText("0" + minutes);
            else
                discount_three_time_day_value_tv.setText("" + minutes);

            if (seconds / 10 == 0)
                discount_three_time_hour_value_tv.setText("0" + seconds);
            else
                discount_three_time_hour_value_tv.setText("" + seconds);
        } catch (Exception e) {
        }
    }


    /**
     * Same breakdown as getTime, but from the current diff without recomputing it, so the MSG_TIME
     * handler can decrement diff and redraw.
     */
    private void getShowTime() {
        days = diff / (1000 * 60 * 60 * 24);
        hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);

        long hour_sum = days * 24 + hours;
        discount_three_time_month_value_tv.setText(hour_sum + "");
        if (minutes / 10 == 0)
            discount_three_time_day_value_tv.setText("0" + minutes);
        else
            discount_three_time_day_value_tv.setText("" + minutes);

        if (seconds / 10 == 0)
            discount_three_time_hour_value_tv.setText("0" + seconds);
        else
            discount_three_time_hour_value_tv.setText("" + seconds);


    }

    private boolean isNativeCache;
    /**
     * Created without a Looper argument during activity construction, so it is bound to the main
     * thread's looper and handleMessage can update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Runs the network check again on the UI thread after the refresh delay.
                case NODATAFLAG:
                    noDataShowRefresh();
                    break;

                // Each tick subtracts 1000 ms, redraws and reposts itself while diff stays
                // positive; once diff reaches zero or below the first section is hidden. For diff
                // 2,500 the ticks leave 1,500, 500 and then -500, which hides the section. Each
                // tick is scheduled after the previous one is handled, so the count follows
                // handled ticks rather than the wall clock.
                case MSG_TIME:
                    diff = diff - 1000;
                    getShowTime();
                    if (diff > 0) {
                        Message message = handler.obtainMessage(MSG_TIME);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        discount_three_ll.setVisibility(View.GONE);

                    }
                    break;
            }
        }

    };

}
