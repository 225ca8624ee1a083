/*
 * Runs a visa hall screen with a banner carousel, a destination keyword list, a preferential
 * product list, channel entries and an order-count badge. Banners, destinations, products, order
 * count and the member device check are requested through HomeViewModel, and the results come back
 * through the LiveData observers registered in observeViewModel, each of which hands its value to
 * a show or handle method. Channel entries are fetched directly with the host activity's
 * volleyHelper and kept in channelList, which the click handlers set up in initData read by fixed
 * index. onResume reloads all five sections, pull-to-refresh reloads all but the order count, and
 * onHiddenChanged reloads only when the stored station id has changed. A Handler closes the
 * pull-to-refresh spinner 900 ms after a refresh message, and onDestroy clears any such post that
 * is still pending.
 */
package com.cynerix.android.view.lorveto;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.common.UiHelper;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.AttrIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.model.ElementSpaceBean;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.adapter.BannerImageAdapter;
import com.cynerix.android.model.adapter.lorveto.VisaDestinationListviewAdapter;
import com.cynerix.android.model.adapter.lorveto.VisaPreferentialProducAdapter;
import com.cynerix.android.model.home.HomeChannelItemVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.model.lorveto.LorveToBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixTravelAdviserActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.widget.MyListView;
import com.cynerix.lib_base.data.bean.CheckMemberDeviceCode;
import com.cynerix.lib_base.data.bean.Result;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import app.travel.AnalyticsLabels;

import callback.JsonCallback;

import app.home.db.DepartCityDao;

import app.links.AppUtils;

import com.cynerix.android.util.DeviceIdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * 签证大厅
 */
public class LorveToFragment extends BaseFragment<HomeViewModel> {
    /**
     * Rows in this list are matched to entries of products by position when clicked, so both must
     * come from the same response.
     */
    private MyListView productListView;
    private MyListView keyWordListView;
    private LinearLayout indicatorLayout;
    private ImageView menuButton;
    /**
     * channelLayoutThree, channelLayoutFour and channelLayoutNine open entries 3, 4 and 9 of
     * channelList, while tailorLayout and routeLayout open fixed pages.
     */
    private RelativeLayout searchBar,tailorLayout,channelLayoutThree,routeLayout,channelLayoutFour;
    private LinearLayout searchLayout,channelLayoutNine;
    private RelativeLayout orderLayout,serviceLayout;
    private ImageView backgroundImage;
    private LinearLayout destinationLayout;
    private LinearLayout productLayout;
    private AutoScrollViewPager bannerPager;
    private ImageView homeButton;
    /**
     * Holds the popup from the latest showPopupMenu call; each menu button dismisses through this
     * field, and the dismiss listener restores the window alpha.
     */
    private PopupWindow popupWindow;
    private TextView destinationTitle,productTitle;
    private BannerImageAdapter bannerAdapter;
    private VisaDestinationListviewAdapter destinationAdapter;
    private VisaPreferentialProducAdapter preferentialAdapter;

    private PullToRefreshScrollView scrollView;
    private ImageView emptyBannerImage;
    /**
     * Reassigned by each load method only while the fragment is added, so after detachment it
     * keeps the last attached activity.
     */
    private BaseActivity activity;
    /**
     * Station id used in the last reload done by onHiddenChanged; it starts at 0, so the first
     * visible change with fragmentTag 3 and a nonzero station reloads every section.
     */
    private int cityId;
    private UiHelper helper;
    /**
     * setupBanner writes the banner count from its latest call here, and bannerLoaded becomes true
     * once the first adapter is built.
     */
    private int bannerCount =0;
    private boolean bannerLoaded = false;
    private TextView orderCountBadge;
    private AppUtils utils =new AppUtils();
    /**
     * Message codes for handler; both codes lead to the same delayed onRefreshComplete, so the
     * spinner closes on success and on a channel request error alike.
     */
    final int refreshSuccessWhat=5,refreshFailWhat=6;
    /**
     * Becomes true after setupBanner first builds the indicator views, so that branch runs once
     * per fragment instance.
     */
    private boolean indicatorsInitialized;
    private List indicatorViews;
    /**
     * Product list from the latest non-empty product response; the item click handler casts its
     * entries to ElementSpaceBean.Product.
     */
    private List products;
    private List keyWords;
    /**
     * Stays null until a channel response with at least one entry arrives; an empty or failed
     * response keeps the previous list.
     */
    private List channelList;
    /**
     * Consumed by onHiddenChanged: when true, the next shown change skips the station check and
     * clears the flag.
     */
    private boolean skipNextResume;

