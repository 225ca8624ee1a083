package com.cynerix.android.view.home;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.adapter.home.HomeVisaListAdapter;
import com.cynerix.android.model.home.HomeChannelItemVo;
import com.cynerix.android.model.message.MessageFindItemVo;
import com.cynerix.android.model.search.HotSearchDataVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.receiver.NetBroadcastReceiver;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.login.MyQRCodeLoginActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.aoyouframework.widget.AutoTextViewParallel;
import com.cynerix.aoyouframework.widget.MyListView;
import com.cynerix.lib_base.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullScrollView;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import cache.DBCacheEntry;
import callback.ResultCallback;
import app.home.timeattack.TimeAttackCard;
import city.DepartCityLoader;
import database.DepartCityDao;
import app.home.HomeDataLoader;
import network.JsonCallback;
import tool.CommonTool;

/**
 * 首页 Fragment.
 */
public class CynerixHomeActivity extends BaseFragment<HomeViewModel> implements NetBroadcastReceiver.NetworkChangeListener,
        View.OnClickListener {
    private RelativeLayout filterBarLayout;
    private TextView lowerTextThree;
    private LinearLayout footerGroup;
    private View dividerView;
    private EditText citySearchInput;
    private RelativeLayout searchContainer;
    private TextView lowerTextFive;
    private TextView footerTextOne;
    private ImageView clearSearchButton;
    private RelativeLayout searchTopContainer;
    private TextView headerTitle;
    private RelativeLayout searchLayoutParent;
    private View lowerView;
    private TextView footerTextTwo;
    private Button gpsCityButton;
    private ImageView footerIconThree;
    private DepartCityDao cityDao;
    private GridViewInScroll selectedLocalGrid;
    private int lastSelectedIndex;
    private LinearLayout gpsCityGroup;
    private RelativeLayout accountBannerLayout;
    private HomeDataLoader homeDataLoader;
    private int lastLoadedTab;
    private DepartCityLoader cityViewModel;
    private ImageView channelBadge6;
    private int currentTabIndex;
    private TabLayout categoryTabLayout;
    private RelativeLayout holidayTabsPanel;
    private List channelList;
    private ImageView channelBadge8;
    private List bannerList;
    private ImageView channelBadge9;
    private List tabList;
    private BaseActivity baseActivity;
    private List recommendList;
    private LinearLayout selectedLocalGroup;
    private ImageView channelBadge10;
    private TextView footerTextThree;
    private ImageView channelBadge12;
    private AutoScrollViewPager bannerPager;
    private RelativeLayout searchLayout;
    private TextView channel10Text;
    private ImageView channelBadge13;
    private RelativeLayout holidayTabsTopContainer;
    private TextView channel7Text;
    private LinearLayout hotTagsGroup;
    private TextView selectedLocalDoc;
    private RelativeLayout chainStoreLayout;
    private TextView searchEmptyText;
    private View searchResultDivider;
    private RelativeLayout cityPickerLayout;
    private MessageRedPointView messageRedPoint;
    private PullScrollView pullScrollView;
    private LinearLayout recommendGroup;
    private PopupWindow popupWindow;
    private LinearLayout holidayTabsGroup;
    private TimeAttackCard timeAttackCard;
    private ImageView channelBadge14;
    private LinearLayout visaGroup;
    private ImageView categoryIcon3;
    private RelativeLayout bannerContainer;
    private HomeVisaListAdapter visaAdapter;
    private ImageView categoryIcon4;
    private MyListView holidayListView;
    private ImageView categoryIcon5;
    private TextView noMessageText;
    private TextView departCityView;
    AutoTextViewParallel autoTextView;
    private ImageView categoryIcon6;
    private TextView searchResultEmptyText;
    private TextView cityLabel;
    private ListView departCityList;
    private RelativeLayout filterBarParent;
    List messageList;
    private RelativeLayout filterBarTopContainer;
    private CityVo currentCity;
    final int maxTabs;
    final int animationStyleRes;
    final int defaultTabCount;
    /**
     * 发现头条是否在轮播
     */
    boolean isMessageLooping;
    int messageIndex;
    private boolean isLoadingData;
    private CommonTool cityFilter;
    private boolean hasLoadedCity;
    private HotSearchDataVo hotSearchData;
    private int itemWidth;
    private int itemHeight;
    /**
     * 频道角标广告只请求一次
     */
    private boolean needLoadChannelAds;

    /**
     * 请求首页各区块数据，成功后写入本地缓存再刷新界面。
     */
    private void loadHomeData() {
        // When the fragment is not attached, baseActivity keeps its earlier value, and the
        // requests below depend on it being set.
        if (isAdded()) {
            baseActivity = (BaseActivity) getActivity();
        }
        // Cached blocks are shown first. Each network response below then overwrites its cache
        // entry and redraws its block.
        loadFromCache();
        JSONObject object = new JSONObject();
        try {
            object.put("cityId", CommonTool.getCityId(getActivity()));
            object.put("channelTypeid", SpaceElementChannel.HOME);
            object.put("type", SpaceElementType.SPACE_TYPE_ADS);
            object.put("space", "c5623994-11a3-40a7-9cd8-84382cb7c8f7");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every block uses the same pattern: save the raw response under DBCacheType.HOME with its
        // own sub type, then call the matching show method. Each error sends handler message 6.
        baseActivity.volleyHelper.run("/api40/element/GetElementSpace", object, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.HOME_CHANNEL.getValue());
                entry.setJsonData(response.toString());
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                CynerixHomeActivity.this.showHomeChannel();
                // Only the channel response hides the no-network banner.
                CynerixHomeActivity.this.cityFilter.hideNoNetworkBanner(CynerixHomeActivity.this.getActivity());
            }

            @Override
            public void errorMeg(String message) {
                CynerixHomeActivity.this.handler.sendEmptyMessage(6);
            }
        });
        JSONObject visaObject = new JSONObject();
        try {
            visaObject.put("cityId", CommonTool.getCityId(getActivity()));
            visaObject.put("channelTypeid", SpaceElementChannel.HOME);
            visaObject.put("type", SpaceElementType.KEY_WORD);
            visaObject.put("space", "37DDCE4A-5493-4043-AB21-9B0087E261A6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/element/GetVisa", visaObject, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.HOME_VISA.getValue());
                entry.setJsonData(response.toString());
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                CynerixHomeActivity.this.showHomeVisa();
            }

            @Override
            public void errorMeg(String message) {
                CynerixHomeActivity.this.handler.sendEmptyMessage(6);
            }
        });
        JSONObject selectedLocalObject = new JSONObject();
        try {
            selectedLocalObject.put("cityId", CommonTool.getCityId(getActivity()));
            selectedLocalObject.put("channelTypeid", SpaceElementChannel.HOME);
            selectedLocalObject.put("type", SpaceElementType.PRODUCT);
            selectedLocalObject.put("space", "d07bc7e1-4fee-4b76-adae-e4f643b8302e");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/element/GetElementSpace", selectedLocalObject, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.HOME_SELECTED_LOCAL.getValue());
                entry.setJsonData(response.toString());
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                CynerixHomeActivity.this.showSelectedLocal();
            }

            @Override
            public void errorMeg(String message) {
                CynerixHomeActivity.this.handler.sendEmptyMessage(6);
            }
        });
        JSONObject recommendObject = new JSONObject();
        try {
            recommendObject.put("cityId", CommonTool.getCityId(getActivity()));
            recommendObject.put("channelTypeid", SpaceElementChannel.HOME);
            recommendObject.put("type", SpaceElementType.PRODUCT);
            recommendObject.put("space", "8FCE44A3-7B55-4F8A-BF66-17432979AA8D");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/element/GetProductBySpaceGuid", recommendObject, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.HOME_RECOMMEND.getValue());
                entry.setJsonData(response.toString());
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                CynerixHomeActivity.this.showHomeRecommend();
            }

            @Override
            public void errorMeg(String message) {
                CynerixHomeActivity.this.handler.sendEmptyMessage(6);
            }
        });
        // The image-text list is requested through its own method, which caches under IMG_TXT_LIST
        // and ignores errors.
        loadImgTxtList();
        JSONObject messageObject = new JSONObject();
        try {
            // The headline request asks for page 1 with up to 3 messages of type 151.
            messageObject.put("pagesize", 3);
            messageObject.put("pagenum", 1);
            messageObject.put("messageType", 151);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/Message/GetMessageList", messageObject, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.HOME_FIND_HEAD.getValue());
                entry.setJsonData(response.toString());
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                CynerixHomeActivity.this.showFindHead();
            }

            @Override
            public void errorMeg(String message) {
                CynerixHomeActivity.this.handler.sendEmptyMessage(6);
            }
        });
    }

    /**
     * 请求图文列表，写入缓存后刷新。
     */
    private void loadImgTxtList() {
        if (isAdded()) {
            baseActivity = (BaseActivity) getActivity();
        }
        JSONObject object = new JSONObject();
        try {
            // The stored spaceIndex defaults to 0 when the preference is absent and is sent with
            // the request.
            int spaceIndex = sharePreferenceHelper.getInt("home_travel_update_index", 0);
            object.put("cityId", CommonTool.getCityId(getActivity()));
            object.put("type", SpaceElementType.PRODUCT.getValue());
            object.put("channelTypeid", SpaceElementChannel.HOME.getValue());
            object.put("space", "5E411997-4F82-49CF-82CF-C87EA1A90EA0");
            object.put("spaceIndex", spaceIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/element/GetProductBySpaceGuid", object, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                String json = response.toString();
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.IMG_TXT_LIST.getValue());
                entry.setJsonData(json);
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                CynerixHomeActivity.this.showImgTxtList();
            }

            @Override
            public void errorMeg(String message) {}
        });
    }

    /**
     * 重新请求图文列表，结果通过 onImgTxtListRefreshed 回传。
     */
    private void refreshImgTxtList() {
        if (isAdded()) {
            baseActivity = (BaseActivity) getActivity();
        }
        JSONObject object = new JSONObject();
        try {
            // This is the same request as loadImgTxtList. The difference is that the outcome is
            // reported through onImgTxtListRefreshed, true on success and false on error.
            int spaceIndex = sharePreferenceHelper.getInt("home_travel_update_index", 0);
            object.put("cityId", CommonTool.getCityId(getActivity()));
            object.put("type", SpaceElementType.PRODUCT.getValue());
            object.put("channelTypeid", SpaceElementChannel.HOME.getValue());
            object.put("space", "5E411997-4F82-49CF-82CF-C87EA1A90EA0");
            object.put("spaceIndex", spaceIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseActivity.volleyHelper.run("/api40/element/GetProductBySpaceGuid", object, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                String json = response.toString();
                DBCacheEntry entry = new DBCacheEntry();
                entry.setCacheType(DBCacheType.HOME.getValue());
                entry.setCacheSubType(DBCacheSubType.IMG_TXT_LIST.getValue());
                entry.setJsonData(json);
                // The cache is updated before success is reported, so the refresh callback can
                // read the new data.
                CynerixHomeActivity.this.baseActivity.dbCacheHelper.save(entry);
                CynerixHomeActivity.this.onImgTxtListRefreshed(true);
            }

            @Override
            public void errorMeg(String message) {
                CynerixHomeActivity.this.onImgTxtListRefreshed(false);
            }
        });
    }

    /**
     * 展示发现头条，多于一条时每 3 秒轮播一次。
     */
    private void showFindMessages(List list) {
        messageList = list;
        if (list != null && list.size() > 0) {
            noMessageText.setVisibility(View.GONE);
            TextSwitcher switcher = autoTextView;
            List messages = messageList;
            // messageIndex is reduced modulo the list size, so a stale index from a longer list
            // still picks a valid entry. For example, index 4 with 3 messages shows entry 1.
            switcher.setText(((MessageFindItemVo) messages.get(messageIndex % messages.size())).getTitle());
            // The loop only starts for two or more messages. A single headline stays fixed.
            if (messageList.size() > 1) {
                isMessageLooping = true;
                new AsyncTask() {
                    protected Void loopMessages(Void... voids) {
                        // Runs on a background thread until isMessageLooping is cleared elsewhere.
                        // Every 3000 ms it posts message 2 so the handler can advance the headline
                        // on the UI thread.
                        while (CynerixHomeActivity.this.isMessageLooping) {
                            try {
                                Thread.sleep(3000L);
                                CynerixHomeActivity.this.handler.sendEmptyMessage(2);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }

                    @Override
                    protected Object doInBackground(Object[] params) {
                        return loopMessages((Void[]) params);
                    }
                }.execute(new Void[0]);
            }
            return;
        }
        // A null or empty list hides the switcher and shows the no-message text instead.
        autoTextView.setVisibility(View.GONE);
        noMessageText.setVisibility(View.VISIBLE);
    }

    /**
     * 请求频道角标广告，按广告名匹配频道后显示图片。
     */
    private void loadChannelAds(List channels) {
        // needLoadChannelAds is cleared before the request is sent, so the badge ads are requested
        // at most once per flag reset, even if the request fails. A null or empty channel list
        // leaves the flag set, so a later call with channels can still request.
        if (channels != null && channels.size() > 0 && needLoadChannelAds) {
            needLoadChannelAds = false;
            JSONObject object = new JSONObject();
            try {
                object.put("cityId", CommonTool.getCityId(getActivity()));
                object.put("channelTypeid", SpaceElementChannel.HOME);
                object.put("type", SpaceElementType.SPACE_TYPE_ADS);
                object.put("space", "c0eae8e4-f6be-4eba-a38e-2253c6f4a5bb");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            baseActivity.volleyHelper.run("/api40/element/GetElementSpace", object, new JsonCallback() {
                @Override
                public void callback(JSONObject response) {
                    if (response != null && response.optInt("ReturnCode") == 0) {
                        JSONArray advertises = response.optJSONObject("Data").optJSONArray("advertises");
                        if (advertises != null && advertises.length() > 0) {
                            int length = advertises.length();
                            int secondIndex = -1;
                            int i = 0;
                            // Only the first two advertises entries are used. Entry 0 fills badge
                            // slot 1 and entry 1 fills slot 2, and any further entries are
                            // ignored.
                            if (length >= 1) {
                                JSONObject ad = advertises.optJSONObject(0);
                                String adName = ad.optString("adName").trim();
                                String picUrl = ad.optString("picUrl");
                                CynerixHomeActivity.this.setFirstChannelAdUrl(ad.optString("androidUrl"));
                                // Linear search for the channel whose trimmed name equals the
                                // trimmed adName. If no channel matches, the index becomes -1 and
                                // is still passed on to showChannelAdImage.
                                int index = 0;
                                while (true) {
                                    if (index >= channels.size()) {
                                        index = -1;
                                        break;
                                    }
                                    if (((HomeChannelItemVo) channels.get(index)).getChannelName().trim().equals(adName)) {
                                        break;
                                    }
                                    index++;
                                }
                                int firstChannelIndex = index;
                                // The image is shown 500 ms later on the handler rather than at
                                // once. picUrl and the index are captured as effectively final
                                // locals for the Runnable.
                                CynerixHomeActivity.this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CynerixHomeActivity.this.showChannelAdImage(picUrl, firstChannelIndex, 1);
                                    }
                                }, 500L);
                            }
                            if (length >= 2) {
                                JSONObject ad = advertises.optJSONObject(1);
                                String adName = ad.optString("adName").trim();
                                String picUrl = ad.optString("picUrl");
                                CynerixHomeActivity.this.setSecondChannelAdUrl(ad.optString("androidUrl"));
                                // Same match as for the first ad, written as a for loop.
                                // secondIndex stays -1 when no channel name matches.
                                for (; i < channels.size(); i++) {
                                    if (((HomeChannelItemVo) channels.get(i)).getChannelName().trim().equals(adName)) {
                                        secondIndex = i;
                                        break;
                                    }
                                }
                                int secondChannelIndex = secondIndex;
                                CynerixHomeActivity.this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CynerixHomeActivity.this.showChannelAdImage(picUrl, secondChannelIndex, 2);
                                    }
                                }, 500L);
                                return;
                            }
                        }
                    }
                }

                @Override
                public void errorMeg(String message) {
                    // Failure is reported through handler message 6, the same code every home
                    // request uses on error.
                    CynerixHomeActivity.this.handler.sendEmptyMessage(6);
                }
            });
        }
    }

    /**
     * 处理扫码结果：链接、PC 扫码登录等。
     */
    private void handleScanResult(String result) {
        // Links are handled first. Any result containing "http:" or "https:" is treated as a URL,
        // even if it also contains "pclogin".
        if (!TextUtils.isEmpty(result) && (result.contains("http:") || result.contains("https:"))) {
            // This exact download link is opened by the system VIEW intent rather than by an
            // in-app page.
            if (result.equals("http://activity.travel.example/m_phone/download/app_android.apk")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(result));
                startActivity(intent);
            } else if (CommonTool.isNewPageUrl(result)) {
                // Both the http and https forms of this link are refused with a toast instead of
                // being opened in the web page.
                if (!result.equals("http://weixin.qq.com/r/RUy7ox3EsEDPrVnA9xlX")
                        && !result.equals("https://weixin.qq.com/r/RUy7ox3EsEDPrVnA9xlX")) {
                    openWebUrl(result);
                } else {
                    ToastUtil.showTextToast(getActivity(), "\u65e0\u6cd5\u6253\u5f00\u5fae\u4fe1\u516c\u4f17\u53f7");
                }
            } else {
                Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                intent.putExtra("url", result);
                startActivity(intent);
            }
        } else if (TextUtils.isEmpty(result)) {
            ToastUtil.showTextToast(getActivity(), "\u672a\u80fd\u8bc6\u522b\u51fa\u56fe\u7247\u4e2d\u7684\u4e8c\u7ef4\u7801");
        } else if (result.contains("pclogin")) {
            String userId = sharePreferenceHelper.getString("user_id", "0");
            // A user_id of "0", also the default when none is stored, means no one is logged in,
            // so the login screen opens instead.
            if ("0".equals(userId)) {
                Intent intent = new Intent(getActivity(), MyCynerixLoginActivity.class);
                if (!isAdded()) {
                    return;
                }
                startActivity(intent);
            } else {
                // Double quotes are stripped from the scanned text before it is passed on as the
                // "pclogin" extra.
                String loginCode = result.replace("\"", "");
                Intent intent = new Intent(getActivity(), MyQRCodeLoginActivity.class);
                intent.putExtra("pclogin", loginCode);
                intent.putExtra("userID", userId);
                startActivity(intent);
            }
        }
        // The result of this read is not used.
        sharePreferenceHelper.getString("user_id", "0");
    }

    /**
     * Uses getInt, so a response without "ReturnCode" throws JSONException instead of counting as
     * failure. loadChannelAds instead uses optInt, which reads a missing code as 0, i.e. success.
     */
    private boolean isSuccess(JSONObject object) throws JSONException {
        return object.getInt("ReturnCode") == 0;
    }

    /**
     * 把假期标签栏移到顶部悬浮容器。
     */
    private void pinHolidayTabs() {
        // The group is removed from its current parent before it is added to the top container,
        // because a View can have only one parent and addView throws otherwise.
        holidayTabsPanel.removeView(holidayTabsGroup);
        holidayTabsTopContainer.setVisibility(View.VISIBLE);
        holidayTabsTopContainer.addView(holidayTabsGroup);
    }

    /**
     * 把搜索栏移到顶部悬浮容器。
     */
    private void pinSearchLayout() {
        // The view is detached before being re-added, for the same single-parent reason as
        // pinHolidayTabs.
        searchLayoutParent.removeView(searchLayout);
        searchTopContainer.setVisibility(View.VISIBLE);
        searchTopContainer.addView(searchLayout);
    }

    /**
     * 把筛选栏移到顶部悬浮容器。
     */
    private void pinFilterBar() {
        // The view is detached before being re-added, for the same single-parent reason as
        // pinHolidayTabs.
        filterBarParent.removeView(filterBarLayout);
        filterBarTopContainer.setVisibility(View.VISIBLE);
        filterBarTopContainer.addView(filterBarLayout);
    }

    /**
     * 加载城市列表。
     */
    private void loadDepartCityFromCache() {
        if (isAdded()) {
            baseActivity = (BaseActivity) getActivity();
        }
        cityViewModel.getAllDepartCities(baseActivity, new ResultCallback() {
            public void onCitiesLoaded(List list) {
                // A null list and an empty list are handled differently. Both hide the banner and
                // show the logo, but only null binds the no-network banner, and only when the
                // fragment is attached.
                if (list != null) {
                    if (list.size() == 0) {
                        CynerixHomeActivity.this.bannerPager.setVisibility(View.GONE);
                        CynerixHomeActivity.this.cityFilter.hideNoNetworkBanner(CynerixHomeActivity.this.getActivity());
                        CynerixHomeActivity.this.logoImg.setVisibility(View.VISIBLE);
                        CynerixHomeActivity.this.cityListGroup.setVisibility(View.GONE);
                    } else {
                        CynerixHomeActivity.this.cityListGroup.setVisibility(View.VISIBLE);
                        CynerixHomeActivity.this.cityFilter.hideNoNetworkBanner(CynerixHomeActivity.this.getActivity());
                        CynerixHomeActivity.this.bannerPager.setVisibility(View.VISIBLE);
                        CynerixHomeActivity.this.logoImg.setVisibility(View.GONE);
                        CynerixHomeActivity.this.cityListGroup.setVisibility(View.VISIBLE);
                        // A non-empty list shows the banner and the city list, and hides the logo
                        // and the no-network banner.
                        CynerixHomeActivity.this.showCityList(list);
                    }
                } else {
                    CynerixHomeActivity.this.bannerPager.setVisibility(View.GONE);
                    if (CynerixHomeActivity.this.isAdded()) {
                        CynerixHomeActivity.this.cityFilter.bindNoNetworkBanner(CynerixHomeActivity.this.getActivity());
                    }
                    CynerixHomeActivity.this.logoImg.setVisibility(View.VISIBLE);
                    CynerixHomeActivity.this.cityListGroup.setVisibility(View.GONE);
                }
                // Message 5 is sent whatever the outcome, so the handler always hears that the
                // city load finished.
                CynerixHomeActivity.this.handler.sendEmptyMessage(5);
            }

            @Override
            public void callback(Object result) {
                onCitiesLoaded((List) result);
            }
        });
    }

    private List queryDepartCities() {
        return new DepartCityDao(getActivity()).queryAll();
    }
}
