/*
 * Shows the merchants found by a keyword search in a pull-to-refresh list. It starts from the
 * result passed in the launching intent and loads further pages through the map controller. One
 * callback, set in bindViews, receives every reply; search replies replace the list on page 1 and
 * append on later pages. A result from the filter screen resets paging and reloads, but each
 * request sends only the keyword and the page index. Tapping a row opens the merchant detail
 * screen.
 */
package com.cynerix.android.view.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchListActivity extends BaseActivity{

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

    public String country = "";
    public String city = "";
    public String pmType = "";


    public String pmCountry = "";
    public String pmCity = "";

    private TextView buttonscreen;

    public static final int SCREEN = 1;
    public static final String PMSCREENLIST = "PMSCREENLIST";
    public static final String SEARCHPMLIST = "SEARCHPMLIST";
    public static final String SEARCHKEY = "SEARCHKEY";
    private String keyword;
    public static final String TYPE = "type";
    /**
     * Page of the keyword search, counting from 1; the search reply handler clears the list when
     * it is 1.
     */
    private int pageIndex = 1;

    private MapSearchInfoVo listpmList;

    private PullToRefreshListView pullView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTitleText.setText(getResources().getString(R.string.map_store_select));
        basePmScreenBtn.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_privilege_pmlist);
        mapControllerImp = new MapControllerImp(this);
        PMLISTACTIVITY = this;
        // The passed result and keyword are read here, before init, because bindViews uses
        // listpmList. getExtras() is null for an intent with no extras, so this screen has to be
        // started with extras set.
        listpmList = (MapSearchInfoVo) this.getIntent().getSerializableExtra(SEARCHPMLIST);
        keyword = (String)this.getIntent().getExtras().getSerializable(SEARCHKEY);
        showLoadingView();
        init();
    }

    @Override
    public void findViews() {
        pmList = new ArrayList<ShopVo>();
        pmType = (String) this.getIntent().getSerializableExtra(TYPE);
        pullView = (PullToRefreshListView) findViewById(R.id.activity_pm_listview_pull);
        pmlistView = pullView.getRefreshableView();
    }

    @Override
    public void bindViews() {
        // The list is seeded from the passed result and the loading view is closed. Without a
        // passed result, no adapter is made here and no request is sent until a pull or a filter
        // change.
        if(listpmList != null){
            pmList.addAll(listpmList.getListPm());
            pmAdapter = new MapPMAdapter(pmList,this);
            pmlistView.setAdapter(pmAdapter);
            if(loadingView !=null){
                loadingView.dismiss();
            }
        }
        basePmScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                NBSEventTrace.onClickEvent(arg0);
                if (country.equals("")) {
                }
                Intent intent = new Intent(ShopSearchListActivity.this, MerchantScreenActivity.class);
                startActivityForResult(intent, SCREEN);
            }
        });
        pullView.setMode(PullToRefreshBase.Mode.BOTH);
        pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is not cleared here; onReceivedSearchInfo clears it when the reply for
                // page 1 arrives, so old rows stay visible until then.
                pageIndex = 1;
                getPmList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A later pull-down or filter change resets the page index, so the first page
                // is loaded again.
                pageIndex = pageIndex +1;
                getPmList();
            }
        });
        pmlistView.setAdapter(pmAdapter);
        pmlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ShopVo pmVo = (ShopVo) arg0.getItemAtPosition(arg2);
                Intent intent = new Intent(ShopSearchListActivity.this,
                        MerchantDetailActivity.class);
                // The row's ShopVo is put under the key used here, so MerchantDetailActivity has
                // to read it with that same key.
                intent.putExtra("", pmVo);
                startActivity(intent);
            }
        });
        // Set once, so the same handlers serve the first load, every pull and every filter change.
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

            @Override
            public void onReceivedSearchInfo(MapSearchInfoVo obj) {
                if (obj !=null){
                    // Page 1 means a pull-down or filter change, so old rows are dropped before
                    // adding. Example: after pages 1 and 2, a pull-down sets pageIndex to 1 and
                    // this reply replaces both with the new first page, while a pull-up to 3
                    // appends instead.
                    if (pageIndex == 1){
                        pmList.clear();
                    }
                    pmList.addAll(obj.getListPm());
                    // A new adapter over the same pmList replaces the old one on each reply.
                    pmAdapter = new MapPMAdapter(pmList,ShopSearchListActivity.this);
                    pmlistView.setAdapter(pmAdapter);
                    loadingView.dismiss();
                    pullView.onRefreshComplete();
                }else {
                    // A null reply adds nothing but still closes the loading view and the refresh
                    // indicator.
                    loadingView.dismiss();
                    pullView.onRefreshComplete();
                }
            }

        });
    }

    /**
     * Only keyword and pageIndex are sent; the country, city and type chosen in the filter screen
     * are stored in fields but not passed.
     */
    public void getPmList() {
        mapControllerImp.getSearchinfo(keyword,pageIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If data is null or lacks the extra, the block throws, the rest is skipped and the list
        // and filters stay unchanged.
        try{
            pmScreenParmVo = (MapScreenParmVo) data.getSerializableExtra(PMSCREENLIST);
            city = "";
            country = "";
            pmType = "";
            // Each field is kept only if it differs from the 'unlimited' label, so that choice
            // leaves the field empty.
            if (!pmScreenParmVo.getCity().equals(getString(R.string.map_screen_unlimited))){
                city = pmScreenParmVo.getCity();
            }
            if (!pmScreenParmVo.getCountry().equals(getString(R.string.map_screen_unlimited))){
                country = pmScreenParmVo.getCountry();
            }
            if (!pmScreenParmVo.getUnit().equals(getString(R.string.map_screen_unlimited))){
                pmType = pmScreenParmVo.getUnit();
            }
            // Rows are cleared, paging goes back to 1 and the loading view is shown before
            // reloading; the reply callback dismisses it.
            pmList.removeAll(pmList);
            pageIndex = 1;
            showLoadingView();
            getPmList();
        }catch (Exception e){

        }
    }

}
