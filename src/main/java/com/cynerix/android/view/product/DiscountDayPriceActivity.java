/*
 * Adapts TourDayPriceActivity to discount products: it hides the child-count row, fetches day
 * prices through DiscountControllerImp, and on confirmation packs the chosen day and product into
 * an Intent for DiscountOrderActivity. The two overrides plug into the base class flow, whose
 * fields tourDetailVo, selectedDay and adultNum supply the product, the picked day and the guest
 * count.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnDayPriceReceivedCallback;
import com.cynerix.android.controller.imp.DiscountControllerImp;

/**
 * 特惠价格日历页：列出特惠详情页传入产品（extra_ticket）的活动团期与特惠价（每人一价，不分成人儿童），
 * 选定出发日期和人数后进入 DiscountOrderActivity 填写订单
 */
public class DiscountDayPriceActivity extends TourDayPriceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden right after the base sets up the layout, so the single per-person count is the
        // only count left.
        findViewById(R.id.tour_day_price_child_row).setVisibility(View.GONE);
    }

    @Override
    protected void loadDays(OnDayPriceReceivedCallback callback) {
        DiscountControllerImp discountControllerImp = new DiscountControllerImp(this);
        // A new controller for each load; the callback is set before the request so that the
        // result is delivered to it.
        discountControllerImp.setOnDayPriceReceivedCallback(callback);
        discountControllerImp.getDiscountDayPriceList(tourDetailVo);
    }

    @Override
    protected Intent orderIntent() {
        // the order form reads the product and the guest count off the chosen day
        selectedDay.setProductId(tourDetailVo.getProductId());
        selectedDay.setNum(adultNum);
        Intent intent = new Intent(this, DiscountOrderActivity.class);
        intent.putExtra(DiscountOrderActivity.EXTRA_TOUR_ID, tourDetailVo.getProductId());
        intent.putExtra(DiscountOrderActivity.EXTRA_TOUR_TYPE, tourDetailVo.getProductType());
        intent.putExtra(DiscountOrderActivity.EXTRA_ACTIVITY_ID, selectedDay.getActivityId());
        // The chosen day goes along with the full product detail, and the product id and type are
        // also sent as separate extras.
        intent.putExtra(DiscountOrderActivity.EXTRA_TOUR_DATA, selectedDay);
        intent.putExtra(DiscountOrderActivity.EXTRA_TOUR, tourDetailVo);
        // Tells the order form whether the user is browsing as a visitor, using the base class's
        // isVisitor.
        intent.putExtra("from_notlogin", isVisitor());
        return intent;
    }
}
