/*
 * Uploads voice, image, video and file messages one at a time in the order they were requested.
 * Each send call queues a SendResourceInfo and calls sendResourceMessage(), which starts the head
 * only when isSending is false. Each finished upload, failed validation or request failure clears
 * the flag and starts the next one. In-flight uploads are tracked as ResourceRequestInfo wrappers
 * so cancelAllRequest can stop them and hide their failures. The callers' listeners are held
 * through a SoftReference until their upload starts.
 */
package com.sytenix.oslib.manager;

import android.text.TextUtils;

import com.sytenix.oslib.Api;
import com.sytenix.oslib.listener.SendResourceListener;
import com.sytenix.oslib.model.bean.ResourceInfo;
import com.sytenix.oslib.utils.HttpParameterUtils;
import com.sytenix.timclientlib.common.http.TOkhttpUtil;
import com.sytenix.timclientlib.common.http.TRequestUtil;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TStringUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;
import org.sytenix.http.okhttp3.Call;
import org.sytenix.http.okhttp3.MultipartBody;

/**
 * 资源消息管理类
 */
public class OnlineResourceManager {
    private static final String VOICE = "voice";
    private static final String IMAGE = "image";
    private static final String VIDEO = "video";
    private static final String FILE = "file";
    private static final String FILE_TYPE_VOICE_DEFINE = "wav";
    private static final String FILE_TYPE_VIDEO_DEFINE = "mp4";
    private static final String FILE_TYPE = "fileType";
    private static final String VISITOR_ID = "visitorId";

    /**
     * Wrappers for uploads that have started and not yet finished.
     */
    private static List<ResourceRequestInfo> tRequestUtilList = new ArrayList<>();
    /**
     * Requests waiting to start, kept in FIFO order.
     */
    private static Queue<SendResourceInfo> orderQueue = new ArrayDeque<>();
    /**
     * Set when an upload starts and cleared on every finish path; it keeps at most one upload
     * running.
     */
    private static boolean isSending = false;

    /**
     * 取消所有的请求。
     */
    public static void cancelAllRequest() {
        // Cancels started uploads only; items still in orderQueue stay there until clearQueue.
        for (int i = 0; i < tRequestUtilList.size(); i++) {
            tRequestUtilList.get(i).cancelRequest();
        }
        tRequestUtilList.clear();
    }

    public static void clearQueue() {
        orderQueue.clear();
    }

    /**
     * 发送文件消息
     */
    public static void sendFileMessage(String filePath, String visitorId, SendResourceListener listener) {
        orderQueue.offer(new SendResourceInfo(filePath, visitorId, FILE, listener));
        sendResourceMessage();
    }

    /**
     * 发送图片消息
     */
    public static void sendImageMessage(String filePath, String visitorId, SendResourceListener listener) {
        orderQueue.offer(new SendResourceInfo(filePath, visitorId, IMAGE, listener));
        sendResourceMessage();
    }

    /**
     * The listener is read from its soft reference at start time and may already be null;
     * ResourceRequestInfo then drops every callback.
     */
    private static void sendResourceMessage() {
        if (!isSending) {
            if (orderQueue.size() > 0) {
                isSending = true;
                SendResourceInfo info = orderQueue.poll();
                sendResourceMessage(info.getPath(), info.getVisitorId(), info.getType(), info.getRefListener().get());
            }
        }
    }

    /**
     * 发送视频消息
     */
    public static void sendVideoMessage(String filePath, String visitorId, SendResourceListener listener) {
        orderQueue.offer(new SendResourceInfo(filePath, visitorId, VIDEO, listener));
        sendResourceMessage();
    }

    /**
     * 发送音频消息
     */
    public static void sendVoiceMessage(String filePath, String visitorId, SendResourceListener listener) {
        orderQueue.offer(new SendResourceInfo(filePath, visitorId, VOICE, listener));
        sendResourceMessage();
    }

