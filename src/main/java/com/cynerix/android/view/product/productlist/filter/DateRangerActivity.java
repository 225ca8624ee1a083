/*
 * Shows a date-range calendar and returns one picked date to the caller. initData reads the
 * current start and end as epoch millis (0 meaning unset) plus FROM, which names the side being
 * edited, then limits the picker to today through six months ahead. initData uses the views found
 * in bindViews, so bindViews must run first.
 */
package com.cynerix.android.view.product.productlist.filter;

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

import daterange.OnDateSelectedListener;
import app.ui.common.DateHolder;

public class DateRangerActivity extends BaseActivity<HomeViewModel> {

    private ImageView backButton;
    private DateRander dateRangePicker;
    private long startSelected;
    private long endSelected;

    /**
     * Empty by default so the equals checks work when FROM is absent; only "start" and "end"
     * change behaviour.
     */
    private String fromType = "";

    @Override
    public void initData() {
        Intent intent = getIntent();
        startSelected = intent.getLongExtra("START_SELECTED", 0L);
        endSelected = intent.getLongExtra("END_SELECTED", 0L);

        if (intent.getStringExtra("FROM") != null)
            fromType = intent.getStringExtra("FROM");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //提供最大和最小的时间范围
        final Date currentDateTime = new Date();
        Date minDate = new Date();
        Calendar maxDateCal = Calendar.getInstance();
        maxDateCal.setTime(minDate);
        // Calendar.add on MONTH clamps to the last valid day when the target month is shorter.
        maxDateCal.add(Calendar.MONTH, 6);
        Date maxDate = maxDateCal.getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDateTime);
        calendar.add(Calendar.DATE, -1);
        //初始化时间
        final List<Long> summaries = new ArrayList<>();
        // The value already chosen for the side being edited becomes the initial selection.
        if (fromType.equals("start"))
            summaries.add(startSelected);
        if (fromType.equals("end"))
            summaries.add(endSelected);

        //当为end并且已设置start的时候，区间从start开始
        Date defaultRangeSelFrom = fromType.equals("end") && startSelected > 0 ? new Date(startSelected) : currentDateTime;
        //当为start并且已设置end的时候，区间到end结束
        Date defaultRangeSelTo = fromType.equals("start") && endSelected > 0 ? new Date(endSelected) : maxDate;
        // With FROM=end and a start set, the shaded range runs from start to six months ahead;
        // with FROM=start and an end set, from today to end; otherwise from today to six months
        // ahead.
        dateRangePicker.initDateRange(minDate, maxDate, defaultRangeSelFrom, defaultRangeSelTo, summaries, new OnDateSelectedListener() {
            @Override
            public void onDateSelected(List list) {
                Intent intent = new Intent();
                // Only the first selected date is returned, as epoch millis under DATE_SELECT with
                // result code DATE_SELECT.
                intent.putExtra("DATE_SELECT", ((DateHolder) list.get(0)).getDate().getTime());
                setResult(ResultCodeEnum.DATE_SELECT.getCode(), intent);
                finish();
            }
        });
    }

    @Override
    public void bindViews() {
        dateRangePicker = findViewById(ResourceIds2.dateRanderView);
        backButton = findViewById(ResourceIds2.backImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTitleBar.setVisibility(View.GONE);
        setContentView(ResourceIdsMain.activityDateRanger);
        initPage();
    }
}
