/*
 * Static gateway to the online-chat server's HTTP endpoints. Each method builds a signed query map
 * or JSON body, sends it through TOkhttpUtil to a path under Api.BASE_URL, and turns the reply
 * into a model bean or raw value for the caller's listener. Most calls read the access id,
 * enterprise id, current session or current user from OnlineServiceClient. Several of them return
 * at once, with no callback, when the access id is empty. getLastMessageInfo, refreshSessionInfo
 * and visitorReadReceipt write the unread count and preview back into OnlineServiceClient instead
 * of handing them to a listener.
 */
package com.sytenix.oslib.manager;

import android.text.TextUtils;

import com.sytenix.oslib.Api;
import com.sytenix.oslib.OnlineServiceClient;
import com.sytenix.oslib.listener.ChatInfoCallback;
import com.sytenix.oslib.listener.CloseSessionListener;
import com.sytenix.oslib.listener.CommonResultStringCallback;
import com.sytenix.oslib.listener.GetTokenListener;
import com.sytenix.oslib.listener.OnlineMessageHistoryCallback;
import com.sytenix.oslib.listener.SettingCallback;
import com.sytenix.oslib.listener.TResultCallback;
import com.sytenix.oslib.listener.UnReadMessageListener;
import com.sytenix.oslib.listener.VisitorReadyListener;
import com.sytenix.oslib.model.bean.OnlineOrderBean;
import com.sytenix.oslib.model.bean.OnlineSetting;
import com.sytenix.oslib.model.bean.SessionInfo;
import com.sytenix.oslib.model.bean.TokenInfo;
import com.sytenix.oslib.model.bean.UserInfo;
import com.sytenix.oslib.model.message.OnlineMessage;
import com.sytenix.oslib.model.message.content.OnlineServiceMessage;
import com.sytenix.oslib.utils.HttpParameterUtils;
import com.sytenix.timclientlib.common.http.TOkhttpUtil;
import com.sytenix.timclientlib.model.bean.TIMMessage;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TNtpUtils;
import com.sytenix.timclientlib.utils.TStringUtils;
import com.sytenix.timclientlib.utils.TSystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sytenix.http.okhttp3.Call;

public class OnlineManager {

    /**
     * Parameter keys shared by several requests, both as query keys and as JSON body keys.
     */
    private static final String ACCESS_ID = "accessId";
    private static final String VISITOR_ID = "visitorId";
    private static final String LAST_TIME = "lastTime";
    private static final String LIMIT = "limit";


