package com.cynerix.android.controller.callback.overseapay;

import com.cynerix.android.model.overseapay.ExceptionClauseVo;

public interface OnExceptionClauseResultReceivedCallback {
    /**
     * Receives the exception clause; null when the request fails.
     */
    public void onReceived(ExceptionClauseVo result);
}
