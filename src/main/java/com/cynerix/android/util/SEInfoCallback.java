/*
 * Adapts the UnionPay secure-element pay-info query to the app's ISuccessCallback: the error path
 * and the result path each wrap their arguments in a PayUtils.UPPay.SEInfo and pass it on.
 */
package com.cynerix.android.util;

import android.os.Bundle;

import com.cynerix.android.impl.ISuccessCallback;
import com.unionpay.UPQuerySEPayInfoCallback;

class SEInfoCallback implements UPQuerySEPayInfoCallback {

    /**
     * Assigned by the caller after construction; while it is null, both callbacks drop what they
     * receive.
     */
    ISuccessCallback callback;

    public SEInfoCallback() {

    }

    @Override
    public void onError(String seName, String seType, String errorCode, String errorDesc) {

        // Errors also arrive through onSuccess, so the receiver tells them apart only by the
        // SEInfo contents.
        if (callback != null) {
            PayUtils.UPPay.SEInfo info = new PayUtils.UPPay.SEInfo(seName, seType, errorCode, errorDesc);
            callback.onSuccess(info);
        }

    }

    @Override
    public void onResult(String seName, String seType, int cardNum, Bundle otherData) {

        if (callback != null) {
            // otherData is not carried into the SEInfo.
            PayUtils.UPPay.SEInfo info = new PayUtils.UPPay.SEInfo(seName, seType, cardNum);
            callback.onSuccess(info);
        }

    }


}