    /**
     * Posts the paging request as a JSON body. A reply with succ true is parsed whole by
     * OnlineOrderBean.fromJson. A reply with succ false, or a transport error, goes to onError. A
     * null callback is tolerated.
     */
    public static void getOderList(String visitorId, String mainUniqueId,
                                   int pageIndex, int pageSize, JSONObject orderConfig,
                                   final TResultCallback<List<OnlineOrderBean>> callback) {
        // With no access id the method returns before any request, so the callback never fires and
        // a caller waiting on it gets no answer.
        if (TStringUtils.isEmpty(OnlineServiceClient.getAccessId())) {
            return;
        }
        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put(ACCESS_ID, OnlineServiceClient.getAccessId());
            bodyObject.put(VISITOR_ID, visitorId);
            bodyObject.put("mainUniqueId", mainUniqueId);
            bodyObject.put("pageIndex", pageIndex);
            bodyObject.put("pageSize",pageSize);
            bodyObject.put("orderConfig", orderConfig);

            // For JSON posts the signature is appended to the URL as a query string, while the
            // business fields travel in the body. The GET methods instead merge the signature into
            // their parameter map.
            TOkhttpUtil.okHttpPostJson(Api.BASE_URL + "/api/app/chat_interact/order/page?" +
                            HttpParameterUtils.generatorSignature()
                    , bodyObject.toString()
                    , new HttpParameterUtils.OnlineCallBackJSONObject() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            e.printStackTrace();
                            TLogUtils.e("getOderList onFailure:" + e.toString());
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onSuccess(JSONObject result, Boolean succ) {
                            if (succ){
                                if (callback != null) {
                                    callback.onSuccess(OnlineOrderBean.fromJson(result));
                                }
                            }else{
                                if (callback != null) {
                                    callback.onError(new Exception("请求失败"));
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            // An exception while building the body or starting the call is only printed; the
            // callback is not told.
            e.printStackTrace();
        }

    }

    /**
     * Falls back to an empty mainUniqueId when there is no current session, so the overload below
     * leaves that key out of the query.
     */
    public static void getUnReadMessage(String visitorId, UnReadMessageListener listener) {
        SessionInfo sessionInfo = OnlineServiceClient.getCurrentSessionInfo();
        String mainUniqueId = sessionInfo == null ? "" : sessionInfo.getMainUniqueId();
        getUnReadMessage(visitorId, mainUniqueId, listener);
    }

    /**
     * The listener's third argument reports success. A transport failure, or a reply without
     * "lastMessage" (getString throws JSONException), both produce (0, "", false). The lastMessage
     * string is passed on unparsed, unlike in getLastMessageInfo.
     */
    public static void getUnReadMessage(String visitorId, String mainUniqueId, final UnReadMessageListener listener) {
        Map<String, String> parameter = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        // An empty mainUniqueId is omitted rather than sent blank.
        if(!TextUtils.isEmpty(mainUniqueId)) {
            parameter.put("mainUniqueId", mainUniqueId);
        }
        parameter.put(VISITOR_ID, visitorId);
        TOkhttpUtil.okHttpGet(Api.BASE_URL + "/api/app/chat_record/session_info", parameter
                , new HttpParameterUtils.OnlineCallBackJSONObject() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (listener != null) {
                            listener.callBack(0, "", false);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject result, Boolean succ) {
                        try {
                            // A missing unreadCount defaults to 0 and does not count as a failure;
                            // only a missing lastMessage does.
                            int count = result.optInt("unreadCount", 0);
                            String message = result.getString("lastMessage");
                            if (listener != null) {
                                listener.callBack(count, message, true);
                            }
                        } catch (JSONException e) {
                            if (listener != null) {
                                listener.callBack(0, "", false);
                            }
                        }
                    }
                });
    }

    /**
     * The listener's onSuccess fires only when the reply has status 200 and no "result" key. Any
     * other reply, including a different status, produces no callback. A transport failure passes
     * the exception message to onFailure.
     */
    public static void checkSessionIsClose(String mainUniqueId, String visitorId ,final CloseSessionListener listener) {
        if (TStringUtils.isEmpty(OnlineServiceClient.getAccessId())) {
            return;
        }
        Map<String, String> parameter = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        parameter.put(ACCESS_ID, OnlineServiceClient.getAccessId());
        parameter.put("enterpriseId", OnlineServiceClient.getEnterprisedId() + "");
        parameter.put("mainUniqueId", mainUniqueId);
        parameter.put(VISITOR_ID, visitorId);
        TOkhttpUtil.okHttpGet(Api.BASE_URL + "/api/app/chat_record/session", HttpParameterUtils.generatorSignature(parameter)
                , new HttpParameterUtils.OnlineCallBackJSONObject() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        TLogUtils.e("checkSessionIsOpen onFailure:" + e.toString());
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject result, Boolean succ) {
                        // A reply without "status" is ignored silently.
                        if (result.has("status")) {
                            int status = result.optInt("status");
                            if (status == 200 && !result.has("result")) {
                                if (listener != null) listener.onSuccess();
                            }
                        }
                    }
                });
    }

    /**
     * Posts the end request as form parameters. Code 0 calls onSuccess. Any other code calls
     * onFailure with "msg", or with an empty string when there is no msg. A null result, or one
     * without "code", gives onFailure("").
     */
    public static void closeSession(String mainUniqueId, String visitorId, final CloseSessionListener listener) {
        if (TStringUtils.isEmpty(OnlineServiceClient.getAccessId())) {
            return;
        }
        Map<String, String> parameter = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        parameter.put(ACCESS_ID, OnlineServiceClient.getAccessId());
        parameter.put("enterpriseId", OnlineServiceClient.getEnterprisedId() + "");
        parameter.put("mainUniqueId", mainUniqueId);
        parameter.put(VISITOR_ID, visitorId);
        TOkhttpUtil.okHttpPost(Api.BASE_URL + "/api/app/chat_interact/end", HttpParameterUtils.generatorSignature(parameter)
                , new HttpParameterUtils.OnlineCallBackJSONObject() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (listener != null) {
                            // Guards against a null exception and reports an empty message in that
                            // case.
                            listener.onFailure(e != null ? e.getMessage() : "");
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject result, Boolean succ) {
                        super.onSuccess(result, succ);
                        String message = "";
                        if (result != null && result.has("code")) {
                            // optInt with a default of -1 means a non-numeric code counts as
                            // failure, not success.
                            if (result.optInt("code", -1) == 0) {
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            } else {
                                if (result.has("msg")) {
                                    message = result.optString("msg");
                                }
                                if (listener != null) {
                                    listener.onFailure(message);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure("");
                            }
                        }
                    }
                });
    }

