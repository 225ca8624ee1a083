/*
 * Shows a pull-to-refresh list of merchants. The list either starts from a search result passed in
 * the launching intent or is loaded page by page through the map controller. Whether a
 * SEARCHPMLIST result was passed sets the mode for the whole screen. With it, more pages come from
 * the keyword search; without it, they come from the filtered merchant list using country, city
 * and type. Replies arrive through the callback set in getPmList, which appends to the shared
 * pmList and ends the loading and refresh indicators. The filter screen's choice comes back
 * through onActivityResult, which resets paging and reloads, and tapping a row opens the merchant
 * detail screen.
 */
package com.cynerix.android.view.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.MapControllerCallback;
import com.cynerix.android.controller.imp.MapControllerImp;
import com.cynerix.android.model.AtmVo;
import com.cynerix.android.model.MapBankVo;
import com.cynerix.android.model.MapScreenParmVo;
import com.cynerix.android.model.MapSearchInfoVo;
import com.cynerix.android.model.ShopVo;
import com.cynerix.android.model.adapter.MapPMAdapter;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PreferredMerchantListActivity extends BaseActivity {
    public MapPMAdapter pmAdapter;
    private MapScreenParmVo pmScreenParmVo;
    private List<ShopVo> pmList;
    private ListView pmlistView;
    public MapControllerImp mapControllerImp;
    private Button btnBack;
    /**
     * Set to the newest instance in onCreate and never cleared in this class.
     */
    public static Activity PMLISTACTIVITY;
    /**
     * Filter values sent with getPMList; an empty value stands for the 'unlimited' choice of the
     * filter screen, as set in onActivityResult.
     */
    public String country = "";
    public String city = "";
    /**
     * Starts from the TYPE intent extra in findViews and is replaced when a filter is chosen.
     */
    public String pmType = "";

    public String pmCountry = "";
    public String pmCity = "";


    private MapSearchInfoVo listpmList;
    /**
     * Request code for the filter screen; onActivityResult does not check it, so any returned
     * result is read as a filter.
     */
    public static final int SCREEN = 1;
    public static final String PMSCREENLIST = "PMSCREENLIST";
    public static final String SEARCHPMLIST = "SEARCHPMLIST";
    public static final String SEARCHKEY = "SEARCHKEY";
    private String keyword;
    public static final String TYPE = "type";
    private TextView buttonscreen;
    /**
     * Sent only with getPMList, since the keyword search passes just the page index; pages count
     * from 1.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private PullToRefreshListView pullView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseCommitText.setVisibility(View.VISIBLE);
        baseCommitText.setText(getResources().getString(R.string.map_screen_title));
        baseTitleText.setText(getResources().getString(R.string.map_store_select));
        setContentView(R.layout.activity_privilege_pmlist);
        mapControllerImp = new MapControllerImp(this);
        PMLISTACTIVITY = this;
        // The loading view is shown before init so that it is in place for the reply callbacks,
        // which dismiss it.
        showLoadingView();
        init();
    }

    @Override
    public void findViews() {
        pmList = new ArrayList<ShopVo>();

        listpmList = (MapSearchInfoVo) this.getIntent().getSerializableExtra(SEARCHPMLIST);
        // getExtras() returns null for an intent with no extras, so this screen has to be started
        // with extras set.
        keyword = (String)this.getIntent().getExtras().getSerializable(SEARCHKEY);
        pmType = (String) this.getIntent().getSerializableExtra(TYPE);
        pullView = (PullToRefreshListView) findViewById(R.id.activity_pm_listview_pull);
        pmlistView = pullView.getRefreshableView();
        pmAdapter = new MapPMAdapter(pmList,this);
        // With a passed search result the list is seeded from it and no request is made; otherwise
        // the first page of the filtered list is requested at once.
        if(listpmList != null){
            pmList.addAll(listpmList.getListPm());
            pmAdapter = new MapPMAdapter(pmList,this);
            pmlistView.setAdapter(pmAdapter);
        }else{
            getPmList();
        }
    }

    /**
     * Uses pullView and pmAdapter, so findViews has to have run first.
     */
    @Override
    public void bindViews() {
        baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               NBSEventTrace.onClickEvent(arg0);
               mapControllerImp.gotoMapIndexActivity();
            }
        });

        baseCommitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                NBSEventTrace.onClickEvent(arg0);
                if (country.equals("")){

                }else {
                }
                // Opens the filter screen; its choice comes back in onActivityResult under the
                // SCREEN request code.
                Intent intent = new Intent(PreferredMerchantListActivity.this, MerchantScreenActivity.class);
                startActivityForResult(intent,SCREEN);
            }
        });

        // BOTH turns on pull-down and pull-up, handled by the two callbacks below.
        pullView.setMode(PullToRefreshBase.Mode.BOTH);
        pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LogTools.e(this,"onPullDownToRefresh");
                // The page index goes back to the first page and the list is cleared, so a
                // pull-down replaces the list instead of adding to it.
                pageIndex = 1;
                pmList.removeAll(pmList);
                pmAdapter.notifyDataSetChanged();
                getPmList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull-up asks for the next page. A pull-down or new filter sets the index
                // back to the first page.
                pageIndex = pageIndex +1;
                getPmList();
            }
        });
        // Sets whichever adapter findViews left in pmAdapter; replies to the keyword search later
        // swap in a new adapter.
        pmlistView.setAdapter(pmAdapter);
        pmlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ShopVo pmVo = (ShopVo) arg0.getItemAtPosition(arg2);
                Intent intent = new Intent(PreferredMerchantListActivity.this,
                        MerchantDetailActivity.class);
                // The row's ShopVo is put under the key used here, so MerchantDetailActivity has
                // to read it with that same key.
                intent.putExtra("", pmVo);
                startActivity(intent);

            }
        });
    }

    /**
     * Sets the reply callback before each request, then picks the request by mode. Example: with
     * no passed result, country "X", city and type empty and page 1, the call is getPMList("X",
     * "", "", 20, 1).
     */
    public void getPmList() {
        mapControllerImp.setMapControllerCallback(new MapControllerCallback() {

            @Override
            public void onReceivedTerms(String txtString) {

            }
            @Override
            public void onReceivedCountryList(ArrayList<String> obj) {
            }
            @Override
            public void onReceivedCityList(ArrayList<String> obj) {
            }
            @Override
            public void onReceivedPMTypeList(ArrayList<String> obj) {
            }
            @Override
            public void onReceivedBankList(List<MapBankVo> list) {

            }

            @Override
            public void onReceivedPMList(List<ShopVo> list) {
                // A null list adds nothing, but the loading view is still dismissed and the
                // refresh indicator still stopped, so the screen does not stay busy.
                if (list !=null){
                    pmList.addAll(list);
                    pmAdapter.notifyDataSetChanged();
                    loadingView.dismiss();
                }else {
                    loadingView.dismiss();
                }
                pullView.onRefreshComplete();
            }

            @Override
            public void onReceivedATMList(List<AtmVo> obj) {
            }

           @Override
           public void onReceivedOrganizationList(ArrayList<String> obj) {

           }

           // A search reply builds a new adapter over the same pmList and replaces the old one.
           // The page is always appended here, and clearing for a first page is left to the
           // pull-down and filter handlers.
           @Override
            public void onReceivedSearchInfo(MapSearchInfoVo obj) {
                if (obj !=null){
                    pmList.addAll(obj.getListPm());
                    pmAdapter = new MapPMAdapter(pmList,PreferredMerchantListActivity.this);
                    pmlistView.setAdapter(pmAdapter);
                    loadingView.dismiss();
                    pullView.onRefreshComplete();
                }else {
                    loadingView.dismiss();
                    pullView.onRefreshComplete();
                }
            }

        });
        // The mode check uses listpmList, so a screen opened with a search result keeps using the
        // keyword search after a filter is chosen; the filter values are only sent by getPMList.
        if(listpmList != null){
            mapControllerImp.getSearchinfo(keyword,pageIndex);
        }else {
            mapControllerImp.getPMList(country, city, pmType, pageSize, pageIndex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If data is null or lacks the extra, the block throws, the rest is skipped and the list
        // and filters stay as they were.
        try{
            pmScreenParmVo = (MapScreenParmVo) data.getSerializableExtra(PMSCREENLIST);
            // Filters are cleared first, and each field is taken only if it differs from the
            // 'unlimited' label. Example: city unlimited, country "X" and unit unlimited give city
            // "", country "X" and pmType "".
            city = "";
            country = "";
            pmType = "";
            if (!pmScreenParmVo.getCity().equals(getString(R.string.map_screen_unlimited))){
                city = pmScreenParmVo.getCity();
            }
            if (!pmScreenParmVo.getCountry().equals(getString(R.string.map_screen_unlimited))){
                country = pmScreenParmVo.getCountry();
            }
            if (!pmScreenParmVo.getUnit().equals(getString(R.string.map_screen_unlimited))){
                pmType = pmScreenParmVo.getUnit();
            }
            // Old rows are dropped and paging restarts at 1 before reloading, so results for the
            // new filter do not mix with the previous ones.
            pmList.removeAll(pmList);
            pageIndex = 1;
            getPmList();
        }catch (Exception e){

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                // Back goes to the map index screen, and the event is then still handed on to the
                // default handling below.
                mapControllerImp.gotoMapIndexActivity();
                break;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面跳转统计页面
        MobclickAgent.onResume(this);
        // The same page name goes to onPageStart and onPageEnd so the analytics can pair them.
        MobclickAgent.onPageStart("优惠商户");
    }
    @Override
    protected void onPause() {
        super.onPause();
        // 页面跳转统计页面
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("优惠商户");
    }
}
