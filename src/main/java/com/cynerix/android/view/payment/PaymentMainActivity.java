/*
 * Runs checkout for one order. onCreate reads the PaymentOrderInfoVo extra, falling back to an
 * empty one, creates a PaymentApi, adds DefaultPaymentFragment and requests the init data. Only
 * when that data arrives and marks the order payable does showPayWays reveal and wire the extra
 * pay-way views. Each pay-way handler reads the shared paymentInitInfoVo, calls one PaymentApi
 * method and ends in showPayResult, showPayError or another activity. onActivityResult handles
 * either a coupon selection, which starts voucher payment, or a pay_result string that the
 * fragment turns into a result page.
 */
package com.cynerix.android.view.payment;

import android.content.Intent;
import android.os.Bundle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.R;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.Payment.PaymentInitInfoVo;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.Payment.PaymentInitParamVo;
import com.cynerix.android.model.Payment.PaymentInitPreferentBankVo;
import com.cynerix.android.model.Payment.PaymentParamVo;
import com.cynerix.android.model.Payment.PaymentSPDBParamInfoVo;
import com.cynerix.android.model.VoucherVo;
import com.cynerix.android.model.Payment.PaymentOrderInfoVo;
import com.cynerix.android.model.Payment.PaymentResultVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.payment.DefaultPaymentFragment;
import com.cynerix.android.view.common.payment.PayResultActivity;
import com.cynerix.android.view.common.payment.PaymentOrderVo;
import com.cynerix.android.view.payment.paymentcoupon.PaymentCouponActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.lib_base.utils.ToastUtil;

import app.payment.PayManager;

import scrollContainer.ResultCallback;
import payment.PaymentApi;

import java.io.Serializable;
import java.util.List;

/**
 * 收银台：由下单页、我的待付款、H5 页面带 PAYMENT_ORDER_INFO_VO（PaymentOrderInfoVo）打开。
 * 银联、微信支付及代金券、积分由 DefaultPaymentFragment 展示；本页先按 PayId/MainOrderId 取支付
 * 初始化数据（Payment/GetPayDataForApp），再列出订单可用的其他支付方式：支付宝（PayManager 拉起）、
 * 企业钱包、旅游卡、代金券支付、信用支付（短信验证码，SendCodeClickListener）、易宝，以及订单的
 * 优惠银行（浦发 131、光大 132 走卡号校验与签约，招行 133 走一网通页面）。
 * 支付结果只由各支付方式的回调给出，本页自身从不判定支付成功。进入时 PayManager 做设备 root 检查。
 */
public class PaymentMainActivity extends BaseActivity<HomeViewModel> implements Serializable {

    /** 当前收银台；微信支付回调页关闭它后置空 */
    public static BaseActivity instance = null;
    /** 微信小程序支付返回的 extMsg（WXEntryActivity 写入） */
    public static String blankText = "";