    /**
     * Validates the path, builds the signed form parameters and endpoint for the type, then starts
     * the upload. The callbacks report the outcome and start the next queued item.
     */
    private static void sendResourceMessage(final String path, String visitorId, final String type, final SendResourceListener listener) {
        final ResourceRequestInfo resourceRequestInfo = new ResourceRequestInfo();
        resourceRequestInfo.listener = listener;
        // Registered before validation so every path out of this method has an entry to remove.
        tRequestUtilList.add(resourceRequestInfo);
        // Validation failures are reported, the entry is removed from tRequestUtilList and the
        // next queued item is started at once.
        if (TextUtils.isEmpty(path)) {
            resourceRequestInfo.onFailure(new RuntimeException(path + "path is null or empty"));
            tRequestUtilList.remove(resourceRequestInfo);
            isSending = false;
            sendResourceMessage();
            return;
        }
        final File file = new File(path);
        // A missing path or a directory fails at once without any request.
        if (!file.exists() || file.isDirectory()) {
            resourceRequestInfo.onFailure(new RuntimeException(path + " is not exist or is directory"));
            tRequestUtilList.remove(resourceRequestInfo);
            isSending = false;
            sendResourceMessage();
            return;
        }

        Map<String, String> paramsMap = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        // visitorId is added after the signature map is generated.
        paramsMap.put(VISITOR_ID, visitorId);
        String urlPath = Api.BASE_URL;
        // Video posts to the video endpoint with form type "file" plus a fileType of mp4. Voice
        // keeps "voice" with fileType wav, image sends "image", and file sends "file". An unknown
        // type keeps BASE_URL.
        String fileType = type;
        switch (type) {
            case OnlineResourceManager.VOICE:
                urlPath = Api.BASE_URL + "/api/app/message/voice";
                paramsMap.put(FILE_TYPE, FILE_TYPE_VOICE_DEFINE);
                break;
            case OnlineResourceManager.IMAGE:
                urlPath = Api.BASE_URL + "/api/app/message/image";
                fileType = IMAGE;
                break;
            case OnlineResourceManager.VIDEO:
                urlPath = Api.BASE_URL + "/api/app/message/video";
                fileType = FILE;
                paramsMap.put(FILE_TYPE, FILE_TYPE_VIDEO_DEFINE);
                break;
            case OnlineResourceManager.FILE:
                urlPath = Api.BASE_URL + "/api/app/message/file";
                fileType = FILE;
                break;
        }

        // Reports zero progress before the request starts, so the listener learns the upload has
        // begun.
        resourceRequestInfo.onProgress(0, 0);

        resourceRequestInfo.requestInfo = TOkhttpUtil.okHttpUploadFile(urlPath, file, fileType,
                MultipartBody.FORM.toString(), paramsMap, new HttpParameterUtils.OnlineCallBackJSONObject() {

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // A "Socket closed" error gets the short message; any other error is
                        // logged and gets the network or size message. After cancelRequest,
                        // isCancel hides both.
                        if (null != e && TStringUtils.isNotEmpty(e.getMessage()) && e.getMessage().equals("Socket closed")) {
                            resourceRequestInfo.onFailure(new RuntimeException("发送失败！"));
                        } else {
                            if (null != e) {
                                TLogUtils.e(e.toString());
                            }
                            resourceRequestInfo.onFailure(new RuntimeException("发送失败，请检查网络或文件大小是否超出限制"));
                        }
                        // The next upload starts before this entry is removed; removal matches
                        // this wrapper by identity, so the order does not mix entries.
                        isSending = false;
                        sendResourceMessage();
                        tRequestUtilList.remove(resourceRequestInfo);
                    }

                    @Override
                    public void onProgress(float progress, long networkSpeed) {
                        super.onProgress(progress, networkSpeed);
                        if (null != resourceRequestInfo) {
                            resourceRequestInfo.onProgress(progress, networkSpeed);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject, Boolean request) {
                        super.onSuccess(jsonObject, request);
                        if (null != resourceRequestInfo) {
                            // The response JSON is parsed into a ResourceInfo; onSuccess does not
                            // check isCancel.
                            resourceRequestInfo.onSuccess(ResourceInfo.fromJson(jsonObject));
                        }
                        isSending = false;
                        sendResourceMessage();
                        tRequestUtilList.remove(resourceRequestInfo);
                    }
                });
    }

    /**
     * Wraps the caller's listener so failures can be hidden after a cancel, and holds the request
     * handle used to cancel.
     */
    public static class ResourceRequestInfo implements SendResourceListener {
        TRequestUtil requestInfo;
        /**
         * 回调监听接口
         */
        SendResourceListener listener;
        /**
         * Only onFailure reads this; progress and success are still forwarded after a cancel.
         */
        boolean isCancel = false;

        public void cancelRequest() {
            if (null != requestInfo) {
                requestInfo.cancelAllRequest();
            }
            isCancel = true;
        }

        @Override
        public void onSuccess(ResourceInfo resourceInfo) {
            if (null != listener) {
                listener.onSuccess(resourceInfo);
            }
        }

        @Override
        public void onFailure(Exception e) {
            if (!isCancel && null != listener) {
                listener.onFailure(e);
            }
        }

        @Override
        public void onProgress(float progress, long networkSpeed) {
            if (null != listener) {
                listener.onProgress(progress, networkSpeed);
            }
        }
    }

    /**
     * One queued upload: path, visitor id, type name and the listener held through a
     * SoftReference.
     */
    public static class SendResourceInfo {
        /**
         * 文件路径
         */
        private String path;
        private String visitorId;
        private String type;
        private SoftReference<SendResourceListener> refListener;

        public SendResourceInfo(String filePath, String vistorId, String type, SendResourceListener listener) {
            this.path = filePath;
            this.visitorId = vistorId;
            this.type = type;
            refListener = new SoftReference<>(listener);
        }

        public String getPath() {
            return path;
        }

        public SoftReference<SendResourceListener> getRefListener() {
            return refListener;
        }

        public String getType() {
            return type;
        }

        public String getVisitorId() {
            return visitorId;
        }

    }
}
