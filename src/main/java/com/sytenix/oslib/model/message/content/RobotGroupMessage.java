/*
 * Wraps a robot guidance message whose content is a JSON array of answer items and whose
 * "botAnswer" field holds a JSON object of feedback state. The readers parse content or botAnswer
 * again on every call, so they always reflect the latest stored strings. Each update method parses
 * botAnswer, or starts from an empty object, sets one key, writes the serialized object back with
 * put, and then passes getBody() through setBody. isShowHelpful also depends on the client's
 * current session, so its answer can change while the message stays the same.
 */
package com.sytenix.oslib.model.message.content;

import android.text.TextUtils;

import com.sytenix.oslib.OnlineServiceClient;
import com.sytenix.oslib.model.bean.RobotGroupContentItem;
import com.sytenix.oslib.model.bean.SessionInfo;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能引导消息类
 */
public class RobotGroupMessage extends OnlineServiceMessage {

    /**
     * sdk内部构建
     */
    public RobotGroupMessage(String content) {
        super(content);
    }

    /**
     * sdk内部收到消息构建
     *
     * @param messageBody 消息bodyJson
     */
    public RobotGroupMessage(JSONObject messageBody) {
        super(messageBody);
    }

    /**
     * 获取智能引导答案信息
     *
     * @return 引导信息
     */
    public List<RobotGroupContentItem> getContentList() {
        // Returns null, never an empty list, when the content is empty, is an empty array or fails
        // to parse. If any element is not a JSON object, the whole result is null. For example
        // "[{…},{…}]" yields two items in array order.
        String body = getContent();
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONArray jsonArray = new JSONArray(body);
                if (jsonArray.length() > 0) {
                    List<RobotGroupContentItem> responseInfos = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        RobotGroupContentItem responseInfo = RobotGroupContentItem.fromJson(object);
                        responseInfos.add(responseInfo);
                    }
                    return responseInfos;
                }
            } catch (JSONException e) {
                //ignore
            }
        }
        return null;
    }

    /**
     * Scans items in content order and returns the first answer source that is not empty, e.g.
     * sources "", "", "doc" give "doc". Returns null when there is no content or no item has a
     * source.
     */
    public String getAnswerSource() {
        List<RobotGroupContentItem> responseInfos = getContentList();
        if (responseInfos == null) {
            return null;
        }
        for (int i = 0; i < responseInfos.size(); i++) {
            if (TStringUtils.isNotEmpty(responseInfos.get(i).getAnswerSource())) {
                return responseInfos.get(i).getAnswerSource();
            }
        }
        return null;
    }

    /**
     * 是否显示 有用 无用
     *
     * @return true：显示 ；false：无需显示
     */
    public boolean isShowHelpful() {
        // The module name must match one of the two accepted values ignoring case, so
        // "FAQ:perfect" passes, and the message must belong to the current session. An empty
        // module name returns false before the session is looked up.
        String moduleName = getString("robotMessageModule");
        return TStringUtils.isNotEmpty(moduleName)
                && (moduleName.equalsIgnoreCase("documentQa:documentQa")
                || moduleName.equalsIgnoreCase("faq:PERFECT"))
                && isCurrentSession();
    }

    /**
     * True only when a current session exists and its main unique id equals this message's; with
     * no session the answer is false.
     */
    private boolean isCurrentSession() {
        SessionInfo sessionInfo = OnlineServiceClient.getCurrentSessionInfo();
        if (sessionInfo != null && sessionInfo.getMainUniqueId().equals(getMainUniqueId())) {
            return true;
        }
        return false;
    }

    /**
     * 是否显示底部提交button
     *
     * @return true：显示 ；false：无需显示
     */
    public boolean isShowBottomSubmitView() {
        // Shows the submit view when botAnswer has a non-empty feedbackContent, or otherwise a
        // non-empty robotNotHelpfulItems array, so {"robotNotHelpfulItems":[]} gives false. A
        // missing or unparsable botAnswer also gives false.
        String botAnswer = getString("botAnswer");
        if (TStringUtils.isNotEmpty(botAnswer)) {
            try {
                JSONObject jsonObject = new JSONObject(botAnswer);
                String feedbackContent = jsonObject.optString("feedbackContent");
                JSONArray feedbackItem = jsonObject.optJSONArray("robotNotHelpfulItems");
                if (TStringUtils.isNotEmpty(feedbackContent)) {
                    return true;
                } else {
                    if (feedbackItem != null
                            && feedbackItem.length() > 0) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取反馈意见
     */
    public String getFeedback() {
        String botAnswer = getString("botAnswer");
        if (TStringUtils.isNotEmpty(botAnswer)) {
            try {
                JSONObject jsonObject = new JSONObject(botAnswer);
                // optString yields an empty string when botAnswer parses but has no "feedback"
                // key; null comes back only when botAnswer is empty or fails to parse.
                return jsonObject.optString("feedback");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 更新反馈状态
     *
     * @param feedback 反馈状态
     */
    public void updateFeedback(String feedback) {
        // Among non-empty values, only an exact, case-sensitive "HELPFUL" or "UNHELPFUL" is
        // accepted, so "helpful" is dropped. A value that TStringUtils treats as empty passes this
        // check and is written.
        if (TStringUtils.isNotEmpty(feedback)
                && (!feedback.equals("HELPFUL") && !feedback.equals("UNHELPFUL"))) {
            return;
        }

        String botAnswer = getString("botAnswer");
        try {
            JSONObject jsonObject;
            TLogUtils.i("update feedback:" + feedback);
            if (TStringUtils.isNotEmpty(botAnswer)) {
                // Existing botAnswer keys such as feedbackContent and robotNotHelpfulItems are
                // kept; only "feedback" is replaced.
                jsonObject = new JSONObject(botAnswer);
            } else {
                jsonObject = new JSONObject();
            }
            jsonObject.put("feedback", feedback);
            put("botAnswer", jsonObject.toString());
            setBody(getBody());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 智能引导没帮助选项
     */
    public void updateFeedbackUnHelpfulItems(JSONArray items) {
        // An empty array leaves botAnswer untouched. A non-empty one replaces any earlier
        // robotNotHelpfulItems as a whole rather than appending to it.
        if (items.length() > 0) {
            try {
                JSONObject jsonObject;
                TLogUtils.i("updateFeedbackContent:" + items);
                String botAnswer = getString("botAnswer");
                if (TStringUtils.isNotEmpty(botAnswer)) {
                    jsonObject = new JSONObject(botAnswer);
                } else {
                    jsonObject = new JSONObject();
                }
                jsonObject.put("robotNotHelpfulItems", items);
                put("botAnswer", jsonObject.toString());
                setBody(getBody());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新用户输入的点踩内容
     *
     * @param content 用户输入的点踩内容
     */
    public void updateFeedbackContent(String content) {
        // Empty content is ignored, so this cannot clear an earlier feedbackContent; otherwise the
        // text replaces the previous value and the other botAnswer keys stay.
        if (TStringUtils.isNotEmpty(content)) {
            try {
                JSONObject jsonObject;
                TLogUtils.i("updateFeedbackContent:" + content);
                String botAnswer = getString("botAnswer");
                if (TStringUtils.isNotEmpty(botAnswer)) {
                    jsonObject = new JSONObject(botAnswer);
                } else {
                    jsonObject = new JSONObject();
                }
                jsonObject.put("feedbackContent", content);
                put("botAnswer", jsonObject.toString());
                setBody(getBody());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
