/*
 * Declares one callback that delivers a list of PromotionActivity results together with an int
 * reType value.
 */
package com.cynerix.android.controller.callback.overseapay;

import com.cynerix.android.view.product.overseapay.PromotionActivity;

import java.util.List;

public interface OnPreferredMerchantResultReceivedCallback {
    public void onReceived(List<PromotionActivity> results, int reType);
}
