/*
 * Keeps a shared list of outgoing chat messages that failed to send, reached through the singleton
 * from getInstance. Senders record failures with messageSendFailure, the list is read ordered by
 * send time, and reSendMessage removes an entry before it is retried.
 */
package com.sytenix.oslib.manager;

import com.sytenix.oslib.model.message.OnlineMessage;
import com.sytenix.oslib.model.message.content.OnlineServiceMessage;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OnlineMessageFailureManager {

    /**
     * A copy-on-write list, so adding and removing while another thread iterates cannot throw
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<OnlineMessage> failureSendMessage = new CopyOnWriteArrayList<>();

    public static OnlineMessageFailureManager getInstance() {
        return OnlineMessageFailureManager.SingletonHolder.sInstance;
    }

    public void clearFailureMessage() {
        failureSendMessage.clear();
    }

    public List<OnlineMessage> getAllFailureMessage() {
        // Sorts the shared list in place and returns that same list, not a copy. A message with a
        // null send time compares equal to every other message, so its position is not fixed by
        // time.
        Collections.sort(failureSendMessage, new Comparator<OnlineMessage>() {
            @Override
            public int compare(OnlineMessage o1, OnlineMessage o2) {
                if(o1.getSendTime() != null && o2.getSendTime() != null) {
                    return o1.getSendTime().compareTo(o2.getSendTime());
                } else {
                    return 0;
                }
            }
        });
        return failureSendMessage;
    }

    public void reSendMessage(OnlineMessage message) {
        // Removes the entry matched by equals. A message not in the list is ignored.
        if (failureSendMessage.contains(message)) {
            failureSendMessage.remove(message);
        }
    }

    public void messageSendFailure(OnlineMessage onlineMessage) {
        OnlineServiceMessage messageContent = onlineMessage.getOnlineContent();
        if (messageContent == null) return;
        String event = messageContent.getEvent();
        // Only content whose event is "chatMessage" is kept. Null content is ignored, and the same
        // message added twice appears twice.
        if("chatMessage".equals(event)) {
            failureSendMessage.add(onlineMessage);
        }
    }

    public static class SingletonHolder {
        static OnlineMessageFailureManager sInstance = new OnlineMessageFailureManager();
    }
}
