/*
 * Runs the app's search screen: a text box that asks ProductSearchApi for matching labels on each
 * non-blank edit, a saved history of past searches, and a destination browser fed by
 * HomeViewModel. Each reply is applied only if the box still holds the text it was sent for, and
 * it picks either a label panel (showLabelList) or the plain keyword entry (showKeywordResult).
 * These panels fill the shared searchParam, searchResult and filterVo, which executeSearch and the
 * panel taps then send to TabLayoutActivity. A submit made before the lookup for the current text
 * has answered sets pendingSearch, and onTextMatched runs the search once a reply for that exact
 * text arrives. History is kept as one JSON string in shared preferences, capped at 15 records.
 * The destination lists load in a chain of categories, then images, then keywords, through three
 * LiveData observers.
 */
package com.cynerix.android.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.productlist.request.ProductSearchApi;
import keyword.ResultCallBack;
import departcity.DepartCityDao;
import handler.ValueCallback;
import app.links.AppUtils;
import app.listeners.SimpleTextWatcher;
import hotsearch.HotSearchLoader;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.model.NormalSearchParamVo;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.SearchInputHelpVo;
import com.cynerix.android.model.SearchResult;
import com.cynerix.android.model.adapter.destination.DestinationImgGridAdapter;
import com.cynerix.android.model.adapter.destination.DestinationIndexAdapter;
import com.cynerix.android.model.adapter.destination.DestinationTxtGridAdapter;
import com.cynerix.android.model.adapter.search.SearchClubMedAdapter;
import com.cynerix.android.model.adapter.search.SearchDisneyAdapter;
import com.cynerix.android.model.adapter.search.SearchMoreCityListAdapter;
import com.cynerix.android.model.adapter.search.SearchMoreQinziAdapter;
import com.cynerix.android.model.adapter.search.SearchProductTypeAdapter;
import com.cynerix.android.model.adapter.search.SearchTravelPassAdapter;
import com.cynerix.android.model.destination.DestinationCategory;
import com.cynerix.android.model.destination.SubDestination;
import com.cynerix.android.model.destination.SubDestinationText;
import com.cynerix.android.model.home.AdvChannelNavsVo;
import com.cynerix.android.model.newsaerch.SearchCategoryTotalListVo;
import com.cynerix.android.model.newsaerch.SearchFilterItemListVo;
import com.cynerix.android.model.newsaerch.SearchInputMsgVo;
import com.cynerix.android.model.newsaerch.SearchLabelCategoryTotalVo;
import com.cynerix.android.model.newsaerch.SearchLabelHomeCategoryVo;
import com.cynerix.android.model.newsaerch.SearchLabelInfoVo;
import com.cynerix.android.model.newsaerch.SearchLabelItemListVo;
import com.cynerix.android.model.newsaerch.SearchOtherLabelCategoryTotalVo;
import com.cynerix.android.model.newsaerch.SearchRecommendProductVo;
import com.cynerix.android.model.newsaerch.SearchSearchCategoryVo;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.productlist.SelectedFilterItem;
import com.cynerix.android.model.qiang.QiangParamVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.airticket.AirTicketActivity;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.hotel.ElongHotelChannelActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.qiang.QiangMainActivity;
import com.cynerix.android.view.website.ThirdTrainTicketWapActivity;
import com.cynerix.android.view.widget.MyViewGroup;
import com.cynerix.aoyouframework.widget.MyGridView;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ViewPager page callbacks below are empty. All behaviour comes from the overridden
 * base-activity hooks findViews, initData and observeData, and from the listeners that initData
 * attaches.
 */
public class CommonSearchNewActivity extends BaseActivity<HomeViewModel> implements ViewPager.OnPageChangeListener {
   /**
    * The query box. The handlers read its live text each time rather than a cached copy, and they
    * strip spaces before comparing it with server replies or with lastSearchedText.
    */
   private EditText searchEditText;
   private LinearLayout historyPanel;
   private LinearLayout labelCategoryLayout;
   private LinearLayout shortcutLayout;
   private LinearLayout productListLayout;
   private LinearLayout qiangEntryLayout;
   private LinearLayout bottomEntryLayout;
   private LinearLayout classicRouteLayout;
   private RelativeLayout tagLayout;
   private LinearLayout footerLayout;
   private LinearLayout clubMedLayout;
   private RelativeLayout searchResultLayout;
   private LinearLayout disneyLayout;
   private LinearLayout historyLayout;
   private LinearLayout filterLayout;
   private ScrollView resultScrollView;
   private LinearLayout cityLayout;
   private LinearLayout trainEntryLayout;
   private LinearLayout tabsLayout;
   private LinearLayout middleLayout;
   private LinearLayout hotelEntryLayout;
   private LinearLayout topBarLayout;
   private LinearLayout productEntryLayout;
   private LinearLayout tabContainerLayout;
   private LinearLayout destinationContainer;
   private TextView productHighlightText;
   private TextView travelProductText;
   private TextView introTextView;
   private TextView discountText;
   private TextView hintTextView;
   private TextView sectionTextView;
   private TextView classicRouteText;
   private TextView recentTextView;
   private TextView productEntryText;
   private TextView routeTitleText;
   private TextView hotelTitleText;
   private TextView productCategoryText;
   private TextView extraText;
   private TextView promoText;
   private TextView productListTitle;
   private TextView labelNameText;
   private TextView productNameText;
   private TextView keywordText;
   private TextView cityTitleText;
   private TextView cityMoreText;
   private TextView showNameTextView;
   private TextView visaButton;
   private RelativeLayout recentLayout;
   private RelativeLayout destinationEntryLayout;
   private RelativeLayout headerLayout;
   private RelativeLayout filterTopLayout;
   private RelativeLayout clearHistoryLayout;
   private RelativeLayout clearButtonLayout;
   private RelativeLayout keywordLayout;
   private RelativeLayout cityTopLayout;
   private ScrollView contentScroll;
   private MyCynerixViewPager_ScrollView firstScrollView;
   private MyCynerixViewPager_ScrollView secondScrollView;
   private ImageView searchButton;
   private ImageView backButton;

   private TabLayout primaryTabLayout;
   private TabLayout secondaryTabLayout;
   private MyViewGroup searchHistoryGroup;
   private MyViewGroup filterTagGroup;
   private MyViewGroup categoryTagGroup;
   private MyViewGroup recentTagGroup;
   private MyViewGroup searchTagGroup;
   private MyViewGroup hotTagGroup;
   private ListView recommendList;
   private ListView cityList;
   private ListView destinationIndexList;
   private ListView clubMedList;
   private ListView disneyList;
   private GridView travelPassGrid;
   private GridView productTypeGrid;
   private MyGridView hotGrid;
   private String searchChannelName;
   private DestinationCategory selectedCategory;
   private List destinationCategories;
   private List advChannelNavs;
   private String searchTypeName;
   /**
    * Created in startAdvertScroll only when adverts were passed in, and cancelled in onDestroy so
    * its task stops with the screen.
    */
   private Timer hintTimer;
   private DestinationIndexAdapter destinationIndexAdapter;
   /**
    * Created in initData before initTextWatchers attaches the watcher, so every lookup started by
    * an edit finds it set.
    */
   private ProductSearchApi inputHelpLoader;
    /**
     * Preference key under which the whole history is stored as one JSON string; the array inside
     * that JSON uses the same name.
     */
    private String historyKey = "SearchHistory";
    /**
     * Reset to 0 by history taps and by keyboard actions. A history tap then sets it from the
     * record's search type when that type is positive.
     */
    private int searchCategoryId = 0;
    private String searchCategoryName = "";
    private AppUtils productHelper = new AppUtils();
    private String umengSearchTag = "";
    private HotSearchLoader searchHelper = new HotSearchLoader();
    /**
     * Product-type words mapped to SearchProductTypeEnum values, filled once by
     * initProductTypeMap. The LinkedHashMap keeps the insertion order.
     */
    private LinkedHashMap productTypeMap = new LinkedHashMap();
    private List historyList = null;
    /**
     * Entry product type from the search_type extra, defaulting to 1. Every panel tests whether it
     * is above 1 to narrow to that type, and otherwise uses ALL.
     */
    private int searchType = 1;
    /**
     * Parameters for the next launch of the result list. The label panels replace or refill it,
     * and executeSearch and the product entry read it, so the panel built last decides what a
     * submit sends.
     */
    private SearchProductParamVo searchParam = new SearchProductParamVo();
    /**
     * History record kept in step with searchParam. executeSearch saves it to history just before
     * it launches the list.
     */
    private SearchResult searchResult = new SearchResult();
    /**
     * Filter built by the shortcut panel. It is attached as SEARCH_FILTER only while
     * hasSpecialFilter is true.
     */
    private FilterVo filterVo = new FilterVo();
    /**
     * Parallel to arabicDigits: index i holds the Chinese numeral for digit i, so one shared index
     * converts in either direction.
     */
    String[] chineseDigits = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    String[] arabicDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Set only by showCategoryShortcut when a reply carried filter items. It is cleared at the
     * start of every handled reply or failure, so a filter never outlives the text it came from.
     */
    private boolean hasSpecialFilter = false;
    /**
     * Panel type of the last matching reply. The value 0 means no label panel, and only then do
     * executeSearch and the product entry fall back to searching the raw keyword.
     */
    private int labelListType = 0;
    /**
     * True from a submit until executeSearch launches the list. It lets onTextMatched finish a
     * search that was asked for before its lookup came back.
     */
    private boolean pendingSearch = false;
    /**
     * Space-stripped text of the last reply that matched the box. executeSearch goes ahead only
     * while the box still equals it.
     */
    private String lastSearchedText = "";
    /**
     * Departure city for the destination requests, read once in initData. The label lookups read
     * the city again from LocationUtils on every call.
     */
    private int departCityId = 1;
    private String selectedCategoryName = "";
    private int pageIndex = 0;
    /**
     * Highlighted destination category. It is kept across reloads, so renderDestinationCategories
     * selects the same position again.
     */
    private int selectedIndex = 0;
    /**
     * Position in advChannelNavs of the advert that an empty keyboard submit opens; it is changed
     * through setSelectedAdvIndex.
     */
    private int selectedAdvIndex = 0;

    // Accessors for AdvertScrollTask / AdvertHintUpdater, which rotate the advert hint.
    static EditText getSearchEditText(CommonSearchNewActivity activity) {
        return activity.searchEditText;
    }

    static int getSelectedAdvIndex(CommonSearchNewActivity activity) {
        return activity.selectedAdvIndex;
    }

    /**
     * onEditorAction2 uses this index in advChannelNavs.get, so any value stored here must stay
     * below that list's size.
     */
    static void setSelectedAdvIndex(CommonSearchNewActivity activity, int index) {
        activity.selectedAdvIndex = index;
    }

    /**
     * Attached to hotelEntryLayout by bindEntryClicks. The view argument is there only to fit the
     * click-listener lambda.
     */
    private void openHotelChannel(View view) {
        PageRouter.show(this, ElongHotelChannelActivity.class);
    }

    private void openTrainTicket(View view) {
        PageRouter.show(this, ThirdTrainTicketWapActivity.class);
    }

    /**
     * 计算显示宽度，全角字符计为2
     */
    public static int getStringWidth(String content) {
        // Null and empty both count as width 0, so callers can pass record titles straight in.
        if (content == null || content.equals("")) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < content.length(); i++) {
            String temp = content.substring(i, i + 1);
            // The class spans U+0391 to U+FFE5, which covers Greek, CJK and full-width forms. For
            // "ab北京" the width is 1+1+2+2 = 6.
            if (temp.matches("[Α-￥]")) {
                width = width + 2;
            } else {
                width = width + 1;
            }
        }

