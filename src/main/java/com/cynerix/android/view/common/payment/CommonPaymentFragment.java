package com.cynerix.android.view.common.payment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynerix.android.model.Payment.PaymentResultVo;

import page.PaymentPage;

/**
 * 已有支付单（payID 不为 0）的支付页。页面列出订单号和支付单号；这里没有接入任何支付渠道，
 * 所以“去支付”只提示渠道不可用，订单保持未支付：getPaymentResultIfPaid 一直返回 null。
 */
public class CommonPaymentFragment extends Fragment implements PaymentPage {

    private static final String ARG_PAYMENT_ORDER = "payment_order_vo";

    private PaymentOrderVo paymentOrderVo;
    private TextView messageText;

    public static CommonPaymentFragment newInstance(PaymentOrderVo paymentOrderVo) {
        CommonPaymentFragment fragment = new CommonPaymentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAYMENT_ORDER, paymentOrderVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paymentOrderVo = (PaymentOrderVo) getArguments().getSerializable(ARG_PAYMENT_ORDER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        TextView orderText = new TextView(getContext());
        if (paymentOrderVo != null) {
            orderText.setText("订单号：" + (paymentOrderVo.getOrderNo() == null ? paymentOrderVo.getOrderID() : paymentOrderVo.getOrderNo())
                    + "\n支付单号：" + paymentOrderVo.getPayID());
        }
        root.addView(orderText);

        Button payButton = new Button(getContext());
        payButton.setText("去支付");
        payButton.setOnClickListener(v -> messageText.setText("暂无可用的支付方式，订单仍为待支付"));
        root.addView(payButton);

        messageText = new TextView(getContext());
        root.addView(messageText);
        return root;
    }

    /** 支付未完成时交给结果页的结果：待支付（状态 2）。 */
    @Override
    public PaymentResultVo buildPaymentResult() {
        PaymentResultVo paymentResultVo = new PaymentResultVo();
        paymentResultVo.setOrderPayState(2);
        if (paymentOrderVo != null) {
            paymentResultVo.setOrderNum(paymentOrderVo.getOrderNo());
        }
        paymentResultVo.setPaymentOrderVo(paymentOrderVo);
        return paymentResultVo;
    }

    @Override
    public void handleBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** 这里不会完成支付，所以一直为 null。 */
    @Override
    public PaymentResultVo getPaymentResultIfPaid() {
        return null;
    }
}
