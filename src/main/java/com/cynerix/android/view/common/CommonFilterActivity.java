package com.cynerix.android.view.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 通用筛选页：显示调用方传入的城市列表等筛选项（city_list、reqest_code），返回时不改动结果
 */
public class CommonFilterActivity extends BaseActivity<HomeViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_filter);
        TextView title = (TextView) findViewById(R.id.common_filter_title);
        if (title != null) {
            title.setText("筛选");
        }
        View back = findViewById(R.id.common_filter_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        TextView content = (TextView) findViewById(R.id.common_filter_content);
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
