/*
 * Shows a screen titled 更多设置 whose body lists every Intent extra as a "key: value" line, and the
 * back view closes the activity. Each view lookup is null-checked, so a layout without one of the
 * ids just skips that part.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 更多设置页
 */
public class MyCynerixMoreSettingActivity extends BaseActivity<HomeViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cynerix_more_setting);
        TextView title = (TextView) findViewById(R.id.my_cynerix_more_setting_title);
        if (title != null) {
            title.setText("更多设置");
        }
        View back = findViewById(R.id.my_cynerix_more_setting_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        TextView content = (TextView) findViewById(R.id.my_cynerix_more_setting_content);
        if (content != null) {
            content.setText(describeExtras());
        }
    }

    /**
     * 调用方通过 Intent 传入的参数，逐行显示 "键: 值"
     */
    private String describeExtras() {
        StringBuilder sb = new StringBuilder();
        // With no intent or no extras, the body is an empty string.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // The separator goes only between entries, so two extras give exactly two lines in
                // the bundle's key-set order.
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                // A null extra value appears as the text null, because String.valueOf does not
                // throw.
                sb.append(key).append(": ").append(String.valueOf(extras.get(key)));
            }
        }
        return sb.toString();
    }

}
