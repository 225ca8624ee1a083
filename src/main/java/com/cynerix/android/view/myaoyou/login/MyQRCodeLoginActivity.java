/*
 * Confirms or cancels a login requested by scanning a code, with every server call going through
 * one member API client. On start it strips a marker from the scanned text to get the token, reads
 * the user id, and reports the scan to the server. Both callbacks of that report ignore the
 * result. Confirming shows a loading dialog, sends the token and user id, then hides the dialog,
 * shows a success or failure toast and closes the screen. The cancel row, the cancel text and the
 * back key all use one cancel call, which closes the screen whether it succeeds or fails.
 */
package com.cynerix.android.view.myaoyou.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ResultCallback;
import app.member.MemberApiClient;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.myaoyou.QRCodeLoginVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.ToastUtil;

public class MyQRCodeLoginActivity extends BaseActivity<HomeViewModel> {

    /**
     * Created in initEvents, so cancelLogin, including the one run by the back key, needs
     * initEvents to have run first.
     */
    private MemberApiClient qrLoginManager;
    private RelativeLayout cancelLayout;
    private TextView loginView, cancelView;
    /**
     * Empty until initEvents reads them from the launching intent; after that both are passed
     * unchanged to each server call.
     */
    private String loginToken = "", userId = "";

    @Override
    public void initEvents() {
        qrLoginManager = new MemberApiClient(this);
        // the scanned code carries a "pclogin" prefix
        loginToken = getIntent().getStringExtra("pclogin").replace("pclogin", "");
        userId = getIntent().getStringExtra("userID");

        // Reports the scan to the server; both callbacks are empty, so neither success nor failure
        // changes the screen.
        qrLoginManager.updateLoginState(this, loginToken, new ResultCallback<QRCodeLoginVo>() {
            @Override
            public void callback(QRCodeLoginVo qrCodeLoginVo) {

            }
        }, new ResultCallback() {
            @Override
            public void callback(Object o) {

            }
        });

        // The listeners set here use views assigned in findViews, so findViews must run before
        // initEvents.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLogin();
            }
        });

        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before the request is sent; both callbacks below hide it again before
                // closing the screen.
                cynerixLoadingDialog.setLoadingText(0, "");
                cynerixLoadingDialog.show();
                qrLoginManager.qrCodeLogin(MyQRCodeLoginActivity.this, loginToken, userId, new ResultCallback<QRCodeLoginVo>() {
                    @Override
                    public void callback(QRCodeLoginVo loginVo) {

                        // The null and isShowing checks keep hideLoading from running when there
                        // is no open dialog.
                        if (cynerixLoadingDialog != null && cynerixLoadingDialog.isShowing()) {
                            cynerixLoadingDialog.hideLoading();
                        }

                        // A null result is treated the same as getSuccess() being false, and both
                        // show the failure toast.
                        if (loginVo != null) {
                            if (loginVo.getSuccess()) {
                                ToastUtil.showTextToast(MyQRCodeLoginActivity.this, "登录成功");
                            } else {
                                ToastUtil.showTextToast(MyQRCodeLoginActivity.this, "登录失败");
                            }
                        } else {
                            ToastUtil.showTextToast(MyQRCodeLoginActivity.this, "登录失败");
                        }

                        // The screen closes after any result, so a failed confirmation cannot be
                        // retried from this screen.
                        finish();
                    }
                }, new ResultCallback() {
                    @Override
                    public void callback(Object o) {

                        if (cynerixLoadingDialog != null && cynerixLoadingDialog.isShowing()) {
                            cynerixLoadingDialog.hideLoading();
                        }

                        // The error callback shows the same failure toast and closes the screen,
                        // just like an unsuccessful result.
                        ToastUtil.showTextToast(MyQRCodeLoginActivity.this, "登录失败");
                        finish();
                    }
                });
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLogin();
            }
        });
    }

    @Override
    public void findViews() {

        cancelLayout = (RelativeLayout) findViewById(ViewIds.rl_cancel);
        loginView = (TextView) findViewById(ViewIds.tv_login);

        cancelView = (TextView) findViewById(ViewIds.tv_cancel_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTitleBar.setVisibility(View.GONE);
        setContentView(LayoutIds.activity_my_qr_code_login);
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the default back handling does not run; the
        // screen closes only from cancelLogin's callbacks once the server answers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the server to drop the pending login for this token; both the result and the error
     * callback finish, so the screen closes even when the cancel request fails.
     */
    private void cancelLogin() {
        qrLoginManager.cancelUnionLogin(this, loginToken, new ResultCallback<QRCodeLoginVo>() {
            @Override
            public void callback(QRCodeLoginVo loginVo) {
                finish();
            }
        }, new ResultCallback() {
            @Override
            public void callback(Object o) {
                finish();
            }
        });
    }
}
