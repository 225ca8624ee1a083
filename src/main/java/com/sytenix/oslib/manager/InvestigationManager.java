/*
 * Static helpers for investigation exchanges (star rating plus optional tags) with the service
 * backend. They fetch the record of a past investigation for the current chat, ask the server to
 * send an invite, and post a filled-in result. Where a call needs a visitor or main unique id, it
 * reads the current session from OnlineServiceClient. Each call builds a signed URL or parameter
 * map through HttpParameterUtils and sends it with TOkhttpUtil. The listener-based variants read
 * the code, values and msg fields and turn them into success or error calls, while the
 * ChatInfoCallback variants pass the raw JSON straight through.
 */
package com.sytenix.oslib.manager;

import android.text.TextUtils;

import com.sytenix.oslib.Api;
import com.sytenix.oslib.OnlineServiceClient;
import com.sytenix.oslib.listener.ChatInfoCallback;
import com.sytenix.oslib.listener.InvestigationListener;
import com.sytenix.oslib.listener.RequestInvestigationListener;
import com.sytenix.oslib.listener.SubmitInvestigationListener;
import com.sytenix.oslib.model.bean.InvestigationStar;
import com.sytenix.oslib.model.bean.SessionInfo;
import com.sytenix.oslib.utils.HttpParameterUtils;
import com.sytenix.timclientlib.common.http.TOkhttpUtil;
import com.sytenix.timclientlib.utils.TNtpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sytenix.http.okhttp3.Call;

public class InvestigationManager {

    /**
     * Sends a GET for the current visitor's investigation record and hands the raw JSON to
     * chatInfoCallback. That callback is called without a null check, so it must be non-null. The
     * request carries visitorId, startTime and, when given, mainUniqueId.
     */
    public static void getRecordInvestigation(String mainUniqueId, final ChatInfoCallback chatInfoCallback) {

        Map<String, String> map = new HashMap<String, String>();

        // map is replaced by whatever generatorSignature returns. visitorId, startTime and
        // mainUniqueId are put into that returned map afterwards, so they are added after the
        // signature parameters are made.
        map = HttpParameterUtils.generatorSignature(map);

        // With no current session, the error is reported to chatInfoCallback and no request is sent.
        SessionInfo sessionInfo = OnlineServiceClient.getCurrentSessionInfo();

        if (sessionInfo == null) {
            chatInfoCallback.onError(new RuntimeException("session is Empty!"));
            return;
        }

        map.put("visitorId", sessionInfo.getVisitorId());
        // startTime is in whole seconds from the NTP-corrected clock, with integer division
        // dropping the milliseconds: 1700000000999 ms becomes "1700000000".
        map.put("startTime", String.valueOf(TNtpUtils.getRealTimeMillis() / 1000));

        // A null or empty id leaves the key out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(mainUniqueId)) {
            map.put("mainUniqueId", mainUniqueId);
        }

        String url = Api.BASE_URL + "/api/app/chat_record/investigation";

