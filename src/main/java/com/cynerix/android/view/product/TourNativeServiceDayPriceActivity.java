/*
 * Reuses the tour price calendar for a local service read from extra_detail. The child counter is
 * hidden, so adultNum serves as the number of units. The chosen day, carrying that count, is sent
 * to TourNativeServiceOrderActivity instead of the tour order form.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynerix.android.R;

/**
 * 当地服务价格日历页：列出详情页传入服务（extra_detail，日价格已随详情取回）的可用日期、单价与余量，
 * 选定日期和份数后进入 TourNativeServiceOrderActivity 填写订单
 */
public class TourNativeServiceDayPriceActivity extends TourDayPriceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate has set the layout. With the row gone, childNum stays 0.
        findViewById(R.id.tour_day_price_child_row).setVisibility(View.GONE);
    }

    @Override
    protected String detailExtra() {
        return "extra_detail";
    }

    @Override
    protected Intent orderIntent() {
        // The unit count goes into the day object itself because the order screen receives only
        // that day, not the counters.
        selectedDay.setNum(adultNum);
        Intent intent = new Intent(this, TourNativeServiceOrderActivity.class);
        intent.putExtra(TourNativeServiceOrderActivity.EXTRA_TOUR_NATIVE_SERVICE_DETAIL, selectedDay);
        intent.putExtra(TourNativeServiceOrderActivity.EXTRA_TOUR_NATIVE_SERVICE_ID, tourDetailVo.getProductId());
        intent.putExtra(TourNativeServiceOrderActivity.EXTRA_TOUR_NATIVE_SERVICE_SUB_TYPE, tourDetailVo.getProductSubType());
        intent.putExtra(TourNativeServiceOrderActivity.TOURDETAILVO, tourDetailVo);
        return intent;
    }
}