    /**
     * session must be non-null, since its visitor id and mainUniqueId are read while the body is
     * built. An empty access id returns with no callback.
     */
    public static void getTicketCommentStatistics(SessionInfo session, boolean commentCountEnable, boolean visitorCreatedTicket, String ticketPluginUrl, final CommonResultStringCallback listener) {
        if (TStringUtils.isEmpty(OnlineServiceClient.getAccessId())) {
            return;
        }
        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put(ACCESS_ID, OnlineServiceClient.getAccessId());
            bodyObject.put(VISITOR_ID, session.getVisitorId());
            bodyObject.put("mainUniqueId", session.getMainUniqueId());
            bodyObject.put("commentCountEnable", commentCountEnable);
            bodyObject.put("visitorCreatedTicket", visitorCreatedTicket);
            bodyObject.put("ticketPluginUrl", ticketPluginUrl);

            TOkhttpUtil.okHttpPostJson(Api.BASE_URL + "/api/app/chat_interact/ticket/comment-info?" +
                            HttpParameterUtils.generatorSignature()
                    , bodyObject.toString()
                    , new HttpParameterUtils.OnlineCallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            TLogUtils.e("getTicketCommentStatistics onFailure:" + e.toString());
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }

                        @Override
                        public void onSuccess(String result, Boolean succ) {
                            // The succ flag is not checked; the raw response text reaches
                            // onSuccess either way.
                            listener.onSuccess(result);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * listener must be non-null. An empty visitor id is reported through onError before any
     * request is made. The body is userInfo.toJson() plus a nested "logReport" object. A
     * JSONException while adding that object is rethrown to the caller as a RuntimeException.
     */
    public static void visitorReady(UserInfo userInfo, final VisitorReadyListener listener) {
        if (TStringUtils.isEmpty(userInfo.getVisitorId())) {
            listener.onError(new RuntimeException("user id is null or empty"));
            return;
        }
        JSONObject jsonObject = userInfo.toJson();
        try {
            jsonObject.put("logReport", generateLogReport());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        TOkhttpUtil.okHttpPostJson(Api.BASE_URL + "/api/app/visitor/visitor_ready?" + HttpParameterUtils.generatorSignature(), jsonObject.toString(), new HttpParameterUtils.OnlineCallBackJSONObject() {
            @Override
            public void onFailure(Call call, Exception e) {
                listener.onError(e);

            }

            @Override
            public void onSuccess(JSONObject result, Boolean succ) {
                // A false succ flag is reported through onError instead of onReady.
                if (succ) {
                    listener.onReady(SessionInfo.fromJson(result));
                } else {
                    listener.onError(new Exception("请求失败"));
                }
            }
        });
    }

    /**
     * Builds the device and SDK report embedded in visitorReady. os_version joins brand, model and
     * system version with underscores, so the parts A, B and 13 give "A_B_13". enterprise_id is
     * sent as a string.
     */
    private static JSONObject generateLogReport() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("sdk_version", "2.4.0|a");
            jsonObject.put("enterprise_id", OnlineServiceClient.getEnterprisedId() + "");
            jsonObject.put("os_platform", "Android");
            jsonObject.put("os_version", TSystemUtil.getDeviceBrand() + "_"
                    + TSystemUtil.getSystemModel() + "_" + TSystemUtil.getSystemVersion());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject;
    }

    /**
     * Only refreshes the unread count and last-message preview kept in
     * OnlineServiceClient; it returns nothing.
     */
    public static void refreshSessionInfo(final String visitorId) {
        SessionInfo sessionInfo = OnlineServiceClient.getCurrentSessionInfo();
        // With no current session the lookup runs without a mainUniqueId.
        String mainUniqueId = sessionInfo != null ? sessionInfo.getMainUniqueId() : "";
        getLastMessageInfo(visitorId, mainUniqueId);
    }

    /**
     * lastMessage is itself a JSON string, parsed again to choose a preview for
     * OnlineServiceClient.setLastMessageInfo. Example: unreadCount 3 with
     * {"messageType":1,"text":"hi"} stores (3, "hi"). Type 4 stores (3, the label from
     * getMessagetype). Type 6 stores (3, ""). Any JSONException, such as a missing lastMessage,
     * unparsable text or no messageType, resets the state to (0, "").
     */
    public static void getLastMessageInfo(final String visitorId, String mainUniqueId) {
        Map<String, String> parameter = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        if (!TextUtils.isEmpty(mainUniqueId)) parameter.put("mainUniqueId", mainUniqueId);
        parameter.put(VISITOR_ID, visitorId);
        TOkhttpUtil.okHttpGet(Api.BASE_URL + "/api/app/chat_record/session_info", parameter, new HttpParameterUtils.OnlineCallBackJSONObject() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A transport failure clears the stored count and preview; it does not keep the
                // earlier values.
                OnlineServiceClient.setLastMessageInfo(0, "");
            }

            @Override
            public void onSuccess(JSONObject result, Boolean succ) {
                try {
                    int count = result.optInt("unreadCount", 0);
                    String message = result.getString("lastMessage");
                    if (TStringUtils.isNotEmpty(message)) {
                        JSONObject messageJson = new JSONObject(message);
                        int messageType = messageJson.getInt("messageType");
                        // type 1 shows its text; the other listed types show a type label
                        if (messageType == 1 && messageJson.has("text")) {
                            OnlineServiceClient.setLastMessageInfo(count, messageJson.getString("text"));
                        } else if (messageType == 2
                                || messageType == 3
                                || messageType == 4
                                || messageType == 5
                                || messageType == 7
                                || messageType == 10) {
                            OnlineServiceClient.setLastMessageInfo(count, OnlineMessageManager.getMessagetype(null, messageType));
                        } else {
                            OnlineServiceClient.setLastMessageInfo(count, "");
                        }
                    } else {
                        OnlineServiceClient.setLastMessageInfo(count, "");
                    }
                } catch (JSONException e) {
                    OnlineServiceClient.setLastMessageInfo(0, "");
                }
            }
        });
    }

