/*
 * Shows a list of currencies fetched through OrderHelper and hands the tapped one back to the
 * caller. Loading starts in initData, which relies on the repository and views that initView
 * assigns, so initView has to run first. loadCurrencies switches the page to its loading state. On
 * success it fills the list and wires row clicks; on failure it shows the error state, whose retry
 * button calls loadCurrencies again. A row tap puts the chosen MoneyExchangeCurrencyVo on the
 * launching intent, sets result code 101 and finishes.
 */
package com.cynerix.android.view.moneychange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.cynerix.android.model.adapter.moneyexchange.CurrencySelectedAdapter;
import com.cynerix.android.model.moneychange.MoneyExchangeCurrencyVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 货币兑换选择币种页, 点击币种后以结果码 101 返回所选币种.
 */
public class MoneyChangeCurrencySelectionActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backButton;
    private ListView currencyListView;
    private ImageView loadingImage;
    private LinearLayout loadingImageLayout;
    private TextView retryButton;
    private RelativeLayout errorLayout;
    private RelativeLayout loadingLayout;

    private CurrencySelectedAdapter adapter;
    /**
     * Replaced by the fetched list on success. The row click handler reads this field by position,
     * which lines up with the adapter because both are built from the same list.
     */
    private List currencies = new ArrayList<>();
    private OrderHelper repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.moneyChangeCurrencySelection);
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }

    @Override
    public void initView() {
        backButton = (RelativeLayout) findViewById(ResourceIds2.currencyBackLayout);
        currencyListView = (ListView) findViewById(ResourceIds2.currencyListView);
        loadingImage = (ImageView) findViewById(ResourceIds2.currencyLoadingImage);
        loadingImageLayout = (LinearLayout) findViewById(ResourceIds2.currencyLoadingImageLayout);
        retryButton = (TextView) findViewById(ResourceIds2.currencyRetryButton);
        errorLayout = (RelativeLayout) findViewById(ResourceIds2.currencyErrorLayout);
        loadingLayout = (RelativeLayout) findViewById(ResourceIds2.currencyLoadingLayout);
        backButton.setOnClickListener(this);
        repository = new OrderHelper();
    }

    @Override
    public void initData() {
        loadCurrencies();
    }

    /**
     * Shows the loading overlay with its animated image and hides the error block; Glide loads the
     * image through the application context rather than through this activity.
     */
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImageLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext())
                .load(ResourceIds.loadingImage)
                .into(loadingImage);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        loadingImageLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the overlay visible but swaps the loading image for the error block; each call
     * attaches a fresh retry listener that restarts loadCurrencies.
     */
    public void showError() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImageLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCurrencies();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so no other view reaches this
        // method.
        if (v == backButton) {
            finish();
        }
    }

    private void loadCurrencies() {
        showLoading();
        repository.fetchCurrencies(this, new ResultCallback<List>() {
            @Override
            public void callback(List list) {
                // The overlay is hidden before the null check, so a null list leaves the page with
                // no overlay, no list and no click handler.
                hideLoading();
                if (list != null) {
                    currencies = list;
                    adapter = new CurrencySelectedAdapter(MoneyChangeCurrencySelectionActivity.this, currencies);
                    currencyListView.setAdapter(adapter);
                    currencyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MoneyExchangeCurrencyVo selected = (MoneyExchangeCurrencyVo) currencies.get(position);
                            // Reuses the launching intent, so whatever extras the caller sent come
                            // back alongside the selection.
                            Intent intent = getIntent();
                            intent.putExtra("MoneyExchangeCurrencyVo", selected);
                            // Result code 101 is set only on a row tap; leaving through the back
                            // button finishes without any result being set here.
                            setResult(101, intent);
                            MoneyChangeCurrencySelectionActivity.this.finish();
                        }
                    });
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String msg) {
                showError();
            }
        });
    }
}
