package com.cynerix.android.view.common.payment;

import android.os.Bundle;

/**
 * The payment page of an order that already has a pay id (payID not 0), as paying again opens it: the
 * cashier's page, which loads the order by its id and offers the channels of the first payment.
 */
public class CommonPaymentFragment extends DefaultPaymentFragment {

    public static CommonPaymentFragment newInstance(PaymentOrderVo paymentOrderVo) {
        CommonPaymentFragment fragment = new CommonPaymentFragment();
        Bundle args = new Bundle();
        args.putSerializable("P_PAYMENT_ORDER_VO", paymentOrderVo);
        fragment.setArguments(args);
        return fragment;
    }
}
