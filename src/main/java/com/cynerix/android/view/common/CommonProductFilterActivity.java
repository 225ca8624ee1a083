/*
 * Edits the search condition that the product list passes in, then hands it back. onCreate reads
 * the FilterProductFilterPara, loads the departure cities from the local DAO and draws the
 * choices. A city tap writes its id into the condition and its name into the para, then redraws
 * the page. The "today" checkbox writes straight into the ticket search parameters. OK returns the
 * same para object under FILTER_PARA_SIGN with RESULT_OK, while back returns no data.
 */
package com.cynerix.android.view.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.FilterProductFilterPara;
import com.cynerix.android.model.SearchConditionView;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.TourListActivity;

import java.util.List;

/**
 * 产品筛选页：产品列表（TourListActivity）带着当前的筛选条件（TourListActivity.FILTER_PARA_SIGN）打开，
 * 列出本机的出发城市（门票另有"今天可用"），确定时把改好的条件以同一个键带回
 */
public class CommonProductFilterActivity extends BaseActivity<HomeViewModel> {

    private FilterProductFilterPara filterPara;
    private LinearLayout content;
    private List<CityVo> departCities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_product_filter);
        ((TextView) findViewById(R.id.common_product_filter_title)).setText("筛选");
        findViewById(R.id.common_product_filter_back).setOnClickListener(v -> finish());
        content = (LinearLayout) findViewById(R.id.common_product_filter_content);
        filterPara = (FilterProductFilterPara) getIntent().getSerializableExtra(TourListActivity.FILTER_PARA_SIGN);
        if (filterPara == null || filterPara.getSearchProductFilterPara() == null
                || filterPara.getSearchProductFilterPara().getSearchConditionView() == null) {
            // Without a search condition the page stays empty and the OK button gets no listener,
            // so only back leaves it.
            return;
        }
        departCities = new DepartCityDaoImp(this).getAll();
        findViewById(R.id.common_product_filter_ok).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra(TourListActivity.FILTER_PARA_SIGN, filterPara);
            setResult(RESULT_OK, data);
            finish();
        });
        showChoices();
    }

    private void showChoices() {
        // The rows are rebuilt from scratch each time, so the highlight follows the city currently
        // set in the condition.
        content.removeAllViews();
        final SearchConditionView condition = filterPara.getSearchProductFilterPara().getSearchConditionView();
        TextView head = new TextView(this);
        head.setPadding(16, 24, 16, 8);
        head.setText("出发城市：" + (filterPara.getDeptCityName() == null ? "" : filterPara.getDeptCityName()));
        content.addView(head);
        if (departCities != null) {
            for (final CityVo city : departCities) {
                TextView row = new TextView(this);
                row.setPadding(48, 16, 16, 16);
                row.setText(city.getCityName());
                // The row whose city id equals the condition's departure city id gets the tinted
                // background; all others are transparent.
                row.setBackgroundColor(city.getCityID() == condition.getDepartCityID() ? 0xFFFFE0B2 : 0x00000000);
                row.setOnClickListener(v -> {
                    condition.setDepartCityID(city.getCityID());
                    filterPara.setDeptCityName(city.getCityName());
                    showChoices();
                });
                content.addView(row);
            }
        }
        // The checkbox appears only when the para carries ticket search parameters.
        if (filterPara.getTicketSearchParam() != null) {
            CheckBox today = new CheckBox(this);
            today.setText("今天可用");
            today.setChecked(filterPara.getTicketSearchParam().isNowDay());
            today.setOnCheckedChangeListener((b, checked) -> filterPara.getTicketSearchParam().setNowDay(checked));
            content.addView(today);
        }
    }

}
