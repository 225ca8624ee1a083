package com.cynerix.android.view.payment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.Payment.PaymentInitInfoVo;
import com.cynerix.android.model.Payment.PaymentInitParamVo;
import com.cynerix.android.model.Payment.PaymentOrderInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.payment.DefaultPaymentFragment;
import com.cynerix.android.view.common.payment.PaymentOrderVo;

import scrollContainer.ResultCallback;
import payment.PaymentApi;

import java.io.Serializable;

/**
 * 收银台：由下单页、我的待付款、H5 页面带 PAYMENT_ORDER_INFO_VO（PaymentOrderInfoVo）打开。
 * 支付方式列表由 DefaultPaymentFragment 展示；本页先按 PayId/MainOrderId 取支付初始化数据
 * （Payment/GetPayDataForApp），信用支付发验证码时用到（SendCodeClickListener）。
 * 支付结果只由各支付 SDK 的回调页（如 WXPayEntryActivity）给出，本页自身从不判定支付成功。
 */
public class PaymentMainActivity extends BaseActivity<HomeViewModel> implements Serializable {

    /** 当前收银台；微信支付回调页关闭它后置空 */
    public static BaseActivity instance = null;
    /** 微信小程序支付返回的 extMsg（WXEntryActivity 写入） */
    public static String blankText = "";

    private PaymentOrderInfoVo paymentOrderInfoVo;
    private PaymentInitInfoVo paymentInitInfoVo;
    private PaymentApi paymentControllerImp;
    private DefaultPaymentFragment paymentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityCommonPayment);
        if (baseTitleText != null) {
            baseTitleText.setText(AppResourceIds.paymentTitle);
        }
        instance = this;
        paymentOrderInfoVo = getIntent().getParcelableExtra("PAYMENT_ORDER_INFO_VO");
        if (paymentOrderInfoVo == null) {
            paymentOrderInfoVo = new PaymentOrderInfoVo();
        }
        paymentControllerImp = new PaymentApi(this);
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
        orderVo.setOrderID(paymentOrderInfoVo.getOrderID() != 0 ? paymentOrderInfoVo.getOrderID() : paymentOrderInfoVo.getMainOrderID());
        orderVo.setOrderSourceType(paymentOrderInfoVo.getOrderSourceType());
        orderVo.setOrderProType(paymentOrderInfoVo.getOrderProType());
        orderVo.setOrderSubType(paymentOrderInfoVo.getOrderSubType());
        orderVo.setProductProType(paymentOrderInfoVo.getProductProType());
        orderVo.setProductSubType(paymentOrderInfoVo.getProductSubType());
        return orderVo;
    }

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
                if (initInfoVo != null) {
                    paymentInitInfoVo = initInfoVo;
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String error) {
            }
        });
    }

    /**
     * 点数选择器等浮层加在页面的浮层容器里（DefaultPaymentFragment 调用）
     */
    public void addFragment(Fragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(ResourceIds2.fragmentContainer, fragment, tag);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        if (paymentFragment != null && paymentFragment.isAdded()) {
            paymentFragment.handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    static PaymentApi getPaymentControllerImp(PaymentMainActivity activity) {
        return activity.paymentControllerImp;
    }

    static PaymentInitInfoVo getPaymentInitInfoVo(PaymentMainActivity activity) {
        return activity.paymentInitInfoVo;
    }

    static String getMemberId(PaymentMainActivity activity) {
        return activity.sharePreferenceHelper.getString2("user_id", "0");
    }

    static String getPhoneNum(PaymentMainActivity activity) {
        return activity.sharePreferenceHelper.getString2("user_phone", "");
    }
}
