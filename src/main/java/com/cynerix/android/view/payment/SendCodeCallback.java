/*
 * Handles a successful send-code reply: it dismisses the loading dialog, starts a 60-second
 * countdown with 1-second ticks when the result is exactly "发送成功", and otherwise shows the result
 * text as a toast.
 */
package com.cynerix.android.view.payment;

import com.cynerix.lib_base.utils.ToastUtil;

import scrollContainer.ResultCallback;

class SendCodeCallback implements ResultCallback {
    final SendCodeClickListener clickListener;
    
    SendCodeCallback(SendCodeClickListener sendCodeClickListener) {
        this.clickListener = sendCodeClickListener;
    }
    
    public void onSendResult(String result) {
        clickListener.activity.cynerixLoadingDialog.dismissLoading();
        if (result.equals("发送成功")) {
            new ResendCountDownTimer(this, 60 * 1000l, 1000).start();
        } else {
            ToastUtil.showTextToast(clickListener.activity, result);
        }
    }

    @Override
    public void callback(Object object) {
        // The API result is cast to String, so any other type throws ClassCastException.
        onSendResult((String) object);
    }
}
