/*
 * Routes a Boolean controller result to ThirdPartyAccountUtils. It picks the notification by the
 * type fixed at construction and passes the stored callback along.
 */
package com.cynerix.android.util;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.impl.ISuccessCallback;

/**
 * 微信绑定相关请求的结果回调：type 0 为查询是否已绑定，1 为解除绑定，
 * 结果交给 ThirdPartyAccountUtils 对应的通知方法再转给调用方。
 */
public class WeChatResultCallback implements IControllerCallback<Boolean> {

    private final int type;

    private final ISuccessCallback<Boolean> callback;

    public WeChatResultCallback(int type, ISuccessCallback<Boolean> callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void callback(Boolean result) {
        // Only 0 selects the bind check. Every other type, not just 1, is reported as an unbind
        // result.
        if (type == 0) {
            ThirdPartyAccountUtils.notifyCheckBindResult(callback, result);
        } else {
            ThirdPartyAccountUtils.notifyUnBindResult(callback, result);
        }
    }
}
