/*
 * Confirmation page for an air-ticket order that was submitted but cannot be paid yet. It reads
 * the order number from EXTRA_ORDER_NUMBER, shows it under the "提交成功" title, and offers one button
 * that opens the order list web page and closes this page.
 */
package com.cynerix.android.view.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import app.links.AppUtils;

/**
 * 机票下单确认页：H5 机票预订提交后暂不能支付（IsCanPay 为 0/false）时打开，显示订单号，
 * 可去订单列表查看。
 */
public class AirTicketOrderSubmitResultActivity extends BaseActivity<HomeViewModel> {

    /** 订单号 */
    public static final String EXTRA_ORDER_NUMBER = "EXTRA_ORDER_NUMBER";

    private TextView orderNumberText;
    private TextView orderListButton;
    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_order_submit_result);
        if (baseTitleText != null) {
            baseTitleText.setText("提交成功");
        }
        orderNumber = getIntent().getStringExtra(EXTRA_ORDER_NUMBER);
        orderNumberText = (TextView) findViewById(R.id.air_ticket_order_number);
        orderListButton = (TextView) findViewById(R.id.air_ticket_order_list);
        // A missing extra leaves orderNumber null, and the label then shows only its prefix
        // instead of "null".
        orderNumberText.setText("订单号：" + (orderNumber == null ? "" : orderNumber));
        orderListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order page with argument 1 and then finishes, so pressing back from
                // the order list does not return here.
                AppUtils.openOrderWeb(AirTicketOrderSubmitResultActivity.this, 1);
                finish();
            }
        });
    }
}
