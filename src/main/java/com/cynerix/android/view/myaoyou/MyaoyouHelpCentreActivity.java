/*
 * Help-centre web page that fills in default url and title extras on the launching Intent, keeping
 * any values the caller supplied, then hands off to ThirdWebActivity.initData.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;

import com.cynerix.android.network.HybridWapUrlConfig;
import com.cynerix.android.view.website.ThirdWebActivity;

/**
 * 我的傲游 - 帮助中心：在 ThirdWebActivity 中打开帮助中心页面（URL_MYAOYOU_HELP_CENTRE）。
 * 调用方可用 extra "url" 指定别的帮助页面。
 */
public class MyaoyouHelpCentreActivity extends ThirdWebActivity {

    @Override
    public void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (url == null || url.length() == 0) {
            intent.putExtra("url", HybridWapUrlConfig.URL_MYAOYOU_HELP_CENTRE);
        }
        // Unlike the url, an empty title is kept; only a missing title is replaced.
        if (intent.getStringExtra("title") == null) {
            intent.putExtra("title", "帮助中心");
        }
        super.initData();
    }
}
