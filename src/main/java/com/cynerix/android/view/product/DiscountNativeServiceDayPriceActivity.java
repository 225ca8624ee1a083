/*
 * Adapts TourDayPriceActivity to local services: it hides both the child row and the adult count,
 * names the extra key under which the service detail arrives, and builds the Intent for
 * DiscountNativeServiceOrderActivity. The chosen day carries the product id and the count, and the
 * detail, subtype and a fixed type value go along as extras.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynerix.android.R;

/**
 * 特惠当地服务价格日历页：列出详情页传入服务（extra_detail，特惠日价格已随详情取回）的可用日期、特惠价与余量，
 * 选定日期后进入 DiscountNativeServiceOrderActivity，份数在订单页选
 */
public class DiscountNativeServiceDayPriceActivity extends TourDayPriceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tour_day_price_child_row).setVisibility(View.GONE);
        ((View) findViewById(R.id.tour_day_price_adult_num).getParent()).setVisibility(View.GONE);
    }

    @Override
    protected String detailExtra() {
        // Supplies the extra key under which this service's detail arrives, in place of the base
        // class's key.
        return DiscountNativeServiceOrderActivity.EXTRA_NATIVE_SERVICE_DETAIL;
    }

    @Override
    protected Intent orderIntent() {
        // adultNum is still written although its row is hidden, so it carries whatever value the
        // base class holds.
        selectedDay.setNum(adultNum);
        selectedDay.setProductId(tourDetailVo.getProductId());
        Intent intent = new Intent(this, DiscountNativeServiceOrderActivity.class);
        intent.putExtra(DiscountNativeServiceOrderActivity.EXTRA_TOUR_NATIVE_SERVICE_DETAIL, selectedDay);
        intent.putExtra(DiscountNativeServiceOrderActivity.EXTRA_TOUR_NATIVE_SERVICE_SUB_TYPE, tourDetailVo.getProductSubType());
        intent.putExtra(DiscountNativeServiceOrderActivity.EXTRA_NATIVE_SERVICE_DETAIL, tourDetailVo);
        // A fixed type value taken from the order activity's own constants.
        intent.putExtra(DiscountNativeServiceOrderActivity.EXTRA_TOUR_NATIVE_SERVICE_TYPE,
                DiscountNativeServiceOrderActivity.EXTRA_TOUR_NATIVE_SERVICE_TYPE_VALUE);
        return intent;
    }
}
