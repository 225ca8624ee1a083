/*
 * Shows the guide page, titled by the "TYPE" extra: "MORE" gives the safety-notice title, and any
 * other or missing value gives the beginner-guide title. Callers open it through start, and
 * onCreate stores the type, which getType returns.
 */
package com.cynerix.android.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 新手指南 / 安全须知页：由设置页、更多页以 extra "TYPE"（如 "MORE"）打开，
 * 显示指南内容，点击关闭按钮返回。
 */
public class EducationGuidActivity extends BaseActivity<HomeViewModel> {

    public static final String EXTRA_TYPE = "TYPE";

    private String type;

    /**
     * 打开指南页
     * @param context 调用方
     * @param type    来源（"MORE" 表示从设置/更多进入）
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, EducationGuidActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_guid);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        TextView title = (TextView) findViewById(R.id.education_guid_title);
        if (title != null) {
            // "MORE".equals(type) also handles a null type, so a missing extra shows the beginner
            // guide.
            title.setText("MORE".equals(type) ? "安全须知" : "新手指南");
        }
        View close = findViewById(R.id.education_guid_close);
        if (close != null) {
            close.setOnClickListener(v -> finish());
        }
    }

    public String getType() {
        return type;
    }
}
