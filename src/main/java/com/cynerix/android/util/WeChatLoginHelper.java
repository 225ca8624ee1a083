/*
 * Starts WeChat authorization and calls the member API to check or remove a WeChat binding. One
 * shared instance weakly holds the latest non-null Context, plus an API client built once from the
 * first Context. login and loginIfIdle register the Settings app id, then either show a
 * non-cancelable notice when WeChat is missing or send a SendAuth request for user info.
 * loginIfIdle also fires its callback first and sets Constants.isTestMode, so later calls do
 * nothing.
 */
package com.cynerix.android.util;

import android.content.Context;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import app.ui.dialog.CustomDialog;
import app.listeners.SuccessCallback;
import app.member.MemberApiClient;

/**
 * 微信登录辅助类
 */
public class WeChatLoginHelper {

    /**
     * Created once and then reused; each getInstance call with a Context replaces the Context
     * this helper holds for login.
     */
    private static WeChatLoginHelper instance;
    private WeakReference contextRef;
    /**
     * Built from the first Context only and never replaced, so bindWeChat and unbindWeChat keep
     * using it after contextRef changes.
     */
    private MemberApiClient apiClient;

    private WeChatLoginHelper(Context context) {
        // 使用弱引用，避免内存泄漏
        contextRef = new WeakReference(context);
        // 初始化 API 客户端
        apiClient = new MemberApiClient(context);
    }

    /**
     * 获取单例实例（双重检查锁）
     */
    public static WeChatLoginHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (WeChatLoginHelper.class) {
                if (instance == null) {
                    instance = new WeChatLoginHelper(context);
                }
            }
        }
        if (context != null) {
            instance.contextRef = new WeakReference(context);
        }
        return instance;
    }

    /**
     * 微信第三方登录
     */
    public void login() {
        // The Context is weakly held and can be collected after the latest caller goes away; login
        // then does nothing at all.
        if (contextRef.get() == null) return;

        Context context = (Context)contextRef.get();

        // The last argument asks the SDK to check app signatures, and registerApp is called before
        // any request is sent.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, Settings.weixinAppID, true);

        // 注册到微信
        iwxapi.registerApp(Settings.weixinAppID);

        // 检查微信是否已安装
        if (!iwxapi.isWXAppInstalled()) {
            CustomDialog dialog = (
                    new CustomDialog.Builder(context))
                    .setMessage(TextUtil.getString3(context, AppResourceIds.weChatNotInstalledTip))
                    .setNegativeButton(TextUtil.getString3(context, AppResourceIds.dialogDismissText), (dialogInterface, which) -> dialogInterface.dismiss()).create();
            // Not cancelable, so only the dismiss button closes the notice.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user's profile, and WeChat returns state unchanged in
            // its response so it can be matched to this request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_微信登录";
            iwxapi.sendReq(req);
        }
    }

    /**
     * 校验微信第三方账号，结果写入 Constants.isDebugLog 并回调
     *
     * @param authCode 授权码
     * @param callback 回调
     */
    public void bindWeChat(String authCode, SuccessCallback callback) {
        // The type value 4 is passed as given. The result is cast to Boolean, so any other result
        // type throws ClassCastException inside the callback.
        apiClient.validMemberThirdpartyExist(authCode, 4, (result) -> {
            Constants.isDebugLog = (Boolean)result;
            if (callback != null) {
                callback.onSuccess((Boolean)result);
            }

        });
    }

    /**
     * 发起微信登录，仅在 Constants.isTestMode 未置位时执行
     *
     * @param context  上下文
     * @param callback 回调
     */
    public void loginIfIdle(Context context, SuccessCallback callback) {
        // Only the two branches below set this flag and nothing in this class clears it, so after
        // one attempt every later call returns here.
        if (Constants.isTestMode) return;

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, Settings.weixinAppID, true);
        iwxapi.registerApp(Settings.weixinAppID);

        if (!iwxapi.isWXAppInstalled()) {
            CustomDialog dialog = (
                    new CustomDialog.Builder(context))
                    .setMessage(TextUtil.getString3(context, AppResourceIds.weChatNotInstalledTip))
                    .setNegativeButton(TextUtil.getString3(context, AppResourceIds.dialogDismissText), (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
            // Set even when WeChat is missing, so the notice appears at most once while the flag
            // stays set.
            Constants.isTestMode = true;
        } else {
            // 先通知调用方，再发起授权请求
            if (callback != null) {
                // The callback receives an empty string rather than a login result, and it is
                // called before the request is sent.
                callback.onSuccess("");
            }

            Constants.isTestMode = true;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_微信登录";
            iwxapi.sendReq(req);
        }
    }

    /**
     * 解绑微信
     *
     * @param authCode 授权码
     * @param callback 解绑回调
     */
    public void unbindWeChat(String authCode, SuccessCallback callback) {
        // Uses the same type value and Boolean cast as bindWeChat, but the result is only passed
        // on, not stored.
        apiClient.deleteThirdpartyLogin(authCode, 4, (result) -> {
            if (callback != null) {
                callback.onSuccess((Boolean)result);
            }

        });
    }
}
