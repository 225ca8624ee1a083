/*
 * Provides a hotel keyword search screen in which the search field decides what is shown: a
 * saved-history panel when it is empty, and a suggestion list fetched through the controller when
 * it has text. Each finished edit with text starts a suggestion query scoped to the current city.
 * The query's callback drops replies for text the user has since changed. Pressing the keyboard's
 * search action saves a non-empty keyword to history, stores it in shared preferences and opens
 * the hotel list screen. History is read back from shared preferences every time the empty state
 * is shown, so newly saved keywords appear at once.
 */
package com.cynerix.android.view.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.links.AppUtils;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.controller.imp.hotel.ElongHomeControllerImp;
import com.cynerix.android.model.adapter.hotel.ElongHotelKeywordsSearchAdapter;
import com.cynerix.android.model.adapter.hotel.FlexHistoryKeywordSearchAdapter;
import com.cynerix.android.model.hotel.ElongCitySearchInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.HotelHistoryUtils;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.LinkedList;
import java.util.List;

import callback.ResultCallback;

/**
 * 关键字搜索界面
 */
public class ElongKeywordsSearchActivity extends BaseActivity<HomeViewModel> {
    /**
     * Used by search() for every suggestion query.
     */
    private ElongHomeControllerImp controller;
    private StatusBarUtils bannerHelper;

    private TextView backButton;
    private EditText searchEdit; // 搜索编辑框
    private TextView historyEmptyView; // 历史记录为空时的提示
    private LinearLayout historyLayout; // 历史记录布局
    private RecyclerView historyRecycler; // 历史记录列表

