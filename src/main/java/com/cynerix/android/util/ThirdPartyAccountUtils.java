/*
 * Drives the WeChat account flows. It starts a WeChat OpenSDK authorization request for binding or
 * login, and asks AccountControllerImp to check or remove a WeChat binding. One shared instance
 * comes from getInstance and keeps the latest Context weakly for bindWeChat, while login takes its
 * Context as an argument. The public static notify and dismiss methods forward to private handlers
 * that pass a result to the caller's callback or dismiss a dialog. The Constants flags
 * isClickWeChat and isBindWeChatResault are shared state written here.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.content.DialogInterface;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.controller.imp.account.AccountControllerImp;
import com.cynerix.android.impl.ISuccessCallback;
import com.cynerix.aoyouframework.widget.CynerixMoreSettingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * Singleton holding its Context weakly; each getInstance call with a Context replaces the one
 * kept.
 */
public class ThirdPartyAccountUtils {
    private WeakReference<Context> contextRef;

    private static ThirdPartyAccountUtils mInstance;
    private AccountControllerImp accountControllerImp;

    /**
     * The controller is built only once, with the Context of the first getInstance call; later
     * Contexts replace only contextRef.
     */
    private ThirdPartyAccountUtils(Context mContext) {
        contextRef = new WeakReference<>(mContext);
        accountControllerImp = new AccountControllerImp(mContext);
    }

    public static void notifyUnBindResult(ISuccessCallback callback, Boolean ret) {
        unBindWeChatCallback(callback, ret);
    }

    public static void notifyCheckBindResult(ISuccessCallback callback, Boolean ret) {
        checkWeChatBindCallback(callback, ret);
    }

    public static void dismissBindDialog(DialogInterface dialog, int index) {
        dismissBindWeChatDialog(dialog, index);
    }

    public static void dismissLoginDialog(DialogInterface dialog, int index) {
        dismissLoginWeChatDialog(dialog, index);
    }

    /**
     * Double-checked locking creates the instance once. A non-null Context then overwrites the
     * weak reference, even on the creating call, so bindWeChat uses the Context passed most
     * recently; a null argument keeps the old one.
     */
    public static ThirdPartyAccountUtils getInstance(Context mContext) {
        if (mInstance == null) {
            synchronized (ThirdPartyAccountUtils.class) {
                if (mInstance == null) {
                    mInstance = new ThirdPartyAccountUtils(mContext);
                }
            }
        }
        if (mContext != null) {
            mInstance.contextRef = new WeakReference<>(mContext);
        }
        return mInstance;
    }

    public void bindWeChat() {
        // Returns without feedback when the kept Context was null or has been collected.
        if (contextRef.get() == null) return;
        final Context mContext = contextRef.get();
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Without the WeChat app no request is sent; a non-cancelable dialog with a single dismiss
        // button is shown instead.
        if (!api.isWXAppInstalled()) {
            CynerixMoreSettingDialog mMessagePopupWindow = (new CynerixMoreSettingDialog.Builder(mContext)
                    .setMessage(StringUtils.getString(mContext, R.string.onpen_weixin_feild))
                    .setPositiveButtonText(StringUtils.getString(mContext, R.string.know), (dialog, which) -> dialog.dismiss()).create());
            mMessagePopupWindow.setCancelable(false);
            mMessagePopupWindow.show();
            return;
        }
        // sendReq only hands the request to WeChat; the authorization outcome does not come back
        // to this method.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_\u5fae\u4fe1\u767b\u5f55";
        api.sendReq(req);
    }

    private static void dismissBindWeChatDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 是否已绑定
     */
    public void checkWeChatBind(String mOpenID, ISuccessCallback<Boolean> callback) {
        // The caller's callback is wrapped in a WeChatResultCallback rather than called here.
        accountControllerImp.checkWechatBind(mOpenID, 4, new WeChatResultCallback(0, callback));
    }

    private static void checkWeChatBindCallback(ISuccessCallback callback, Boolean ret) {
        // The result is stored in the shared flag before the callback runs, so code reading
        // Constants.isBindWeChatResault inside the callback already sees it; a null callback still
        // updates the flag.
        Constants.isBindWeChatResault = ret;
        if (callback != null) callback.onSuccess(ret);
    }

    public void login(Context mContext, ISuccessCallback<String> callback) {
        // isClickWeChat is set on both the not-installed path and the request path, and this
        // method never clears it, so later calls return at once while it stays true.
        if (Constants.isClickWeChat) return;
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            CynerixMoreSettingDialog mMessagePopupWindow = (new CynerixMoreSettingDialog.Builder(mContext)
                    .setMessage(StringUtils.getString(mContext, R.string.onpen_weixin_feild))
                    .setPositiveButtonText(StringUtils.getString(mContext, R.string.know), (dialog, which) -> dialog.dismiss()).create());
            mMessagePopupWindow.setCancelable(false);
            mMessagePopupWindow.show();
            Constants.isClickWeChat = true;
            return;
        } else {
            // The callback gets an empty string before the request is sent, so it signals only
            // that WeChat is installed, not a login result.
            if (callback != null) callback.onSuccess("");
        }
        Constants.isClickWeChat = true;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_\u5fae\u4fe1\u767b\u5f55";
        api.sendReq(req);

    }

    private static void dismissLoginWeChatDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void unBindWeChat(final String mOpenID, ISuccessCallback<Boolean> callback) {
        accountControllerImp.unBindWeChat(mOpenID, 4, new WeChatResultCallback(1, callback));
    }

    private static void unBindWeChatCallback(ISuccessCallback callback, Boolean ret) {
        // Unlike the bind check, the unbind result is not stored in any shared flag.
        if (callback != null) callback.onSuccess(ret);
    }
}
