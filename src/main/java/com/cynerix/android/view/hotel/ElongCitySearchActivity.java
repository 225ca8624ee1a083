/*
 * Lets the user search hotel cities by name. When the screen opens, it focuses the input, shows
 * the keyboard and lists saved search history as wrapping chips. Each edit that leaves non-empty
 * text sends a query through the controller, along with the stored current city id. A response
 * replaces the history view with a result list only if the input still matches that query.
 * Clearing the input hides the results and reloads history. The keyboard is hidden when the screen
 * pauses or when the result list starts being dragged.
 */
package com.cynerix.android.view.hotel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.controller.imp.hotel.ElongHomeControllerImp;
import com.cynerix.android.model.adapter.hotel.ElongHotelCitySearchAdapter;
import com.cynerix.android.model.adapter.hotel.FlexHistoryCitySearchAdapter;
import com.cynerix.android.model.hotel.ElongCitySearchInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.HotelHistoryUtils;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.LinkedList;
import java.util.List;

import callback.ResultCallback;
import app.links.AppUtils;

/**
 * 城市搜索页面
 */
public class ElongCitySearchActivity extends BaseActivity<HomeViewModel> {
    private TextView backButton;
    private EditText searchInput;
    private TextView emptyHistoryHint;
    private LinearLayout historyContainer;
    private ElongHomeControllerImp homeControllerImp;

    private RecyclerView historyRecyclerView;
    private RecyclerView resultRecyclerView;
    private ElongHotelCitySearchAdapter searchAdapter;
    /**
     * Null until the first results are shown. It is then kept so the listener is added only once
     * across searches.
     */
    private RecyclerView.OnScrollListener resultScrollListener;

    private StatusBarUtils statusBarUtil;

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // searchInput must already be set by initViews when this runs.
        AppUtils.showKeyboard(searchInput, this);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();

        //加载历史记录
        loadSearchHistory();

        //搜索事件
        bindSearchTextWatcher();
    }


    @Override
    public void initViews() {
        backButton = findViewById(ResourceIds2.btn_close);
        searchInput = findViewById(ResourceIds2.et_search_city);
        emptyHistoryHint = findViewById(ResourceIds2.tv_no_history);
        historyContainer = findViewById(ResourceIds2.ll_search_history);
        historyRecyclerView = findViewById(ResourceIds2.rv_search_history);
        resultRecyclerView = findViewById(ResourceIds2.rv_search_result);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activity_elong_city_search);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        baseTitleBar.setVisibility(View.GONE);
        statusBarUtil = new StatusBarUtils();
        statusBarUtil.enableShortEdgesCutout(this);
        statusBarUtil.setLightStatusBarMode(this);

        homeControllerImp = new ElongHomeControllerImp(this);
        initActivity();
    }

    @Override
    protected void onPause() {
        AppUtils.hideKeyboard(searchInput, this);
        super.onPause();
    }

    /**
     * 绑定搜索文本变化事件
     */
    private void bindSearchTextWatcher() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text also triggers the empty check in afterTextChanged, so history
                // is reloaded from both callbacks.
                if (searchInput.getText().toString().isEmpty()) {
                    updateResultVisibility(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchInput.getText().toString().isEmpty()) {
                    updateResultVisibility(true);
                } else {
                    // The stored city id, or "0101" if absent, is sent with every query.
                    String cityId = sharePreferenceHelper.getString("hotel_current_city_id", "0101");
                    // Every non-empty edit sends its own request. Typing "abc" sends queries for
                    // "a", "ab" and "abc".
                    searchCities(searchInput.getText().toString(), cityId);
                }
            }
        });
    }

    /**
     * 加载搜索历史并更新UI
     */
    private void loadSearchHistory() {
        //历史记录
        final LinkedList<ElongCitySearchInfoVo.DataBean> searchHistory = HotelHistoryUtils.loadList(sharePreferenceHelper, "hotel_city_search_hisotry_list", "", ElongCitySearchInfoVo.DataBean.class);
        // A null or empty history shows only the "no history" hint.
        if (searchHistory != null && searchHistory.size() > 0) {
            emptyHistoryHint.setVisibility(View.GONE);
            historyContainer.setVisibility(View.VISIBLE);

            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            // The values 0 and 1 are the flexbox row direction and wrap constants, so chips run
            // left to right and wrap onto new lines.
            flexboxLayoutManager.setFlexDirection(0);//flex_direction
            flexboxLayoutManager.setFlexWrap(1);//flex_wrap

            // 设置LayoutManager
            historyRecyclerView.setLayoutManager(flexboxLayoutManager);
            FlexHistoryCitySearchAdapter flexHistoryCitySearchAdapter = new FlexHistoryCitySearchAdapter(this, searchHistory);
            historyRecyclerView.setAdapter(flexHistoryCitySearchAdapter);
        } else {
            historyContainer.setVisibility(View.GONE);
            emptyHistoryHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据查询结果城市列表数据，显示列表
     */
    private void showSearchResults(ElongCitySearchInfoVo results) {
        resultRecyclerView.setVisibility(View.VISIBLE);
        List<ElongCitySearchInfoVo.DataBean> cityList = results.getData();
        // A new adapter is created for each response. It receives the current input text along
        // with the cities.
        searchAdapter = new ElongHotelCitySearchAdapter(this, cityList, searchInput.getText().toString());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        resultRecyclerView.setLayoutManager(layoutManager);
        resultRecyclerView.setAdapter(searchAdapter);
        // The scroll listener is added once, on the first result, and kept for later searches.
        if (resultScrollListener == null) {
            resultScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // The keyboard is hidden as soon as the user starts dragging the results.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        AppUtils.hideKeyboard(searchInput, ElongCitySearchActivity.this);
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
            };
            resultRecyclerView.addOnScrollListener(resultScrollListener);
        }
    }

    /**
     * 查询城市接口
     */
    private void searchCities(String query, String cityId) {
        homeControllerImp.searchByCityName(this, query, cityId, new ResultCallback<ElongCitySearchInfoVo>() {
            public void onSearchResult(ElongCitySearchInfoVo result) {
                //查询实时反馈
                LogUtil.log("hotel_debug", "搜索完毕，准备展示");
                String currentText = searchInput.getText().toString();
                // Responses for outdated queries are dropped. If "a" returns after the text became
                // "abc", "a" does not equal "abc", so it is ignored. An empty current text passes
                // this check and is handled below.
                if (!currentText.isEmpty() && !currentText.equals(query)) {
                    return; // 结果对应的关键字已不是当前输入，忽略
                }
                // If the box was cleared while the request was pending, the results are not shown
                // and history comes back.
                if (searchInput.getText().toString().isEmpty()) {
                    updateResultVisibility(true);
                } else {
                    updateResultVisibility(false);
                    showSearchResults(result);
                }
            }

            @Override
            public void callback(ElongCitySearchInfoVo result) {
                onSearchResult(result);
            }
        });
    }

    /**
     * True hides the result list and rebuilds history from storage, picking up new entries. False
     * hides both history views, while showSearchResults makes the result list visible.
     */
    private void updateResultVisibility(boolean isEmpty) {
        if (isEmpty) {
            resultRecyclerView.setVisibility(View.GONE);
            loadSearchHistory();
        } else {
            historyContainer.setVisibility(View.GONE);
            emptyHistoryHint.setVisibility(View.GONE);
        }
    }

}
