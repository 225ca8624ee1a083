/*
 * Builds the hotel channel home screen: it binds views, loads banners, fixed ads, the city list
 * and recommended hotels through controller and model callbacks, and lets the user pick city,
 * dates, keywords and a price/star filter. Each choice is persisted in sharePreferenceHelper under
 * "hotel_*" keys, and those same keys feed the recommendation request, the filter popup and the
 * search URL, so every reader and writer must agree on key names and units. initView must run
 * before initData, because initData and its helpers use the bound view fields without null checks.
 * initDateBar must run before requestProductData, which sends mInDateMillis and mOutDateMillis.
 * Scrolling fades the title bar from transparent to white over a density-scaled distance.
 */
package com.cynerix.android.view.hotel;

import listener.ScrollViewListener;

import app.calendar.DateUtils2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.controller.imp.hotel.ElongHomeControllerImp;
import com.cynerix.android.model.adapter.hotel.ElongHomeFixAdAdapter;
import com.cynerix.android.model.adapter.hotel.ElongHomeRecommandAdapter;
import com.cynerix.android.model.adapter.hotel.HotelBannerImageAdapter;
import com.cynerix.android.model.adapter.hotel.PriceSelectGridAdapter;
import com.cynerix.android.model.adapter.hotel.StarSelectGridAdapter;
import com.cynerix.android.model.hotel.PriceSelectItemVo;
import com.cynerix.android.model.hotel.RecommendParamVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.android.view.widget.custom_seekbar.DoubleSeekBar;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import callback.CityCatalogListener;
import callback.ResultCallback;

import catalog.CityCatalog;

import pagestate.PageStateHelper;

import recommend.HotelRecommendModel;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Implements ScrollViewListener so the MyScrollView bound in initView reports its offsets to
 * onScrollChanged.
 */
