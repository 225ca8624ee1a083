/*
 * Runs a search screen with a text box, saved search history and four server-loaded keyword tag
 * sections, and turns what the user types or taps into a product search opened in
 * TabLayoutActivity. initData reads the intent extras, fills the product-type keyword map, renders
 * the history and starts the banner and three hot-search loads. Each edit goes through
 * afterTextChanged: spaces and a type keyword are stripped, digit variants are built, and
 * SearchInputHelper suggestions decide between the product result panel, a ProductSearchApi query
 * or a plain keyword row. Submitting, or tapping a history tag or the keyword row, builds a
 * NormalSearchParamVo, saves history as JSON in shared preferences, and lets navigateToSearch
 * convert it into a SearchProductParamVo. selectedTypeId and selectedKeyword are shared by all
 * these paths; each new edit or submit resets them, and then normalizeKeyword sets them.
 */
package com.cynerix.android.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.NormalSearchParamVo;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.SearchInputHelpVo;
import com.cynerix.android.model.SearchParamVo;
import com.cynerix.android.model.SearchResult;
import com.cynerix.android.model.SearchResultVo;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeDataItemVo;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeDataVo;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.search.HotSearchDataItemVo;
import com.cynerix.android.model.search.HotSearchDataVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.widget.MyViewGroup;
import com.cynerix.lib_base.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import callback.ResultCallback;
import city.CityLookup;
import hotsearch.HotSearchLoader;
import search.SearchInputHelper;
import app.links.AppUtils;
import app.productlist.request.ProductSearchApi;
import callback.JsonCallback;
import textutil.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses members inherited from BaseActivity: cynerixApplication for request headers,
 * sharePreferenceHelper for history storage, volleyHelper for the banner request, baseTitleBar and
 * dp2px.
 */
public class CommonSearchHotelActivity extends BaseActivity<HomeViewModel> {
    private LinearLayout bannerSection;
    private MyViewGroup bannerTags;
    private TextView bannerTitle;
    private EditText searchInput;
    private LinearLayout bottomSearchSection;
    private MyViewGroup bottomSearchTags;
    private TextView bottomSearchTitle;
    private TextView cancelButton;
    private RelativeLayout clearHistoryButton;
    private RelativeLayout clearInputButton;
    /**
     * Departure city sent with every search; it comes from the LocationUtils custom city id in
     * initData, and loadBannerSection writes 1 into it when it is 0, so later searches also use 1.
     */
    private int cityId;
    /**
     * Serializable extra "home_search_activity"; when present its keyword becomes the box hint and
     * its link URL is opened when search is pressed with a blank box.
     */
    private HotSearchDataItemVo homeSearchItem = null;
    /**
     * Maps a product-type keyword to its SearchProductTypeEnum code; being a LinkedHashMap,
     * normalizeKeyword tests keys in the order fillTypeKeywordMap inserted them, so longer keys
     * placed first win over their prefixes.
     */
    private LinkedHashMap typeKeywordMap = new LinkedHashMap();
    private MyViewGroup historyTags;
    private LinearLayout historySection;
    private LinearLayout keywordRow;
    private TextView keywordView;
    /**
     * Normalized text of the latest input, written by the editor action and by showKeywordRow;
     * navigateToSearch compares it with the current spaceless input.
     */
    private String lastSearchedText;
    private String searchTypeName;
    private String searchChannelName;
    private TextView productTypeTitle;
    private LinearLayout productResultLayout;
    /**
     * Search parameters for the product result panel; filled by showInputHelpResult or
     * fetchInputHelp, and sent unchanged when the panel is tapped.
     */
    private SearchProductParamVo productParam = new SearchProductParamVo();
    private TextView titleHighlightView;
    /**
     * History entry paired with productParam; saved with the spaceless input as its title when the
     * panel is tapped.
     */
    private SearchResult searchResult = new SearchResult();
    private LinearLayout midSearchSection;
    private MyViewGroup midSearchTags;
    private TextView midSearchTitle;
    /**
     * Suggestions from the latest edit; the editor action reads element 0 for its label IDs when a
     * type keyword is present.
     */
    private List inputHelpList = null;
    /**
     * Product type code matched by normalizeKeyword, or 0 when no type keyword was found;
     * navigateToSearch and saveSearchHistory both read it.
     */
    private int selectedTypeId = 0;
    /**
     * Intent extra "search_type", default 1; a value above 1 narrows the keyword map to that type
     * and turns on the type matching in fetchInputHelp.
     */
    private int searchType;
    /**
     * The map key that normalizeKeyword matched; shown as the result panel heading with "产品"
     * appended.
     */
    private String selectedKeyword = "";
    private LinearLayout topSearchSection;
    private MyViewGroup topSearchTags;
    private TextView topSearchTitle;
    /**
     * Banner entries currently shown; the banner tag click handlers index this list by child
     * position.
     */
    private List bannerItems;
    private LinearLayout suggestionLayout;
    private ScrollView suggestionScroll;
    /**
     * Shared preferences key under which the history JSON string is stored.
     */
    private String historyKey = "SearchHotelHistory";
    private AppUtils linkRouter = new AppUtils();
    /**
     * Passed on as the "umeng_search_tag" extra to every TabLayoutActivity launch; initData
     * overwrites the empty default with the intent value.
     */
    private String umengSearchTag = "";
    private HotSearchLoader hotSearchLoader = new HotSearchLoader();

    private void setSearchInputValue(String text) {
        searchInput.setText(text);
    }

    /**
     * Called when an edit yields no suggestions and no type keyword: the keyword row shows the
     * cleaned text in place of the hot-search scroll view, and the clear button is shown while the
     * suggestion panel is hidden in every case.
     */
    private void refreshKeywordRow(String keyword) {
        if (searchInput.getText() == null && searchInput.getText().toString().equals("")) {
            keywordRow.setVisibility(View.GONE);
            keywordView.setText("");
            suggestionScroll.setVisibility(View.VISIBLE);
        } else {
            keywordRow.setVisibility(View.VISIBLE);
            keywordView.setText(keyword);
            suggestionScroll.setVisibility(View.GONE);
        }
        clearInputButton.setVisibility(View.VISIBLE);
        suggestionLayout.setVisibility(View.GONE);
    }

