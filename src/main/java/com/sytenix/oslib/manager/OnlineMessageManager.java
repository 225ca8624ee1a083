/*
 * Routes each message from TIMClient into the online-service layer. sessionCreate installs a
 * receive callback that wraps every TIMMessage in an OnlineMessage and sets the static online
 * status (offline, robot, human) from the sender type and then the event name. It then reports
 * session status codes and last-message text to OnlineServiceClient and passes the message on to
 * the registered message and event listeners. All state is static and shared: three listener
 * lists, one deprecated single message listener, and currentOnlineStatus. sessionDestory detaches
 * the callback and sends chatClose to event listeners. Status listeners hear every
 * setCurrentOnlineStatus call, including ones that set the same value again.
 */
package com.sytenix.oslib.manager;

import android.text.TextUtils;

import com.sytenix.oslib.OnlineServiceClient;
import com.sytenix.oslib.listener.OnlineEventListener;
import com.sytenix.oslib.listener.OnlineMessageListener;
import com.sytenix.oslib.model.message.OnlineMessage;
import com.sytenix.oslib.model.message.content.TextMessage;
import com.sytenix.oslib.model.message.content.WithdrawMessage;
import com.sytenix.timclientlib.TIMClient;
import com.sytenix.timclientlib.listener.TIMReceiveMessageListener;
import com.sytenix.timclientlib.model.bean.TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Online消息管理类，存储消息的监听集合
 */
public class OnlineMessageManager {
    /**
     * 离线
     */
    public static final int STATUS_OUTLINE = 0;
    /**
     * 机器人
     */
    public static final int STATUS_ROBOT = 1;
    /**
     * 在线（人工）
     */
    public static final int STATUS_ONLINE = 2;

    /**
     * Has no members and declares no value range; it only labels ints that should hold one of the
     * STATUS_ constants above.
     */
    public @interface OnlineStatus {
    }

    /**
     * 状态监听集合
     */
    private static List<OnlineStatusListener> mOnlineStatusListenerList = new ArrayList<>();

    /**
     * 当前在线状态
     */
    @OnlineStatus
    private static int currentOnlineStatus = STATUS_OUTLINE;

    /**
     * 事件监听集合
     */
    private static ArrayList<OnlineEventListener> onlineEventListeners = new ArrayList<>();

    /**
     * 消息监听集合
     */
    private static ArrayList<OnlineMessageListener> onlineMessageListeners = new ArrayList<>();

    /**
     * 添加事件监听
     */
    public static void addOnlineEventListener(OnlineEventListener listener) {
        // contains uses equals, so registering the same listener twice still gives it one callback
        // per event.
        if (!onlineEventListeners.contains(listener)) {
            onlineEventListeners.add(listener);
        }
    }

    /**
     * 添加消息监听
     */
    public static void addOnlineMessageListener(OnlineMessageListener listener) {
        if (!onlineMessageListeners.contains(listener)) {
            onlineMessageListeners.add(listener);
        }
    }

    public static int getCurrentOnlineStatus() {
        return currentOnlineStatus;
    }

    /**
     * 获取消息类型
     */
    public static String getMessagetype(OnlineMessage message, int defaultType) {
        // The message's own type wins; defaultType is used only when the message or its type is
        // null.
        if (message != null && message.getOnlineMessageType() != null) {
            defaultType = message.getOnlineMessageType();
        }
        // Type 1 returns the text itself so a preview shows the words; other known types return a
        // bracketed label (type 4 gives the video label), and types 6, 8, 9 or any unlisted value
        // give the unknown label.
        switch (defaultType) {
            case 1:
                return ((TextMessage) message.getOnlineContent()).getContent();
            case 2:
                return "【 图片 】";
            case 3:
                return "【 文件 】";
            case 4:
                return "【 视频 】";
            case 5:
                return "【 机器人富文本 】";
            case 7:
                return "【 语音 】";
            case 10:
                return "【 卡片消息 】";
            default:
                return "【 未知消息 】";
        }
    }

    /**
     * Sender type 4 means robot and 1 means human agent; null or any other value leaves the status
     * alone. The inequality checks mean status listeners are not called when this step finds no
     * change.
     */
    private static void handleMessageSenderType(OnlineMessage message) {
        if (message.getOnlineContent() == null) {
            return;
        }
        Integer senderType = message.getOnlineContent().getSenderTypeOrNull();
        if (null != senderType) {
            if (senderType == 4) {
                if (currentOnlineStatus != STATUS_ROBOT) {
                    setCurrentOnlineStatus(STATUS_ROBOT);
                }
            } else if (senderType == 1) {
                if (currentOnlineStatus != STATUS_ONLINE) {
                    setCurrentOnlineStatus(STATUS_ONLINE);
                }
            }
        }
    }

