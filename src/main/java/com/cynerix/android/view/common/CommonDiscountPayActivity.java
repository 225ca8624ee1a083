package com.cynerix.android.view.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 特惠订单支付页：显示下单页传来的订单与会员信息；本页不会自行判定已支付
 */
public class CommonDiscountPayActivity extends BaseActivity<HomeViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_discount_pay);
        TextView title = (TextView) findViewById(R.id.common_discount_pay_title);
        if (title != null) {
            title.setText("特惠订单支付");
        }
        View back = findViewById(R.id.common_discount_pay_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        TextView content = (TextView) findViewById(R.id.common_discount_pay_content);
        if (content != null) {
            content.setText(describeExtras());
        }
    }

    /**
     * 调用方通过 Intent 传入的参数，逐行显示 "键: 值"
     */
    private String describeExtras() {
        StringBuilder sb = new StringBuilder();
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(key).append(": ").append(String.valueOf(extras.get(key)));
            }
        }
        return sb.toString();
    }

}