        return width;
    }

    /**
     * Runs after every text change and from the clear button. An empty box shows history;
     * otherwise the labels for the space-stripped text are requested, the reply is applied only if
     * the box still holds that text, and onTextMatched may then run a waiting submit.
     */
    private void handleInputSearch() {

        // Empty box: history returns, the result area and clear button hide, and no request is
        // sent.
        if (this.searchEditText.getText() == null || this.searchEditText.getText().toString().equals("") || this.searchEditText.getText().toString().length() == 0) {
            this.historyPanel.setVisibility(View.VISIBLE);
            this.resultScrollView.setVisibility(View.GONE);
            this.clearButtonLayout.setVisibility(View.GONE);
            return;
        }
        String currentInput = this.searchEditText.getText().toString();
        // A lone space is wiped. setText fires the watcher again, and that call takes the empty
        // branch above.
        if (currentInput.equals(" ")) {
            this.searchEditText.setText("");
            return;
        }
        // All plain spaces are removed, so "san ya" and "sanya" send the same keyword and compare
        // equal with the reply.
        final String sCheckText = currentInput.replace(" ", "");
        // Text made only of spaces becomes empty here and is ignored, leaving the panels as they
        // were.
        if (TextUtils.isEmpty(sCheckText)) {
            return;
        }

        this.clearButtonLayout.setVisibility(View.VISIBLE);
        int departCityId = LocationUtils.getDefaultInstance(this).getCustomCityId();
        // Cleared while the request is out, so anything that reads it meanwhile sees a plain
        // keyword search. The matching reply sets the real value.
        labelListType = 0;
        this.inputHelpLoader.searchLabelsByKeyword(this, sCheckText, 0, 11, departCityId, new ResultCallBack() {
            @Override
            public void onResult(Object data, String keyword) {
                SearchInputMsgVo inputMsgVo = (SearchInputMsgVo) data;

                // The box may have been emptied while the request was out. In that case the
                // history view is restored rather than showing results for text that is gone.
                if (searchEditText.getText() == null || searchEditText.getText().toString().equals("") || searchEditText.getText().toString().length() == 0) {
                    historyPanel.setVisibility(View.VISIBLE);
                    resultScrollView.setVisibility(View.GONE);
                    clearButtonLayout.setVisibility(View.GONE);
                    return;
                }
                String currentInput = searchEditText.getText().toString().trim();
                final String sCheckSectionText = currentInput.replace(" ", "");
                // The reply is stale when the input has changed since the request was sent. In
                // that case the reply is ignored, and lastSearchedText is not updated.
                if (TextUtils.isEmpty(sCheckSectionText) || !sCheckSectionText.equals(keyword)) {
                    return;
                }
                // Cleared before any panel runs. Only showCategoryShortcut sets it again for this
                // reply.
                hasSpecialFilter = false;
                boolean hasData = inputMsgVo.isHasData();
                labelListType = inputMsgVo.getLabelListType();
                // A label panel needs data, a positive type and a category ID other than 4;
                // anything else falls back to the keyword entry. For example, type 2 with category
                // 3 shows the shortcut panel, while type 2 with category 4 shows the keyword
                // entry.
                if (hasData && labelListType > 0 && inputMsgVo.getSearchSearchCategoryVo().getCategoryID() != 4) {
                    showLabelList(inputMsgVo);
                } else {
                    showKeywordResult(labelListType);
                }
                // Runs after the panel has rebuilt searchParam, so a waiting submit sends the new
                // parameters and not the ones from the previous text.
                onTextMatched(keyword);
            }
        }, new ValueCallback() {
            @Override
            public void callback(Object error) {
                // A failed lookup still shows the keyword entry, so the user can search the typed
                // text.
                showKeywordResult(labelListType);
                hasSpecialFilter = false;
                // A failed lookup for the current text still counts as looked up, so a waiting
                // search goes ahead with the plain keyword.
                if (sCheckText.equals(searchEditText.getText().toString().replace(" ", "").trim())) {
                    onTextMatched(sCheckText);
                }
            }
        });
    }

    /**
     * 执行搜索
     */
    private void searchWithResult(SearchResult result, String title) {

        //获取输入框中的信息
        if (this.searchEditText.getText() == null || this.searchEditText.getText().toString().equals("") || this.searchEditText.getText().toString().length() == 0) {
            this.historyPanel.setVisibility(View.VISIBLE);
            this.resultScrollView.setVisibility(View.GONE);
            this.clearButtonLayout.setVisibility(View.GONE);
            return;
        }
        String currentInput = this.searchEditText.getText().toString();
        if (currentInput.equals(" ")) {
            this.searchEditText.setText("");
            return;
        }
        final String sCheckText = currentInput.replace(" ", "");
        if (TextUtils.isEmpty(sCheckText)) {
            return;
        }

        this.clearButtonLayout.setVisibility(View.VISIBLE);

        int departCityId = LocationUtils.getDefaultInstance(this).getCustomCityId();
        labelListType = 0;
        this.inputHelpLoader.searchLabelsByKeyword(this, sCheckText, 0, 11, departCityId, new ResultCallBack() {

            @Override
            public void onResult(Object data, String keyword) {
                SearchInputMsgVo inputMsgVo = (SearchInputMsgVo) data;

                hasSpecialFilter = false;
                // Unlike handleInputSearch, a reply for other text still shows the keyword entry
                // here before control reaches executeSearch.
                if (searchEditText.getText() != null && !searchEditText.getText().toString().equals("") && searchEditText.getText().toString().length() != 0) {
                    String currentInput = searchEditText.getText().toString().trim();
                    final String sCheckSectionText = currentInput.replace(" ", "");
                    if (!TextUtils.isEmpty(sCheckSectionText) && sCheckSectionText.equals(keyword)) {
                        boolean hasData = inputMsgVo.isHasData();
                        labelListType = inputMsgVo.getLabelListType();
                        if (hasData && labelListType > 0 && inputMsgVo.getSearchSearchCategoryVo().getCategoryID() != 4) {
                            showLabelList(inputMsgVo);
                        } else {
                            showKeywordResult(labelListType);
                        }
                        onTextMatched(keyword);
                    } else {
                        showKeywordResult(labelListType);
                    }
                } else {
                    historyPanel.setVisibility(View.VISIBLE);
                    resultScrollView.setVisibility(View.GONE);
                    clearButtonLayout.setVisibility(View.GONE);
                }

                LogUtil.debug("searchProductParamVo========>" + searchParam.toString());
                // Called for every reply. executeSearch itself shows the loading dialog and
                // returns when lastSearchedText is not the current text.
                executeSearch();

            }

        }, new ValueCallback() {
            @Override
            public void callback(Object error) {
                // A failed lookup on this path shows the keyword entry but launches nothing.
                showKeywordResult(labelListType);
                hasSpecialFilter = false;
            }
        });
    }

    /**
     * 去除空格
     *
     * @param originalText
     * @return
     */
    private String stripSpaces(String originalText) {
        // Null and empty both give "", so callers can chain string calls on the result. Only the
        // plain space is removed; tabs and the full-width space stay.
        if (originalText == null || originalText.equals("")) {
            return "";
        } else {
            return originalText.replace(" ", "");
        }
    }

    /**
     * Rebuilds every chip from the given list on each call, so callers pass a fresh loadHistory
     * result after each change.
     */
    private void showHistory(List list) {

        this.searchHistoryGroup.removeAllViews();

        // An empty history hides the whole section, its heading included.
        if (list == null || list.size() == 0) {
            this.historyLayout.setVisibility(View.GONE);
            return;
        } else {
            this.historyLayout.setVisibility(View.VISIBLE);
        }

        //循环添加
        for (int i = 0; i < list.size(); i++) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the top and left margins are set, which gives a 10 dp gap between neighbouring
            // chips and between rows.
            params.setMargins(dp2px(10), dp2px(10), 0, 0);
            TextView historyTextView = new TextView(this);

            //取结果显示名称
            String showTitle = "";
            // A width of 18 needs at least 9 characters, since each counts at most 2, so the
            // 7-character cut is always in range. A title of nine CJK characters (width 18) shows
            // as its first seven plus "...".
            if (getStringWidth(((SearchResult) list.get(i)).getTitle()) >= 18) {
                showTitle = ((SearchResult) list.get(i)).getTitle().substring(0, 7) + "...";
            } else {
                showTitle = ((SearchResult) list.get(i)).getTitle();
            }
            // The record's full title, not the chip's shortened label, is what gets written back
            // into the search box when the chip is tapped.
            final String historyText = ((SearchResult) list.get(i)).getTitle();
            historyTextView.setPadding(dp2px(10), dp2px(6), dp2px(10), dp2px(6));
            historyTextView.setTextColor(getResources().getColor(ColorOrDimenIds.historyTagText));
            historyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            historyTextView.setGravity(Gravity.CENTER_VERTICAL);
            historyTextView.setLines(1);
            historyTextView.setEllipsize(TextUtils.TruncateAt.END);
            historyTextView.setText(showTitle);

            final List items = list;
            historyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchCategoryId = 0;

                    // The chip's index is looked up at click time. Chips are added in list order,
                    // so the index matches the record's position in items.
                    int position = searchHistoryGroup.indexOfChild(historyTextView);
                    SearchResult historyResult = (SearchResult) items.get(position);
                    // Only a positive stored type replaces the reset to 0.
                    if (historyResult.getSearchType() > 0) {
                        searchCategoryId = historyResult.getSearchType();
                    }

                    NormalSearchParamVo nsp = new NormalSearchParamVo();
                    nsp.setDeptCity(departCityId);
                    nsp.setKeyWord(historyResult.getKeyword());
                    nsp.setSubType(4);
                    List<String> disMatch = historyResult.getDisMatchedKeywords();
                    if (disMatch != null && disMatch.size() > 0) {
                        nsp.setDisMatchedKeywords(disMatch);
                    }
                    List<Integer> lableIds = new ArrayList<>();
                    List<Integer> labelID = historyResult.getLableID();
                    // The label copy is made only when the first ID is positive, and then every ID
                    // above 0 is kept. For example, [5, 0, 7] gives [5, 7], while [0, 5] is
                    // skipped entirely.
                    if (labelID != null && labelID.size() > 0 && labelID.get(0) > 0) {
                        for (int i = 0; i < labelID.size(); i++) {
                            if (labelID.get(i) > 0) {
                                lableIds.add(labelID.get(i));
                            }
                        }
                        nsp.setLableID(lableIds);
                    }
                    nsp.setType(1);

                    // The tapped record moves to the front of the saved history, so the chip order
                    // changes at the next showHistory.
                    addToHistory(historyResult);
                    // The full title goes in the box. This setText fires the text watcher, which
                    // starts its own lookup alongside the one searchWithResult sends.
                    searchEditText.setText(historyText);
                    searchWithResult(historyResult, historyText);
                }
            });
            historyTextView.setBackgroundResource(ResourceIds.historyTagBackground);
            searchHistoryGroup.addView(historyTextView, params);
        }

    }

    /**
     * 绑定酒店与火车票入口点击
     */
    private void bindEntryClicks() {
        this.hotelEntryLayout.setOnClickListener((view) -> this.openHotelChannel(view));
        this.trainEntryLayout.setOnClickListener((view) -> this.openTrainTicket(view));
    }

    /**
     * Each type from 1 to 5 shows one layout and hides the others, then clears filterVo,
     * searchParam and searchResult so nothing from the last panel leaks in. Types 1 and 5 share
     * labelCategoryLayout and differ only in what showHomeCategories adds below it. Any other type
     * only swaps history for the result area.
     */
    private void showLabelList(SearchInputMsgVo sm) {
        int type = sm.getLabelListType();
        historyPanel.setVisibility(View.GONE);
        resultScrollView.setVisibility(View.VISIBLE);
        // The keyword destination entry is hidden for every label panel; showKeywordResult is the
        // only place that shows it.
        this.destinationEntryLayout.setVisibility(View.GONE);
        if (type == 1) {
            labelCategoryLayout.setVisibility(View.VISIBLE);
            shortcutLayout.setVisibility(View.GONE);
            clubMedLayout.setVisibility(View.GONE);
            disneyLayout.setVisibility(View.GONE);
            cityLayout.setVisibility(View.GONE);
            filterVo = new FilterVo();
            searchParam = new SearchProductParamVo();
            searchResult = new SearchResult();
            showHomeCategories(sm, 1);
        } else if (type == 2) {
            labelCategoryLayout.setVisibility(View.GONE);
            shortcutLayout.setVisibility(View.VISIBLE);
            clubMedLayout.setVisibility(View.GONE);
            disneyLayout.setVisibility(View.GONE);
            cityLayout.setVisibility(View.GONE);
            filterVo = new FilterVo();
            searchParam = new SearchProductParamVo();
            searchResult = new SearchResult();
            showCategoryShortcut(sm);
        } else if (type == 3) {
            labelCategoryLayout.setVisibility(View.GONE);
            shortcutLayout.setVisibility(View.GONE);
            clubMedLayout.setVisibility(View.VISIBLE);
            disneyLayout.setVisibility(View.GONE);
            cityLayout.setVisibility(View.GONE);
            filterVo = new FilterVo();
            searchParam = new SearchProductParamVo();
            searchResult = new SearchResult();
            showClubMed(sm);
        } else if (type == 4) {
            labelCategoryLayout.setVisibility(View.GONE);
            shortcutLayout.setVisibility(View.GONE);
            clubMedLayout.setVisibility(View.GONE);
            disneyLayout.setVisibility(View.VISIBLE);
            cityLayout.setVisibility(View.GONE);
            filterVo = new FilterVo();
            searchParam = new SearchProductParamVo();
            searchResult = new SearchResult();
            showDisney(sm);
        } else if (type == 5) {
            labelCategoryLayout.setVisibility(View.VISIBLE);
            shortcutLayout.setVisibility(View.GONE);
            clubMedLayout.setVisibility(View.GONE);
            disneyLayout.setVisibility(View.GONE);
            cityLayout.setVisibility(View.GONE);
            filterVo = new FilterVo();
            searchParam = new SearchProductParamVo();
            searchResult = new SearchResult();
            showHomeCategories(sm, 5);
        }
    }

    /**
     * 按输入关键字展示默认搜索入口
     */
    private void showKeywordResult(int type) {
        historyPanel.setVisibility(View.GONE);
        resultScrollView.setVisibility(View.VISIBLE);

        labelCategoryLayout.setVisibility(View.GONE);
        shortcutLayout.setVisibility(View.GONE);
        clubMedLayout.setVisibility(View.GONE);
        disneyLayout.setVisibility(View.GONE);
        cityLayout.setVisibility(View.GONE);
        trainEntryLayout.setVisibility(View.GONE);
        qiangEntryLayout.setVisibility(View.GONE);
        destinationEntryLayout.setVisibility(View.VISIBLE);

        String searchText = searchEditText.getText().toString().replace(" ", "").trim();
        String showName = searchText;
        // The three names listed get a suffix for display only. searchParam and the history record
        // keep the typed text.
        if (showName.equals("香港") || showName.equals("澳门") || showName.equals("台湾")) {
            showName = showName + "·中国";
            LogUtil.debug("showName=" + showName);
        }
        showNameTextView.setText(showName);
        searchParam = new SearchProductParamVo();
        searchResult = new SearchResult();
        List<String> disMatchList = new ArrayList<>();
        disMatchList.add(searchText);
        searchResult.setDisMatchedKeywords(disMatchList);
        searchResult.setTitle(searchText);
        // An entry type above 1 carries over into both the parameters and the record; otherwise
        // ALL is used.
        if (this.searchType > 1) {
            searchResult.setSearchType(searchType);
            searchParam.setSearchProductType(searchType);
        } else {
            searchResult.setSearchType(SearchProductTypeEnum.ALL.getValue());
            searchParam.setSearchProductType(SearchProductTypeEnum.ALL.getValue());
        }
        searchParam.setDisMatchedKeywords(disMatchList);
        searchParam.setTitle(searchText);
        // The listener reads the fields when tapped, so it sends whatever searchParam holds at
        // that moment, which a later reply may have replaced.
        destinationEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommonSearchNewActivity.this, TabLayoutActivity.class);
                intent.putExtra("umeng_search_tag", umengSearchTag);
                intent.putExtra("SEARCH_PARAM", searchParam);
                // History is saved and redrawn before the list opens, so the new chip is already
                // there on return.
                addToHistory(searchResult);
                showHistory(loadHistory());
                startActivity(intent);
            }
        });

    }

    /**
     * 展示标签匹配到的分类、线路与相关推荐
     */
    private void showHomeCategories(SearchInputMsgVo sm, int type) {
        SearchSearchCategoryVo sc = sm.getSearchSearchCategoryVo();
        if (sc != null) {
            int categoryId = sc.getCategoryID();
            // The name is looked up for the current searchCategoryId field. Only a non-empty name
            // lets the reply's category ID and that name replace the two fields.
            String typeName = AppUtils.getTypeName(searchCategoryId);
            if (!TextUtils.isEmpty(typeName)) {
                searchCategoryId = categoryId;
                searchCategoryName = typeName;
            }
        }

        List<SearchLabelHomeCategoryVo> labelHomeCategorys = sm.getLabelHomeCategorys();
        if (labelHomeCategorys != null && labelHomeCategorys.size() > 0) {
            SearchLabelHomeCategoryVo lh = sm.getLabelHomeCategorys().get(0);
            SearchInputHelpVo searchInputHelpVo = new SearchInputHelpVo();
            List<Integer> labelsId = new ArrayList<>();
            String showName = "";
            SearchLabelInfoVo si = null;
            for (int i = 0; i < labelHomeCategorys.size(); i++) {
                // Only indices 0 to 4 are read, so at most five first-label IDs are collected.
                if (i > 4) {
                    break;
                }
                si = labelHomeCategorys.get(i).getLabelInfoVos();
                if (si != null && si.getSearchLabelItemListVos() != null && si.getSearchLabelItemListVos().size() > 0) {
                    labelsId.add(si.getSearchLabelItemListVos().get(0).getLabelId());
                }
                // The first category's first label name becomes the display name, when that
                // category has at least one label item.
                if (i == 0 && si != null && si.getSearchLabelItemListVos() != null && si.getSearchLabelItemListVos().size() > 0) {
                    showName = si.getSearchLabelItemListVos().get(0).getLabelName();
                }
            }
            String searchText = searchEditText.getText().toString().replace(" ", "").trim();
            List<String> disMatchedKeywords = new ArrayList<>();
            disMatchedKeywords.add(searchText);
            // If the first label's name is exactly the typed text, only that label is searched.
            // Typing "Sanya" when the first label is "Sanya" sends just its ID, while typing "San"
            // sends every collected ID.
            if (labelsId.size() > 0) {
                if (showName.equals(searchText)) {
                    List<Integer> labelIds = new ArrayList<>();
                    labelIds.add(labelsId.get(0));
                    applyKeywordFilters(searchParam, searchResult, labelIds, null);
                } else {
                    applyKeywordFilters(searchParam, searchResult, labelsId, null);
                }
            } else {
                // With no labels at all, the typed text is searched as a keyword.
                applyKeywordFilters(searchParam, searchResult, null, disMatchedKeywords);
            }
            this.searchParam.setDepartCityID(LocationUtils.getDefaultInstance(this).getCustomCityId());
            // The label name is preferred as the title. The typed text is used only when no label
            // name was found.
            if (!TextUtils.isEmpty(showName)) {
                this.searchParam.setTitle(showName);
                this.searchResult.setTitle(showName);
            } else {
                this.searchParam.setTitle(searchText);
                this.searchResult.setTitle(searchText);
            }
            // The full ID list is kept for the click handlers below, and each of them takes only
            // its first ID.
            searchInputHelpVo.setLableID(labelsId);
            List<ResultItem> resultItemList = new ArrayList<>();
            SearchOtherLabelCategoryTotalVo labelOther = lh.getLabelOtherCategoryTotalVos();
            if (labelOther.getSearchCategoryTotalListVos() != null && labelOther.getSearchCategoryTotalListVos().size() > 0) {
                List<SearchCategoryTotalListVo> sct = labelOther.getSearchCategoryTotalListVos();
                int length = sct.size();
                for (int i = 0; i < length; i++) {
                    SearchCategoryTotalListVo std = sct.get(i);
                    // The entry with search category ID 12 supplies the hotel entry's text: the
                    // label name followed by the category name, with the typed text highlighted.
                    if (std.getSearchCategoryID() == 12) {
                        final String hotelText = std.getSearchCategoryName();
                        hotelTitleText.setText(highlightKeyword(showName + hotelText, stripSpaces(searchEditText.getText().toString())));
                        hotelEntryLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CommonSearchNewActivity.this, ElongHotelChannelActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }

            //searchCategoryTotalListVos是产品部分
            List<SearchCategoryTotalListVo> sct = null;
            boolean isSpecialDes = false;
            SearchLabelCategoryTotalVo labelCategoryTotal = lh.getLabelCategoryTotalVos();
            if (labelCategoryTotal != null && labelCategoryTotal.getSearchCategoryTotalListVos() != null && labelCategoryTotal.getSearchCategoryTotalListVos().size() > 0) {
                sct = labelCategoryTotal.getSearchCategoryTotalListVos();
                if (sct != null && sct.size() > 0) {
                    int length = sct.size();
                    // Cities whose name matches the label name. The air-ticket item click takes
                    // the first element of this list.
                    final List cityNameList = new DepartCityDao(this).searchCitiesByName(showName);
                    ResultItem airResultItem = new ResultItem();
                    airResultItem.setProductTypeTitle("机票");
                    if (cityNameList != null) {
                        cityNameList.size();
                    }
                    int x = 0;
                    int cityTypeID = 0;
                    int qiangIndex = 0;
                    int y = 0;

                    for (int j = 0; j < length; j++) {

                        SearchCategoryTotalListVo sm2 = sct.get(j);
                        int nowCategoryId = sm2.getSearchCategoryID();
                        // Category 999 is not listed as a product item. It turns on the discount
                        // entry, and its index is remembered for that entry's record.
                        if (nowCategoryId == 999) {
                            qiangIndex = j;
                            y = 1;
                        }
                        // x is set only when a type name was passed in, the type is above 1, and
                        // the reply has a category with that same ID; cityTypeID then points at
                        // that category.
                        String cityName = this.searchTypeName;
                        if (cityName != null && !cityName.equals("")) {
                            if (this.searchType > 1 && nowCategoryId == this.searchType) {
                                cityTypeID = j;
                                x = 1;
                            }
                        }

                        // Categories 999 and 1, and the entry's own type, are left out of the
                        // grid. The remaining categories become ResultItems in reply order.
                        if (nowCategoryId != 999 && nowCategoryId != 1 && nowCategoryId != this.searchType) {
                            ResultItem resultItem = new ResultItem();
                            resultItem.setProductTypeId(nowCategoryId);
                            resultItem.setProductTypeTitle(sm2.getSearchCategoryName());
                            resultItem.setColumnSourceType(sm2.getColumnSourceType());
                            resultItemList.add(resultItem);
                        }
                    }
                    // With a matching type, the main entry is labelled with the type name and
                    // searches that type, and isSpecialDes tells the more-city list to keep the
                    // type. Otherwise the entry covers all products.
                    if (x != 0) {
                        productCategoryText.setText(searchTypeName + "产品");
                        productHighlightText.setText(highlightKeyword(showName, stripSpaces(searchEditText.getText().toString())));
                        this.productEntryLayout.setVisibility(View.VISIBLE);
                        this.searchParam.setSearchProductType(sct.get(cityTypeID).getSearchCategoryID());
                        this.searchResult.setSearchType(sct.get(cityTypeID).getSearchCategoryID());
                        isSpecialDes = true;
                    } else {
                        productCategoryText.setText("全部旅游产品");
                        productHighlightText.setText(highlightKeyword(showName, stripSpaces(searchEditText.getText().toString())));
                        this.productEntryLayout.setVisibility(View.VISIBLE);
                        this.searchParam.setSearchProductType(SearchProductTypeEnum.ALL.getValue());
                        this.searchResult.setSearchType(SearchProductTypeEnum.ALL.getValue());
                    }
                    // A category 999 shows the discount entry, with the label name plus the fixed
                    // suffix highlighted. Tapping it opens QiangMainActivity.
                    if (y != 0) {
                        discountText.setText(highlightKeyword(showName + "特价抢游惠", stripSpaces(searchEditText.getText().toString())));

                        this.qiangEntryLayout.setVisibility(View.VISIBLE);

                        SearchResult sr = new SearchResult();
                        sr.setTitle(discountText.getText().toString());
                        sr.setSearchType(sct.get(qiangIndex).getSearchCategoryID());

                        sr.setKeyword(discountText.getText().toString());
                        if (searchInputHelpVo.getLableID() != null && searchInputHelpVo.getLableID().size() > 0) {
                            sr.setLableID(searchInputHelpVo.getLableID().subList(0, 1));
                        }

                        final QiangParamVo param = new QiangParamVo();
                        param.setCityName(discountText.getText().toString());
                        if (searchInputHelpVo.getLableID() != null && searchInputHelpVo.getLableID().size() > 0) {
                            param.setLabelID(searchInputHelpVo.getLableID().get(0));
                        }

                        this.qiangEntryLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CommonSearchNewActivity.this, QiangMainActivity.class);

                                startActivity(intent);
                            }
                        });

                    } else {
                        // Without a 999 category, both discount texts are blanked and the entry is
                        // hidden, so text from an earlier reply does not remain.
                        discountText.setText("");
                        promoText.setText("");
                        this.qiangEntryLayout.setVisibility(View.GONE);
                    }
                    this.travelProductText.setText(highlightKeyword(showName, stripSpaces(searchEditText.getText().toString())));
                    productListTitle.setText("旅游产品");
                    // The product grid shows only when at least one other category remained after
                    // the filtering above.
                    if (resultItemList.size() > 0) {
                        productListLayout.setVisibility(View.VISIBLE);
                    } else {
                        productListLayout.setVisibility(View.GONE);
                    }
                    SearchProductTypeAdapter spad = new SearchProductTypeAdapter(this, resultItemList);
                    productTypeGrid.setAdapter(spad);

                    final SearchInputHelpVo finalSearchInputHelpVo1 = searchInputHelpVo;
                    final List<String> finalDisMatchedKeywords = disMatchedKeywords;
                    final String finalShowName = showName;
                    productTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            SearchResult rs = new SearchResult();
                            // resultItemList is captured from this call, so positions match the
                            // adapter built from the same list.
                            ResultItem rv = resultItemList.get(position);
                            // The air-ticket item opens AirTicketActivity with the first city from
                            // the name lookup. Every other item opens the result list for its own
                            // product type.
                            if (rv.getProductTypeTitle().equals("机票")) {
                                Intent intent = new Intent(CommonSearchNewActivity.this, AirTicketActivity.class);
                                intent.putExtra("SEARCH_DEST_CITY_NAME", (Serializable) cityNameList.get(0));

                                startActivity(intent);
                            } else {

                                SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                                // Only the first collected label is sent, even when several were
                                // found. With no labels, the typed text is searched as a keyword.
                                if (finalSearchInputHelpVo1.getLableID() != null && finalSearchInputHelpVo1.getLableID().size() > 0) {
                                    List<Integer> lableIds = new ArrayList<>();
                                    lableIds.add(finalSearchInputHelpVo1.getLableID().get(0));
                                    searchProductParamVo.setLabelIDList(lableIds);

                                    rs.setLableID(lableIds);
                                } else {
                                    searchProductParamVo.setDisMatchedKeywords(finalDisMatchedKeywords);

                                    rs.setDisMatchedKeywords(finalDisMatchedKeywords);
                                }
                                searchProductParamVo.setDepartCityID(LocationUtils.getDefaultInstance(CommonSearchNewActivity.this).getCustomCityId());
                                searchProductParamVo.setSearchProductType(rv.getProductTypeId());
                                searchProductParamVo.setTitle(finalShowName);

                                rs.setSearchType(rv.getProductTypeId());
                                //友盟搜索结果统计,条目统计
                                Map<String, Object> map = new HashMap<>();
                                // The analytics value is the fixed prefix followed by the raw box
                                // text, spaces included.
                                map.put("pageContent", "1-2-" + searchEditText.getText().toString());
                                MobclickAgent.onEventObject(CommonSearchNewActivity.this, "search", map);

                                Intent intent = new Intent(CommonSearchNewActivity.this, TabLayoutActivity.class);
                                intent.putExtra("umeng_search_tag", umengSearchTag);
                                intent.putExtra("SEARCH_PARAM", searchProductParamVo);
                                rs.setKeyword(stripSpaces(searchEditText.getText().toString()));
                                rs.setTitle(stripSpaces(searchEditText.getText().toString()));
                                // The record's keyword and title are the stripped box text, not
                                // the label name, so the history chip shows what was typed.
                                recordSearch(rs, stripSpaces(searchEditText.getText().toString()));
                                startActivity(intent);

                            }
                        }
                    });

                }
            } else {

                this.productEntryLayout.setVisibility(View.GONE);
                this.qiangEntryLayout.setVisibility(View.GONE);
                this.productListLayout.setVisibility(View.GONE);
            }

            // Only the first filter group of the category feeds the classic-route grid.
            if (labelCategoryTotal != null && labelCategoryTotal.getSearchFilterItemListVos() != null && labelCategoryTotal.getSearchFilterItemListVos().size() > 0) {
                final List<SearchFilterItemListVo> sf = labelCategoryTotal.getSearchFilterItemListVos();
                classicRouteLayout.setVisibility(View.VISIBLE);
                this.classicRouteText.setText(highlightKeyword(showName, stripSpaces(searchEditText.getText().toString())));
                routeTitleText.setText("经典游玩线路");
                SearchFilterItemListVo item = sf.get(0);
                final List<FilterItemValue> filterList = item.getLisFilterItem();
                final SearchResult rr = new SearchResult();
                // The record uses the route text as a plain string. That text is the label name,
                // or the typed text when the typed text is longer and is not made only of letters
                // or only of digits, following highlightKeyword.
                rr.setKeyword(classicRouteText.getText().toString());
                rr.setTitle(classicRouteText.getText().toString());
                if (filterList != null && filterList.size() > 0) {

                    SearchTravelPassAdapter sticket = new SearchTravelPassAdapter(this, filterList);
                    travelPassGrid.setAdapter(sticket);
                    final SearchInputHelpVo finalSearchInputHelpVo = searchInputHelpVo;
                    final List<String> finalDisMatchedKeywords1 = disMatchedKeywords;
                    final String finalShowName1 = showName;
                    travelPassGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                            //根据标签获取结果
                            if (finalSearchInputHelpVo.getLableID() != null && finalSearchInputHelpVo.getLableID().size() > 0) {
                                List<Integer> lableIds = new ArrayList<>();
                                lableIds.add(finalSearchInputHelpVo.getLableID().get(0));
                                searchProductParamVo.setLabelIDList(lableIds);
                                rr.setLableID(lableIds);
                            } else {
                                searchProductParamVo.setDisMatchedKeywords(finalDisMatchedKeywords1);

                            }
                            searchProductParamVo.setDepartCityID(LocationUtils.getDefaultInstance(CommonSearchNewActivity.this).getCustomCityId());
                            searchProductParamVo.setTitle(finalShowName1);
                            // Each tap builds one selected filter from the tapped value, keyed by
                            // the group's item type, so the list opens with only that route filter
                            // applied.
                            final FilterVo vo = new FilterVo();
                            HashMap<Integer, List<SelectedFilterItem>> filterMaps = new HashMap<>();
                            List<SelectedFilterItem> itemList = new ArrayList<>();
                            SelectedFilterItem tag = new SelectedFilterItem();
                            tag.filterID = filterList.get(position).getValue();
                            tag.filterType = filterList.get(position).getValue();
                            tag.displayName = filterList.get(position).getShowName();
                            itemList.add(tag);
                            if (itemList.size() > 0) {
                                filterMaps.put(sf.get(0).getItemType(), itemList);
                            }
                            vo.setHashMapFilter(filterMaps);

                            final Intent intent = new Intent(CommonSearchNewActivity.this, TabLayoutActivity.class);
                            intent.putExtra("SEARCH_FILTER", vo);
                            intent.putExtra("SEARCH_PARAM", searchProductParamVo);
                            startActivity(intent);
                            recordSearch(rr, stripSpaces(searchEditText.getText().toString()));

                        }
                    });
                } else {
                    classicRouteLayout.setVisibility(View.GONE);
                }
            } else {
                classicRouteLayout.setVisibility(View.GONE);
            }
            // Runs after the category-12 listener was set above, so hotelEntryLayout ends up with
            // openHotelChannel. Both listeners open the same hotel page.
            bindEntryClicks();

            List<SearchInputHelpVo> svInputHelpVoArr = new ArrayList<>();
            // Type 1 lists the other categories' first labels, from index 1 on, as further
            // matches. Type 5 hides that list and shows recommendations further down.
            if (type == 1) {
                this.recommendList.setVisibility(View.GONE);
                if (labelHomeCategorys.size() > 1) {
                    int averageLen = labelHomeCategorys.size();
                    for (int j = 1; j < averageLen; j++) {
                        SearchInputHelpVo svInputHelpVo;
                        SearchLabelInfoVo info = labelHomeCategorys.get(j).getLabelInfoVos();
                        if (info != null && info.getSearchLabelItemListVos() != null && info.getSearchLabelItemListVos().size() > 0) {
                            svInputHelpVo = new SearchInputHelpVo();
                            List<Integer> labelIdList = new ArrayList<>();

                            labelIdList.add(info.getSearchLabelItemListVos().get(0).getLabelId());
                            svInputHelpVo.setLableID(labelIdList);
                            svInputHelpVo.setKeyWord(info.getSearchLabelItemListVos().get(0).getLabelName());
                            svInputHelpVo.setParentLabelName(info.getSearchLabelItemListVos().get(0).getParentLabelName());

                            svInputHelpVoArr.add(svInputHelpVo);
                        }
                    }

                }
                if (svInputHelpVoArr.size() >= 1) {
                    this.cityList.setVisibility(View.VISIBLE);
                    boolean finalIsSpecialDes = isSpecialDes;
                    // isSpecialDes passes the narrowed type name to the adapter, and
                    // finalIsSpecialDes copies it for the click handler.
                    SearchMoreCityListAdapter sclp = new SearchMoreCityListAdapter(this, svInputHelpVoArr, stripSpaces(searchEditText.getText().toString()), isSpecialDes, searchTypeName);
                    this.cityList.setAdapter(sclp);
                    cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SearchInputHelpVo searchInputHelpVo = svInputHelpVoArr.get(position);

                            ArrayList<String> StringList = new ArrayList<>();
                            StringList.add(searchInputHelpVo.getKeyWord());
                            SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                            final SearchResult searchResult = new SearchResult();
                            if (searchInputHelpVo.getLableID() != null && searchInputHelpVo.getLableID().size() > 0) {
                                searchProductParamVo.setLabelIDList(searchInputHelpVo.getLableID());
                                searchResult.setLableID(searchInputHelpVo.getLableID());
                            } else {
                                searchProductParamVo.setDisMatchedKeywords(StringList);
                                searchResult.setDisMatchedKeywords(StringList);
                            }
                            searchProductParamVo.setDepartCityID(LocationUtils.getDefaultInstance(CommonSearchNewActivity.this).getCustomCityId());
                            // When the main entry was narrowed, each extra match is searched in
                            // the same type; otherwise ALL is used.
                            if (finalIsSpecialDes) {
                                searchProductParamVo.setSearchProductType(searchType);
                                searchResult.setSearchType(searchType);

                            }else
                            {
                                searchProductParamVo.setSearchProductType(SearchProductTypeEnum.ALL.getValue());
                                searchResult.setSearchType(SearchProductTypeEnum.ALL.getValue());
                            }
                            searchProductParamVo.setTitle(searchInputHelpVo.getKeyWord());

                            Intent intent = new Intent(CommonSearchNewActivity.this, TabLayoutActivity.class);
                            intent.putExtra("umeng_search_tag", umengSearchTag);
                            intent.putExtra("SEARCH_PARAM", searchProductParamVo);
                            startActivity(intent);
                            recordSearch(searchResult, searchInputHelpVo.getKeyWord());
                        }
                    });
                } else {
                    this.cityList.setVisibility(View.GONE);
                }
            } else if (type == 5) {
                this.cityList.setVisibility(View.GONE);
            }
            // Type 1 with exactly one label, no other matches, and a first category that has no
            // product categories and no filters: only the main product entry stays visible,
            // labelled with the entry type's name or as all products.
            if (type == 1 && svInputHelpVoArr.size() == 0 && searchInputHelpVo.getLableID() != null && searchInputHelpVo.getLableID().size() == 1) {
                if ((labelHomeCategorys.get(0).getLabelCategoryTotalVos() != null && (labelHomeCategorys.get(0).getLabelCategoryTotalVos().getSearchCategoryTotalListVos() == null || labelHomeCategorys.get(0).getLabelCategoryTotalVos().getSearchCategoryTotalListVos() != null && labelHomeCategorys.get(0).getLabelCategoryTotalVos().getSearchCategoryTotalListVos().size() == 0)) && (labelHomeCategorys.get(0).getLabelCategoryTotalVos().getSearchFilterItemListVos() == null || labelHomeCategorys.get(0).getLabelCategoryTotalVos().getSearchFilterItemListVos().size() == 0)) {
                    labelCategoryLayout.setVisibility(View.VISIBLE);
                    this.productEntryLayout.setVisibility(View.VISIBLE);
                    this.qiangEntryLayout.setVisibility(View.GONE);
                    this.productListLayout.setVisibility(View.GONE);
                    this.classicRouteLayout.setVisibility(View.GONE);
                    if (this.searchType > 1) {
                        productCategoryText.setText(AppUtils.getSearchTypeName(this.searchType) + "产品");
                        this.searchParam.setSearchProductType(this.searchType);
                        searchResult.setProductType(this.searchType);
                    } else {
                        productCategoryText.setText("全部旅游产品");
                        this.searchParam.setSearchProductType(SearchProductTypeEnum.ALL.getValue());
                        this.searchResult.setProductType(SearchProductTypeEnum.ALL.getValue());
                    }
                    productHighlightText.setText(highlightKeyword(showName, stripSpaces(searchEditText.getText().toString())));
                }
            }
        }
        // For type 5 the recommended-products list is shown. The early return keeps that list
        // visible; an empty or missing list is hidden instead.
        if (type == 5) {
            final List<SearchRecommendProductVo> recommendList1 = sm.getRecommendProductVos();
            if (recommendList1 != null && recommendList1.size() > 0) {
                recommendList.setVisibility(View.VISIBLE);
                SearchMoreQinziAdapter sq = new SearchMoreQinziAdapter(this, recommendList1);
                recommendList.setAdapter(sq);
                recommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        SearchRecommendProductVo searchRecommendProductVo = recommendList1.get(position);
                        String keyword = searchRecommendProductVo.getKeyword();
                        int labelID = searchRecommendProductVo.getLabelId();
                        String labelName = searchRecommendProductVo.getLabelName();
                        SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                        SearchResult searchResult = new SearchResult();
                        // A positive label ID wins. Otherwise the keyword is used unless it is
                        // empty or the literal text "null". With neither, the search carries only
                        // its title and type.
                        if (labelID > 0) {
                            List<Integer> list = new ArrayList<>();
                            list.add(labelID);
                            searchProductParamVo.setLabelIDList(list);
                            searchResult.setLableID(list);
                        } else if (!TextUtils.isEmpty(keyword) && !keyword.equals("null")) {
                            List<String> list = new ArrayList<>();
                            list.add(keyword);
                            searchProductParamVo.setDisMatchedKeywords(list);
                            searchResult.setDisMatchedKeywords(list);
                        }
                        searchProductParamVo.setTitle(labelName);
                        searchResult.setTitle(labelName);
                        if (searchType > 1) {
                            searchProductParamVo.setSearchProductType(searchType);
                            searchResult.setProductType(searchType);
                        } else {
                            searchProductParamVo.setSearchProductType(SearchProductTypeEnum.ALL.getValue());
                            searchResult.setProductType(SearchProductTypeEnum.ALL.getValue());
                        }
                        Intent intent = new Intent(CommonSearchNewActivity.this, TabLayoutActivity.class);
                        intent.putExtra("umeng_search_tag", umengSearchTag);
                        intent.putExtra("SEARCH_PARAM", searchProductParamVo);
                        startActivity(intent);
                        addToHistory(searchResult);
                        showHistory(loadHistory());

                    }
                });
                return;
            }
            this.recommendList.setVisibility(View.GONE);
        }

    }

    /**
     * 解析出分类快捷方式
     */
    private void showCategoryShortcut(SearchInputMsgVo sm) {
        String searchText = this.searchEditText.getText().toString().replace(" ", "").trim();
        final Intent intent = new Intent(this, TabLayoutActivity.class);
        // Starts as the entry type and is replaced by the reply's category ID when the reply has a
        // category. With no category it stays, for example, 1, which is positive and is later sent
        // as the type.
        int categoryId = this.searchType;
        SearchSearchCategoryVo sc = sm.getSearchSearchCategoryVo();
        String categoryName = null;
        String specialShowName = "";
        boolean showShortCut = false;
        FilterVo vo = new FilterVo();
        if (sc != null) {
            categoryId = sc.getCategoryID();
            categoryName = AppUtils.getTypeName(categoryId);
            if (categoryId > 0) {
                showShortCut = true;
                searchResultLayout.setVisibility(View.VISIBLE);
                keywordLayout.setVisibility(View.GONE);
            } else {
                searchResultLayout.setVisibility(View.GONE);
                keywordLayout.setVisibility(View.VISIBLE);
                keywordText.setText(searchText);
            }
            List<SearchFilterItemListVo> ls = sc.getFilterItemListVos();
            if (ls != null && ls.size() > 0) {
                SearchFilterItemListVo si = ls.get(0);
                int type = si.getItemType();
                List<FilterItemValue> lfi = si.getLisFilterItem();
                if (lfi != null && lfi.size() > 0) {
                    HashMap<Integer, List<SelectedFilterItem>> hm = new HashMap<>();
                    List<SelectedFilterItem> flt = new ArrayList<>();
                    SelectedFilterItem selectedFilterItem;
                    for (int i = 0; i < lfi.size(); i++) {
                        selectedFilterItem = new SelectedFilterItem();
                        selectedFilterItem.filterID = (lfi.get(i)).getValue();
                        selectedFilterItem.filterType = (lfi.get(i)).getValue();
                        selectedFilterItem.displayName = (lfi.get(i)).getShowName();
                        // Set on every pass but always to the first item's name, which then labels
                        // the product entry.
                        specialShowName = (lfi.get(0)).getShowName();
                        flt.add(selectedFilterItem);
                    }
                    if (flt.size() > 0) {
                        hm.put(type, flt);
                    }
                    vo.setHashMapFilter(hm);
                    intent.putExtra("SEARCH_FILTER", vo);
                    intent.putExtra("SEARCH_SPECIAL", true);
                    // Setting this flag makes executeSearch attach the same filter and special
                    // flag as the row's intent.
                    this.hasSpecialFilter = true;
                }
            }
            if (showShortCut) {
                if (!TextUtils.isEmpty(categoryName)) {
                    if (!TextUtils.isEmpty(specialShowName)) {
                        this.productNameText.setText(specialShowName + "产品");
                    } else {
                        this.productNameText.setText(categoryName + "产品");
                    }
                } else {
                    this.productNameText.setText("");
                }
            }
        }
        List<Integer> lableIdList = new ArrayList<>();
        List<SearchLabelHomeCategoryVo> labelHomeCategorys = sm.getLabelHomeCategorys();
        String showName = "";
        if (labelHomeCategorys != null && labelHomeCategorys.size() > 0) {
            SearchLabelInfoVo searchLabelInfoVo = labelHomeCategorys.get(0).getLabelInfoVos();
            if (searchLabelInfoVo != null && searchLabelInfoVo.getSearchLabelItemListVos() != null && searchLabelInfoVo.getSearchLabelItemListVos().size() > 0) {
                List<SearchLabelItemListVo> itemListVo = searchLabelInfoVo.getSearchLabelItemListVos();
                int len = itemListVo.size();
                // Only indices 0 to 4 are read, so at most five label IDs are taken from the first
                // category.
                for (int i = 0; i < len; i++) {
                    if (i > 4) {
                        break;
                    }
                    lableIdList.add(itemListVo.get(i).getLabelId());
                }
                List<SearchFilterItemListVo> searchFilterItemListVos = searchLabelInfoVo.getFilterItemListVos();
                if (searchFilterItemListVos != null && searchFilterItemListVos.size() > 0) {
                    // Each group that has items builds a new map holding only its own filters and
                    // sets it on vo, one group after another.
                    for (int i = 0; i < searchFilterItemListVos.size(); i++) {

                        SearchFilterItemListVo fit = searchFilterItemListVos.get(i);
                        int type = fit.getItemType();
                        fit.getShowName();
                        List<FilterItemValue> lfi = fit.getLisFilterItem();
                        HashMap<Integer, List<SelectedFilterItem>> hm = new HashMap<>();
                        List<SelectedFilterItem> flt = new ArrayList<>();
                        SelectedFilterItem selectedFilterItem = null;
                        if (lfi != null && lfi.size() > 0) {
                            for (int j = 0; j < lfi.size(); j++) {
                                FilterItemValue filterItemValue = lfi.get(j);
                                selectedFilterItem = new SelectedFilterItem();
                                selectedFilterItem.filterID = filterItemValue.getValue();
                                selectedFilterItem.filterType = filterItemValue.getValue();
                                selectedFilterItem.displayName = filterItemValue.getShowName();

                                flt.add(selectedFilterItem);
                            }
                            if (flt.size() > 0) {
                                hm.put(type, flt);
                            }
                            vo.setHashMapFilter(hm);
                        }
                    }
                    // SEARCH_FILTER is attached whenever label filter groups exist, even if none
                    // of them had items. SEARCH_SPECIAL is added only for a category above 1.
                    intent.putExtra("SEARCH_FILTER", vo);
                    this.hasSpecialFilter = true;
                    if (categoryId > 1) {
                        intent.putExtra("SEARCH_SPECIAL", true);
                    }
                }
            }
        }

        if (showShortCut) {
            // The label name is shown only when the first category has exactly one label.
            // Otherwise the whole typed text is highlighted.
            if (labelHomeCategorys != null && labelHomeCategorys.size() > 0
                    && labelHomeCategorys.get(0).getLabelInfoVos() != null
                    && labelHomeCategorys.get(0).getLabelInfoVos().getSearchLabelItemListVos() != null
                    && labelHomeCategorys.get(0).getLabelInfoVos().getSearchLabelItemListVos().size() == 1) {
                showName = labelHomeCategorys.get(0).getLabelInfoVos().getSearchLabelItemListVos().get(0).getLabelName();

                if (!TextUtils.isEmpty(showName)) {

                    labelNameText.setText(highlightKeyword(showName, searchText));

                } else {
                    showName = "";
                }
            } else {
                labelNameText.setText(highlightKeyword(searchText, searchText));
            }
        }

        SearchProductParamVo searchProductParamVo = new SearchProductParamVo();

        SearchResult sr = new SearchResult();

        // Label IDs take priority. Without them, the reply's own unmatched keywords are searched,
        // not the box text.
        if (lableIdList.size() > 0) {

            applyKeywordFilters(searchProductParamVo, sr, lableIdList, null);

        } else {
            applyKeywordFilters(searchProductParamVo, sr, null, sm.getDisMatchedKeywords());
        }
        searchProductParamVo.setDepartCityID(LocationUtils.getDefaultInstance(this).getCustomCityId());

        if (categoryId > 0) {
            searchProductParamVo.setSearchProductType(categoryId);
            sr.setSearchType(categoryId);
        } else {
            searchProductParamVo.setSearchProductType(SearchProductTypeEnum.ALL.getValue());

            sr.setSearchType(SearchProductTypeEnum.ALL.getValue());
        }
        if (showShortCut) {
            // A label name contained in the typed text replaces the row text, and the name is
            // fully highlighted.
            if (!TextUtils.isEmpty(showName) && searchText.contains(showName)) {

                labelNameText.setText(highlightKeyword(showName, showName));

            }
        }

        // The title is the single label name when one was found, otherwise the typed text.
        final String sTitle = !TextUtils.isEmpty(showName) ? showName : searchText;

        sr.setTitle(sTitle);
        searchProductParamVo.setTitle(sTitle);
        intent.putExtra("SEARCH_PARAM", searchProductParamVo);
        // Stored in the fields so that executeSearch sends the same parameters and filter as a tap
        // on the row.
        this.searchParam = searchProductParamVo;
        this.searchResult = sr;
        this.filterVo = vo;
        final SearchResult finalSr = sr;

        shortcutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent was filled above and is reused on every tap. Each tap starts it again
                // and records the search in history.
                CommonSearchNewActivity.this.startActivity(intent);
                recordSearch(finalSr, sTitle);
            }
        });
    }

    /**
     * 地中海俱乐部
     */
    private void showClubMed(SearchInputMsgVo sm) {
        // A touch-down hides the keyboard. Returning false leaves scrolling and item clicks to the
        // list.
        this.clubMedList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AppUtils.hideKeyboard(searchEditText, CommonSearchNewActivity.this);
                }
                return false;
            }
        });
        String searchText = this.searchEditText.getText().toString().replace(" ", "").trim();
        List<SearchLabelHomeCategoryVo> labelHomeCategoryVos = sm.getLabelHomeCategorys();
        if (labelHomeCategoryVos != null && labelHomeCategoryVos.size() > 0) {
            SearchClubMedAdapter clubMedAdapter = new SearchClubMedAdapter(this, labelHomeCategoryVos, searchText, umengSearchTag, searchType);
            clubMedList.setAdapter(clubMedAdapter);
            List<Integer> lableIdList = new ArrayList<>();
            SearchLabelHomeCategoryVo nowCate = labelHomeCategoryVos.get(0);
            SearchLabelInfoVo labInfoVo;
            if (nowCate != null) {
                labInfoVo = nowCate.getLabelInfoVos();
                if (labInfoVo != null && labInfoVo.getSearchLabelItemListVos() != null && labInfoVo.getSearchLabelItemListVos().size() > 0) {
                    int labelId = labInfoVo.getSearchLabelItemListVos().get(0).getLabelId();
                    if (labelId > 0) {
                        lableIdList.add(labelId);
                    }
                }

            }
            // The label list is set even when it is empty, and only in that case is the typed text
            // added as a keyword.
            this.searchParam.setLabelIDList(lableIdList);
            if (lableIdList.size() <= 0) {
                List<String> disMatchedKeywords = new ArrayList<>();
                disMatchedKeywords.add(searchText);
                this.searchParam.setDisMatchedKeywords(disMatchedKeywords);
            }
            this.searchParam.setTitle(searchText);
            searchResult.setLableID(lableIdList);
            searchResult.setKeyword(searchText);
            searchResult.setTitle(searchText);
            if (this.searchType > 1) {
                searchResult.setSearchType(searchType);
                this.searchParam.setSearchProductType(searchType);
            } else {
                this.searchResult.setSearchType(SearchProductTypeEnum.ALL.getValue());
                this.searchParam.setSearchProductType(SearchProductTypeEnum.ALL.getValue());
            }

        } else {
            // Falls back to the keyword entry, which rebuilds searchParam from the text after
            // showLabelList reset it.
            this.showKeywordResult(3);
        }

        bindEntryClicks();

    }

    /**
     * 迪士尼
     */
    private void showDisney(SearchInputMsgVo sm) {
        String searchText = this.searchEditText.getText().toString().replace(" ", "").trim();
        List<SearchLabelHomeCategoryVo> labelHomeCategoryVos = sm.getLabelHomeCategorys();
        if (labelHomeCategoryVos != null && labelHomeCategoryVos.size() > 0) {
            SearchDisneyAdapter sd = new SearchDisneyAdapter(this, labelHomeCategoryVos, searchText, umengSearchTag, searchType);
            this.disneyList.setAdapter(sd);
            List<Integer> lableIdList = new ArrayList<>();
            SearchLabelInfoVo labInfoVo;
            for (int i = 0; i < labelHomeCategoryVos.size(); i++) {
                labInfoVo = labelHomeCategoryVos.get(i).getLabelInfoVos();
                if (labInfoVo != null && labInfoVo.getSearchLabelItemListVos() != null && labInfoVo.getSearchLabelItemListVos().size() > 0
                        && labInfoVo.getSearchLabelItemListVos().get(0).getLabelId() > 0) {
                    lableIdList.add(labInfoVo.getSearchLabelItemListVos().get(0).getLabelId());
                }
            }
            this.searchParam.setLabelIDList(lableIdList);
            if (lableIdList.size() <= 0) {
                List<String> disMatchedKeywords = new ArrayList<>();
                disMatchedKeywords.add(searchText);
                this.searchParam.setDisMatchedKeywords(disMatchedKeywords);
            }
            this.searchParam.setTitle(searchText);
            if (this.searchType > 1) {
                searchResult.setSearchType(searchType);
                this.searchParam.setSearchProductType(searchType);
            } else {
                this.searchResult.setSearchType(SearchProductTypeEnum.ALL.getValue());
                this.searchParam.setSearchProductType(SearchProductTypeEnum.ALL.getValue());
            }
            this.searchResult.setLableID(lableIdList);
            this.searchResult.setKeyword(searchText);
            this.searchResult.setTitle(searchText);
        } else {
            this.showKeywordResult(4);
        }

        bindEntryClicks();
    }

    /**
     * Receives the parent destination categories from the observer. A non-empty list replaces the
     * adapter, highlights selectedIndex and requests that category's images. An empty list leaves
     * the old list on screen.
     */
    private void renderDestinationCategories(List list) {
        if (!list.isEmpty()) {
            this.destinationCategories = list;
            this.destinationIndexAdapter = new DestinationIndexAdapter(this, list);
            this.destinationIndexList.setAdapter(this.destinationIndexAdapter);
            this.selectDestinationCategory(this.selectedIndex);
            // list.get needs selectedIndex to be below the new list's size. The index starts at 0
            // and changes only through taps on this list.
            this.selectedCategory = (DestinationCategory) list.get(this.selectedIndex);
            this.loadDestinationImagesFor(this.selectedCategory);

            this.destinationIndexList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    final DestinationCategory category = (DestinationCategory) CommonSearchNewActivity.this.destinationCategories.get(pos);
                    // The highlight is refreshed even for the row already selected. Only a
                    // different row updates the name and loads new images.
                    CommonSearchNewActivity.this.selectDestinationCategory(pos);
                    if (CommonSearchNewActivity.this.selectedIndex == pos) {
                        return;
                    } else {
                        CommonSearchNewActivity.this.selectedIndex = pos;
                        CommonSearchNewActivity.this.selectedCategoryName = category.getTitle();

                        CommonSearchNewActivity.this.selectedCategory = (DestinationCategory) list.get(pos);
                        loadDestinationImagesFor(selectedCategory);
                    }
                }
            });
        }

    }

    /**
     * Several words share one type: four group-tour words map to GROUP, and four words map to
     * TICKET. Called once from initData.
     */
    private void initProductTypeMap() {
        this.productTypeMap.put("自由行", SearchProductTypeEnum.FREE.getValue());
        this.productTypeMap.put("目的地参团", SearchProductTypeEnum.DESTGROUP.getValue());
        this.productTypeMap.put("参团游", SearchProductTypeEnum.GROUP.getValue());
        this.productTypeMap.put("参团", SearchProductTypeEnum.GROUP.getValue());
        this.productTypeMap.put("跟团游", SearchProductTypeEnum.GROUP.getValue());
        this.productTypeMap.put("跟团", SearchProductTypeEnum.GROUP.getValue());
        this.productTypeMap.put("签证", SearchProductTypeEnum.VISA.getValue());
        this.productTypeMap.put("当地玩乐", SearchProductTypeEnum.LOCAL.getValue());
        this.productTypeMap.put("一日游", SearchProductTypeEnum.LOCAL.getValue());
        this.productTypeMap.put("门票", SearchProductTypeEnum.TICKET.getValue());
        this.productTypeMap.put("wifi", SearchProductTypeEnum.TICKET.getValue());
        this.productTypeMap.put("票券", SearchProductTypeEnum.TICKET.getValue());
        this.productTypeMap.put("城市交通", SearchProductTypeEnum.TICKET.getValue());
        this.productTypeMap.put("邮轮", SearchProductTypeEnum.COSTA.getValue());
        this.productTypeMap.put("酒店+", SearchProductTypeEnum.HOTEL.getValue());
        this.productTypeMap.put("酒店", SearchProductTypeEnum.HOTEL.getValue());
        this.productTypeMap.put("半自助", SearchProductTypeEnum.HalfSelfHelp.getValue());
        this.productTypeMap.put("旅游", SearchProductTypeEnum.ALL.getValue());
        this.productTypeMap.put("旅行", SearchProductTypeEnum.ALL.getValue());
        this.productTypeMap.put("抢游惠", SearchProductTypeEnum.DISCOUNT.getValue());
        this.productTypeMap.put("接送机", SearchProductTypeEnum.TRANSFER.getValue());
    }

    /**
     * 添加分组标题
     *
     * @param title
     * @param needShow 是否显示分割线
     */
    private void addSectionHeader(String title, boolean needShow) {
        // Inflated with no parent, so the header's own root layout parameters are not applied and
        // destinationContainer supplies defaults.
        View sectionView = View.inflate(this, ResourceIdsMain.destinationSectionHeader, null);
        TextView sectionTitle = (TextView) sectionView.findViewById(ResourceIds2.sectionTitle);
        sectionTitle.setText(title);
        View sectionLine = sectionView.findViewById(ResourceIds2.sectionLine);
        if (needShow) {
            sectionLine.setVisibility(View.VISIBLE);
        } else {
            sectionLine.setVisibility(View.GONE);
        }
        this.destinationContainer.addView(sectionView);
    }

    /**
     * 文字自动填充
     *
     * @param keyword
     */
    private void setSearchText(String keyword) {
        this.searchEditText.setText(keyword);
    }

    /**
     * Handles the keyboard's send and search actions and the Enter key. With text present it
     * submits, waiting for the matching lookup if needed. With an empty box and adverts loaded, it
     * opens the advert at selectedAdvIndex. It returns true only when it acted, so other actions
     * keep their default handling.
     */
    private boolean onEditorAction2(TextView v, int actionId, KeyEvent event) {
        this.searchCategoryId = 0;
        this.searchCategoryName = "";
        // Any of them starts the search.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

            if (v.getText() != null && !v.getText().toString().trim().equals("")) {
                // The flag is set before the search. If executeSearch is still waiting for the
                // lookup, the matching reply runs the search.
                this.pendingSearch = true;
                executeSearch();
                return true;
            } else {
                // With no adverts, an empty submit does nothing and returns false.
                if (this.advChannelNavs != null) {
                    this.productHelper.openActivityFromJson(this, ((AdvChannelNavsVo) this.advChannelNavs.get(selectedAdvIndex)).getAndroidUrl());
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 搜索框输入监听
     */
    private void initTextWatchers() {
        this.searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                CommonSearchNewActivity.this.handleInputSearch();
            }
        });
        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return CommonSearchNewActivity.this.onEditorAction2(v, actionId, event);

            }
        });
    }

    /**
     * 用户刷新目的地页面后，显示区域置顶
     */
    private void scrollToTop() {
        // Posted from renderDestinationSpaces, so it runs after the container has been refilled in
        // that call.
        this.contentScroll.scrollTo(0, 0);
    }

    /**
     * Only the section is hidden. The chips stay in the hidden group until the next showHistory
     * call redraws it from storage.
     */
    private void clearHistory(View view) {
        this.sharePreferenceHelper.putString(this.historyKey, null);
        this.historyLayout.setVisibility(View.GONE);
    }

    private void hideKeyboardAndBack(View view) {

        // The keyboard is hidden before the finishing animation, so it does not stay open over the
        // previous screen.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);
        this.productHelper.finishWithAnim(this);
    }

    /**
     * Empty box: every advert whose title equals the current hint is logged to analytics, and its
     * link is opened if the link is not empty. With text present, this is the same submit as the
     * keyboard action.
     */
    private void onSearchButtonClick(View view) {

        if (this.searchEditText.getText().toString().isEmpty()) {
            for (int i = 0; this.advChannelNavs != null && i < this.advChannelNavs.size(); ++i) {

                if (this.searchEditText.getHint().toString().equals(((AdvChannelNavsVo) this.advChannelNavs.get(i)).getAdvertTitle())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("pageContent", "1-3-" + ((AdvChannelNavsVo) this.advChannelNavs.get(i)).getAdvertTitle());
                    MobclickAgent.onEventObject(this.getContext(), "search", map);
                    // An advert with an empty link is still logged but opens nothing.
                    if (!((AdvChannelNavsVo) this.advChannelNavs.get(i)).getAndroidUrl().isEmpty()) {
                        (new AppUtils()).openActivityFromJson(this.getContext(), ((AdvChannelNavsVo) this.advChannelNavs.get(i)).getAndroidUrl());
                    }
                }
            }
        } else {
            this.pendingSearch = true;
            executeSearch();
        }

    }

    /**
     * setText already fires the watcher; the direct call repeats the empty-box handling.
     */
    private void onClearClick(View view) {
        this.setSearchText("");
        this.handleInputSearch();
    }

    /**
     * 将搜索记录加入历史，最多保留15条
     *
     * @param result
     */
    private void addToHistory(SearchResult result) {
        // A record with an empty title is never saved, so every stored record has a title to
        // compare on.
        if (TextUtils.isEmpty(result.getTitle())) {
            return;
        }
        List records = this.loadHistory();
        List newRecords = new ArrayList<>();
        // A subtype of DEST or 0 is stored as ALL. The caller's object is changed as well.
        if (result.getSubType() == SearchProductTypeEnum.DEST.getValue() || result.getSubType() == 0) {
            result.setSubType(SearchProductTypeEnum.ALL.getValue());
        }

        newRecords.add(result);

        // The limit counts the new record, which leaves room for at most 14 older ones. With 20
        // saved and none dropped, older records 0 to 13 are kept.
        for (int i = 0; i < records.size() && newRecords.size() != 15; i++) {
            if (result.getTitle() != null && result.getTitle().equals(((SearchResult) records.get(i)).getTitle())) {
                continue;
            }

            if (result.getLableID() != null && ((SearchResult) records.get(i)).getLableID() != null && ((SearchResult) records.get(i)).getLableID().size() == result.getLableID().size()) {
                for (int j = 0; j < result.getLableID().size(); ++j) {
                    if (!((SearchResult) records.get(i)).getLableID().contains(result.getLableID().get(j)) || ((SearchResult) records.get(i)).getLableID().contains(result.getLableID().get(j)) && !result.getTitle().equals(((SearchResult) records.get(i)).getTitle())) {
                        newRecords.add((SearchResult) records.get(i));
                        break;
                    }
                }
            } else {
                newRecords.add((SearchResult) records.get(i));
            }
        }

        // The whole list is rewritten under the key each time.
        String recordJson = this.serializeHistory(newRecords);
        this.sharePreferenceHelper.putString(this.historyKey, recordJson);
    }

    /**
     * 根据入参，匹配【筛选搜索】或【关键词】搜索方式，以筛选条件优先
     *
     * @param searchProductParamVo
     * @param searchResult
     * @param labelID              筛选条件ID
     * @param disMatchedKeywords   关键词
     */
    private void applyKeywordFilters(SearchProductParamVo searchProductParamVo, SearchResult searchResult, List labelID, List disMatchedKeywords) {
        // Each non-null target ends up with exactly one of the two fields set, or neither when
        // both inputs are empty. For example, labels [3] with keywords [x] gives labels [3] and no
        // keywords.
        if (searchProductParamVo != null) {
            if (labelID != null && labelID.size() > 0) {
                searchProductParamVo.setLabelIDList(labelID);
                searchProductParamVo.setDisMatchedKeywords(null);
            }else {

                searchProductParamVo.setLabelIDList(null);
                if (disMatchedKeywords != null && disMatchedKeywords.size() > 0) {
                    searchProductParamVo.setDisMatchedKeywords(disMatchedKeywords);
                }else {
                    searchProductParamVo.setDisMatchedKeywords(null);
                }
            }
        }

        if (searchResult != null) {
            if (labelID != null && labelID.size() > 0) {
                searchResult.setLableID(labelID);
                searchResult.setDisMatchedKeywords(null);
            }else {

                searchResult.setLableID(null);
                if (disMatchedKeywords != null && disMatchedKeywords.size() > 0) {
                    searchResult.setDisMatchedKeywords(disMatchedKeywords);
                }else {
                    searchResult.setDisMatchedKeywords(null);
                }
            }
        }
    }

    /**
     * Redraws the selected category's destination content. Each image space becomes a header
     * followed by a grid of adverts, and the first header has no divider. After that the keyword
     * spaces are requested. A null list clears the container and requests nothing.
     */
    private void renderDestinationSpaces(List list) {

        // Posted so the scroll happens on a later pass of the main loop, after the container has
        // been refilled below.
        this.contentScroll.post(() -> {
            this.scrollToTop();
        });

        this.destinationContainer.removeAllViews();
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); ++i) {
                    boolean showLine = i > 0;
                    this.addSectionHeader(((SubDestination.ListappElementSpace) list.get(i)).getSpaceName(), showLine);
                    View itemView = View.inflate(this, ResourceIdsMain.destinationImgGrid, null);
                    final List advertises = ((SubDestination.ListappElementSpace) list.get(i)).getAdvertises();
                    String spaceName = ((SubDestination.ListappElementSpace) list.get(i)).getSpaceName();
                    // A space with no adverts keeps its header but gets no grid.
                    if (advertises != null && advertises.size() > 0) {
                        GridView gridView = (GridView) itemView.findViewById(ResourceIds2.destinationGrid);
                        DestinationImgGridAdapter adapter = new DestinationImgGridAdapter(this, advertises);
                        gridView.setAdapter(adapter);
                        this.destinationContainer.addView(itemView);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                AppUtils appUtils = new AppUtils();
                                appUtils.openActivityFromJson((Context) CommonSearchNewActivity.this, ((SubDestination.ListappElementSpace.Advertise) advertises.get(position)).getAndroidUrl());
                            }
                        });
                    }
                }
            }

            // The second entry's space guid is sent to getDestinationText. Its reply comes through
            // the text observer and is appended below the images; with only one entry, no text
            // section is loaded.
            if (this.selectedCategory.getListguidAndType().size() > 1) {
                mViewModel.getDestinationText(this.departCityId, 3, SpaceElementChannel.DESTINATION.getValue(), this.selectedCategory.getListguidAndType().get(1).getSpaceGuid());
            }
        }
    }

    /**
     * Appends to the container without clearing it, so its sections land below the images that
     * renderDestinationSpaces drew after clearing. Each keyword group gets a header with a
     * divider, and a group with no words keeps only its header.
     */
    private void renderDestinationKeywords(List list) {

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); ++i) {
                this.addSectionHeader(((SubDestinationText.KeyWord) list.get(i)).getKeyWordTypeName(), true);
                final List keyWords = ((SubDestinationText.KeyWord) list.get(i)).getKeyWords();
                String keyWordTypeName = ((SubDestinationText.KeyWord) list.get(i)).getKeyWordTypeName();
                if (keyWords != null && keyWords.size() > 0) {

                    View itemView = View.inflate(this, ResourceIdsMain.destinationTxtGrid, null);
                    DestinationTxtGridAdapter adapter = new DestinationTxtGridAdapter(this, keyWords);
                    GridView gridView = (GridView) itemView.findViewById(ResourceIds2.destinationGrid);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            AppUtils appUtils = new AppUtils();
                            appUtils.openActivityFromJson(CommonSearchNewActivity.this.getContext(), ((SubDestinationText.KeyWord.KeyWordItem) keyWords.get(position)).getSpaceUrLAndroid());
                        }
                    });
                    this.destinationContainer.addView(itemView);
                }
            }
        }
    }

    /**
     * 目的地种选中
     */
    private void selectDestinationCategory(int position) {
        for (int i = 0; i < this.destinationCategories.size(); ++i) {
            if (i == position) {
                ((DestinationCategory) this.destinationCategories.get(i)).setSelected(true);
            } else {
                ((DestinationCategory) this.destinationCategories.get(i)).setSelected(false);
            }
        }
        this.destinationIndexAdapter.notifyDataSetChanged();
    }

    /**
     * 执行搜索
     */
    private void executeSearch() {
        String searchText = searchEditText.getText().toString().replace(" ", "").trim();

        // For example, if the user types "bj" and submits before its reply, lastSearchedText still
        // holds the earlier text, so this waits. The reply for "bj" then sets the text and runs
        // the search.
        if (!searchText.equals(lastSearchedText)) {
            this.cynerixLoadingDialog.setLoadingContent(0, "");
            cynerixLoadingDialog.show();
            return;
        }

        List<String> disMatchedKeywords = new ArrayList<>();

        disMatchedKeywords.add(searchText);

        // 搜索结果参数
        if (this.searchParam != null) {

            if (TextUtils.isEmpty(this.searchParam.getTitle())) {
                this.searchParam.setTitle(searchText);
            }

            // Existing label IDs stay in force. The text is used as a keyword only when no label
            // panel is active, that is, when the type is 0.
            if (searchParam.getLabelIDList() != null && searchParam.getLabelIDList().size() > 0) {
                applyKeywordFilters(searchParam, searchResult, searchParam.getLabelIDList(), null);
            }else {
                if (labelListType == 0) {
                    applyKeywordFilters(searchParam, searchResult, null, disMatchedKeywords);
                }
            }
            // After this step, either branch below gives searchResult the same type that
            // searchParam holds.
            if (searchParam.getSearchProductType() <= 0) {
                this.searchParam.setSearchProductType(SearchProductTypeEnum.ALL.getValue());
            }

            if (searchParam.getSearchProductType() > 0) {
                this.searchResult.setSearchType(searchParam.getSearchProductType());
            } else {
                this.searchResult.setSearchType(SearchProductTypeEnum.ALL.getValue());
            }

            // The typed text replaces any label title, so the history chip shows what was typed.
            if (!TextUtils.isEmpty(searchText)) {
                this.searchResult.setTitle(searchText);
                this.searchParam.setTitle(searchText);
            }

            this.addToHistory(this.searchResult);
            this.showHistory(this.loadHistory());
        } else {
            // Taken only when searchParam is null. A new one is created, and a keyword record with
            // subtype 2 is saved.
            SearchResult searchResultVo = new SearchResult();
            SearchProductParamVo searchProductParamVo = this.searchParam = new SearchProductParamVo();
            if (labelListType == 0) {
                searchProductParamVo.setDisMatchedKeywords(disMatchedKeywords);
                searchResultVo.setDisMatchedKeywords(disMatchedKeywords);
            }
            searchResultVo.setTitle(this.searchEditText.getText().toString().trim());
            searchResultVo.setSubType(2);
            addToHistory(searchResultVo);
            this.showHistory(this.loadHistory());

            if (this.searchParam.getSearchProductType() > 0) {
                searchResultVo.setProductType(this.searchParam.getSearchProductType());
            } else {
                searchParam.setSearchProductType(SearchProductTypeEnum.ALL.getValue());
                searchResultVo.setProductType(SearchProductTypeEnum.ALL.getValue());
            }
        }
        LogUtil.debug("searchPageName==" + this.umengSearchTag);
        LogUtil.debug("searchProductParamVo==" + this.searchParam.toString());

        Intent intent = new Intent(this, TabLayoutActivity.class);
        intent.putExtra("umeng_search_tag", this.umengSearchTag);
        intent.putExtra("SEARCH_PARAM", this.searchParam);
        // The panel's filter is sent only when the shortcut panel set the flag, and SEARCH_SPECIAL
        // additionally needs a type above 1.
        if (this.hasSpecialFilter) {

            intent.putExtra("SEARCH_FILTER", this.filterVo);

            if (this.searchParam.getSearchProductType() > 1) {
                intent.putExtra("SEARCH_SPECIAL", true);
            }
        }
        // Cleared before launching, so a later reply for the same text does not open a second
        // list.
        this.pendingSearch = false;
        this.startActivity(intent);
    }

    /**
     * 将搜索历史转为 JSON 字符串
     */
    private String serializeHistory(List list) {
        // An empty list gives "" instead of JSON. Otherwise the format is {"SearchHistory":[...]}:
        // KeyWord, DisMatchedKeywords and LableID appear only when set, while SearchType, SubType
        // and Title always appear. If a JSONException interrupts the loop, the array is never put,
        // so loadHistory reads nothing back.
        if (list.size() == 0) {
            return "";
        } else {
            JSONObject json = new JSONObject();
            JSONArray historyRecords = new JSONArray();

            try {
                for (int i = 0; i < list.size(); i++) {

                    JSONObject h = new JSONObject();
                    // An empty keyword is left out, and loadHistory reads the missing key back as
                    // empty text.
                    if (!TextUtils.isEmpty(((SearchResult) list.get(i)).getKeyword())) {
                        h.put("KeyWord", ((SearchResult) list.get(i)).getKeyword());
                    }

                    if (((SearchResult) list.get(i)).getDisMatchedKeywords() != null && ((SearchResult) list.get(i)).getDisMatchedKeywords().size() > 0) {
                        List keywordList = ((SearchResult) list.get(i)).getDisMatchedKeywords();
                        JSONArray keywordArray = new JSONArray();

                        for (int j = 0; j < keywordList.size(); ++j) {
                            keywordArray.put(keywordList.get(j));
                        }
                        h.put("DisMatchedKeywords", keywordArray);
                    }

                    // 标签的id组
                    if (((SearchResult) list.get(i)).getLableID() != null) {
                        JSONArray labIDArr = new JSONArray();
                        List lid = ((SearchResult) list.get(i)).getLableID();

                        for (int j = 0; j < lid.size(); ++j) {
                            labIDArr.put(lid.get(j));
                        }
                        h.put("LableID", labIDArr);
                    }

                    h.put("SearchType", ((SearchResult) list.get(i)).getSearchType());
                    h.put("SubType", ((SearchResult) list.get(i)).getSubType());
                    h.put("Title", ((SearchResult) list.get(i)).getTitle());
                    historyRecords.put(h);
                }

                json.put("SearchHistory", historyRecords);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return json.toString();
        }
    }

    /**
     * Requests the images of the category's first space. The dialog stays open until the
     * sub-destination observer or onStop dismisses it. A category without entries requests
     * nothing, and the old images stay.
     */
    private void loadDestinationImagesFor(DestinationCategory category) {

        if (category.getListguidAndType() != null && category.getListguidAndType().size() > 0) {
            this.cynerixLoadingDialog.setLoadingContent(0, "");

            this.cynerixLoadingDialog.show();
            this.mViewModel.getDestinationImg(this.departCityId, 2, SpaceElementChannel.DESTINATION.getValue(), category.getListguidAndType().get(0).getSpaceGuid());

        }

    }

    /**
     * 加载搜索历史
     */
    private List loadHistory() {
        // An empty saved string gives an empty list. Parse errors are printed, and records read
        // before the error are still returned.
        String jsonStr = this.sharePreferenceHelper.getString(this.historyKey, "");

        List result = new ArrayList();
        if (jsonStr != "") {
            try {
                JSONObject o = new JSONObject(jsonStr);
                JSONArray k = o.getJSONArray("SearchHistory");

                for (int i = 0; i < k.length(); i++) {

                    SearchResult h = new SearchResult();
                    JSONObject temp = k.getJSONObject(i);
                    h.setKeyword(temp.optString("KeyWord"));

                    List<Integer> labelIds = new ArrayList<>();
                    // An empty array is read back as no list, so a record saved with [] loads with
                    // a null label list.
                    if (!temp.isNull("LableID")) {
                        JSONArray labelIDArr = temp.getJSONArray("LableID");
                        if (labelIDArr != null && labelIDArr.length() > 0) {

                            for (int j = 0; j < labelIDArr.length(); j++) {
                                labelIds.add(labelIDArr.getInt(j));
                            }
                            h.setLableID(labelIds);
                        }
                    }
                    List<String> disMatchedKeywords = new ArrayList<>();
                    JSONArray disKeywordsMatchArr = temp.optJSONArray("DisMatchedKeywords");
                    if (disKeywordsMatchArr != null && disKeywordsMatchArr.length() > 0) {
                        int disKeywordsMatch = disKeywordsMatchArr.length();

                        for (int j = 0; j < disKeywordsMatch; j++) {
                            disMatchedKeywords.add(disKeywordsMatchArr.optString(j));
                        }
                        h.setDisMatchedKeywords(disMatchedKeywords);
                    }

                    // A null SearchType loads as 0. SubType has no such default, so a missing
                    // SubType ends the parse at that record.
                    h.setSearchType(temp.isNull("SearchType") ? 0 : temp.getInt("SearchType"));

                    h.setSubType(temp.getInt("SubType"));
                    h.setTitle(temp.optString("Title"));
                    result.add(h);
                }
            } catch (JSONException e) {
                e.toString();
                e.printStackTrace();

            }

        }

        return result;
    }

    /**
     * Called when a reply matches the text it was sent for. It records that text as searched and,
     * if a submit is waiting and the box still holds exactly that text, runs the submit.
     */
    private void onTextMatched(String matchedText) {
        this.lastSearchedText = matchedText;
        String currentInput = this.searchEditText.getText().toString();
        // The assignment inside the condition strips spaces before the comparison, the same way
        // the request keyword was made.
        if (!currentInput.equals(" ") && !TextUtils.isEmpty(currentInput = currentInput.replace(" ", "")) && currentInput.equals(matchedText)) {
            if (this.pendingSearch) {
                this.pendingSearch = false;
                this.executeSearch();
            }

        }
    }

    /**
     * 添加搜索记录
     *
     * @param searchResult
     */
    public void recordSearch(SearchResult searchResult, String title) {
        // Overwrites the record's title before saving, which changes the caller's object.
        searchResult.setTitle(title);
        this.addToHistory(searchResult);
    }

    /**
     * 高亮keyword
     *
     * @param hightText
     * @param originalText
     * @return
     */
    public SpannableStringBuilder highlightKeyword(String hightText, String originalText) {

        String keyword = this.stripSpaces(originalText);
        // Input made only of letters or only of digits highlights the whole display text instead.
        // For example, typing "bj" over a Chinese name colours all of it.
        if (keyword.matches("^[a-zA-Z]*") || keyword.matches("[0-9]*")) {
            keyword = hightText;
        }

        // This keeps the span end in range: a longer keyword becomes the shown text. For example,
        // shown "AB" with typed "AB1" returns "AB1", coloured from 0 to 3.
        if (hightText.length() < keyword.length()) {
            hightText = keyword;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(hightText);
        int start = hightText.indexOf(keyword);
        // A keyword that is not found still colours the first keyword-length characters. For
        // example, shown "abcdef" with keyword "x1" colours "ab".
        if (start < 0) {
            start = 0;
        }

        int end = keyword.length() + start;

        int color = this.getResources().getColor(ColorOrDimenIds.keywordHighlight);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // SPAN_EXCLUSIVE_INCLUSIVE also colours text inserted later at the span's end, but not
        // text inserted at its start.
        spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * 设置动态显示搜索词内容
     */
    public void startAdvertScroll(List list) {
        // The first run is immediate, then the task repeats every 5000 ms on the Timer's own
        // thread; it is given this activity and the list. onDestroy cancels the timer.
        this.hintTimer = new Timer();
        AdvertScrollTask hintTask = new AdvertScrollTask(this, list);
        this.hintTimer.schedule(hintTask, 0L, 5000L);
    }

    @Override
    public void observeData() {
        super.observeData();
        mViewModel.getParentSpaceBean().observe(this, (list) -> {
            CommonSearchNewActivity.this.renderDestinationCategories((List) list);

        });

        mViewModel.getSubDestinationBean().observe(this, new Observer<SubDestination>() {

            @Override
            public void onChanged(SubDestination subDestination) {
                // The dialog shown for the image request closes here, before rendering.
                cynerixLoadingDialog.dismissLoading();
                List spaces = subDestination.getListappElementSpace();
                renderDestinationSpaces(spaces);
            }
        });
        mViewModel.getSubDestinationTextBean().observe(this, new Observer<SubDestinationText>() {
            @Override
            public void onChanged(SubDestinationText subDestinationText) {

                List keyWords = subDestinationText.getKeyWords();

                renderDestinationKeywords(keyWords);

            }
        });

    }

    @Override
    public void initData() {

        this.departCityId = LocationUtils.getDefaultInstance(this).getCustomCityId();
        this.inputHelpLoader = new ProductSearchApi();
        this.initProductTypeMap();
        umengSearchTag = this.getIntent().getStringExtra("umeng_search_tag");
        // Defaults to 1, which every panel treats as no narrowing because they all test for a
        // value above 1.
        searchType = this.getIntent().getIntExtra("search_type", 1);
        searchTypeName = this.getIntent().getStringExtra("search_type_name");
        searchChannelName = this.getIntent().getStringExtra("search_chanel_name");

        final List advertises = (List) this.getIntent().getSerializableExtra("advChannelNavsVoList");

        advChannelNavs = advertises;
        // advChannelNavs keeps the same list for the empty-box submit paths.
        if (advertises != null) {
            this.startAdvertScroll(advertises);
        } else {
            this.searchEditText.setHint(this.getResources().getString(AppResourceIds.defaultSearchHint));
        }

        //触摸结果区域时隐藏输入法
        this.resultScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The keyboard closes when touching starts, and returning
                // false keeps normal scrolling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AppUtils.hideKeyboard(searchEditText, CommonSearchNewActivity.this);
                }

                return false;
            }
        });
        this.initTextWatchers();
        this.showHistory(this.loadHistory());
        CommonSearchNewActivity self = this;
        this.clearHistoryLayout.setOnClickListener((view) -> self.clearHistory(view));

        this.backButton.setOnClickListener((view) -> self.hideKeyboardAndBack(view));

        this.searchButton.setOnClickListener((view) -> self.onSearchButtonClick(view));

        this.clearButtonLayout.setOnClickListener((view) -> self.onClearClick(view));

        this.searchEditText.setOnClickListener((view) -> {
        });

        // The main product entry reads searchParam and searchResult when tapped, so it follows the
        // last panel built. Only the first label ID is sent, and the typed text becomes a keyword
        // only when no label panel is active.
        this.productEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommonSearchNewActivity.this, TabLayoutActivity.class);
                SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                SearchResult sr = new SearchResult();
                List<Integer> labelsId = searchParam.getLabelIDList();
                if (labelsId != null && labelsId.size() > 0) {
                    List<Integer> lableIds = new ArrayList<>();
                    lableIds.add(labelsId.get(0));
                    searchProductParamVo.setLabelIDList(lableIds);
                    sr.setLableID(lableIds);
                } else if (labelListType == 0) {
                    String searchText = searchEditText.getText().toString().replace(" ", "").trim();
                    List<String> disMatchedKeywords = new ArrayList<>();
                    if (!TextUtils.isEmpty(searchText)) {
                        disMatchedKeywords.add(searchText);
                        searchProductParamVo.setDisMatchedKeywords(disMatchedKeywords);
                        sr.setDisMatchedKeywords(disMatchedKeywords);
                    }
                }
                searchProductParamVo.setSearchProductType(searchParam.getSearchProductType());

                searchProductParamVo.setDepartCityID(searchParam.getDepartCityID());
                searchProductParamVo.setTitle(searchParam.getTitle());
                sr.setSearchType(searchResult.getSearchType());
                sr.setTitle(searchResult.getTitle());
                intent.putExtra("umeng_search_tag", umengSearchTag);
                intent.putExtra("SEARCH_PARAM", searchProductParamVo);
                addToHistory(sr);
                showHistory(loadHistory());
                startActivity(intent);
            }
        });
        // Categories arrive through getParentSpaceBean. The dialog shown here closes in the
        // sub-destination observer or in onStop.
        this.mViewModel.getParentSpace(departCityId, SpaceElementChannel.DESTINATION.toString());
        cynerixLoadingDialog.setLoadingContent(0, "");
        cynerixLoadingDialog.show();

    }

    @Override
    public void findViews() {

        this.topBarLayout = this.findViewById(ResourceIds2.topBarLayout);
        this.firstScrollView = this.findViewById(ResourceIds2.firstScrollView);
        this.middleLayout = this.findViewById(ResourceIds2.middleLayout);
        this.primaryTabLayout = this.findViewById(ResourceIds2.primaryTabLayout);
        this.secondScrollView = this.findViewById(ResourceIds2.secondScrollView);
        this.secondaryTabLayout = this.findViewById(ResourceIds2.secondaryTabLayout);
        this.tabContainerLayout = this.findViewById(ResourceIds2.tabContainerLayout);
        this.tabsLayout = this.findViewById(ResourceIds2.tabsLayout);
        this.searchTagGroup = this.findViewById(ResourceIds2.searchTagGroup);
        this.searchEditText = this.findViewById(ResourceIds2.searchEditText);
        this.searchHistoryGroup = this.findViewById(ResourceIds2.searchHistoryGroup);
        this.historyLayout = this.findViewById(ResourceIds2.historyLayout);
        this.clearHistoryLayout = this.findViewById(ResourceIds2.clearHistoryLayout);
        this.backButton = this.findViewById(ResourceIds2.backButton);
        this.searchButton = this.findViewById(ResourceIds2.searchButton);
        this.hotTagGroup = this.findViewById(ResourceIds2.hotTagGroup);
        this.footerLayout = this.findViewById(ResourceIds2.footerLayout);
        this.filterTagGroup = this.findViewById(ResourceIds2.filterTagGroup);
        this.clearButtonLayout = this.findViewById(ResourceIds2.clearButtonLayout);
        this.historyPanel = this.findViewById(ResourceIds2.historyPanel);
        this.resultScrollView = this.findViewById(ResourceIds2.resultScrollView);
        this.labelCategoryLayout = this.findViewById(ResourceIds2.labelCategoryLayout);
        this.filterLayout = this.findViewById(ResourceIds2.filterLayout);
        this.productEntryLayout = this.findViewById(ResourceIds2.productEntryLayout);
        this.hotelEntryLayout = this.findViewById(ResourceIds2.hotelEntryLayout);
        this.trainEntryLayout = this.findViewById(ResourceIds2.trainEntryLayout);
        this.qiangEntryLayout = this.findViewById(ResourceIds2.qiangEntryLayout);
        this.productHighlightText = this.findViewById(ResourceIds2.productHighlightText);
        this.hotelTitleText = this.findViewById(ResourceIds2.hotelTitleText);
        this.discountText = this.findViewById(ResourceIds2.discountText);
        this.productTypeGrid = this.findViewById(ResourceIds2.productTypeGrid);
        this.hintTextView = this.findViewById(ResourceIds2.hintTextView);
        this.travelProductText = this.findViewById(ResourceIds2.travelProductText);
        this.classicRouteLayout = this.findViewById(ResourceIds2.classicRouteLayout);
        this.travelPassGrid = this.findViewById(ResourceIds2.travelPassGrid);
        this.classicRouteText = this.findViewById(ResourceIds2.classicRouteText);
        this.productCategoryText = this.findViewById(ResourceIds2.productCategoryText);
        this.extraText = this.findViewById(ResourceIds2.extraText);
        this.promoText = this.findViewById(ResourceIds2.promoText);
        this.productListLayout = this.findViewById(ResourceIds2.productListLayout);
        this.productListTitle = this.findViewById(ResourceIds2.productListTitle);
        this.routeTitleText = this.findViewById(ResourceIds2.routeTitleText);
        this.cityList = this.findViewById(ResourceIds2.cityList);

        this.headerLayout = this.findViewById(ResourceIds2.headerLayout);
        this.filterTopLayout = this.findViewById(ResourceIds2.filterTopLayout);
        this.categoryTagGroup = this.findViewById(ResourceIds2.categoryTagGroup);
        this.tagLayout = this.findViewById(ResourceIds2.tagLayout);
        this.recentTagGroup = this.findViewById(ResourceIds2.recentTagGroup);
        this.shortcutLayout = this.findViewById(ResourceIds2.shortcutLayout);
        this.searchResultLayout = this.findViewById(ResourceIds2.searchResultLayout);
        this.labelNameText = this.findViewById(ResourceIds2.labelNameText);
        this.productNameText = this.findViewById(ResourceIds2.productNameText);
        this.keywordLayout = this.findViewById(ResourceIds2.keywordLayout);
        this.keywordText = this.findViewById(ResourceIds2.keywordText);
        this.clubMedLayout = this.findViewById(ResourceIds2.clubMedLayout);
        this.clubMedList = this.findViewById(ResourceIds2.clubMedList);
        this.disneyLayout = this.findViewById(ResourceIds2.disneyLayout);
        this.disneyList = this.findViewById(ResourceIds2.disneyList);
        this.cityLayout = this.findViewById(ResourceIds2.cityLayout);
        this.cityTopLayout = this.findViewById(ResourceIds2.cityTopLayout);
        this.cityTitleText = this.findViewById(ResourceIds2.cityTitleText);
        this.cityMoreText = this.findViewById(ResourceIds2.cityMoreText);
        this.bottomEntryLayout = this.findViewById(ResourceIds2.bottomEntryLayout);

        this.introTextView = this.findViewById(ResourceIds2.introTextView);
        this.sectionTextView = this.findViewById(ResourceIds2.sectionTextView);
        this.hotGrid = this.findViewById(ResourceIds2.hotGrid);
        this.recommendList = this.findViewById(ResourceIds2.recommendList);
        this.recentLayout = this.findViewById(ResourceIds2.recentLayout);
        this.recentTextView = this.findViewById(ResourceIds2.recentTextView);
        this.productEntryText = this.findViewById(ResourceIds2.productEntryText);
        this.destinationEntryLayout = this.findViewById(ResourceIds2.destinationEntryLayout);
        this.showNameTextView = this.findViewById(ResourceIds2.showNameTextView);
        this.visaButton = this.findViewById(ResourceIds2.visaButton);
        this.destinationIndexList = this.findViewById(ResourceIds2.destinationIndexList);
        this.destinationContainer = this.findViewById(ResourceIds2.destinationContainer);
        this.contentScroll = this.findViewById(ResourceIds2.contentScroll);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base title bar and sets this screen's layout before initialize runs.
        this.baseTitleBar.setVisibility(View.GONE);
        this.setContentView(ResourceIdsMain.commonSearchNew);

        this.initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is redrawn on every return, picking up records saved while the screen was away.
        this.showHistory(this.loadHistory());
        View searchEditText1 = this.searchEditText;
        if (searchEditText1 != null) {
            searchEditText1.setFocusable(true);
            this.searchEditText.setFocusableInTouchMode(true);
            this.searchEditText.requestFocus();
            // The keyboard opens with
            // focus in the search box.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading dialog left open, such as the one executeSearch shows while it waits,
        // when the screen leaves view.
        this.cynerixLoadingDialog.dismissLoading();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the repeating hint task, which was given this activity, before the
        // activity is destroyed.
        if (this.hintTimer != null) {
            this.hintTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The page callbacks required by the listener interface; none of them reacts to paging.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {

    }
}
