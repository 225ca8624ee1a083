/*
 * Picks one date, from today to 12 months ahead, and returns it to the caller. initData reads the
 * "IS_NATIONAL_AIR", "START_SELECTED" and "END_SELECTED" extras and configures a DateRander for
 * single-date choice. Tapping a date puts its epoch milliseconds in the result under "DATE_SELECT"
 * with the DATE_SELECT code and closes the screen; the back button closes it with no result.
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

public class DateRangerActivity extends BaseActivity<HomeViewModel> {
    private DateRander dateRangePicker;
    private ImageView backButton;
    private long startSelected;
    private long endSelected;
    /**
     * Equal to 1 when the first two days from today must not be selectable; any other value allows
     * today.
     */
    private int isNationalAir = 0;

    @Override
    public void initData() {
        Intent intent = getIntent();
        isNationalAir = intent.getIntExtra("IS_NATIONAL_AIR", 0);
        // Both preselected dates are epoch milliseconds and become 0 when the extra is missing.
        startSelected = intent.getLongExtra("START_SELECTED", 0);

        endSelected = intent.getLongExtra("END_SELECTED", 0);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Uses the current time of day as well, so the calendar bounds are moments, not midnight.
        Date currentDate = new Date();
        Date endCurrentDate = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endCurrentDate);
        // The visible and selectable range ends 12 months after now.
        calendar.add(Calendar.MONTH, 12);
        endCurrentDate = calendar.getTime();

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(currentDate);
        calendar2.add(Calendar.DATE, -1);
        Date stratDate = currentDate;

        // With the flag set, the earliest selectable date moves two days on: launched on the 10th,
        // selection starts on the 12th.
        if (isNationalAir == 1) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(currentDate);
            calendar1.add(Calendar.DATE, 2);
            stratDate = calendar1.getTime();
        }

        // Always holds two entries in start, end order, including zeros for missing extras.
        List<Long> preSelectIndias = new ArrayList<>();
        preSelectIndias.add(startSelected);
        preSelectIndias.add(endSelected);

        dateRangePicker.setupSingleDate(currentDate, // 日历展示的起始日期
                endCurrentDate,//日历展示的最后的日期
                stratDate,// 指定选择的起始日期
                endCurrentDate,
                preSelectIndias,
                new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(List selectedDates) {
                        Intent intent = new Intent();
                        // Only the first selected date is returned.
                        intent.putExtra("DATE_SELECT", ((DateItem) selectedDates.get(0)).getDate().getTime());
                        setResult(ResultCodeEnum.DATE_SELECT.getCode(), intent);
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
        // Hides the title bar from BaseActivity, since this layout supplies its own back button.
        baseTitleBar.setVisibility(View.GONE);
        setContentView(ResourceIdsMain.activityDateRanger);
        initialize();
    }
}
