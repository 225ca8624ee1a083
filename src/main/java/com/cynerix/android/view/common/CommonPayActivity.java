/*
 * Shows an order's amounts and hands the payment to the UnionPay control. onCreate registers a
 * callback on PayControllerImp and asks it to initialise payment for the order ids in
 * extra_order_return. onTicketOrderInit stores the PayOrderVo and draws it; pay sets the amount
 * and asks for confirmation, and onOrderConfirmed passes the UnionPayTn number to
 * PayUtils.startPay. The control's answer comes back in onActivityResult, which opens
 * CommonPayResultActivity and closes this page; payOrderVo is the state that links these steps.
 */
package com.cynerix.android.view.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnPayChangedCallback;
import com.cynerix.android.controller.imp.PayControllerImp;
import com.cynerix.android.model.PayOrderVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.PayUtils;
import com.cynerix.android.view.base.BaseActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单支付页：按下单页传来的订单（extra_order_return）向服务端初始化支付，显示订单与应付金额；
 * 点“银联支付”取交易流水号交银联控件支付，支付结果只由银联控件回传（pay_result），再到 CommonPayResultActivity 显示
 */
public class CommonPayActivity extends BaseActivity<HomeViewModel> {

    protected PayControllerImp payControllerImp;
    /**
     * Set only by a valid init reply; pay and onActivityResult both read it.
     */
    protected PayOrderVo payOrderVo;
    private TextView content;
    private View payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pay);
        TextView title = (TextView) findViewById(R.id.common_pay_title);
        title.setText("订单支付");
        findViewById(R.id.common_pay_back).setOnClickListener(v -> finish());
        content = (TextView) findViewById(R.id.common_pay_content);
        payButton = findViewById(R.id.common_pay_unionpay);
        // Stays disabled until showOrder has a valid order, so pay cannot run before init has
        // delivered one.
        payButton.setEnabled(false);
        payButton.setOnClickListener(v -> pay());
        payControllerImp = new PayControllerImp(this);
        payControllerImp.setOnPayChangedCallback(new OnPayChangedCallback() {
            @Override
            public void onTicketOrderInit(PayOrderVo vo) {
                dismissLoading();
                // A null or invalid reply shows the no-data dialog and leaves the pay button
                // disabled.
                if (vo == null || !vo.isVoVaild()) {
                    showDataIsNullDialog();
                    return;
                }
                payOrderVo = vo;
                showOrder(vo);
            }

            @Override
            public void onOrderConfirmed(JSONObject result) {
                dismissLoading();
                // optString returns "" for a missing key, so a null reply and one without a number
                // both end in the failure dialog.
                String tn = result == null ? "" : result.optString("UnionPayTn");
                if (tn.isEmpty()) {
                    showDialogBox("支付请求失败，请稍后再试");
                    return;
                }
                PayUtils.startPay(CommonPayActivity.this, tn);
            }
        });
        List<Integer> orderIds = (List<Integer>) getIntent().getSerializableExtra("extra_order_return");
        showLoadingView();
        payControllerImp.initOrderPay(orderIds);
    }

    private void showOrder(PayOrderVo vo) {
        StringBuilder sb = new StringBuilder();
        if (vo.getOrderList() != null) {
            for (ProductVo order : vo.getOrderList()) {
                sb.append("订单号：").append(order.getOrderNumber()).append('\n');
                sb.append(order.getProductName()).append('\n');
            }
        }
        sb.append("订单总额：¥").append(vo.getTotalCost()).append('\n');
        sb.append("已付金额：¥").append(vo.getHasPayedCost()).append('\n');
        sb.append("应付金额：¥").append(vo.getHasNotPayedCost());
        content.setText(sb.toString());
        // signum above 0 enables paying only for a positive unpaid amount; an amount of 0.00 keeps
        // the button disabled.
        payButton.setEnabled(vo.getHasNotPayedCost().signum() > 0);
    }

    private void pay() {
        if (payOrderVo == null) {
            return;
        }
        // The whole unpaid amount is paid at once, and the result page later receives it as
        // payed_cost.
        payOrderVo.setPayCost(payOrderVo.getHasNotPayedCost());
        showLoadingView();
        payControllerImp.confirmTicketOrder(cynerixApplication.getHeaders(), payOrderVo, null);
    }

    /** 银联控件回传 pay_result：success 已支付，cancel 留在本页，其余为未支付 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a pay_result extra are ignored and the page stays open.
        if (data == null || data.getExtras() == null || data.getExtras().getString("pay_result") == null) {
            return;
        }
        String payResult = data.getExtras().getString("pay_result");
        // On cancel the user stays here and can press pay again.
        if (payResult.equalsIgnoreCase("cancel")) {
            return;
        }
        // Any answer other than success or cancel, such as fail, is reported as unpaid.
        boolean paid = payResult.equalsIgnoreCase("success");
        ArrayList<String> orderNos = new ArrayList<String>();
        if (payOrderVo != null && payOrderVo.getOrderList() != null) {
            for (ProductVo order : payOrderVo.getOrderList()) {
                orderNos.add(order.getOrderNumber());
            }
        }
        Intent intent = new Intent(this, CommonPayResultActivity.class);
        // Code 1 marks a paid order and 2 an unpaid one.
        intent.putExtra("code", paid ? 1 : 2);
        intent.putExtra("title", paid ? "支付成功" : "支付未完成");
        intent.putExtra("content", paid ? "订单已支付。" : "订单尚未支付，请在订单有效期内完成支付。");
        intent.putExtra("sure", getString(R.string.common_ok));
        intent.putExtra("order_id", orderNos);
        // intValue drops the fraction, so a pay cost of 128.50 is sent as 128; 0 is sent when no
        // pay cost was set.
        intent.putExtra("payed_cost", payOrderVo == null || payOrderVo.getPayCost() == null ? 0 : payOrderVo.getPayCost().intValue());
        startActivity(intent);
        // Finishing here means back on the result page does not return to this payment page.
        finish();
    }
}