    /**
     * Installs the text watcher that rebuilds suggestions after each edit, and the editor action
     * listener that performs the search on submit.
     */
    private void bindInputListeners() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit first drops the previous result panel and type selection, so a panel
                // built for older text never stays on screen after the text changes.
                productTypeTitle.setText("");
                titleHighlightView.setText("");
                productResultLayout.setVisibility(View.GONE);
                selectedTypeId = 0;
                selectedKeyword = "";
                if (searchInput.getText() != null && !searchInput.getText().toString().equals("")
                        && searchInput.getText().toString().length() != 0) {
                    String rawInput = searchInput.getText().toString();
                    // A box holding only one space is emptied; that setText fires this watcher
                    // again and the empty branch restores the idle layout.
                    if (searchInput.getText().toString().equals(" ")) {
                        searchInput.setText("");
                    } else {
                        // 去除空格和产品类型关键字
                        String cleaned = CommonSearchHotelActivity.this.normalizeKeyword(rawInput);
                        CommonSearchHotelActivity.this.lastSearchedText = cleaned;
                        // Digit variants of the cleaned text, e.g. "三亚" gives ["三亚"] and "3亚"
                        // gives ["3亚", "三亚"]; the list is empty when normalizeKeyword returned "",
                        // as when the whole input was exactly a type keyword.
                        List variants = CommonSearchHotelActivity.this.buildKeywordVariantList(cleaned);
                        List inputHelp;
                        if (variants.size() > 0) {
                            SearchInputHelper helper = new SearchInputHelper();
                            // The returned list is used at once, so the help lookup answers
                            // synchronously here.
                            inputHelp = helper.getInputHelp(variants,
                                    CommonSearchHotelActivity.this.cynerixApplication.getHeaders(),
                                    CommonSearchHotelActivity.this);
                            LogUtil.debug("lisSearchInputHelpVo==" + inputHelp.toString());
                            // When the first suggestion's keyword contains "邮轮" the list is
                            // emptied, so the flow below treats the input as having no
                            // suggestions.
                            if (inputHelp.size() > 0
                                    && ((SearchInputHelpVo) inputHelp.get(0)).getKeyWord().contains("邮轮")) {
                                inputHelp.clear();
                            }
                        } else {
                            inputHelp = new ArrayList();
                        }
                        // Stored before the branches below, so the fallback entry appended in the
                        // first branch is the same object the editor action later reads from
                        // getInputHelpList.
                        CommonSearchHotelActivity.this.setInputHelpList(inputHelp);
                        // Four outcomes: no suggestions but a type keyword gives a fallback panel
                        // from the spaceless text; suggestions and a type keyword give a panel
                        // from the first suggestion; no suggestions and no type keyword show the
                        // keyword row; suggestions without a type keyword query the server. E.g.
                        // with search_type 1, "三亚酒店" is cleaned to "三亚" with the hotel code
                        // selected.
                        if (inputHelp.size() == 0 && CommonSearchHotelActivity.this.selectedTypeId > 0) {
                            SearchInputHelpVo fallback = new SearchInputHelpVo();
                            fallback.setKeyWord(CommonSearchHotelActivity.this
                                    .removeSpaces(searchInput.getText().toString()));
                            fallback.setSubType(1);
                            inputHelp.add(fallback);
                            CommonSearchHotelActivity.this.showInputHelpResult(
                                    (SearchInputHelpVo) inputHelp.get(0), true);
                        } else if (inputHelp.size() > 0
                                && CommonSearchHotelActivity.this.selectedTypeId > 0) {
                            CommonSearchHotelActivity.this.showInputHelpResult(
                                    (SearchInputHelpVo) inputHelp.get(0), false);
                        } else if (inputHelp.size() == 0) {
                            CommonSearchHotelActivity.this.refreshKeywordRow(cleaned);
                        } else {
                            ((SearchInputHelpVo) inputHelp.get(0)).setSubType(1);
                            // Only reached when suggestions exist and no type keyword was found;
                            // the first suggestion is marked subType 1 and fetchInputHelp decides
                            // between panel and keyword row from the server reply.
                            CommonSearchHotelActivity.this.fetchInputHelp((SearchInputHelpVo) inputHelp.get(0));
                        }
                    }
                } else {
                    // Empty box: idle layout with hot-search scroll view visible and clear button,
                    // suggestion panel, result panel and keyword row hidden.
                    clearInputButton.setVisibility(View.GONE);
                    suggestionScroll.setVisibility(View.VISIBLE);
                    suggestionLayout.setVisibility(View.GONE);
                    productResultLayout.setVisibility(View.GONE);
                    productTypeTitle.setText("");
                    titleHighlightView.setText("");
                    keywordRow.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence present, int i, int subStr, int size) {
            }

            @Override
            public void onTextChanged(CharSequence present, int i, int subStr, int size) {
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView fromView, int actionId, KeyEvent key) {
                // Reset here so that the type used below comes only from the normalizeKeyword call
                // on the submitted text, not from an earlier edit.
                selectedTypeId = 0;
                selectedKeyword = "";
                // Only the send or search IME actions or an Enter key event go on; anything else
                // returns false so the editor keeps its default handling.
                if (actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_SEARCH
                        && (key == null || key.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                // Non-blank text is searched by one of three branches: a type keyword was found,
                // the text names no city, or the text names a city.
                if (fromView.getText() != null && !fromView.getText().toString().trim().equals("")) {
                    CityLookup cityHelper = new CityLookup(CommonSearchHotelActivity.this);
                    // City lookup on the raw text decides between the second and third branch; the
                    // first branch repeats the lookup on the cleaned text.
                    CityVo cityMatch = cityHelper.findCity(fromView.getText().toString());
                    NormalSearchParamVo normalParam = new NormalSearchParamVo();
                    normalParam.setKeyWord(fromView.getText().toString());
                    CommonSearchHotelActivity.this.lastSearchedText = CommonSearchHotelActivity.this
                            .normalizeKeyword(fromView.getText().toString());
                    // Type keyword branch: labels come from the first stored suggestion. If the
                    // cleaned text names a city the keyword is blanked so the search runs on
                    // labels alone; otherwise the spaceless input is sent as keyword along with
                    // the labels.
                    if (CommonSearchHotelActivity.this.selectedTypeId > 0) {
                        SearchResult result = new SearchResult();
                        List<Integer> labels = ((SearchInputHelpVo) CommonSearchHotelActivity.this
                                .getInputHelpList().get(0)).getLableID();
                        CityVo match = cityHelper.findCity(CommonSearchHotelActivity.this.lastSearchedText);
                        result.setTitle(fromView.getText().toString());
                        if (match != null) {
                            normalParam.setKeyWord("");
                            result.setKeyword("");
                        } else {
                            normalParam.setKeyWord(CommonSearchHotelActivity.this
                                    .removeSpaces(searchInput.getText().toString()));
                            result.setKeyword(CommonSearchHotelActivity.this
                                    .removeSpaces(searchInput.getText().toString()));
                        }
                        result.setLableID(labels);
                        result.setSubType(1);
                        CommonSearchHotelActivity.this.saveSearchHistory(result);
                        CommonSearchHotelActivity.this.renderHistoryTags(CommonSearchHotelActivity.this.readSearchHistory());
                        normalParam.setDeptCity(cityId);
                        normalParam.setLableID(labels);
                        normalParam.setSubType(1);
                    } else if (cityMatch == null) {
                        SearchResult result = new SearchResult();
                        result.setKeyword(fromView.getText().toString());
                        result.setTitle(fromView.getText().toString());
                        result.setSubType(2);
                        CommonSearchHotelActivity.this.saveSearchHistory(result);
                        CommonSearchHotelActivity.this.renderHistoryTags(CommonSearchHotelActivity.this.readSearchHistory());
                        normalParam.setDeptCity(cityId);
                        normalParam.setSubType(2);
                    } else {
                        SearchResult result = new SearchResult();
                        List<Integer> cityIds = new ArrayList<>();
                        cityIds.add(cityMatch.getCityID());
                        result.setLableID(cityIds);
                        result.setTitle(fromView.getText().toString());
                        result.setKeyword(fromView.getText().toString());
                        result.setSubType(1);
                        result.setSearchType(CommonSearchHotelActivity.this.selectedTypeId);
                        CommonSearchHotelActivity.this.saveSearchHistory(result);
                        CommonSearchHotelActivity.this.renderHistoryTags(CommonSearchHotelActivity.this.readSearchHistory());
                        normalParam.setDeptCity(cityId);
                        normalParam.setLableID(cityIds);
                        normalParam.setSubType(1);
                    }
                    // Type 1 is set on every branch; since the subType here is 1 or 2, never 4,
                    // navigateToSearch routes on whether labels or a keyword are present.
                    normalParam.setType(1);
                    CommonSearchHotelActivity.this.navigateToSearch(normalParam);
                    return true;
                }
                // Blank box on submit: the home item's link, matching the hint shown in the box,
                // is opened instead of a search; without it the event is left unhandled.
                if (CommonSearchHotelActivity.this.homeSearchItem != null) {
                    String linkUrl = CommonSearchHotelActivity.this.homeSearchItem.getLinkUrl();
                    CommonSearchHotelActivity.this.linkRouter.openActivityFromJson(CommonSearchHotelActivity.this, linkUrl);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Index-aligned with arabicDigits, e.g. index 3 pairs "三" with "3"; buildKeywordVariantList
     * swaps the pair at each index.
     */
    String[] chineseDigits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    String[] arabicDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    // 全角字符按两个宽度计算
    public static int getDisplayWidth(String text) {
        // Characters between "Α" and "￥" (Greek, CJK and full-width forms) count as 2 and all
        // others as 1, e.g. "三亚abc" gives 2+2+1+1+1 = 7; null or empty gives 0.
        if (text == null || text.equals("")) {
            return 0;
        }
        int width = 0;
        for (int idx = 0; idx < text.length(); idx++) {
            if (text.substring(idx, idx + 1).matches("[Α-￥]")) {
                width += 2;
            } else {
                width++;
            }
        }
        return width;
    }

    /**
     * Rebuilds the top hot-search tags from scratch; an empty or null list hides the whole
     * section, otherwise its title is set and one styled tag is added per item.
     */
    private void renderTopSearchTags(List tags, String title) {
        topSearchTags.removeAllViews();
        if (tags == null || tags.size() == 0) {
            topSearchSection.setVisibility(View.GONE);
            return;
        }
        topSearchSection.setVisibility(View.VISIBLE);
        topSearchTitle.setText(title);
        for (int idx = 0; idx < tags.size(); idx++) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置左边距和上边距
            params.setMargins(dp2px(10), dp2px(15), 0, 0);
            TextView tagEntry = new TextView(this);
            // Labels of width 22 or more are cut to 9 characters plus "..."; as each character
            // counts at most 2, width 22 implies at least 11 characters, so substring(0, 9) stays
            // in range. E.g. eleven Chinese characters give width 22 and are cut.
            String displayText = getDisplayWidth(
                    ((HotSearchDataItemVo) tags.get(idx))
                            .getKeyWordName()) >= 22
                            ? ((HotSearchDataItemVo) tags.get(idx))
                                    .getKeyWordName().substring(0, 9)
                                    + "..."
                            : ((HotSearchDataItemVo) tags.get(idx))
                                    .getKeyWordName();
            tagEntry.setPadding(dp2px(15), dp2px(7), dp2px(15), dp2px(7));
            tagEntry.setTextColor(getResources().getColor(ColorOrDimenIds.colorIdLowerK));
            tagEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            tagEntry.setGravity(Gravity.CENTER_VERTICAL);
            tagEntry.setLines(1);
            tagEntry.setText(displayText);
            tagEntry.setEllipsize(TextUtils.TruncateAt.END);
            tagEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View fromView) {
                    // The item is found by the tag's position among its siblings at click time;
                    // because removeAllViews ran first and tags are appended in order, that
                    // position equals the list index.
                    String link = ((HotSearchDataItemVo) tags
                            .get(topSearchTags.indexOfChild(tagEntry)))
                            .getLinkUrl();
                    CommonSearchHotelActivity.this.linkRouter.openActivityFromJson(CommonSearchHotelActivity.this, link);
                }
            });
            // 设置背景
            tagEntry.setBackgroundResource(ResourceIds.resourceIdLowerQ8);
            topSearchTags.addView(tagEntry, (ViewGroup.LayoutParams) params);
            // 最多显示15个
            if (idx >= 14) {
                break;
            }
        }
    }

