/*
 * Lets the user pick a money exchange branch, filtered by city, and returns the tapped branch to
 * the caller. initData reads any branch passed in the intent to preset the city and the branch to
 * mark. loadStoreInfo then fetches the networks, the per-city branch lists and the city names. The
 * city names become CouponItemVo rows in a dropdown whose open state lives in expanded and is
 * flipped only by toggleDropdown. Picking a city updates selectedCity, and showMsg rebuilds the
 * branch list for it; tapping a branch sets result code 102 with that branch on the launching
 * intent and finishes.
 */
package com.cynerix.android.view.moneychange;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import data.OrderHelper;
import callback.ResultCallback;
import com.cynerix.android.model.CouponItemVo;
import com.cynerix.android.model.adapter.CouponConditionAdapter;
import com.cynerix.android.model.adapter.moneyexchange.MoneyChangeStoreListAdapter;
import com.cynerix.android.model.moneychange.MoneyExchangeNetworkCityItemVo;
import com.cynerix.android.model.moneychange.MoneyExchangeNetworkInfoVo;
import com.cynerix.android.model.moneychange.MoneyExchangeNetworkItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.AnimUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 货币兑换选择营业网点页, 可按城市筛选网点, 点击网点后以结果码 102 返回所选网点.
 */
public class MoneyChangeStoreSiteSelectionActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backButton;
    private TextView cityText;
    private ImageView arrowImage;
    private LinearLayout cityFilterLayout;
    private ListView storeListView;
    private View maskView;
    private ListView couponListView;
    private RelativeLayout dropdownLayout;
    private ImageView loadingImage;
    private LinearLayout loadingImageLayout;
    private TextView retryButton;
    private RelativeLayout errorLayout;
    private RelativeLayout loadingLayout;
    /**
     * True while the city dropdown is open; toggleDropdown flips it, and onKeyDown reads it to
     * decide whether back collapses the dropdown.
     */
    private boolean expanded = false;

    private List networks = new ArrayList<>();
    private List cityBranchList;
    /**
     * Branches of the city currently shown. showMsg replaces it only when a city entry matches
     * selectedCity; otherwise it keeps whatever it held before.
     */
    private List cityNetworkList = new ArrayList<>();
    private List cityList;
    private List couponItems = new ArrayList<>();

    /**
     * Default city, used until the intent supplies one or the user picks another; it is compared
     * by exact string equality against the city names in the data.
     */
    private String selectedCity = "北京";
    /**
     * Branch to mark as chosen. With no branch passed in it stays "-1", and a row is marked only
     * if its id equals that string.
     */
    private String selectedBranchId = "-1";
    private MoneyExchangeNetworkItemVo selectedBranch;

    private OrderHelper repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.moneyChangeStoreSiteSelection);
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }

    @Override
    public void initView() {
        backButton = (RelativeLayout) findViewById(ResourceIds2.storeBackLayout);
        cityText = (TextView) findViewById(ResourceIds2.storeCityText);
        arrowImage = (ImageView) findViewById(ResourceIds2.storeCityArrow);
        cityFilterLayout = (LinearLayout) findViewById(ResourceIds2.storeCityFilterLayout);
        storeListView = (ListView) findViewById(ResourceIds2.storeListView);
        maskView = findViewById(ResourceIds2.storeMaskView);
        couponListView = (ListView) findViewById(ResourceIds2.storeCityListView);
        dropdownLayout = (RelativeLayout) findViewById(ResourceIds2.storeDropdownLayout);
        loadingImage = (ImageView) findViewById(ResourceIds2.storeLoadingImage);
        loadingImageLayout = (LinearLayout) findViewById(ResourceIds2.storeLoadingImageLayout);
        retryButton = (TextView) findViewById(ResourceIds2.storeRetryButton);
        errorLayout = (RelativeLayout) findViewById(ResourceIds2.storeErrorLayout);
        loadingLayout = (RelativeLayout) findViewById(ResourceIds2.storeLoadingLayout);
        backButton.setOnClickListener(this);
        cityFilterLayout.setOnClickListener(this);
        maskView.setOnClickListener(this);
        dropdownLayout.setOnClickListener(this);

        repository = new OrderHelper();
    }

    @Override
    public void initData() {
        MoneyExchangeNetworkItemVo passed = (MoneyExchangeNetworkItemVo) getIntent().getSerializableExtra("MoneyExchangeNetworkItemVo");
        selectedBranch = passed;
        if (passed != null) {
            String city = passed.getCity();
            String branchId = selectedBranch.getBranchId();
            // The city and branch id override the defaults only when both are non-empty;
            // selectedBranch is stored either way.
            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(branchId)) {
                selectedCity = city;
                cityText.setText(city);
                selectedBranchId = branchId;
            }
        }
        loadStoreInfo();
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImageLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext())
                .load(ResourceIds.loadingImage)
                .into(loadingImage);
    }

    public void showContent() {
        loadingLayout.setVisibility(View.GONE);
        loadingImageLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    public void showError() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImageLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStoreInfo();
            }
        });
    }

    private void loadStoreInfo() {
        showLoading();
        // On success every list is replaced and the dropdown rows are rebuilt against the current
        // selectedCity, so a city chosen before a retry stays selected.
        repository.fetchNetworkInfo(this, 1, 99999, new ResultCallback<MoneyExchangeNetworkInfoVo>() {
            @Override
            public void callback(MoneyExchangeNetworkInfoVo vo) {
                showContent();
                networks = vo.getNetworkList();
                cityBranchList = vo.getCityBranchList();
                cityList = vo.getCityList();
                couponItems = buildCouponItems(cityList);
                showMsg();
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String msg) {
                showError();
            }
        });
    }

    private void toggleDropdown() {
        if (expanded) {
            expanded = false;
            // The collapse path returns early; it animates the dropdown through AnimUtils and
            // hides the mask that catches taps outside the dropdown.
            arrowImage.setBackground(getResources().getDrawable(ResourceIds.dropdownArrowCollapsed));
            View view = dropdownLayout;
            Animation anim = AnimUtils.createCollapseAnimation(view);
            view.startAnimation(anim);
            maskView.setVisibility(View.GONE);
            return;
        }
        expanded = true;
        arrowImage.setBackground(getResources().getDrawable(ResourceIds.dropdownArrowExpanded));
        dropdownLayout.startAnimation(AnimUtils.createExpandAnimation());
        maskView.setVisibility(View.VISIBLE);
        dropdownLayout.setVisibility(View.VISIBLE);
    }

    private void showCouponList() {
        // With no cities loaded, for example before the fetch succeeds, the dropdown does not open
        // at all.
        if (couponItems == null || couponItems.size() == 0) {
            return;
        }
        couponListView.setAdapter(new CouponConditionAdapter(this, couponItems));
        couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CouponItemVo item = (CouponItemVo) couponItems.get(position);
                // Tapping the already selected city leaves the selection as is. A different city
                // clears every flag, marks this row and updates the label and selectedCity. In
                // both cases the dropdown closes and showMsg rebuilds the branch list for
                // selectedCity.
                if (!item.isSelect()) {
                    for (int i = 0; i < couponItems.size(); i++) {
                        ((CouponItemVo) couponItems.get(i)).setSelect(false);
                    }
                    ((CouponItemVo) couponItems.get(position)).setSelect(true);
                    selectedCity = item.getTitle();
                    cityText.setText(item.getTitle());
                }
                toggleDropdown();
                showMsg();
            }
        });
        toggleDropdown();
    }

    /**
     * Turns city names into dropdown rows, marking the one equal to selectedCity. For cities [A,
     * B] with selectedCity B, only the second row is selected. Null or empty input gives an empty
     * list.
     */
    private List buildCouponItems(List titles) {
        List result = new ArrayList<>();
        if (titles == null || titles.size() <= 0) {
            return result;
        }
        for (int i = 0; i < titles.size(); i++) {
            CouponItemVo ci = new CouponItemVo();
            String title = (String) titles.get(i);
            ci.setTitle(title);
            if (title.equals(selectedCity)) {
                ci.setSelect(true);
            } else {
                ci.setSelect(false);
            }
            result.add(ci);
        }
        return result;
    }

    /**
     * Does nothing when no per-city data exists, leaving the previous list in place. Otherwise it
     * takes the first cityBranchList entry whose name equals selectedCity; with three entries and
     * a match at index 1, the loop stops there. It then flags the branch whose id equals
     * selectedBranchId as chosen, clears the flag on the rest and binds a new adapter.
     */
    private void showMsg() {
        if (cityBranchList != null && cityBranchList.size() > 0) {
            int size = cityBranchList.size();
            for (int i = 0; i < size; i++) {
                String cityName = ((MoneyExchangeNetworkCityItemVo) cityBranchList.get(i)).getCityName();
                if (selectedCity.equals(cityName)) {
                    cityNetworkList = ((MoneyExchangeNetworkCityItemVo) cityBranchList.get(i)).getCityNetWorkList();
                    break;
                }
            }
            if (cityNetworkList != null && cityNetworkList.size() > 0) {
                int networkCount = cityNetworkList.size();
                for (int i = 0; i < networkCount; i++) {
                    MoneyExchangeNetworkItemVo sel = (MoneyExchangeNetworkItemVo) cityNetworkList.get(i);
                    if (sel.getBranchId().equals(selectedBranchId)) {
                        sel.setChoose(true);
                    } else {
                        sel.setChoose(false);
                    }
                }
            }
            MoneyChangeStoreListAdapter adapter = new MoneyChangeStoreListAdapter(this, cityNetworkList);
            storeListView.setAdapter(adapter);
            storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads by position from cityNetworkList, the same list the adapter was built
                    // from. The launching intent is reused, so the caller's extras come back with
                    // the pick under the same key it was passed in.
                    MoneyExchangeNetworkItemVo selItem = (MoneyExchangeNetworkItemVo) cityNetworkList.get(position);
                    Intent intent = getIntent();
                    intent.putExtra("MoneyExchangeNetworkItemVo", selItem);
                    setResult(102, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the city bar rebuilds the dropdown adapter before toggling, unless no cities are
        // loaded; the mask and the dropdown itself only toggle.
        if (v == backButton) {
            finish();
        } else if (v == cityFilterLayout) {
            showCouponList();
        } else if (v == maskView) {
            toggleDropdown();
        } else if (v == dropdownLayout) {
            toggleDropdown();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press while the dropdown is open collapses it and consumes the event.
        // Repeats from a held key, and presses with the dropdown closed, go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && expanded) {
            toggleDropdown();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
