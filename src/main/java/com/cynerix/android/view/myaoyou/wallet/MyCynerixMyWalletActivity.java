/*
 * Serves the "my wallet" menu. Its transaction-records and change-password rows both go through
 * checkWalletAndNavigate before opening their screen. That method fetches customer info; a NORMAL
 * status opens the chosen screen, and a NOT_EXIST_CUSTOMER_INFO failure opens a dialog offering to
 * open a wallet. The dialog's open button calls openRegisterWeb, which requests a registration URL
 * and shows it in MyCynerixWalletWebActivity. The canRequest flag is shared by all these steps. It
 * is cleared when a check starts and restored on success, on a generic failure, or when the
 * open-wallet dialog is dismissed.
 */
package com.cynerix.android.view.myaoyou.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.wallet.WalletCustIndfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import callback.ResultCallback;
import wallet.WalletService;

public class MyCynerixMyWalletActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener{

    private RelativeLayout backLayout;
    private TextView titleText;
    private RelativeLayout walletBillLayout;
    private RelativeLayout passwordLayout;
    /**
     * A new dialog is created on each open-wallet prompt. It is kept in a field so onDestroy can
     * dismiss it.
     */
    private Dialog openWalletDialog;
    private String userId;
    private WalletService walletApi;
    /**
     * Blocks a second check while one is pending or while the open-wallet dialog is showing.
     */
    private boolean canRequest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityMyCynerixMyWallet);
        baseTitleBar.setVisibility(View.GONE);
        walletApi = new WalletService(this);
        initActivity();
    }

    @Override
    public void initViews() {
        backLayout = findViewById(ResourceIds2.myWalletBackLayout);
        titleText = findViewById(ResourceIds2.myWalletTitle);
        walletBillLayout = findViewById(ResourceIds2.myWalletBillLayout);
        passwordLayout = findViewById(ResourceIds2.myWalletPasswordLayout);

        backLayout.setOnClickListener(this);
        walletBillLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Falls back to "0" when no user is stored. That value is passed to the service unchanged.
        userId = sharePreferenceHelper.getString("user_id","0");
    }

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            finish();
        } else if (view == walletBillLayout) {
            //交易记录
            checkWalletAndNavigate(1);
        } else if (view == passwordLayout) {
            //修改密码
            checkWalletAndNavigate(2);
        }
    }

    /**
     *
     * @param flag 1是交易记录，2是钱包修改密码
     */
    public void checkWalletAndNavigate(int flag){
        // Ignores taps while a check or the open-wallet dialog is in progress.
        if (!canRequest) {
            return;
        }
        canRequest = false;
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();
        walletApi.getCustInfo(userId,
                new ResultCallback<WalletCustIndfoVo>() {
                    @Override
                    public void callback(WalletCustIndfoVo custIndfo) {
                        // On success, flag 1 opens the transaction records. Any other flag value
                        // opens the password screen. A non-NORMAL status only shows an
                        // account-abnormal message.
                        canRequest = true;
                        cynerixLoadingDialog.dismissLoading();
                        String status = custIndfo.getStatus();
                        if (!TextUtils.isEmpty(status)){
                            if (status.equals("NORMAL")) {
                                if (flag == 1) {
                                    Intent intent = new Intent(MyCynerixMyWalletActivity.this, MyCynerixWalletBalanceOfPaymentsActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(MyCynerixMyWalletActivity.this, MyCynerixWalletPasswordActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                cynerixLoadingDialog.setStatus(5, "您的账户异常，请稍后尝试");
                            }
                        }
                    }
                }, new ResultCallback<String>() {
                    @Override
                    public void callback(String errorcode) {
                        // canRequest is deliberately left false here. Only the dialog's dismiss
                        // listener restores it, so no new check can start while the prompt is
                        // open.
                        if (!TextUtils.isEmpty(errorcode) && errorcode.equals("NOT_EXIST_CUSTOMER_INFO")) {
                            cynerixLoadingDialog.dismissLoading();
                            //当账户不存在时，显示开通弹框并跳转网页
                            showOpenWalletDialog(flag);
                        } else {
                            // Every other failure releases the guard and shows the request-failed
                            // message.
                            canRequest = true;
                            cynerixLoadingDialog.setStatus(3, "请求失败");
                        }
                    }
                });
    }

    /**
     * 开通钱包的对话框
     * @param flag 1是交易记录，2是钱包修改密码
     */
    private void showOpenWalletDialog(int flag) {
        // Builds the dialog from its own layout each time and sets its texts in code. Listeners
        // are attached after show(), which is fine because taps are handled later.
        openWalletDialog = new Dialog(this, ExtraResourceIds.dialogStyle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(ResourceIdsMain.dialogOpenWallet, null);
        ImageView closeBtn = dialogView.findViewById(ResourceIds2.openWalletDialogClose);
        TextView contentText = dialogView.findViewById(ResourceIds2.openWalletDialogContent);
        TextView openBankBtn = dialogView.findViewById(ResourceIds2.openWalletDialogOpenButton);
        contentText.setText("您还没有开通遨游钱包");
        openBankBtn.setText("立即开通");
        openWalletDialog.setContentView(dialogView);
        openWalletDialog.show();
        // Closing the dialog triggers the dismiss listener below, which releases canRequest.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWalletDialog.dismiss();
            }
        });
        openBankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The registration request starts before the dismiss. The dismiss then resets
                // canRequest, so this request is not covered by the guard.
                openRegisterWeb();
                openWalletDialog.dismiss();
            }
        });
        openWalletDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                canRequest = true;
            }
        });
    }

    private void openRegisterWeb() {
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();
        // "REGISTER" with an empty third argument asks for a registration URL, which arrives in
        // the first callback.
        walletApi.login(userId, "REGISTER", "", new ResultCallback<String>() {
            @Override
            public void callback(String url) {
                cynerixLoadingDialog.dismissLoading();
                // A literal "null" string is treated like an empty URL: the loading dialog is
                // dismissed and nothing opens.
                if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                    Intent intent = new Intent(MyCynerixMyWalletActivity.this, MyCynerixWalletWebActivity.class);
                    intent.putExtra("URL", url);
                    startActivity(intent);
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String s) {
                // A failed registration request leaves the loading dialog in status 3 with no
                // message.
                cynerixLoadingDialog.setStatus(3, "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open prompt so it does not outlive the activity's window.
        if (openWalletDialog != null) {
            if (openWalletDialog.isShowing()) {
                openWalletDialog.dismiss();
            }
        }
    }
}
