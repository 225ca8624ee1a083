/*
 * Drives a visa search screen. Each edit of the search box reruns input help: it strips spaces and
 * one city name, builds keyword variants, fetches suggestion items, and then shows either grouped
 * visa results for an exact match or a list of suggestions. Picking a row, or pressing the
 * keyboard action key, turns the choice into a search parameter object. dispatchSearch maps that
 * object to keyword, label or city-only product-list parameters and opens the tabbed list screen.
 * updateSearchHelp leaves noExactMatch and selectedHelp behind for onEditorAction to read, and the
 * hint and result layouts are swapped as results appear or clear.
 */
package com.cynerix.android.view.lorveto;

import app.listeners.FinishClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.database.CityDbManager;
import app.productlist.request.ProductSearchApi;
import textutil.StringUtils;
import search.SearchInputHelper;
import callback.ResultCallback;

import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.NormalSearchParamVo;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.SearchInputHelpVo;
import com.cynerix.android.model.SearchParamVo;
import com.cynerix.android.model.SearchResult;
import com.cynerix.android.model.SearchResultVo;
import com.cynerix.android.model.adapter.CommonSearchInputHelpAdapter;
import com.cynerix.android.model.adapter.SearchResultAdatper;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 签证搜索页面
 **/
public class VisaSearchActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener, TextView.OnEditorActionListener {
    private LinearLayout hintLayout;
    private LinearLayout resultLayout;
    private ImageView backView;
    private EditText searchEditText;
    private ImageView clearView;

    /**
     * Shared by both result modes. Its adapter and item click listener are replaced on every help
     * pass, so a click always acts on the list that was set last.
     */
    private ListView resultList;
    /**
     * Suggestion items of type SearchInputHelpVo from the latest help pass; the list is replaced,
     * not appended to, each time the text changes.
     */
    private List helpItems;
    /**
     * Exact-match suggestion from a help pass. It is not reset when a later pass finds no match,
     * so onEditorAction also checks noExactMatch before relying on it.
     */
    private SearchInputHelpVo selectedHelp = null;
    // 当前出发城市
    private int departCityId = 1;
    private VisaCityFragment cityFragment;
    /**
     * True after a help pass that showed a suggestion list instead of grouped results;
     * onEditorAction then skips the city-label path.
     */
    private boolean noExactMatch = false;
    /**
     * Its keys are removed from the input by stripCityNames; it is filled in setListeners.
     */
    private HashMap cityNameMap = new HashMap<>();

    /**
     * Paired by index with keywordTargets. The loop in buildSearchVariants runs to
     * keywordTargets.length, so keywordSources must be at least as long or indexing it throws.
     */
    String[] keywordSources = {"", "", "", "", "",
            "", "", "", "", ""};
    String[] keywordTargets = {"", "", "", "", "",
            "", "", "", "", ""};

    /**
     * Returns the input itself, when non-empty, followed by at most one variant per pair that
     * occurs in it. For pair i, a source occurrence yields the input with that source replaced by
     * its target. Duplicates are not filtered.
     */
    private List buildSearchVariants(String input){
        List variants = new ArrayList<>();
        if (!StringUtils.isEmpty(input)){
            variants.add(input);
        }
        for (int i = 0; i < keywordTargets.length; i++){
            String variant;
            if (input.indexOf(keywordSources[i]) >= 0){
                variant = input.replace(keywordSources[i], keywordTargets[i]);
            }else{
                variant = "";
            }

            // Runs after the forward check, so when both words of a pair occur, the reverse swap
            // overwrites the forward one.
            if (input.indexOf(keywordTargets[i]) >= 0){
                variant = input.replace(keywordTargets[i], keywordSources[i]);
            }

            // An empty variant marks a pair that matched neither way, and it is skipped.
            if (!variant.equals("")){
                variants.add(variant);
            }
        }
        return variants;
    }

