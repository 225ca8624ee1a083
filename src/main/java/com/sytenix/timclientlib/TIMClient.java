/*
 * Static entry point to the IM layer. init stores the context and options in TIMBaseManager and
 * creates TIMMqttManager. connect posts the user's credentials to the connect API, unwraps the
 * reply and hands the MQTT settings to TIMMqttManager. sendMessage publishes a message's JSON
 * through that manager, and disconnect closes it and notifies the status listener. init must run
 * before connect, which otherwise fails with "未初始化".
 */
package com.sytenix.timclientlib;

import android.content.Context;

import com.sytenix.timclientlib.callback.TConnectResultCallback;
import com.sytenix.timclientlib.callback.TResultCallback;
import com.sytenix.timclientlib.callback.TSendMessageCallback;
import com.sytenix.timclientlib.common.enums.TResultCode;
import com.sytenix.timclientlib.common.http.TCallBackUtil;
import com.sytenix.timclientlib.common.http.TOkhttpUtil;
import com.sytenix.timclientlib.listener.TIMConnectStatusListener;
import com.sytenix.timclientlib.listener.TIMReceiveMessageListener;
import com.sytenix.timclientlib.manager.TIMBaseManager;
import com.sytenix.timclientlib.manager.TIMMqttManager;
import com.sytenix.timclientlib.model.bean.TIMMessage;
import com.sytenix.timclientlib.model.options.TIMConnectOption;
import com.sytenix.timclientlib.model.options.TIMInitOption;
import com.sytenix.timclientlib.model.options.TIMMessageSendOption;
import com.sytenix.timclientlib.utils.TGetDeviceId;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TNtpUtils;
import com.sytenix.timclientlib.utils.TStringUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sytenix.http.okhttp3.Call;
import org.sytenix.http.okhttp3.Response;

/**
 * IM客户端入口
 * connect 先向 apiUrl 换取 MQTT 连接信息 (clientId / clientEndPoint / username / password /
 * subTopics / pubTopic / authentication)，再由 TIMMqttManager 建立连接。
 */
public class TIMClient {

    /**
     * Appended to the trimmed apiUrl; the v2 path is chosen when the init option asks for API
     * version 2.
     */
    private static final String CONNECT_PATH = "/api/im/connect";
    private static final String CONNECT_PATH_V2 = "/api/v2/im/connect";

    /**
     * 初始化；请在主线程调用（TIMMqttManager 的 Handler 绑定到调用线程）
     */
    public static void init(Context context, TIMInitOption initOption) {
        // The application context is used when available so the managers do not keep a short-lived
        // Context; a null context is passed on as null.
        Context appContext = context == null ? null : context.getApplicationContext();
        TIMBaseManager.getInstance().init(appContext != null ? appContext : context, initOption);
        TLogUtils.setDebug(initOption != null && initOption.isDebug());
        // Called only so that the manager is created now, on the calling thread.
        TIMMqttManager.getInstance();
    }