public class ElongHotelChannelActivity extends BaseActivity<HomeViewModel>
        implements ScrollViewListener {
    /**
     * Adapter of the price grid inside the filter popup; showWindow recreates it each time, and
     * onValueChanged moves its highlighted row to match the seek bar.
     */
    private PriceSelectGridAdapter priceSelectItemAdapter;

    private TextView titleText;
    /**
     * Last keyword read from the "hotel_keywords" preference; initEntry, its click handler and
     * onResume each re-read it rather than trusting this copy.
     */
    private String keyWords;
    private TextView keyWordTV;
    private View titleLayout;

    /**
     * Fallback dates set in initDateBar, now and now plus one day; they reject stale stored dates
     * and serve as defaults in the search URL.
     */
    private Date defaultCheckInTime;
    private Date defaultCheckOutTime;

    private ImageView backButton;

    private ImageView loadingBitmap;

    /**
     * Loads the city list, banners and fixed ads; it is created in initData before
     * loadHomePageData, which calls it.
     */
    private ElongHomeControllerImp homeController;
    private HotelRecommendModel recommendModel;
    private StatusBarUtils statusBarUtils;
    /**
     * Shows or hides the no-network banner depending on whether loadHomeBanners got a null
     * response.
     */
    private PageStateHelper pageStateHelper = new PageStateHelper();
    /**
     * Month-day label format for the check-in and check-out text, e.g. a check-in on March 5 shows
     * as 03月05日.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat shortDateFormat = new SimpleDateFormat("yy-MM-dd");

    /**
     * Order matters here: the controller and model are created first because loadHomePageData and
     * requestProductData call them, initDateBar fills the date fields that requestProductData
     * sends, and the search click set up by initInfoBar reads defaultCheckInTime from initDateBar.
     */
    @Override
    public void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ElongHotelChannelActivity.this.finish();
            }
        });

        homeController = new ElongHomeControllerImp(this);
        recommendModel = new HotelRecommendModel(this);
        loadHomePageData();
        initLocation();
        initDateBar();
        initEntry();
        requestProductData();

        initPrice();
        // The recommend list's spacing decoration is added once here, not in
        // requestProductDataInner, which runs on every reload and would stack one more decoration
        // each time.
        rc_recommend.addItemDecoration(new ElongHomeRecommandAdapter.SpacesItemDecoration(this, 0f, 10f, 5f, 5f));
        initInfoBar();
    }

    /**
     * Read from the system display metrics once per class load; threshold uses it to turn 100 dp
     * into pixels.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Only t, the vertical offset, is used. At or above the top the bar turns fully transparent
     * with a white back icon and hidden title; within threshold the white background's alpha grows
     * linearly; beyond it the bar stays opaque white. isOpaque guards the icon and status-bar
     * swaps so they run once per crossing, not on every scroll event.
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int l, int t,
                                int oldl, int oldt) {
        //根据t判断滑动距离 这里根据控件来决定展示程度和不展示程度

        if (t <= 0) {
            if ((isOpaque)) {
                isOpaque = false;
                // isOpaque is changed before this call so that getStatusBarColorRes, which reads
                // it, already gives the new colour if it is consulted.
                setupStatusBarOnViewsReady();
                titleLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                ViewUtils.setImageRes(ElongHotelChannelActivity.this,
                        backButton, R.drawable.ic_back_white);
                titleText.setVisibility(View.INVISIBLE);
            }
        } else if (t > 0 && t <= threshold) { //滑动距离不超过阈值时，背景颜色透明度渐变
            if (!isOpaque) {

                isOpaque = true;
                setupStatusBarOnViewsReady();
                ViewUtils.setImageRes(ElongHotelChannelActivity.this,
                        backButton, R.drawable.ic_back_black);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText("酒店");
            }
            // Worked example: with density 3 the threshold is 300 px; t = 150 gives scale 0.5 and
            // alpha 127.5, truncated to 127, a half-transparent white bar.
            float scale = (float) t / threshold;
            float alpha = (255 * scale);
            titleLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

        } else {
            // Forced fully opaque so that a scroll jumping past threshold in one event still ends
            // with alpha 255.
            titleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * True once the title bar has switched to its dark-icon, visible-title look;
     * getStatusBarColorRes and isTitleOpaque read it.
     */
    private boolean isOpaque = false;
    /**
     * Scroll distance in pixels over which the bar fades in: 100 dp rounded, e.g. 275 for density
     * 2.75.
     */
    private int threshold = Math.round(100 * density);

    /**
     * 搜索按钮，跳转酒店列表页
     */
    private void initInfoBar() {
        // The URL is built at click time from preferences, so it reflects the latest city, dates,
        // keyword and filter set anywhere on this screen.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prices are stored as seek-bar steps and multiplied by 100 here, so the default
                // max step 11 becomes "1100". Missing dates fall back to defaultCheckInTime and
                // defaultCheckOutTime. The keyword is URI-encoded twice with the same allowed
                // characters, so every percent sign produced by the first pass becomes "%25" in
                // the second.
                String url = MessageFormat.format("http://m.travelsite.example/hotel/list?city={0}&checkIn={1}&checkOut={2}&keyword={3}&minPrice={4}&maxPrice={5}&starRate={6}",
                        sharePreferenceHelper.getString("hotel_current_city_id", "0101"),
                        DateUtils2.formatMillis(Long.valueOf(sharePreferenceHelper.getLong("hotel_checkin_date",
                                defaultCheckInTime.getTime()))),
                        DateUtils2.formatMillis(Long.valueOf(sharePreferenceHelper.getLong("hotel_depart_date",
                                defaultCheckOutTime.getTime()))),
                        Uri.encode(Uri.encode(sharePreferenceHelper.getString("hotel_keywords", ""),
                                "?+._-$,;~()/ "), "?+._-$,;~()/ "),
                        "" + sharePreferenceHelper.getInt("hotel_price_min", 0) * 100,
                        "" + sharePreferenceHelper.getInt("hotel_price_max", 11) * 100,
                        sharePreferenceHelper.getString("hotel_price_star_code", ""));
                LogUtil.d("hoteldebug", "融合页地址是: " + url);
                // The list page opens in OldWapTempActivity, with the URL and a source label
                // passed as extras.
                Intent intent = new Intent(ElongHotelChannelActivity.this, OldWapTempActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("source", "艺龙酒店");
                startActivity(intent);
            }
        });
    }

    /**
     * Overlay container and its loading and error children; showLoading, showLoadError and
     * hideOthers always set all three together.
     */
    private RelativeLayout rlFreshContent;
    private RelativeLayout loadErrorLayout;
    private LinearLayout loadingLayout;
    private TextView loadErrorBackTV;

    /**
     * Called from initData and from the reload button in showLoadError. It sets dark status-bar
     * icons, shows the loading overlay through initCityList, and starts the city, banner and
     * fixed-ad requests, whose callbacks each update their own part of the screen.
     */
    private void loadHomePageData() {
        statusBarUtils.setDarkStatusBarMode(this);
        initCityList();
        loadHomeBanners();
        initFixAD();

    }


    private void initFixAD() {
        // The response is passed straight to the grid as a raw List; each load replaces the
        // adapter rather than appending to it.
        homeController.loadFixedAds(this, new ResultCallback() {
            @Override
            public void callback(Object response) {
                initFixADGridData((List) response);
            }
        });
    }


    /**
     * Replaced on every fixed-ad load by initFixADGridData.
     */
    ElongHomeFixAdAdapter elongHomeFixAdAdapter;

    private void initFixADGridData(List entity) {
        // 建立数据适配器，绑定数据。
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        //首项占两列
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Three-column grid where position 0 spans two columns and the rest one each, so
                // five ads lay out as rows [0,1] and [2,3,4].
                return position == 0 ? 2 : 1;
            }
        });

        rcv_fixad.setLayoutManager(gridLayoutManager);
        elongHomeFixAdAdapter = new ElongHomeFixAdAdapter(ElongHotelChannelActivity.this, entity);
        rcv_fixad.setAdapter(elongHomeFixAdAdapter);
        rcv_fixad.setNestedScrollingEnabled(false);
        // Guarded because a reload calls this again on the same RecyclerView; without the check
        // the spacing would be applied twice.
        if (rcv_fixad.getItemDecorationCount() == 0) {
            rcv_fixad.addItemDecoration(new ElongHomeFixAdAdapter.SpacesItemDecoration(this, 0f, 10f, 7.5f, 7.5f));
        }
    }


    private void initCityList() {
        // The loading overlay shown here is cleared by the recommendation callback in
        // requestProductDataInner, or replaced by the error view if the city list fails.
        showLoading();
        homeController.loadHotelCityList(this,
                new ResultCallback() {
                    @Override
                    public void callback(Object response) {
                        // This replaces the wait toast that initLocation installs on
                        // cityListLayout, as long as the callback fires after initLocation has
                        // run; request code 100 is handled in onActivityResult.
                        cityListLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ElongHotelChannelActivity.this, ElongCityListActivity.class);
                                startActivityForResult(intent, 100);
                            }
                        });
                    }
                },
                new ResultCallback() {
                    @Override
                    public void callback(Object response) {
                        // On city-list failure the overlay is reset, then the error page with its
                        // reload button is shown.
                        hideOthers();
                        showLoadError();
                    }
                });
    }

    /**
     * 显示加载中页面
     */
    public void showLoading() {
        // Shows the overlay container with only the loading child visible, and animates the
        // loading image through Glide using the application context.
        rlFreshContent.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext()).load(R.drawable.loading_anim).into(loadingBitmap);
    }

    /**
     * 显示加载失败页面，点击重新加载
     */
    private void showLoadError() {
        // Switches the status bar to light mode, the opposite of loadHomePageData's dark mode.
        // Setting the reload listener again on each failure simply replaces the previous one.
        rlFreshContent.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.VISIBLE);
        statusBarUtils.setLightStatusBarMode(this);
        loadErrorBackTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload resets the overlay to loading and repeats both the home-page requests and
                // the recommendation request.
                hideOthers();
                showLoading();
                loadHomePageData();
                requestProductData();
            }
        });
    }


    /**
     * 获取外部intent
     */
    private void getObjectExtras() {
        getIntent().getStringExtra("cityName");
    }


    /**
     * 请求产品信息
     */
    private void requestProductData() {
        // Dates come from the fields filled by initDateBar or onActivityResult, and the city comes
        // from preferences with "0101" as the fallback, the id that notifyDefaultCity pairs with
        // 北京. Called at start, on resume when a city is stored, and after city, date or permission
        // changes.
        RecommendParamVo vo = new RecommendParamVo();
        vo.setArrivalDate(DateUtils2.formatMillis(mInDateMillis));
        vo.setDepartureDate(DateUtils2.formatMillis(mOutDateMillis));
        vo.setCityId(sharePreferenceHelper.getString("hotel_current_city_id", "0101"));
        requestProductDataInner(vo);
    }

    private RecyclerView rcv_fixad;

    private void requestProductDataInner(RecommendParamVo vo) {
        // Whenever this callback runs it first hides the loading and error overlay, so a
        // recommendation response is what ends the initial loading state. A null or empty list
        // hides the recommend section; otherwise a two-column staggered grid shows the items.
        recommendModel.loadRecommendList(new ResultCallback() {
            @Override
            public void callback(Object response) {
                hideOthers();
                ll_recommend.setVisibility(View.VISIBLE);
                List recommendList = (List) response;
                if (recommendList != null && recommendList.size() > 0) {
                    LogUtil.d("hoteldebug", "开始加载推荐产品");
                    // Dates are read back from vo, not from the fields, so the adapter gets the
                    // dates this request used even if the user changed them while it was in
                    // flight.
                    String arrivalDate = vo.getArrivalDate();
                    String destDate = vo.getDepartureDate();
                    rc_recommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    initTradeProductAdapter(recommendList, arrivalDate, destDate);
                    rc_recommend.setNestedScrollingEnabled(false);
                } else {
                    ll_recommend.setVisibility(View.GONE);
                    LogUtil.d("hoteldebug", "没有推荐产品~");
                }
            }
        }, vo, this);


    }

    /**
     * Hides the overlay container and both children, leaving the page content visible.
     */
    private void hideOthers() {
        rlFreshContent.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.GONE);
    }


    /**
     * 初始化产品适配器
     *
     * @param recommendList 产品数据
     * @param arrivalDate   入住日期
     * @param destDate      离店日期
     */
    private void initTradeProductAdapter(List recommendList, final String arrivalDate, final String destDate) {
        //设置适配器

        ElongHomeRecommandAdapter adapter = new ElongHomeRecommandAdapter(this, recommendList, arrivalDate, destDate);

        // A new adapter is set on every load, right after the caller replaces the layout manager.
        rc_recommend.setAdapter(adapter);
    }

    /**
     * 无法获取定位权限时，默认城市为北京
     */
    private void notifyDefaultCity() {
        // Reached when location permission is denied without "never ask again". It stores 北京 with
        // id "0101" and hotel_locate_status false, then reloads recommendations for that city.
        ToastUtil.showTextToast(this, "无法获取定位权限");
        cityNameText.setText("北京");
        sharePreferenceHelper.putBoolean("hotel_locate_status", false);
        sharePreferenceHelper.putString("hotel_current_city_name", "北京");
        sharePreferenceHelper.putString("hotel_current_city_id", "0101");
        requestProductData();
    }

    /**
     * 初始化价格筛选
     */
    private void initPrice() {
        // Restores the filter state saved by the popup's confirm button: seek-bar steps 0..11 and
        // the description text. An empty description leaves the layout's default label and the
        // clear icon untouched.
        mLowestPrice = sharePreferenceHelper.getInt("hotel_price_min", 0);
        mHighestPrice = sharePreferenceHelper.getInt("hotel_price_max", 11);
        mPriceStarDesc = sharePreferenceHelper.getString("hotel_price_star_desc", "");
        if (!mPriceStarDesc.isEmpty()) {
            mPriceTxtV.setText(mPriceStarDesc);
            ivPriceDelete.setVisibility(View.VISIBLE);
        }
        llPriceFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindow();
            }
        });
    }

    /**
     * Rebuilt by each showWindow call; its indexes match the price grid positions.
     */
    ArrayList<PriceSelectItemVo> priceDataList;
    StarSelectGridAdapter starAdapter;
    /**
     * Star options; saved selections are their positions as strings, e.g. "0,2" for the first and
     * third entries.
     */
    ArrayList<PriceSelectItemVo> starDataList;
    /**
     * Comma-joined star indices, mirrored in the "hotel_star_select" preference.
     */
    String selectedList = "";
    private String mPriceStarDesc;

    private void initDateBar() {
        // defaultCheckInTime is the current instant, not midnight, so a stored check-in from
        // earlier today counts as past and is reset to now.
        defaultCheckInTime = new Date();//今天
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(defaultCheckInTime);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        defaultCheckOutTime = calendar.getTime();
        // Zero means no saved date. Saved dates that are missing or earlier than the defaults are
        // replaced and written back, e.g. a check-out saved for yesterday becomes now plus one
        // day.
        mInDateMillis = sharePreferenceHelper.getLong("hotel_checkin_date", 0L);
        mOutDateMillis = sharePreferenceHelper.getLong("hotel_depart_date", 0L);
        if (mInDateMillis == 0 || new Date(mInDateMillis).before(defaultCheckInTime)) {
            mInDateMillis = defaultCheckInTime.getTime();
            sharePreferenceHelper.putLong("hotel_checkin_date", mInDateMillis);
        }
        if (mOutDateMillis == 0 || new Date(mOutDateMillis).before(defaultCheckOutTime)) {
            mOutDateMillis = defaultCheckOutTime.getTime();
            sharePreferenceHelper.putLong("hotel_depart_date", mOutDateMillis);
        }
        tvInDate.setText(dateFormat.format(new Date(mInDateMillis)));//入住时间
        tvOutDate.setText(dateFormat.format(new Date(mOutDateMillis)));//离店时间
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ElongHotelChannelActivity.this, ElongCalendarActivity.class);
                mIntent.putExtra("check_in_date", mInDateMillis);
                mIntent.putExtra("depart_date", mOutDateMillis);
                // Request code 1001 returns both chosen dates to onActivityResult.
                startActivityForResult(mIntent, 1001);
            }
        });
        // getDayLabel supplies the prefix shown before 入住 and 退房; onActivityResult recomputes the
        // same labels and nights text after the calendar returns.
        String mInTimeRemark = DateUtils2.getDayLabel(mInDateMillis) + "入住";
        String mOutTimeRemark = DateUtils2.getDayLabel(mOutDateMillis) + "退房";//离店时间的备注
        tvInRemark.setText(mInTimeRemark);
        tvOutRemark.setText(mOutTimeRemark);

        // Argument order is check-out first, then check-in, the same as in onActivityResult.
        tvNights.setText("共 " + DateUtils2.daysBetweenMillis(mOutDateMillis, mInDateMillis) + " 晚");
    }

    /**
     * 初始化地址信息
     */
    private void initLocation() {
        // A stored city name is shown at once; without one only the permission check runs here,
        // and the city text keeps its layout default.
        cityCatalog = new CityCatalog(this);
        String cityNamePref = sharePreferenceHelper.getString("hotel_current_city_name", "");
        if (!cityNamePref.isEmpty()) {
            cityNameText.setText(cityNamePref);
        }
        if (cityNamePref.isEmpty()) {
            LocationUtils.hasLocationPermission(this);
        }

        llHotelCityPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picker goes through requestLocationPermission, which on denial falls
                // back to the default city or the settings dialog.
                requestLocationPermission(() -> {

                });
            }
        });
        cityCatalog.setListener(new CityCatalogListener() {
        });
        // Placeholder handler until the city list has loaded; initCityList's success callback
        // installs the handler that opens the city list.
        cityListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showTextToast(ElongHotelChannelActivity.this, "城市列表尚未加载成功，请稍等~");
            }
        });

    }

    /**
     * 已有定位权限时直接执行，否则先申请权限
     */
    private void requestLocationPermission(Runnable onGranted) {
        // onGranted runs at once if permission is already held. Otherwise it runs only when every
        // requested permission is granted; a permanent denial opens the settings dialog, and a
        // plain denial switches to the default city.
        if (LocationUtils.hasLocationPermission(this)) {
            onGranted.run();
            return;
        }
        LocationUtils.requestLocationPermission(this, new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    showLocationDialog();
                    return;
                }
                notifyDefaultCity();
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    onGranted.run();
                }
            }
        });
    }

    private void initEntry() {
        // Shows a saved keyword at start. The click handler re-reads the preference so the search
        // screen opens with the current value even if it has changed since.
        keyWords = sharePreferenceHelper.getString("hotel_keywords", "");
        if (!keyWords.isEmpty()) {
            keyWordTV.setText(keyWords);
            keyWordDeleteIcon.setVisibility(View.GONE);
        }
        rlKeyWordContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyWords = sharePreferenceHelper.getString("hotel_keywords", "");
                Intent intent = new Intent(ElongHotelChannelActivity.this, ElongKeywordsSearchActivity.class);
                intent.putExtra("keyword", keyWords);
                startActivity(intent);
            }
        });
        keyWordDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing restores the hint text and empties the stored keyword, which both the
                // search URL and onResume read.
                keyWordTV.setText("关键字/位置/品牌/酒店名");
                keyWordDeleteIcon.setVisibility(View.GONE);
                sharePreferenceHelper.putString("hotel_keywords", "");
            }
        });
        ivPriceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every price/star preference to its default (steps 0 and 11, no stars,
                // empty description and code) and resets the in-memory steps through
                // setPriceSteps, so the next popup opens unfiltered.
                mPriceTxtV.setText("价格/星级");
                sharePreferenceHelper.putString("hotel_price_star_desc", "");
                sharePreferenceHelper.putInt("hotel_price_min", 0);
                sharePreferenceHelper.putInt("hotel_price_max", 11);
                sharePreferenceHelper.putString("hotel_star_select", "");
                sharePreferenceHelper.putString("hotel_price_star_code", "");
                setPriceSteps(0, 11);


                ivPriceDelete.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Results are matched on request code and non-null data only: 100 is the city list and 1001
     * the calendar. Both branches save the new values to preferences before requestProductData,
     * which reads the city id from there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && data != null) {
            String newCityName = data.getExtras().getString("newCityName");
            // A missing city id is stored as an empty string.
            String cityId = data.getExtras().getString("newCityId", "");
            cityNameText.setText(newCityName);
            sharePreferenceHelper.putString("hotel_current_city_name", newCityName);
            sharePreferenceHelper.putString("hotel_current_city_id", cityId);
            requestProductData();
        }
        if (requestCode == 1001 && data != null) {
            // A missing date extra becomes 0, which initDateBar treats as unset on the next start.
            mInDateMillis = data.getLongExtra("check_in_date", 0);
            mOutDateMillis = data.getLongExtra("depart_date", 0);
            sharePreferenceHelper.putLong("hotel_checkin_date", mInDateMillis);//将选择后的时间赋值给缓存
            sharePreferenceHelper.putLong("hotel_depart_date", mOutDateMillis);//将选择后的时间赋值给缓存
            tvInDate.setText(dateFormat.format(new Date(mInDateMillis)));//入住时间
            tvOutDate.setText(dateFormat.format(new Date(mOutDateMillis)));//离店时间
            String mInTimeRemark = DateUtils2.getDayLabel(mInDateMillis) + "入住";//入住时间的备注
            String mOutTimeRemark = DateUtils2.getDayLabel(mOutDateMillis) + "退房";//离店时间的备注
            tvInRemark.setText(mInTimeRemark);
            tvOutRemark.setText(mOutTimeRemark);
            tvNights.setText("共 " + DateUtils2.daysBetweenMillis(mOutDateMillis, mInDateMillis) + " 晚");

            requestProductData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    TextView priceTextV;
    PopupWindow pop;
    /**
     * Two-thumb bar over steps 0..11; each step is worth 100 in the labels, and step 11 means no
     * upper limit.
     */
    DoubleSeekBar priceRangeSeekbar;
    /**
     * Current seek-bar steps, updated by onValueChanged through setPriceSteps and saved only by
     * the confirm button.
     */
    private int mLowestPrice, mHighestPrice;
    Button btnReset, btnConfirm;

    /**
     * Builds a fresh full-screen filter popup each time. The window behind is dimmed to 0.5 until
     * the popup's dismiss listener restores 1.0. The seek bar starts from mLowestPrice and
     * mHighestPrice and the star grid from the saved index list; nothing is saved until confirm or
     * reset is pressed.
     */
    public void showWindow() {
        selectedList = sharePreferenceHelper.getString("hotel_star_select", "");
        setWindowAlpha(0.5f);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.price_pop_window, null);
        View viewTrans = view.findViewById(R.id.view_trans);
        // Any earlier popup is dismissed before the new one replaces the pop field.
        if (pop != null) {
            pop.dismiss();
        }
        TextView mMinTextView = (TextView) view.findViewById(R.id.txt_left);
        TextView mMaxTextView = (TextView) view.findViewById(R.id.txt_right);

        priceRangeSeekbar = (DoubleSeekBar) view.findViewById(R.id.seek_bar);
        priceRangeSeekbar.setOnChanged(new DoubleSeekBar.OnChangedListener() {

            @Override
            public void onValueChanged(int low, int high) {
                // Step 10 leaves the left label empty, and step 11 on the right shows ¥1000以上;
                // otherwise a label is step × 100, e.g. step 3 shows ¥300.
                if (low == 10) mMinTextView.setText("");
                else
                    mMinTextView.setText("\u00a5" + String.valueOf(low * 100));
                if (high == 11) mMaxTextView.setText("\u00a51000以上");
                else
                    mMaxTextView.setText("\u00a5" + String.valueOf(high * 100));


                // Clears the grid highlight, then re-selects the preset whose min and max strings
                // equal the steps times 100, e.g. low 1 and high 3 match the ¥100-300 entry.
                priceSelectItemAdapter.setSelection(-1);
                priceSelectItemAdapter.notifyDataSetChanged();
                if (priceDataList != null) {
                    for (PriceSelectItemVo item : priceDataList) {
                        if (String.valueOf(low * 100).equals(item.getMinValue()) &&
                                String.valueOf(high * 100).equals(item.getMaxValue())) {
                            if (priceSelectItemAdapter != null) {
                                priceSelectItemAdapter.setSelection(priceDataList.indexOf(item));
                                priceSelectItemAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }

                // Keeps the in-memory steps matched to the bar, so confirm saves what is shown.
                setPriceSteps(low, high);

                // Summary text cases: 0 and 11 give 不限; 2 with 11 gives ¥200以上; 0 with 5 gives
                // ¥500以下; 3 with 6 gives ¥300-600. Confirm reads this text as the price part of
                // the description.
                if (high == 11) {
                    if (low == 0) {
                        priceTextV.setText("不限");
                    } else {
                        priceTextV.setText("\u00a5" + low * 100 + "以上");
                    }

                } else {

                    if (low == 0) {
                        priceTextV.setText("\u00a5" + high * 100 + "以下");
                    } else {
                        priceTextV.setText("\u00a5" + low * 100 + "-" + high * 100);
                    }
                }

            }

            @Override
            public void onMarginChanged(int min, int max) {
                // The bar reports thumb offsets so the labels follow the thumbs: the left label
                // through its left margin, the right label through its right margin.
                RelativeLayout.LayoutParams mMinTextViewParams = (RelativeLayout.LayoutParams) mMinTextView.getLayoutParams();
                mMinTextViewParams.leftMargin = min;
                mMinTextView.setLayoutParams(mMinTextViewParams);
                RelativeLayout.LayoutParams mMaxTextViewParams = (RelativeLayout.LayoutParams) mMaxTextView.getLayoutParams();
                mMaxTextViewParams.rightMargin = max;
                mMaxTextView.setLayoutParams(mMaxTextViewParams);

            }
        });
        // The range 0..11 matches the preference defaults 0 and 11 used everywhere else.
        priceRangeSeekbar.setMinValue(0);
        priceRangeSeekbar.setMaxValue(11);
        priceRangeSeekbar.setLeftValue(mLowestPrice);
        priceRangeSeekbar.setRightValue(mHighestPrice);
        priceRangeSeekbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        GridView gv_price = (GridView) view.findViewById(R.id.price_grid);
        // Eight presets; index 0 (不限) and index 7 (1000以上) both carry the max "1100", i.e. step 11
        // × 100.
        priceDataList = new ArrayList<PriceSelectItemVo>();
        addItem(priceDataList);
        priceSelectItemAdapter = new PriceSelectGridAdapter(this, priceDataList);//数据源
        gv_price.setAdapter(priceSelectItemAdapter);
        gv_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Selecting a preset highlights it and passes its min and max, parsed to int, to
                // the seek bar.
                priceSelectItemAdapter.setSelection(position);
                priceSelectItemAdapter.notifyDataSetChanged();
                String minV = priceDataList.get(position).getMinValue();
                String maxV = priceDataList.get(position).getMaxValue();
                if (priceRangeSeekbar != null)
                    priceRangeSeekbar.setPriceRange(Integer.parseInt(minV), Integer.parseInt(maxV));

            }


        });

        GridView gv_star = (GridView) view.findViewById(R.id.star_grid);
        starDataList = new ArrayList<PriceSelectItemVo>();

        addStarItem(starDataList);
        starAdapter = new StarSelectGridAdapter(this, starDataList);//数据源
        gv_star.setAdapter(starAdapter);
        gv_star.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter keeps selections as position strings; they reach preferences only on
                // confirm.
                starAdapter.updateSelectedList(String.valueOf(position));
                starAdapter.notifyDataSetChanged();
            }


        });

        LogUtil.d("hoteldebug", "starSelectedList - " + selectedList);
        // Restores saved indices, e.g. "1,3" selects the second and fourth options.
        if (!selectedList.isEmpty()) {
            starAdapter.setSelectedList(new ArrayList<String>(Arrays.asList(selectedList.split(","))));
            starAdapter.notifyDataSetChanged();
        }

        // Summary text that the confirm button reads as the price part of the description.
        priceTextV = (TextView) view.findViewById(R.id.filter_left_txt);

        btnReset = (Button) view.findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset writes default filter values to preferences immediately, but leaves the
                // saved description, the code and the main-screen label unchanged until confirm.
                sharePreferenceHelper.putInt("hotel_price_min", 0);
                sharePreferenceHelper.putInt("hotel_price_max", 11);
                sharePreferenceHelper.putString("hotel_star_select", "");

                if (priceRangeSeekbar != null)
                    priceRangeSeekbar.reset();
                if (starAdapter != null) {
                    starAdapter.clearSelectedList();
                    starAdapter.notifyDataSetChanged();
                }

            }
        });
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> starValList = new ArrayList<>();
                ArrayList<String> starShowList = new ArrayList<>();
                // These steps come from the last onValueChanged, i.e. what the bar currently
                // shows.
                sharePreferenceHelper.putInt("hotel_price_min", mLowestPrice);
                sharePreferenceHelper.putInt("hotel_price_max", mHighestPrice);
                if (starAdapter != null) {
                    List<String> selectedList = starAdapter.getSelectedList();
                    // Indices are sorted before saving so the stored string and the description
                    // follow option order, e.g. picking 3 then 0 stores "0,3".
                    Collections.sort(selectedList);
                    ElongHotelChannelActivity.this.selectedList = String.join(",", selectedList);
                    sharePreferenceHelper.putString("hotel_star_select", ElongHotelChannelActivity.this.selectedList);

                    if (starDataList != null && starDataList.size() > 0) {
                        // Each index selects a star option: its getMaxValue goes into the visible
                        // description, joined by "，", and its getPriceShowValue goes into the
                        // code, joined by "-", which initInfoBar sends as starRate.
                        for (String item : selectedList) {
                            starValList.add(starDataList.get(Integer.parseInt(
                                    item)).getMaxValue());
                            starShowList.add(starDataList.get(Integer.parseInt(item)).getPriceShowValue());
                        }
                    }

                }
                if (mPriceTxtV != null) {

                    String priceLevel = priceTextV.getText().toString();
                    String starLevel = String.join("，", starValList);
                    String starShow = String.join("-", starShowList);
                    // The description is the price summary, followed by "，" and the star text when
                    // any star is chosen.
                    mPriceStarDesc = starLevel.isEmpty() ? priceLevel : priceLevel + "，" + starLevel;
                    // No price limit and no stars clears the saved description and code and shows
                    // the default label.
                    if (priceLevel.equals("不限") && starLevel.isEmpty()) {
                        sharePreferenceHelper.putString("hotel_price_star_desc", "");
                        sharePreferenceHelper.putString("hotel_price_star_code", "");
                        mPriceStarDesc = "价格/星级";
                        mPriceTxtV.setText(mPriceStarDesc);
                    } else {
                        mPriceTxtV.setText(mPriceStarDesc);
                        sharePreferenceHelper.putString("hotel_price_star_desc", mPriceStarDesc);
                        sharePreferenceHelper.putString("hotel_price_star_code", starShow);
                        ivPriceDelete.setVisibility(View.VISIBLE);
                    }

                }
                if (pop != null)
                    pop.dismiss();
            }

        });


        // Full-screen focusable popup with an empty drawable background; taps on the transparent
        // area or the parent layout dismiss it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pop.setBackgroundDrawable(new BitmapDrawable());

        viewTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop != null) {
                    pop.dismiss();
                }
            }
        });
        pop.setAnimationStyle(R.style.dialog_filter_transparent);
        LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop != null)
                    pop.dismiss();
            }
        });
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Shown centred on the screen; every dismissal path restores the window alpha through the
        // listener set below.
        pop.showAtLocation(llPriceFilter, Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * 价格筛选项
     */
    private void addItem(ArrayList<PriceSelectItemVo> list) {
        // Presets are matched against the bar in onValueChanged through getMinValue and
        // getMaxValue, as strings of step × 100.
        list.add(new PriceSelectItemVo("0", "1100", "不限"));
        list.add(new PriceSelectItemVo("0", "100", "\u00a50-100"));
        list.add(new PriceSelectItemVo("100", "300", "\u00a5100-300"));
        list.add(new PriceSelectItemVo("300", "400", "\u00a5300-400"));
        list.add(new PriceSelectItemVo("400", "600", "\u00a5400-600"));
        list.add(new PriceSelectItemVo("600", "800", "\u00a5600-800"));
        list.add(new PriceSelectItemVo("800", "1000", "\u00a5800-1000"));
        list.add(new PriceSelectItemVo("1000", "1100", "1000以上"));
    }

    /**
     * 星级筛选项
     */
    private void addStarItem(ArrayList<PriceSelectItemVo> list) {
        // Star options; the popup saves their list positions, so reordering them changes the
        // meaning of stored selections.
        list.add(new PriceSelectItemVo("二星及以下", "经济", "0,1,2"));
        list.add(new PriceSelectItemVo("三星", "舒适", "3"));
        list.add(new PriceSelectItemVo("四星", "高档", "4"));
        list.add(new PriceSelectItemVo("五星", "豪华", "5"));
    }

    private void setPriceSteps(int min, int max) {
        // Only updates memory; the confirm button persists these steps.
        mLowestPrice = min;
        mHighestPrice = max;
    }

    /**
     * Dims the whole activity window while the filter popup is open; alpha 1 also clears the
     * dim-behind flag so the window returns to normal.
     */
    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    private MyScrollView scrollview;
    /**
     * Recommend section, hidden when a load returns no items.
     */
    private RelativeLayout ll_recommend;

    private ImageView errorIcon;
    private ImageView ivErrorBack;
    private RelativeLayout headerLayout;

    /**
     * A null response is treated as a network failure, so the placeholder icon and the no-network
     * banner are shown. An empty list only hides the pager; a non-empty one hides the placeholder
     * and builds the pager and dots.
     */
    private void loadHomeBanners() {
        homeController.loadHomeBanners(this, new ResultCallback() {
            @Override
            public void callback(Object response) {
                List bannerList = (List) response;

                if (bannerList != null) {

                    pageStateHelper.hideNoNetworkBanner(ElongHotelChannelActivity.this);
                    if (bannerList.size() == 0) {
                        banner_viewPager.setVisibility(View.GONE);
                    } else {
                        banner_llyCicle.setVisibility(View.VISIBLE);
                        banner_viewPager.setVisibility(View.VISIBLE);
                        errorIcon.setVisibility(View.GONE);
                        banner_llyCicle.setVisibility(View.VISIBLE);
                        initBanner(bannerList);
                    }
                } else {
                    //无数据时显示占位图
                    banner_viewPager.setVisibility(View.GONE);
                    errorIcon.setVisibility(View.VISIBLE);
                    banner_llyCicle.setVisibility(View.GONE);
                    pageStateHelper.showNoNetworkBanner(ElongHotelChannelActivity.this);
                }


            }
        });
    }


    private LinearLayout banner_llyCicle;
    private HotelBannerImageAdapter adapterMain;//banner图适配器
    private AutoScrollViewPager banner_viewPager;

    /**
     * 初始化轮播图
     *
     * @param data 轮播图数据
     */
    private void initBanner(List data) {
        // Keeps every page alive by setting the offscreen limit to the item count, rotates every
        // 4000 ms with a scroll-duration factor of 3, and auto-scrolls only when there is more
        // than one banner.
        if (CollectionUtils.isNotEmpty(data)) {
            if (adapterMain != null) {
                adapterMain = null;
            }
            banner_viewPager.setOffscreenPageLimit(data.size());

            adapterMain = new HotelBannerImageAdapter(this, data, 9);
            banner_viewPager.setAdapter(adapterMain);
            banner_viewPager.setInterval(4000);
            banner_viewPager.setScrollDurationFactor(3);
            if (data.size() > 1) {
                banner_viewPager.startAutoScroll();
            }

            banner_viewPager.setCurrentItem(0);

            // Dots are created before the listener is registered so that the listener can recolour
            // them.
            final List<TextView> finalIndicatorDots = initIndicators(data);
            //注册滑动监听回调，实现指示器样式切换
            banner_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo maps any page index into the dot range, e.g. with 3 dots page 4
                    // lights dot 1.
                    int currentIndex = banner_viewPager.getCurrentItem();
                    if (finalIndicatorDots != null && finalIndicatorDots.size() > 0) {
                        for (int i = 0; i < finalIndicatorDots.size(); i++) {
                            View indicatorDot = finalIndicatorDots.get(i);
                            if (i == currentIndex % finalIndicatorDots.size()) {
                                indicatorDot.setBackgroundResource(R.drawable.banner_dot_selected);
                            } else {
                                indicatorDot.setBackgroundResource(R.drawable.banner_dot_normal);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * 生成轮播图指示器，banner为空时隐藏指示器容器
     */
    private List<TextView> initIndicators(List data) {
        // Builds one dot per banner, sized from dimension resources, with the first one selected.
        // The container is cleared first so a reload does not append a second set. An empty list
        // hides the container and returns null, which onPageSelected checks.
        if (CollectionUtils.isNotEmpty(data)) {
            banner_llyCicle.removeAllViews();
            List<TextView> indicatorDots = new ArrayList<>();
            for (int index = 0; index < data.size(); index++) {
                TextView bannerDotIv = new TextView(this);
                int indicatorSize = (int) getResources().getDimension(R.dimen.banner_dot_width);
                int indicatorHeight = (int) getResources().getDimension(R.dimen.banner_dot_height);
                int indicatorMargin = (int) getResources().getDimension(R.dimen.banner_dot_margin);
                bannerDotIv.setWidth(indicatorSize);
                bannerDotIv.setHeight(indicatorHeight);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // indicatorMargin is already in pixels from getDimension.
                layoutParams.setMargins(indicatorMargin, 0, 0, 0);

                bannerDotIv.setLayoutParams(layoutParams);
                //默认选中第一个
                if (index == 0) {
                    bannerDotIv.setBackgroundResource(R.drawable.banner_dot_selected);
                } else {
                    bannerDotIv.setBackgroundResource(R.drawable.banner_dot_normal);
                }
                banner_llyCicle.addView(bannerDotIv);

                indicatorDots.add(bannerDotIv);
            }
            return indicatorDots;
        }
        banner_llyCicle.setVisibility(View.INVISIBLE);
        return null;
    }

    /**
     * A new dialog is built on each permanent denial, and this field holds the latest one.
     */
    Dialog locationDialog;

    /**
     * Shown when location permission is permanently denied; its go-to-settings action opens the
     * system permission screen for LocationUtils.LOCATION_PERMISSIONS and closes the dialog.
     */
    private void showLocationDialog() {

        locationDialog = new Dialog(this, R.style.dialog_location);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.location_confirm_dialog, null);
        TextView cancelTv = (TextView) layout.findViewById(R.id.cancel);
        TextView goSetTv = (TextView) layout.findViewById(R.id.go_set);
        locationDialog.setTitle("未开启定位");
        locationDialog.setContentView(layout);//设置视图
        locationDialog.show();//展示
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationDialog.dismiss();
            }
        });
        goSetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.startPermissionActivity(ElongHotelChannelActivity.this, LocationUtils.LOCATION_PERMISSIONS);
                locationDialog.dismiss();
            }
        });
    }


    /**
     * Row whose click handler switches from a wait toast to opening the city list once the list
     * has loaded.
     */
    private LinearLayout cityListLayout;
    private TextView cityNameText;
    private LinearLayout llHotelCityPicker;
    private RelativeLayout rlKeyWordContent;

    private ImageView ivPriceDelete;

    private RelativeLayout dateLayout;
    private TextView tvInRemark;
    private TextView tvOutRemark;
    private TextView mPriceTxtV;
    private TextView tvNights;
    private RecyclerView rc_recommend;
    private TextView tvOutDate;
    private TextView tvInDate;
    private TextView tvSearch;

    private RelativeLayout llPriceFilter;

    private ImageView keyWordDeleteIcon;

    /**
     * Selected check-in and check-out instants in milliseconds; 0 in preferences means unset.
     */
    private long mInDateMillis, mOutDateMillis;

    private CityCatalog cityCatalog;

    /**
     * Hides both the support action bar and baseTitleBar because this screen uses its own
     * title_layout, which onScrollChanged fades.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_elong_hotel_channel);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        baseTitleBar.setVisibility(View.GONE);
        getObjectExtras();
        initActivity();

    }

    /**
     * Binds every view field and registers the scroll listener; the other methods use these fields
     * without null checks. statusBarUtils is also created here, before loadHomePageData uses it.
     */
    @Override
    public void initView() {
        titleText = (TextView) findViewById(R.id.tv_title);
        titleLayout = findViewById(R.id.title_layout);
        backButton = (ImageView) findViewById(R.id.iv_back);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        scrollview = (MyScrollView) findViewById(R.id.scroll_view);
        banner_viewPager = (AutoScrollViewPager) findViewById(R.id.banner_view_pager);
        errorIcon = (ImageView) findViewById(R.id.iv_banner_error);
        banner_llyCicle = (LinearLayout) findViewById(R.id.banner_llyCirCle);
        scrollview = (MyScrollView) findViewById(R.id.scroll_view);
        statusBarUtils = new StatusBarUtils();
        scrollview.setScrollViewListener(this);
        rcv_fixad = (RecyclerView) findViewById(R.id.rcv_fixad);
        cityListLayout = (LinearLayout) findViewById(R.id.ll_city_list);
        cityNameText = (TextView) findViewById(R.id.cur_city_name);
        llHotelCityPicker = (LinearLayout) findViewById(R.id.hotel_city_picker);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        dateLayout = (RelativeLayout) findViewById(R.id.rl_date);
        tvInDate = (TextView) findViewById(R.id.tv_in_date);
        tvInRemark = (TextView) findViewById(R.id.tv_in_remark);
        tvOutDate = (TextView) findViewById(R.id.tv_out_date);
        tvOutRemark = (TextView) findViewById(R.id.tv_out_remark);
        tvNights = (TextView) findViewById(R.id.tv_nights);
        rlKeyWordContent = (RelativeLayout) findViewById(R.id.rl_keyword);
        keyWordTV = (TextView) findViewById(R.id.tv_keyword);
        keyWordDeleteIcon = (ImageView) findViewById(R.id.iv_keyword_delete);
        rc_recommend = (RecyclerView) findViewById(R.id.rc_recommend);
        ll_recommend = (RelativeLayout) findViewById(R.id.rl_recommend);
        llPriceFilter = (RelativeLayout) findViewById(R.id.rl_price_filter);
        mPriceTxtV = (TextView) findViewById(R.id.tv_price_star);
        ivPriceDelete = (ImageView) findViewById(R.id.iv_price_delete);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        loadErrorLayout = (RelativeLayout) findViewById(R.id.rl_load_error);
        rlFreshContent = (RelativeLayout) findViewById(R.id.rl_fresh_content);
        loadingBitmap = (ImageView) findViewById(R.id.iv_loading);
        loadErrorBackTV = (TextView) findViewById(R.id.tv_reload);
        ivErrorBack = (ImageView) findViewById(R.id.iv_error_back);
        ivErrorBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ElongHotelChannelActivity.this.finish();
            }
        });
    }

    /**
     * Stops the banner auto-scroll started in initBanner.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AutoScrollViewPager viewPager = banner_viewPager;
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }


    /**
     * Re-reads the keyword and city from preferences each time the screen returns, so values
     * changed on other screens show up, and reloads recommendations whenever a city name is
     * stored.
     */
    @Override
    protected void onResume() {
        String currentCityName = sharePreferenceHelper.getString("hotel_current_city_name", "");
        keyWords = sharePreferenceHelper.getString("hotel_keywords", "");
        if (keyWords.isEmpty()) {
            keyWordTV.setText("关键字/位置/品牌/酒店名");
            keyWordDeleteIcon.setVisibility(View.GONE);
        } else {
            keyWordTV.setText(keyWords);
            keyWordDeleteIcon.setVisibility(View.VISIBLE);
        }

        if (!currentCityName.isEmpty()) {
            cityNameText.setText(currentCityName);
            requestProductData();
        }


        super.onResume();


    }

    /**
     * Transparent colour while the bar is see-through, opaque colour once onScrollChanged has
     * flipped isOpaque.
     */
    @Override
    protected int getStatusBarColorRes() {
        if (isOpaque) {
            return R.color.title_bar_opaque;
        } else {
            return R.color.title_bar_transparent;
        }
    }

    /**
     * Points to the same title_layout that onScrollChanged fades.
     */
    @Override
    protected int getStatusBarViewId() {
        return R.id.title_layout;
    }

    // whether the title bar is opaque (scrolled past the banner)
    protected boolean isTitleOpaque() {
        return isOpaque;
    }
}