    /**
     * Tells the server the visitor read the current session up to now, with readTime taken from
     * TNtpUtils. On a reply with succ true it clears the local unread count and preview. A
     * failure, or succ false, leaves the local state unchanged and is not reported.
     */
    public static void visitorReadReceipt() {
        Map<String, String> parameter = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        parameter.put("enterpriseId", String.valueOf(OnlineServiceClient.getEnterprisedId()));
        SessionInfo sessionInfo = OnlineServiceClient.getCurrentSessionInfo();
        // With no current session the method returns before any request, leaving the local state
        // untouched.
        if(sessionInfo == null) {
            return;
        }
        parameter.put("mainUniqueId", sessionInfo.getMainUniqueId());
        parameter.put("readTime", String.valueOf(TNtpUtils.getRealTimeMillis()));
        TOkhttpUtil.okHttpPost(Api.BASE_URL + "/api/app/chat_record/visitor_read_receipt", parameter, new HttpParameterUtils.OnlineCallBackJSONObject() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onSuccess(JSONObject reslut, Boolean succ) {
                if (succ) {
                    OnlineServiceClient.setLastMessageInfo(0, "");
                }
            }
        });
    }

    /**
     * listener must be non-null, because an empty visitorId or a limit of 0 or less is reported
     * through onError(-1, ...) before any request. A null lastTime is sent as an empty string.
     * Every reply that reaches onSuccess yields a list, which is empty for a null or empty array.
     */
    public static void historyMessage(String visitorId, Long lastTime, int limit, final OnlineMessageHistoryCallback listener) {
        if(TextUtils.isEmpty(visitorId)) {
            listener.onError(-1, "visitor id is empty");
            return;
        }
        if(limit <= 0) {
            listener.onError(-1, "limit must > 0");
            return;
        }
        Map<String, String> parameter = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        parameter.put(VISITOR_ID, visitorId);
        parameter.put(LAST_TIME, lastTime == null  ? "" : String.valueOf(lastTime));
        parameter.put(LIMIT, String.valueOf(limit));
        TOkhttpUtil.okHttpGet(Api.BASE_URL + "/api/app/chat_record/list", parameter, new HttpParameterUtils.OnlineArrCallBackJSONObject() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(-1, e.getMessage());
                }
            }

            @Override
            public void onSuccess(JSONArray reslut, Boolean succ) {
                List<OnlineMessage> messageList = new ArrayList<>();
                if (reslut != null && reslut.length() > 0) {
                    // Walks the array from its end, so the list reverses the server order: a
                    // server array [a, b, c] becomes [c, b, a].
                    for (int i = reslut.length() - 1; i >= 0; i--) {
                        try {
                            JSONObject onlineMessage = reslut.getJSONObject(i);
                            // senderType 2 is the visitor: direction 1 (sent), otherwise 2 (received)
                            int type;
                            // senderType 2 marks a message from the visitor; direction 1 means
                            // sent and 2 means received.
                            if (onlineMessage.optInt("senderType") == 2) {
                                type = 1;
                            } else {
                                type = 2;
                            }
                            // Both the message id and the unique id take the server's uniqueId.
                            String messageId = onlineMessage.optString("uniqueId");
                            String uniqueId = onlineMessage.optString("uniqueId");
                            OnlineServiceMessage message = OnlineServiceMessage.fromJson(onlineMessage);
                            // from and to swap with direction. A sent message goes from visitorId
                            // to sender; a received one goes from sender to visitorId.
                            String from = onlineMessage.optString(type == 1 ? "visitorId" : "sender");
                            String to = onlineMessage.optString(type == 2 ? "visitorId" : "sender");
                            // A missing createTime becomes 0.
                            Long time = onlineMessage.optLong("createTime");
                            // Every history entry is wrapped as content type "text", with the
                            // fixed values 3 and 1; the parsed OnlineServiceMessage holds the
                            // actual content.
                            TIMMessage timMessage = new TIMMessage(messageId, uniqueId, "text", message, from, to, 3, 1, time, type);
                            messageList.add(new OnlineMessage(timMessage));
                        } catch (JSONException e) {
                        }
                    }
                }
                if (listener != null) {
                    listener.onSuccess(messageList);
                }
            }
        });
    }

    /**
     * Hands the raw response text to the callback whatever the succ flag. An empty access id
     * returns with no callback.
     */
    public static void getAppIcon(String iconUrl, final TResultCallback<String> callback) {
        if (TStringUtils.isEmpty(OnlineServiceClient.getAccessId())) {
            return;
        }
        Map<String, String> parameter = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        parameter.put(ACCESS_ID, OnlineServiceClient.getAccessId());
        parameter.put("iconUrl", iconUrl);
        TOkhttpUtil.okHttpGet(Api.BASE_URL + "/api/app/resource/icon", HttpParameterUtils.generatorSignature(parameter)
                , new HttpParameterUtils.OnlineCallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        TLogUtils.e("getAppIcon onFailure:" + e.toString());
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(String result, Boolean succ) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
    }

    /**
     * listener must be non-null; an empty uuid is reported through onError before any request. The
     * succ flag is not checked, so TokenInfo.fromJson receives every successful reply.
     */
    public static void getToken(String uuid, final GetTokenListener listener) {
        if (TStringUtils.isEmpty(uuid)) {
            listener.onError(new RuntimeException("register user is null"));
            return;
        }
        Map<String, String> parameter = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        parameter.put(VISITOR_ID, uuid);
        TOkhttpUtil.okHttpGet(Api.BASE_URL + "/api/app/visitor/access_token", parameter, new HttpParameterUtils.OnlineCallBackJSONObject() {
            @Override
            public void onFailure(Call call, Exception e) {
                listener.onError(e);
            }

            @Override
            public void onSuccess(JSONObject result, Boolean succ) {
                listener.onSuccess(TokenInfo.fromJson(result));
            }
        });
    }

    /**
     * Forwards the raw reply object to a callback that must be non-null. Unlike most methods here,
     * this one does not check the access id.
     */
    public static void getChatInfo(String mainUniqueId, String uniqueId, final ChatInfoCallback chatInfoCallback) {
        Map<String, String> parameter = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        parameter.put("mainUniqueId", mainUniqueId);
        parameter.put("uniqueId", uniqueId);
        TOkhttpUtil.okHttpGet(Api.BASE_URL + "/api/app/chat_record/getChatInfo", parameter, new HttpParameterUtils.OnlineCallBackJSONObject() {
            @Override
            public void onFailure(Call call, Exception e) {
                chatInfoCallback.onError(e);
            }

            @Override
            public void onSuccess(JSONObject reslut, Boolean succ) {
                chatInfoCallback.onSuccess(reslut);
            }
        });
    }

    /**
     * Reads the visitor id from OnlineServiceClient's current user, so that user must be set
     * before this is called. The raw reply object is forwarded.
     */
    public static void getInvestigationUrl(String mainUniqueId, final ChatInfoCallback chatInfoCallback) {
        Map<String, String> parameter = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        parameter.put("mainUniqueId", mainUniqueId);
        parameter.put(VISITOR_ID, OnlineServiceClient.getCurrentUserInfo().getVisitorId());
        TOkhttpUtil.okHttpGet(Api.BASE_URL + "/api/app/chat_interact/getInvestigationUrl", parameter, new HttpParameterUtils.OnlineCallBackJSONObject() {
            @Override
            public void onFailure(Call call, Exception e) {
                chatInfoCallback.onError(e);
            }

            @Override
            public void onSuccess(JSONObject reslut, Boolean succ) {
                chatInfoCallback.onSuccess(reslut);
            }
        });
    }

    /**
     * An empty access id or a transport failure produces no callback at all. On any reply,
     * OnlineSetting.fromJson parses the result whatever the succ flag.
     */
    public static void getSetting(final SettingCallback settingCallback) {
        if (TStringUtils.isEmpty(OnlineServiceClient.getAccessId())) {
            return;
        }
        Map<String, String> parameter = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        parameter.put(ACCESS_ID, OnlineServiceClient.getAccessId());
        TOkhttpUtil.okHttpGet(Api.BASE_URL + "/api/app/setting", parameter, new HttpParameterUtils.OnlineCallBackJSONObject() {
            @Override
            public void onFailure(Call call, Exception e) {
                
            }

            @Override
            public void onSuccess(JSONObject result, Boolean succ) {
                settingCallback.onSuccess(OnlineSetting.fromJson(result));
            }
        });
    }

    // ------------------智能机器人问答【喜欢还是不喜欢】  ----------------------------
    public static void helpful(String mainUniqueId, String answerUniqueId, String botId, String robotHelpful, String content, JSONArray robotNotHelpfulItems,final CommonResultStringCallback commonResultStringCallback){
        // An empty access id returns with no callback.
        if (TStringUtils.isEmpty(OnlineServiceClient.getAccessId())) {
            return;
        }
        // The robotHelpful argument is sent under the key "botAnswerFeedback". If filling the body
        // throws, the error is printed and the request still goes out with whatever keys were
        // already set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessId", OnlineServiceClient.getAccessId());
            jsonObject.put("mainUniqueId", mainUniqueId);
            jsonObject.put("answerUniqueId", answerUniqueId);
            jsonObject.put("botId", botId);
            jsonObject.put("content", content);
            jsonObject.put("botAnswerFeedback", robotHelpful);
            jsonObject.put("robotNotHelpfulItems", robotNotHelpfulItems);
        }catch (Exception e){
            e.printStackTrace();
        }
        // commonResultStringCallback must be non-null. Its onSuccess receives the raw response
        // text whatever the succ flag.
        TOkhttpUtil.okHttpPostJson(Api.BASE_URL + "/api/app/bot_answer_feedback?" + HttpParameterUtils.generatorSignature(),jsonObject.toString(), new HttpParameterUtils.OnlineCallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                TLogUtils.e("bot_answer_feedback" + e.toString());
                commonResultStringCallback.onError(e);
            }

            @Override
            public void onSuccess(String result, Boolean succ) {
                super.onSuccess(result, succ);
                commonResultStringCallback.onSuccess(result);

            }
        });
    }
}