    /**
     * 连接
     *
     * @param connectNow true: 建立 MQTT 连接后回调 onSuccess(userId)；false: 只鉴权，回调 onSuccess(authentication)
     */
    public static void connect(final TIMConnectOption connectOption, final boolean connectNow,
                               final TConnectResultCallback callback) {
        TIMInitOption initOption = TIMBaseManager.getInstance().getInitOption();
        if (connectOption == null || initOption == null || TStringUtils.isEmpty(initOption.getApiUrl())) {
            // This early failure goes through onErrorHandler, which delivers on the main thread;
            // later failures call onError directly from the HTTP callbacks.
            callback.onErrorHandler(TResultCode.FAILED.getCode(),
                    String.format(TResultCode.FAILED.getDescription(), "未初始化"));
            return;
        }
        // The option is stored before the request, so getConnectOption returns it even if
        // authentication then fails.
        TIMBaseManager.getInstance().setConnectOption(connectOption);
        JSONObject body = new JSONObject();
        // An exception here, for example while converting tags, stops the remaining puts, and the
        // request is sent with the fields added so far.
        try {
            body.put("appId", connectOption.getAppId());
            body.put("userId", connectOption.getUserId());
            body.put("accessToken", connectOption.getAccessToken());
            body.put("tags", new JSONObject(connectOption.getTags()));
            body.put("deviceId", TGetDeviceId.getDeviceId(TIMBaseManager.getInstance().getContext()));
            body.put("timestamp", TNtpUtils.getRealTimeMillis());
            Map<String, Object> advanceParams = initOption.getAdvanceParams();
            if (advanceParams != null) {
                body.put("advanceParams", new JSONObject(advanceParams));
            }
        } catch (Exception ignore) {
        }
        String base = initOption.getApiUrl();
        // Trailing slashes are trimmed so that the join has exactly one slash: "base//" becomes
        // "base" before the path is added.
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String url = base + (initOption.isApiVersion2() ? CONNECT_PATH_V2 : CONNECT_PATH);
        TOkhttpUtil.okHttpPostJson(url, body.toString(), new TCallBackUtil<JSONObject>() {
            @Override
            public JSONObject onParseResponse(Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // the answer may come wrapped as {"status":200,"result":{...}}
                    if (json.has("result") && json.optJSONObject("result") != null) {
                        // A wrapped reply is unwrapped only when status is 200 or missing, so
                        // {"status":500,"result":{...}} yields null; a reply with no object under
                        // result is used whole.
                        if (json.optInt("status", 200) != 200) {
                            return null;
                        }
                        return json.optJSONObject("result");
                    }
                    return json;
                } catch (Exception e) {
                    TLogUtils.e("connect parse error:" + e);
                    // A read or parse failure becomes null, which onResponse reports as an
                    // authentication failure.
                    return null;
                }
            }

            @Override
            public void onResponse(JSONObject result) {
                // A reply without clientId is treated as failed authentication and nothing is
                // connected.
                if (result == null || !result.has("clientId")) {
                    callback.onError(TResultCode.FAILED.getCode(),
                            String.format(TResultCode.FAILED.getDescription(), "鉴权失败"));
                    return;
                }
                if (!connectNow) {
                    // Without connectNow no MQTT connection is made; the callback gets the
                    // authentication field, or the whole reply as JSON text when that field is
                    // absent.
                    callback.onSuccess(result.optString("authentication", result.toString()));
                    return;
                }
                JSONArray subArray = result.optJSONArray("subTopics");
                // A missing subTopics array gives an empty topic list rather than an error.
                String[] subTopics = new String[subArray == null ? 0 : subArray.length()];
                for (int i = 0; i < subTopics.length; i++) {
                    subTopics[i] = subArray.optString(i);
                }
                if (result.has("queueSize")) {
                    TIMMqttManager.getInstance().updateQueueSize(result.optInt("queueSize"));
                }
                try {
                    // initMqtt receives the callback, so success for connectNow is reported from
                    // there; only a RuntimeException thrown synchronously is turned into onError
                    // here.
                    TIMMqttManager.getInstance().initMqtt(subTopics, result.optString("pubTopic"), result, callback);
                } catch (RuntimeException e) {
                    TLogUtils.e("mqtt init error:" + e);
                    callback.onError(TResultCode.FAILED.getCode(),
                            String.format(TResultCode.FAILED.getDescription(), "连接失败，请重新登录"));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                callback.onError(TResultCode.FAILED.getCode(),
                        String.format(TResultCode.FAILED.getDescription(), e == null ? "" : e.getMessage()));
            }
        });
    }

    /**
     * 断开连接
     *
     * @param supportOffline 是否保留离线推送（服务端处理，这里只断开 MQTT）
     */
    public static void disconnect(boolean supportOffline, TResultCallback callback) {
        TLogUtils.i("disconnect supportOffline=" + supportOffline);
        try {
            // The order is: close MQTT, set status 0, tell the status listener, then report
            // success; a RuntimeException at any step skips the rest and only onFailure is called.
            TIMMqttManager.getInstance().disconnectMqtt();
            TIMMqttManager.setConnectStatus(0);
            TIMConnectStatusListener listener = TIMBaseManager.getInstance().getConnectStatusListener();
            if (listener != null) {
                listener.onDisconnected();
            }
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onFailure(e);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 发送消息（发布到 MQTT）；未连接时回调 onError
     */
    public static void sendMessage(TIMMessageSendOption option, TSendMessageCallback callback) {
        TIMMessage message = option == null ? null : option.getContent();
        // A null option and an option without content are both reported to onError with a null
        // message.
        if (message == null) {
            if (callback != null) {
                callback.onError(null, TResultCode.FAILED.getCode(), "message is null");
            }
            return;
        }
        // Target and send time are set before the connection check, so a message handed to onError
        // already carries them; an existing send time is kept.
        message.setTargetId(option.getTargetId());
        if (message.getSendTime() == null) {
            message.setSendTime(TNtpUtils.getRealTimeMillis());
        }
        if (!TIMMqttManager.getInstance().isConnectStatus()) {
            if (callback != null) {
                callback.onError(message, TResultCode.FAILED.getCode(), "IM is not connected");
            }
            return;
        }
        if (callback != null) {
            callback.onProgress(message, 0);
        }
        // The message is published as its JSON text; onSuccess follows as soon as publishMessage
        // returns, with no delivery result awaited here, and onProgress only reports 0.
        TIMMqttManager.getInstance().publishMessage(message.toJson().toString());
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public static TIMConnectOption getConnectOption() {
        return TIMBaseManager.getInstance().getConnectOption();
    }

    public static void setTIMReceiveMessageListener(TIMReceiveMessageListener listener) {
        TIMBaseManager.getInstance().setReceiveMessageListener(listener);
    }

    public static void setTIMConnectStatusListener(TIMConnectStatusListener listener) {
        TIMBaseManager.getInstance().setConnectStatusListener(listener);
    }
}
