/*
 * Wallet web page that copies the upper-case "URL" extra to the "url" key ThirdWebActivity reads,
 * adds a default title, then lets the base class load the page.
 */
package com.cynerix.android.view.myaoyou.wallet;

import android.content.Intent;

import com.cynerix.android.view.website.ThirdWebActivity;

/**
 * 钱包的网页（开户、绑卡、充值、提现等由服务端返回的地址）：调用方以 extra "URL" 传入地址，
 * 在 ThirdWebActivity 中打开；返回后由调用方在 onActivityResult 中刷新。
 */
public class MyCynerixWalletWebActivity extends ThirdWebActivity {

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A url the caller has already set takes precedence over URL.
        if (intent.getStringExtra("url") == null) {
            intent.putExtra("url", intent.getStringExtra("URL"));
        }
        if (intent.getStringExtra("title") == null) {
            intent.putExtra("title", "我的钱包");
        }
        super.initData();
    }
}
