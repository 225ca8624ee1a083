/*
 * Picks an outbound date and an optional return date on a DateRander range picker and returns them
 * to the caller. Besides the start and end preselection, it reads "START_ENABLED_SELECTED", which
 * sets the earliest selectable day, and uses "END_SELECTED" to bound the range end. The result
 * carries "START_SELECTED" and, when two dates were picked, "END_SELECTED", both in epoch
 * milliseconds, with the DATE_SELECT_GO_BACK_DATE_FLY code.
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

public class FlyDateRangerActivity extends BaseActivity<HomeViewModel> {
    private DateRander dateRangePicker;
    private ImageView backButton;
    private long startSelected;
    private long endSelected;
    /**
     * Epoch milliseconds of the earliest selectable date; 0 means no such limit was passed.
     */
    private long startEnabledSelected;
    private int isNationalAir = 0;

    @Override
    public void initData() {
        Intent intent = getIntent();
        isNationalAir = intent.getIntExtra("IS_NATIONAL_AIR", 0);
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
        // An explicit earliest date wins over both today and the two-day rule below.
        Date stratDate = startEnabledSelected == 0? currentDate: new Date(startEnabledSelected) ;

        if (isNationalAir == 1) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(currentDate);
            calendar1.add(Calendar.DATE, 2);
            // Example: with no START_ENABLED_SELECTED and the flag set, launched on the 10th,
            // selection starts on the 12th; with START_ENABLED_SELECTED set, that date is used
            // whatever the flag.
            stratDate = startEnabledSelected == 0? calendar1.getTime() : new Date(startEnabledSelected) ;
        }

        List<Long> preSelectIndias = new ArrayList<>();
        preSelectIndias.add(startSelected);
        preSelectIndias.add(endSelected);

        // The end date given to the picker falls back to 12 months ahead when no positive
        // END_SELECTED was passed.
        Date tempEndSelect = endCurrentDate;
        if(endSelected > 0){
            tempEndSelect = new Date(endSelected);
        }
        // The two strings label the outbound and return ends of the range.
        dateRangePicker.setupDateRange(currentDate, // 日历展示的起始日期
                endCurrentDate,//日历展示的最后的日期
                stratDate,// 指定选择的起始日期
                tempEndSelect,
                "去程日期",
                "返程日期",
                preSelectIndias,
                new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(List selectedDates) {
                        Intent intent = new Intent();
                        intent.putExtra("START_SELECTED", ((DateItem) selectedDates.get(0)).getDate().getTime());
                        // A one-date result leaves END_SELECTED out, so the caller must treat it
                        // as optional.
                        if(selectedDates.size() > 1){
                            intent.putExtra("END_SELECTED", ((DateItem) selectedDates.get(1)).getDate().getTime());
                        }
                        setResult(ResultCodeEnum.DATE_SELECT_GO_BACK_DATE_FLY.getCode(), intent);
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
        baseTitleBar.setVisibility(View.GONE);
        setContentView(ResourceIdsMain.activityDateRanger);
        initialize();
    }
}
