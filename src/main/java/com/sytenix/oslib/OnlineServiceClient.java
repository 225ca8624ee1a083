/*
 * Keeps the process-wide state of an online customer-service chat client in static fields and
 * sends each public call on to the manager classes or to TIMClient. The usual order is: init
 * stores the context and credentials, getToken builds and stores the current user, connect opens
 * the TIMClient channel with that user's token, and visitorReady opens a session. The session's
 * mainUniqueId is kept in SharedPreferences for closeLastSession. Outgoing messages are chosen by
 * content type: media goes through the upload helpers and everything else goes out as a TIMMessage
 * addressed to the endpoint id. Unread count, last message and session changes are passed to
 * single registered listeners.
 */
package com.sytenix.oslib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sytenix.oslib.config.TOSConnectOption;
import com.sytenix.oslib.config.TOSInitOption;
import com.sytenix.oslib.listener.CloseSessionListener;
import com.sytenix.oslib.listener.GetOnlineClientInfoListener;
import com.sytenix.oslib.listener.GetTokenListener;
import com.sytenix.oslib.listener.OnLastMessageListener;
import com.sytenix.oslib.listener.OnlineConnectResultCallback;
import com.sytenix.oslib.listener.OnlineConnectStatusListener;
import com.sytenix.oslib.listener.OnlineDisconnectListener;
import com.sytenix.oslib.listener.OnlineEventListener;
import com.sytenix.oslib.listener.OnlineMessageHistoryCallback;
import com.sytenix.oslib.listener.OnlineMessageListener;
import com.sytenix.oslib.listener.OnlineSendMessageCallback;
import com.sytenix.oslib.listener.SendResourceListener;
import com.sytenix.oslib.listener.SessionInfoListener;
import com.sytenix.oslib.listener.UnReadMessageListener;
import com.sytenix.oslib.listener.VisitorReadyListener;
import com.sytenix.oslib.listener.impl.SendResourceListenerImpl;
import com.sytenix.oslib.manager.OnlineConnectManager;
import com.sytenix.oslib.manager.OnlineManager;
import com.sytenix.oslib.manager.OnlineMessageFailureManager;
import com.sytenix.oslib.manager.OnlineMessageManager;
import com.sytenix.oslib.manager.OnlineQueueManager;
import com.sytenix.oslib.manager.OnlineResourceManager;
import com.sytenix.oslib.manager.OnlineSessionManager;
import com.sytenix.oslib.model.bean.SessionInfo;
import com.sytenix.oslib.model.bean.TokenInfo;
import com.sytenix.oslib.model.bean.UserInfo;
import com.sytenix.oslib.model.message.OnlineMessage;
import com.sytenix.oslib.model.message.content.ChatLeaveMessageReturnMessage;
import com.sytenix.oslib.model.message.content.ChatLeaveQueueMessage;
import com.sytenix.oslib.model.message.content.ChatOfflineMessage;
import com.sytenix.oslib.model.message.content.ChatOnlineMessage;
import com.sytenix.oslib.model.message.content.FileMessage;
import com.sytenix.oslib.model.message.content.ImageMessage;
import com.sytenix.oslib.model.message.content.OnlineServiceMessage;
import com.sytenix.oslib.model.message.content.VideoMessage;
import com.sytenix.oslib.model.message.content.VoiceMessage;
import com.sytenix.oslib.utils.ConnectHelper;
import com.sytenix.spanhtml.JsoupUtil;
import com.sytenix.timclientlib.TIMClient;
import com.sytenix.timclientlib.callback.TConnectResultCallback;
import com.sytenix.timclientlib.callback.TSendMessageCallback;
import com.sytenix.timclientlib.manager.TIMMqttManager;
import com.sytenix.timclientlib.model.bean.TIMMessage;
import com.sytenix.timclientlib.model.message.TextMessage;
import com.sytenix.timclientlib.model.options.TIMConnectOption;
import com.sytenix.timclientlib.model.options.TIMInitOption;
import com.sytenix.timclientlib.model.options.TIMMessageSendOption;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TNtpUtils;
import com.sytenix.timclientlib.utils.TStringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 在线管理类
 */
