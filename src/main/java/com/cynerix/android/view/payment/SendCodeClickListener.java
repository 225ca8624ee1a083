/*
 * Starts sending a credit-payment verification code when the button is clicked. It shows the
 * activity's loading dialog and passes the member id, pay id, phone number and pay cost to
 * PaymentApi. Success and error replies go to the two callbacks, and both keep this listener to
 * reach the button and activity.
 */
package com.cynerix.android.view.payment;

import android.view.View;
import android.widget.Button;

import payment.PaymentApi;

class SendCodeClickListener implements View.OnClickListener {
    final Button button;
    final PaymentMainActivity activity;

    SendCodeClickListener(PaymentMainActivity paymentMainActivity, Button button) {
        this.activity = paymentMainActivity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        activity.cynerixLoadingDialog.setLoadingInfo(0,"");
        activity.cynerixLoadingDialog.show();
        PaymentApi paymentController = PaymentMainActivity.getPaymentControllerImp(activity);
        PaymentMainActivity paymentMainActivity = this.activity;
        // intValue sends the pay cost without its fraction, so 120.5 is sent as 120.
        paymentController.sendCodeForCreditPay(activity, PaymentMainActivity.getMemberId(paymentMainActivity), PaymentMainActivity.getPaymentInitInfoVo(activity).getPayId(), PaymentMainActivity.getPhoneNum(activity), PaymentMainActivity.getPaymentInitInfoVo(activity).getPayCost().intValue(), new SendCodeCallback(this), new SendCodeErrorCallback(this));
    }
}