    // 搜索结果布局
    private LinearLayout resultLayout;
    // 搜索结果（模糊结果）列表
    private RecyclerView resultRecycler;
    // 搜索结果列表的数据适配器
    private ElongHotelKeywordsSearchAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIdsMain.activity_elong_keywords_search);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The base title bar is hidden because this layout supplies its own back view, bound to
        // keywords_search_back.
        baseTitleBar.setVisibility(View.GONE);

        bannerHelper = new StatusBarUtils();
        bannerHelper.enableShortEdgesCutout(this);
        bannerHelper.setLightStatusBarMode(this);

        // Created before initPage, so the controller already exists if page setup starts a search,
        // as an initial keyword from the intent can.
        controller = new ElongHomeControllerImp(this);

        initPage();
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard before pausing so it does not stay open over the next screen,
        // such as the hotel list opened from a search.
        AppUtils.hideKeyboard(searchEdit, this);
        super.onPause();
    }

    /**
     * 初始化页面基础组件
     */
    @Override
    public void initViews() {
        // Binds every view field; initData dereferences these fields, so this must run first.
        backButton = (TextView)findViewById(ResourceIds2.keywords_search_back);
        searchEdit = (EditText)findViewById(ResourceIds2.keywords_search_edit);
        historyEmptyView = (TextView)findViewById(ResourceIds2.keywords_history_empty);
        historyLayout = (LinearLayout)findViewById(ResourceIds2.keywords_history_layout);
        historyRecycler = (RecyclerView)findViewById(ResourceIds2.keywords_history_list);
        resultRecycler = (RecyclerView)findViewById(ResourceIds2.keywords_result_list);
        resultLayout = (LinearLayout)findViewById(ResourceIds2.keywords_result_layout);
    }

    /**
     * 初始化页面基础组件
     */
    @Override
    public void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 显示软键盘
        AppUtils.showKeyboard(searchEdit, this);

        // 将焦点放到搜索框中，且设置输入法键盘上的ActionButton点击时触发的事件
        searchEdit.setFocusable(true);
        // Making the field focusable in touch mode lets requestFocus take effect on a touch
        // device.
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        // Makes the keyboard show a search action, which the editor action listener in
        // bindSearchListeners handles.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // 加载历史记录
        loadHistory();
        // 绑定搜索框相关事件监听器
        bindSearchListeners();
    }

    /**
     * 绑定搜索框相关事件监听器
     */
    private void bindSearchListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts either the IME search action or a hardware Enter key. keyEvent is null
                // when the event comes from an IME action, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keyword = searchEdit.getText().toString();
                    // Builds the history entry from the typed text and the current city from
                    // preferences, falling back to the given defaults when no city is stored.
                    ElongCitySearchInfoVo.DataBean _keyword = new ElongCitySearchInfoVo.DataBean();
                    _keyword.setDestName(keyword);
                    _keyword.setCityId(sharePreferenceHelper.getString("hotel_current_city_id", "0101"));
                    _keyword.setCityName(sharePreferenceHelper.getString("hotel_current_city_name", "北京"));

                    // Only non-empty keywords go into history.
                    if (!keyword.isEmpty()) {
                        // 添加到历史记录中
                        HotelHistoryUtils.addKeywordSearchHistory(sharePreferenceHelper, _keyword);
                    }
                    // Unlike the history entry, this preference is written even when the keyword
                    // is empty, overwriting any earlier value.
                    sharePreferenceHelper.putString("hotel_keywords", keyword);

                    // 跳转到酒店列表界面
                    Intent it = new Intent(ElongKeywordsSearchActivity.this, ElongHotelChannelActivity.class);
                    // The intent carries no extras; the keyword is passed only through the
                    // preference written above.
                    startActivity(it);

                    return true; // 表示事件已处理
                }
                return false; // 表示事件未处理
            }
        });

        // 搜索框的文本变化监听
        searchEdit.addTextChangedListener(new TextWatcher() {
            /**
             * 文本变化之前调用
             *
             * @param charSequence 编辑区域变化之前的文本
             * @param i            文本开始变化的位置下标
             * @param i1           被替换的文本的长度
             * @param i2           替换新文本的长度
             */
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            /**
             * 文本变化时调用
             *
             * @param charSequence 编辑区域变化后的文本
             * @param i            文本开始变化的位置下标
             * @param i1           被替换的文本的长度
             * @param i2           替换新文本的长度
             */
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Switches back to history as soon as the field becomes empty; afterTextChanged
                // repeats the same empty check.
                String text = searchEdit.getText().toString(); // 获取输入框的当前文本
                if (text.isEmpty()) { // 如果为空则直接显示历史记录，隐藏搜索结果
                    updateViewState(true);
                }
            }

            /**
             * 文本变化之后调用
             */
            @Override
            public void afterTextChanged(Editable editable) {
                String text = searchEdit.getText().toString(); // 获取输入框的当前文本
                if (text.isEmpty()) { // 如果为空则直接显示历史记录，隐藏搜索结果
                    updateViewState(true);
                } else { // 如果不为空则进中模糊查询
                    // Read on every edit, so a change to the stored city applies to the next
                    // query.
                    String cityId = sharePreferenceHelper.getString("hotel_current_city_id", "0101");
                    // Every non-empty edit starts a request. Typing "abc" starts three, and the
                    // callback discards the replies for "a" and "ab" if they arrive after the text
                    // has become "abc".
                    search(searchEdit.getText().toString(), cityId);
                }
            }
        });

        // 获取传入的初始关键字
        String keyword = getIntent().getStringExtra("keyword");
        // Set only after both listeners are attached, so afterTextChanged fires and a suggestion
        // search for the initial keyword starts at once. The selection then puts the cursor at the
        // end of the text.
        if (keyword != null) {
            searchEdit.setText(keyword);
            searchEdit.setSelection(keyword.length());
        }
    }

    /**
     * 加载搜索历史
     */
    private void loadHistory() {
        // Reads the saved list from shared preferences; a null or empty result shows the empty
        // hint instead of the panel.
        LinkedList<ElongCitySearchInfoVo.DataBean> keywords = HotelHistoryUtils.loadList(
                sharePreferenceHelper, "hotel_keyword_search_hisotry_list", "", ElongCitySearchInfoVo.DataBean.class);

        // Runs on each return to the empty state, so a new adapter is built each time from freshly
        // loaded data.
        if (keywords != null && keywords.size() > 0) {
            historyEmptyView.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
            // 创建一个 FlexboxLayoutManager 并设置流式布局参数
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            layoutManager.setFlexDirection(FlexDirection.ROW); // 设置主轴方向为水平方向
            layoutManager.setFlexWrap(FlexWrap.WRAP); // 设置流式布局允许换行
            historyRecycler.setLayoutManager(layoutManager);
            // 初始化数据适配器
            FlexHistoryKeywordSearchAdapter adapter = new FlexHistoryKeywordSearchAdapter(this, keywords);
            // 设置数据适配器
            historyRecycler.setAdapter(adapter);
        } else { // 历史记录为空，显示提示
            historyLayout.setVisibility(View.GONE);
            historyEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 渲染搜索结果
     */
    private void renderResults(ElongCitySearchInfoVo resultVo) {
        // The result panel is made visible here and not in updateViewState(false), which only
        // hides the history views.
        resultLayout.setVisibility(View.VISIBLE); // 显示结果列表

        List<ElongCitySearchInfoVo.DataBean> suggestKeywords = resultVo.getData();
        // A new adapter is built for each reply, and it receives the text the field holds when the
        // reply is rendered.
        resultAdapter = new ElongHotelKeywordsSearchAdapter(this, suggestKeywords, searchEdit.getText().toString());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this); // 创建一个LinearLayoutManager
        resultRecycler.setLayoutManager(layoutManager);
        resultRecycler.setAdapter(resultAdapter);

        // 设置滚动时关闭虚拟键盘（先移除上次结果添加的监听，避免累积）
        resultRecycler.clearOnScrollListeners();
        resultRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a drag started by the user hides the keyboard; settling or idle states do
                // not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppUtils.hideKeyboard(searchEdit, ElongKeywordsSearchActivity.this);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 搜索推荐关键字
     */
    private void search(String keyword, String cityId) {
        // The reply arrives later through the callback, when the field may hold different text
        // than the keyword sent.
        controller.searchByKeyword(this, keyword, cityId, new ResultCallback<ElongCitySearchInfoVo>() {
            @Override
            public void callback(ElongCitySearchInfoVo result) {
                LogUtil.printTagged("zhangsan", "搜索完毕，准备展示");
                String currentText = searchEdit.getText().toString();
                // Drops stale replies. For example, a reply for "ab" that arrives while the field
                // shows "abc" is ignored. If the field is empty, the reply is not dropped, and the
                // branch below shows history instead.
                if (!currentText.isEmpty() && !currentText.equals(keyword)) {
                    return; // 结果对应的关键字已不是当前输入，忽略
                }
                // Re-checks emptiness so a reply that arrives after the field is cleared does not
                // replace the history panel.
                if (!searchEdit.getText().toString().isEmpty()) { // 搜索框内容不为空
                    updateViewState(false);
                    renderResults(result); // 显示渲染结果
                } else { // 搜索框内容为空
                    updateViewState(true); // 隐藏，显示搜索历史
                }
            }
        });
    }

    /**
     * 根据搜索框的输入来更新视图的显示状态
     */
    private void updateViewState(boolean isHistoryVisible) {
        // true hides results and reloads history; false hides both history views and leaves
        // showing results to renderResults.
        if (isHistoryVisible) {
            resultLayout.setVisibility(View.GONE);
            loadHistory(); // 加载历史记录
        } else {
            historyLayout.setVisibility(View.GONE);
            historyEmptyView.setVisibility(View.GONE); // 隐藏历史记录
        }
    }
}
