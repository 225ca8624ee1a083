/*
 * Shows departure cities for visa searches. A grid of hot cities sits as a header above a list of
 * cities grouped by letter, with pinned headers and an alphabet bar, and both are filled from
 * DepartCityStore. createView builds them in order: createListView finds the widgets,
 * initHeaderView adds the hot-city grid and the pinned header view, and initPinnedListView then
 * sets the sectioned adapter. Taps in the grid and in the list both go to setDepartCity, which
 * chooses how to narrow a visa search for that city and opens TabLayoutActivity.
 */
package com.cynerix.android.view.lorveto;

import app.database.CityDbManager;

import homeDataStore.DepartCityStore;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.adapter.lorveto.VisaDepartCityGridViewAdapter;
import com.cynerix.android.model.adapter.lorveto.VisaPinnedHeaderListViewAdapter;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.lorveto.VisaDepartCityListVo;
import com.cynerix.android.model.lorveto.VisaDepartCitySortVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.aoyouframework.widget.AlphabetListView;
import com.cynerix.aoyouframework.widget.PinnedHeaderListView;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class VisaCityFragment extends BaseFragment<HomeViewModel> {

    /**
     * Kept so that onHiddenChanged can run setupViews on the same view again.
     */
    private View rootView;
    private PinnedHeaderListView pinnedListView;
    private VisaPinnedHeaderListViewAdapter pinnedAdapter;
    //字母索引条控件
    protected AlphabetListView alphabetListView;
    //热门城市
    private GridView gridView;
    private LinearLayout hotCityLayout;

    /**
     * Each stored entry is one letter section, and initPinnedListView casts every entry to
     * VisaDepartCityListVo.
     */
    private List getDepartCityList() {
        DepartCityStore departCityStore = new DepartCityStore(getActivity());
        return departCityStore.getAll();
    }

    private View createListView() {
        View view = View.inflate(getActivity(), ResourceIdsMain.visaCityListLayout, null);
        pinnedListView = (PinnedHeaderListView)view.findViewById(ResourceIds2.visaCityList);
        alphabetListView = (AlphabetListView)view.findViewById(ResourceIds2.visaCityAlphabet);
        // The header grid is added before initPinnedListView gives the list its adapter.
        initHeaderView();
        initPinnedListView();
        // The view was inflated without a parent, so it has no layout params of its own; here it
        // is set to fill its parent in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private View createHeaderGrid() {
        DepartCityStore departCityStore = new DepartCityStore(getActivity());
        View headerView = View.inflate(getActivity(), ResourceIdsMain.visaCityHeaderLayout, null);
        hotCityLayout = (LinearLayout) headerView.findViewById(ResourceIds2.hotCityLayout);
        gridView = (GridView) headerView.findViewById(ResourceIds2.hotCityGrid);
        List list = departCityStore.getByType(1);//热门城市
        // Type 1 entries are the hot cities. With none, the whole hot-city block is hidden instead
        // of showing an empty grid.
        if(CollectionUtils.isNotEmpty(list)){
            hotCityLayout.setVisibility(View.VISIBLE);
            VisaDepartCityGridViewAdapter gridViewAdapter = new VisaDepartCityGridViewAdapter(getActivity(), list);
            gridView.setAdapter(gridViewAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read from the grid itself, so the position matches the grid
                    // adapter's rows.
                    VisaDepartCitySortVo item = (VisaDepartCitySortVo) gridView.getItemAtPosition(position);
                    setDepartCity(item,true);
                }
            });
        }else{
            hotCityLayout.setVisibility(View.GONE);
        }
        return headerView;
    }

    private void initHeaderView() {
        View header = this.createHeaderGrid();
        pinnedListView.addHeaderView(header);
        View headerLetterView = getActivity().getLayoutInflater().inflate(ResourceIdsMain.pinnedHeaderLayout, pinnedListView, false);
        pinnedListView.setPinnedHeaderView(headerLetterView);
    }

    /**
     * 列表点击事件
     */
    private void setDepartCity(VisaDepartCitySortVo item, boolean isSearch){
        LogUtil.debug("setDepartCityOnClick---item:" + item.toString());
        // Nothing happens while the fragment is not attached, because the search needs
        // getActivity() for the location, the city database and the Intent.
        if(isAdded()){
            SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
            // The departure city is always the user's chosen city, whichever branch below sets the
            // label or the keyword.
            searchProductParamVo.setDepartCityID(LocationUtils.getDefaultInstance(getActivity()).getCustomCityId());
            CityDbManager cityDbManager = new CityDbManager(getActivity());
            CityVo cityVo = null;
            // Before the database lookup, every "中国" is removed from the name, so "中国上海" is looked
            // up as "上海". A null or empty name skips the lookup.
            if(item.getCityName() != null && !item.getCityName().equals("")){
                cityVo = cityDbManager.findCityByName(item.getCityName().replace("中国",""));
            }
            // A city found in the database becomes the only label id, and no keyword is set.
            if( null !=cityVo){
                LogUtil.debug("setDepartCityOnClick---city:" + cityVo.toString());
                //从定义的城市中
                List<Integer> labelIdList = new ArrayList<Integer>();
                labelIdList.add(cityVo.getCityID());
                searchProductParamVo.setLabelIDList(labelIdList);
            }else {
                //从http链接中获取并匹配CityID
                if (item.getUrl() != null && !item.getUrl().equals("") && !item.getUrl().equals("http://m.travelsite.example/search/visa.html?s=b1-l0-t9")) {
                    try {
                        // The id comes from stripping the fixed prefix and the "-t9" suffix. For
                        // example, "...s=b1-l25-t9" gives 25. Any other URL fails to parse, and
                        // the search then falls back to the city name as its keyword.
                        String sIndex = item.getUrl().replace("http://m.travelsite.example/search/visa.html?s=b1-l", "")
                                .replace("-t9", "");
                        int iIndex = Integer.parseInt(sIndex);
                        List<Integer> labelIdList = new ArrayList<Integer>();
                        labelIdList.add(iIndex);
                        searchProductParamVo.setLabelIDList(labelIdList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A remainder that is not a number ends up here and searches by the city
                        // name, the same way as the branch below.
                        searchProductParamVo.setKeyWord(item.getCityName());
                        List<String> disMatchedKeywords = new ArrayList<String>();
                        disMatchedKeywords.add(item.getCityName());
                        searchProductParamVo.setDisMatchedKeywords(disMatchedKeywords);
                    }
                } else {
                    //直接用城市名称搜索
                    searchProductParamVo.setKeyWord(item.getCityName());
                    // Besides being the keyword, the city name is also put in the list given to
                    // setDisMatchedKeywords.
                    List<String> disMatchedKeywords = new ArrayList<String>();
                    disMatchedKeywords.add(item.getCityName());
                    searchProductParamVo.setDisMatchedKeywords(disMatchedKeywords);
                }
            }
            // The title is the city name in every branch.
            searchProductParamVo.setTitle(item.getCityName());
            searchProductParamVo.setSearchProductType(SearchProductTypeEnum.VISA.getCode());
            startSearchActivity(searchProductParamVo);

        }
    }

    /**
     * 打开搜索列表
     */
    private void startSearchActivity(SearchProductParamVo searchProductParamVo){
        // The whole parameter object is logged as JSON before launching. Unlike VisaAllActivity,
        // this screen stays open under the results.
        LogUtil.info("VisaCityFragment---->params = " + new Gson().toJson(searchProductParamVo));
        Intent intent = new Intent(getActivity(), TabLayoutActivity.class);
        intent.putExtra("SEARCH_PARAM", searchProductParamVo);
        startActivity(intent);
    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = createListView();
        // setupViews comes from the base class; onHiddenChanged runs it again on this same
        // rootView each time the fragment is shown.
        return setupViews(rootView);
    }
    /** 初始化章节 */
    protected void initPinnedListView() {
        // Each section's cities go into a LinkedHashMap under its index, so sections keep the
        // store's order. A repeated index keeps its first place but takes the later list.
        List list = getDepartCityList();
        List<VisaDepartCitySortVo> mlist = new ArrayList<>();
        LinkedHashMap map = new LinkedHashMap();
        for(int i = 0; i < list.size(); ++i) {
            List<VisaDepartCitySortVo> tempList = ((VisaDepartCityListVo) list.get(i)).getDepartcitys();
            mlist.addAll(tempList);
            map.put(((VisaDepartCityListVo) list.get(i)).getIndex(), tempList);
        }
        pinnedAdapter = new VisaPinnedHeaderListViewAdapter<VisaDepartCitySortVo>(getActivity(),map,pinnedListView,alphabetListView);
        // The adapter is given the list and the alphabet bar along with the map, and it is also
        // made the scroll listener, so it sees every scroll.
        pinnedListView.setOnScrollListener(pinnedAdapter);
        pinnedListView.setAdapter(pinnedAdapter);
        pinnedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VisaDepartCitySortVo item = (VisaDepartCitySortVo) pinnedListView.getItemAtPosition(position);
                // Rows with no item are ignored instead of being passed to setDepartCity.
                if (item == null) {
                    return;
                }
                setDepartCity(item,true);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only showing the fragment reruns setupViews; hiding it does nothing.
        if (!hidden)
            setupViews(rootView);
    }
}
