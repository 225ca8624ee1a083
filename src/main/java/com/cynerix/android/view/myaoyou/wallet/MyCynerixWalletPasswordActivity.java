/*
 * Payment password page with two entries. Each entry asks WalletService for a web address and
 * opens it in MyCynerixWalletWebActivity. openPasswordWeb shows the loading dialog and ignores
 * further taps, through canRequest, until the success or the failure callback runs.
 */
package com.cynerix.android.view.myaoyou.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import callback.ResultCallback;
import wallet.WalletService;

/**
 * 钱包支付密码管理：修改支付密码、找回支付密码。
 * 每一项先向钱包服务取对应业务的页面地址，再在 MyCynerixWalletWebActivity 中打开。
 */
public class MyCynerixWalletPasswordActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    /** 修改支付密码 */
    private static final String CALL_TYPE_MODIFY = "MODIFY_PASSWORD";
    /** 找回支付密码 */
    private static final String CALL_TYPE_FIND = "FIND_PASSWORD";

    private WalletService walletApi;
    private String userId;
    /**
     * Blocks a second login call while one is pending; both callbacks set it back to true.
     */
    private boolean canRequest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cynerix_wallet_password);
        baseTitleText.setText("支付密码");
        walletApi = new WalletService(this);
        // Falls back to "0" when no user id is stored.
        userId = sharePreferenceHelper.getString("user_id", "0");
        findViewById(R.id.wallet_password_modify).setOnClickListener(this);
        findViewById(R.id.wallet_password_find).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wallet_password_modify) {
            openPasswordWeb(CALL_TYPE_MODIFY);
        } else if (v.getId() == R.id.wallet_password_find) {
            openPasswordWeb(CALL_TYPE_FIND);
        }
    }

    private void openPasswordWeb(String callType) {
        if (!canRequest) {
            return;
        }
        canRequest = false;
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();
        // The first callback receives the page address and the second receives the failure. The
        // third argument is passed as an empty string.
        walletApi.login(userId, callType, "", new ResultCallback<String>() {
            @Override
            public void callback(String url) {
                canRequest = true;
                cynerixLoadingDialog.dismissLoading();
                // An empty address, or the literal text null, opens nothing, although the dialog
                // is already dismissed and taps are allowed again.
                if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                    Intent intent = new Intent(MyCynerixWalletPasswordActivity.this, MyCynerixWalletWebActivity.class);
                    // The address goes under "URL"; MyCynerixWalletWebActivity copies it to the
                    // "url" key its web base reads.
                    intent.putExtra("URL", url);
                    startActivity(intent);
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String s) {
                canRequest = true;
                // On failure the dialog is given another status rather than being dismissed here.
                cynerixLoadingDialog.setStatus(3, "");
            }
        });
    }
}
