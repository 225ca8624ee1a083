/*
 * Lets the user pick a hotel check-in and departure date and hands both back to the caller. The
 * current pair arrives as millisecond extras on the launching intent and is marked on a calendar
 * that runs from now to twelve months ahead. When a selection of at least two dates comes back,
 * the first two are returned under the same extra keys with result code 1001 and the screen
 * closes. bindListeners relies on the views that initViews looks up, so initViews must run first.
 */
package com.cynerix.android.view.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.daterangeprovider.DateRanderForHotel;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import notifyContainer.DateItem;
import notifyContainer.DateSelectCallback;

/**
 * 酒店日历日期选择器
 */
public class ElongCalendarActivity extends BaseActivity<HomeViewModel> implements Serializable {
    /**
     * Calendar widget found in initViews. showDatePicker configures it once.
     */
    private DateRanderForHotel dateRander;
    /**
     * Epoch milliseconds read from the intent. This is 0 when the extra is absent.
     */
    private long checkInDate;
    private long departDate;
    private ImageView ivTitleBack;

    @Override
    public void bindListeners() {
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The calendar is set up here rather than in onCreate so that dateRander has already been
        // looked up.
        showDatePicker();
    }

    @Override
    public void initViews() {
        dateRander = findViewById(ResourceIds2.date_rander);
        ivTitleBack = findViewById(ResourceIds2.iv_title_back);
    }

    /**
     * 展示日历日期选择窗
     */
    private void showDatePicker() {
        Intent intent = getIntent();
        checkInDate = intent.getLongExtra("check_in_date", 0);
        departDate = intent.getLongExtra("depart_date", 0);

        //最小可预订至今日
        Date minDate = new Date();
        Date centerDefaultDate = new Date();
        Calendar maxDateCalendar = Calendar.getInstance();
        maxDateCalendar.setTime(centerDefaultDate);
        // The upper bound is twelve calendar months after now; for example, a 15 March start gives
        // a 15 March bound one year later.
        maxDateCalendar.add(Calendar.MONTH, 12);
        Date maxDate = maxDateCalendar.getTime();

        //当前入住和离店日期
        List<Long> occupiedDates = new ArrayList<>();
        // The order is check-in first, then departure, matching the order in which the callback
        // reads its selection.
        occupiedDates.add(checkInDate);
        occupiedDates.add(departDate);

        // The bound maxDate is passed in two argument positions.
        dateRander.initCalendar(centerDefaultDate, maxDate, minDate, maxDate, occupiedDates, new DateSelectCallback() {
            @Override
            public void onDatesSelected(List selectedDates) {
                //日期赋值
                if (selectedDates.size() < 2) {
                    // With fewer than two dates the screen only shows a toast and stays open, so
                    // no result is set.
                    ToastUtils.showTextToast(getActivityContext(), "预订房间不能超过30晚");
                } else {
                    Intent intent = new Intent();
                    // The list is untyped, so each element is cast to DateItem. Index 0 is the
                    // check-in date, index 1 is the departure date, and any later elements are
                    // ignored.
                    DateItem checkinDateItem = (DateItem) selectedDates.get(0);
                    long checkinTime = checkinDateItem.getDate().getTime();
                    DateItem departDateItem = (DateItem) selectedDates.get(1);
                    long departTime = departDateItem.getDate().getTime();
                    intent.putExtra("check_in_date", checkinTime);
                    intent.putExtra("depart_date", departTime);
                    LogUtil.log("hotel_debug", "checkin: " + checkinTime + " depart: " + departTime);
                    // The result uses the same extra keys the screen was launched with, so the
                    // caller can read them back symmetrically.
                    setResult(1001, intent);
                    finish();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activity_elong_calendar);
        // The shared title bar is hidden because the layout supplies its own back arrow.
        baseTitleBar.setVisibility(View.GONE);
        initActivity();
    }


}
