package com.cynerix.android.view.product.overseapay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 海外精品展示页：显示调用方传入的参数
 */
public class PreciousShowActivity extends BaseActivity<HomeViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precious_show);
        TextView title = (TextView) findViewById(R.id.precious_show_title);
        if (title != null) {
            title.setText("精品展示");
        }
        View back = findViewById(R.id.precious_show_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        TextView content = (TextView) findViewById(R.id.precious_show_content);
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