public class OnlineServiceClient {
    /**
     * Set only by init. saveLastSession and closeLastSession read SharedPreferences through it, so
     * init must run before any session is applied or closed.
     */
    private static Context context;
    /**
     * accessId, accessSecret and enterpriseId are copied from the init option and are only read
     * back through their getters here.
     */
    private static String accessId;
    private static String accessSecret;
    private static long enterpriseId;
    /**
     * Set by getToken on success or by setCurrentUserInfo. connect and visitorReady do nothing or
     * report an error while it is null, and so do the upload helpers.
     */
    private static UserInfo currentUserInfo;
    /**
     * A non-null value is what isSessionOpen means by an open session. applySessionInfo replaces
     * it, and updateCurrentSessionStatus changes its status in place.
     */
    private static SessionInfo currentSessionInfo;
    /**
     * Reset to empty by getLastMessageInfo and replaced by each setLastMessageInfo call.
     */
    private static String lastMessage = "";
    /**
     * Running unread total: getLastMessageInfo zeroes it, and setLastMessageInfo adds to it or
     * resets it.
     */
    private static int unreadCount = 0;
    /**
     * Stops connect from starting a second TIMClient.connect while one is pending. Both connect
     * callbacks clear it.
     */
    private static boolean connectInProgress = false;
    /**
     * Only one listener is held, and each getLastMessageInfo call replaces the previous one.
     */
    private static OnLastMessageListener lastMessageListener;
    /**
     * Only one listener is held, and it is replaced by getCurrentSessionInfo(listener).
     * applySessionInfo notifies it for every non-null session.
     */
    private static SessionInfoListener sessionInfoListener;

    /**
     * 设置当前用户
     */
    public static UserInfo setCurrentUserInfo(UserInfo userInfo) {
        // Replaces any user stored by getToken. Later connect, visitorReady and upload calls use
        // this user's token and visitor id.
        currentUserInfo = userInfo;
        return currentUserInfo;
    }

    /**
     * 增加在线消息连接状态监听
     */
    public static void addOnlineConntectStatusListener(OnlineConnectStatusListener onlineConnectStatusListener) {
        OnlineConnectManager.getConnectManager().addOnlineConnectStatusListener(onlineConnectStatusListener);
    }

    /**
     * 增加在线消息来去监听
     */
    public static void addOnlineEventListener(OnlineEventListener onlineEventListener) {
        OnlineMessageManager.addOnlineEventListener(onlineEventListener);
    }

    /**
     * 增加在线消息监听
     */
    public static void addOnlineMessageListener(OnlineMessageListener onlineMessageListener) {
        OnlineMessageManager.addOnlineMessageListener(onlineMessageListener);
    }

    /**
     * Stores the session, saves its id, maps its status onto the online status and then notifies
     * the listener, in that order. With null it only clears the field: saveLastSession skips null,
     * so the saved main_unique_id stays on disk for closeLastSession, and the listener is not
     * called.
     */
    private static void applySessionInfo(final SessionInfo sessionInfo) {
        currentSessionInfo = sessionInfo;
        saveLastSession();
        if (isSessionOpen()) {
            // Status 4 sets online status 2, 8 sets 1 and 7 sets 0. Any other status leaves the
            // online status as it was.
            if (currentSessionInfo.getStatus() == 4) {
                OnlineMessageManager.setCurrentOnlineStatus(2);
            } else if (currentSessionInfo.getStatus() == 8) {
                OnlineMessageManager.setCurrentOnlineStatus(1);
            } else if (currentSessionInfo.getStatus() == 7) {
                OnlineMessageManager.setCurrentOnlineStatus(0);
            }
        }

        // Checked again so the listener only ever receives non-null sessions.
        if (isSessionOpen()) {
            if (sessionInfoListener != null) {
                sessionInfoListener.sessionInfo(sessionInfo);
            }
        }
    }

