/*
 * Coordinates visitor authentication and the underlying messaging connection through a lazily
 * created singleton. A status listener, registered once when the instance is created, keeps the
 * connected flag in step with connection events. The authenticate methods branch on that flag: a
 * connected session with the same visitor is reused, a different visitor forces a disconnect
 * followed by a retry, and a disconnected state fetches a token and then connects. The caller's
 * result callback and the pendingCallback flag are shared by all these asynchronous paths. Each
 * path reports through the callback only while the flag is set, then clears it. A successful
 * disConnect with clear set drops the singleton, so the next getConnectHelper builds and registers
 * a fresh one.
 */
package com.sytenix.oslib.utils;

import android.os.Build;
import android.text.TextUtils;

import com.sytenix.oslib.OnlineServiceClient;
import com.sytenix.oslib.config.TOSConnectOption;
import com.sytenix.oslib.listener.GetTokenListener;
import com.sytenix.oslib.listener.OnlineConnectResultCallback;
import com.sytenix.oslib.listener.OnlineConnectStatusListener;
import com.sytenix.oslib.listener.OnlineDisconnectListener;
import com.sytenix.oslib.model.bean.TokenInfo;
import com.sytenix.oslib.model.bean.UserInfo;
import com.sytenix.threepart.tools.TSPUtils;
import com.sytenix.timclientlib.TIMClient;
import com.sytenix.timclientlib.callback.TConnectResultCallback;
import com.sytenix.timclientlib.manager.TIMBaseManager;
import com.sytenix.timclientlib.model.options.TIMConnectOption;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TNtpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ConnectHelper {

    /**
     * Written by the status listener and by disConnect; read by the authenticate methods to choose
     * between reuse, reconnect and a fresh token.
     */
    private boolean connected = false;

    private static ConnectHelper instance = null;

    private OnlineConnectResultCallback resultCallback;
    /**
     * Set at the start of each authenticate call and cleared once a success or error is reported,
     * so later callbacks from the same attempt do not report again.
     */
    private boolean pendingCallback;

    private OnlineConnectStatusListener statusListener = new OnlineConnectStatusListener() {
        @Override
        public void onConnecting() {
            connected = false;
        }

        @Override
        public void onConnected() {
            connected = true;
        }

        @Override
        public void onReConnecting() {
            connected = false;
        }

        @Override
        public void onReconnected() {
            connected = true;
        }

        @Override
        public void onDisconnected() {
            connected = false;
        }

        // Being kicked out disconnects without keeping offline delivery, and keeps this instance
        // and its listener registered.
        @Override
        public void onKickOut() {
            connected = false;
            disConnect(false, false, null);
        }
    };

    /**
     * Double-checked creation; the listener is registered inside the lock, only for the newly
     * created instance.
     */
    public static ConnectHelper getConnectHelper() {
        if (instance == null) {
            synchronized (ConnectHelper.class) {
                if (instance == null) {
                    instance = new ConnectHelper();
                    instance.registerStatusListener();
                }
            }
        }
        return instance;
    }

    private ConnectHelper() {

    }

    private void registerStatusListener() {
        OnlineServiceClient.addOnlineConntectStatusListener(statusListener);
    }


    /**
     * Null-aware equality: null against null is true, null against "" is false, and "a" against
     * "a" is true.
     */
    private boolean isSameValue(String value, String newValue) {
        if (value == null) {
            return newValue == null;
        }
        return value.equals(newValue);
    }

    /**
     * Starts or reuses a connection for the visitor in connectOption and reports through callback.
     * On the disconnected path the steps are getToken, then connect with connectNow true, then NTP
     * time sync on success.
     */
    public void authentication(final TOSConnectOption connectOption, final OnlineConnectResultCallback callback) {
        this.resultCallback = callback;
        String userId;
        final String nickname;
        final String headerUrl;
        userId = connectOption.getVisitorId();
        nickname = connectOption.getNickname();
        headerUrl = connectOption.getHeadUrl();

        Map<String, Object> advanceParams = connectOption.getAdvanceParams();

        // The generated id is used only for the comparison below. So while connected, a visitor
        // without an id never matches the stored one and always leads to a reconnect.
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString().replace("-", "");
        }

        // The device and SDK entries go into the caller's own map when one is given, overwriting
        // keys with the same names, and the option is then set to carry that map.
        if (advanceParams == null) {
            advanceParams = new HashMap<>();
        }
        advanceParams.put("手机系统版本", Build.VERSION.RELEASE);
        advanceParams.put("手机型号", Build.MODEL);
        advanceParams.put("手机类型", Build.BRAND);

        advanceParams.put("SDK版本", "2.4.0");

        TLogUtils.i("开始调用 authentication");
        pendingCallback = true;
        connectOption.setAdvanceParams(advanceParams);
        // A match needs the same visitor id, nickname and header URL. Any difference, or no stored
        // user, closes the session and disconnects before trying again.
        if (connected) {
            UserInfo userInfo = OnlineServiceClient.getCurrentUserInfo();
            if (userInfo == null
                    || !userId.equals(userInfo.getVisitorId())
                    || !isSameValue(nickname, userInfo.getVisitorName())
                    || !isSameValue(headerUrl, userInfo.getHeaderUrl())) {
                // 重置消息会话
                OnlineServiceClient.closeClientSession();
                TLogUtils.d("信息鉴权：userId=" + userId + ",nickname=" + nickname + ",headerUrl=" + headerUrl);
                // Offline support is kept and the instance is not cleared. On success the method
                // runs again with connected now false, so it takes the token path. It passes the
                // current resultCallback field, which may have been removed in the meantime.
                disConnect(true, false, new OnlineDisconnectListener() {
                    @Override
                    public void onSuccess() {
                        authentication(connectOption, resultCallback);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (resultCallback != null
                                && pendingCallback) {
                            resultCallback.onError(-1, e.toString());
                            pendingCallback = false;
                        }
                    }
                });
                return;
            } else {
                TLogUtils.d("同一个用户不需要重复进行信息鉴权");
                // The same visitor reuses the connection: device info and customer fields are
                // merged into the stored user instead of authenticating again.
                mergeExtraInfo(advanceParams);
                mergeCustomerFields(connectOption.getCustomerFields());
                if (resultCallback != null
                        && pendingCallback) {
                    resultCallback.onSuccess();
                    pendingCallback = false;
                }
                return;
            }
        }
        TLogUtils.i("开始获取token");
        OnlineServiceClient.getToken(connectOption, new GetTokenListener() {

            @Override
            public void onSuccess(TokenInfo tokenInfo) {
                TLogUtils.i("getToken 成功");
                connect(tokenInfo, true, new OnlineConnectResultCallback() {

                    @Override
                    public void onSuccess() {
                        TLogUtils.i("连接成功");
                        if (resultCallback != null && pendingCallback) {
                            resultCallback.onSuccess();
                            pendingCallback = false;
                            // NTP sync starts only when the success was actually reported.
                            TNtpUtils.startGetNtpTimeAndSyncLocal();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (resultCallback != null
                                && pendingCallback) {
                            resultCallback.onError(-1, errorMessage);
                            pendingCallback = false;
                        }
                    }

                    @Override
                    public void onAuthentication(String authentication) {
                        // Stores the authentication value, and the time from
                        // TNtpUtils.getRealTimeMillis, under two shared preference keys before
                        // reporting success. connect delivers this callback only when connectNow
                        // is false.
                        super.onAuthentication(authentication);
                        TSPUtils.getInstance(TIMBaseManager.getInstance().getContext()).putLong("sytenix_authentication_time",
                                TNtpUtils.getRealTimeMillis());
                        TSPUtils.getInstance(TIMBaseManager.getInstance().getContext()).putString("sytenix_authentication", authentication);
                        if (resultCallback != null && pendingCallback) {
                            resultCallback.onSuccess();
                            pendingCallback = false;
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                if (resultCallback != null && pendingCallback) {
                    resultCallback.onError(-1, e.toString());
                    pendingCallback = false;
                }
            }
        });
    }

    /**
     * Same flow as authentication, except that the disconnected path reports success as soon as a
     * token arrives and then asks the client to connect.
     */
    public void authenticationNotConnect(final TOSConnectOption connectOption, final OnlineConnectResultCallback callback) {
        this.resultCallback = callback;
        String userId;
        final String nickname;
        final String headerUrl;
        userId = connectOption.getVisitorId();
        nickname = connectOption.getNickname();
        headerUrl = connectOption.getHeadUrl();

        Map<String, Object> advanceParams = connectOption.getAdvanceParams();

        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString().replace("-", "");
        }

        if (advanceParams == null) {
            advanceParams = new HashMap<>();
        }
        advanceParams.put("手机系统版本", Build.VERSION.RELEASE);
        advanceParams.put("手机型号", Build.MODEL);
        advanceParams.put("手机类型", Build.BRAND);
        advanceParams.put("SDK版本", "2.4.0");

        TLogUtils.i("开始调用 authentication");
        pendingCallback = true;
        connectOption.setAdvanceParams(advanceParams);
        if (connected) {
            UserInfo userInfo = OnlineServiceClient.getCurrentUserInfo();
            if (userInfo == null
                    || !userId.equals(userInfo.getVisitorId())
                    || !isSameValue(nickname, userInfo.getVisitorName())
                    || !isSameValue(headerUrl, userInfo.getHeaderUrl())) {
                // 重置消息会话
                TLogUtils.d("信息鉴权：userId=" + userId + ",nickname=" + nickname + ",headerUrl=" + headerUrl);
                OnlineServiceClient.closeClientSession();
                disConnect(true, false, new OnlineDisconnectListener() {
                    @Override
                    public void onSuccess() {
                        authenticationNotConnect(connectOption, resultCallback);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (resultCallback != null
                                && pendingCallback) {
                            resultCallback.onError(-1, e.toString());
                            pendingCallback = false;
                        }
                    }
                });
                return;
            } else {
                TLogUtils.d("同一个用户不需要重复进行信息鉴权");
                mergeExtraInfo(advanceParams);
                mergeCustomerFields(connectOption.getCustomerFields());
                if (resultCallback != null
                        && pendingCallback) {
                    resultCallback.onSuccess();
                    pendingCallback = false;
                }
                return;
            }
        }
        TLogUtils.i("开始获取token");
        OnlineServiceClient.getToken(connectOption, new GetTokenListener() {

            @Override
            public void onSuccess(TokenInfo tokenInfo) {
                // Everything here runs only while a callback is waiting, including starting the
                // connection; if the callback was removed, obtaining the token starts nothing. A
                // connect already in progress is not started a second time.
                if (resultCallback != null && pendingCallback) {
                    resultCallback.onSuccess();
                    pendingCallback = false;
                    TNtpUtils.startGetNtpTimeAndSyncLocal();
                    if (!OnlineServiceClient.isConnecting()) {
                        OnlineServiceClient.connect(null);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (resultCallback != null
                        && pendingCallback) {
                    resultCallback.onError(-1, e.toString());
                    pendingCallback = false;
                }
            }

        });
    }

    /**
     * 断开连接
     *
     * @param supportOffline 是否支持离线消息
     */
    public void disConnect(final boolean supportOffline, final boolean clear, final OnlineDisconnectListener listener) {
        TLogUtils.d("访客主动断开连接，推送服务保留：" + supportOffline);
        // The flag is cleared before the asynchronous disconnect finishes, so an authenticate call
        // made in the meantime takes the token path.
        connected = false;
        OnlineServiceClient.closeClientSession();
        TIMClient.disconnect(supportOffline, new OnlineDisconnectListener() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
                // Clearing happens after the caller's listener has run; the next getConnectHelper
                // then creates and registers a new instance.
                if (clear) {
                    instance = null;
                    OnlineServiceClient.removeOnlineConnectStatusListener(statusListener);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        });
    }

    /**
     * Once the callback is dropped, every pending path skips its report, since each one checks for
     * null first.
     */
    public void removeOnlineConnectResultListener() {
        if (resultCallback != null) {
            resultCallback = null;
        }
    }

    /**
     * Copies the token's access token, app id, user id and endpoint tag into the TIM option.
     * connectNow chooses whether a success reaches callback.onSuccess, or
     * callback.onAuthentication with the returned value.
     */
    private void connect(final TokenInfo tokenInfo, final boolean connectNow, final OnlineConnectResultCallback callback) {
        TIMConnectOption timConnectOption = new TIMConnectOption();
        timConnectOption.setAccessToken(tokenInfo.getAccessToken());
        timConnectOption.setAppId(tokenInfo.getAppId());
        timConnectOption.setUserId(tokenInfo.getUserId());
        timConnectOption.setTag("endpointId", tokenInfo.getEndpointId());

        TIMClient.connect(timConnectOption, connectNow, new TConnectResultCallback() {

            @Override
            public void onSuccess(String authentication) {
                if (connectNow) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onAuthentication(authentication);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Entries from extraInfo overwrite saved entries with the same names, e.g. saved {a:1,b:2}
     * plus {b:3,c:4} gives {a:1,b:3,c:4}. With no saved map, the given map is set as it is; with
     * no current user, nothing happens.
     */
    private void mergeExtraInfo(Map<String, Object> extraInfo) {
        if (extraInfo != null) {
            UserInfo userInfo = OnlineServiceClient.getCurrentUserInfo();
            if (userInfo != null) {
                Map savedExtraInfo = userInfo.getExtraInfo();
                if (savedExtraInfo == null) {
                    userInfo.setExtraInfo(extraInfo);
                } else {
                    for (Map.Entry<String, Object> entry : extraInfo.entrySet()) {
                        savedExtraInfo.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
    }

    /**
     * Same merge rule as mergeExtraInfo, applied to customer fields.
     */
    private void mergeCustomerFields(Map<String, Object> customerFields) {
        if (customerFields != null) {
            UserInfo userInfo = OnlineServiceClient.getCurrentUserInfo();
            if (userInfo != null) {
                Map savedCustomerFields = userInfo.getCustomerFields();
                if (savedCustomerFields == null) {
                    userInfo.setCustomerFields(customerFields);
                } else {
                    for (Map.Entry<String, Object> customEntry : customerFields.entrySet()) {
                        savedCustomerFields.put(customEntry.getKey(), customEntry.getValue());
                    }
                }
            }
        }
    }

}
