/*
 * Shows a screen titled 消息详情 whose body lists every Intent extra as a "key: value" line, and the
 * back view closes the activity. Each view lookup is null-checked, so a layout that lacks one of
 * the ids just skips that part.
 */
package com.cynerix.android.view.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 管家消息详情页：显示消息列表传入的消息
 */
public class ManagerMessageDetailActivity extends BaseActivity<HomeViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_message_detail);
        TextView title = (TextView) findViewById(R.id.manager_message_detail_title);
        if (title != null) {
            title.setText("消息详情");
        }
        View back = findViewById(R.id.manager_message_detail_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        TextView content = (TextView) findViewById(R.id.manager_message_detail_content);
        if (content != null) {
            content.setText(describeExtras());
        }
    }

    /**
     * 调用方通过 Intent 传入的参数，逐行显示 "键: 值"
     */
    private String describeExtras() {
        StringBuilder sb = new StringBuilder();
        // A missing intent or extras bundle gives an empty body instead of an error.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // The newline goes before every entry except the first, so there is no trailing
                // break. Lines follow whatever order the bundle's key set yields.
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                // String.valueOf turns a null value into the text null instead of throwing.
                sb.append(key).append(": ").append(String.valueOf(extras.get(key)));
            }
        }
        return sb.toString();
    }

}
