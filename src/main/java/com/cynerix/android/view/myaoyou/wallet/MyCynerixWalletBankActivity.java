/*
 * Shows the bank card bound to the wallet and lets the user bind a card or unbind the current one.
 * On start the page hides everything, loads the card through WalletService, and picks one of three
 * layouts from the result. Binding first checks the customer's status, then asks
 * walletService.login for a URL and opens it in a web activity; when that activity returns with
 * request code 1810, the card is loaded again. Unbinding first fetches the balance, requires it to
 * be exactly zero, asks for confirmation, and then takes the same login path with the card's
 * agreement number. A requestPending flag is shared by all these callbacks and blocks a second
 * request while one is in flight.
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

import callback.ResultCallback;
import com.cynerix.android.R;
import com.cynerix.android.model.myaoyou.WalletMoneyVo;
import com.cynerix.android.model.wallet.WalletBankVo;
import com.cynerix.android.model.wallet.WalletCustIndfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.bumptech.glide.Glide;
import app.member.MemberApiClient;
import app.ui3.TipPopup;
import app.links.AppUtils;
import wallet.WalletService;

/**
 * 钱包内，银行卡页
 */
public class MyCynerixWalletBankActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backLayout;// 返回键
    private RelativeLayout cardInfoLayout;// 银行卡信息层
    private TextView bindPromptText;// 绑卡提示文字
    private ImageView bankLogoView;// 银行logo
    private TextView bankNameText;// 银行名称
    private TextView cardTypeText;// 卡类型
    private TextView cardNumberText;// 尾号
    private RelativeLayout rootLayout;// 根布局
    private TextView unbindPromptText;// 解绑提示

    private WalletService walletService;// 钱包api管理

    private String userId;// 用户id

    /**
     * Set by every loadBankCard success, including to null when no card is bound. Unbinding reads
     * its agreement number and uses it for the confirmation text.
     */
    private WalletBankVo bankCard;// 绑定的卡

    /**
     * Replaced on each showErrorDialog call so that the inner listeners can dismiss the dialog
     * currently shown.
     */
    private Dialog dialog;// 提示框

    /**
     * 更新绑定页面的状态
     * @param state -- 1：无卡； 2：有卡；3:无状态要隐藏
     */
    private void updateBindState(int state) {
        // State 1 shows only the bind prompt, and state 2 shows the unbind prompt plus the card
        // panel. Any other value, such as the 3 used by initData, hides all three while the card
        // is loading.
        if (state == 1) {
            // 无卡
            bindPromptText.setVisibility(View.VISIBLE);
            unbindPromptText.setVisibility(View.GONE);
            cardInfoLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            // 有卡
            bindPromptText.setVisibility(View.GONE);
            unbindPromptText.setVisibility(View.VISIBLE);
            cardInfoLayout.setVisibility(View.VISIBLE);
        } else {
            // 无状态
            bindPromptText.setVisibility(View.GONE);
            unbindPromptText.setVisibility(View.GONE);
            cardInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True means no request is in flight. startBindOrUnbind and verifyCustomerThenBind return at
     * once when it is false, and otherwise clear it. Their callbacks and the error dialog set it
     * back to true.
     */
    private boolean requestPending = true;// 确认按钮锁

    /**
     * 显示确认框
     */
    private void showConfirmDialog(String contont, final int actionType) {
        // 展示对话框
        showTipPopup(rootLayout, "", contont, "",
                getResources().getString(R.string.cynerix_wallet_cancel), getResources()
                        .getString(R.string.cynerix_wallet_to_unbind), null, false, new TipPopup.ActionListener() {

                    // The cancel action does nothing here.
                    @Override
                    public void onAction() {

                    }
                }, new TipPopup.ActionListener() {

                    @Override
                    public void onAction() {
                        // actionType 1 comes from the zero-balance case and starts the unbind
                        // request (startBindOrUnbind(2)). actionType 2 comes from the
                        // non-zero-balance case and opens the balance page instead.
                        if (actionType == 1) {
                            // 解绑
                            startBindOrUnbind(2);
                        } else if (actionType == 2) {
                            Intent intent = new Intent(MyCynerixWalletBankActivity.this,
                                    MyCynerixWalletBalanceActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 显示错误页
     */
    private void showErrorDialog(int errorType) {
        String textStr, buttonStr;// errorType = 3:网络问题；其他：未开通钱包
        // loadBankCard failures pass 3. verifyCustomerThenBind passes its own actionType (1 for
        // binding) when the wallet is not opened, so the button then restarts that action.
        if (errorType == 3) {
            textStr = "网络不给力，请返回重试";
            buttonStr = "返回重试";

        } else {
            textStr = "您还没有开通遨游钱包";
            buttonStr = "立即开通";
        }

        dialog = new Dialog(this, R.style.NobackDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_myaoyou_wallet_login_error, null);
        ImageView closeImg = (ImageView) dialogView.findViewById(R.id.my_wallet_error_dialog_close_img);
        TextView contentTextVIew = (TextView) dialogView.findViewById(R.id.my_wallet_error_dialog_content);
        final TextView button = (TextView) dialogView.findViewById(R.id.my_wallet_error_dialog_button);

        contentTextVIew.setText(textStr);
        button.setText(buttonStr);
        dialog.setContentView(dialogView);
        dialog.show();

        closeImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 点击按钮
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 错误3只关闭，其他情况继续绑卡或解绑
                requestPending = true;
                // The dismiss listener is cleared before dismissing. Otherwise its onDismiss would
                // set requestPending back to true right after startBindOrUnbind had locked it, and
                // a second request could start.
                if (errorType != 3) {
                    dialog.setOnDismissListener(null);
                    startBindOrUnbind(errorType);
                }

                dialog.dismiss();
            }
        });

        // 关闭时
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog by the close icon, the button or the system releases the
                // lock. For errorType 3 it also finishes the activity, because the card could not
                // be loaded.
                requestPending = true;
                if (errorType == 3) {
                    MyCynerixWalletBankActivity.this.finish();
                }
            }
        });
    }

    /**
     * 解绑
     */
    private void requestUnbind() {
        // "0" is the default that initData uses when no user_id is stored. In that case no balance
        // check is made.
        if ("0".equals(userId)) {
            return;
        }

        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();

        MemberApiClient apiClient = new MemberApiClient(this);
        apiClient.getWalletBalance(userId, new ResultCallback<WalletMoneyVo>() {

            @Override
            public void callback(WalletMoneyVo data) {


                cynerixLoadingDialog.dismissLoading();

                // Only an exact zero balance leads to the unbind confirmation. A positive balance
                // gets a prompt whose confirm action opens the balance page.
                if (data.getBalance() == 0) {
                    // 钱包余额为0元

                    if(bankCard != null){
                        // Card type 1 is shown as a debit card, and any other value as a credit
                        // card. The same rule is used in loadBankCard.
                        String bankCardType = bankCard.getCardType() == 1 ? "借记卡" : "信用卡";

                        String result = "确定解绑" + bankCard.getBankName() + "尾号为" +
                                bankCard.getLastCardNo() + "的" + bankCardType + "吗？";

                        showConfirmDialog(result, 1);
                    }else{
                        showConfirmDialog("确定解绑银行卡吗？", 1);
                    }

                } else {
                    // 钱包余额大于0
                    showConfirmDialog("钱包余额为0元，才可解绑", 2);
                }
            }
        }, new ResultCallback<String>() {

            @Override
            public void callback(String message) {

                // The loading dialog is reused as a failure notice: status 0 is used while waiting
                // and status 3 with failure text after an error.
                cynerixLoadingDialog.setStatus(3, "请求失败");
                cynerixLoadingDialog.show();

            }
        });
    }

    /**
     * 绑卡 或 解绑 的操作
     * @param actionType -- 1：绑卡； 2：解绑
     */
    private void startBindOrUnbind(int actionType) {

        // Guard against double taps. The lock is taken before the network call and released in
        // both callbacks.
        if (!requestPending)
            return;
        requestPending = false;

        String bankType = "";// 操作类型
        String agreementNo = "";// 协议号

        // Any actionType other than 1 is treated as unbinding. That path sends the card's
        // agreement number, or an empty string when no card or number is known.
        if (actionType == 1) {
            bankType = "CARDBIND";
        } else {
            bankType = "CARDUNBIND";
            if (bankCard != null && !TextUtils.isEmpty(bankCard.getAgreementNo())) {
                agreementNo = bankCard.getAgreementNo();
            }
        }

        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();

        walletService.login(userId, bankType, agreementNo, new ResultCallback<String>() {

            @Override
            public void callback(String url) {

                cynerixLoadingDialog.dismissLoading();
                requestPending = true;
                // An empty URL or the literal text "null" opens nothing; the loading dialog is
                // simply dismissed.
                if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                    Intent webIntent = new Intent(MyCynerixWalletBankActivity.this, MyCynerixWalletWebActivity.class);
                    webIntent.putExtra("URL", url);
                    // Request code 1810 is what onActivityResult checks before reloading the card.
                    startActivityForResult(webIntent, 1810);
                }
            }

        }, new ResultCallback<String>() {

            @Override
            public void callback(String message) {

                requestPending = true;

                if (TextUtils.isEmpty(message)) {

                    cynerixLoadingDialog.setStatus(3, "请求失败");
                    cynerixLoadingDialog.show();

                } else if (message.equals("NOT_EXIST_BIND_NO")) {
                    // 没有查到绑定的卡。
                    cynerixLoadingDialog.dismissLoading();
                    // The server reports that no card is bound, so the page switches to the bind
                    // prompt instead of showing an error.
                    updateBindState(1);
                } else {

                    cynerixLoadingDialog.setStatus(3, "请求失败");
                    cynerixLoadingDialog.show();
                }
            }
        });
    }

    /**
     * 查卡
     */
    private void loadBankCard() {
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();

        walletService.findBindBankCards(MyCynerixWalletBankActivity.this, new ResultCallback<WalletBankVo>() {

            @Override
            public void callback(WalletBankVo data) {
                cynerixLoadingDialog.dismissLoading();
                // Stored even when null, so a later unbind never uses a card that is no longer
                // bound.
                bankCard = data;

                if (data != null) {
                    updateBindState(2);
                    // 银行卡相关
                    cardInfoLayout.setBackground(getResources().getDrawable(
                            AppUtils.getBankBackground(data.getBankCode())));
                    // The panel background and the logo are both derived from the bank code
                    // through AppUtils, so they always match the same bank.
                    Glide.with(MyCynerixWalletBankActivity.this).load(AppUtils.getBankLogoUrl(data.getBankCode()))
                            .into(bankLogoView);
                    bankNameText.setText(data.getBankName());
                    cardTypeText.setText(data.getCardType() == 1 ? "借记卡" : "信用卡");
                    // Only the last digits are shown, after three masked groups.
                    cardNumberText.setText("****  ****  ****  " + data.getLastCardNo());
                } else {
                    updateBindState(1);
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String message) {
                // A failed load releases the lock and shows the network error dialog. Closing that
                // dialog finishes the activity.
                requestPending = true;
                cynerixLoadingDialog.dismissLoading();

                // 显示错误框 ----event = 3:网络问题返回重试；
                showErrorDialog(3);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and the returned data are ignored. Any return from the web page
        // refreshes the card, whether it was bound, unbound or cancelled.
        if (requestCode == 1810) {
            loadBankCard();
        }
    }

    @Override
    public void initData() {
        // Falls back to "0" when no user id is stored; requestUnbind checks for this value.
        userId = sharePreferenceHelper.getString("user_id", "0");
        // Hides both prompts and the card panel until loadBankCard reports a result.
        updateBindState(3);// 等待钱包判断的逻辑
        loadBankCard();
    }

    @Override
    public void initView() {

        backLayout = (RelativeLayout) findViewById(R.id.my_cynerix_wallet_bank_activity_return_button);
        cardInfoLayout = (RelativeLayout) findViewById(R.id.my_cynerix_wallet_bank_activity_bank_card_layout);
        bindPromptText = (TextView) findViewById(R.id.my_cynerix_wallet_bank_activity_bind_prompt);
        unbindPromptText = (TextView) findViewById(R.id.my_cynerix_wallet_bank_activity_unbind_prompt);
        bankLogoView = (ImageView) findViewById(R.id.my_cynerix_wallet_bank_activity_bank_logo);
        bankNameText = (TextView) findViewById(R.id.my_cynerix_wallet_bank_activity_bank_name_text);
        cardTypeText = (TextView) findViewById(R.id.my_cynerix_wallet_bank_activity_bank_card_type);
        cardNumberText = (TextView) findViewById(R.id.my_cynerix_wallet_bank_activity_card_number_text);
        rootLayout = (RelativeLayout) findViewById(R.id.my_cynerix_wallet_bank_activity_root);
        backLayout.setOnClickListener(this);
        bindPromptText.setOnClickListener(this);
        unbindPromptText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the three views that registered this listener in
        // initView.
        if (v == backLayout) {
            finish();
        } else if (v == bindPromptText) {
            // 绑卡
            verifyCustomerThenBind(1);
        } else if (v == unbindPromptText) {
            // 解绑
            requestUnbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cynerix_wallet_bank);
        baseTitleBar.setVisibility(View.GONE);
        // The service is created before initPage, so it exists for anything that starts loading
        // from there.
        walletService = new WalletService(this);
        initPage();
    }

    /**
     * --查询用户信息 仅用于绑卡请求中。解绑不用
     *
     * @param actionType 本方法之后，进行的操作类型。 1：绑卡； 2：解绑
     */
    public void verifyCustomerThenBind(final int actionType) {

        // Shares the lock with startBindOrUnbind, so checking the customer and binding cannot
        // overlap.
        if (!requestPending)
            return;

        requestPending = false;
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();

        walletService.getCustInfo(userId, new ResultCallback<WalletCustIndfoVo>() {

            @Override
            public void callback(WalletCustIndfoVo data) {

                requestPending = true;
                cynerixLoadingDialog.dismissLoading();

                String status = data.getStatus();

                // An empty status only dismisses the loading dialog; nothing else follows.
                if (!TextUtils.isEmpty(status)) {
                    // Only the status "NORMAL" proceeds. The lock was already released above, so
                    // startBindOrUnbind passes its guard and takes the lock again.
                    if (status.equals("NORMAL")) {
                        // 账户正常，继续操作
                        startBindOrUnbind(actionType);
                    } else {

                        cynerixLoadingDialog.setStatus(5, "您的账户异常，请稍后尝试");
                        cynerixLoadingDialog.show();
                    }
                }
            }

        }, new ResultCallback<String>() {

            @Override
            public void callback(String message) {

                // When the wallet is not opened, the lock stays held until the error dialog is
                // used. That dialog then either releases it or hands it straight to
                // startBindOrUnbind.
                if (!TextUtils.isEmpty(message) && message.equals("NOT_EXIST_CUSTOMER_INFO")) {
                    // 没开通钱包
                    cynerixLoadingDialog.dismissLoading();
                    showErrorDialog(actionType);

                } else {
                    // Any other failure releases the lock so that the user can tap again.
                    requestPending = true;
                    cynerixLoadingDialog.setStatus(3, "请求失败");
                }
            }

        });
    }

}
