/*
 * Writes default url and title extras into the launching Intent, then lets ThirdWebActivity's
 * initData proceed with them.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;

import com.cynerix.android.view.website.ThirdWebActivity;

/**
 * 积分规则：在 ThirdWebActivity 中打开积分说明页（与我的傲游页“积分说明”同一页面）。
 * 调用方可用 extra "url" 指定别的规则页面。
 */
public class MyCynerixPointRuleActivity extends ThirdWebActivity {

    public static final String POINT_RULE_URL = "http://my.travel-site.example/about.html/integral";

    @Override
    public void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // Both a null url and an empty url fall back to the rule page.
        if (url == null || url.length() == 0) {
            intent.putExtra("url", POINT_RULE_URL);
        }
        // Only a missing title is replaced; an empty title is kept as it is.
        if (intent.getStringExtra("title") == null) {
            intent.putExtra("title", "积分规则");
        }
        // Runs after the extras are written, so the superclass sees the defaults on the same
        // Intent.
        super.initData();
    }
}
