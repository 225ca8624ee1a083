/*
 * Holds a post's topic read from a JSON object: its content blocks as PreciousContentModelVo
 * entries, plus creation date, icon, member id, reply id, title and author nickname. The fields
 * are exposed only through getters.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子主题
 */
public class PreciousTopicModelVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private List<PreciousContentModelVo> content;
    private String create_date;
    private String icon;
    private String memberId;
    private String reply_posts_id;
    private String title;
    private String user_nick_name;

    public PreciousTopicModelVo() {
    }

    public PreciousTopicModelVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // content is a fresh list on each parse and stays empty when "Content" is absent, so
        // getContent is non-null once init has run on an object.
        content = new ArrayList<>();
        JSONArray contentArray = jsonObj.optJSONArray("Content");
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                content.add(new PreciousContentModelVo(contentArray.optJSONObject(i)));
            }
        }
        create_date = jsonObj.optString("Create_date");
        icon = jsonObj.optString("icon");
        // The key is "MemberID" with a capital ID, and the lookup is case-sensitive.
        memberId = jsonObj.optString("MemberID");
        reply_posts_id = jsonObj.optString("reply_posts_id");
        // The title field is filled from the "SpaceName" key, not from a "title" key, and getTitle
        // returns that value.
        title = jsonObj.optString("SpaceName");
        user_nick_name = jsonObj.optString("user_nick_name");
    }

    public List<PreciousContentModelVo> getContent() {
        return content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getIcon() {
        return icon;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getReply_posts_id() {
        return reply_posts_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }
}
