/*
 * Picks one date for a leg of a multi-leg trip and returns it under "DATE_SELECT" with the
 * DATE_SELECT_MULTIPASS_DATE_FLY code. Unlike DateRangerActivity it has no two-day rule. Instead
 * "START_ENABLED_SELECTED" sets the earliest selectable date and a positive "END_SELECTED" sets
 * the end date passed to the DateRander, so one leg's date can be fenced by its neighbours.
 */
package com.cynerix.android.view.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.constant.ResultCodeEnum;
import com.cynerix.daterangeprovider.DateRander;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import daterange.DateItem;
import daterange.OnDateSelectedListener;

public class FlyMultiDateRangerActivity extends BaseActivity<HomeViewModel> {
    private DateRander dateRangePicker;
    private ImageView backButton;
    private long startSelected;
    private long endSelected;
    /**
     * Epoch milliseconds of the earliest selectable date, or 0 to start from now.
     */
    private long startEnabledSelected;

    @Override
    public void initData() {
        Intent intent = getIntent();
        startSelected = intent.getLongExtra("START_SELECTED", 0);

        endSelected = intent.getLongExtra("END_SELECTED", 0);

        startEnabledSelected = intent.getLongExtra("START_ENABLED_SELECTED", 0);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Date currentDate = new Date();
        Date endCurrentDate = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endCurrentDate);
        calendar.add(Calendar.MONTH, 12);
        endCurrentDate = calendar.getTime();

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(currentDate);
        calendar2.add(Calendar.DATE, -1);
        // Example: START_ENABLED_SELECTED set to the 15th keeps earlier days unselectable even
        // when launched on the 10th.
        Date stratDate = startEnabledSelected != 0 ? new Date(startEnabledSelected) : currentDate;

        List<Long> preSelectIndias = new ArrayList<>();
        // The calendar shows these two dates as preselected; either is 0 when its extra was not
        // sent.
        preSelectIndias.add(startSelected);
        preSelectIndias.add(endSelected);

        // With END_SELECTED missing or 0, the end falls back to 12 months after now.
        Date tempEndSelect = endCurrentDate;
        if(endSelected > 0){
            tempEndSelect = new Date(endSelected);
        }
        dateRangePicker.setupSingleDate(currentDate, // 日历展示的起始日期
                endCurrentDate,//日历展示的最后的日期
                stratDate,// 指定选择的起始日期
                tempEndSelect,
                preSelectIndias,
                new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(List selectedDates) {
                        Intent intent = new Intent();
                        // The picker is in single-date mode, so only the first list element is
                        // read.
                        intent.putExtra("DATE_SELECT", ((DateItem) selectedDates.get(0)).getDate().getTime());
                        setResult(ResultCodeEnum.DATE_SELECT_MULTIPASS_DATE_FLY.getCode(), intent);
                        finish();
                    }
                }
        );

    }

    @Override
    public void initViews() {
        dateRangePicker = findViewById(ResourceIds2.dateRanger);
        backButton = findViewById(ResourceIds2.dateRangerBack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is hidden because the shared date layout supplies its own back button.
        baseTitleBar.setVisibility(View.GONE);
        setContentView(ResourceIdsMain.activityDateRanger);
        initialize();
    }
}
