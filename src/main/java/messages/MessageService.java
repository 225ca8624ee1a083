/*
 * Combines the local message table in MessageDao with the message-centre requests of
 * MyMessageControllerImp; both are built from the same Context. Local reads run on a new
 * background thread and post their result through mainHandler, which keeps DAO work off the
 * caller's thread and delivers the callbacks on the main thread. The type-loading methods only
 * issue controller calls, while markRead updates both the local table and the server.
 */
package messages;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cynerix.android.controller.callback.mymessage.MyAllMessageCallback;
import com.cynerix.android.controller.imp.mymessage.MyMessageControllerImp;
import com.cynerix.android.model.mymesssage.MyMessageResultVo;
import com.cynerix.android.model.mymesssage.MyMessageVo;

import java.util.List;

import adBannerView.DetailCallback;
import adBannerView.ListCallback;
import adBannerView.ListResultCallback;
import message.MessageDao;

/**
 * 站内信的读取与状态：本地消息表（MessageDao）与消息中心接口（MyMessageControllerImp）之上的一层，
 * 回调都在主线程执行。
 */
public class MessageService {

    private final MyMessageControllerImp controller;
    private final MessageDao messageDao;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MessageService(Context context) {
        this.controller = new MyMessageControllerImp(context);
        this.messageDao = new MessageDao(context);
    }

    /**
     * 加载消息类型（消息列表信息）
     */
    public void loadMessageTypes() {
        controller.GetMessageListInfo();
    }

    /**
     * 重新加载消息类型
     */
    public void reloadMessageTypes() {
        // Sends the same request as loadMessageTypes; nothing is returned here.
        controller.GetMessageListInfo();
    }

    /**
     * 读本地消息表，结果（可能为空列表）交给回调
     */
    public void loadMessages(final ListResultCallback callback) {
        // Starts a new thread per call. Concurrent calls each query separately, and their
        // callbacks arrive in the order the queries finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List messages = messageDao.queryMessages();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onMessagesLoaded(messages);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 从消息中心接口重新拉取全部消息
     */
    public void reloadMessages(final ListCallback callback) {
        // The listener is set before GetAllMessage so the response has a receiver. Nothing here
        // posts onListLoaded, so the controller's callback thread decides where it runs.
        controller.setmyAllMessageCallback(new MyAllMessageCallback() {
            @Override
            public void messageAllList(List<MyMessageVo> myMessageVo) {
                if (callback != null) {
                    callback.onListLoaded(myMessageVo);
                }
            }
        });
        controller.GetAllMessage();
    }

    /**
     * 重新读取本地消息结果
     */
    public void refreshMessages(final DetailCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final MyMessageResultVo result = messageDao.getMessageResult(null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDetailLoaded(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 标为已读：本地表与服务端都更新
     */
    public void markRead(int messageId) {
        // Runs on the caller's thread, unlike the reads. The local table is updated first and does
        // not wait for the server call.
        messageDao.markAsRead(messageId);
        controller.UpdateMessageInfo(messageId);
    }

    /**
     * 打开消息时上报统计
     */
    public void openMessage(int messageId, int messageType) {
        controller.StatisticsMessageInfo(messageId, messageType);
    }
}