    /**
     * 移除事件监听
     */
    public static void removeOnlineEventListener(OnlineEventListener listener) {
        // remove(Object) matches by equals; the contains check only skips listeners that were
        // never added.
        if (onlineEventListeners.contains(listener)) {
            onlineEventListeners.remove(listener);
        }
    }

    /**
     * 移除消息监听
     */
    public static void removeOnlineMessageListener(OnlineMessageListener listener) {
        if (onlineMessageListeners.contains(listener)) {
            onlineMessageListeners.remove(listener);
        }
    }


    /**
     * 删除状态监听
     */
    public static void removeOnlineStatusListener(OnlineStatusListener listener) {
        if (mOnlineStatusListenerList.contains(listener)) {
            mOnlineStatusListenerList.remove(listener);
        }
    }

    /**
     * 消息接收创建
     */
    public static void sessionCreate() {
        // Installs the receive callback; sessionDestory passes null here to detach it, after which
        // no events reach any listener.
        TIMClient.setTIMReceiveMessageListener(new TIMReceiveMessageListener() {
            @Override
            public void onReceived(TIMMessage msg, int error) {
                OnlineMessage onlineMessage = new OnlineMessage(msg);
                // Runs before the event is read, so the event branch below can overwrite it; a
                // chatClose from a robot sender still ends as offline.
                handleMessageSenderType(onlineMessage);

                String event = onlineMessage.getEvent();
                // Messages without an event name stop here, after only the sender-type status
                // update.
                if (!TextUtils.isEmpty(event)) {
                    if ("chatMessage".equals(event)) {
                        // Only chatMessage events reach message listeners, with the deprecated
                        // single listener called before the list.
                        if (onlineMessageListener != null) {
                            onlineMessageListener.onMessage(onlineMessage);
                        }
                        if (onlineMessageListeners != null && onlineMessageListeners.size() > 0) {
                            // Iterates a copy so a listener may add or remove listeners inside its
                            // callback without a ConcurrentModificationException.
                            for (OnlineMessageListener onlineMessageListener : new ArrayList<>(onlineMessageListeners)) {
                                onlineMessageListener.onMessage(onlineMessage);
                            }
                        }
                    }

                    Integer type = onlineMessage.getOnlineMessageType();
                    if (type != null) {
                        // The same types getMessagetype labels; any other type leaves the
                        // last-message info untouched.
                        if ((type == 1)
                                || (type == 2)
                                || (type == 3)
                                || (type == 4)
                                || (type == 5)
                                || (type == 7)
                                || (type == 10)) {
                            // type is non-null here, so the default 0 is never used and the
                            // preview comes from the message's own type.
                            OnlineServiceClient.setLastMessageInfo(1, OnlineMessageManager.getMessagetype(onlineMessage, 0));
                        }
                    }

                    // Event-driven status comes after the sender-type step and is set even when
                    // unchanged, so status listeners hear it each time.
                    if ("chatClose".equals(event)) {
                        setCurrentOnlineStatus(STATUS_OUTLINE);
                        OnlineServiceClient.visitorLeave(onlineMessage);
                    } else if ("chatBridge".equals(event)) {
                        setCurrentOnlineStatus(STATUS_ONLINE);
                    } else if ("robotBridge".equals(event)) {
                        setCurrentOnlineStatus(STATUS_ROBOT);
                    }
                    updateSessionStatus(event);

                    if (onlineEventListeners != null && onlineEventListeners.size() != 0) {
                        for (OnlineEventListener listener : new ArrayList<>(onlineEventListeners)) {
                            // Events with no case here, such as chatMessage and chatClose, give
                            // event listeners no per-event call.
                            switch (event) {
                                case "chatOpen"://会话开启
                                    listener.chatOpen(onlineMessage);
                                    break;
                                case "chatQueue"://会话队列播报
                                    listener.chatQueue(onlineMessage);
                                    break;
                                case "chatBridge"://会话转接
                                    listener.chatBridge(onlineMessage);
                                    break;
                                case "robotBridge"://机器人服务
                                    listener.robotBridge(onlineMessage);
                                    break;
                                case "chatInvestigation"://满意度调查
                                    listener.chatInvestigation(onlineMessage);
                                    break;
                                case "chatLeaveMessage"://留言
                                    listener.chatLeaveMessage(onlineMessage);
                                    break;
                                case "chatInquiry"://询问留言
                                    listener.chatInquiry(onlineMessage);
                                    break;
                                case "chatSwitch":
                                    listener.chatSwitch(onlineMessage);
                                    break;
                                case "chatLocation"://更新访客在排队队列中的位置
                                    listener.chatLocation(onlineMessage);
                                    break;
                                case "response":
                                    listener.chatResponse(onlineMessage);
                                    break;
                                case "triggerQuickAccess"://插入快捷按钮
                                    listener.triggerQuickAccess(onlineMessage);
                                    break;
                                case "triggerToolBar"://显示某个工具栏
                                    listener.triggerToolBar(onlineMessage);
                                    break;
                                case "withdraw"://消息撤回
                                    // Only the unique id is passed on, taken from the content cast
                                    // to WithdrawMessage.
                                    listener.withdraw(((WithdrawMessage) onlineMessage.getOnlineContent()).getMessageUniqueId());
                                    break;
                                case "chatLeadingWords"://引导语
                                    listener.chatLeadingWords(onlineMessage);
                                    break;
                            }
                        }
                    }
                }
            }
        });

        // Each registered event listener is told chatOpen with a null message right after the
        // callback is installed, so implementations must accept null.
        for (OnlineEventListener onlineEventListener : onlineEventListeners) {
            if (onlineEventListener != null) {
                onlineEventListener.chatOpen(null);
            }
        }
    }