    /**
     * Same layout, truncation, click routing and 15-tag limit as renderTopSearchTags, applied to
     * the middle section.
     */
    private void renderMidSearchTags(List tags, String title) {
        midSearchTags.removeAllViews();
        if (tags == null || tags.size() == 0) {
            midSearchSection.setVisibility(View.GONE);
            return;
        }
        midSearchSection.setVisibility(View.VISIBLE);
        midSearchTitle.setText(title);
        for (int idx = 0; idx < tags.size(); idx++) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置左边距和上边距
            params.setMargins(dp2px(10), dp2px(15), 0, 0);
            TextView tagEntry = new TextView(this);
            String displayText = getDisplayWidth(
                    ((HotSearchDataItemVo) tags.get(idx))
                            .getKeyWordName()) >= 22
                            ? ((HotSearchDataItemVo) tags.get(idx))
                                    .getKeyWordName().substring(0, 9)
                                    + "..."
                            : ((HotSearchDataItemVo) tags.get(idx))
                                    .getKeyWordName();
            tagEntry.setPadding(dp2px(15), dp2px(7), dp2px(15), dp2px(7));
            tagEntry.setTextColor(getResources().getColor(ColorOrDimenIds.colorIdLowerK));
            tagEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            tagEntry.setGravity(Gravity.CENTER_VERTICAL);
            tagEntry.setLines(1);
            tagEntry.setText(displayText);
            tagEntry.setEllipsize(TextUtils.TruncateAt.END);
            tagEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View fromView) {
                    String link = ((HotSearchDataItemVo) tags
                            .get(midSearchTags.indexOfChild(tagEntry)))
                            .getLinkUrl();
                    CommonSearchHotelActivity.this.linkRouter.openActivityFromJson(CommonSearchHotelActivity.this, link);
                }
            });
            tagEntry.setBackgroundResource(ResourceIds.resourceIdLowerQ8);
            midSearchTags.addView(tagEntry, (ViewGroup.LayoutParams) params);
            if (idx >= 14) {
                break;
            }
        }
    }

    /**
     * Same layout, truncation, click routing and 15-tag limit as renderTopSearchTags, applied to
     * the bottom section.
     */
    private void renderBottomSearchTags(List tags, String title) {
        bottomSearchTags.removeAllViews();
        if (tags == null || tags.size() == 0) {
            bottomSearchSection.setVisibility(View.GONE);
            return;
        }
        bottomSearchSection.setVisibility(View.VISIBLE);
        bottomSearchTitle.setText(title);
        for (int idx = 0; idx < tags.size(); idx++) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置左边距和上边距
            params.setMargins(dp2px(10), dp2px(15), 0, 0);
            TextView tagEntry = new TextView(this);
            String displayText = getDisplayWidth(
                    ((HotSearchDataItemVo) tags.get(idx))
                            .getKeyWordName()) >= 22
                            ? ((HotSearchDataItemVo) tags.get(idx))
                                    .getKeyWordName().substring(0, 9)
                                    + "..."
                            : ((HotSearchDataItemVo) tags.get(idx))
                                    .getKeyWordName();
            tagEntry.setPadding(dp2px(15), dp2px(7), dp2px(15), dp2px(7));
            tagEntry.setTextColor(getResources().getColor(ColorOrDimenIds.colorIdLowerK));
            tagEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            tagEntry.setGravity(Gravity.CENTER_VERTICAL);
            tagEntry.setLines(1);
            tagEntry.setText(displayText);
            tagEntry.setEllipsize(TextUtils.TruncateAt.END);
            tagEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View fromView) {
                    String link = ((HotSearchDataItemVo) tags
                            .get(bottomSearchTags.indexOfChild(tagEntry)))
                            .getLinkUrl();
                    CommonSearchHotelActivity.this.linkRouter.openActivityFromJson(CommonSearchHotelActivity.this, link);
                }
            });
            tagEntry.setBackgroundResource(ResourceIds.resourceIdLowerQ8);
            bottomSearchTags.addView(tagEntry, (ViewGroup.LayoutParams) params);
            if (idx >= 14) {
                break;
            }
        }
    }

    /**
     * Removes only the ASCII space character; tabs and full-width spaces stay, and null or empty
     * input gives "".
     */
    private String removeSpaces(String input) {
        if (input == null || input.equals("")) {
            return "";
        }
        return input.replace(" ", "");
    }

    /**
     * Renders every saved entry as a tag with no count limit here, since saveSearchHistory already
     * keeps the list at 15 at most.
     */
    private void renderHistoryTags(List items) {
        historyTags.removeAllViews();
        if (items == null || items.size() == 0) {
            historySection.setVisibility(View.GONE);
            return;
        }
        historySection.setVisibility(View.VISIBLE);
        for (int idx = 0; idx < items.size(); idx++) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置左边距和上边距
            params.setMargins(dp2px(10), dp2px(15), 0, 0);
            TextView tagEntry = new TextView(this);
            String displayText = getDisplayWidth(((SearchResult) items.get(idx)).getTitle()) >= 22
                    ? ((SearchResult) items.get(idx)).getTitle().substring(0, 9) + "..."
                    : ((SearchResult) items.get(idx)).getTitle();
            tagEntry.setPadding(dp2px(15), dp2px(7), dp2px(15), dp2px(7));
            tagEntry.setTextColor(getResources().getColor(ColorOrDimenIds.colorIdLowerK));
            tagEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            tagEntry.setGravity(Gravity.CENTER_VERTICAL);
            tagEntry.setLines(1);
            tagEntry.setEllipsize(TextUtils.TruncateAt.END);
            tagEntry.setText(displayText);
            tagEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View fromView) {
                    // Reset first, then restored from the entry, so navigateToSearch uses the type
                    // the entry was saved with, or its defaults when that was 0.
                    selectedTypeId = 0;
                    SearchResult clicked = (SearchResult) items
                            .get(historyTags.indexOfChild(tagEntry));
                    if (clicked.getSearchType() > 0) {
                        selectedTypeId = clicked.getSearchType();
                    }
                    NormalSearchParamVo navParam = new NormalSearchParamVo();
                    navParam.setDeptCity(cityId);
                    navParam.setKeyWord(clicked.getKeyword());
                    // SubType 4 marks a history search, which navigateToSearch handles with its
                    // own branch and a hotel default type.
                    navParam.setSubType(4);
                    List labels = new ArrayList();
                    List rawLabels = clicked.getLableID();
                    // Labels are only sent when the first is positive, and then non-positive ones
                    // are dropped, e.g. [5, 0, 7] sends [5, 7] while [0, 5] sends none, leaving a
                    // keyword search.
                    if (rawLabels != null && rawLabels.size() > 0
                            && ((Integer) rawLabels.get(0)).intValue() > 0) {
                        for (int i = 0; i < rawLabels.size(); i++) {
                            if (((Integer) rawLabels.get(i)).intValue() > 0) {
                                labels.add(rawLabels.get(i));
                            }
                        }
                        navParam.setLableID(labels);
                    }
                    navParam.setType(1);
                    // Saving the clicked entry again moves it to the front of the history and
                    // re-stamps it with the current selectedTypeId.
                    CommonSearchHotelActivity.this.saveSearchHistory(clicked);
                    CommonSearchHotelActivity.this.navigateToSearch(navParam);
                }
            });
            tagEntry.setBackgroundResource(ResourceIds.resourceIdLowerQ8);
            historyTags.addView(tagEntry, (ViewGroup.LayoutParams) params);
        }
    }

    /**
     * Turns a NormalSearchParamVo into a SearchProductParamVo and opens TabLayoutActivity with it
     * under "SEARCH_PARAM". Four routes: history clicks (subType 4); keyword without labels;
     * labels; neither. A parameter of any other SearchParamVo subtype does nothing.
     */
    private void navigateToSearch(SearchParamVo paramVo) {
        if (paramVo instanceof NormalSearchParamVo) {
            NormalSearchParamVo params = (NormalSearchParamVo) paramVo;
            if (params.getSubType() == 4) {
                SearchProductParamVo productParams = new SearchProductParamVo();
                // History route: labels win over the keyword; the hotel type is the default when
                // no type keyword is selected, while the other routes default to ALL.
                if (params.getLableID() != null && params.getLableID().size() > 0) {
                    productParams.setLabelIDList(params.getLableID());
                } else if (params.getKeyWord().contains("邮轮")) {
                    productParams.setTitle(params.getKeyWord());
                    List missing = new ArrayList();
                    missing.add(params.getKeyWord());
                    productParams.setDisMatchedKeywords(missing);
                } else {
                    productParams.setKeyWord(params.getKeyWord());
                }
                productParams.setDepartCityID(params.getDeptCity());
                Intent intent = new Intent(this, TabLayoutActivity.class);
                if (selectedTypeId > 0) {
                    productParams.setSearchProductType(selectedTypeId);
                } else {
                    productParams.setSearchProductType(SearchProductTypeEnum.HOTEL.getCode());
                }
                LogUtil.debug("searchPageName==" + umengSearchTag);
                LogUtil.debug("searchProductParamVo==" + productParams.toString());
                intent.putExtra("umeng_search_tag", umengSearchTag);
                intent.putExtra("SEARCH_PARAM", productParams);
                startActivity(intent);
            } else if ((params.getLableID() == null || params.getLableID().size() == 0)
                    && !params.getKeyWord().equals("")) {
                SearchProductParamVo productParams = new SearchProductParamVo();
                if (params.getKeyWord().contains("邮轮")) {
                    productParams.setTitle(params.getKeyWord());
                    List missing = new ArrayList();
                    missing.add(params.getKeyWord());
                    productParams.setDisMatchedKeywords(missing);
                } else {
                    productParams.setKeyWord(params.getKeyWord());
                }
                productParams.setDepartCityID(params.getDeptCity());
                if (selectedTypeId > 0) {
                    productParams.setSearchProductType(selectedTypeId);
                } else {
                    productParams.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
                }
                LogUtil.debug("searchPageName==" + umengSearchTag);
                LogUtil.debug("searchProductParamVo==" + productParams.toString());
                Intent intent = new Intent(this, TabLayoutActivity.class);
                intent.putExtra("umeng_search_tag", umengSearchTag);
                intent.putExtra("SEARCH_PARAM", productParams);
                startActivity(intent);
            } else if (params.getLableID() != null && params.getLableID().size() > 0) {
                SearchProductParamVo productParams = new SearchProductParamVo();
                productParams.setLabelIDList(params.getLableID());
                productParams.setDepartCityID(params.getDeptCity());
                // The type from the parameter is replaced in both branches below, by
                // selectedTypeId or by ALL.
                productParams.setSearchProductType(params.getType());
                if (selectedTypeId > 0) {
                    String normalized = removeSpaces(searchInput.getText().toString());
                    // With a type keyword, when the stored normalized text equals the current
                    // spaceless input, a keyword search is launched instead of the label search
                    // and the method returns early.
                    if (lastSearchedText.equals(normalized)) {
                        SearchProductParamVo fallbackParams = new SearchProductParamVo();
                        fallbackParams.setKeyWord(params.getKeyWord());
                        fallbackParams.setDepartCityID(params.getDeptCity());
                        if (selectedTypeId > 0) {
                            fallbackParams.setSearchProductType(selectedTypeId);
                        } else {
                            fallbackParams.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
                        }
                        Intent fallbackIntent = new Intent(this, TabLayoutActivity.class);
                        fallbackIntent.putExtra("umeng_search_tag", umengSearchTag);
                        fallbackIntent.putExtra("SEARCH_PARAM", fallbackParams);
                        startActivity(fallbackIntent);
                        return;
                    }
                    productParams.setSearchProductType(selectedTypeId);
                } else {
                    productParams.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
                }
                Intent intent = new Intent(this, TabLayoutActivity.class);
                intent.putExtra("umeng_search_tag", umengSearchTag);
                intent.putExtra("SEARCH_PARAM", productParams);
                startActivity(intent);
            } else {
                // Neither labels nor keyword: only the departure city and type are sent.
                SearchProductParamVo productParams = new SearchProductParamVo();
                productParams.setDepartCityID(params.getDeptCity());
                if (selectedTypeId > 0) {
                    productParams.setSearchProductType(selectedTypeId);
                } else {
                    productParams.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
                }
                Intent intent = new Intent(this, TabLayoutActivity.class);
                intent.putExtra("umeng_search_tag", umengSearchTag);
                intent.putExtra("SEARCH_PARAM", productParams);
                startActivity(intent);
            }
        }
    }

    // 去除空格并识别产品类型关键字，记下匹配到的类型
    private String normalizeKeyword(String rawInput) {
        // Lower-cases after removing spaces, then tests the map keys in insertion order and stops
        // at the first key that equals or is contained in the text. An exact match returns ""
        // (e.g. "酒店"); a contained key is removed everywhere, e.g. "三亚 酒店" becomes "三亚", and
        // "跟团签证" strips "跟团" because it precedes "签证", leaving "签证". With no match the fields stay
        // as they were, so callers reset them first.
        String cleaned = removeSpaces(rawInput).toLowerCase();
        Set keys = typeKeywordMap.keySet();
        String matchedKey = null;
        boolean found = false;
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (cleaned.equals(key)) {
                String replaced = cleaned.replace(key, "");
                selectedTypeId = ((Integer) typeKeywordMap.get(key)).intValue();
                selectedKeyword = key;
                matchedKey = replaced;
                found = true;
                break;
            }
            if (cleaned.contains(key)) {
                cleaned = cleaned.replace(key, "");
                selectedTypeId = ((Integer) typeKeywordMap.get(key)).intValue();
                selectedKeyword = key;
                break;
            }
        }
        if (!found) {
            return cleaned;
        }
        return matchedKey;
    }

    private void saveSearchHistory(SearchResult entry) {
        // The entry's search type is always overwritten with the current selectedTypeId, whatever
        // the caller set before.
        entry.setSearchType(selectedTypeId);
        List existing = readSearchHistory();
        List updated = new ArrayList();
        // A DEST subtype is stored as ALL.
        if (entry.getSubType() == SearchProductTypeEnum.DEST.getCode()) {
            entry.setSubType(SearchProductTypeEnum.ALL.getCode());
        }
        // The new entry goes first, so history reads newest first.
        updated.add(entry);
        for (int i = 0; i < existing.size(); i++) {
            // Older entries are copied after it until the list holds 15, then the loop stops.
            if (updated.size() != 15) {
                // An older entry with the same title is dropped.
                if (entry.getTitle() != null && entry.getTitle().equals(((SearchResult) existing.get(i)).getTitle())) {
                    continue;
                }
                // For label lists of equal size, skip is cleared at the first label that is
                // missing or whose entry has a different title; as equal titles were dropped
                // above, in effect this drops an older entry only when both label lists are empty.
                if (entry.getLableID() != null && ((SearchResult) existing.get(i)).getLableID() != null
                        && ((SearchResult) existing.get(i)).getLableID().size() == entry.getLableID().size()) {
                    boolean skip = true;
                    for (int j = 0; j < entry.getLableID().size(); j++) {
                        if (!((SearchResult) existing.get(i)).getLableID().contains(entry.getLableID().get(j))
                                || (((SearchResult) existing.get(i)).getLableID().contains(entry.getLableID().get(j))
                                        && !entry.getTitle().equals(((SearchResult) existing.get(i)).getTitle()))) {
                            skip = false;
                            break;
                        }
                    }
                    if (skip) {
                        continue;
                    }
                }
                updated.add((SearchResult) existing.get(i));
            } else {
                break;
            }
        }
        String serialized = serializeHistory(updated);
        // An empty list is stored as "", which readSearchHistory treats as no history.
        sharePreferenceHelper.putString(historyKey, serialized);
    }

    /**
     * Used by the result panel click, which passes the spaceless input so the saved title matches
     * what was typed.
     */
    private void saveTitledSearchHistory(SearchResult entry, String title) {
        entry.setTitle(title);
        saveSearchHistory(entry);
    }

    /**
     * A ReturnCode of 0 means success; a missing ReturnCode throws JSONException, which the caller
     * catches.
     */
    private boolean isReturnCodeOk(JSONObject json) throws JSONException {
        return json.getInt("ReturnCode") == 0;
    }

    /**
     * Writes {"SearchHotelHistory": [{KeyWord, LableID, SearchType, SubType, Title}, …]}, with
     * LableID left out when the entry has no list; readSearchHistory reads back the same keys.
     */
    private String serializeHistory(List entries) {
        if (entries.size() == 0) {
            return "";
        }
        JSONObject root = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            for (int i = 0; i < entries.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("KeyWord", ((SearchResult) entries.get(i)).getKeyword());
                if (((SearchResult) entries.get(i)).getLableID() != null) {
                    JSONArray labels = new JSONArray();
                    List labelList = ((SearchResult) entries.get(i)).getLableID();
                    for (int j = 0; j < labelList.size(); j++) {
                        labels.put(labelList.get(j));
                    }
                    item.put("LableID", labels);
                }
                item.put("SearchType", ((SearchResult) entries.get(i)).getSearchType());
                item.put("SubType", ((SearchResult) entries.get(i)).getSubType());
                item.put("Title", ((SearchResult) entries.get(i)).getTitle());
                items.put(item);
            }
            root.put("SearchHotelHistory", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Parses the stored history JSON; an empty stored value gives an empty list.
     */
    private List readSearchHistory() {
        String stored = sharePreferenceHelper.getString(historyKey, "");
        List result = new ArrayList();
        if (stored != "") {
            try {
                JSONObject root = new JSONObject(stored);
                JSONArray items = root.getJSONArray("SearchHotelHistory");
                for (int i = 0; i < items.length(); i++) {
                    SearchResult entry = new SearchResult();
                    JSONObject item = items.getJSONObject(i);
                    // KeyWord, SubType and Title are required; a missing one throws, the loop
                    // ends, and only entries parsed before it are returned.
                    entry.setKeyword(item.getString("KeyWord"));
                    List labels = new ArrayList();
                    // A missing or null LableID leaves the entry with no label list, matching
                    // serializeHistory leaving the key out.
                    if (!item.isNull("LableID")) {
                        JSONArray labelArray = item.getJSONArray("LableID");
                        for (int j = 0; j < labelArray.length(); j++) {
                            labels.add(Integer.valueOf(labelArray.getInt(j)));
                        }
                        entry.setLableID(labels);
                    }
                    // SearchType is optional and defaults to 0, meaning no type.
                    entry.setSearchType(item.isNull("SearchType") ? 0 : item.getInt("SearchType"));
                    entry.setSubType(item.getInt("SubType"));
                    entry.setTitle(item.getString("Title"));
                    result.add(entry);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Requests the banner keyword space for the current city; the reply is parsed by
     * parseBannerJson.
     */
    private void loadBannerSection() {
        if (cityId == 0) {
            cityId = 1;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("cityId", cityId);
            params.put("type", SpaceElementType.KEY_WORD.getCode());
            params.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL.getCode());
            // Space identifier naming which element space to load; the three hot-search loaders
            // each send a different one.
            params.put("space", "48e889da-238a-471d-930d-7e0b9886b6b3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Errors are ignored, so on failure the banner section keeps whatever it showed before.
        volleyHelper.run("/api40/element/GetElementSpace", params, new JsonCallback() {
            @Override
            public void errorMeg(String err) {
            }

            @Override
            public void callback(JSONObject response) {
                String json = response.toString();
                parseBannerJson(json);
            }
        });
    }

    // 中文数字与阿拉伯数字互换，生成关键字的变体
    private List buildKeywordVariantList(String input) {
        // The input itself comes first when non-empty. For each digit index the variant replaces
        // the Chinese digit with the Arabic one, but is overwritten by the Arabic-to-Chinese
        // replacement when the Arabic digit is also present, e.g. "3日游三亚" at index 3 yields
        // "三日游三亚". Each variant changes only one digit pair; empty input gives an empty list.
        List variants = new ArrayList();
        if (!StringUtils.isEmpty(input)) {
            variants.add(input);
        }
        for (int k = 0; k < arabicDigits.length; k++) {
            String variant;
            if (input.indexOf(chineseDigits[k]) >= 0) {
                variant = input.replace(chineseDigits[k], arabicDigits[k]);
            } else {
                variant = "";
            }
            if (input.indexOf(arabicDigits[k]) >= 0) {
                variant = input.replace(arabicDigits[k], chineseDigits[k]);
            }
            if (!variant.equals("")) {
                variants.add(variant);
            }
        }
        return variants;
    }

    public List getInputHelpList() {
        return inputHelpList;
    }

    /**
     * Same layout, truncation and 15-tag limit as the hot-search renderers, but clicks read the
     * link from bannerItems, which parseBannerJson sets to this same list before calling.
     */
    private void renderBannerTags(List items, String title) {
        bannerTags.removeAllViews();
        if (items == null || items.size() == 0) {
            bannerSection.setVisibility(View.GONE);
            return;
        }
        bannerSection.setVisibility(View.VISIBLE);
        bannerTitle.setText(title);
        for (int idx = 0; idx < items.size(); idx++) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置左边距和上边距
            params.setMargins(dp2px(10), dp2px(15), 0, 0);
            TextView tagEntry = new TextView(this);
            String displayText = getDisplayWidth(((ImgTxtCubeVo) items.get(idx)).getTitle()) >= 22
                    ? ((ImgTxtCubeVo) items.get(idx)).getTitle().substring(0, 9) + "..."
                    : ((ImgTxtCubeVo) items.get(idx)).getTitle();
            tagEntry.setPadding(dp2px(15), dp2px(7), dp2px(15), dp2px(7));
            tagEntry.setTextColor(getResources().getColor(ColorOrDimenIds.colorIdLowerK));
            tagEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            tagEntry.setGravity(Gravity.CENTER_VERTICAL);
            tagEntry.setLines(1);
            tagEntry.setEllipsize(TextUtils.TruncateAt.END);
            tagEntry.setText(displayText);
            tagEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View fromView) {
                    String linkJson = ((ImgTxtCubeVo) bannerItems
                            .get(bannerTags.indexOfChild(tagEntry)))
                            .getJson();
                    CommonSearchHotelActivity.this.linkRouter.openActivityFromJson(CommonSearchHotelActivity.this, linkJson);
                }
            });
            tagEntry.setBackgroundResource(ResourceIds.resourceIdLowerQ8);
            bannerTags.addView(tagEntry, (ViewGroup.LayoutParams) params);
            if (idx >= 14) {
                break;
            }
        }
    }

    private void parseBannerJson(String raw) {
        if (raw == null) {
            bannerSection.setVisibility(View.GONE);
            return;
        }
        // Emptied before parsing, so a failed or non-zero reply leaves no items for clicks on tags
        // still on screen.
        bannerItems = new ArrayList();
        try {
            JSONObject root = new JSONObject(raw);
            // Only a zero ReturnCode is rendered; each entry's keyword name becomes a tag title
            // and its link URL the click target.
            if (isReturnCodeOk(root)) {
                JSONObject data = root.getJSONObject("Data");
                if (data != null) {
                    ImgTxtCubeDataVo parsed = new ImgTxtCubeDataVo(data);
                    List banners = new ArrayList();
                    List details = parsed.getImgTxtCubeDataItemVoList();
                    for (int idx = 0; idx < details.size(); idx++) {
                        ImgTxtCubeVo entry = new ImgTxtCubeVo();
                        ImgTxtCubeDataItemVo item = (ImgTxtCubeDataItemVo) details.get(idx);
                        entry.setTitle(item.getKeyWordName());
                        entry.setJson(item.getLinkUrl());
                        banners.add(entry);
                    }
                    bannerItems = banners;
                    renderBannerTags(banners, parsed.getKeyWordTypeName());
                    // Runs after renderBannerTags, so the section ends up visible even when that
                    // call hid it for an empty list.
                    bannerSection.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the result panel and its productParam/searchResult pair. useExisting true is the
     * no-suggestion fallback: the heading uses searchTypeName, and the spaceless input becomes
     * keyword and title with no departure city. false uses selectedKeyword for the heading,
     * prefers labels over the keyword and adds the custom city.
     */
    private void showInputHelpResult(SearchInputHelpVo help, boolean useExisting) {
        clearInputButton.setVisibility(View.VISIBLE);
        suggestionScroll.setVisibility(View.GONE);
        keywordRow.setVisibility(View.GONE);
        suggestionLayout.setVisibility(View.VISIBLE);
        keywordRow.setVisibility(View.GONE);
        NormalSearchParamVo tempParam = new NormalSearchParamVo();
        tempParam.setKeyWord(help.getKeyWord());
        tempParam.setLableID(help.getLableID());
        tempParam.setDeptCity(
                LocationUtils.getDefaultInstance(this).getCustomCityId());
        tempParam.setType(1);
        tempParam.setSubType(1);
        productParam = new SearchProductParamVo();
        searchResult = new SearchResult();
        if (useExisting) {
            productTypeTitle.setText(searchTypeName + "产品");
            // Keyword and text are the same string, so the whole suggestion keyword is coloured.
            titleHighlightView.setText(highlightKeyword(help.getKeyWord(), help.getKeyWord()));
            productResultLayout.setVisibility(View.VISIBLE);
            productParam.setKeyWord(removeSpaces(searchInput.getText().toString()));
            searchResult.setKeyword(removeSpaces(searchInput.getText().toString()));
            searchResult.setTitle(removeSpaces(searchInput.getText().toString()));
            productParam.setSearchProductType(selectedTypeId);
            searchResult.setSearchType(selectedTypeId);
        } else {
            productTypeTitle.setText(selectedKeyword + "产品");
            titleHighlightView.setText(highlightKeyword(help.getKeyWord(), help.getKeyWord()));
            productResultLayout.setVisibility(View.VISIBLE);
            searchResult.setTitle(titleHighlightView.getText().toString());
            if (tempParam.getLableID() != null && tempParam.getLableID().size() > 0) {
                productParam.setLabelIDList(tempParam.getLableID());
                searchResult.setLableID(tempParam.getLableID());
            } else {
                productParam.setKeyWord(tempParam.getKeyWord());
                searchResult.setKeyword(tempParam.getKeyWord());
            }
            // The keyword is set from the suggestion whether or not labels were chosen above.
            searchResult.setKeyword(help.getKeyWord());
            productParam.setDepartCityID(
                    LocationUtils.getDefaultInstance(this).getCustomCityId());
            productParam.setSearchProductType(selectedTypeId);
            searchResult.setSearchType(selectedTypeId);
        }
    }

    /** Shows the typed keyword's row, or the suggestions for an empty box, in place of the result panel. */
    private void showKeywordRow(SearchInputHelpVo helpVo) {
        if (searchInput.getText() != null && !searchInput.getText().toString().equals("")) {
            keywordView.setText(helpVo.getKeyWord());
            // Recorded so navigateToSearch can compare the stored text with the current input.
            lastSearchedText = removeSpaces(searchInput.getText().toString());
            keywordRow.setVisibility(View.VISIBLE);
            suggestionScroll.setVisibility(View.GONE);
        } else {
            keywordView.setText("");
            keywordRow.setVisibility(View.GONE);
            suggestionScroll.setVisibility(View.VISIBLE);
        }
        suggestionLayout.setVisibility(View.GONE);
    }

    /**
     * Queries ProductSearchApi with the first suggestion's keyword and labels. The result callback
     * either fills the result panel from a matching result item, hides it, or falls back to
     * showKeywordRow; errors also fall back to showKeywordRow.
     */
    private void fetchInputHelp(SearchInputHelpVo helpVo) {
        clearInputButton.setVisibility(View.VISIBLE);
        suggestionScroll.setVisibility(View.GONE);
        keywordRow.setVisibility(View.GONE);
        suggestionLayout.setVisibility(View.VISIBLE);
        ProductSearchApi searchApi = new ProductSearchApi();
        NormalSearchParamVo param = new NormalSearchParamVo();
        param.setKeyWord(helpVo.getKeyWord());
        param.setLableID(helpVo.getLableID());
        param.setDeptCity(
                LocationUtils.getDefaultInstance(this).getCustomCityId());
        param.setType(1);
        param.setSubType(1);
        searchApi.loadIndexHome(this, param, new ResultCallback() {
            public void handleSearchResult(SearchResultVo result) {
                List filtered = new ArrayList();
                List list = result.getLisResult();
                productParam = new SearchProductParamVo();
                searchResult = new SearchResult();
                // The outer loop only looks for any item of this screen's searchType; once one is
                // found, the inner loop picks the last such item, and the method returns whether
                // or not it matched.
                if (list != null && list.size() > 0) {
                    boolean matched = false;
                    int matchIndex = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (((ResultItem) list.get(i)).getSearchType() == searchType) {
                            helpVo.getKeyWord();
                            matched = false;
                            matchIndex = 0;
                            for (int j = 0; j < list.size(); j++) {
                                // A match also needs a non-empty searchTypeName and searchType
                                // above 1; with the default searchType 1 an item of type 1 is
                                // found but never matched, so the panel is hidden and no keyword
                                // row appears.
                                if (searchTypeName != null && !searchTypeName.equals("") && searchType > 1
                                        && ((ResultItem) list.get(j)).getSearchType() == searchType) {
                                    matchIndex = j;
                                    matched = true;
                                }
                                if (((ResultItem) list.get(j)).getSearchType() != 999
                                        && ((ResultItem) list.get(j)).getSearchType() != 1
                                        && ((ResultItem) list.get(j)).getSearchType() != searchType) {
                                    filtered.add((ResultItem) list.get(j));
                                }
                            }
                            if (matched) {
                                productTypeTitle.setText(searchTypeName + "产品");
                                titleHighlightView.setText(highlightKeyword(helpVo.getKeyWord(),
                                        removeSpaces(searchInput.getText().toString())));
                                productResultLayout.setVisibility(View.VISIBLE);
                                searchResult.setTitle(titleHighlightView.getText().toString());
                                if (param.getLableID() != null && param.getLableID().size() > 0) {
                                    productParam.setLabelIDList(param.getLableID());
                                    searchResult.setLableID(param.getLableID());
                                } else {
                                    productParam.setKeyWord(param.getKeyWord());
                                    searchResult.setKeyword(param.getKeyWord());
                                }
                                productParam.setDepartCityID(
                                        LocationUtils.getDefaultInstance(CommonSearchHotelActivity.this).getCustomCityId());
                                // The product search type comes from the matched item's
                                // searchType, while the history entry stores its productTypeId.
                                productParam.setSearchProductType(
                                        ((ResultItem) list.get(matchIndex)).getSearchType());
                                searchResult.setSearchType(
                                        ((ResultItem) list.get(matchIndex)).getProductTypeId());
                                // The history keyword ends as the highlighted panel text,
                                // replacing the value set just above.
                                searchResult.setKeyword(titleHighlightView.getText().toString());
                            } else {
                                titleHighlightView.setText("");
                                productTypeTitle.setText("");
                                productResultLayout.setVisibility(View.GONE);
                            }
                            return;
                        }
                    }
                }
                // Reached when the list is empty or no item has this screen's searchType.
                showKeywordRow(helpVo);
            }

            @Override
            public void callback(Object result) {
                handleSearchResult((SearchResultVo) result);
            }
        }, new ResultCallback() {
            @Override
            public void callback(Object errMsg) {
                handleError((String) errMsg);
            }

            public void handleError(String errMsg) {
                LogUtil.debug("loadIndexHome error==" + errMsg);
                showKeywordRow(helpVo);
            }
        });
    }

    /**
     * Loads the bottom hot-search section for the sub-station, using 1 when it is 0; unlike
     * loadBannerSection this substitution is local and leaves cityId alone.
     */
    private void loadBottomSearchTags() {
        int stationId = AppUtils.getSubStationId(this);
        if (stationId == 0) {
            stationId = 1;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("cityId", stationId);
            params.put("type", SpaceElementType.KEY_WORD.getCode());
            params.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL.getCode());
            params.put("space", "4c8b3e56-c6fd-44f4-96a0-c42afa4e1faf");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hotSearchLoader.load(this, params, new ResultCallback() {
            @Override
            public void callback(Object result) {
                handleHotSearch((HotSearchDataVo) result);
            }

            public void handleHotSearch(HotSearchDataVo data) {
                // A null reply or an empty item list hides the section.
                if (data != null && data.gethotSearchDataItemVoList().size() != 0) {
                    bottomSearchSection.setVisibility(View.VISIBLE);
                    renderBottomSearchTags(data.gethotSearchDataItemVoList(),
                            data.getKeyWordTypeName());
                } else {
                    bottomSearchSection.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same request and handling as loadBottomSearchTags, with its own space identifier, for the
     * top section.
     */
    private void loadTopSearchTags() {
        int stationId = AppUtils.getSubStationId(this);
        if (stationId == 0) {
            stationId = 1;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("cityId", stationId);
            params.put("type", SpaceElementType.KEY_WORD.getCode());
            params.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL.getCode());
            params.put("space", "c2595a7b-1b19-4a63-b416-324b58e9af1a");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hotSearchLoader.load(this, params, new ResultCallback() {
            @Override
            public void callback(Object result) {
                handleHotSearch((HotSearchDataVo) result);
            }

            public void handleHotSearch(HotSearchDataVo data) {
                if (data != null && data.gethotSearchDataItemVoList().size() != 0) {
                    topSearchSection.setVisibility(View.VISIBLE);
                    renderTopSearchTags(data.gethotSearchDataItemVoList(),
                            data.getKeyWordTypeName());
                } else {
                    topSearchSection.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same request and handling as loadBottomSearchTags, with its own space identifier, for the
     * middle section.
     */
    private void loadMidSearchTags() {
        int stationId = AppUtils.getSubStationId(this);
        if (stationId == 0) {
            stationId = 1;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("cityId", stationId);
            params.put("type", SpaceElementType.KEY_WORD.getCode());
            params.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL.getCode());
            params.put("space", "da40ab22-2c3d-4f25-a68a-2e94519d31ab");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hotSearchLoader.load(this, params, new ResultCallback() {

            @Override
            public void callback(Object result) {
                handleHotSearch((HotSearchDataVo) result);
            }

            public void handleHotSearch(HotSearchDataVo data) {
                if (data != null && data.gethotSearchDataItemVoList().size() != 0) {
                    midSearchSection.setVisibility(View.VISIBLE);
                    renderMidSearchTags(data.gethotSearchDataItemVoList(),
                            data.getKeyWordTypeName());
                } else {
                    midSearchSection.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * With searchType above 1 only that type's keywords are added, so normalizeKeyword strips and
     * selects only that type; e.g. the group type adds four keys. Otherwise every keyword is
     * added. Order matters: "参团游" before "参团" and "酒店+" before "酒店", so the longer key is found
     * first.
     */
    private void fillTypeKeywordMap() {
        if (searchType > 1) {
            if (searchType == SearchProductTypeEnum.FREE.getCode()) {
                typeKeywordMap.put("自由行", SearchProductTypeEnum.FREE.getCode());
            }
            if (searchType == SearchProductTypeEnum.DESTGROUP.getCode()) {
                typeKeywordMap.put("目的地参团", SearchProductTypeEnum.DESTGROUP.getCode());
            }
            if (searchType == SearchProductTypeEnum.GROUP.getCode()) {
                typeKeywordMap.put("参团游", SearchProductTypeEnum.GROUP.getCode());
                typeKeywordMap.put("参团", SearchProductTypeEnum.GROUP.getCode());
                typeKeywordMap.put("跟团游", SearchProductTypeEnum.GROUP.getCode());
                typeKeywordMap.put("跟团", SearchProductTypeEnum.GROUP.getCode());
            }
            if (searchType == SearchProductTypeEnum.VISA.getCode()) {
                typeKeywordMap.put("签证", SearchProductTypeEnum.VISA.getCode());
            }
            if (searchType == SearchProductTypeEnum.LOCAL.getCode()) {
                typeKeywordMap.put("当地玩乐", SearchProductTypeEnum.LOCAL.getCode());
                typeKeywordMap.put("一日游", SearchProductTypeEnum.LOCAL.getCode());
            }
            if (searchType == SearchProductTypeEnum.TICKET.getCode()) {
                typeKeywordMap.put("门票", SearchProductTypeEnum.TICKET.getCode());
                typeKeywordMap.put("wifi", SearchProductTypeEnum.TICKET.getCode());
                typeKeywordMap.put("票券", SearchProductTypeEnum.TICKET.getCode());
                typeKeywordMap.put("城市交通", SearchProductTypeEnum.TICKET.getCode());
            }
            if (searchType == SearchProductTypeEnum.COSTA.getCode()) {
                typeKeywordMap.put("邮轮", SearchProductTypeEnum.COSTA.getCode());
            }
            if (searchType == SearchProductTypeEnum.HOTEL.getCode()) {
                typeKeywordMap.put("酒店+", SearchProductTypeEnum.HOTEL.getCode());
                typeKeywordMap.put("酒店", SearchProductTypeEnum.HOTEL.getCode());
            }
            if (searchType == SearchProductTypeEnum.HalfSelfHelp.getCode()) {
                typeKeywordMap.put("半自助", SearchProductTypeEnum.HalfSelfHelp.getCode());
            }
            if (searchType == SearchProductTypeEnum.ALL.getCode()) {
                typeKeywordMap.put("旅游", SearchProductTypeEnum.ALL.getCode());
                typeKeywordMap.put("旅行", SearchProductTypeEnum.ALL.getCode());
            }
            if (searchType == SearchProductTypeEnum.DISCOUNT.getCode()) {
                typeKeywordMap.put("抢游惠", SearchProductTypeEnum.DISCOUNT.getCode());
            }
            if (searchType == SearchProductTypeEnum.TRANSFER.getCode()) {
                typeKeywordMap.put("接送机", SearchProductTypeEnum.TRANSFER.getCode());
            }
            return;
        }
        typeKeywordMap.put("自由行", SearchProductTypeEnum.FREE.getCode());
        typeKeywordMap.put("目的地参团", SearchProductTypeEnum.DESTGROUP.getCode());
        typeKeywordMap.put("参团游", SearchProductTypeEnum.GROUP.getCode());
        typeKeywordMap.put("参团", SearchProductTypeEnum.GROUP.getCode());
        typeKeywordMap.put("跟团游", SearchProductTypeEnum.GROUP.getCode());
        typeKeywordMap.put("跟团", SearchProductTypeEnum.GROUP.getCode());
        typeKeywordMap.put("签证", SearchProductTypeEnum.VISA.getCode());
        typeKeywordMap.put("当地玩乐", SearchProductTypeEnum.LOCAL.getCode());
        typeKeywordMap.put("一日游", SearchProductTypeEnum.LOCAL.getCode());
        typeKeywordMap.put("门票", SearchProductTypeEnum.TICKET.getCode());
        typeKeywordMap.put("wifi", SearchProductTypeEnum.TICKET.getCode());
        typeKeywordMap.put("票券", SearchProductTypeEnum.TICKET.getCode());
        typeKeywordMap.put("城市交通", SearchProductTypeEnum.TICKET.getCode());
        typeKeywordMap.put("邮轮", SearchProductTypeEnum.COSTA.getCode());
        typeKeywordMap.put("酒店+", SearchProductTypeEnum.HOTEL.getCode());
        typeKeywordMap.put("酒店", SearchProductTypeEnum.HOTEL.getCode());
        typeKeywordMap.put("半自助", SearchProductTypeEnum.HalfSelfHelp.getCode());
        typeKeywordMap.put("旅游", SearchProductTypeEnum.ALL.getCode());
        typeKeywordMap.put("旅行", SearchProductTypeEnum.ALL.getCode());
        typeKeywordMap.put("抢游惠", SearchProductTypeEnum.DISCOUNT.getCode());
        typeKeywordMap.put("接送机", SearchProductTypeEnum.TRANSFER.getCode());
    }

    public void setInputHelpList(List items) {
        inputHelpList = items;
    }

    @Override
    public void initData() {
        // searchType must be read before fillTypeKeywordMap, which branches on it.
        searchType = getIntent().getIntExtra("search_type", 1);
        searchTypeName = getIntent().getStringExtra("search_type_name");
        searchChannelName = getIntent().getStringExtra("search_chanel_name");
        fillTypeKeywordMap();
        umengSearchTag = getIntent().getStringExtra("umeng_search_tag");
        homeSearchItem = (HotSearchDataItemVo) getIntent()
                .getSerializableExtra("home_search_activity");
        // The field is set before the banner load, which may replace 0 with 1.
        cityId = LocationUtils.getDefaultInstance(this).getCustomCityId();
        // The hint comes from the home item when one was passed, otherwise from the default hint
        // string.
        if (homeSearchItem != null) {
            String placeholder = homeSearchItem.getKeyWordName();
            searchInput.setHint(placeholder);
        } else {
            searchInput.setHint(getResources().getString(AppResourceIds.searchHint));
        }
        bindInputListeners();
        // Renders stored history once here; onResume renders it again when the screen returns.
        renderHistoryTags(readSearchHistory());
        loadBannerSection();
        loadBottomSearchTags();
        loadMidSearchTags();
        loadTopSearchTags();
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View fromView) {
                // Clears the stored history and hides the section; the tag views stay until the
                // next render.
                sharePreferenceHelper.putString(historyKey, null);
                historySection.setVisibility(View.GONE);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View fromView) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                linkRouter.finishWithAnim(CommonSearchHotelActivity.this);
            }
        });
        clearInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View fromView) {
                // Setting "" also fires the text watcher's empty branch; the lines below apply the
                // same idle layout directly.
                setSearchInputValue("");
                clearInputButton.setVisibility(View.GONE);
                suggestionScroll.setVisibility(View.VISIBLE);
                suggestionLayout.setVisibility(View.GONE);
                productResultLayout.setVisibility(View.GONE);
                productTypeTitle.setText("");
                titleHighlightView.setText("");
                keywordRow.setVisibility(View.GONE);
            }
        });
        // Searches the keyword row's text as a plain keyword with subType 2; the history entry
        // gets the current selectedTypeId, which the preceding edit left at 0 whenever this row
        // was shown.
        keywordRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View fromView) {
                NormalSearchParamVo param = new NormalSearchParamVo();
                SearchResult result = new SearchResult();
                result.setKeyword(keywordView.getText().toString());
                result.setTitle(keywordView.getText().toString());
                result.setSubType(2);
                saveSearchHistory(result);
                param.setDeptCity(cityId);
                param.setKeyWord(keywordView.getText().toString());
                param.setSubType(2);
                param.setType(1);
                navigateToSearch(param);
            }
        });
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View fromView) {
            }
        });
        // Launches the search prepared by showInputHelpResult or fetchInputHelp, then saves the
        // paired history entry titled with the spaceless input.
        productResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View fromView) {
                Intent intent = new Intent(CommonSearchHotelActivity.this, TabLayoutActivity.class);
                intent.putExtra("umeng_search_tag", umengSearchTag);
                intent.putExtra("SEARCH_PARAM", productParam);
                startActivity(intent);
                saveTitledSearchHistory(searchResult,
                        removeSpaces(searchInput.getText().toString()));
            }
        });
    }

    /**
     * Looks up every view used by this class; initData and the listeners depend on these fields,
     * so it must run first.
     */
    @Override
    public void initView() {
        searchInput = findViewById(ResourceIds2.searchInput);
        historyTags = findViewById(ResourceIds2.historyTags);
        historySection = findViewById(ResourceIds2.historySection);
        clearHistoryButton = findViewById(ResourceIds2.clearHistoryButton);
        cancelButton = findViewById(ResourceIds2.cancelButton);
        bannerSection = findViewById(ResourceIds2.bannerSection);
        bannerTags = findViewById(ResourceIds2.bannerTags);
        bottomSearchSection = findViewById(ResourceIds2.bottomSearchSection);
        bottomSearchTags = findViewById(ResourceIds2.bottomSearchTags);
        clearInputButton = findViewById(ResourceIds2.clearInputButton);
        suggestionScroll = findViewById(ResourceIds2.suggestionScroll);
        suggestionLayout = findViewById(ResourceIds2.suggestionLayout);
        keywordRow = findViewById(ResourceIds2.keywordRow);
        productResultLayout = findViewById(ResourceIds2.productResultLayout);
        titleHighlightView = findViewById(ResourceIds2.titleHighlightView);
        keywordView = findViewById(ResourceIds2.keywordView);
        productTypeTitle = findViewById(ResourceIds2.productTypeTitle);
        midSearchSection = findViewById(ResourceIds2.midSearchSection);
        midSearchTags = findViewById(ResourceIds2.midSearchTags);
        topSearchSection = findViewById(ResourceIds2.topSearchSection);
        topSearchTags = findViewById(ResourceIds2.topSearchTags);
        bannerTitle = findViewById(ResourceIds2.bannerTitle);
        bottomSearchTitle = findViewById(ResourceIds2.bottomSearchTitle);
        midSearchTitle = findViewById(ResourceIds2.midSearchTitle);
        topSearchTitle = findViewById(ResourceIds2.topSearchTitle);
    }

    public SpannableStringBuilder highlightKeyword(String fullText, String keyword) {
        // Spaceless keyword that is all ASCII letters or all digits (including empty) highlights
        // the whole text; otherwise only the keyword is highlighted.
        String normalizedKeyword = removeSpaces(keyword);
        String substringKeyword = "";
        if (normalizedKeyword.matches("^[a-zA-Z]*")
                || normalizedKeyword.matches("[0-9]*")) {
            substringKeyword = fullText;
        } else {
            substringKeyword = normalizedKeyword;
        }
        // Text shorter than the keyword is replaced by it, which keeps the span end within the
        // text.
        if (fullText.length() < substringKeyword.length()) {
            fullText = substringKeyword;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);
        // When the keyword is absent the span starts at 0 with the keyword's length, e.g. text
        // "海南三亚" and keyword "三亚X" colour "海南三"; "三亚自由行" with "三亚" colours characters 0 to 2.
        int start = fullText.indexOf(substringKeyword);
        if (start < 0) {
            start = 0;
        }
        int end = substringKeyword.length() + start;
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take on the colour too.
        ssb.setSpan(new ForegroundColorSpan(
                getResources().getColor(ColorOrDimenIds.colorIdLowerN)),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The inherited title bar is hidden and this screen's layout set before setupPage, which
        // is inherited from BaseActivity.
        baseTitleBar.setVisibility(View.GONE);
        setContentView(ResourceIdsMain.commonSearchHotelLayout);
        setupPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads history so entries saved just before opening TabLayoutActivity appear when the
        // user comes back.
        renderHistoryTags(readSearchHistory());
    }
}
