/*
 * Runs the discount-shop home screen that sits inside ObleRiaActivity. initViews finds the top
 * bar, restores the saved city and builds the list header (banner, six channel slots, search
 * entry) on top of a LoadMoreRecyclerView. initData then sends three separate requests, for
 * banners, channels and the first page of shops, and registers the load-more and item-click
 * listeners. Picking a city in the full-screen popup saves the id and name to shared preferences
 * and reloads page 1 for that city. Paging is held in the pageIndex field: loadShops resets it to
 * 1, and the load-more listener moves it forward. Channel taps read a JSON forwardUrl and then
 * either switch a tab in the host activity, start a login round trip finished in onActivityResult,
 * or pass the JSON to AppUtils.
 */
package com.cynerix.android.view.obleria.fragments;

import app.database.DepartCityDao;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.R;
import com.cynerix.android.model.adapter.BannerImageAdapter;
import com.cynerix.android.model.adapter.home.PinnedHeaderListViewAdapter;
import com.cynerix.android.model.adapter.obleria.ObleriaShopListAdapter;
import com.cynerix.android.model.obleria.ObleRiaChannelListVo;
import com.cynerix.android.model.obleria.ObleRiaListVo;
import com.cynerix.android.model.home.HomeDepartCityListVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.obleria.ObleRiaActivity;
import com.cynerix.android.view.obleria.ObleRiaSearchActivity;
import com.cynerix.android.view.obleria.MerchantDetailAllActivity;
import com.cynerix.android.view.myaoyou.GoAbroadShopPaperActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.widget.AlphabetListView;
import com.cynerix.aoyouframework.widget.PinnedHeaderListView;

import app.links.AppUtils;
import app.obleria.ObleRiaApi;
import citydb.CityDao;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * 折扣店首页 Fragment：轮播图、频道分类、城市筛选和商家列表
 */
public class ObleRiaFragment extends BaseFragment<HomeViewModel> implements View.OnClickListener {

    // ==================== View ====================
    /** 主列表（LoadMoreRecyclerView） */
    private LoadMoreRecyclerView couponRecyclerView;

    // 顶部导航栏
    private RelativeLayout backButton;
    /** 城市选择弹窗锚点 */
    private RelativeLayout popupAnchorView;
    /**
     * Its click only calls refreshShare() on the host activity (see onClick); it opens no screen
     * of its own.
     */
    private RelativeLayout mapButton;
    /** 当前城市名称 */
    private TextView cityNameText;
    /** 城市筛选触发区域 */
    private LinearLayout cityFilterLayout;

    // 列表 Header 内部视图
    /** 搜索入口（点击跳转 ObleRiaSearchActivity）*/
    private LinearLayout searchLayout;
    /** 数据为空时显示的提示布局 */
    private RelativeLayout emptyLayout;

    // 分类按钮（6 个频道入口）
    private LinearLayout categoryLayout1;
    /**
     * Layouts 1–6 map to channelList entries 0–5, because openChannel(n) reads index n - 1.
     */
    private LinearLayout categoryLayout2;
    private LinearLayout categoryLayout3;
    private LinearLayout categoryLayout4;
    private LinearLayout categoryLayout5;
    private LinearLayout categoryLayout6;

    // 轮播图
    /** 轮播图 ViewPager（AutoScrollViewPager） */
    private AutoScrollViewPager bannerPager;
    /** 无广告时展示的占位图 */
    private ImageView bannerPlaceholder;
    /** 轮播圆点指示器容器 */
    private LinearLayout indicatorLayout;

    // ==================== 状态 ====================
    private boolean popupShowing = false;
    /**
     * Set in initData. showCityPopup uses it only to check that regions exist; the popup's rows
     * come from CityDao in loadDepartCities.
     */
    private DepartCityDao cityDataManager;
    /** 城市选择弹窗 */
    private PopupWindow cityPopupWindow;
    /**
     * Replaced each time createCityPopupView runs, so it always refers to the list in the popup
     * shown most recently.
     */
    private PinnedHeaderListView cityListView;
    private AlphabetListView alphabetIndexView;
    /**
     * Serves as both adapter and scroll listener of cityListView, so section headers and the
     * alphabet index follow the scroll position.
     */
    private PinnedHeaderListViewAdapter cityListAdapter;

    /**
     * Built in initHeaderView around the shopList field, so it exists only once initHeaderView has
     * run; initData calls into it without a null check.
     */
    private ObleriaShopListAdapter shopAdapter;
    private BannerImageAdapter bannerAdapter;
    private ObleRiaApi dataRepository;
    /**
     * Null until loadChannels succeeds. onClick checks its size before calling openChannel, so a
     * tap before the data arrives does nothing.
     */
    private List channelList;
    /**
     * Created empty in initHeaderView. loadShops clears it when a page comes back empty, and
     * loadMoreShops appends each later page to it.
     */
    private List shopList;
    /**
     * Cast from getActivity() in initViews, so this fragment must be hosted by ObleRiaActivity.
     * initData, loadChannels and handleForwardUrl all call into it.
     */
    private ObleRiaActivity couponActivity;

