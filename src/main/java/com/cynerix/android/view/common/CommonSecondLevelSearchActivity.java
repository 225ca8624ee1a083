/*
 * Provides a second-level search screen that turns typed text into product searches limited to one
 * search type passed in by the caller. Each edit runs a local suggestion lookup. An exact keyword
 * match triggers a remote search whose per-type counts fill a result list; otherwise a suggestion
 * list is shown. Choosing a suggestion, pressing the keyboard's search key, or tapping a result
 * becomes a SearchProductParamVo for openProductList. openProductList checks remotely that the
 * chosen type has products before opening the tabbed list screen. The help and result panels swap
 * visibility; the shared fields carry the suggestions, the departure city and the caller's search
 * type between these steps.
 */
package com.cynerix.android.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.cynerix.android.model.qiang.QiangParamVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.qiang.QiangSearchActivity;
import com.cynerix.lib_base.utils.ToastUtil;
import search.SearchInputHelper;
import callback.ResultCallback;
import app.productlist.request.ProductSearchApi;
import app.database.CityDbManager;
import app.helper.SearchHelper;
import app.links.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for the view model, the title bar and initPage. initListeners
 * dereferences the view fields, so findViews must already have run.
 */
public class CommonSecondLevelSearchActivity extends BaseActivity<HomeViewModel> {

    private EditText searchInput;
    private ImageView clearButton;
    private TextView searchButton;
    private LinearLayout helpLayout;
    private ListView inputHelpList;
    private LinearLayout resultLayout;
    private ListView resultList;
    /**
     * Suggestions from the latest non-empty edit, written by afterTextChanged through
     * setInputHelpItems and read by showInputHelpList; null until the first such edit.
     */
    private List inputHelpItems = null;
    private String departureCityName;
    /**
     * Custom departure city captured once when listeners are installed; the help-list and
     * editor-action paths use it, while showSearchResults and result-list taps re-read the current
     * custom city.
     */
    private int departCityId;
    /**
     * Product type code from the "search_type" extra (default 1); it filters results and decides
     * whether openProductList opens the list screen.
     */
    private int searchType;
    private String searchTypeName;
    private String channelName;

    /**
     * Supplies finishWithAnim, used by both the search button and back press.
     */
    private AppUtils navigationHelper = new AppUtils();
    private final SearchHelper presenter=new SearchHelper(this);