    /**
     * Shows grouped visa results for an exact-match suggestion. The list first gets an empty
     * adapter so old rows vanish while loadIndexHome runs; the callback then swaps in the grouped
     * rows and a click handler.
     */
    private void showHelpResults(SearchInputHelpVo searchInputHelpVo){
        final String keyWord = searchInputHelpVo.getKeyWord();
        NormalSearchParamVo searchParam = new NormalSearchParamVo();
        searchParam.setKeyWord(searchInputHelpVo.getKeyWord());
        searchParam.setLableID(searchInputHelpVo.getLableID());
        // searchParam is captured by both callbacks below, so the click handler reuses its label
        // list and keyword.
        searchParam.setDeptCity(LocationUtils.getDefaultInstance(this).getCustomCityId());
        searchParam.setType(1);
        searchParam.setSubType(1);
        BaseAdapter adapter = new SearchResultAdatper(this, new ArrayList<>());
        resultList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ResultCallback<SearchResultVo> callback = new ResultCallback<SearchResultVo>() {
            @Override
            public void callback(SearchResultVo searchResultVo) {
                List<SearchResult> results = new ArrayList<>();
                List<ResultItem> resultItems = searchResultVo.getLisResult();
                List<ResultItem> groupList = new ArrayList<>();
                // Keeps only items whose search type equals the visa code; other product groups in
                // the response are dropped.
                for (int i = 0; i < resultItems.size(); i++) {
                    if (resultItems.get(i).getSearchType() == SearchProductTypeEnum.VISA.getCode()) {
                        groupList.add(resultItems.get(i));
                    }
                }
                String key = keyWord;
                for (int j = 0; j < groupList.size(); j++) {
                    ResultItem item = groupList.get(j);
                    // The search type is overwritten with the product type ID, so the row and the
                    // later click carry the product type rather than the visa code.
                    item.setSearchType(item.getProductTypeId());
                    SearchResult sres = new SearchResult();
                    sres.setItemType(1);
                    sres.setProductType(item.getProductTypeId());
                    // Keyword and group title are joined with no separator. With keyword Japan,
                    // title Tourist and count 12 under label type 0, the row reads JapanTourist
                    // (12); a zero count or any other label type adds no suffix.
                    String title = key + item.getProductTypeTitle();
                    if (item.getProductCount() > 0 && searchInputHelpVo.getLabelType() == 0){
                        title += " ("+ item.getProductCount() +")";
                    }
                    sres.setSearchType(item.getSearchType());
                    sres.setTitle(title);
                    sres.setLableID(searchParam.getLableID());
                    sres.setKeyword(keyWord);
                    results.add(sres);
                }
                SearchResultAdatper adapter = new SearchResultAdatper(VisaSearchActivity.this, results);
                resultList.setAdapter(adapter);
                resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                        SearchResult sr = (SearchResult) parent.getAdapter().getItem(position);
                        SearchProductParamVo params = new SearchProductParamVo();
                        // Labels take precedence: the keyword is sent only when the suggestion
                        // carried no label IDs.
                        if (searchParam.getLableID() != null && searchParam.getLableID().size() > 0) {
                            params.setLabelIDList(searchParam.getLableID());
                        } else {
                            params.setKeyWord(searchParam.getKeyWord());
                        }
                        // The departure city is read at click time from LocationUtils rather than
                        // from departCityId.
                        params.setDepartCityID(LocationUtils.getDefaultInstance(VisaSearchActivity.this).getCustomCityId());
                        params.setSearchProductType(sr.getSearchType());
                        params.setSearchProductType(sr.getSearchType());
                        openProductList(params);
                    }
                });

            }
        };
        new ProductSearchApi().loadIndexHome(this, searchParam, callback, new ResultCallback<String>() {
            @Override
            public void callback(String s) {
            }
        });
        // The layouts switch at once, before the asynchronous load returns.
        clearView.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every text change. The raw text is kept for the adapter and for placeholder rows,
     * while matching uses the text with spaces and one city name removed. An exact match on a
     * suggestion keyword shows grouped results; any other outcome lists suggestions whose row
     * clicks go to dispatchSearch.
     */
    private void updateSearchHelp() {
        final String fInputWord = searchEditText.getText().toString();
        final String fInputText = stripCityNames(fInputWord.replace(" ", ""));
        // Text that is empty after stripping, such as only spaces or only a city name, resets to
        // the hint layout and leaves noExactMatch and selectedHelp as they were.
        if (StringUtils.isEmpty(fInputText)) {
            clearView.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
            return;
        }

        // All variants go to the helper in one call; when there are none, a single noSearch
        // placeholder carrying the raw text stands in.
        List searchWords = buildSearchVariants(fInputText);
        if (searchWords.size() > 0) {
            helpItems = new SearchInputHelper().fetchHelpItems(searchWords, true, cynerixApplication.getHeaders(),this);
        } else {
            helpItems = new ArrayList();
            SearchInputHelpVo searchInputHelpVo = new SearchInputHelpVo();
            searchInputHelpVo.setNoSearch(true);
            searchInputHelpVo.setKeyWord(fInputWord);
            searchInputHelpVo.setLableID(new ArrayList<>());
            helpItems.add(searchInputHelpVo);
        }
        // 静默查询完毕后是否有结果
        if (helpItems != null && helpItems.size() > 0) {
            for (int i = 0; i < helpItems.size(); i++) {
                // The comparison uses the stripped text, so a suggestion equal to the raw input
                // with its city name still in it does not count as exact.
                if (!((SearchInputHelpVo)helpItems.get(i)).getKeyWord().equals(fInputText)) {
                    continue;
                }
                // 已明确获取到搜索结果
                selectedHelp = ((SearchInputHelpVo)helpItems.get(i));
                // The first exact keyword ends the pass; later duplicates are ignored.
                if (selectedHelp != null) {
                    noExactMatch = false;
                    showHelpResults(selectedHelp);
                    clearView.setVisibility(View.VISIBLE);
                    hintLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    return;
                }

                break;
            }

            // 已搜索出结果但没有匹配到搜索词时
            noExactMatch = true;
            // Suggestions exist but none equals the stripped text, so all of them are listed, with
            // the raw input passed to the adapter.
            CommonSearchInputHelpAdapter adapter = new CommonSearchInputHelpAdapter(this, helpItems, fInputWord);
            resultList.setAdapter(adapter);
            clearView.setVisibility(View.VISIBLE);
            hintLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView,View arg1, int position, long id) { //处理某项被选中的事件
                    SearchInputHelpVo res = (SearchInputHelpVo) adapterView.getAdapter().getItem(position);
                    SearchResult searchResult = new SearchResult();
                    searchResult.setSubType(res.getSubType());
                    searchResult.setKeyword(fInputText);
                    searchResult.setTitle(fInputText);
                    NormalSearchParamVo searchParam = new NormalSearchParamVo();
                    searchParam.setDeptCity(departCityId);
                    searchParam.setKeyWord(res.getKeyWord());
                    searchParam.setSubType(1);
                    final List<Integer> lableID = res.getLableID();
                    // Labels are attached only when the first ID is positive. Otherwise
                    // searchParam carries just the keyword, and dispatchSearch turns it into a
                    // keyword search, or a city-only search if the keyword is empty.
                    if (lableID != null && lableID.size() > 0 && lableID.get(0) > 0) {
                        if (lableID.get(0) > 0) {
                            searchResult.setLableID(lableID);
                        }
                        searchParam.setLableID(lableID);
                    }
                    searchParam.setType(1);
                    dispatchSearch(searchParam);
                }
            });
            return;
        } else {
            // Reached when the helper returns null or an empty list; a single noSearch row holding
            // the raw input is listed instead.
            noExactMatch = true;
            helpItems = new ArrayList();
            SearchInputHelpVo searchInputHelpVo = new SearchInputHelpVo();
            searchInputHelpVo.setNoSearch(true);
            searchInputHelpVo.setKeyWord(fInputWord);
            searchInputHelpVo.setLableID(new ArrayList<>());
            helpItems.add(searchInputHelpVo);
        }


        // Shared tail for the placeholder row; its click handler builds the same parameters as the
        // handler above.
        CommonSearchInputHelpAdapter adapter = new CommonSearchInputHelpAdapter(this, helpItems, fInputWord);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView,View arg1, int position, long id) { //处理某项被选中的事件
                SearchInputHelpVo res = (SearchInputHelpVo) adapterView.getAdapter().getItem(position);
                SearchResult searchResult = new SearchResult();
                searchResult.setSubType(res.getSubType());
                searchResult.setKeyword(fInputText);
                searchResult.setTitle(fInputText);
                NormalSearchParamVo searchParam = new NormalSearchParamVo();
                searchParam.setDeptCity(departCityId);
                searchParam.setKeyWord(res.getKeyWord());
                searchParam.setSubType(1);
                final List<Integer> lableID = res.getLableID();
                if (lableID != null && lableID.size() > 0 && lableID.get(0) > 0) {
                    if (lableID.get(0) > 0) {
                        searchResult.setLableID(lableID);
                    }
                    searchParam.setLableID(lableID);
                }
                searchParam.setType(1);
                dispatchSearch(searchParam);
            }
        });
        clearView.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Calls updateSearchHelp after every edit, including the one the clear button makes.
     */
    class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSearchHelp();
        }
    }

    /**
     * Maps a NormalSearchParamVo to product-list parameters in three cases. No labels and a
     * non-empty keyword give a keyword search, any labels give a label search, and otherwise only
     * the departure city is sent. The product type ends as the visa code in every case; other
     * SearchParamVo types open nothing.
     */
    private void dispatchSearch(SearchParamVo searchParam) {
        if (searchParam instanceof NormalSearchParamVo) {
            NormalSearchParamVo nv = (NormalSearchParamVo) searchParam;
            LogUtil.f("searchParam  nv.getLableID() == null || nv.getLableID().size() == 0) && !nv.getKeyWord().equals() = " + ((nv.getLableID() == null || nv.getLableID().size() == 0) && !nv.getKeyWord().equals("")));
            LogUtil.f("searchParam  nv.getLableID() != null && nv.getLableID().size() > 0 = " + (nv.getLableID() != null && nv.getLableID().size() > 0));
            LogUtil.f("searchParam  nv.getDeptCity() = " + nv.getDeptCity());
            if ((nv.getLableID() == null || nv.getLableID().size() == 0) && !nv.getKeyWord().equals("")) {
                SearchProductParamVo params = new SearchProductParamVo();
                params.setKeyWord(nv.getKeyWord());
                params.setDepartCityID(nv.getDeptCity());
                params.setSearchProductType(SearchProductTypeEnum.VISA.getCode());

                openProductList(params);
            } else if (nv.getLableID() != null && nv.getLableID().size() > 0) {
                SearchProductParamVo params = new SearchProductParamVo();
                params.setLabelIDList(nv.getLableID());
                params.setDepartCityID(nv.getDeptCity());
                params.setSearchProductType(nv.getType());
                // Overrides the type set on the line above, so the label search also uses the visa
                // code.
                params.setSearchProductType(SearchProductTypeEnum.VISA.getCode());

                openProductList(params);
            } else {
                SearchProductParamVo params = new SearchProductParamVo();
                params.setDepartCityID(nv.getDeptCity());
                params.setSearchProductType(SearchProductTypeEnum.VISA.getCode());

                openProductList(params);
            }
        }
    }
    /**
     * Passes on the launch intent's search tag, which is null when the caller sent none, and hands
     * the parameters to the list screen under SEARCH_PARAM.
     */
    private void openProductList(SearchProductParamVo params) {
        LogUtil.f("VisaSearchActivity---->params = " + new Gson().toJson(params));
        Intent intent = new Intent(this, TabLayoutActivity.class);
        intent.putExtra("umeng_search_tag", getIntent().getStringExtra("umeng_search_tag"));
        intent.putExtra("SEARCH_PARAM", params);
        startActivity(intent);
    }
    /**
     * Removes spaces, then every occurrence of the first city key found in the text. HashMap
     * iteration order decides which key wins when several match, and at most one key is removed.
     */
    private String stripCityNames(String s){
        String stripString = s.replace(" ", "");
        Set<String> keys = cityNameMap.keySet();
        for (String key : keys){
            if (stripString.contains(key)) {
                stripString = stripString.replace(key, "");
                break;
            }
        }
        return stripString;
    }

    @Override
    public void setListeners() {
        // Seeds cityNameMap before any text change can call stripCityNames.
        cityNameMap.put("", SearchProductTypeEnum.VISA.getCode());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        cityFragment = new VisaCityFragment();
        // 动态设置
        fragmentTransaction.add(ResourceIds2.hintLayout, cityFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // add may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        // Replaces the default of 1 before any search can read it.
        departCityId = LocationUtils.getDefaultInstance(this).getCustomCityId();
        // The views used here must already be bound by initViews and onCreate, or these calls
        // throw NullPointerException.
        backView.setOnClickListener(new FinishClickListener(this));
        clearView.setOnClickListener(this);
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        searchEditText.setOnEditorActionListener(this);
    }

    @Override
    public void initViews() {
        searchEditText = (EditText) findViewById(ResourceIds2.searchEdit);
        resultList = (ListView) findViewById(ResourceIds2.resultList);
        clearView = (ImageView)findViewById(ResourceIds2.clearButton);
        resultLayout = (LinearLayout) findViewById(ResourceIds2.resultLayout);
        hintLayout = (LinearLayout) findViewById(ResourceIds2.hintLayout);
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        } else if (v == clearView) {
            // Clearing the text fires afterTextChanged, whose empty-input branch repeats the
            // visibility changes below.
            searchEditText.setText("");
            clearView.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityVisaSearch);
        baseTitleBar.setVisibility(View.GONE);
        // backView is bound here rather than in initViews, and it must be set before setListeners
        // attaches its listener.
        backView = (ImageView) findViewById(ResourceIds2.backButton);
        initActivity();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        NormalSearchParamVo searchParam = new NormalSearchParamVo();
        CityDbManager cityDbManager = new CityDbManager(this);
        // The stripped text is looked up as a city name in the local city database.
        String stripCityName = stripCityNames(v.getText().toString());
        CityVo cityVo = cityDbManager.findCityByName(stripCityName);
        searchParam.setKeyWord(v.getText().toString());
        // The label path needs the last help pass to have found an exact match and the stripped
        // text to name a known city. The label list is then that city's ID, so dispatchSearch
        // makes a label search; otherwise the full typed text goes out as the keyword.
        if (!noExactMatch && selectedHelp != null && cityVo != null) {
            SearchResult searchResult = new SearchResult();
            List<Integer> lableID = new ArrayList<>();
            lableID.add(cityVo.getCityID());
            searchResult.setLableID(lableID);
            searchResult.setTitle(v.getText().toString());
            searchResult.setKeyword(v.getText().toString());

            searchParam.setDeptCity(departCityId);
            searchParam.setLableID(lableID);
        } else {
            SearchResult searchResult = new SearchResult();
            searchResult.setKeyword(stripCityName);
            searchResult.setTitle(v.getText().toString());
            searchParam.setDeptCity(departCityId);
        }
        dispatchSearch(searchParam);
        return true;
    }
}
