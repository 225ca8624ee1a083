/*
 * Forwards queue-related messages to a single queue listener, held only through a SoftReference.
 * registerQueueListener replaces that reference. notifyQueueChanged and exitQueue do nothing when
 * no listener was registered, it was cleared, or it has been reclaimed.
 */
package com.sytenix.oslib.manager;

import com.sytenix.oslib.model.message.OnlineMessage;
import com.sytenix.oslib.model.message.content.ChatBridgeMessage;
import com.sytenix.oslib.model.message.content.ChatLocationMessage;
import com.sytenix.oslib.model.message.content.ChatQueueMessage;
import com.sytenix.oslib.model.message.content.OnlineServiceMessage;

import java.lang.ref.SoftReference;

public class OnlineQueueManager {
    /**
     * Soft reference, so the manager does not keep the listener strongly reachable; get() may
     * return null at any call.
     */
    private static SoftReference<OnlineQueueListener> refListener;

    public static void exitQueue(boolean isFix) {
        if (refListener != null) {
            OnlineQueueListener queueListener = refListener.get();
            if (queueListener != null) {
                queueListener.exitChatQueue();
            }
        }
    }

    public static void notifyQueueChanged(OnlineMessage message) {
        if (refListener != null) {
            OnlineQueueListener queueListener = refListener.get();
            if (queueListener != null) {
                OnlineServiceMessage onlineContent = message.getOnlineContent();
                //排队返回了坐席信息
                if (onlineContent instanceof ChatBridgeMessage) {
                    queueListener.chatBridge((ChatBridgeMessage) onlineContent);
                    return;
                }
                // Otherwise the event name picks the callback, and the content must be the
                // matching type or nothing is called.
                if ("chatQueue".equals(message.getEvent())) {
                    if (onlineContent instanceof ChatQueueMessage) {//排队人数变化
                        queueListener.chatQueue((ChatQueueMessage) onlineContent);
                    }
                } else if ("chatLocation".equals(message.getEvent())) {//排队位置变化
                    if (onlineContent instanceof ChatLocationMessage) {
                        queueListener.chatQueueLocation((ChatLocationMessage) onlineContent);
                    }
                }
            }
        }
    }

    public static void registerQueueListener(OnlineQueueListener listener) {
        if (listener != null) {
            // A null listener leaves any existing reference in place.
            refListener = new SoftReference<>(listener);
        }
    }

    public static void unRegisterQueueListener() {
        if (refListener != null) {
            // The reference object stays but get() now returns null, so notifications are no-ops
            // until a listener is registered again.
            refListener.clear();
        }
    }

    public interface OnlineQueueListener {
        void chatQueue(ChatQueueMessage message);

        void chatQueueLocation(ChatLocationMessage message);

        void chatBridge(ChatBridgeMessage message);

        void exitChatQueue();
    }
}