    /**
     * 上传语音
     */
    private static void sendVoiceResource(String filePath, final SendResourceListener sendResourceListener) {
        // Fails through the listener with a RuntimeException when no user is stored. Otherwise the
        // current user's visitor id goes with the file path to the upload.
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo == null) {
            sendResourceListener.onFailure(new RuntimeException("current user is null"));
            return;
        }
        OnlineResourceManager.sendVoiceMessage(filePath, userInfo.getVisitorId(), sendResourceListener);
    }

    /**
     * 取消排队
     */
    public static void cancelQueue(final OnlineSendMessageCallback listener) {
        // Wraps the caller's callback so the queue is left only after the leave-queue message is
        // sent. On error the queue state is not touched. The caller's onSuccess runs before
        // exitQueue.
        sendMessage(OnlineMessage.obtain(ChatLeaveQueueMessage.obtain()), new OnlineSendMessageCallback() {
            @Override
            public void onError(OnlineMessage message, int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onError(message, errorCode, errorMessage);
                }
            }

            @Override
            public void onProgress(OnlineMessage message, int progress) {
                if (listener != null) {
                    listener.onProgress(message, progress);
                }
            }

            @Override
            public void onSuccess(OnlineMessage message) {
                if (listener != null) {
                    listener.onSuccess(message);
                }

                OnlineQueueManager.exitQueue(true);
            }
        });
    }

    /**
     * 切换离线
     */
    public static void chatOffline(OnlineSendMessageCallback listener) {
        // The listener is passed on unwrapped. sendMessage(OnlineMessage) still records a failure
        // with OnlineMessageFailureManager.
        sendMessage(OnlineMessage.obtain(ChatOfflineMessage.obtain()), listener);
    }

    /**
     * 切换在线
     */
    public static void chatOnline(OnlineSendMessageCallback listener) {
        // Same route as chatOffline. visitorReady calls this with a null listener once a session
        // is ready.
        sendMessage(OnlineMessage.obtain(ChatOnlineMessage.obtain()), listener);
    }

    /**
     * 切换留言
     */
    public static void chatSwitchReturn(final OnlineSendMessageCallback listener) {
        // Same wrapping as cancelQueue: exitQueue(true) runs only after the switch message
        // succeeds, and after the caller's onSuccess.
        sendMessage(OnlineMessage.obtain(ChatLeaveMessageReturnMessage.obtain()), new OnlineSendMessageCallback() {
            @Override
            public void onError(OnlineMessage message, int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onError(message, errorCode, errorMessage);
                }
            }

            @Override
            public void onProgress(OnlineMessage message, int progress) {
                if (listener != null) {
                    listener.onProgress(message, progress);
                }
            }

            @Override
            public void onSuccess(OnlineMessage message) {
                if (listener != null) {
                    listener.onSuccess(message);
                }
                OnlineQueueManager.exitQueue(true);
            }
        });
    }

    /**
     * 关闭当前会话，客户发起
     */
    public static void closeClientSession() {
        // Clears only local state and makes no server call. Because applySessionInfo(null) does
        // not touch SharedPreferences, the saved main_unique_id stays and closeLastSession can
        // still close that session on the server.
        TLogUtils.i("closeClientSession");

        //清除当前记录
        applySessionInfo(null);
    }

    /**
     * 关闭上一个会话
     */
    public static void closeLastSession(String reason, final CloseSessionListener callback) {
        // Reads the id written by saveLastSession. If it is empty, the callback succeeds at once
        // with no network call. The key is removed only after the server close succeeds, so a
        // failed close can be retried and a second call after success finishes at once.
        final SharedPreferences preferences = context.getSharedPreferences("last_session", Context.MODE_PRIVATE);
        final String mainUniqueId = preferences.getString("main_unique_id", "");
        if (TextUtils.isEmpty(mainUniqueId)) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        OnlineManager.closeSession(mainUniqueId, reason, new CloseSessionListener() {
            @Override
            public void onSuccess() {
                preferences.edit().remove("main_unique_id").apply();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String ex) {
                if (callback != null) {
                    callback.onFailure(ex);
                }
            }
        });
    }

    /**
     * 关闭会话
     */
    public static void closeSession(String mainUniqueId, String reason, CloseSessionListener callback) {
        // Closes any session by id without touching currentSessionInfo or the saved
        // main_unique_id.
        OnlineManager.closeSession(mainUniqueId, reason, callback);
    }

    /**
     * 连接通道，连接进行中时不重复发起
     *
     * @param connectCallback 连接回调
     */
    public static void connect(final OnlineConnectResultCallback connectCallback) {
        // With no stored user it returns without calling connectCallback. tokenInfo must be
        // non-null, because its fields are read right away.
        if (currentUserInfo != null) {
            TokenInfo tokenInfo = currentUserInfo.getTokenInfo();
            TIMConnectOption tioConnectOption = new TIMConnectOption();
            tioConnectOption.setAccessToken(tokenInfo.getAccessToken());
            tioConnectOption.setAppId(tokenInfo.getAppId());
            tioConnectOption.setUserId(tokenInfo.getUserId());
            tioConnectOption.setTag("endpointId", tokenInfo.getEndpointId());
            // If a connect is already pending, the option built above is dropped and this caller's
            // callback is never called. Only the first caller hears the result.
            if (!connectInProgress) {
                setConnectInProgress(true);
                TIMClient.connect(tioConnectOption, true, new TConnectResultCallback() {
                    @Override
                    public void onSuccess(String token) {
                        // The flag is cleared before the caller is notified, so the callback can
                        // call connect again straight away.
                        setConnectInProgress(false);
                        if (connectCallback != null) {
                            connectCallback.onSuccess();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        setConnectInProgress(false);
                        if (connectCallback != null) {
                            connectCallback.onError(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * 注销
     *
     * @param disConnectListener 断开连接回调
     */
    public static void disConnect(final boolean force, final OnlineDisconnectListener disConnectListener) {
        // Does nothing and calls no listener when not connected. Otherwise the offline notice is
        // sent first, and ConnectHelper disconnects when that send either succeeds or fails, so a
        // failed notice does not block the disconnect.
        if (!isConnected()) return;
        //切换离线
        chatOffline(new OnlineSendMessageCallback() {
            @Override
            public void onError(OnlineMessage message, int errorCode, String errorMessage) {
                ConnectHelper.getConnectHelper().disConnect(force, false, disConnectListener);
            }

            @Override
            public void onProgress(OnlineMessage message, int progress) {

            }

            @Override
            public void onSuccess(OnlineMessage message) {
                ConnectHelper.getConnectHelper().disConnect(force, false, disConnectListener);
            }
        });
        // Runs right after the offline send starts, without waiting for its callback.
        OnlineResourceManager.clearQueue();
    }

    public static String getAccessId() {
        return accessId;
    }

    public static String getAccessSecret() {
        return accessSecret;
    }

    /**
     * 获取在线用户信息
     */
    public static void getClientInfo(String clientId, int clientChannel, GetOnlineClientInfoListener listener) {
        // Passed straight on. No local state is read or changed.
        OnlineSessionManager.getInstance().getClientInfo(clientId, clientChannel, listener);
    }

    public static Context getContext() {
        return context;
    }

    public static SessionInfo getCurrentSessionInfo() {
        return currentSessionInfo;
    }

    public static UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    /**
     * Reads the endpointId tag, the same key connect sets from the token info. Returns null when
     * TIMClient has no connect option or no such tag. sendMessage uses the result as its target
     * id.
     */
    public static String getEndpointId() {
        String endpointId = null;
        if (TIMClient.getConnectOption() != null) {
            Object o = TIMClient.getConnectOption().getTag("endpointId");
            if (o != null) {
                endpointId = o.toString();
            }
        }
        return endpointId;
    }

    public static long getEnterprisedId() {
        return enterpriseId;
    }

    public static String getLastMessage() {
        return lastMessage;
    }

    /**
     * Replaces the listener and zeroes both counters, so later setLastMessageInfo calls count from
     * zero for this session.
     */
    public static void getLastMessageInfo(String mainUniqueId, OnLastMessageListener listener) {
        lastMessageListener = listener;

        unreadCount = 0;
        lastMessage = "";
        OnlineManager.refreshSessionInfo(mainUniqueId);
    }

    /**
     * Asks for one message, with a null start id.
     */
    public static void getLastMessage(String mainUniqueId, final OnlineMessageHistoryCallback callback) {
        OnlineManager.historyMessage(mainUniqueId, null, 1, callback);
    }

    /**
     * Fails with code -1 when no user is stored. The visitor id goes in the first argument, where
     * getLastMessage passes a mainUniqueId.
     */
    public static void getMessageHistory(Long startId, int pageSize, final OnlineMessageHistoryCallback listener) {
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo == null) {
            if (listener != null) {
                listener.onError(-1, "current user is null");
            }
            return;
        }
        OnlineManager.historyMessage(userInfo.getVisitorId(), startId, pageSize, listener);
    }

    /**
     * Fixed version string. Nothing else here reads it.
     */
    public static String getSDKVersion() {
        return "2.4.0";
    }

    /**
     * Takes all option fields before the request. On success it builds a new UserInfo and stores
     * it before notifying the listener, so the listener can call connect or visitorReady right
     * away. On error the stored user is left as it was.
     */
    public static void getToken(final TOSConnectOption tosConnectOption, final GetTokenListener getTokenListener) {
        final String visitorId = tosConnectOption.getVisitorId();
        final String nickname = tosConnectOption.getNickname();
        final String headUrl = tosConnectOption.getHeadUrl();
        final String mobile = tosConnectOption.getMobile();
        final Map advanceParams = tosConnectOption.getAdvanceParams();
        final Map customerFields = tosConnectOption.getCustomerFields();
        OnlineManager.getToken(visitorId, new GetTokenListener() {
            @Override
            public void onSuccess(TokenInfo tokenInfo) {
                UserInfo userInfo = new UserInfo();
                userInfo.setVisitorId(visitorId);
                userInfo.setHeaderUrl(headUrl);
                userInfo.setVisitorName(nickname);
                userInfo.setTokenInfo(tokenInfo);
                // externalId is set only when it is non-empty. A null or empty value leaves the
                // field unset.
                if (TStringUtils.isNotEmpty(tosConnectOption.getExternalId())) {
                    userInfo.setExternalId(tosConnectOption.getExternalId());
                }
                // Extra info is always set, with a new HashMap when no advance params were given,
                // before phoneNumber may be added below.
                if (advanceParams != null) {
                    userInfo.setExtraInfo(advanceParams);
                } else {
                    userInfo.setExtraInfo(new HashMap());
                }
                // The mobile number is added under the phoneNumber key only when it is non-empty.
                if (!TextUtils.isEmpty(mobile)) {
                    userInfo.getExtraInfo().put("phoneNumber", mobile);
                }

                if (null != customerFields) {
                    userInfo.setCustomerFields(customerFields);
                }

                // Done before getTokenListener.onSuccess, which is the order visitorReady()
                // depends on.
                setCurrentUserInfo(userInfo);
                if (getTokenListener != null) {
                    getTokenListener.onSuccess(tokenInfo);
                }
            }

            @Override
            public void onError(Exception e) {
                if (getTokenListener != null) {
                    getTokenListener.onError(e);
                }
            }

        });
    }

    /**
     * Passed straight on. The local unreadCount is not touched.
     */
    public static void getUnReadMessage(String mainUniqueId, UnReadMessageListener unReadMessageListener) {
        OnlineManager.getUnReadMessage(mainUniqueId, unReadMessageListener);
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    /**
     * 初始化好IM系统
     *
     * @param applicationContext 全局上下文
     * @param initOption         初始化配置
     */
    public static void init(Context applicationContext, TOSInitOption initOption) {
        // Stores the context and credentials, builds the TIMClient options from the same init
        // option, points both static BASE_URL fields at the online URL, then starts TIMClient and
        // the NTP clock sync.
        context = applicationContext;
        accessId = initOption.getAccessId();
        accessSecret = initOption.getAccessSecret();
        enterpriseId = initOption.getEnterpriseId();
        TIMInitOption timInitOption = new TIMInitOption();
        timInitOption.setApiVersion2(initOption.isApiVersion2());
        timInitOption.setApiUrl(initOption.getApiUrl());
        timInitOption.setDebug(initOption.isDebug());
        timInitOption.setAdvanceParams(initOption.getAdvanceParams());
        // Api and JsoupUtil both use the online URL, which is separate from the apiUrl handed to
        // TIMClient.
        Api.BASE_URL = initOption.getOnlineUrl();
        JsoupUtil.BASE_URL = initOption.getOnlineUrl();
        TIMClient.init(applicationContext,timInitOption);
        // The send*Message methods stamp sendTime with TNtpUtils.getRealTimeMillis, which this
        // sync feeds.
        TNtpUtils.startGetNtpTimeAndSyncLocal();
    }

    /**
     * Reads TIMMqttManager's connect flag directly. disConnect uses it as its guard.
     */
    public static boolean isConnected() {
        return TIMMqttManager.getInstance().isConnectStatus();
    }

    public static boolean isConnecting() {
        return TIMMqttManager.getInstance().isConnectingStatus();
    }

    /**
     * An open session here means only that currentSessionInfo is non-null, whatever its status.
     */
    public static boolean isSessionOpen() {
        return currentSessionInfo != null;
    }

    /**
     * 移除客户端监听
     * 可主动调用，关闭连接时可主动移除
     */
    public static void removeOnlineConnectStatusListener(OnlineConnectStatusListener onlineConnectStatusListener) {
        OnlineConnectManager.getConnectManager().removeOnlineConnectStatusListener(onlineConnectStatusListener);
    }

    /**
     * 移除客户端监听
     * 可主动调用，关闭连接时可主动移除
     */
    public static void removeOnlineEventListener(OnlineEventListener onlineEventListener) {
        OnlineMessageManager.removeOnlineEventListener(onlineEventListener);
    }

    /**
     * 移除客户端监听
     * 可主动调用，关闭连接时可主动移除
     */
    public static void removeOnlineMessageListener(OnlineMessageListener onlineMessageListener) {
        OnlineMessageManager.removeOnlineMessageListener(onlineMessageListener);
    }

    /**
     * 发送消息
     */
    public static void sendFileMessage(OnlineMessage message, OnlineSendMessageCallback listener) {
        // Stamps the send time first. Video content goes to the video upload and FileMessage
        // content to the file upload. Any other content fails with -1 and nothing is uploaded.
        message.setSendTime(TNtpUtils.getRealTimeMillis());
        OnlineServiceMessage chatMessage = message.getOnlineContent();
        if (chatMessage instanceof VideoMessage) {
            VideoMessage resourceMessage = (VideoMessage) chatMessage;
            sendVideoResource(resourceMessage.getUri(), new SendResourceListenerImpl(message, listener));
        } else if (chatMessage instanceof FileMessage) {
            FileMessage resourceMessage = (FileMessage) chatMessage;
            sendFileMessage(resourceMessage.getUri(), new SendResourceListenerImpl(message, listener));
        } else {
            if (listener != null) {
                listener.onError(message, -1, "is not video or file message");
            }
        }
    }

    /**
     * 发送消息
     */
    public static void sendImageMessage(OnlineMessage message, OnlineSendMessageCallback listener) {
        // Only ImageMessage content is uploaded. Anything else fails with -1 after sendTime has
        // been stamped.
        message.setSendTime(TNtpUtils.getRealTimeMillis());
        OnlineServiceMessage chatMessage = message.getOnlineContent();
        if (chatMessage instanceof ImageMessage) {
            ImageMessage resourceMessage = (ImageMessage) chatMessage;
            sendImageResource(resourceMessage.getUri(), new SendResourceListenerImpl(message, listener));
        } else {
            if (listener != null) {
                listener.onError(message, -1, "is not image message");
            }
        }
    }

    /**
     * 发送指定消息
     * @param message  要发送的消息
     * @param listener 发送回调
     */
    public static void sendMessage(TIMMessage message, final OnlineSendMessageCallback listener) {
        // The target is getEndpointId(), which is null until a connect option with an endpointId
        // tag exists. Each callback sets the message status before passing it on: -1 on error, 0
        // on progress, 1 on success.
        TIMMessageSendOption option = new TIMMessageSendOption();
        option.setTargetId(getEndpointId());
        option.setContent(message);
        TIMClient.sendMessage(option, new TSendMessageCallback() {
            @Override
            public void onError(TIMMessage message, int errorCode, String errorMessage) {
                if (message != null) {
                    // Guarded because onError may receive a null message.
                    message.setStatus(-1);
                }
                if (listener != null) {
                    listener.onError(message, errorCode, errorMessage);
                }
            }

            @Override
            public void onProgress(TIMMessage message, int progress) {
                message.setStatus(0);
                if (listener != null) {
                    listener.onProgress(message, progress);
                }
            }

            @Override
            public void onSuccess(TIMMessage message) {
                message.setStatus(1);
                if (listener != null) {
                    listener.onSuccess(message);
                }
            }
        });
    }

    /**
     * 发送消息
     */
    public static void sendVideoMessage(OnlineMessage message, OnlineSendMessageCallback listener) {
        // Same pattern as sendImageMessage, but for VideoMessage content only.
        message.setSendTime(TNtpUtils.getRealTimeMillis());
        OnlineServiceMessage chatMessage = message.getOnlineContent();
        if (chatMessage instanceof VideoMessage) {
            VideoMessage resourceMessage = (VideoMessage) chatMessage;
            sendVideoResource(resourceMessage.getUri(), new SendResourceListenerImpl(message, listener));
        } else {
            if (listener != null) {
                listener.onError(message, -1, "is not video message");
            }
        }
    }

    /**
     * 发送语音消息
     */
    public static void sendVoiceMessage(OnlineMessage message, OnlineSendMessageCallback listener) {
        // Same pattern as the other media senders, for VoiceMessage content routed to
        // sendVoiceResource.
        message.setSendTime(TNtpUtils.getRealTimeMillis());
        OnlineServiceMessage chatMessage = message.getOnlineContent();
        if (chatMessage instanceof VoiceMessage) {
            VoiceMessage resourceMessage = (VoiceMessage) chatMessage;
            sendVoiceResource(resourceMessage.getUri(), new SendResourceListenerImpl(message, listener));
        } else {
            if (listener != null) {
                listener.onError(message, -1, "is not voice message");
            }
        }
    }

    /**
     * Zero resets the count and any other value adds to it. For example, from 3, a call with 2
     * gives 5 and a call with 0 gives 0. The listener receives the updated total.
     */
    public static void setLastMessageInfo(int unreadMessage, String lastMessage) {
        if (unreadMessage == 0) {
            unreadCount = 0;
        } else {
            unreadCount += unreadMessage;
        }

        // Replaced on every call, even when the new value is empty.
        OnlineServiceClient.lastMessage = lastMessage;
        if (lastMessageListener != null) {
            lastMessageListener.onLastMessage(unreadCount, lastMessage);
        }
    }

    /**
     * 设置在线消息监听
     */
    @Deprecated
    public static void setOnlineMessageListener(OnlineMessageListener onlineMessageListener) {
        // Passed straight on to OnlineMessageManager.
        OnlineMessageManager.setOnlineMessageListener(onlineMessageListener);
    }

    /**
     * Does nothing without a session. The status is changed in place without going through
     * applySessionInfo, so the online status mapping is not rerun, nothing is saved and the
     * listener is not notified.
     */
    public static void updateCurrentSessionStatus(int queueing) {
        if (currentSessionInfo == null) {
            return;
        }
        currentSessionInfo.setStatus(queueing);
    }

    /**
     * 访客离开
     */
    public static void visitorLeave(OnlineMessage message) {
        // Passed straight on. currentSessionInfo is not cleared here.
        OnlineMessageManager.sessionDestory(message);
    }

    /**
     * 准备好，会建立session
     * 调用方法前请先执行getToken方法
     */
    public static void visitorReady(final VisitorReadyListener visitorReadyListener) {
        // getToken or setCurrentUserInfo must run first. Without a user the listener gets an
        // IllegalArgumentException, so it must be non-null on that path.
        if (currentUserInfo != null) {
            visitorReady(currentUserInfo, visitorReadyListener);
        } else {
            visitorReadyListener.onError(new IllegalArgumentException("user is null"));
        }
    }

    /**
     * Public way into applySessionInfo. Passing null closes the local session in the same way
     * closeClientSession does.
     */
    public static void updateSessionInfo(SessionInfo sessionInfo) {
        applySessionInfo(sessionInfo);
    }

    /**
     * Registers the single session listener and calls it at once if a session is open. Later
     * applySessionInfo calls notify it too, and passing null stops those notifications.
     */
    public static void getCurrentSessionInfo(SessionInfoListener _sessionInfoListener) {
        sessionInfoListener = _sessionInfoListener;
        if (isSessionOpen()) {
            if (sessionInfoListener != null) {
                sessionInfoListener.sessionInfo(getCurrentSessionInfo());
            }
        }
    }

    /**
     * Returns the value just stored. connect uses this on both sides of a connect attempt.
     */
    public static boolean setConnectInProgress(boolean value){
        connectInProgress = value;
        return connectInProgress;
    }

    /**
     * Overwrites any earlier id, so only the latest session can be closed by closeLastSession.
     */
    private static void saveLastSession() {
        if (currentSessionInfo != null) {
            context.getSharedPreferences("last_session", Context.MODE_PRIVATE)
                    .edit().putString("main_unique_id", currentSessionInfo.getMainUniqueId())
                    .apply();
        }
    }

    /**
     * On ready, the session is applied (saved and sent to the session listener) and sessionCreate
     * runs. The caller's onReady comes next, then the online notice, read receipt and refresh. So
     * the caller sees the session before the online message is sent.
     */
    public static void visitorReady(final UserInfo userInfo, final VisitorReadyListener visitorReadyListener) {
        OnlineManager.visitorReady(userInfo, new VisitorReadyListener() {
            @Override
            public void onError(Exception ex) {
                if (visitorReadyListener != null) {
                    visitorReadyListener.onError(ex);
                }
            }

            @Override
            public void onReady(SessionInfo sessionInfo) {
                // Goes through applySessionInfo, so the mainUniqueId is saved before anything else
                // reacts to the new session.
                updateSessionInfo(sessionInfo);
                OnlineMessageManager.sessionCreate();
                if (visitorReadyListener != null) {
                    visitorReadyListener.onReady(sessionInfo);
                }
                // No callback is given, but a failed send is still recorded through the
                // sendMessage(OnlineMessage) wrapper.
                OnlineServiceClient.chatOnline(null);

                OnlineManager.visitorReadReceipt();
                // Refreshes by visitor id, while getLastMessageInfo passes a mainUniqueId to the
                // same call.
                OnlineManager.refreshSessionInfo(userInfo.getVisitorId());
            }
        });
    }

    /**
     * 发送消息
     */
    public static void sendMessage(final OnlineMessage message, final OnlineSendMessageCallback listener) {
        // Wraps the listener so every error is also handed to OnlineMessageFailureManager after
        // the caller is told. The content type then picks the path: null goes to text, 2, 7, 4 and
        // 3 go to the image, voice, video and file uploads, and any other value goes to text.
        OnlineServiceMessage onlineContent = message.getOnlineContent();
        OnlineSendMessageCallback callback = new OnlineSendMessageCallback() {
            @Override
            public void onError(OnlineMessage message, int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onError(message, errorCode, errorMessage);
                }
                OnlineMessageFailureManager.getInstance().messageSendFailure(message);
            }

            @Override
            public void onProgress(OnlineMessage message, int progress) {
                if (listener != null) {
                    listener.onProgress(message, progress);
                }
            }

            @Override
            public void onSuccess(OnlineMessage message) {
                if (listener != null) {
                    listener.onSuccess(message);
                }
            }
        };

        // In this branch no UUID is made. The TIMMessage takes whatever UUID the message already
        // has.
        if (onlineContent.getMessageType() == null) {
            // Builds an empty TextMessage that carries only the extra from the original content,
            // wrapped with the original sender.
            TextMessage textMessage = TextMessage.obtain("");
            textMessage.setExtra(message.getContent().getExtra());
            TIMMessage tIMMessage = TIMMessage.obgain(message.getMsgFrom(), textMessage);
            tIMMessage.setMessageUUID(message.getMessageUUID());
            sendMessage(tIMMessage, callback);
        } else {
            // An existing UUID is kept, so resending the same message keeps its id. Only a missing
            // one gets a random UUID.
            message.setMessageUUID(TStringUtils.isNotEmpty(message.getMessageUUID()) ? message.getMessageUUID() : UUID.randomUUID().toString());
            // Each media send gets a new messageUniqueId, even on resend. For example, type 7 gets
            // a new id and goes to sendVoiceMessage.
            if (onlineContent.getMessageType().intValue() == 2) {
                onlineContent.setMessageUniqueId(UUID.randomUUID().toString());
                sendImageMessage(message, callback);
            } else if (onlineContent.getMessageType().intValue() == 7) {
                onlineContent.setMessageUniqueId(UUID.randomUUID().toString());
                sendVoiceMessage(message, callback);
            } else if (onlineContent.getMessageType().intValue() == 4) {
                onlineContent.setMessageUniqueId(UUID.randomUUID().toString());
                sendVideoMessage(message, callback);
            } else if (onlineContent.getMessageType().intValue() == 3) {
                onlineContent.setMessageUniqueId(UUID.randomUUID().toString());
                sendFileMessage(message, callback);
            } else {
                // Same wrapping as the null-type branch, but the UUID is certain to be set by the
                // step above.
                TextMessage textMessage = TextMessage.obtain("");
                textMessage.setExtra(message.getContent().getExtra());
                TIMMessage tIMMessage = TIMMessage.obgain(message.getMsgFrom(), textMessage);
                tIMMessage.setMessageUUID(message.getMessageUUID());
                sendMessage(tIMMessage, callback);
            }
        }
    }

    /**
     * 上传图片
     */
    private static void sendImageResource(String filePath, final SendResourceListener sendResourceListener) {
        // Same user check as the other helpers. A missing user fails the listener before any
        // upload starts.
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo == null) {
            sendResourceListener.onFailure(new RuntimeException("current user is null"));
            return;
        }
        OnlineResourceManager.sendImageMessage(filePath, userInfo.getVisitorId(), sendResourceListener);
    }

    /**
     * 文件上传
     *
     * @param filePath             文件路径
     * @param sendResourceListener 进度控制
     */
    public static void sendFileMessage(String filePath, final SendResourceListener sendResourceListener) {
        // Public entry, unlike the other upload helpers. It fails the listener when no user is
        // stored, and otherwise uploads with the current visitor id.
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo == null) {
            sendResourceListener.onFailure(new RuntimeException("current user is null"));
            return;
        }
        OnlineResourceManager.sendFileMessage(filePath, userInfo.getVisitorId(), sendResourceListener);
    }

    /**
     * 上传视频
     */
    private static void sendVideoResource(String filePath, final SendResourceListener sendResourceListener) {
        // Used both by sendVideoMessage and, for video content, by sendFileMessage(OnlineMessage).
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo == null) {
            sendResourceListener.onFailure(new RuntimeException("current user is null"));
            return;
        }
        OnlineResourceManager.sendVideoMessage(filePath, userInfo.getVisitorId(), sendResourceListener);
    }
}
