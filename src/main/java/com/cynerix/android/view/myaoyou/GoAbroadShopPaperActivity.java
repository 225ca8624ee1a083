/*
 * Shows a member's coupons in a pull-to-refresh list, split by two status tabs and narrowed by an
 * area chosen from a drop-down panel. At startup renderCachedData draws whatever response is
 * cached in the local database. requestCoupons then fetches page 1, stores the raw JSON in that
 * cache and redraws from it, so the first page always reaches the screen through the cache. Every
 * coupon loaded so far sits in allCoupons, and each tab or area change rebuilds the adapter from
 * it, filtered by status ("0" for tab 1, anything else for tab 2) and by area name. Pulling up
 * fetches later pages through MemberApiClient, appends them to allCoupons and shows only the new
 * rows that match the current tab and area.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.myaoyou.AreaCityAdapter;
import com.cynerix.android.model.adapter.myaoyou.CouponDetailInfoAdapter;
import com.cynerix.android.model.adapter.myaoyou.CouponDetailInfoBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.AnimUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.obleria.CouponStoreNewDetailActivity;
import com.cynerix.lib_base.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.links.AppUtils;
import app.member.MemberApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoAbroadShopPaperActivity extends BaseActivity<HomeViewModel> {


    /**
     * Used only for the pull-up pages; page 1 goes through volleyHelper in fetchCouponDetailInfo.
     */
    private  MemberApiClient couponRequester;
    private LinearLayout statusFilterButton;
    private ImageView statusFilterArrow;
    private TextView statusFilterText;
    private LinearLayout areaFilterButton;
    private TextView areaFilterText;
    private ImageView areaFilterArrow;
    /**
     * The list's mode is set in initViews so that only pulling up from the end fires a refresh.
     */
    public PullToRefreshListView pullListView;
    private LinearLayout areaPanel;
    private ListView areaListView;
    private TextView tabOneText;
    private TextView tabTwoText;
    private ImageView tabOneIndicator;
    private ImageView tabTwoIndicator;

    /**
     * 1 shows coupons whose Status is "0"; 2 shows every other status, including an empty one.
     */
    private int tabType = 1;  //通过这个字段判断用户点击了哪一个标题
    private String userId;
    private String userPhone;

    private RelativeLayout emptyLayout;

    private CouponDetailInfoAdapter adapter;
    private LinearLayout tabOneButton;
    private LinearLayout tabTwoButton;
    /**
     * Position of the chosen row in the area list, put back as the highlighted row whenever
     * buildAreaFilter rebuilds that list.
     */
    private int areaIndex = 0;
    /**
     * "全部" turns the area filter off; any other value must equal an AreaName exactly to match.
     */
    private String selectedArea = "全部";
    /**
     * Replaced by the cached page on each renderCachedData call, and grown by each pull-up page.
     */
    private ArrayList allCoupons;                  //所有的优惠券
    /**
     * Scratch list that the filter methods rebuild from scratch on every call.
     */
    private ArrayList filteredCoupons;  //按标题过滤后的优惠券
    /**
     * Intent extra key under which the tapped coupon is passed to the detail screen.
     */
    public static String couponStoreKey = "couponStoreList";
    /**
     * Visible exactly while one of the two drop-down panels is open.
     */
    private TextView overlayText;   //任意点击还原表头

    private LinearLayout statusPanel;
    private boolean areaPanelOpen = false;
    private boolean statusPanelOpen = false;
    private View divider;
    /**
     * Total count reported by the server; pull-up appends pages only while allCoupons holds fewer
     * rows than this.
     */
    private int totalRows = 0; // 目前总行数
    /**
     * Starts at 2 because requestCoupons always fetches page 1 itself.
     */
    private int pageNumber = 2; // 下一次加载的页码
    private int pageRows = 10;
    private AppUtils statHelper;
    private ArrayList cachedList = null;
    /**
     * Created as a field, so it is bound to the thread that builds the activity, and its messages
     * run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Sent after a pull-up page is appended, so the next pull asks for the
                    // following page: 2, then 3, and so on.
                    pageNumber = pageNumber + 1;
                    break;
                case 2:
                    // Messages 2 and 3 both just end the pull-to-refresh animation; message 3 is
                    // posted one second after new rows are shown.
                    pullListView.onRefreshComplete();
                    break;
                case 3:
                    pullListView.onRefreshComplete();
                    break;
            }
        }

        ;
    };

    /**
     * The single View parameter fits the android:onClick signature. Closes whichever panel is open
     * and hides the overlay, but leaves the header colours and arrows as they are.
     */
    public void clearBackground(View v) {

        if (statusPanelOpen) {
            statusPanel.startAnimation(AnimUtils.hideAnimation());
            statusPanel.setVisibility(View.GONE);
            overlayText.setVisibility(View.GONE);
            statusPanelOpen = false;
        }

        if (areaPanelOpen) {
            areaPanel.startAnimation(AnimUtils.hideAnimation());
            areaPanel.setVisibility(View.GONE);
            overlayText.setVisibility(View.GONE);
            areaPanelOpen = false;
        }
    }

    /**
     * Same action as tapping the area filter button.
     */
    public void myAllAdd(View v) {
        toggleAreaPanel();
    }

    /**
     * Same action as tapping the status filter button.
     */
    public void myKFCGone(View v) {
        toggleStatusPanel();
    }

    /**
     * Resets both headers first, so closing a panel also clears its highlight. It then shuts the
     * status panel, which keeps at most one panel open, and finally flips the area panel. Opening
     * highlights the area header and turns its arrow up.
     */
    public void toggleAreaPanel() {
        resetFilterButtons();
        if (statusPanelOpen) {
            statusPanel.startAnimation(AnimUtils.hideAnimation());
            statusPanel.setVisibility(View.GONE);
            overlayText.setVisibility(View.GONE);
            statusPanelOpen = false;
        }
        if (!areaPanelOpen) {
            areaFilterText.setTextColor(getResources().getColor(ColorOrDimenIds.selected_text_color));
            areaFilterArrow.setImageResource(ResourceIds.ic_arrow_up);
            areaPanel.setVisibility(View.VISIBLE);
            areaPanel.setAnimation(AnimUtils.showAnimation());
            overlayText.setVisibility(View.VISIBLE);
            areaPanelOpen = true;
        } else {
            areaPanel.startAnimation(AnimUtils.hideAnimation());
            areaPanel.setVisibility(View.GONE);
            overlayText.setVisibility(View.GONE);
            areaPanelOpen = false;
        }
    }

    /**
     * Mirror of toggleAreaPanel: shuts the area panel, then flips the status panel and highlights
     * its header only when opening.
     */
    public void toggleStatusPanel() {
        resetFilterButtons();
        if (areaPanelOpen) {
            areaPanel.startAnimation(AnimUtils.hideAnimation());
            areaPanel.setVisibility(View.GONE);
            overlayText.setVisibility(View.GONE);
            areaPanelOpen = false;
        }
        if (!statusPanelOpen) {
            statusFilterText.setTextColor(getResources().getColor(ColorOrDimenIds.selected_text_color));
            statusFilterArrow.setImageResource(ResourceIds.ic_arrow_up);
            statusPanel.setVisibility(View.VISIBLE);
            statusPanel.startAnimation(AnimUtils.showAnimation());
            overlayText.setVisibility(View.VISIBLE);
            statusPanelOpen = true;
        } else {
            statusPanel.startAnimation(AnimUtils.hideAnimation());
            statusPanel.setVisibility(View.GONE);
            overlayText.setVisibility(View.GONE);
            statusPanelOpen = false;
        }
    }

    /**
     * Puts both headers back to normal colour with down arrows; each toggle calls this before
     * opening one header again.
     */
    public void resetFilterButtons() {
        areaFilterText.setTextColor(getResources().getColor(ColorOrDimenIds.normal_text_color));
        statusFilterText.setTextColor(getResources().getColor(ColorOrDimenIds.normal_text_color));
        areaFilterArrow.setImageResource(ResourceIds.ic_arrow_down);
        statusFilterArrow.setImageResource(ResourceIds.ic_arrow_down);
    }

    /**
     * Sends nothing when both phone and member id are empty strings. The callback argument is
     * never called. On ReturnCode 0 the whole response is stored as a cache entry, and
     * renderCachedData redraws from the cache instead of from the response object. Any other code,
     * or a parse error, leaves the current list on screen.
     */
    public void fetchCouponDetailInfo(int pageNumber, int pageRows, String phone, String MemberId, final scrollContainer.ResultCallback callback) {
        if (phone.equals("") && MemberId.equals(""))
            return;
        JSONObject couponParams = new JSONObject();
        try {
            couponParams.put("PageNumber", pageNumber);
            couponParams.put("PageRows", pageRows);
            couponParams.put("Mobile", phone);
            couponParams.put("MemberId", MemberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The loading dialog is closed on success and on error alike, so it cannot stay open after
        // a finished request.
        volleyHelper.run("/api40/Coupons/GetCouponDetailInfoViewListByMemberId", couponParams, new callback.JsonCallback() {
            @Override
            public void callback(JSONObject result) {
                dismissLoadingDialog(); //关闭加载框
                try {
                    // getInt throws if ReturnCode is missing; that lands in the catch below and
                    // nothing is cached.
                    if (result.getInt("ReturnCode") == 0) {
                        // 缓存优惠券数据到数据库
                        app.cache.DBCacheEntry cacheEntry = new app.cache.DBCacheEntry();
                        // Same type and subtype that renderCachedData reads back; the two must
                        // stay in step or the fresh page never shows.
                        cacheEntry.setType(DBCacheType.MYAOYOU.getCode());
                        cacheEntry.setSubType(DBCacheSubType.MYAOYOU_ABROAD.getCode());
                        cacheEntry.setContent(result.toString());
                        dbCacheHelper.insert(cacheEntry);
                        renderCachedData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String errorMessage) {
                dismissLoadingDialog(); //关闭加载框
            }
        });
    }


    /**
     * Opens a new cache manager on each call; renderCachedData treats a null result as "nothing
     * cached".
     */
    public String readDbCache(int type, int subType){
        app.cache.DbCacheManager dbcache = new app.cache.DbCacheManager(this);
        return dbcache.getCacheData(type, subType);
    }

    //刷新请求数据
    private void requestCoupons() {
        // Always asks for page 1. The callback body is empty because drawing happens inside
        // fetchCouponDetailInfo through the cache.
        fetchCouponDetailInfo(1,pageRows,userPhone,userId, new scrollContainer.ResultCallback() {
            @Override
            public void callback(Object data) {
                onResult((CouponDetailInfoBean) data);
            }
            public void onResult(final CouponDetailInfoBean data) {
            }
        });
    }

    /**
     * Rebuilds a CouponDetailInfoBean by hand from the cached JSON, then shows the rows that match
     * the current tab. Missing string fields become "" through optString and missing ints become 0
     * through optInt.
     */
    private void renderCachedData(){
        String jsonStr = readDbCache(DBCacheType.MYAOYOU.getCode(), DBCacheSubType.MYAOYOU_ABROAD.getCode());
        // With nothing cached it returns early, and the loading dialog stays open until the
        // network request finishes.
        if(jsonStr == null){
            return;
        }
        dismissLoadingDialog();
        try {
            JSONObject couponJo = new JSONObject(jsonStr);
            CouponDetailInfoBean data = new CouponDetailInfoBean();
            data.setMessage(couponJo.optString("Message"));
            data.setReturnCode(couponJo.optString("ReturnCode"));
            CouponDetailInfoBean.Data data1 = new CouponDetailInfoBean.Data();
            JSONObject jData = couponJo.optJSONObject("Data");
            // getJSONArray throws JSONException when CouponStoreList is absent; the catch at the
            // end then skips all drawing.
            JSONArray jsonArray = jData.getJSONArray("CouponStoreList");
            ArrayList<CouponDetailInfoBean.Data.CouponStoreList> arrayList = new ArrayList<CouponDetailInfoBean.Data.CouponStoreList>();
            for(int i=0;i<jsonArray.length();i++){
                CouponDetailInfoBean.Data.CouponStoreList storeList = new CouponDetailInfoBean.Data.CouponStoreList();
                JSONObject jCoupon = jsonArray.getJSONObject(i);
                storeList.setActivityDetail(jCoupon.optString("ActivityDetail"));
                storeList.setActivityRule(jCoupon.optString("ActivityRule"));
                storeList.setBrandName(jCoupon.optString("BrandName"));
                storeList.setMemberName(jCoupon.optString("MemberName"));
                storeList.setActivityId(jCoupon.optInt("ActivityId"));
                // A coupon with no AreaInfoList gets an empty list, so the area loops elsewhere
                // simply find no match for it.
                JSONArray jAreaList = jCoupon.optJSONArray("AreaInfoList");
                ArrayList<CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList> listAreaList = new ArrayList<CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList>();
                if(jAreaList != null && jAreaList.length() > 0){
                    for(int j=0; j < jAreaList.length();j++){
                        CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList areaInfoList = new CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList();
                        JSONObject jArea = jAreaList.getJSONObject(j);
                        areaInfoList.setAreaId(jArea.optString("AreaId"));
                        areaInfoList.setAreaName(jArea.optString("AreaName"));
                        listAreaList.add(areaInfoList);
                    }
                }
                storeList.setAreaInfoList(listAreaList);
                storeList.setBarCode(jCoupon.optString("BarCode"));
                storeList.setCanUseMerUrl(jCoupon.optString("CanUseMerUrl"));
                storeList.setLogoPic(jCoupon.optString("LogoPic"));
                storeList.setLogoSquPic(jCoupon.optString("LogoSquPic"));
                storeList.setMemol(jCoupon.optString("Memo1"));
                storeList.setCouponId(jCoupon.optInt("CouponId"));
                // MerChinaName is read as an array of plain strings, each wrapped in its own bean
                // through setGoodCountry.
                JSONArray  jMerList = jCoupon.optJSONArray("MerChinaName");
                ArrayList<CouponDetailInfoBean.Data.CouponStoreList.MerChinaName> listMerChina = new ArrayList<CouponDetailInfoBean.Data.CouponStoreList.MerChinaName>();
                if(jMerList != null && jMerList.length() > 0){
                    for(int l = 0;l < jMerList.length();l++){
                         CouponDetailInfoBean.Data.CouponStoreList.MerChinaName merchineName = new CouponDetailInfoBean.Data.CouponStoreList.MerChinaName();
                        merchineName.setGoodCountry(jMerList.getString(l));
                        listMerChina.add(merchineName);
                    }
                }
                storeList.setMerChinaName(listMerChina);
                storeList.setQrCode(jCoupon.optString("QrCode"));
                storeList.setStatus(jCoupon.optString("Status"));
                storeList.setTitle(jCoupon.optString("Title"));
                storeList.setValidEndDate(jCoupon.optString("ValidEndDate"));
                storeList.setValidStartDate(jCoupon.optString("ValidStartDate"));
                arrayList.add(storeList);
            }
            data1.setCouponStoreList(arrayList);
            // TotalRows arrives as a string and is parsed here; pull-up compares allCoupons.size()
            // against it.
            totalRows = Integer.parseInt(jData.optString("TotalRows"));
            data1.setTotalRows(jData.optString("TotalRows"));
            data.setData(data1);
            if (data.getData().getCouponStoreList() != null && data.getData().getCouponStoreList().size() > 0) {
                // Replaces the loaded set with the cached page, so rows appended by earlier
                // pull-ups are no longer in allCoupons.
                allCoupons = data.getData().getCouponStoreList();
                if (allCoupons.size() > 0) {
                    // Applies the tab filter only; selectedArea is not applied on this path.
                    ArrayList events = filterByTab(allCoupons);

                    int count = events.size();
                    pullListView.setVisibility(View.VISIBLE);
                    // 初始化适配器
                    adapter = new CouponDetailInfoAdapter(this);
                    pullListView.setAdapter(adapter);
                    if (adapter != null && events.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        adapter.refresh(events);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    pullListView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                // Rebuilds the area choices from every loaded coupon, not just those shown on the
                // current tab.
                buildAreaFilter(allCoupons);
            } else {
                pullListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Also ends any refresh in progress, because each tab change redraws the list.
     */
    public void resetTabs() {
        pullListView.onRefreshComplete();
        tabOneText.setTextColor(getResources().getColor(ColorOrDimenIds.normal_text_color));
        tabTwoText.setTextColor(getResources().getColor(ColorOrDimenIds.normal_text_color));
        tabOneIndicator.setVisibility(View.GONE);
        tabTwoIndicator.setVisibility(View.GONE);
    }

    /**
     * Returns the same list instance when the filter is off, and a new list otherwise. A coupon is
     * added once per matching area entry, so a coupon listing area "A" twice appears twice when
     * "A" is selected.
     */
    private ArrayList filterByArea(ArrayList list) {
        ArrayList newList = new ArrayList();
        if (!selectedArea.equals("全部")) {
            for (int i = 0; i < list.size(); i++) {
                CouponDetailInfoBean.Data.CouponStoreList couponItem = (CouponDetailInfoBean.Data.CouponStoreList) list.get(i);
                ArrayList<CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList> listAreaInfo = couponItem.getAreaInfoList();
                for (int j = 0; j < listAreaInfo.size(); j++) {
                    if (listAreaInfo.get(j).getAreaName().equals(selectedArea)) {
                        newList.add(couponItem);
                    }
                }
            }
            return newList;
        } else
        {
            return list;
        }
    }

    /**
     * Highlights the tab named by tabType after clearing both; tabType 1 gives the initial tab-one
     * look.
     */
    private void updateTabs() {
        resetTabs();
        if (tabType == 1) {
            tabOneText.setTextColor(getResources().getColor(ColorOrDimenIds.selected_text_color));
            tabOneIndicator.setVisibility(View.VISIBLE);
        } else if (tabType == 2) {
            tabTwoText.setTextColor(getResources().getColor(ColorOrDimenIds.selected_text_color));
            tabTwoIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status first, then area from the selectedArea field. The tabType parameter shadows the
     * field, and the filteredCoupons field is overwritten as a side effect. For example, with tab
     * 1, area "A" and the rows {Status "0", A}, {"1", A} and {"0", B}, only the first is returned.
     */
    private ArrayList filterByStatusAndArea(int tabType,int areaIndex,ArrayList list) {

        // The list is replaced outright, so an earlier result held elsewhere is not changed.
        if(filteredCoupons != null){
            filteredCoupons = null;
        }
        filteredCoupons = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            CouponDetailInfoBean.Data.CouponStoreList couponItem = (CouponDetailInfoBean.Data.CouponStoreList) list.get(i);
            if (tabType == 1) {
                if (couponItem.getStatus().equals("0")) {
                    filteredCoupons.add(couponItem);
                }
            } else if (!couponItem.getStatus().equals("0")) {
                filteredCoupons.add(couponItem);
            }
        }
        ArrayList newList = new ArrayList();
        if (!selectedArea.equals("全部")) {
            for (int i = 0; i < filteredCoupons.size(); i++) {
                CouponDetailInfoBean.Data.CouponStoreList couponItem = (CouponDetailInfoBean.Data.CouponStoreList) filteredCoupons.get(i);
                ArrayList<CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList> listAreaInfo = couponItem.getAreaInfoList();
                for (int j = 0; j < listAreaInfo.size(); j++) {
                    if (listAreaInfo.get(j).getAreaName().equals(selectedArea)) {
                        newList.add(couponItem);
                    }
                }
            }
            return newList;
        } else
            return filteredCoupons;
    }

    /**
     * Reads the tabType field, not a parameter. A coupon whose Status was missing in the JSON
     * holds "" after parsing, so it counts as tab 2.
     */
    private ArrayList filterByTab(ArrayList ackoupons) {
        ArrayList coupons = new ArrayList();
        for (int i = 0; i < ackoupons.size(); i++) {
            CouponDetailInfoBean.Data.CouponStoreList couponItem = (CouponDetailInfoBean.Data.CouponStoreList) ackoupons.get(i);
            if (tabType == 1) {
                if (couponItem.getStatus().equals("0")) {
                    coupons.add(couponItem);
                }
            } else if (!couponItem.getStatus().equals("0")) {
                coupons.add(couponItem);
            }
        }
        return coupons;
    }

    /**
     * Does nothing when no coupons are loaded yet, so the previous list or empty view stays.
     * Otherwise it keeps the rows for the given tab, narrows them by selectedArea and rebuilds the
     * adapter. For example, three loaded rows with statuses "0", "2" and "0" give two rows for tab
     * 1 and one row for tab 2.
     */
    public void applyTab(int tabindex) {
        if (allCoupons != null && allCoupons.size() > 0) {
            if(filteredCoupons != null){
                filteredCoupons = null;
            }
            filteredCoupons = new ArrayList();
            for (int i = 0; i < allCoupons.size(); i++) {
                CouponDetailInfoBean.Data.CouponStoreList couponItem = (CouponDetailInfoBean.Data.CouponStoreList) allCoupons.get(i);
                if (tabindex == 1) {

                    if (couponItem.getStatus().equals("0"))
                        filteredCoupons.add(couponItem);
                } else if (!couponItem.getStatus().equals("0"))
                    filteredCoupons.add(couponItem);
            }

            // Area comes after status here, while applyArea applies them in the opposite order;
            // both reach the same set of rows.
            ArrayList list = filterByArea(filteredCoupons);
            if (list != null && list.size() != 0) {
                emptyLayout.setVisibility(View.GONE);
                pullListView.setVisibility(View.VISIBLE);
                // 初始化适配器
                adapter = new CouponDetailInfoAdapter(this);
                pullListView.setAdapter(adapter);
                if (adapter != null) {
                    adapter.refresh(list);
                }
            } else {
                pullListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Takes the area as an argument instead of reading selectedArea, though the list click handler
     * sets both to the same value first. It does nothing until coupons are loaded.
     */
    public void applyArea(String area) {
        if (allCoupons != null && allCoupons.size() > 0) {
            if (!area.equals("全部")) {
                if(filteredCoupons !=null){
                 filteredCoupons = null;
               }
                filteredCoupons = new  ArrayList();
                for (int i = 0; i < allCoupons.size(); i++) {
                    CouponDetailInfoBean.Data.CouponStoreList couponItem = (CouponDetailInfoBean.Data.CouponStoreList) allCoupons.get(i);
                    ArrayList<CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList> listAreaInfo = couponItem.getAreaInfoList();
                    // A coupon is added once per matching area entry, the same rule as
                    // filterByArea.
                    for (int j = 0; j < listAreaInfo.size(); j++) {
                        if (listAreaInfo.get(j).getAreaName().equals(area)) {
                            filteredCoupons.add(couponItem);
                        }
                    }
                }
                // Applies the current tabType to the area matches.
                ArrayList list = filterByTab(filteredCoupons);//取优惠券分类
                if (list != null && list.size() != 0) {
                    pullListView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // 初始化适配器
                    adapter = new CouponDetailInfoAdapter(this);
                    pullListView.setAdapter(adapter);
                    if (adapter != null) {
                        adapter.refresh(list);
                    }
                } else {
                    pullListView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);

                }
            } else {
                // With the filter off, only the tab decides what is shown.
                ArrayList coupons = filterByTab(allCoupons);
                // 初始化适配器
                adapter = new CouponDetailInfoAdapter(this);
                int count = coupons.size();
                if (coupons != null && count > 0) {
                    pullListView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    pullListView.setAdapter(adapter);
                    if (adapter != null) {
                        adapter.refresh(coupons);
                    }
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    pullListView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The list always starts with "全部" at index 0, followed by each new area name in first-seen
     * order. For example, areas A, B, A give the list "全部", "A", "B". Duplicates are found by
     * matching whole comma-separated names in the joined string. The string is split on commas, so a name containing a comma becomes several
     * entries.
     */
    private void buildAreaFilter(ArrayList coupons) {
        StringBuffer strBuff = new StringBuffer("全部");
        for (int i = 0; i < coupons.size(); i++) {
            ArrayList<CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList> listAreaInfo = ((CouponDetailInfoBean.Data.CouponStoreList) coupons.get(i)).getAreaInfoList();
            for (int j = 0; j < listAreaInfo.size(); j++) {
                String name = listAreaInfo.get(j).getAreaName();
                // Wrapping both sides in commas makes "A" match only the whole name, not part of
                // "AB".
                if (!("," + strBuff.toString() + ",").contains("," + name + ",")) {
                    strBuff.append("," + listAreaInfo.get(j).getAreaName());
                }
            }
        }
        ArrayList<String> cityList = new ArrayList<String>();
        String allStr = strBuff.toString();
        String[] allStrSp = allStr.split(",");
        for (int i = 0; i < allStrSp.length; i++) {
            cityList.add(allStrSp[i]);
        }
        AreaCityAdapter cityAdapter = new AreaCityAdapter(GoAbroadShopPaperActivity.this, cityList);
        areaListView.setAdapter(cityAdapter);
        // Restores the earlier choice by position, so if the names shift after a rebuild the
        // highlight can land on a different area.
        cityAdapter.selectIndex = areaIndex;
        // The listener is replaced on every rebuild so it refers to the adapter just created.
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                areaIndex = position;
                cityAdapter.selectIndex = position;
                cityAdapter.notifyDataSetChanged();
                areaListView.smoothScrollToPosition(0);
                // The name shown in the row becomes the filter; row 0 is always "全部", which turns
                // it off.
                selectedArea = (String) parent.getAdapter().getItem(position);
                areaFilterText.setText(selectedArea);
                applyArea(selectedArea);
                // The list is only tappable while the area panel is open, so this toggle closes
                // it.
                toggleAreaPanel();
                pullListView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loading dialog opened below is closed by renderCachedData when a cache exists, or by
        // the request callbacks.
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activity_go_abroad_shop_paper);
        // Hides the shared title bar from BaseActivity.
        baseTitleBar.setVisibility(View.GONE);

        couponRequester = new MemberApiClient(this);
        statHelper = new AppUtils();

        initPage();
        showLoadingDialog();
    }

    @Override
    public void initViews() {
        areaFilterButton = (LinearLayout) findViewById(ResourceIds2.area_filter_button);
        areaFilterText = (TextView) findViewById(ResourceIds2.area_filter_text);
        areaFilterArrow = (ImageView) findViewById(ResourceIds2.area_filter_arrow);
        statusFilterButton = (LinearLayout) findViewById(ResourceIds2.status_filter_button);
        statusFilterText = (TextView) findViewById(ResourceIds2.status_filter_text);
        statusFilterArrow = (ImageView) findViewById(ResourceIds2.status_filter_arrow);

        pullListView = (PullToRefreshListView) findViewById(ResourceIds2.pull_list_view);
        areaPanel = (LinearLayout) findViewById(ResourceIds2.area_panel);
        areaListView = (ListView) findViewById(ResourceIds2.area_list_view);
        statusPanel = (LinearLayout) findViewById(ResourceIds2.status_panel);
        divider = findViewById(ResourceIds2.divider);
        overlayText = (TextView) findViewById(ResourceIds2.overlay_text);
        tabOneText = (TextView) findViewById(ResourceIds2.tab_one_text);
        tabTwoText = (TextView) findViewById(ResourceIds2.tab_two_text);
        tabOneIndicator = (ImageView) findViewById(ResourceIds2.tab_one_indicator);
        tabTwoIndicator = (ImageView) findViewById(ResourceIds2.tab_two_indicator);

        tabOneButton = (LinearLayout) findViewById(ResourceIds2.tab_one_button);
        tabTwoButton = (LinearLayout) findViewById(ResourceIds2.tab_two_button);

        emptyLayout = (RelativeLayout) findViewById(ResourceIds2.empty_layout);
        // Allows only the pull-up gesture, which loads the next page; pull-down just ends the
        // refresh.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void initListeners() {

        // These two values are sent with every coupon request.
        userId = sharePreferenceHelper.getString("user_id", "0");
        userPhone = sharePreferenceHelper.getString("uesr_phone", "");

        // 底部下啦刷新上啦加载监听
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
                // pageNumber is advanced after every non-empty page that is appended, whether or
                // not it yields rows for the current tab and area.
                couponRequester.getCouponDetailList(pageNumber, pageRows,  userPhone, userId, new scrollContainer.ResultCallback() {
                    @Override
                    public void callback(Object data) {
                        onResult((CouponDetailInfoBean) data);
                    }

                    public void onResult(final CouponDetailInfoBean data) {
                        // A null result stops loading and shows a "no more" toast.
                        if (null == data) {
                            ToastUtil.showTextToast(GoAbroadShopPaperActivity.this, "没有有更多了");
                            pullListView.onRefreshComplete();
                        } else {
                            // Appends only when the page has rows, a first page is already loaded
                            // and the server total is not yet reached. For example, with totalRows
                            // 25 and 20 rows loaded, page 3 is appended, and after that 30 is not
                            // below 25, so the next pull is refused.
                            if (data.getData().getCouponStoreList().size() > 0
                                    && GoAbroadShopPaperActivity.this.allCoupons != null
                                    && GoAbroadShopPaperActivity.this.allCoupons.size() < totalRows) {
                                // Added to allCoupons before filtering, so later tab or area
                                // switches include these rows.
                                GoAbroadShopPaperActivity.this.allCoupons
                                        .addAll(data.getData().getCouponStoreList());
                                handler.sendEmptyMessage(1);
                                // Filters just the new page, so only rows for the current tab and
                                // area go to the adapter.
                                ArrayList coupons = filterByStatusAndArea(tabType,areaIndex,data.getData().getCouponStoreList());
                                if (coupons != null && coupons.size() > 0)
                                {
                                    adapter.refreshByIndex(coupons);
                                    // The new page may bring new area names, so the area list is
                                    // rebuilt.
                                    buildAreaFilter(allCoupons);
                                    handler.sendEmptyMessageDelayed(3,1000);
                                }
                                else {
                                    ToastUtil.showTextToast(GoAbroadShopPaperActivity.this, "没有有更多了");
                                    pullListView.onRefreshComplete();
                                }

                            } else {
                                ToastUtil.showTextToast(GoAbroadShopPaperActivity.this, "没有有更多了");
                                pullListView.onRefreshComplete();
                            }
                        }

                    }
                });
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Cannot fire in PULL_FROM_END mode, but ending the refresh keeps the list usable
                // if the mode changes.
                pullListView.onRefreshComplete();
            }
        });

        areaFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAreaPanel();
            }
        });

        statusFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleStatusPanel();
            }
        });

        // Draws the starting tab before any clicks happen.
        updateTabs();
        tabOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both tabs, highlights tab one and toggles the status panel, which closes
                // it while it is open. tabType is set before applyTab so later pull-ups use the
                // new tab.
                resetTabs();
                tabOneText.setTextColor(getResources().getColor(
                        ColorOrDimenIds.selected_text_color));
                tabOneIndicator.setVisibility(View.VISIBLE);
                toggleStatusPanel();
                tabType = 1;
                statusFilterText.setText(getResources().getString(AppResourceIds.status_tab_one));
                applyTab(tabType);
            }
        });

        tabTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as tab one, with tab type 2 and its own label.
                resetTabs();
                tabTwoText.setTextColor(getResources().getColor(
                        ColorOrDimenIds.selected_text_color));
                tabTwoIndicator.setVisibility(View.VISIBLE);
                toggleStatusPanel();
                tabType = 2;
                statusFilterText.setText(getResources().getString(AppResourceIds.status_tab_two));
                applyTab(tabType);
            }
        });

        //拉去优惠券数据   进入页面的第一个请求
        renderCachedData();
        requestCoupons();

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Taking the item from parent.getAdapter() rather than the coupon adapter keeps
                // the position right when the list view adds header rows; a position with no
                // coupon gives null and is skipped.
                CouponDetailInfoBean.Data.CouponStoreList item = (CouponDetailInfoBean.Data.CouponStoreList) parent.getAdapter().getItem(position);
                if (item != null) {
                    Intent intent = new Intent(GoAbroadShopPaperActivity.this,
                            CouponStoreNewDetailActivity.class);

                    // Passes the whole coupon object to the detail screen under couponStoreKey.
                    intent.putExtra(couponStoreKey, item);

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * View parameter for an onClick binding; it just closes this screen.
     */
    public void outAbroadBack(View v) {
        finish();
    }
}
