/*
 * Contract for a payment screen: start a bank payment from JSON, pay, build success or failure
 * results, go back.
 */
package com.cynerix.android.view.common.payment;

import com.cynerix.android.model.Payment.PaymentResultVo;

import org.json.JSONObject;

public interface IPayment {
    void paymentForBank(JSONObject jsonObject);

    void pay();

    PaymentResultVo payForSuccee();

    PaymentResultVo payForFailure();

    void goBack();
}
