/*
 * Handles a failed send-code request by dismissing the loading dialog and showing the error as a
 * toast. String.valueOf turns a null error into "null".
 */
package com.cynerix.android.view.payment;

import com.cynerix.lib_base.utils.ToastUtil;

import scrollContainer.ResultCallback;

class SendCodeErrorCallback implements ResultCallback {
    final SendCodeClickListener clickListener;

    SendCodeErrorCallback(SendCodeClickListener sendCodeClickListener) {
        this.clickListener = sendCodeClickListener;
    }

    public void onSendError(String error) {
        clickListener.activity.cynerixLoadingDialog.dismissLoading();
        ToastUtil.showTextToast(clickListener.activity, String.valueOf(error));
    }

    @Override
    public void callback(Object object) {
        // The error object is cast to String, so any other type throws ClassCastException.
        onSendError((String) object);
    }
}
