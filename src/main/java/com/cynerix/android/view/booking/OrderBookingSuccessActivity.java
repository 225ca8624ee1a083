/*
 * Confirmation page built in code with no layout file: a centred vertical column with a message
 * and two buttons. One button opens the order list and closes this page, and the other simply
 * closes it.
 */
package com.cynerix.android.view.booking;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import app.links.AppUtils;

/**
 * 团队游预订提交成功（选择稍后支付）后的页面：提示预订已提交，可去订单列表查看或支付。
 */
public class OrderBookingSuccessActivity extends BaseActivity<HomeViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 24 dp is converted to pixels by screen density and truncated, e.g. density 2.75 gives 66
        // px.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        TextView messageText = new TextView(this);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextSize(18);
        messageText.setText("预订已提交\n订单待支付，请在订单列表中查看并完成支付");
        root.addView(messageText);

        Button orderButton = new Button(this);
        orderButton.setText("查看订单");
        orderButton.setOnClickListener(v -> {
            // The order page is opened before finishing, so going back from it does not land on
            // this confirmation again.
            AppUtils.openOrderWeb(this, 1);
            finish();
        });
        root.addView(orderButton);

        Button backButton = new Button(this);
        backButton.setText("返回");
        backButton.setOnClickListener(v -> finish());
        root.addView(backButton);
        setContentView(root);
    }
}