    @Override
    public View createView(LayoutInflater inflater,  ViewGroup container) {
        View view = inflater.inflate(ResourceIdsMain.fragmentLorveTo, container, false);
        helper = new UiHelper(getActivity());
        return buildRootView(view);
    }
    @Override
    public void findViews(View v) {
        scrollView = v.findViewById(ResourceIds2.lorveToScrollView);
        menuButton = v.findViewById(ResourceIds2.lorveToMenuButton);
        searchBar = v.findViewById(ResourceIds2.lorveToSearchBar);
        bannerPager = v.findViewById(ResourceIds2.bannerPager);
        emptyBannerImage = v.findViewById(ResourceIds2.emptyBannerImage);
        indicatorLayout = v.findViewById(ResourceIds2.bannerIndicatorLayout);
        productListView =  v.findViewById(ResourceIds2.productListView);
        keyWordListView = v.findViewById(ResourceIds2.keyWordListView);
        destinationTitle = v.findViewById(ResourceIds2.destinationTitle);
        productTitle = v.findViewById(ResourceIds2.productTitle);
        destinationLayout = v.findViewById(ResourceIds2.destinationLayout);
        productLayout = v.findViewById(ResourceIds2.productLayout);
        backgroundImage = v.findViewById(ResourceIds2.backgroundImage);
        searchLayout = v.findViewById(ResourceIds2.searchLayout);
        orderLayout = v.findViewById(ResourceIds2.orderLayout);
        serviceLayout = v.findViewById(ResourceIds2.serviceLayout);
        channelLayoutNine = v.findViewById(ResourceIds2.channelLayoutNine);
        tailorLayout = v.findViewById(ResourceIds2.tailorLayout);
        channelLayoutThree = v.findViewById(ResourceIds2.channelLayoutThree);
        routeLayout = v.findViewById(ResourceIds2.routeLayout);
        channelLayoutFour = v.findViewById(ResourceIds2.channelLayoutFour);
        homeButton = v.findViewById(ResourceIds2.homeButton);
        // The badge is hidden by loadOrderCount for logged-out users and by showOrderCount when
        // the count is zero or less.
        orderCountBadge = (TextView) v.findViewById(ResourceIds2.orderCountBadge);

    }


    /**
     * Gives the base class the id of the view that stands in for the status bar.
     */
    @Override
    protected int getStatusBarViewId() {
        return ResourceIds2.statusBarView;
    }

    /**
     * Requests the banner ad space for the current station; the answer arrives through the
     * getVisaBannerBean observer and is drawn by showBanners.
     */
    private void loadBanners(){
        if (isAdded()){
            activity =(BaseActivity)getActivity();
        }
        mViewModel.getVisaBannerList(AppUtils.getSubStationId(activity), SpaceElementChannel.LORVETO.toString(), SpaceElementType.SPACE_TYPE_ADS.toString(),
                "16a5e926-3c01-46cf-9902-52f34388376f");
    }
    
