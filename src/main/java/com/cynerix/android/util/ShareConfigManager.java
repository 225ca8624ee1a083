/*
 * Keeps the share-platform ids in the static fields of Settings and Constants in step with the
 * server and with SharedPreferences. fetchConfig posts an empty JSON body, and on a successful
 * reply it maps Data with Gson. applyAndSave then writes each non-empty field to its static field
 * and to preferences, and registerPlatforms hands them to Umeng. loadSavedConfig restores the
 * stored values into the same fields, so it must run before registerPlatforms for saved ids to
 * take effect. Empty values never overwrite, so a field keeps whatever it held before.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.model.AppShareClientConfigVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.gson.Gson;
import com.umeng.socialize.PlatformConfig;

import org.json.JSONObject;

import callback.JsonCallback;
import app.common.PreferenceStore;

/**
 * 分享客户端配置管理器：从服务器获取 AppID/Key 等并写入 Settings。
 */
public abstract class ShareConfigManager {

    private static final String LOG_TAG = "AppShareClientConfig";

    /**
     * 将服务器返回的配置写入 Settings 并持久化到 SharedPreferences。
     *
     * @param context 上下文（用于持久化）
     * @param config   服务器返回的配置，可为 null
     */
    static void applyConfig(final Context context, final AppShareClientConfigVo config) {
        applyAndSave(context, config);
    }

    /**
     * 从本地持久化加载已保存的分享配置到 Settings。
     */
    public static void loadSavedConfig(final Context context) {
        if (context == null) {
            return;
        }
        final PreferenceStore store = new PreferenceStore(context);
        // Each key must match the key applyAndSave writes. The empty default means a missing key
        // leaves the current field untouched.
        final String weixinAppID = store.getString2("share_client_weixin_app_id", "");
        final String qqID = store.getString2("share_client_qq_id", "");
        final String weiboAppKey = store.getString2("share_client_weibo_app_key", "");
        final String weiboRedirectUrl = store.getString2("share_client_weibo_redirect_url", "");
        if (!TextUtils.isEmpty(weixinAppID)) {
            Settings.weixinAppID = weixinAppID;
        }
        if (!TextUtils.isEmpty(qqID)) {
            Settings.qqID = qqID;
        }
        if (!TextUtils.isEmpty(weiboAppKey)) {
            Constants.weiboAppKey = weiboAppKey;
        }
        if (!TextUtils.isEmpty(weiboRedirectUrl)) {
            Constants.sinaUrl = weiboRedirectUrl;
        }
    }

    /**
     * 注册友盟平台配置（微信、QQ、微博）。
     */
    public static void registerPlatforms() {
        // Reads the static fields at call time, so values applied later only take effect when this
        // runs again, as fetchConfig does after applying.
        PlatformConfig.setWeixin(Settings.weixinAppID, "");
        PlatformConfig.setQQZone(Settings.qqID, "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo(Constants.weiboAppKey, "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write", Constants.sinaUrl);
    }

    private static void applyAndSave(final Context context, final AppShareClientConfigVo config) {
        // A null config leaves both the static fields and the stored preferences unchanged.
        if (config == null) {
            return;
        }
        final PreferenceStore store = new PreferenceStore(context);
        // Each field is checked on its own, so a reply that carries only some ids updates only
        // those.
        if (!TextUtils.isEmpty(config.getWeixinAppID())) {
            Settings.weixinAppID = config.getWeixinAppID();
            store.putString("share_client_weixin_app_id", config.getWeixinAppID());
        }
        if (!TextUtils.isEmpty(config.getQqID())) {
            Settings.qqID = config.getQqID();
            store.putString("share_client_qq_id", config.getQqID());
        }
        if (!TextUtils.isEmpty(config.getWeiboAppKey())) {
            Constants.weiboAppKey = config.getWeiboAppKey();
            store.putString("share_client_weibo_app_key", config.getWeiboAppKey());
        }
        if (!TextUtils.isEmpty(config.getWeiboRedirectUrl())) {
            Constants.sinaUrl = config.getWeiboRedirectUrl();
            store.putString("share_client_weibo_redirect_url", config.getWeiboRedirectUrl());
        }
        LogUtil.g(LOG_TAG, "applied WeixinAppID=" + Settings.weixinAppID + ", QqID=" + Settings.qqID + ", WeiboAppKey=" + Constants.weiboAppKey + ", WeiboRedirectUrl=" + Constants.sinaUrl);
    }

    /**
     * 从服务器拉取分享客户端配置并写入 Settings。
     * 接口：/api40/CrmMember/GetAppShareClientConfig
     * 失败时保留当前 Settings 中的默认值，不抛异常。
     *
     * @param context  上下文
     * @param callback 可选，仅在 context 为 null 时立即回调
     */
    public static void fetchConfig(final Context context, final FinishedCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        // The application Context is used for the request and inside the callback, so the pending
        // callback does not hold the caller's Context.
        final Context appContext = context.getApplicationContext();
        final VolleyHelper volleyHelper = new VolleyHelper(appContext);
        final JSONObject params = new JSONObject();
        volleyHelper.run("/api40/CrmMember/GetAppShareClientConfig", params, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                try {
                    LogUtil.g(LOG_TAG, "url = /api40/CrmMember/GetAppShareClientConfig\n response：" + (jsonObject != null ? jsonObject.toString() : "null"));
                    if (jsonObject != null) {
                        // optInt returns 0 when ReturnCode is missing or not numeric, so such a
                        // reply is treated as success.
                        final int returnCode = jsonObject.optInt("ReturnCode");
                        // ReturnCode 0 代表成功
                        if (returnCode == 0) {
                            final JSONObject data = jsonObject.optJSONObject("Data");
                            // A success reply without a Data object applies nothing and skips
                            // registration.
                            if (data != null) {
                                final AppShareClientConfigVo vo = new Gson().fromJson(data.toString(), AppShareClientConfigVo.class);
                                applyConfig(appContext, vo);
                                // Registration runs after applying, so Umeng receives the newly
                                // applied ids.
                                registerPlatforms();
                            }
                        }
                    }
                } catch (Exception e) {
                    // 解析失败保留默认值，不抛异常
                    LogUtil.l(LOG_TAG, "parse share client config error: " + e.getMessage());
                }
            }

            @Override
            public void errorMeg(String message) {
                // A failed request is only logged. Settings and Constants keep their current
                // values, and no registration happens.
                LogUtil.g(LOG_TAG, "url = /api40/CrmMember/GetAppShareClientConfig\n error：" + message);
            }
        });
    }

    /**
     * 分享配置拉取的结束回调。
     */
    public interface FinishedCallback {
        void onFinished();
    }
}