    /**
     * Order keys from the caller; never null after onCreate, because a missing extra is replaced
     * by an empty object.
     */
    private PaymentOrderInfoVo paymentOrderInfoVo;
    /**
     * Stays null until getPayDataForApp succeeds; the pay-way handlers dereference it, which works
     * only because their listeners are attached in showPayWays after it is set.
     */
    private PaymentInitInfoVo paymentInitInfoVo;
    /**
     * Bound to this activity and also reachable from other classes in this package through
     * getPaymentControllerImp.
     */
    private PaymentApi paymentControllerImp;
    /**
     * Holds the built-in methods; onActivityResult and onBackPressed delegate to it.
     */
    private DefaultPaymentFragment paymentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityCommonPayment);
        if (baseTitleText != null) {
            baseTitleText.setText(AppResourceIds.paymentTitle);
        }
        // Published statically so other screens can reach or close the current checkout; onDestroy
        // clears it only if it still points to this instance.
        instance = this;
        paymentOrderInfoVo = getIntent().getParcelableExtra("PAYMENT_ORDER_INFO_VO");
        // With a missing extra the builders below still get a non-null object, but all of its ids
        // are defaults.
        if (paymentOrderInfoVo == null) {
            paymentOrderInfoVo = new PaymentOrderInfoVo();
        }
        paymentControllerImp = new PaymentApi(this);
        // 支付前的设备安全检查（root 设备弹窗退出）
        PayManager.getInstance(this);
        // The fragment is added before the init request, so the built-in methods appear while that
        // network call is still pending.
        showPaymentFragment();
        requestPaymentInitInfo();
    }

    /**
     * 把收银台的订单信息转成支付页 Fragment 的 PaymentOrderVo；只带主订单号的订单（下单页）用主订单号作订单号查询
     */
    private PaymentOrderVo buildPaymentOrderVo() {
        PaymentOrderVo orderVo = new PaymentOrderVo();
        orderVo.setPayID(paymentOrderInfoVo.getPayID());
        orderVo.setMainOrderID(paymentOrderInfoVo.getMainOrderID());
        // Example: a call from the order form with orderID 0 and mainOrderID 5001 gives orderID
        // 5001; any non-zero orderID is kept as it is.
        orderVo.setOrderID(paymentOrderInfoVo.getOrderID() != 0 ? paymentOrderInfoVo.getOrderID() : paymentOrderInfoVo.getMainOrderID());
        orderVo.setOrderSourceType(paymentOrderInfoVo.getOrderSourceType());
        orderVo.setOrderProType(paymentOrderInfoVo.getOrderProType());
        orderVo.setOrderSubType(paymentOrderInfoVo.getOrderSubType());
        orderVo.setProductProType(paymentOrderInfoVo.getProductProType());
        orderVo.setProductSubType(paymentOrderInfoVo.getProductSubType());
        return orderVo;
    }

    /**
     * Adds the fragment to the payment container under tag "payment"; onCreate calls this once.
     */
    private void showPaymentFragment() {
        paymentFragment = DefaultPaymentFragment.newInstance(buildPaymentOrderVo());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(ResourceIds2.paymentContainer, paymentFragment, "payment");
        ft.commit();
    }

    /**
     * 支付初始化数据：金额、支付流水号等；失败时保持为空，信用支付发码前需先取到
     */
    private void requestPaymentInitInfo() {
        PaymentInitParamVo paramVo = new PaymentInitParamVo();
        paramVo.setPayId(paymentOrderInfoVo.getPayID());
        paramVo.setMainOrderId(paymentOrderInfoVo.getMainOrderID());
        paramVo.setOrderID(paymentOrderInfoVo.getOrderID());
        paramVo.setOrderNo(paymentOrderInfoVo.getOrderNo());
        paymentControllerImp.getPayDataForApp(this, paramVo, new ResultCallback<PaymentInitInfoVo>() {
            @Override
            public void callback(PaymentInitInfoVo initInfoVo) {
                // A null result, like the error callback that does nothing, leaves
                // paymentInitInfoVo null, and this code then never reveals or wires the extra pay
                // ways.
                if (initInfoVo != null) {
                    paymentInitInfoVo = initInfoVo;
                    // 本次支付金额为待支付金额
                    paymentInitInfoVo.setPayCost(initInfoVo.getUnFinishedCost());
                    // Runs only after PayCost is set, so every handler later reads the unfinished
                    // cost as the amount to pay.
                    showPayWays();
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String error) {
            }
        });
    }

    /**
     * 订单可用的其他支付方式；订单不可支付时不列出
     */
    private void showPayWays() {
        // An order that cannot be paid returns before any listener is attached, so the pay-way
        // views do nothing when tapped.
        if (!paymentInitInfoVo.isCanPay()) {
            return;
        }
        findViewById(R.id.payWayLayout).setVisibility(View.VISIBLE);
        // The voucher row needs both the voucher flag and at least one coupon; for example, a
        // coupon count of 0 hides it even when vouchers are allowed.
        findViewById(R.id.payWayVoucher).setVisibility(
                paymentInitInfoVo.isCanUseVoucher() && paymentInitInfoVo.getCouponCount() > 0 ? View.VISIBLE : View.GONE);
        // The code-131 row shows whenever that bank is in the preferential list; the 132 and 133
        // rows also need their IsOpenQuick flag to equal 1.
        findViewById(R.id.payWayBankCard).setVisibility(bank("131") != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.payWayCeb).setVisibility(
                bank("132") != null && paymentInitInfoVo.getIsOpenQuickCebBank() == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.payWayCmb).setVisibility(
                bank("133") != null && paymentInitInfoVo.getIsOpenQuickCmbBank() == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.payWayAlipay).setOnClickListener(v -> payByAlipay());
        findViewById(R.id.payWayWallet).setOnClickListener(v -> payByWallet());
        findViewById(R.id.payWayTravelCard).setOnClickListener(v -> payByTravelCard());
        findViewById(R.id.payWayVoucher).setOnClickListener(v -> selectVouchers());
        // The send-code listener receives this activity and the button; the package-level static
        // getters at the end of this class expose the API, the init data, the member id and the
        // phone number to classes in this package.
        findViewById(R.id.payCreditSendCode).setOnClickListener(
                new SendCodeClickListener(this, (Button) findViewById(R.id.payCreditSendCode)));
        findViewById(R.id.payWayCredit).setOnClickListener(v -> payByCredit());
        // Both card-check bank rows share payByBankCard and differ only in the bank entry passed;
        // the entry is looked up at click time.
        findViewById(R.id.payWayBankCard).setOnClickListener(v -> payByBankCard(bank("131")));
        findViewById(R.id.payWayCeb).setOnClickListener(v -> payByBankCard(bank("132")));
        findViewById(R.id.payWayCmb).setOnClickListener(v -> payByCmb());
        findViewById(R.id.payWayYeePay).setOnClickListener(v -> payByYeePay());
    }

    /** 订单优惠银行中银行代码为 code 的一项 */
    private PaymentInitPreferentBankVo bank(String code) {
        // Linear search that returns the first entry with a matching code, or null when none
        // matches; code is the receiver of equals, so an entry with a null bank code is skipped
        // rather than causing a failure.
        for (PaymentInitPreferentBankVo bankVo : paymentInitInfoVo.getPreferentialBankList()) {
            if (code.equals(bankVo.getBankCode())) {
                return bankVo;
            }
        }
        return null;
    }

    private void showPayLoading() {
        // Resets the dialog to type 0 with empty text before showing it; each handler that shows
        // it dismisses it on both its success path and its error path.
        cynerixLoadingDialog.setLoadingInfo(0, "");
        cynerixLoadingDialog.show();
    }

    /**
     * The error callback for every pay call in this class: hides the dialog and shows the returned
     * message as a toast.
     */
    private void showPayError(String message) {
        cynerixLoadingDialog.dismissLoading();
        ToastUtil.showTextToast(this, message);
    }

    /** 支付结果页：state 0 已支付，2 支付失败 */
    private void showPayResult(int state) {
        // The order number, amount and end date come from the init data, not from the pay
        // response, so the page shows the PayCost set after loading.
        cynerixLoadingDialog.dismissLoading();
        PaymentResultVo result = new PaymentResultVo();
        result.setOrderPayState(state);
        result.setOrderNum(paymentInitInfoVo.getOrderNumber());
        result.setOrderPayPrice(String.valueOf(paymentInitInfoVo.getPayCost()));
        result.setOrderPayEndDate(paymentInitInfoVo.getCancelDate());
        result.setPaymentOrderVo(buildPaymentOrderVo());
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("Pay_result_vo", result);
        startActivity(intent);
        // Finishes checkout so that back from the result page does not return to it.
        finish();
    }

    /** 支付宝：取支付串交给 PayManager 拉起支付宝（未安装支付宝时不拉起） */
    private void payByAlipay() {
        // Bank id and name are written into the shared init data before the request, so later
        // calls that pass paymentInitInfoVo carry them as well.
        paymentInitInfoVo.setBankId(Integer.parseInt(Settings.Pay.UPPay.BankCode.ALi_NativeNew.bankCode));
        paymentInitInfoVo.setBankName("支付宝");
        showPayLoading();
        paymentControllerImp.getAliPayTn(this, paymentInitInfoVo, paymentInitInfoVo.getPayCost(), tn -> {
            cynerixLoadingDialog.dismissLoading();
            // Loading is dismissed before PayManager takes over with channel "03" and the returned
            // string; the outcome then comes from PayManager, not from this page.
            PayManager.getInstance(this).openPay("03", tn);
        }, this::showPayError);
    }

    private void payByWallet() {
        showPayLoading();
        // Success goes straight to the paid result (state 0); the returned string is not
        // inspected.
        paymentControllerImp.getCynerixWalletTn(this, paymentInitInfoVo, paymentInitInfoVo.getPayCost(),
                tn -> showPayResult(0), this::showPayError);
    }

    private void payByTravelCard() {
        showPayLoading();
        // The card number is trimmed but not checked here, so an empty field is still sent.
        String cardNo = ((EditText) findViewById(R.id.payTravelCardNo)).getText().toString().trim();
        // Gives state 0 on success and 2 otherwise, so a declined card still opens the result
        // page, whereas a call error only shows a toast.
        paymentControllerImp.getTravelPayTnForApp(this, paymentInitInfoVo, paymentInitInfoVo.getPayCost(), cardNo,
                result -> showPayResult(result.isSuccess() ? 0 : 2), this::showPayError);
    }

    /** 代金券支付：先选券（PaymentCouponActivity），选定后付款 */
    private void selectVouchers() {
        // The selection returns in onActivityResult under PAYMENT_SELECT_COUPON, which starts
        // payByVouchers only when at least one voucher comes back.
        Intent intent = new Intent(this, PaymentCouponActivity.class);
        intent.putExtra("payment_paramForCoupons", paymentInitInfoVo.getParamForCoupons());
        intent.putExtra("payment_can_use_coupon", paymentInitInfoVo.getMaxCanUseCouponCount());
        startActivityForResult(intent, RequestCodeEnum.PAYMENT_SELECT_COUPON.getCode());
    }

    private void payByVouchers(List vouchers) {
        StringBuilder voucherNo = new StringBuilder();
        // Joins voucher numbers with commas and no trailing comma, so vouchers A1 and B2 give
        // "A1,B2"; an element that is not a VoucherVo makes the cast throw.
        for (Object voucher : vouchers) {
            voucherNo.append(voucherNo.length() > 0 ? "," : "").append(((VoucherVo) voucher).getVoucherNo());
        }
        showPayLoading();
        paymentControllerImp.couponsPayTn(this, getMemberId(this), paymentInitInfoVo, voucherNo.toString(),
                paymentInitInfoVo.getBargainAmount().intValue(), code -> showPayResult(0), this::showPayError);
    }

    private void payByCredit() {
        // The code is read before the dialog shows and is sent together with the member id and
        // phone number from preferences.
        String code = ((EditText) findViewById(R.id.payCreditCode)).getText().toString().trim();
        showPayLoading();
        paymentControllerImp.useCodeForCreditPay(this, getMemberId(this), getPhoneNum(this), paymentInitInfoVo, code,
                result -> showPayResult(0), this::showPayError);
    }

    /** 浦发、光大等优惠银行：输入卡号校验，再签约或快捷支付 */
    private void payByBankCard(PaymentInitPreferentBankVo bankVo) {
        // Copies the init data and the chosen bank entry into a PaymentParamVo for the card-check
        // page; nothing is sent from here and no loading dialog is shown.
        PaymentParamVo payParam = new PaymentParamVo();
        payParam.setPayID(paymentInitInfoVo.getPayId());
        // Uses the same fallback as buildPaymentOrderVo: the main order id when the order id is 0.
        payParam.setSubOrderId(buildPaymentOrderVo().getOrderID());
        payParam.setOrderNo(paymentInitInfoVo.getOrderNumber());
        payParam.setOrderMoney(paymentInitInfoVo.getOrderMoney());
        payParam.setProductId(paymentInitInfoVo.getProductId());
        payParam.setProductName(paymentInitInfoVo.getProductName());
        payParam.setProductType(String.valueOf(paymentInitInfoVo.getProductType()));
        payParam.setOrderType(paymentInitInfoVo.getOrderType());
        payParam.setOrderSubType(paymentInitInfoVo.getOrderSubType());
        payParam.setConfirmType(paymentInitInfoVo.getConfirmType());
        payParam.setOrderTime(paymentInitInfoVo.getBookingDate());
        payParam.setCanUsePoint(paymentInitInfoVo.isCanUsePoint());
        payParam.setCanUseVoucher(paymentInitInfoVo.isCanUseVoucher());
        payParam.setQiang(paymentInitInfoVo.isQiang());
        payParam.setHasUsedPreferential(paymentInitInfoVo.isHasUsedPreferential());
        payParam.setOldBargain(paymentInitInfoVo.getBargainAmount());
        payParam.setPrePayMoney(paymentInitInfoVo.getPayCost());
        // PrePayMoney keeps the exact cost while PayMoney takes only its integer part, so 99.5
        // becomes 99.
        payParam.setPayMoney(paymentInitInfoVo.getPayCost().intValue());
        // The bank code string is parsed as an integer; a non-numeric code would throw
        // NumberFormatException.
        payParam.setBankID(Integer.parseInt(bankVo.getBankCode()));
        payParam.setBankName(bankVo.getBankName());
        payParam.setPreferentialID(bankVo.getPreferentialID());
        payParam.setPreferentialTermWayID(bankVo.getPreferentialTermWayID());
        payParam.setUsedTimes(bankVo.getUsedTimes());
        // The card list is copied only when present; otherwise the param keeps its default.
        if (bankVo.getCardNumberList() != null) {
            payParam.setCardNumberList(bankVo.getCardNumberList());
        }
        Intent intent = new Intent(this, PaymentCheckCardNoActivity.class);
        intent.putExtra("PAY_PARAM", payParam);
        startActivity(intent);
    }

    /** 招行一网通：签约下单后在招行页面支付 */
    private void payByCmb() {
        // The signing request carries the member id, the full PayCost as both PayMoney and
        // PrePayMoney, and the discount flags.
        PaymentSPDBParamInfoVo info = new PaymentSPDBParamInfoVo();
        info.setMemberId(getMemberId(this));
        info.setPayID(paymentInitInfoVo.getPayId());
        info.setPayMoney(paymentInitInfoVo.getPayCost());
        info.setPrePayMoney(paymentInitInfoVo.getPayCost());
        info.setBargainAmount(paymentInitInfoVo.getBargainAmount());
        info.setCanUsePoint(paymentInitInfoVo.isCanUsePoint());
        info.setCanUseVoucher(paymentInitInfoVo.isCanUseVoucher());
        showPayLoading();
        paymentControllerImp.cmbQuickPaymentSignning(this, info, result -> {
            cynerixLoadingDialog.dismissLoading();
            Intent intent = new Intent(this, PaymentCmbWebActivity.class);
            // The signing response supplies the URL and request data for the bank web page; the
            // init data and order keys go with them, and checkout stays open behind that page.
            intent.putExtra("url", result.getUrl());
            intent.putExtra("req_data", result.getReqData());
            intent.putExtra("req_form_data", result.getReqFormData());
            intent.putExtra("payment_init_info", paymentInitInfoVo);
            intent.putExtra("order_type", String.valueOf(paymentInitInfoVo.getOrderType()));
            intent.putExtra("order_sub_type", String.valueOf(paymentInitInfoVo.getOrderSubType()));
            intent.putExtra("order_num", paymentInitInfoVo.getOrderNumber());
            startActivity(intent);
        }, this::showPayError);
    }

    /** 易宝：在易宝的支付页面付款 */
    private void payByYeePay() {
        showPayLoading();
        paymentControllerImp.yeePay(this, paymentInitInfoVo, paymentInitInfoVo.getPayCost(), result -> {
            cynerixLoadingDialog.dismissLoading();
            // The returned pay URL opens in OldWapTempActivity while this page stays in the back
            // stack.
            OldWapTempActivity.launch(this, result.getPayUrl());
        }, this::showPayError);
    }

    /**
     * 点数选择器等浮层加在页面的浮层容器里（DefaultPaymentFragment 调用）
     */
    public void addFragment(Fragment fragment, String tag) {
        // Adds to the overlay container rather than the payment container, under the caller's tag;
        // each call adds a new instance.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(ResourceIds2.fragmentContainer, fragment, tag);
        ft.commit();
    }

    /**
     * 银联控件的支付结果（pay_result）：成功、失败转结果页，取消留在收银台
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The coupon request is handled first and returns, so its result never reaches the
        // pay_result handling; an empty or missing selection does nothing.
        if (requestCode == RequestCodeEnum.PAYMENT_SELECT_COUPON.getCode()) {
            List vouchers = data == null ? null : (List) data.getSerializableExtra("coupon_list");
            if (vouchers != null && !vouchers.isEmpty()) {
                payByVouchers(vouchers);
            }
            return;
        }
        String payResult = data == null ? null : data.getStringExtra("pay_result");
        // Missing data, a missing pay_result, or "cancel" in any letter case leaves the user on
        // checkout.
        if (payResult == null || payResult.equalsIgnoreCase("cancel")) {
            return;
        }
        // "success" asks getPaymentResultIfPaid and any other value asks buildPaymentResult; a
        // null from either keeps the user on checkout.
        PaymentResultVo result = payResult.equalsIgnoreCase("success")
                ? paymentFragment.getPaymentResultIfPaid() : paymentFragment.buildPaymentResult();
        if (result == null) {
            return;
        }
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("Pay_result_vo", result);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // While the fragment is attached, back is passed to it and the activity does not finish on
        // its own.
        if (paymentFragment != null && paymentFragment.isAdded()) {
            paymentFragment.handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first so that an older checkout being destroyed does not clear a newer one that
        // has already replaced instance.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Static package-level accessors let other classes in this package read this activity's
     * private state when given the activity.
     */
    static PaymentApi getPaymentControllerImp(PaymentMainActivity activity) {
        return activity.paymentControllerImp;
    }

    static PaymentInitInfoVo getPaymentInitInfoVo(PaymentMainActivity activity) {
        // Returns null until the init request has succeeded.
        return activity.paymentInitInfoVo;
    }

    static String getMemberId(PaymentMainActivity activity) {
        // The member id defaults to "0" and the phone number to an empty string when nothing is
        // stored.
        return activity.sharePreferenceHelper.getString2("user_id", "0");
    }

    static String getPhoneNum(PaymentMainActivity activity) {
        return activity.sharePreferenceHelper.getString2("user_phone", "");
    }
}
