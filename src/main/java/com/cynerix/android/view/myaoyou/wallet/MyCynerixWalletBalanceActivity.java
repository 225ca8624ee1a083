/*
 * Runs the wallet balance screen. It shows the balance or masks it according to a saved
 * preference, and reloads the balance each time the screen starts. Payment-record and withdraw
 * taps first pass through an account-status check. If the status is NORMAL, the records screen
 * opens or a payment URL is fetched and opened in a web activity. A missing account or an unbound
 * bank card instead shows a prompt dialog. The canRequest flag blocks repeat taps until a callback
 * or the prompt's dismissal clears it.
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
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.myaoyou.WalletMoneyVo;
import com.cynerix.android.model.wallet.WalletCustIndfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import app.member.MemberApiClient;
import app.links.AppUtils;
import wallet.WalletService;

public class MyCynerixWalletBalanceActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backLayout;
    private TextView paymentRecordText;
    private ImageView visibilityIcon;
    private TextView balanceText;
    private TextView tipText;
    private RelativeLayout unusableCardLayout;
    private RelativeLayout withdrawLayout;
    private View visibilityToggle;

    /*
    是否可以请求，防止快速的点击查询支付记录和提现
     */
    private boolean canRequest = true;

    /**
     * Holds the latest prompt dialog so onDestroy can close it; its dismiss listener is what
     * re-enables canRequest after a prompt.
     */
    private Dialog tipDialog;

    // 是否显示余额
    private boolean balanceVisible = false;

    /**
     * Created in onCreate; used for the customer-status check and for fetching the payment page
     * URL.
     */
    private WalletService walletRepository;

    /**
     * Created in onCreate; used only by loadBalance to fetch the balance.
     */
    private MemberApiClient balanceRepository;

    /**
     * Falls back to "0" when no id is stored, and loadBalance then sends no request.
     */
    private String userId;
    /**
     * Stays null until the first balance response or failure; while null, a visible balance shows
     * as "0.00".
     */
    private WalletMoneyVo walletMoney;


    @Override
    public void initData() {
        // Uses the same preference key the eye toggle writes, so the chosen visibility survives
        // leaving the screen; it defaults to hidden.
        balanceVisible = sharePreferenceHelper.getBoolean("IS_CAN_SEE_WALLET", false);
        userId = sharePreferenceHelper.getString("user_id", "0");
        // refreshBalanceDisplay writes to visibilityIcon and balanceText, so the views must
        // already be bound when this runs. walletMoney is still null here, so a visible balance
        // reads "0.00" until loadBalance answers.
        refreshBalanceDisplay(balanceVisible);
    }

    @Override
    public void initViews() {
        backLayout = (RelativeLayout) findViewById(com.cynerix.android.ResourceIds2.walletBalanceBack);

        paymentRecordText = (TextView) findViewById(com.cynerix.android.ResourceIds2.walletBalancePaymentRecord);
        visibilityIcon = (ImageView) findViewById(com.cynerix.android.ResourceIds2.walletBalanceEyeIcon);
        visibilityToggle = findViewById(com.cynerix.android.ResourceIds2.walletBalanceEyeToggle);
        balanceText = (TextView) findViewById(com.cynerix.android.ResourceIds2.walletBalanceAmount);
        tipText = (TextView) findViewById(com.cynerix.android.ResourceIds2.walletBalanceTip);
        unusableCardLayout = (RelativeLayout) findViewById(com.cynerix.android.ResourceIds2.walletBalanceUnusable);
        withdrawLayout = (RelativeLayout) findViewById(com.cynerix.android.ResourceIds2.walletBalanceWithdraw);

        backLayout.setOnClickListener(this);
        paymentRecordText.setOnClickListener(this);
        visibilityToggle.setOnClickListener(this);
        unusableCardLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            finish();
        } else if (view == paymentRecordText) {


            // Type 3 means open the payment records once the account status is NORMAL.
            checkStatusAndGo(3);

        } else if (view == visibilityToggle) {
            // Flipping, saving and redrawing uses the cached walletMoney, so toggling never
            // triggers a network request.
            balanceVisible = !balanceVisible;

            sharePreferenceHelper.putBoolean("IS_CAN_SEE_WALLET", balanceVisible);

            refreshBalanceDisplay(balanceVisible);
        } else if (view == unusableCardLayout) {
            startActivity(new Intent(this, MyCynerixWalletNotCanUsedActivity.class));
        } else if (view == withdrawLayout) {

            // Type 1 leads to requestPaymentUrl, which asks for the WITHDRAW page.
            checkStatusAndGo(1);

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityWalletBalance);
        baseTitleBar.setVisibility(View.GONE);

        // Both clients must exist before onStart calls loadBalance and before any click reaches
        // checkStatusAndGo.
        balanceRepository = new MemberApiClient(this);
        walletRepository = new WalletService(this);

        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing a still-showing dialog here keeps it from outliving the activity's window.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the balance each time the screen becomes visible again, for example on returning
        // from the withdraw web page.
        loadBalance();
    }

    /**
     * Checks the customer status, then either opens the records screen (type 3) or passes the type
     * on to requestPaymentUrl. canRequest is cleared before the call. It is restored in the
     * callbacks, except on a missing account, where it stays false until the prompt dialog is
     * dismissed.
     */
    public void checkStatusAndGo(int type) {


        if (!canRequest) return;

        canRequest = false;

        cynerixLoadingDialog.setState(0, "");
        cynerixLoadingDialog.show();
        walletRepository.getCustInfo(userId,
                new callback.ResultCallback<WalletCustIndfoVo>() {
                    @Override
                    public void callback(WalletCustIndfoVo vo) {

                        canRequest = true;
                        cynerixLoadingDialog.dismissLoading();

                        // An empty status does nothing beyond closing the loading dialog, so the
                        // tap is silently dropped.
                        String status = vo.getStatus();

                        if (!TextUtils.isEmpty(status)) {
                            if (status.equals("NORMAL")) {
                                if (type == 3) {
                                    startActivity(new Intent(MyCynerixWalletBalanceActivity.this, MyCynerixWalletBalanceOfPaymentsActivity.class));
                                } else {
                                    requestPaymentUrl(type);
                                }
                            } else {
                                // Any status other than NORMAL leaves the loading dialog showing
                                // this account-error message instead of navigating.
                                cynerixLoadingDialog.setState(5, "您的账户异常，请稍后尝试");
                            }
                        }

                    }
                }, new callback.ResultCallback<String>() {
                    @Override
                    public void callback(String errorCode) {
                        // 接口调取错误
                        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("NOT_EXIST_CUSTOMER_INFO")) {
                            // 用户账户不存在
                            // 提示去开通用户账户
                            // 用户账户未创建
                            cynerixLoadingDialog.dismissLoading();
                            // canRequest is left false here; the prompt dialog's dismiss listener
                            // resets it.
                            showPromptDialog(1);
                        } else {
                            // 调取接口失败
                            canRequest = true;
                            cynerixLoadingDialog.setState(3, "请求失败");
                        }
                    }
                });
    }

    /**
     * Maps the type to the requested page: 1 gives WITHDRAW, 2 gives RECHARGE, and any other value
     * gives REGISTER. For example, the account prompt calls this with 3, which yields REGISTER.
     * This method never changes canRequest.
     */
    private void requestPaymentUrl(int type) {
        String requirementName = "REGISTER";
        if (type == 1) {
            requirementName = "WITHDRAW";
        } else if (type == 2) {
            requirementName = "RECHARGE";
        }
        cynerixLoadingDialog.setState(0, "");
        cynerixLoadingDialog.show();
        walletRepository.login(userId,
                requirementName, "",
                new callback.ResultCallback<String>() {
                    @Override
                    public void callback(String url) {


                        cynerixLoadingDialog.dismissLoading();

                        // An empty URL or the literal text "null" is treated as no page, so the
                        // loading dialog just closes with no navigation.
                        if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                            Intent intent = new Intent(MyCynerixWalletBalanceActivity.this, MyCynerixWalletWebActivity.class);
                            intent.putExtra("URL",url);
                            startActivity(intent);
                        }


                    }
                }, new callback.ResultCallback<String>() {
                    @Override
                    public void callback(String errorCode) {


                        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("ERROR_WITHDRAW_NOT_BIND")) {
                            // 用户银行卡未绑定
                            // 提示去绑定银行卡
                            cynerixLoadingDialog.dismissLoading();
                            // Type 2 asks the user to add a bank card before withdrawing.
                            showPromptDialog(2);
                        } else {
                            // 调取接口失败
                            cynerixLoadingDialog.setState(3, "请求失败");
                        }
                    }
                });
    }

    /**
     * 提示去开通用户账户或者绑定银行卡
     * 1,开通用户账户
     * 2,绑定银行卡
     *
     * @param type 开通or绑定
     */
    private void showPromptDialog(int type) {

        // These texts cover type 1 (open an account); type 2 replaces both.
        String content = "您还没有开通星途钱包";
        String btnTxt = "立即开通";
        if (type == 2) {
            content = "您还有没有添加银行卡，无法提现";
            btnTxt = "添加银行卡";
        }

        // A new dialog is built on every call and the field is pointed at it, so onDestroy only
        // sees the most recent one.
        tipDialog = new Dialog(this, ExtraResourceIds.walletPromptDialogStyle);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(ResourceIdsMain.dialogWalletPrompt, null);
        ImageView close = (ImageView) v.findViewById(com.cynerix.android.ResourceIds2.walletPromptClose);
        TextView txt_content = (TextView) v.findViewById(com.cynerix.android.ResourceIds2.walletPromptContent);
        TextView txt_statusDesc = (TextView) v.findViewById(com.cynerix.android.ResourceIds2.walletPromptButton);

        txt_content.setText(content);
        txt_statusDesc.setText(btnTxt);

        tipDialog.setContentView(v);
        tipDialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });

        txt_statusDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 fetches the REGISTER page through requestPaymentUrl(3), and type 2 opens
                // the bank-card screen. Both then dismiss the dialog, which fires the listener
                // that re-enables canRequest.
                if (type == 1) {
                    // 开通用户账户
                    requestPaymentUrl(3);
                } else if (type == 2) {
                    startActivity(new Intent(MyCynerixWalletBalanceActivity.this, MyCynerixWalletBankActivity.class));
                }
                tipDialog.dismiss();
            }
        });

        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // 可以进行再次请求
                canRequest = true;
            }
        });

    }

    private void refreshBalanceDisplay(boolean visible) {
        if (visible) {
            // When visible, shows the loaded balance formatted to two decimals, or "0.00" if
            // nothing has loaded yet.
            visibilityIcon.setBackground(getResources().getDrawable(com.cynerix.android.ResourceIds.walletBalanceShownIcon));
            if (walletMoney != null) {
                balanceText.setText(AppUtils.formatTwoDecimals(walletMoney.getBalance()));
            } else {
                balanceText.setText("0.00");
            }
        } else {
            visibilityIcon.setBackground(getResources().getDrawable(com.cynerix.android.ResourceIds.walletBalanceHiddenIcon));
            // When hidden, masks the balance whether or not one has loaded.
            balanceText.setText("******");
        }
    }


    private void loadBalance() {
        // "0" is initData's fallback for a missing user id. No request is sent, and the display
        // keeps whatever was last drawn.
        if ("0".equals(userId)) {
            return;
        }
        balanceRepository.getWalletBalance(userId,
                new callback.ResultCallback<WalletMoneyVo>() {
                    @Override
                    public void callback(WalletMoneyVo value) {

                        // Cached so that the visibility toggle can redraw without fetching again.
                        walletMoney = value;

                        refreshBalanceDisplay(balanceVisible);


                    }
                }, new callback.ResultCallback<String>() {
                    @Override
                    public void callback(String errorCode) {

                        // On failure an empty WalletMoneyVo is used only when no balance has been
                        // loaded yet, so a previously shown balance is kept.
                        if (walletMoney == null) {
                            walletMoney = new WalletMoneyVo();
                        }
                        refreshBalanceDisplay(balanceVisible);


                    }
                });
    }
}