    private boolean bannerReady = false;
    /**
     * Number of banners last passed to setupBanner. onResume and onHiddenChanged restart
     * auto-scroll only when it is above 1.
     */
    private int bannerCount = 0;

    /**
     * Replaced in initViews by the saved value when one exists, and again whenever a city is
     * picked in the popup.
     */
    private int cityId = 12;
    private String cityName = "港澳台地区";
    /**
     * "0" means no user is logged in. It is reloaded in initViews, onResume and onActivityResult,
     * so handleForwardUrl sees logins made elsewhere.
     */
    String userId;

    /**
     * Next page to request. loadShops sets it to 1, the load-more listener raises it by one, and a
     * failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Fallback navigator: openChannel passes it the raw forwardUrl JSON when handleForwardUrl does
     * not handle the tap.
     */
    private AppUtils navigator;
    /** 登录后需要继续执行的动作暂存 */
    private int pendingLoginAction = -1;

    // ==================== 生命周期 ====================

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container does not get the view here; setupViews on the
        // inflated layout gives the fragment's root view.
        View view = inflater.inflate(R.layout.fragment_coupon_shop, container, false);
        return setupViews(view);
    }

    /**
     * The order of steps matters: couponRecyclerView must be found before initHeaderView attaches
     * the header and adapter to it.
     */
    @Override
    public void initViews(View v) {
        couponRecyclerView = v.findViewById(R.id.obleria_recycleview);
        backButton = v.findViewById(R.id.activity_back_button);
        popupAnchorView = v.findViewById(R.id.cynerix_rootView);
        mapButton = v.findViewById(R.id.map_relativelayout);
        cityNameText = v.findViewById(R.id.city_name_text);
        cityFilterLayout = v.findViewById(R.id.city_search_bar);

        dataRepository = new ObleRiaApi();
        navigator = new AppUtils();

        // A missing key yields "0", which the rest of the class treats as logged out.
        userId = sharePreferenceHelper.getString(  "user_id", "0");

        // initHeaderView needs an attached activity for inflation and for the adapter. If the
        // fragment is not added, the header, shopList and shopAdapter stay null.
        if (isAdded()) initHeaderView();

        couponActivity = (ObleRiaActivity) getActivity();

        backButton.setOnClickListener(this);
        cityFilterLayout.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        // These keys must match the ones written by the popup's item listener, or the restored
        // city would diverge from the last pick.
        cityId= sharePreferenceHelper.getInt("obleria_default_city_aireId", 12);
        cityName= sharePreferenceHelper.getString( "obleria_city_name", "港澳台地区");
        cityNameText.setText(cityName);
    }

    // ==================== 弹窗 ====================

    /**
     * 设置窗口透明度
     */
    public void setWindowAlpha(float alpha) {
        // Changing alpha on the activity window dims the whole screen behind the popup.
        // showCityPopup passes 0.5 and the dismiss listener restores 1.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * 创建城市选择弹窗视图（带拼音索引的城市列表）
     *
     * @return 弹窗根视图
     */
    private View createCityPopupView() {
        // A new popup view is built on every show, so a city list changed in the database appears
        // the next time the popup opens.
        View popupView = View.inflate(getActivity(), R.layout.popup_city, null);
       // Dismissing here also runs the dismiss listener set in showCityPopup, which clears
       // popupShowing and restores alpha. Nulling the field lets the next show create a new
       // window.
       popupView.findViewById (R.id.citypopup_closeImg).setOnClickListener(new View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View v) {
                                                                 if (cityPopupWindow != null) {
                                                                     cityPopupWindow.dismiss();
                                                                     cityPopupWindow = null;
                                                                 }
                                                             }

                                                         }
            );
       cityListView = popupView.findViewById(R.id.popup_city_listview);
        alphabetIndexView = popupView.findViewById(R.id.popup_city_indexView);
        View cityListHeader = View.inflate(getActivity(), R.layout.city_popup_header, null);
        // The header is added before the adapter is set below, so it becomes the first row of the
        // list.
        cityListView.addHeaderView(cityListHeader);
        cityListView.setPinnedHeaderView(getActivity().getLayoutInflater().inflate(R.layout.v5_hotel_listview_header,
                cityListView, false));
        // Each element is a HomeDepartCityListVo holding one index key and the cities listed under
        // it.
        List cityNodes = loadDepartCities();
        List<HomeDepartCitySortVo> flattenedCityList = new ArrayList<>();
        // LinkedHashMap keeps the order returned by the DAO, so sections appear in that order. A
        // repeated index key would replace the earlier group in the map.
        LinkedHashMap<String, List<HomeDepartCitySortVo>> cityIndexMap = new LinkedHashMap<>();
        for (int i = 0; i < cityNodes.size(); i++) {
            List<HomeDepartCitySortVo> citySubList = ((HomeDepartCityListVo) cityNodes.get(i)).getDepartcitys();
            flattenedCityList.addAll(citySubList);
            cityIndexMap.put(((HomeDepartCityListVo) cityNodes.get(i)).getIndex(), citySubList);
        }
        // The adapter gets the grouped map plus both views, so it can bind the pinned header and
        // the alphabet index to the same sections.
        cityListAdapter = new PinnedHeaderListViewAdapter<>(getActivity(), cityIndexMap, cityListView, alphabetIndexView);
        cityListView.setOnScrollListener(cityListAdapter);
        cityListView.setAdapter(cityListAdapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts the header row. A position that resolves to no city object
                // gives null, and the next line ignores it.
                HomeDepartCitySortVo selectedCity = (HomeDepartCitySortVo) cityListView.getItemAtPosition(position);
                if (selectedCity == null) return;
                cityNameText.setText(selectedCity.getCityName());
                // The choice is saved first, so initViews restores it on the next start; after
                // that the fields used by later loads and refreshes are updated.
                sharePreferenceHelper.putString("obleria_city_name", selectedCity.getCityName());
                sharePreferenceHelper.putInt("obleria_default_city_aireId", selectedCity.getCityId());
                cityId = selectedCity.getCityId();
                cityName = selectedCity.getCityName();
                // initLoad is false, so loadShops shows the loading dialog. It also resets
                // pageIndex to 1, so paging restarts for the new city.
                loadShops(cityId, 1, 10, false);
                // Dismissing triggers the listener that clears popupShowing and brings the window
                // alpha back to 1.
                if (cityPopupWindow != null && cityPopupWindow.isShowing()) {
                    cityPopupWindow.dismiss();
                }
            }
        });
        // MATCH_PARENT is set on the view; the popup's real size comes from the width and height
        // passed to PopupWindow in showCityPopup.
        popupView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return popupView;
    }

    /**
     * 从数据库加载出发城市列表
     *
     * @return 格式化后的城市索引列表
     */
    private List loadDepartCities() {
        // A new DAO is made on each call, which happens each time the popup view is built.
        CityDao cityDao = new CityDao(getActivity());
        return cityDao.getCityIndexList();
    }

    // ==================== 登录 ====================

    /**
     * 启动登录 Activity，登录结果回调在 onActivityResult 中处理
     **/
    private void startLoginActivity() {
        // If the fragment is not attached, the method returns without starting anything, and
        // pendingLoginAction stays as the caller set it.
        Intent loginIntent = new Intent(getActivity(), MyCynerixLoginActivity.class);
        if (!isAdded()) {
            return;
        }
        // The result comes back in onActivityResult under the NEED_LOGIN code; there the pending
        // action is run or dropped.
        startActivityForResult(loginIntent, RequestCodeEnum.NEED_LOGIN.getCode());
        getActivity().overridePendingTransition(R.anim.login_enter, R.anim.login_exit);
    }

    /**
     * 初始化 RecyclerView Header（轮播图 + 分类栏 + 商家列表）
     *
     */
    private void initHeaderView() {
        // Everything above the shop rows is inflated as one view and attached as the RecyclerView
        // header, so it scrolls with the list.
        View headerView = View.inflate(getActivity(), R.layout.view_coupon_shop_head, null);
        bannerPager = headerView.findViewById(R.id.obleria_topviewpage);
        bannerPlaceholder = headerView.findViewById(R.id.empty_image);
        indicatorLayout = headerView.findViewById(R.id.obleria_indicator_layout);
        searchLayout = headerView.findViewById(R.id.search_bar);
        emptyLayout = headerView.findViewById(R.id.obleria_empty_layout);

        // 分类按钮初始化
        categoryLayout1 = headerView.findViewById(R.id.category_layout1);
        categoryLayout2 = headerView.findViewById(R.id.category_layout2);
        categoryLayout3 = headerView.findViewById(R.id.category_layout3);
        categoryLayout4 = headerView.findViewById(R.id.category_layout4);
        categoryLayout5 = headerView.findViewById(R.id.category_layout5);
        categoryLayout6 = headerView.findViewById(R.id.category_layout6);

        // Layout ids channel_icon3..6 and channel_name3..6 are stored in fields numbered 2..5, so
        // slot n (1-based) reads the nth id. loadChannels fills the six pairs in that id order
        // from channelList entries 0..5.
        channelIcon1 = headerView.findViewById(R.id.channel_icon1);
        channelIcon2 = headerView.findViewById(R.id.channel_icon2);
        categoryIcon2 = headerView.findViewById(R.id.channel_icon3);
        categoryIcon3 = headerView.findViewById(R.id.channel_icon4);
        categoryIcon4 = headerView.findViewById(R.id.channel_icon5);
        categoryIcon5 = headerView.findViewById(R.id.channel_icon6);
        channelName1 = headerView.findViewById(R.id.channel_name1);
        channelName2 = headerView.findViewById(R.id.channel_name2);
        categoryName2 = headerView.findViewById(R.id.channel_name3);
        categoryName3 = headerView.findViewById(R.id.channel_name4);
        categoryName4 = headerView.findViewById(R.id.channel_name5);
        categoryName5 = headerView.findViewById(R.id.channel_name6);

        // All six slots share this fragment's onClick, which tells them apart by comparing view
        // references.
        categoryLayout1.setOnClickListener(this);
        categoryLayout2.setOnClickListener(this);
        categoryLayout3.setOnClickListener(this);
        categoryLayout4.setOnClickListener(this);
        categoryLayout5.setOnClickListener(this);
        categoryLayout6.setOnClickListener(this);
        searchLayout.setOnClickListener(this);


        // 初始化 LoadMoreRecyclerView
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(couponRecyclerView.getContext()));
        // The list is built here, before initData runs, because the load callbacks clear and
        // append to this same field.
        shopList = new ArrayList<>();
        shopAdapter = new ObleriaShopListAdapter(getActivity(), shopList);
        couponRecyclerView.setAdapter(shopAdapter);

        // 设置 Header
        couponRecyclerView.setHeaderEnable(true);
        // The header counts as the first row, which is why initData calls
        // shopAdapter.setHasHeader(true).
        couponRecyclerView.setHeaderView(headerView);

        // 取消loadMore
        couponRecyclerView.setAutoLoadMoreEnable(false);
    }

    // ==================== 频道跳转 ====================

    /**
     * 根据通道 forwardUrl 字符串解析并跳转
     *
     */
    private boolean handleForwardUrl(String forwardUrl) {
        // Returns true only when the tap was handled here. Expected input looks like
        // {"className":"…","param":"{\"pageTab\":1}"}, where param is a string that holds more
        // JSON. That example gives pageTab 1.
        if (forwardUrl == null) {
            return false;
        }
        // These defaults hold if parsing stops early: unparseable JSON leaves className "" and the
        // method returns false.
        String className = "";
        int pageTab = -1;
        try {
            JSONObject rootObj = new JSONObject(forwardUrl);
            className = rootObj.isNull("className") ? "" : rootObj.getString("className");
            String paramStr = rootObj.isNull("param") ? "" : rootObj.getString("param");
            // A missing param gives "", and new JSONObject("") throws. That exception is caught,
            // so className is kept and pageTab stays -1.
            JSONObject paramObj = new JSONObject(paramStr);
            if (!paramObj.isNull("pageTab")) pageTab = paramObj.optInt("pageTab");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (className.equals("")) {
            return false;
        }
        // When logged out, the method records action 1 and opens login. When logged in, it returns
        // false, so openChannel passes the JSON to AppUtils.
        if (className.equals("com.cynerix.android.view.myaoyou.GoAbroadShopPaperActivity")) {
            if ("0".equals(userId)) {
                pendingLoginAction = 1;
                startLoginActivity();
                return true;
            }
            return false;
        }
        // Only tabs 0, 1 and 2 are switched here. Any other pageTab, including -1 from a missing
        // param, falls through to AppUtils.
        if (className.equals("com.cynerix.android.view.obleria.ObleRiaActivity")
                && (pageTab >= 0 && pageTab <= 2)) {
            couponActivity.selectTab(pageTab);
            return true;
        }
        return false;
    }

    /**
     * 根据通道列表索引跳转（1-based）
     *
     * @param channelIndex 通道序号（1-6）
     */
    private void openChannel(int channelIndex) {
        // The index is 1-based and callers have already checked channelList.size() >=
        // channelIndex. A non-null entry that is not an ObleRiaChannelBean would throw at this
        // cast.
        String forwardUrl = ((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(channelIndex - 1)).getForwardUrl();
        if (handleForwardUrl(forwardUrl)) {
            return;
        }
        // A server value of the literal text "null" is treated the same as empty, so no navigation
        // is attempted.
        if (!TextUtils.isEmpty(forwardUrl) && !forwardUrl.equals("null")) {
            navigator.openActivityFromJson(getActivity(), forwardUrl);
        }
    }

    // ==================== 轮播图 ====================

    /**
     * 绑定轮播 Adapter、开始自动轮播，并创建圆点指示器
     *
     * @param bannerList 广告图片路径列表
     */
    private void setupBanner(List bannerList) {
        // An empty or null list leaves the pager, bannerCount and the indicators unchanged.
        if (!CollectionUtils.isNotEmpty(bannerList)) {
            return;
        }
        // The limit equals the banner count, so every banner page stays built off screen; for
        // example, 5 banners give a limit of 5.
        bannerPager.setOffscreenPageLimit(bannerList.size());
        bannerAdapter = new BannerImageAdapter(getActivity(), bannerList, 6);
        bannerPager.setAdapter(bannerAdapter);
        // 自动轮播间隔：4 秒（毫秒）
        bannerPager.setInterval(4000);
        // ViewPager 滚动基准倍速
        bannerPager.setScrollDurationFactor(3);
        // A single banner is not auto-scrolled, here or in onResume and onHiddenChanged.
        if (bannerList.size() > 1) {
            // A single banner is shown with no auto-scroll; bannerCount keeps the same rule for
            // the restarts in onResume and onHiddenChanged.
            bannerPager.startAutoScroll();
        }
        bannerPager.setCurrentItem(0);
        // Saved before the listener is set, so lifecycle restarts follow the latest banner count.
        bannerCount = bannerList.size();
        bannerReady = true;
        // Not null here, because the empty case returned above; one dot is built for each banner.
        final List<TextView> indicators = createBannerIndicators(bannerList);
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The local pageIndex below shadows the paging field and never changes it.
            @Override
            public void onPageSelected(int adapterPosition) {
                // 当前页 % indicator 数量，更新所有圆点样式
                int pageIndex = bannerPager.getCurrentItem();
                // The dot is chosen by modulo. With 3 dots, item 4 lights dot 1 (4 % 3) and every
                // other dot gets the normal style.
                for (int i = 0; i < indicators.size(); i++) {
                    View indicator = indicators.get(i);
                    if (i == pageIndex % indicators.size()) {
                        indicator.setBackgroundResource(R.drawable.dot_selected_ovel);
                    } else {
                        indicator.setBackgroundResource(R.drawable.dot_short_normal_ovel);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 分类栏图标与名称
     */
    private ImageView channelIcon1, channelIcon2, categoryIcon2, categoryIcon3, categoryIcon4, categoryIcon5;
    /**
     * Bound in initHeaderView and filled in loadChannels; they stay null if the fragment was not
     * added when initViews ran.
     */
    private TextView channelName1, channelName2, categoryName2, categoryName3, categoryName4, categoryName5;

    /**
     * 创建轮播图圆点指示器
     *
     * @param bannerList 广告图片列表（决定圆点数量）
     * @return 圆点视图列表
     */
    private List createBannerIndicators(List bannerList) {
        // An empty list hides the indicator row and returns null; setupBanner never reaches this
        // case because it returns first.
        if (!CollectionUtils.isNotEmpty(bannerList)) {
            indicatorLayout.setVisibility(View.INVISIBLE);
            return null;
        }
        // Clearing first keeps old dots from building up when banners load again through
        // refreshData.
        indicatorLayout.removeAllViews();
        List<TextView> dotViews = new ArrayList();
        // The loop stops if the fragment detaches, because getResources() needs an attached
        // fragment; the list may then hold fewer dots than banners.
        for (int i = 0; i < bannerList.size() && isAdded(); i++) {

            TextView dot = new TextView(getActivity());
            // getDimension already returns pixels; the cast to int truncates, so 8.75px becomes 8.
            dot.setWidth((int) getResources().getDimension(R.dimen.dimen8));
            dot.setHeight((int) getResources().getDimension(R.dimen.indicator_dot_height));

            int horizontalMargin = (int) getResources().getDimension(R.dimen.dimen3);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The dimension is already in pixels and is used as is.
            dotParams.setMargins(horizontalMargin, 0, 0, 0);
            dot.setLayoutParams(dotParams);

            // 第一个圆点高亮
            if (i == 0) {
                // Only the first dot starts highlighted, matching the setCurrentItem(0) call in
                // setupBanner.
                dot.setBackgroundResource(R.drawable.dot_selected_ovel);
            } else {
                dot.setBackgroundResource(R.drawable.dot_short_normal_ovel);
            }
            indicatorLayout.addView(dot);
            dotViews.add(dot);
        }
        return dotViews;
    }

    /**
     * 显示城市选择弹窗（窗口透明度设为 0.5）
     */
    private void showCityPopup() {
        // The flag is set before the empty-data check and cleared again if no regions are
        // returned; otherwise only the dismiss listener clears it.
        if (popupShowing) return;
        // Setting the flag first means a second tap that arrives while the popup opens returns at
        // the guard above.
        popupShowing = true;
        // This list serves only as an emptiness check; the popup's own rows come from
        // loadDepartCities.
        List departCityList = cityDataManager.getRegionsWithCities();
        if (!CollectionUtils.isNotEmpty(departCityList)) {
            popupShowing = false;
            return;
        }
        // The screen is dimmed before the popup appears; the dismiss listener brings it back.
        setWindowAlpha(0.5f);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The full display size is read so the popup can cover the screen below the status bar.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        int statusBarHeight = 0;
        // getIdentifier returns 0 when the system has no such resource, so the height then stays 0
        // and the popup takes the full screen height.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
        }
        View popupView = createCityPopupView();
        // Height is the screen minus the status bar, for example 2340 - 84 = 2256 px. The true
        // flag makes the popup focusable, so it receives key events such as back.
        cityPopupWindow = new PopupWindow(popupView, screenWidth, screenHeight - statusBarHeight, true);
        // 透明背景允许点击外部关闭
        cityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出动画
        cityPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // The popup is placed at the bottom of the window that holds the anchor view.
        cityPopupWindow.showAtLocation(popupAnchorView, Gravity.BOTTOM, 0, 0);
        // Every way the popup closes (close button, city pick, outside touch or back) ends here
        // and resets the flag and alpha.
        cityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowing = false;
                // 恢复窗口透明度
                setWindowAlpha(1f);
            }
        });
    }

    @Override
    public void initData() {
        // The share header shown here is hidden again by each outcome of loadChannels.
        couponActivity.showShareHeader();
        cityDataManager = DepartCityDao.getInstance(getActivity());
        // The three requests are independent, and their callbacks may arrive in any order; each
        // one updates only its own views.
        loadBannerList();
        loadChannels();
        loadShops(cityId, pageIndex, pageSize, true);

        couponRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is incremented before the request and rolled back on failure, so a
                // failed page is requested again on the next scroll.
                pageIndex++;
                // The field value is passed in, so the failure callback can tell whether its page
                // is still the current one.
                loadMoreShops(cityId, pageIndex, pageSize);
            }
        });
        // Tells the adapter that row 0 is the header set in initHeaderView.
        shopAdapter.setHasHeader(true);
        // A tapped shop object is put in the intent under the key "MerchantDetailAllActivity" for
        // the detail screen.
        shopAdapter.setSetItemClick(new ObleriaShopListAdapter.SetItemClick() {

            @Override
            public void itemClick(ObleRiaListVo.ObleRiaBeanVo shop) {
                Intent merchantDetailIntent = new Intent(getActivity(), MerchantDetailAllActivity.class);
                merchantDetailIntent.putExtra("MerchantDetailAllActivity", shop);
                startActivity(merchantDetailIntent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Branches compare view references, so only the views that registered this listener in
        // initViews and initHeaderView match.
        if (v == backButton) {
            getActivity().finish();
        } else if (v == cityFilterLayout) {
            showCityPopup();
        } else if (v == mapButton) {
            // The cast assumes the same host activity as couponActivity; it runs only while the
            // fragment is attached.
            if (isAdded()) {
                ((ObleRiaActivity) getActivity()).refreshShare();
            }
        } else if (v == searchLayout) {
            Intent searchIntent = new Intent(getActivity(), ObleRiaSearchActivity.class);
            startActivity(searchIntent);
        } else if (v == categoryLayout1) {
            // Each slot opens only if the channel list reaches that position, so a short list
            // leaves later slots inert.
            if (channelList !=null&& channelList.size()>=1) {
                openChannel(1);
            }
        } else if (v == categoryLayout2) {
            if (channelList !=null&&channelList.size()>=2) {
                openChannel(2);
            }
        } else if (v == categoryLayout3) {
            if (channelList !=null&&channelList.size()>=3) {
                openChannel(3);
            }
        } else if (v == categoryLayout4) {
            if (channelList !=null&&channelList.size()>=4) {
                openChannel(4);
            }
        } else if (v == categoryLayout5) {
            if (channelList !=null&&channelList.size()>=5) {
                openChannel(5);
            }
        } else if (v == categoryLayout6) {
            if (channelList !=null&&channelList.size()>=6) {
                openChannel(6);
            }
        }

    }

    /**
     * 加载 Banner 列表，空 list 时展示占位图
     */
    public void loadBannerList() {
        // The attached check runs both before the request and in the callback, since the fragment
        // may detach while the request runs.
        if (!isAdded()) return;
        // Success and failure each arrive through callback(Object), which casts the result and
        // forwards it to the handler method.
        dataRepository.getAdBanners((ObleRiaActivity) getActivity(), new ResultCallback() {
            public void onSuccess(List adImagePathList) {
                if (!isAdded()) return;
                if (adImagePathList != null) {
                    // An empty list and a null list both show the placeholder and hide the pager
                    // and the dots.
                    if (adImagePathList.size() == 0) {
                        bannerPager.setVisibility(View.GONE);
                        bannerPlaceholder.setVisibility(View.VISIBLE);
                        indicatorLayout.setVisibility(View.GONE);
                    } else {
                        bannerPager.setVisibility(View.VISIBLE);
                        bannerPlaceholder.setVisibility(View.GONE);
                        indicatorLayout.setVisibility(View.VISIBLE);
                        setupBanner(adImagePathList);
                    }
                } else {
                    bannerPager.setVisibility(View.GONE);
                    bannerPlaceholder.setVisibility(View.VISIBLE);
                    indicatorLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void callback(Object o) {
                onSuccess((List) o);
            }
        }, new ResultCallback() {
            // On failure the banner views keep whatever visibility they already had.
            public void onFailure(String error) {

            }

            @Override
            public void callback(Object o) {
                onFailure((String) o);
            }
        });
    }

    /**
     * 加载频道列表（分类栏数据来源）
     */
    public void loadChannels() {
        // A null result or a detached fragment leaves channelList and the slots as they were.
        if (!isAdded()) return;
        dataRepository.getChannelList(getActivity(), new ResultCallback() {
            public void onSuccess(ObleRiaChannelListVo result) {
                if (result == null || !isAdded()) return;
                // The field is replaced as a whole, so onClick's size checks always test the
                // latest response.
                channelList = (List) result.getObleRiaChannelListVo();
                if (channelList != null && channelList.size() > 0) {
                    // The share header is hidden on every outcome: a filled list, an empty list
                    // and a failure.
                    couponActivity.hideShareHeader();
                    int channelCount = channelList.size();
                    // A slot is filled only if the list is long enough and its entry is not null;
                    // other slots keep their layout defaults, though they can still be tapped.
                    if (channelCount >= 1 && channelList.get(0) != null) {
                        Glide.with(getActivity()).load(((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(0)).getImgSrc()).into(channelIcon1);
                        channelName1.setText(((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(0)).getChannelName());
                    }
                    if (channelCount >= 2 && channelList.get(1) != null) {
                        Glide.with(getActivity()).load(((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(1)).getImgSrc()).into(channelIcon2);
                        channelName2.setText(((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(1)).getChannelName());
                    }
                    if (channelCount >= 3 && channelList.get(2) != null) {
                        Glide.with(getActivity()).load(((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(2)).getImgSrc()).into(categoryIcon2);
                        categoryName2.setText(((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(2)).getChannelName());
                    }
                    if (channelCount >= 4 && channelList.get(3) != null) {
                        Glide.with(getActivity()).load(((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(3)).getImgSrc()).into(categoryIcon3);
                        categoryName3.setText(((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(3)).getChannelName());
                    }
                    if (channelCount >= 5 && channelList.get(4) != null) {
                        Glide.with(getActivity()).load(((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(4)).getImgSrc()).into(categoryIcon4);
                        categoryName4.setText(((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(4)).getChannelName());
                    }
                    if (channelCount >= 6 && channelList.get(5) != null) {
                        Glide.with(getActivity()).load(((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(5)).getImgSrc()).into(categoryIcon5);
                        categoryName5.setText(((ObleRiaChannelListVo.ObleRiaChannelBean) channelList.get(5)).getChannelName());
                    }
                    return;
                }
                // An empty channel list ends here and asks the host activity to show its login
                // prompt.
                couponActivity.hideShareHeader();
                couponActivity.showLoginPrompt();
            }

            @Override
            public void callback(Object o) {
                onSuccess((ObleRiaChannelListVo) o);
            }
        }, new ResultCallback() {
            // A failed request has the same effect on the host activity as an empty list.
            public void onFailure(String error) {
                couponActivity.hideShareHeader();
                couponActivity.showLoginPrompt();
            }

            @Override
            public void callback(Object o) {
                onFailure((String) o);
            }
        });
    }

    /**
     * 加载商家列表（初次）
     *
     * @param cityId   城市 ID（用于筛选商家）
     * @param pageIndex 起始页码（从 1 开始）
     * @param pageSize  每页数量
     * @param initLoad  是否为页面首次加载（true 时不显示 loading dialog）
     */
    public void loadShops(int cityId, int pageIndex, int pageSize, boolean initLoad) {

        // The field is reset to 1 while the request uses the pageIndex parameter, so both match
        // only when callers pass 1, as all shown callers do.
        if (!isAdded()) return;
        this.pageIndex = 1;
        // initLoad true (first load and refreshData) skips the loading dialog; a city change shows
        // it.
        if (!initLoad) {
            this.cynerixLoadingDialog.setState(0, "");
            this.cynerixLoadingDialog.show();
        }
        dataRepository.getMerchantList(getActivity(), true, cityId, pageIndex, pageSize, new ResultCallback() {
            public void onSuccess(ObleRiaListVo result) {
                if (!isAdded()) return;
                cynerixLoadingDialog.hideLoading();
                // This local list shadows the field of the same name; the outer list is reached as
                // ObleRiaFragment.this.shopList.
                List shopList = result.getObleRiaBeanVos();
                // An empty first page clears the shared list, shows the empty layout and blanks
                // the footer, so results from the previous city do not remain.
                if (shopList == null || shopList.size() == 0) {
                    ObleRiaFragment.this.shopList.clear();
                    couponRecyclerView.refresh();
                    emptyLayout.setVisibility(View.VISIBLE);
                    couponRecyclerView.setFooterTxt("");
                    return;
                }
                emptyLayout.setVisibility(View.GONE);
                // The size check decides whether paging stays on. For example, 10 items with
                // totalCount 8 means one page, so "no more" is shown; 10 items with totalCount 35
                // turns load-more on.
                if (shopList.size() >= result.getTotalCount()) {
                    couponRecyclerView.setFooterTxt("没有更多产品");
                    couponRecyclerView.setmIsOnlyOnePageData(true);
                } else {
                    couponRecyclerView.setAutoLoadMoreEnable(true);
                }
                // The new page goes to the adapter, then the list is refreshed and the loading
                // state is closed.
                shopAdapter.refresh(shopList);
                couponRecyclerView.refresh();
                couponRecyclerView.finishLoadMore(true);
            }

            @Override
            public void callback(Object o) {
                onSuccess((ObleRiaListVo) o);
            }
        }, new ResultCallback() {
            // A failure on the first load shows nothing; a failure after a city change shows the
            // error state in the same dialog.
            public void onFailure(String error) {
                if (!initLoad) {
                    cynerixLoadingDialog.setState(2, "获取失败");
                    cynerixLoadingDialog.show();
                }
            }

            @Override
            public void callback(Object o) {
                onFailure((String) o);
            }
        });
    }

    /**
     * 加载更多商家列表（滚动加载下一页）
     *
     * @param cityId   城市 ID
     * @param pageIndex 下一页页码（从 1 起始）
     * @param pageSize  每页数量
     */
    public void loadMoreShops(int cityId, int pageIndex, int pageSize) {
        // Each later page shows the loading dialog, unlike the first load.
        if (!isAdded()) return;
        this.cynerixLoadingDialog.setState(0, "");
        this.cynerixLoadingDialog.show();
        dataRepository.getMerchantList(getActivity(), true, cityId, pageIndex, pageSize, new ResultCallback() {
            public void onSuccess(ObleRiaListVo result) {
                cynerixLoadingDialog.hideLoading();
                List shopList = result.getObleRiaBeanVos();
                // An empty page changes neither the list nor the footer text.
                if (shopList != null && shopList.size() > 0) {
                    ObleRiaFragment.this.shopList.addAll(shopList);
                    couponRecyclerView.finishLoadMore(true);
                    // The total is compared against the whole list so far. With totalCount 25 and
                    // pages of 10, 20 items keep load-more on and 25 items show the end footer.
                    if (ObleRiaFragment.this.shopList.size() < result.getTotalCount()) {
                        couponRecyclerView.setAutoLoadMoreEnable(true);
                    } else {
                        couponRecyclerView.setFooterTxt("没有更多产品");
                    }
                }
            }

            @Override
            public void callback(Object o) {
                onSuccess((ObleRiaListVo) o);
            }
        }, new ResultCallback() {
            public void onFailure(String error) {
                // The field is lowered only if it still equals the failed page; if a city change
                // has already reset it to 1, it stays unchanged.
                if (ObleRiaFragment.this.pageIndex == pageIndex) {
                    ObleRiaFragment.this.pageIndex--;
                }
                couponRecyclerView.finishLoadMore(true);
                cynerixLoadingDialog.setState(2, "获取失败");
                cynerixLoadingDialog.show();
            }

            @Override
            public void callback(Object o) {
                onFailure((String) o);
            }
        });
    }

    /**
     * 刷新轮播、频道和商家列表（商家列表从第 1 页加载）
     */
    public void refreshData() {
        // The same three requests as initData run again, with shops reloaded from page 1 for the
        // current city and no loading dialog.
        loadBannerList();
        loadChannels();
        loadShops(cityId, 1, 10, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // userId is reloaded whatever resultCode says, so a login is detected from stored state,
        // not from the result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodeEnum.NEED_LOGIN.getCode()) {
            userId = sharePreferenceHelper.getString(  "user_id", "0");
            // Action 1 comes from the logged-out tap on a GoAbroadShopPaperActivity channel; it
            // runs only if a user id is now stored.
            if (pendingLoginAction == 1 && !userId.equals("0")) {
                startActivity(new Intent(getActivity(), GoAbroadShopPaperActivity.class));
            }
            getActivity().overridePendingTransition(R.anim.login_back_enter, R.anim.login_back_exit);
            // The pending action is cleared whatever the outcome, so an abandoned login does not
            // fire later.
            pendingLoginAction = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // bannerPager is null when the header was never built, so these lifecycle hooks check it
        // first.
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading the id here lets handleForwardUrl see logins and logouts that happened on
        // other screens.
        userId = sharePreferenceHelper.getString( "user_id", "0");
        if (bannerPager != null && bannerCount > 1) {
            bannerPager.startAutoScroll();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the banner. Showing restarts it only under the same more-than-one-banner
        // rule as setupBanner.
        if (hidden) {
            // Fragment 隐藏时暂停轮播
            if (bannerPager != null) {
                bannerPager.stopAutoScroll();
            }
        } else {
            if (bannerPager != null && bannerCount > 1) {
                bannerPager.startAutoScroll();
            }
        }
    }
}
