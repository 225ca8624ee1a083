/*
 * Holds one post summary read from a JSON object: topic id, title, author nickname, reply count
 * and last reply date. All of these are kept as strings and exposed only through getters.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 帖子
 */
public class PreciousModelVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String topic_id;
    private String title;
    private String user_nick_name;
    private String replies;
    private String last_reply_date;

    public PreciousModelVo() {
    }

    public PreciousModelVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        // A null object leaves all five fields null; a missing key becomes an empty string through
        // optString.
        if (jsonObj == null) {
            return;
        }
        topic_id = jsonObj.optString("topic_id");
        title = jsonObj.optString("title");
        user_nick_name = jsonObj.optString("user_nick_name");
        // replies is stored as text, so callers that compare counts must parse it first.
        replies = jsonObj.optString("replies");
        last_reply_date = jsonObj.optString("last_reply_date");
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public String getReplies() {
        return replies;
    }

    public String getLast_reply_date() {
        return last_reply_date;
    }
}
