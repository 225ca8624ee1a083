/*
 * Drives the wallet home screen: the balance and total balance, the bound card count and entry
 * rows to the sub-screens. onStart calls loadWalletData, which asks the view model for money and
 * customer info. observeData subscribes to the resulting LiveData; money flows through
 * applyWalletMoney into refreshBalanceDisplay, and customer info sets the card count. Whether
 * balances are masked is a persisted preference: it is read on init and on each load, and written
 * by the eye toggle. The bank card row goes through checkAccountAndOpenBank, which uses the
 * canRequest flag to allow only one account check at a time.
 */
package com.cynerix.android.view.myaoyou.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.myaoyou.WalletMoneyVo;
import com.cynerix.android.model.wallet.WalletCustIndfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.drawback.DrawbackActivity;
import com.cynerix.android.view.moneychange.MoneyExchangeRecordListActivity;
import com.cynerix.android.view.myaoyou.everbrightbank.CebCertificateOfDepositActivity;

import callback.ResultCallback;
import app.member.MemberApiClient;
import app.links.AppUtils;
import wallet.WalletService;

public class MyCynerixHomeWalletActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener{

    private RelativeLayout backLayout;
    private TextView headerTitle;
    private RelativeLayout myWalletLayout;
    private ImageView eyeIcon;
    private View eyeToggle;
    private TextView totalBalanceText;
    private TextView balanceText;
    private RelativeLayout walletBalanceLayout;
    private TextView cardCountText;
    private RelativeLayout bankCardLayout;
    private RelativeLayout depositLayout;
    private RelativeLayout refundLayout;
    private RelativeLayout exchangeLayout;
    private String userId;
    /**
     * Mirrors the "IS_CAN_SEE_WALLET" preference. It is re-read in initData and loadWalletData,
     * and flipped by the eye toggle.
     */
    private boolean balanceVisible = false;
    /**
     * The last money data received. It stays null until the first emission and is never null
     * afterwards.
     */
    private WalletMoneyVo walletMoney;
    private MemberApiClient walletRepository;
    private WalletService customerService;
    /**
     * Cleared when an account check starts and restored in both result callbacks, so repeated taps
     * start only one request.
     */
    private boolean canRequest = true;
    private Dialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityMyCynerixHomeWallet);
        // The layout supplies its own title and back row, so the inherited title bar is hidden.
        baseTitleBar.setVisibility(View.GONE);
        walletRepository = new MemberApiClient(this);
        // Created before initActivity, so the service exists before any click can call
        // checkAccountAndOpenBank.
        customerService = new WalletService(this);
        initActivity();
    }

    @Override
    public void initViews() {
        backLayout = findViewById(ResourceIds2.homeWalletBackLayout);

        headerTitle = findViewById(ResourceIds2.homeWalletTitle);
        myWalletLayout = findViewById(ResourceIds2.homeWalletMyWalletLayout);
        eyeIcon = findViewById(ResourceIds2.homeWalletEyeIcon);
        eyeToggle = findViewById(ResourceIds2.homeWalletEyeToggle);
        totalBalanceText = findViewById(ResourceIds2.homeWalletTotalBalance);
        balanceText = findViewById(ResourceIds2.homeWalletBalance);
        walletBalanceLayout = findViewById(ResourceIds2.homeWalletBalanceLayout);
        cardCountText = findViewById(ResourceIds2.homeWalletCardCount);

        bankCardLayout = findViewById(ResourceIds2.homeWalletBankCardLayout);
        depositLayout = findViewById(ResourceIds2.homeWalletDepositLayout);
        refundLayout = findViewById(ResourceIds2.homeWalletRefundLayout);
        exchangeLayout = findViewById(ResourceIds2.homeWalletExchangeLayout);

        backLayout.setOnClickListener(this);
        myWalletLayout.setOnClickListener(this);
        eyeToggle.setOnClickListener(this);
        walletBalanceLayout.setOnClickListener(this);

        bankCardLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        refundLayout.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
    }

    private void loadWalletData() {
        // Re-reading the preference here picks up a change made while this screen was in the
        // background.
        balanceVisible = sharePreferenceHelper.getBoolean("IS_CAN_SEE_WALLET",false);
        // "0" is the fallback initData stores when no user_id is saved. For that user nothing is
        // fetched, and the balances keep their masked or "0.00" state.
        if ("0".equals(userId)) {
            return;
        }
        // Both requests return through the LiveData subscribed in observeData, not through return
        // values.
        mViewModel.getWalletMoneyInfo(userId);
        mViewModel.getWalletUserInfo(userId);
    }

    @Override
    public void observeData() {
        super.observeData();
        mViewModel.getWalletMoneyVo().observe(this, walletMoneyVo -> applyWalletMoney((WalletMoneyVo) walletMoneyVo));
        // Customer info only drives the card count: "1张" when the bind flag is exactly "Y". A null
        // object, an empty flag or any other flag shows "0张".
        mViewModel.getWalletCustIndfoVo().observe(this, new Observer<WalletCustIndfoVo>() {
            @Override
            public void onChanged(WalletCustIndfoVo walletCustIndfoVo) {
                if (walletCustIndfoVo == null) {
                    cardCountText.setText("0张");
                } else {
                    String bindCardFlag = walletCustIndfoVo.getBindCardFlag();
                    if (!TextUtils.isEmpty(bindCardFlag)) {
                        if (bindCardFlag.equals("Y")) {
                            cardCountText.setText("1张");
                        } else {
                            cardCountText.setText("0张");
                        }
                    } else {
                        cardCountText.setText("0张");
                    }
                }
            }
        });
    }

    private void applyWalletMoney(WalletMoneyVo money) {
        // A null emission is replaced with an empty WalletMoneyVo, so later redraws read from an
        // object instead of falling back to the "0.00" branch.
        if (money == null) {
            walletMoney = new WalletMoneyVo();
        } else {
            walletMoney = money;
        }
        refreshBalanceDisplay(balanceVisible);
    }

    private void refreshBalanceDisplay(boolean visible) {
        // When visible, it shows the open-eye icon and both amounts formatted to two decimals.
        // Before any data arrives, walletMoney is null and both amounts show "0.00". When hidden,
        // both show six asterisks.
        if (visible) {
            eyeIcon.setBackground(getResources().getDrawable(ResourceIds.walletEyeOpen));
            if (walletMoney != null) {
                balanceText.setText(AppUtils.formatTwoDecimals(walletMoney.getBalance()));
                totalBalanceText.setText(AppUtils.formatTwoDecimals(walletMoney.getTotalBalance()));
            } else {
                balanceText.setText("0.00");
                totalBalanceText.setText("0.00");
            }
        } else {
            eyeIcon.setBackground(getResources().getDrawable(ResourceIds.walletEyeClosed));
            balanceText.setText("******");
            totalBalanceText.setText("******");
        }
    }

    @Override
    public void initData() {
        // Draws the masked or zeroed state right away. Real amounts replace it when the view model
        // emits.
        balanceVisible = sharePreferenceHelper.getBoolean("IS_CAN_SEE_WALLET",false);
        userId = sharePreferenceHelper.getString("user_id","0");
        refreshBalanceDisplay(balanceVisible);
    }

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            finish();
        } else if (view == myWalletLayout) {
            startActivity(new Intent(this, MyCynerixMyWalletActivity.class));
        } else if (view == eyeToggle) {
            // The flipped value is persisted before redrawing, so the next launch and the next
            // loadWalletData keep it. The redraw uses the cached walletMoney and makes no new
            // request.
            balanceVisible = !balanceVisible;
            sharePreferenceHelper.putBoolean("IS_CAN_SEE_WALLET",balanceVisible);
            refreshBalanceDisplay(balanceVisible);
        } else if (view == walletBalanceLayout) {
            startActivity(new Intent(this, MyCynerixWalletBalanceActivity.class));
        } else if (view == bankCardLayout) {
            checkAccountAndOpenBank(1);
        } else if (view == depositLayout) {
            //我的存单列表
            startActivity(new Intent(this, CebCertificateOfDepositActivity.class));
        } else if (view == refundLayout) {
            //退款
            startActivity(new Intent(this, DrawbackActivity.class));
        } else if (view == exchangeLayout) {
            //换汇记录列表
            startActivity(new Intent(this, MoneyExchangeRecordListActivity.class));
        }
    }

    /**
     * 检查账户状态，账户正常则跳转到银行卡页面
     */
    public void checkAccountAndOpenBank(int flag) {
        // Ignores taps while an earlier account check is still pending.
        if (!canRequest) {
            return;
        }
        canRequest = false;
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();
        customerService.getCustInfo(userId,
                new ResultCallback<WalletCustIndfoVo>() {
                    @Override
                    public void callback(WalletCustIndfoVo custIndfo) {
                        // On success the guard is released and the loading dialog dismissed. A
                        // NORMAL status opens the bank card screen. Any other non-empty status
                        // shows an account-abnormal message, and an empty status does nothing
                        // further.
                        canRequest = true;
                        cynerixLoadingDialog.dismissLoading();
                        String status = custIndfo.getStatus();
                        if (!TextUtils.isEmpty(status)){
                            if (status.equals("NORMAL")) {
                                Intent intent = new Intent(MyCynerixHomeWalletActivity.this, MyCynerixWalletBankActivity.class);
                                startActivity(intent);
                            } else {
                                cynerixLoadingDialog.setStatus(5, "您的账户异常，请稍后尝试");
                            }
                        }
                    }
                }, new ResultCallback<String>() {
                    @Override
                    public void callback(String errorcode) {
                        // Both failure branches release the guard and show a message in the
                        // loading dialog. NOT_EXIST_CUSTOMER_INFO gets the network-failure text,
                        // and every other code gets the request-failed text.
                        if (!TextUtils.isEmpty(errorcode) && errorcode.equals("NOT_EXIST_CUSTOMER_INFO")) {
                            canRequest = true;
                            cynerixLoadingDialog.setStatus(3, "网络连接失败");
                        } else {
                            canRequest = true;
                            cynerixLoadingDialog.setStatus(3, "请求失败");
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the balances refresh after coming back from a
        // child screen.
        loadWalletData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