    /**
     * Detaches the receive callback first, so no further events arrive while listeners handle
     * chatClose.
     */
    public static void sessionDestory(OnlineMessage message) {
        TIMClient.setTIMReceiveMessageListener(null);
        for (OnlineEventListener onlineEventListener : onlineEventListeners) {
            if (onlineEventListener != null) {
                onlineEventListener.chatClose(message);
            }
        }
    }

    /**
     * 更新当前在线状态。
     *
     * @param status 当前变更的在线状态。
     */
    public static void setCurrentOnlineStatus(@OnlineStatus int status) {
        // Stored before notifying, so a listener calling getCurrentOnlineStatus sees the new
        // value.
        currentOnlineStatus = status;
        if (mOnlineStatusListenerList != null && mOnlineStatusListenerList.size() != 0) {
            for (OnlineStatusListener listener : mOnlineStatusListenerList) {
                listener.onStatusChanged(status);
            }
        }
    }

    /**
     * 给单一的MessageListener赋值
     */
    @Deprecated
    public static void setOnlineMessageListener(OnlineMessageListener listener) {
        onlineMessageListener = listener;
    }

    /**
     * Called before the listener list for chatMessage events; null means no single listener.
     */
    @Deprecated
    private static OnlineMessageListener onlineMessageListener;

    /**
     * 设置状态监听
     * */
    public static void setOnlineStatusListener(OnlineStatusListener listener) {
        // Despite the name, this adds to the list rather than replacing it; duplicates are ignored
        // and removeOnlineStatusListener undoes it.
        if (!mOnlineStatusListenerList.contains(listener)) {
            mOnlineStatusListenerList.add(listener);
        }
    }

    /**
     * Maps the event to a session status code: chatQueue and chatLocation give 3, chatMessage,
     * withdraw and chatBridge give 4, chatOpen gives 1, chatClose 7, robotBridge 8. Any other
     * event leaves the session status unchanged.
     */
    private static void updateSessionStatus(String event) {
        if (!TextUtils.isEmpty(event)) {
            switch (event) {
                case "chatLocation":
                case "chatQueue":// 排队
                    OnlineServiceClient.updateCurrentSessionStatus(3);
                    break;
                case "chatMessage":
                case "withdraw":// 消息撤回
                case "chatBridge":// 人工服务
                    OnlineServiceClient.updateCurrentSessionStatus(4);
                    break;
                case "chatLeaveMessage":// 留言中
                    OnlineServiceClient.updateCurrentSessionStatus(5);
                    break;
                case "chatInvestigation":// 评价中
                    OnlineServiceClient.updateCurrentSessionStatus(6);
                    break;
                case "chatOpen":// 连接中
                    OnlineServiceClient.updateCurrentSessionStatus(1);
                    break;
                case "chatClose":// 结束会话

                    OnlineServiceClient.updateCurrentSessionStatus(7);
                    break;
                case "robotBridge":// 机器人服务
                    OnlineServiceClient.updateCurrentSessionStatus(8);
                    break;
            }
        }
    }

    /**
     * 在线状态监听
     */
    public interface OnlineStatusListener {
        /**
         * 在线状态变更
         */
        void onStatusChanged(@OnlineStatus int status);
    }
}
