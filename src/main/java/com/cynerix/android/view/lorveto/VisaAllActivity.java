/*
 * Shows visa countries in a list grouped under pinned letter sections, and starts a visa product
 * search when a country is tapped. The list is first drawn from a database cache entry. A network
 * request then replaces that entry when its reply has ReturnCode 0, and the list is redrawn from
 * the cache. bindVisaList is the one path from cached JSON to the screen: it parses the reply,
 * groups the items by letter through groupVisaByIndex and filterVisaByCountry, sets the adapter
 * and then hides the loading view.
 */
package com.cynerix.android.view.lorveto;

import app.cache.DBCacheEntry;
import app.cache.DbCacheManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.database.CityDbManager;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.NormalSearchParamVo;
import com.cynerix.android.model.adapter.lorveto.PinnedHeaderListViewAdapter;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.lorveto.VisaAllItemVo;
import com.cynerix.android.model.lorveto.VisaAllListVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.aoyouframework.widget.AlphabetListView;
import com.cynerix.aoyouframework.widget.PinnedHeaderListView;

import callback.JsonCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VisaAllActivity extends BaseActivity<HomeViewModel> {
    private PinnedHeaderListView listView;  //列表控件
    private PinnedHeaderListViewAdapter adapter;    //列表控件适配器
    private AlphabetListView alphabetListView;  //字母条控件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the base-class title views are styled; the title gets fixed
        // colours and a size of 19, which TextView reads as sp.
        setContentView(ResourceIdsMain.visaAllLayout);
        this.baseTitleBar.setBackgroundColor(getResources().getColor(ColorOrDimenIds.titleBarBackground));
        this.baseTitleText.setText(AppResourceIds.visaAllTitle);
        this.baseTitleText.setTextColor(getResources().getColor(ColorOrDimenIds.titleTextColor));
        this.baseTitleText.setTextSize(19);
        this.baseTitleBackBtn.setBackgroundResource(ResourceIds.backButtonBackground);
        initPage();
    }

    @Override
    public void initData() {
        // The loading view stays up until bindVisaList finds cached data or the request answers,
        // so a missing cache keeps it showing until the reply arrives.
        showLoadingView();

        // Drawing from the cache first lets a saved list appear before the network reply; this
        // needs listView to have been found already by initViews.
        refreshVisaList();
        // The reply rebinds the list, so the cached data and the fresh data can each build their
        // own adapter.
        requestVisaAll();

        // 添加Header
        View header = getLayoutInflater().inflate(ResourceIdsMain.visaAllHeaderLayout, listView, false);
        listView.setPinnedHeader(header, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityDbManager cityDbManager = new CityDbManager(VisaAllActivity.this);
                // The item comes from the adapter at the tapped position, so every row the adapter
                // returns must be a VisaAllItemVo or this cast throws.
                VisaAllItemVo item = (VisaAllItemVo)parent.getAdapter().getItem(position);
                String  countryKey =item.geteVisaCountryName();
                SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                searchProductParamVo.setDepartCityID(LocationUtils.getDefaultInstance(VisaAllActivity.this).getCustomCityId());
                NormalSearchParamVo normalParamVo = new NormalSearchParamVo();
                //搜索关键字
                searchProductParamVo.setKeyWord(item.getVisaCountryName());
                // The label ids come from a newly made NormalSearchParamVo, so they hold only its
                // starting value, and the product type marks this as a visa search.
                searchProductParamVo.setLabelIDList(normalParamVo.getLableID());
                searchProductParamVo.setSearchProductType(SearchProductTypeEnum.VISA.getCode());

                Intent intent = new Intent(VisaAllActivity.this, TabLayoutActivity.class);
                intent.putExtra("SEARCH_PARAM", searchProductParamVo);
                startActivity(intent);
                // The activity closes after launching, so going back from the results does not
                // return to this list.
                finish();
            }
        });
    }
    /**
     * 从数据库缓存中获取签证数据
     */
    public String getCachedVisaData(int type,int subType) {
        // A new cache manager is made on each call; bindVisaList treats a null return as nothing
        // cached.
        DbCacheManager dbManager = new DbCacheManager(this);
        return dbManager.getCache(type,subType);
    }
    @Override
    public void initViews() {
        listView = (PinnedHeaderListView) findViewById(ResourceIds2.visaAllList);
        alphabetListView = (AlphabetListView) findViewById(ResourceIds2.visaAllAlphabet);
    }

    /**
     * 以index字母分组
     */
    public LinkedHashMap groupVisaByIndex(VisaAllItemVo visaAllItemVo){
        // A LinkedHashMap keeps the letters in the order their first item appears in the reply.
        LinkedHashMap visaMap = new LinkedHashMap<>();
        List<VisaAllListVo> visaAllListVos = new ArrayList<VisaAllListVo>();
        List<VisaAllItemVo> visaAllItemVos = visaAllItemVo.getVisaAllItemVoList();
        for(int i =0;i<visaAllItemVos.size();i++){
            VisaAllListVo listVo = new VisaAllListVo();
            String eVisaCountryName = visaAllItemVos.get(i).geteVisaCountryName();
            // Only items whose eVisaCountryName is a letter open a section, and each one gathers
            // every item with that same name, itself included. For example, names A, A, B give {A:
            // [first, second], B: [third]}.
            if(isIndexLetter(eVisaCountryName)){
                listVo.setIndex(eVisaCountryName);
                listVo.setVisaList(filterVisaByCountry(eVisaCountryName,visaAllItemVos));
                visaAllListVos.add(listVo);
            }
        }

        for(int i = 0; i<visaAllListVos.size();i++){
            // A repeated letter overwrites its key with an equal list, and the map keeps the key
            // at its first position, so each letter appears once.
            visaMap.put(visaAllListVos.get(i).getIndex(),visaAllListVos.get(i).getVisaList());
        }

        return visaMap;
    }


    /**
     * 根据签证国别名 过滤集合
     */
    private List filterVisaByCountry(String eVisaCountryName, List<VisaAllItemVo> visaAllItemVos){
        List<VisaAllItemVo> visaList = new ArrayList<VisaAllItemVo>();
        for (int i = 0;i < visaAllItemVos.size();i++){
            // Every item needs a non-null eVisaCountryName, because equals is called on it.
            if (visaAllItemVos.get(i).geteVisaCountryName().equals(eVisaCountryName)){
                visaList.add(visaAllItemVos.get(i));
            }
        }
        return visaList;
    }

    /**
     * 判断是否是英文字母
     */
    private boolean isIndexLetter(String index){
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // indexOf looks for a substring, so any run of the alphabet passes, such as "K" or "KL",
        // while a lowercase "k" fails.
        if(letters.indexOf(index)>-1){
            return true;
        }else
            return false;
    }

    /**
     * 刷新已经获取到的Visa列表
     */
    public void refreshVisaList() {
        // Both the first draw and the network reply end up in bindVisaList.
        bindVisaList();
    }

    /**
     * 显示签证列表
     */
    public void bindVisaList() {
        // This is the same type and subtype that requestVisaAll saves under, so a saved reply is
        // what gets read back here.
        String jsonString = getCachedVisaData(DBCacheType.VISA_CHANNEL.getCode(),DBCacheSubType.VISA_CHANNEL_ALL.getCode());
        if ( jsonString==null) {
            // Returning here leaves the loading view showing until the request callback hides it.
            return;
        }
        try {
            JSONObject jsonOb = new JSONObject(jsonString);
            // getInt throws when ReturnCode is missing, and the catch still falls through to
            // hideLoadingView. A nonzero code draws nothing and keeps any adapter already set.
            if (jsonOb.getInt("ReturnCode") == 0) {
                VisaAllItemVo visaAllItemVo = new VisaAllItemVo(jsonOb);
                adapter = new PinnedHeaderListViewAdapter(this, groupVisaByIndex(visaAllItemVo));
                // The adapter is also the scroll listener, so it is told of every scroll of the
                // list.
                listView.setOnScrollListener(adapter);
                listView.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hideLoadingView();
    }

    /**
     * 取签证国别列表
     */
    private void requestVisaAll(){
        // Only a reply with ReturnCode 0 is saved, so a good cached list is kept; any other reply,
        // like the error callback, only hides the loading view and leaves the cached list as it is.
        volleyHelper.run("/api40/element/GetVisaAll", new JSONObject(),  new JsonCallback() {
            @Override
            public void callback(JSONObject json) {
                DBCacheEntry dbEntry = new DBCacheEntry();
                dbEntry.setType(DBCacheType.VISA_CHANNEL.getCode());
                dbEntry.setSubType(DBCacheSubType.VISA_CHANNEL_ALL.getCode());
                dbEntry.setContent(json.toString());
                if (json.optInt("ReturnCode", -1) == 0) {
                    dbCacheHelper.save(dbEntry);
                } else {
                    hideLoadingView();
                }
                // This runs on both branches. After a save it draws the new data; otherwise it
                // redraws the older cached list, if there is one.
                bindVisaList();
            }
            @Override
            public void errorMeg(String s) {
                hideLoadingView();
            }
        });
    }
}