    //加载频道信息
    public void loadChannels(){
        // Unlike the other loaders, this one calls activity directly, so activity must have been
        // set by at least one earlier call while added.
        if (isAdded()){
            activity =(BaseActivity)getActivity();
        }
        // The body names the station, channel, ad type and space id; a JSONException here is only
        // logged and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityId",  AppUtils.getSubStationId(getActivity()));
            jsonObject.put("channelTypeid", SpaceElementChannel.HOME);
            jsonObject.put("type", SpaceElementType.SPACE_TYPE_ADS);
            jsonObject.put("space", "c5623994-11a3-40a7-9cd8-84382cb7c8f7");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback parses the reply on the JSON path ReturnCode, Data, advertises; any missing
        // key throws JSONException, which is caught and logged.
        activity.volleyHelper.run(  "/api40/element/GetElementSpace",jsonObject,new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {

                try {
                    // Only a ReturnCode of 0 is parsed; other codes leave channelList as it was.
                    if(jsonObject.getInt("ReturnCode")==0) {
                        JSONObject data = jsonObject.getJSONObject("Data");
                        JSONArray jsonArray = data.getJSONArray("advertises");
                        List list = new ArrayList<HomeChannelItemVo>();
                        if(jsonArray!=null&&jsonArray.length()!=0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each advertise object is wrapped in a HomeChannelItemVo in
                                // response order, so list index i matches the i-th channel slot
                                // read by the click handlers.
                                HomeChannelItemVo channel = new HomeChannelItemVo((JSONObject) jsonArray.get(i));
                                list.add(channel);
                            }
                        }
                        // For example, a reply with 0 advertises keeps the old list, while one
                        // with 10 replaces it and makes index 9 available to channelLayoutNine.
                        if(list.size()>0){
                            channelList=list;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after any reply reaches this callback, whatever its ReturnCode or parse
                // result.
                utils.hideNoNetworkBanner(getActivity());
            }
            @Override
            public void errorMeg(String msg) {
                // A failed request still posts a refresh-end message, so a pull-to-refresh spinner
                // does not stay open.
                handler.sendEmptyMessage(refreshFailWhat);
            }
        });

    }
    

    /**
     * Requests the keyword space for destinations; the getLorveToList observer passes the result
     * to showDestinations.
     */
    private void loadDestinations(){
        if (isAdded()){
            activity =(BaseActivity)getActivity();
        }
        mViewModel.getVisaDestination(AppUtils.getSubStationId(activity), SpaceElementChannel.LORVETO.toString(), SpaceElementType.KEY_WORD.toString(),
                "a438bf76-d6cd-42e1-a6ba-2ee2f51c0459");
    }
    /**
     * Requests the product space; the getVisaPreferentialBean observer passes the result to
     * showProducts.
     */
    private void loadPreferentialProducts(){
        if (isAdded()){
            activity =(BaseActivity)getActivity();
        }
        mViewModel.getVisaPreferential(AppUtils.getSubStationId(activity), SpaceElementChannel.LORVETO.toString(), SpaceElementType.PRODUCT.toString(),
                "ca853e51-c2cd-4421-8ed8-1427e5194a53");
    }
    
    //加载各种状态的签证数量
    private void loadOrderCount(){
        if (isAdded()){
            activity =(BaseActivity)getActivity();
        }
        // The default "-1" marks a logged-out user; empty and "0" stored ids are normalised to the
        // same marker.
        String userId = sharePreferenceHelper.getString("user_id", "-1");
        if (userId.equals("") || userId.equals("0")){
            userId = "-1";
        }
        // Only a real user id triggers the count request; otherwise the badge is hidden at once
        // without a network call.
        if (!userId.equals("-1")){
            mViewModel.getVisaOrderCount(userId);
        }else{
            orderCountBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the observers that complete every ViewModel request made by the load methods and
     * checkMemberDevice; each value is cast to the type its show method expects.
     */
    @Override
    public void observeViewModel() {
        super.observeViewModel();
        mViewModel.getLorveToList().observe(this, dataList -> {
            showDestinations((List<LorveToBean>)dataList);
        });
        mViewModel.getVisaBannerBean().observe(this, bannerBean -> {
            showBanners((ElementSpaceBean) bannerBean);
        });
        mViewModel.getVisaPreferentialBean().observe(this, productBean -> {
            showProducts((ElementSpaceBean) productBean);
        });
        mViewModel.getVisaOrderCountBean().observe(this, bean -> {
            showOrderCount((Integer) bean);
        });
        mViewModel.getCheckMemberDeviceCodeResult().observe(this, result -> {
            handleMemberDeviceCheck((Result) result);
        });
    }

    /**
     * Copies each advertisement's id, name, picture URL and Android URL into an IndexBannerVo,
     * using the name for both display fields.
     */
    private void showBanners(ElementSpaceBean bannerBean) {
        List<ElementSpaceBean.Advertise> dataList = bannerBean.getAdvertises();
        List list = new ArrayList<IndexBannerVo>();
        for (int i = 0; i < dataList.size(); i++) {
            IndexBannerVo banner = new IndexBannerVo();
            banner.setActivityId(dataList.get(i).getAdId());
            banner.setActivityName(dataList.get(i).getAdName());
            banner.setActivityMobileDisplayName(dataList.get(i).getAdName());
            banner.setImageUrl(dataList.get(i).getPicUrl());
            banner.setWapUrl(dataList.get(i).getAndroidUrl());
            list.add(banner);
        }
        // An empty list hides the pager and indicator row and shows the placeholder image instead;
        // a non-empty list does the reverse and hands off to setupBanner.
        if (list.size() == 0) {
            bannerPager.setVisibility(View.GONE);
            utils.hideNoNetworkBanner(getActivity());
            emptyBannerImage.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
            utils.hideNoNetworkBanner(getActivity());
            bannerPager.setVisibility(View.VISIBLE);
            emptyBannerImage.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.VISIBLE);
            setupBanner(list);
        }
    }
    
    /**
     * Completes checkMemberDevice: a null result keeps the loading dialog open with status 3,
     * while a non-null result closes it first.
     */
    private void handleMemberDeviceCheck(Result memberDeviceCheck) {
        if (memberDeviceCheck == null) {
            this.cynerixLoadingDialog.setStatus(3, "");
            return;
        }
        this.cynerixLoadingDialog.dismissDialog();
        // Result code 0 opens the travel adviser screen with the result data and message as
        // extras; any other code shows the message as a toast.
        if (memberDeviceCheck.getResultCode() == 0) {
            Intent intent = new Intent(getActivity(), MyCynerixTravelAdviserActivity.class);
            intent.putExtra("result_data", memberDeviceCheck.getResultData());
            intent.putExtra("result_msg", memberDeviceCheck.getResultMsg());
            startActivity(intent);
        } else {
            ToastUtil.showTextToast(getActivity(), String.valueOf(memberDeviceCheck.getResultMsg()));
        }

    }

    /**
     * A null bean changes nothing; a non-empty product list fills the section and replaces both
     * products and the adapter.
     */
    private void showProducts(ElementSpaceBean product) {
        if (product == null) {
            return;
        }
        if (product.getProducts() != null && product.getProducts().size() > 0) {
            productLayout.setVisibility(View.VISIBLE);
            productListView.setVisibility(View.VISIBLE);
            productTitle.setText(product.getSpaceName());
            products = product.getProducts();
            preferentialAdapter = new VisaPreferentialProducAdapter(getActivity(), product.getProducts());
            productListView.setAdapter(preferentialAdapter);
        } else {
            // Only the list view is hidden here; productLayout keeps whatever visibility it had
            // before.
            productListView.setVisibility(View.GONE);
        }
    }
    /**
     * Clears the indicator row and adds one sized TextView per banner, returning them in banner
     * order so the page listener can index them.
     */
    private List buildIndicators(List bannerList) {
        if (CollectionUtils.isNotEmpty(bannerList)) {
            indicatorLayout.removeAllViews();
            List list = new ArrayList();
            for (int i = 0; i < bannerList.size(); i++) {
                TextView textView = new TextView(getActivity());
                // Sizes come from dimension resources already converted to pixels, and the cast
                // drops any fraction.
                int width = (int) (getResources().getDimension(DrawableIds.indicatorWidth));
                int height = (int) (getResources().getDimension(DrawableIds.indicatorHeight));
                int marginLeft = (int) (getResources().getDimension(DrawableIds.indicatorMarginLeft));
                textView.setWidth(width);
                textView.setHeight(height);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margin dimension is already in pixels and is used as is.
                layoutParams.setMargins(marginLeft,0,0,0);
                textView.setLayoutParams(layoutParams);

                // The first dot starts selected, matching setupBanner moving the pager to item 0.
                if (i == 0) {
                    textView.setBackgroundResource(ResourceIds.indicatorSelected);
                } else {
                    textView.setBackgroundResource(ResourceIds.indicatorNormal);
                }
                indicatorLayout.addView(textView);
                list.add(textView);
            }

            return list;
        } else {
            // setupBanner calls this only with a non-empty list, so this branch is reached only by
            // other callers.
            indicatorLayout.setVisibility(View.INVISIBLE);
            return null;
        }
    }

    /**
     * Only the first LorveToBean is used; a null or empty list is ignored.
     */
    private void showDestinations(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The section is shown first and hidden again below if the first bean has no keywords.
        destinationLayout.setVisibility(View.VISIBLE);
        destinationTitle.setText(((LorveToBean)list.get(0)).getSpaceName());
        keyWords = ((LorveToBean)list.get(0)).getKeyWords();
        LogUtil.log("visaKeyLabelVoList==" + keyWords);
        // A non-empty keyword list fills the section; a null or empty list hides it.
        if (keyWords != null && keyWords.size() > 0) {
            destinationAdapter = new VisaDestinationListviewAdapter(getActivity(), keyWords);
            keyWordListView.setAdapter(destinationAdapter);
        } else {
            destinationLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A count from 1 to 9 is shown as is, anything above 9 as "9+", and zero or less hides the
     * badge; for example 12 shows "9+" and 0 hides it.
     */
    private void showOrderCount(Integer count) {
        if (count > 0 && count < 10) {
            orderCountBadge.setVisibility(View.VISIBLE);
            orderCountBadge.setText(String.valueOf(count));
        } else if (count > 9) {
            orderCountBadge.setVisibility(View.VISIBLE);
            orderCountBadge.setText("9+");
        } else {
            orderCountBadge.setVisibility(View.GONE);
        }
    }


    /**
     * Dims the activity window, then shows a full-screen menu with live chat, phone and cancel
     * buttons over the menu button.
     */
    public void showPopupMenu() {
         setWindowAlpha(0.5f);
        View menuView = View.inflate(getActivity(), ResourceIdsMain.popupVisaMenu, null);

        // Passing true makes the popup focusable, so it takes key and touch input while shown.
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so the popup can be dismissed by touches outside it and by
        // the Back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(ExtraResourceIds.popupAnimation);
        RelativeLayout liveChatBtn = (RelativeLayout) menuView.findViewById(ResourceIds2.liveChatButton);
        liveChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the popup before acting, which also triggers the dismiss
                // listener that restores full window alpha.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    CustomerServiceHelper customerServiceHelper = CustomerServiceHelper.getInstance();
                    customerServiceHelper.openOnlineService(getActivity());
                }
            }
        });
        RelativeLayout telBtn = (RelativeLayout) menuView.findViewById(ResourceIds2.telButton);
        telBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "4000000000"));
                    startActivity(intent);
                }
            }
        });

        //取消按钮
        LinearLayout btnCancle = (LinearLayout) menuView.findViewById(ResourceIds2.cancelButton);

        //销毁弹出框
        btnCancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.showAtLocation(menuButton, Gravity.CENTER, 0, 0);
        // Every way of closing the popup, from the buttons or from outside touches, runs this
        // listener, so the dimming from setWindowAlpha(0.5f) is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });

    }

    /**
     * Sends an analytics event through MobclickAgent with the channel name, a position label built
     * from Id, the stored departure city name and the current station name.
     */
    public void trackChannelClick(int Id) {
        String channelName = "";
        // Only ids 7, 10, 12, 14 and 15 have names; any other id, such as the 3 and 4 sent by the
        // channel handlers, is reported with an empty name.
        switch (Id) {
            case 7:
                channelName = "特价机票";
                break;
            case 10:
                channelName = "百变自由行";
                break;
            case 12:
                channelName = "私家定制";
                break;
            case 14:
                channelName = "当地玩乐";
                break;
            case 15:
                channelName = "专属客服";
                break;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("频道名称", channelName);
        map.put("位置", "位置" + Id);
        map.put("出发城市", sharePreferenceHelper.getString("depart_city_name", "北京"));
        map.put("站点", getDepartCityName());
        MobclickAgent.onEventObject(CynerixApplication.getMContext(), AnalyticsLabels.signInChannelLabel, map);
    }

    /**
     * Looks up the stored station id in the departure city table and returns its name.
     */
    public String getDepartCityName() {
        DepartCityDao departCityDao = new DepartCityDao(getActivity());
        HomeDepartCitySortVo cityVo = departCityDao.getCityById(sharePreferenceHelper.getStoredValue("sub_station_id", Settings.DEFAULT_DEPARTURE_CITY_ID));
        // When the row is missing or its name is null or empty, the stored departure city name, or
        // its default, is used instead.
        if (cityVo == null || cityVo.getCityName() == null || cityVo.getCityName().equals("")) {
            return sharePreferenceHelper.getString("depart_city_name", "北京");
        } else {
            return cityVo.getCityName();
        }
    }
    /**
     * Wires every click, refresh and item listener; it relies on findViews having bound all views
     * first.
     */
    @Override
    public void initData() {
        channelLayoutNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Index 9 exists only when at least 10 channels were loaded, so with 9 or fewer
                // entries the click does nothing.
                if (null!=channelList&&channelList.size()>9){
                    if (null != ((HomeChannelItemVo)channelList.get(9)).getAndroidUrl()&& !((HomeChannelItemVo)channelList.get(9)).getAndroidUrl().equals(""))
                        utils.openActivityFromJson(getActivity(),((HomeChannelItemVo)channelList.get(9)).getAndroidUrl());
                    // The click is tracked whenever entry 9 exists, even when its URL is empty and
                    // no screen opens.
                    trackChannelClick(10);

                }
            }
        });
        // Opens a fixed web page in the web container activity and tracks it as channel 12.
        tailorLayout.setOnClickListener(new View.OnClickListener() { //私家定制
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), OldWapTempActivity.class);
                it.putExtra("url", "https://m.travel-portal.example/tailor.html");
                startActivity(it);
                trackChannelClick(12);
            }
        });
        channelLayoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 3 is read only when the list holds at least 4 entries.
                if (null!=channelList&&channelList.size()>3){
                    if (null != ((HomeChannelItemVo)channelList.get(3)).getAndroidUrl()&& !((HomeChannelItemVo)channelList.get(3)).getAndroidUrl().equals(""))
                        utils.openActivityFromJson(getActivity(),((HomeChannelItemVo)channelList.get(3)).getAndroidUrl());
                    trackChannelClick(3);
                }
            }
        });
        // Opens a fixed route page in the web container activity and tracks it as channel 7.
        routeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), OldWapTempActivity.class);
                it.putExtra("url", "https://m.travel-portal.example/newroute.html?cid=4070");
                startActivity(it);
                trackChannelClick(7);
            }
        });
        channelLayoutFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 4 is read only when at least 5 entries exist.
                if (null!=channelList&&channelList.size()>4){
                    if (null != ((HomeChannelItemVo)channelList.get(4)).getAndroidUrl()&& !((HomeChannelItemVo)channelList.get(4)).getAndroidUrl().equals(""))
                        utils.openActivityFromJson(getActivity(),((HomeChannelItemVo)channelList.get(4)).getAndroidUrl());
                    trackChannelClick(4);
                }
            }
        });

        // Only pulling down from the top triggers a refresh.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // The order count is not reloaded by a pull; only banners, destinations, products
                // and channels are requested.
                loadBanners();
                loadDestinations();
                loadPreferentialProducts();
                loadChannels();
                // The success message is sent as soon as the requests are queued, so the spinner
                // closes 900 ms later whether or not the responses have arrived.
                handler.sendEmptyMessage(refreshSuccessWhat);
            }
        });

        //签证服务介绍
        serviceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the visa service introduction page in the web container activity.
                Intent it = new Intent(getActivity(), OldWapTempActivity.class);
                it.putExtra("url", "http://m.travel-portal.example/visa.html/service");
                startActivity(it);

            }
        });

        //点击输入框
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens visa search, tagging the source with the hall name for search analytics;
                // searchBar below opens the same screen.
                Intent intent = new Intent(getActivity(), VisaSearchActivity.class);
                intent.putExtra("umeng_search_tag", "签证大厅");
                startActivity(intent);
            }
        });

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extra my_home set to 0 is passed to the home activity.
                Intent it = new Intent(getActivity(), HomeActivity.class);
                it.putExtra("my_home", 0);
                startActivity(it);
            }
        });
        
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes products, which showProducts replaces together with the
                // adapter so both hold the same list.
                String proUrl = ((ElementSpaceBean.Product) products.get(position)).getProductUrl();
                // A trailing marker is stripped from the product URL before it is opened as a web
                // page.
                proUrl = AppUtils.removeTrailingMarker(proUrl);
                AppUtils.openWebUrl(getActivity(),proUrl);
            }
        });

        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VisaSearchActivity.class);
                intent.putExtra("umeng_search_tag", "签证大厅");
                startActivity(intent);
            }
        });

        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Here the logged-out marker is "0", the default returned when no user id is
                // stored.
                String userId = sharePreferenceHelper.getString("user_id", "0");
                if ("0".equals(userId)) {
                    // A detached fragment has no activity to start the login screen from, so the
                    // click is ignored.
                    if (!isAdded()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), MyCynerixLoginActivity.class);
                    AppUtils appUtils = new AppUtils();
                    // Login is started for a result under NEED_LOGIN, with the transition
                    // animation handled by AppUtils.
                    appUtils.startActivityForResultWithAnim(getActivity(), intent, RequestCodeEnum.NEED_LOGIN.getCode());
                }else{
                    Intent it = new Intent(getActivity(), OldWapTempActivity.class);
                    // A logged-in user goes to the visa order page in the web container, with the
                    // member id added as a query parameter.
                    it.putExtra("url", "https://m.travel-portal.example/qzorder.html?VisaOrderType=" + 4 + "&memberid=" + userId);
                    startActivity(it);
                }
            }
        });
    }

    /**
     * Must equal 3 for onActivityResult to start the device check; checkMemberDevice resets it to
     * -1.
     */
    private int pendingLoginFlag = -1;
    /**
     * Changes the alpha of the whole activity window: 0.5f dims it behind the popup menu and 1
     * restores it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * The adapter and pager settings are created only once; later calls with new data go through
     * the second branch, which replaces the adapter with one built from the new list.
     */
    private void setupBanner(List bannerList) {
        if (CollectionUtils.isNotEmpty(bannerList)) {
            if (bannerAdapter == null) {
                // The offscreen limit equals the banner count, so every banner page stays loaded
                // once created.
                bannerPager.setOffscreenPageLimit(bannerList.size());

                bannerAdapter = new BannerImageAdapter(getActivity(), bannerList, 2);

                bannerPager.setAdapter(bannerAdapter);
                // Pages advance every 5000 ms, and a duration factor of 3 makes each swipe
                // animation three times as long as the default.
                bannerPager.setInterval(5000);
                bannerPager.setScrollDurationFactor(3);
                // Auto-scroll starts only with two or more banners; a single banner stays still.
                if (bannerList.size() > 1) {
                    bannerPager.startAutoScroll();
                }
                bannerPager.setCurrentItem(0);
                bannerCount = bannerList.size();
                bannerLoaded = true;
            } else {
                List<IndexBannerVo> preList = bannerAdapter.getList();
                for (int i = 0; i < bannerList.size(); i++) {
                    for (int j = 0; j < preList.size() && preList.get(j).getId() != ((IndexBannerVo) bannerList.get(i)).getId(); j++) {
                        if (j == preList.size() - 1) {
                        }
                    }
                }
                // The adapter is rebuilt from the new list and attached again, so the pager always
                // shows the latest banners.
                bannerAdapter = new BannerImageAdapter(getActivity(), bannerList, 2);
                bannerPager.setAdapter(bannerAdapter);
                bannerCount = bannerList.size();
            }
            // After this first pass, the indicator row is rebuilt on every call by the
            // buildIndicators call that follows.
            if (!indicatorsInitialized) {
                indicatorsInitialized = true;
                indicatorViews = buildIndicators(bannerList);
            }
            // buildIndicators clears the row first, so these views are the ones left on screen and
            // the ones the listener highlights.
            final List indicatorViewList = buildIndicators(bannerList);
            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int selectPos) {
                    // The pager's current item is used rather than selectPos, reduced modulo the
                    // indicator count; for example, with 3 indicators, item 4 highlights index 1.
                    int currentPos = bannerPager.getCurrentItem();
                    for (int i = 0; i < indicatorViewList.size(); i++) {
                        TextView indicator = (TextView) indicatorViewList.get(i);
                        if (i == currentPos % indicatorViewList.size()) {
                            indicator.setBackgroundResource(ResourceIds.indicatorSelected);
                        } else {
                            indicator.setBackgroundResource(ResourceIds.indicatorNormal);
                        }
                    }
                }

            });
        }
    }

    /**
     * The device check runs only for NEED_HOME_LOGIN results while pendingLoginFlag is 3 and a
     * user id other than "0" is stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodeEnum.NEED_HOME_LOGIN.getCode() &&pendingLoginFlag==3&&!sharePreferenceHelper.getString("user_id", "0").equals("0")) {
            checkMemberDevice();
        }
    }
    
    /**
     * Shows the loading dialog, then sends the device id and user id to the ViewModel;
     * handleMemberDeviceCheck receives the answer through its observer.
     */
    public void checkMemberDevice() {
        String userId = this.sharePreferenceHelper.getString("user_id", "");
        String deviceId = DeviceIdUtils.getDeviceId(getActivity());
        try {
            this.cynerixLoadingDialog.setStatus(0, "");
            this.cynerixLoadingDialog.show();
            CheckMemberDeviceCode.Param param = new CheckMemberDeviceCode.Param(deviceId, userId);
            // Exceptions from building or sending the request are only logged, which leaves the
            // loading dialog showing.
            CheckMemberDeviceCode deviceCode = new CheckMemberDeviceCode("CheckMemberDeviceCode", "MemberTravelAdviser", param, "http://crmmicro.travel-portal.example/wap/", "false");
            mViewModel.checkMemberDeviceCode(deviceCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The transition animation is applied and the flag cleared even when the request failed,
        // so one login result triggers at most one check.
        getActivity().overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
        pendingLoginFlag = -1;
    }


    /**
     * Handles the refresh-end messages from onRefresh and from the channel request error by
     * closing the spinner after a delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case refreshSuccessWhat:
                case refreshFailWhat:
                    // The 900 ms delay keeps the refresh indicator visible briefly even when the
                    // message arrives at once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.onRefreshComplete();
                        }
                    } , 900);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Removing all callbacks and messages stops a pending onRefreshComplete from touching the
     * scroll view after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * Stops banner auto-scroll while hidden; when shown, restores the light status bar and
     * auto-scroll, then reloads the sections if the station changed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            if (bannerPager != null){
                bannerPager.stopAutoScroll();       // stop scrolling
            }
        } else {
            StatusBarUtils.enableLightStatusBar(getActivity());

            if (bannerPager != null){
                // Auto-scroll restarts on every show, regardless of how many banners are loaded.
                bannerPager.startAutoScroll();
            }

            // A set flag skips the station check for this one show only and is cleared at once.
            if (skipNextResume) {
                skipNextResume = false;
                return;
            }

            // if the site has changed, re-request banners & products data
            if (Settings.fragmentTag == 3 && cityId != AppUtils.getSubStationId(getActivity())) {
                cityId = AppUtils.getSubStationId(getActivity());
                loadBanners();
                loadChannels();
                loadOrderCount();
                loadPreferentialProducts();
                loadDestinations();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while paused, and onResume starts it again.
        if (bannerPager != null){
            bannerPager.stopAutoScroll();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll resumes only when fragmentTag is 3, while the reloads below run on every
        // resume.
        if (Settings.fragmentTag == 3) {
            if (bannerPager != null){
                bannerPager.startAutoScroll();
            }
        }
        // Every resume reloads all five sections, including the order count, whatever the station.
        loadBanners();
        loadChannels();
        loadOrderCount();
        loadPreferentialProducts();
        loadDestinations();
    }
}