        TOkhttpUtil.okHttpGet(url, map, new HttpParameterUtils.OnlineCallBackJSONObject() {

            @Override
            public void onFailure(Call call, Exception e) {

                chatInfoCallback.onError(e);
            }

            @Override
            public void onSuccess(JSONObject response, Boolean timeout) {
                chatInfoCallback.onSuccess(response);
            }
        });
    }

    /**
     * Reduces the record lookup to a yes/no answer: the listener gets true only when the response
     * has alreadyInvestigation equal to 1. A missing session, a failed request, a null response, a
     * missing key or any other value such as 0 all give false, so callers cannot tell an error
     * from a chat not yet investigated. A null listener is tolerated.
     */
    public static void isRecordInvestigation(String mainUniqueId, final InvestigationListener listener) {
        getRecordInvestigation(mainUniqueId, new ChatInfoCallback() {

            @Override
            public void onError(Exception e) {
                if (listener != null) {
                    listener.isInvestigation(false);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response != null && response.has("alreadyInvestigation")) {
                    // The -1 default applies only when the present value cannot be read as a
                    // number, and it then counts as false.
                    int alreadyInvestigation = response.optInt("alreadyInvestigation", -1);

                    if (alreadyInvestigation == 1) {
                        if (listener != null) {
                            listener.isInvestigation(true);
                        }

                        return;
                    }
                }

                if (listener != null) {
                    listener.isInvestigation(false);
                }
            }
        });
    }

    /**
     * Same lookup with no main unique id, so the mainUniqueId parameter is left out of the
     * request.
     */
    public static void getRecordInvestigation(final ChatInfoCallback chatInfoCallback) {
        getRecordInvestigation(null, chatInfoCallback);
    }

    /**
     * Asks the server to send an investigation invite for the current session's mainUniqueId, with
     * the initiator type fixed at 2. onSuccess receives the invite's messageUniqueId only when
     * code is 0 and values holds a non-empty messageUniqueId. Every other response becomes
     * onError.
     */
    public static void requestInvestigation(final RequestInvestigationListener listener) {
        SessionInfo sessionInfo = OnlineServiceClient.getCurrentSessionInfo();

        if (sessionInfo == null) {
            if (listener != null) {
                listener.onError(new RuntimeException("session is Empty!"));
            }

            return;
        }

        // Values are concatenated into the query string as they are, without URL encoding, and the
        // signature's query text is appended last.
        String url = Api.BASE_URL + "/api/app/chat_interact/investigation/invite?chatInvitationInitiatorType=2&mainUniqueId=" + sessionInfo.getMainUniqueId() + "&" + HttpParameterUtils.generatorSignature();

        TOkhttpUtil.okHttpGet(url, new HttpParameterUtils.OnlineCallBackJSONObject() {

            @Override
            public void onFailure(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onSuccess(JSONObject response, Boolean timeout) {
                if (response != null && response.has("code")) {
                    if (response.optInt("code", -1) == 0 && response.has("values")) {
                        JSONObject values = response.optJSONObject("values");

                        if (values != null && values.has("messageUniqueId")) {
                            String messageUniqueId = values.optString("messageUniqueId");

                            if (!TextUtils.isEmpty(messageUniqueId)) {
                                if (listener != null) {
                                    listener.onSuccess(messageUniqueId);
                                }

                                return;
                            }
                        }
                    }
                }

                if (listener != null) {
                    String msg;

                    // The server's msg text is used when the field is present; otherwise a fixed
                    // fallback message is used.
                    if (response != null && response.has("msg")) {
                        msg = response.optString("msg");

                    } else {
                        msg = "请求失败";
                    }

                    listener.onError(new RuntimeException(msg));
                }
            }
        });
    }

    /**
     * Sends the same invite as the overload above, plus investigationInviteType. It differs in two
     * ways: a present but empty messageUniqueId still goes to onSuccess, and failures report the
     * whole response JSON text rather than its msg field.
     */
    public static void requestInvestigation(int investigationInviteType, final RequestInvestigationListener listener) {
        SessionInfo sessionInfo = OnlineServiceClient.getCurrentSessionInfo();

        if (sessionInfo == null) {
            if (listener != null) {
                listener.onError(new RuntimeException("session is Empty!"));
            }

            return;
        }

        String url = Api.BASE_URL + "/api/app/chat_interact/investigation/invite?chatInvitationInitiatorType=2&investigationInviteType=" + investigationInviteType + "&mainUniqueId=" + sessionInfo.getMainUniqueId() + "&" + HttpParameterUtils.generatorSignature();

        TOkhttpUtil.okHttpGet(url, new HttpParameterUtils.OnlineCallBackJSONObject() {

            @Override
            public void onFailure(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onSuccess(JSONObject response, Boolean timeout) {
                if (response != null && response.has("code")) {
                    if (response.optInt("code", -1) == 0 && response.has("values")) {
                        JSONObject values = response.optJSONObject("values");

                        if (values != null && values.has("messageUniqueId")) {
                            String messageUniqueId = values.optString("messageUniqueId");

                            if (listener != null) {
                                listener.onSuccess(messageUniqueId);
                            }

                            return;
                        }
                    }
                }

                if (listener != null) {
                    listener.onError(new RuntimeException(response != null ? response.toString() : "response is empty"));
                }
            }
        });
    }

    /**
     * Posts data as the JSON body to the investigation endpoint. The raw response or the failure
     * goes straight to chatInfoCallback, which must be non-null, and no code field is checked.
     */
    public static void submitInvestigation(String data, final ChatInfoCallback chatInfoCallback) {
        String url = Api.BASE_URL + "/api/app/chat_interact/investigation?" + HttpParameterUtils.generatorSignature();

        TOkhttpUtil.okHttpPostJson(url, data, new HttpParameterUtils.OnlineCallBackJSONObject() {

            @Override
            public void onFailure(Call call, Exception e) {
                chatInfoCallback.onError(e);
            }

            @Override
            public void onSuccess(JSONObject response, Boolean timeout) {
                chatInfoCallback.onSuccess(response);
            }
        });
    }

    /**
     * Posts data and judges the result by code: 0 calls onSuccess, and any other value calls the
     * String form of onError with msg. optString turns a missing msg into an empty string.
     */
    public static void submitInvestigation(String data, SubmitInvestigationListener listener) {
        String url = Api.BASE_URL + "/api/app/chat_interact/investigation?" + HttpParameterUtils.generatorSignature();

        TOkhttpUtil.okHttpPostJson(url, data, new HttpParameterUtils.OnlineCallBackJSONObject() {

            @Override
            public void onFailure(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onSuccess(JSONObject response, Boolean timeout) {
                // A response with no code key, or a null response, is reported to onError.
                if (response != null && response.has("code")) {
                    int code = response.optInt("code", -1);

                    if (code == 0) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onError(response.optString("msg"));
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onError(new RuntimeException(response != null ? response.toString() : "response is empty"));
                    }
                }
            }
        });
    }

    /**
     * Builds the submission body from the current session and posts it through the listener-based
     * submitInvestigation above. Without a session, nothing is sent and onError gets a
     * RuntimeException. A JSONException raised while building the body also goes to onError.
     */
    public static void submitInvestigation(String uniqueId, InvestigationStar investigationStar, List<String> tags, SubmitInvestigationListener listener) {
        SessionInfo sessionInfo = OnlineServiceClient.getCurrentSessionInfo();

        if (sessionInfo != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("accessId", OnlineServiceClient.getAccessId());
                // visitorId comes from the current user info, not from the session object that
                // supplies mainUniqueId.
                jsonObject.put("visitorId", OnlineServiceClient.getCurrentUserInfo().getVisitorId());
                jsonObject.put("mainUniqueId", sessionInfo.getMainUniqueId());
                jsonObject.put("uniqueId", uniqueId);
                jsonObject.put("remark", "");
                jsonObject.put("solve", null);

                // options always holds exactly one entry, pairing the star's description with its
                // star value. investigationStar is read without a check, so it must be non-null.
                JSONArray optionsJsonArray = new JSONArray();
                JSONObject optionsJsonObject = new JSONObject();
                optionsJsonObject.put("name", investigationStar.getDesc());
                optionsJsonObject.put("star", investigationStar.getStar());

                // label is added only for a non-empty tag list, and null or empty tags leave the
                // key out. Tags keep list order with duplicates kept, so ["fast","polite"] becomes
                // "label":["fast","polite"].
                if (tags != null && tags.size() > 0) {
                    JSONArray labelsJSONArray = new JSONArray();

                    for (String tag : tags) {
                        labelsJSONArray.put(tag);
                    }

                    optionsJsonObject.put("label", labelsJSONArray);
                }

                optionsJsonArray.put(optionsJsonObject);

                jsonObject.put("options", optionsJsonArray);

                submitInvestigation(jsonObject.toString(), listener);

            } catch (JSONException e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        } else {
            if (listener != null) {
                listener.onError(new RuntimeException("session is null"));
            }
        }
    }
}
