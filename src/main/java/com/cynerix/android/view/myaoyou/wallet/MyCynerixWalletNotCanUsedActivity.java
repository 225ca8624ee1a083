/*
 * Static page for the unavailable wallet balance. It only loads its layout and sets the title, and
 * it uses baseTitleText without a null check.
 */
package com.cynerix.android.view.myaoyou.wallet;

import android.os.Bundle;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 钱包“不可用余额”说明页：由余额页点击不可用余额进入，只显示说明文字，返回键关闭。
 */
public class MyCynerixWalletNotCanUsedActivity extends BaseActivity<HomeViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cynerix_wallet_not_can_used);
        baseTitleText.setText("不可用余额");
    }
}
