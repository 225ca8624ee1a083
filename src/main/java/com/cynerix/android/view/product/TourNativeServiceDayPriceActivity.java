package com.cynerix.android.view.product;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 当地服务价格日历页：显示详情页传入的产品、团期与价格信息（extra_ticket、item_list、label_list 等）
 */
public class TourNativeServiceDayPriceActivity extends BaseActivity<HomeViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_native_service_day_price);
        TextView title = (TextView) findViewById(R.id.tour_native_service_day_price_title);
        if (title != null) {
            title.setText("当地服务价格日历");
        }
        View back = findViewById(R.id.tour_native_service_day_price_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        TextView content = (TextView) findViewById(R.id.tour_native_service_day_price_content);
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