    /**
     * Rebuilds the suggestion adapter from inputHelpItems, passing the current text to the
     * adapter, then shows the help panel and hides the result panel. It is called when there is no
     * exact match, when a remote search returns no items, and when it fails.
     */
    private void showInputHelpList(){
        CommonSearchInputHelpAdapter searchInputHelpAdatper=new CommonSearchInputHelpAdapter(this,inputHelpItems,searchInput.getText().toString());
        inputHelpList.setAdapter(searchInputHelpAdatper);
        clearButton.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        helpLayout.setVisibility(View.VISIBLE);
        inputHelpList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchInputHelpVo helpVo = (SearchInputHelpVo) parent.getAdapter().getItem(position);
                NormalSearchParamVo searchParamVo = new NormalSearchParamVo();
                SearchResult searchResult = new SearchResult();
                searchResult.setKeyword(helpVo.getKeyWord());
                searchResult.setSubType(helpVo.getSubType());
                searchParamVo.setDeptCity(departCityId);
                searchParamVo.setKeyWord(helpVo.getKeyWord());
                searchParamVo.setSubType(1);
                List<Integer> lableList = helpVo.getLableID();
                // Labels are used only when the first ID is positive, so the placeholder
                // suggestion (label list [0]) becomes a plain keyword search in startSearch.
                if (lableList != null && lableList.size() > 0
                        && lableList.get(0) > 0) {
                    if (lableList.get(0) > 0) {
                        searchResult.setLableID(lableList);
                    }

                    searchParamVo.setLableID(lableList);

                }
                searchParamVo.setType(1);
                startSearch(searchParamVo);
            }
        });
    }

    /**
     * Setting text fires the TextWatcher, so clearing here also drives afterTextChanged's empty
     * branch.
     */
    private void setSearchText(String text) {
        searchInput.setText(text);
    }

    /**
     * Runs a remote search for an exact-match suggestion and lists the matching product types with
     * counts. Each row, when tapped, opens either the discount screen or the product list.
     */
    private void showSearchResults(SearchInputHelpVo inputHelpVo) {
        // Final because the success callback and the row click listener both read its keyword and
        // labels later.
        final NormalSearchParamVo searchParamVo = new NormalSearchParamVo();
        searchParamVo.setKeyWord(inputHelpVo.getKeyWord());
        searchParamVo.setLableID(inputHelpVo.getLableID());
        searchParamVo.setDeptCity(LocationUtils.getDefaultInstance(this).getCustomCityId());
        searchParamVo.setType(1);
        searchParamVo.setSubType(1);
        // Installs an empty adapter first, so rows from an earlier keyword are cleared while the
        // new request is pending.
        SearchResultAdatper searchResultAdatper = new SearchResultAdatper(CommonSecondLevelSearchActivity.this, new ArrayList());
        resultList.setAdapter(searchResultAdatper);
        searchResultAdatper.notifyDataSetChanged();
        ProductSearchApi productSearchApi = new ProductSearchApi();
        productSearchApi.loadIndexHome(this, searchParamVo, new ResultCallback() {
            @Override
            public void callback(Object object) {
                handleSearchResult((SearchResultVo) object);
            }

            private boolean resultsLoaded;
            public void handleSearchResult(SearchResultVo searchResultVo) {
                final List<SearchResult> searchResults = new ArrayList<SearchResult>();
                List<ResultItem> lisResult = searchResultVo.getLisResult();
                SearchResult searchResult = new SearchResult();
                String tmpSearchWord = searchParamVo.getKeyWord();
                // Drops stale responses: if the user has typed something else since the request,
                // this result is ignored and the newer search decides the UI.
                if (!tmpSearchWord.equals(searchInput.getText().toString())) {
                    return;
                }
                resultsLoaded=true;
                // No matching product types means nothing to list, so the suggestion list is shown
                // instead.
                if (lisResult.size() == 0) {

                    showInputHelpList();

                } else {
                    // Checks the typed word and its digit variants against the city list; a city
                    // keyword lists every type, otherwise only the caller's type.
                    List _sourceList= buildDigitVariants(searchInput.getText().toString());
                    boolean iscity=new SearchInputHelper().matchesCityList(CommonSecondLevelSearchActivity.this,_sourceList);
                    for (int i = 0; i < lisResult.size(); i++) {
                        ResultItem resultItem = lisResult.get(i);
                        // Copies the product type ID into the item's search type, so the later
                        // getSearchType comparisons and row types use the product type.
                        resultItem.setSearchType(resultItem.getProductTypeId());
                        searchResult = new SearchResult();
                        searchResult.setItemType(1);

                        searchResult.setProductType(resultItem.getProductTypeId());

                        if(iscity){
                            // For a city keyword, the COSTA, LOCAL and VISA types are left out of
                            // the list; every other type gets a row.
                            if (searchType == SearchProductTypeEnum.COSTA.getCode() || searchType == SearchProductTypeEnum.LOCAL.getCode() || searchType == SearchProductTypeEnum.VISA.getCode()) {

                            } else {
                                // Example: keyword "K", type title "T", count 12 and label type 0
                                // give "KT (12)"; with count 0 or a non-zero label type the row
                                // reads "KT". Unlike the non-city branch, such a row is still
                                // added.
                                String tmpTitle=tmpSearchWord + resultItem.getProductTypeTitle();
                                if (resultItem.getProductCount() > 0 && inputHelpVo.getLabelType() == 0) {
                                    tmpTitle +=  " ("+resultItem.getProductCount()+")";
                                }
                                searchResult.setSearchType(resultItem.getSearchType());
                                searchResult.setTitle(tmpTitle);
                                searchResult.setLableID(searchParamVo.getLableID());
                                searchResult.setKeyword(searchInput.getText().toString());
                                searchResults.add(searchResult);
                                // The adapter is rebuilt after every addition; the last one holds
                                // all collected rows.
                                SearchResultAdatper searchResultAdatper = new SearchResultAdatper(CommonSecondLevelSearchActivity.this, searchResults);
                                resultList.setAdapter(searchResultAdatper);
                            }

                        }else{
                            // Without a city match only the caller's type is kept, and only when
                            // it has products and the label type is 0.
                            if (resultItem.getSearchType()== searchType) {
                                String prodTypeTitle = tmpSearchWord + resultItem.getProductTypeTitle();
                                if(searchType==SearchProductTypeEnum.COSTA.getCode()){
                                    // For the COSTA type the title gets a fixed prefix before the
                                    // keyword.
                                    prodTypeTitle="途径" +tmpSearchWord + resultItem.getProductTypeTitle();
                                }
                                if (resultItem.getProductCount() > 0 && inputHelpVo.getLabelType() == 0) {
                                    String tmpTitle = prodTypeTitle + " (" + resultItem.getProductCount() + ")";
                                    searchResult.setSearchType(resultItem.getSearchType());
                                    searchResult.setTitle(tmpTitle);
                                    searchResult.setLableID(searchParamVo.getLableID());
                                    searchResult.setKeyword(searchInput.getText().toString());
                                    searchResults.add(searchResult);
                                    SearchResultAdatper searchResultAdatper = new SearchResultAdatper(CommonSecondLevelSearchActivity.this, searchResults);
                                    resultList.setAdapter(searchResultAdatper);
                                }
                            }

                        }
                    }
                    resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SearchResult searchResult = (SearchResult) parent.getAdapter().getItem(position);
                            // A discount row opens the discount search screen with the first label
                            // ID and the typed text as city name. Without labels the tap does
                            // nothing.
                            if (searchResult.getSearchType() == SearchProductTypeEnum.DISCOUNT.getCode()) {
                                if (searchParamVo.getLableID() != null && searchParamVo.getLableID().size() > 0) {
                                    Intent intent = new Intent(CommonSecondLevelSearchActivity.this, QiangSearchActivity.class);
                                    QiangParamVo qiangParamVo = new QiangParamVo();
                                    qiangParamVo.setCityName(searchInput.getText().toString());
                                    qiangParamVo.setLabelID(searchParamVo.getLableID().get(0));
                                    intent.putExtra("LABEL_ID", qiangParamVo);
                                    startActivity(intent);
                                }
                            } else {
                                SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                                // Labels take priority over the keyword; openProductList follows
                                // the same precedence when building its request.
                                if (searchParamVo.getLableID() != null && searchParamVo.getLableID().size() > 0) {
                                    searchProductParamVo.setLabelIDList(searchParamVo.getLableID());
                                } else {
                                    searchProductParamVo.setKeyWord(searchParamVo.getKeyWord());
                                }
                                searchProductParamVo.setDepartCityID(LocationUtils.getDefaultInstance(CommonSecondLevelSearchActivity.this).getCustomCityId());
                                searchProductParamVo.setSearchProductType(searchResult.getSearchType());
                                //添加搜索条件
                                searchProductParamVo.setSearchProductType(searchResult.getSearchType());
                                //打开列表页面
                                openProductList(searchProductParamVo);
                            }
                        }
                    });
                }


            }
        }, new ResultCallback() {
            @Override
            public void callback(Object object) {
                handleError((String) object);
            }

            public void handleError(String error) {
                // On a failed request the user still sees the suggestions instead of an empty
                // result panel.
                showInputHelpList();
            }
        });

        // The panels switch to results right away, before any response is handled; the callbacks
        // may switch them back to suggestions.
        clearButton.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        helpLayout.setVisibility(View.GONE);
    }

    /**
     * Sends a keyword search when there are no labels and the keyword is non-empty, and a label
     * search when labels exist. Both use the caller's search type. Any other parameter type, or no
     * labels with an empty keyword, does nothing.
     */
    private void startSearch(SearchParamVo searchParamVo) {

        if (searchParamVo instanceof NormalSearchParamVo) {
            NormalSearchParamVo normalSearchParamVo = (NormalSearchParamVo) searchParamVo;
            if ((normalSearchParamVo.getLableID() == null || normalSearchParamVo.getLableID().size() == 0) && !normalSearchParamVo.getKeyWord().equals("")) {
                SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                searchProductParamVo.setKeyWord(normalSearchParamVo.getKeyWord());
                searchProductParamVo.setDepartCityID(normalSearchParamVo.getDeptCity());
                //添加搜索条件
                searchProductParamVo.setSearchProductType(this.searchType);
                //打开列表页面
                openProductList(searchProductParamVo);
            }else if (normalSearchParamVo.getLableID() != null && normalSearchParamVo.getLableID().size() > 0) {
                SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                searchProductParamVo.setLabelIDList(normalSearchParamVo.getLableID());
                searchProductParamVo.setDepartCityID(normalSearchParamVo.getDeptCity());
                //添加搜索条件
                searchProductParamVo.setSearchProductType(this.searchType);
                //打开列表页面
                openProductList(searchProductParamVo);
            }

        }
    }
    /**
     * Parallel to arabicDigits: index i holds the Chinese numeral for digit i, and
     * buildDigitVariants pairs them by index.
     */
    String [] chineseDigits={"零","一","二","三","四","五","六","七","八","九"};
    String [] arabicDigits={"0","1","2","3","4","5","6","7","8","9"};
    /**
     * Returns the word followed by one variant per digit it contains, swapping that digit's script
     * throughout. Example: "3K" gives ["3K", "三K"]. If both forms of the same digit occur, as in
     * "一1", the Arabic-to-Chinese swap overwrites the other, giving "一一". Only one digit is
     * swapped per variant.
     */
    private List buildDigitVariants(String sourceWord){
        List digitVariants=new ArrayList();
        digitVariants.add(sourceWord);
        for(int i=0;i<arabicDigits.length;i++){
            String tmpCheckWord="";
            if (sourceWord.indexOf(this.chineseDigits[i]) >= 0) {
                tmpCheckWord=sourceWord.replace(chineseDigits[i],arabicDigits[i]);
            }
            if (sourceWord.indexOf(this.arabicDigits[i]) >= 0) {
                tmpCheckWord=sourceWord.replace(arabicDigits[i],chineseDigits[i]);
            }
            // An empty tmpCheckWord means the digit was absent in both scripts, so no variant is
            // added.
            if(!tmpCheckWord.equals("")){
                digitVariants.add(tmpCheckWord);
            }
        }
        return digitVariants;
    }
    /**
     * Validates a product search before opening the tabbed list screen. It sends a lightweight
     * index request with the same city and the labels or keyword. It opens TabLayoutActivity with
     * the given parameters only if a returned item's product type equals searchType; otherwise it
     * shows a toast.
     */
    public void openProductList(SearchProductParamVo searchProductParamVo) {
        JSONObject jsonCondition = new JSONObject();
        NormalSearchParamVo normalSearchParamVo = new NormalSearchParamVo();
        try {
            normalSearchParamVo.setDeptCity(searchProductParamVo.getDepartCityID());
            // A non-empty label list is sent instead of the keyword; a null or empty keyword with
            // no labels sends only the departure city.
            if (searchProductParamVo.getLabelIDList() != null && searchProductParamVo.getLabelIDList().size() > 0) {

                JSONArray labelIDListArray = new JSONArray();
                List<Integer> labelList = new ArrayList<Integer>();
                for (int i = 0; i < searchProductParamVo.getLabelIDList().size(); i++) {
                    labelIDListArray.put(searchProductParamVo.getLabelIDList().get(i));
                    int labelID = searchProductParamVo.getLabelIDList().get(i);
                    labelList.add(labelID);
                }
                jsonCondition.put("LabelIDList", labelIDListArray);
                normalSearchParamVo.setLableID(labelList);
                labelIDListArray.toString();
            } else if (searchProductParamVo.getKeyWord() != null && !searchProductParamVo.getKeyWord().equals("")) {
                jsonCondition.put("KeyWord", searchProductParamVo.getKeyWord());
                normalSearchParamVo.setKeyWord(searchProductParamVo.getKeyWord());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        ProductSearchApi productSearchApi = new ProductSearchApi();
        productSearchApi.loadIndexHome(this, normalSearchParamVo,
                new ResultCallback() {
                    @Override
                    public void callback(Object object) {
                        handleSearchResult((SearchResultVo) object);
                    }

                    public void handleSearchResult(SearchResultVo searchResultVo) {
                        if (searchResultVo != null) {

                            if (searchResultVo.getLisResult() != null) {
                                if (searchResultVo.getLisResult().size() > 0) {
                                    boolean hasProduct = false;
                                    for (int j = 0; j < searchResultVo.getLisResult().size(); j++) {
                                        ResultItem resultItem = searchResultVo.getLisResult().get(j);
                                        // Only the first matching item matters; the loop breaks
                                        // after starting the activity, so at most one screen is
                                        // opened.
                                        if (resultItem.getProductTypeId() == (searchType)) {
                                            Intent intent = new Intent(CommonSecondLevelSearchActivity.this, TabLayoutActivity.class);
                                            intent.putExtra("SEARCH_PARAM", searchProductParamVo);
                                            intent.putExtra("umeng_search_tag", channelName);
                                            startActivity(intent);
                                            hasProduct = true;
                                            break;
                                        }
                                    }
                                    // A non-empty result without the caller's type, an empty list
                                    // and a null list all give the same message, built from the
                                    // trimmed typed text and the type name.
                                    if (!hasProduct) {
                                        showNoProductToast(searchInput.getText().toString().trim(), searchTypeName);
                                    }
                                } else {
                                    showNoProductToast(searchInput.getText().toString().trim(), searchTypeName);
                                }
                            } else {
                                showNoProductToast(searchInput.getText().toString().trim(), searchTypeName);
                            }
                        } else {
                            // A null response object is treated like a network failure and shows
                            // the same retry message as the error callback.
                            ToastUtil.showMessage(getApplicationContext(), "网络加载有误，请重试");
                        }

                    }
                },
                new ResultCallback() {
                    @Override
                    public void callback(Object object) {
                        handleError((String) object);
                    }

                    public void handleError(String error) {
                        ToastUtil.showMessage(getApplicationContext(), "网络加载有误，请重试");
                    }
                }
        );
    }

    public void setInputHelpItems(List inputHelpItems) {
        this.inputHelpItems = inputHelpItems;
    }

    /**
     * The message is the search word, then the type name, then a fixed suffix, with no separators.
     */
    public void showNoProductToast(String searchWord, String searchTypeName) {
        ToastUtil.showMessage(getApplicationContext(), String.valueOf(searchWord + searchTypeName + "无产品"));
    }

    @Override
    public void initListeners() {
        // Read once here, so later changes to the custom city do not reach the help-list and
        // editor-action searches.
        departCityId = LocationUtils.getDefaultInstance(this).getCustomCityId();
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also resets both lists to empty adapters, so the panels hold no old items when
                // they are shown again.
                setSearchText("");
                clearButton.setVisibility(View.GONE);
                helpLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                CommonSearchInputHelpAdapter adapter=new CommonSearchInputHelpAdapter(CommonSecondLevelSearchActivity.this,new ArrayList(),"");
                inputHelpList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                SearchResultAdatper adatper=new SearchResultAdatper(CommonSecondLevelSearchActivity.this,new ArrayList());
                resultList.setAdapter(adatper);
                adatper.notifyDataSetChanged();

            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button hides the soft keyboard and closes the screen with an animation; it
                // does not start a search.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                navigationHelper.finishWithAnim(CommonSecondLevelSearchActivity.this);
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or null text hides all panels and skips the lookup.
                if (searchInput.getText() != null && !searchInput.getText().toString().equals("") && searchInput.getText().toString().length()!= 0) {
                    List sourceList=buildDigitVariants(searchInput.getText().toString());
                    SearchInputHelper searchInputHelper = new SearchInputHelper();
                    // The suggestion lookup is given the original word and its digit variants, so
                    // "3" and "三" find the same entries.
                    List inputHelps = searchInputHelper.search(sourceList,cynerixApplication.getHeaders(), CommonSecondLevelSearchActivity.this);
                    setInputHelpItems(inputHelps);
                    SearchInputHelpVo exactHelpVo = null;
                    // With no suggestions, one placeholder is added: noSearch set, the typed
                    // keyword, label list [0] and sub type 2. exactHelpVo stays null, so the help
                    // list shows just this entry.
                    if(inputHelps.size()==0){
                        SearchInputHelpVo exactHelp=new SearchInputHelpVo();
                        exactHelp.setNoSearch(true);
                        exactHelp.setKeyWord(searchInput.getText().toString());
                        List lableID=new ArrayList();
                        lableID.add(0);
                        exactHelp.setLableID(lableID);
                        exactHelp.setSubType(2);
                        inputHelps.add(exactHelp);
                    }else{
                        // Every real suggestion is set to sub type 1. The first whose keyword
                        // equals the typed text exactly is chosen for the remote result search;
                        // later exact matches are ignored.
                        for (int i = 0; i < inputHelps.size(); i++) {
                            ((SearchInputHelpVo) inputHelps.get(i)).setSubType(1);
                            if (((SearchInputHelpVo) inputHelps.get(i)).getKeyWord().equals(searchInput.getText().toString())) {
                                if(exactHelpVo==null){
                                    exactHelpVo = (SearchInputHelpVo) inputHelps.get(i);
                                }
                            }
                        }
                    }
                    if (exactHelpVo != null) {
                        showSearchResults(exactHelpVo);
                    } else {
                        showInputHelpList();
                    }

                } else {
                    clearButton.setVisibility(View.GONE);
                    helpLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.GONE);
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Reacts to the send or search IME action, or to an Enter key event. The event can
                // be null for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Blank or whitespace-only text returns false, so the action is not consumed
                    // and the default handling runs.
                    if (textView.getText() != null && !textView.getText().toString().trim().equals("")) {

                        CityDbManager cityDbManager = new CityDbManager(CommonSecondLevelSearchActivity.this);
                        NormalSearchParamVo searchParamVo = new NormalSearchParamVo();
                        // An exact city-name match turns the search into a label search on that
                        // city's ID with sub type 1. Otherwise it is a keyword search with sub
                        // type 2, and startSearch takes the keyword branch.
                        CityVo cityVo = cityDbManager.findCityByName(textView.getText().toString());
                        searchParamVo.setKeyWord(textView.getText().toString());
                        if (cityVo != null) {
                            SearchResult searchResult = new SearchResult();
                            List<Integer> cityIds = new ArrayList<>();
                            cityIds.add(cityVo.getCityID());
                            searchResult.setLableID(cityIds);
                            searchResult.setKeyword(textView.getText().toString());
                            searchResult.setSubType(1);
                            searchParamVo.setDeptCity(departCityId);
                            searchParamVo.setLableID(cityIds);
                            searchParamVo.setSubType(1);
                        } else {
                            SearchResult searchResult = new SearchResult();
                            searchResult.setKeyword(textView.getText().toString());
                            searchResult.setSubType(2);
                            searchParamVo.setDeptCity(departCityId);
                            searchParamVo.setSubType(2);
                        }
                        searchParamVo.setType(1);
                        startSearch(searchParamVo);
                    } else {
                        return false;
                    }
                    // Returning true consumes the action, so no further editor handling runs.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void findViews() {
        // Binds every view field the listeners use; the IDs come from the layout set in onCreate.
        searchInput = (EditText) findViewById(ResourceIds2.search_input);
        clearButton = (ImageView) findViewById(ResourceIds2.clear_button);
        searchButton = (TextView) findViewById(ResourceIds2.search_button);
        helpLayout = (LinearLayout) findViewById(ResourceIds2.help_layout);
        inputHelpList = (ListView) findViewById(ResourceIds2.help_list);

        resultLayout = (LinearLayout) findViewById(ResourceIds2.result_layout);
        resultList = (ListView) findViewById(ResourceIds2.result_list);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigationHelper.finishWithAnim(this);
    }

    // region   生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activity_second_level_search);
        // Reads the caller's extras before initPage runs, so the listeners see searchType,
        // searchTypeName and channelName. A missing "search_type" falls back to 1; the strings may
        // be null.
        departureCityName = getIntent().getStringExtra("departure_city_name");
        searchType = getIntent().getIntExtra("search_type", 1);
        searchTypeName = getIntent().getStringExtra("search_type_name");
        channelName = getIntent().getStringExtra("search_chanel_name");
        // The search bar in this layout replaces the base title bar.
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    //endregion
}
