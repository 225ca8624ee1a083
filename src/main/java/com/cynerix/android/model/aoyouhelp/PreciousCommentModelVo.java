/*
 * Models one comment or reply in a post thread: topic ids, author details, quote data, reply
 * metadata and a list of content pieces. init copies each scalar key straight into its field, then
 * builds the reply_content array into PreciousContentModelVo items. Every scalar is kept as a raw
 * string, including counts and dates, so no numeric or date parsing happens here.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帖子评论
 */

public class PreciousCommentModelVo extends BaseVo {

    private static final long serialVersionUID = -596595610057237855L;

    private String topic_id;// 帖子ID
    private String board_id;// 版块ID
    /**
     * Topic-level values such as the subject, title, picture path, hit and reply counts and last
     * reply date are stored exactly as sent.
     */
    private String subject;

    private String title;

    private String pic_path;

    private String hits;

    private String replies;

    private String last_reply_date;

    /**
     * Author fields. User_nick_name starts with a capital, while its JSON key, user_nick_name,
     * does not.
     */
    private String user_id;
    private String userAvatar;
    private String User_nick_name;

    /**
     * Display and post metadata, each a string copied from the JSON key of the same name.
     */
    private String extraPanel;
    private String icon;
    private String is_quote;// 1含有引用信息 0没有引用信息
    private String level;
    private String location;
    private String managePanel;
    private String mobileSign;
    private String position;
    private String posts_date;
    private String quote_content;// 引用帖子内容
    private String quote_pid;//  引用帖子的PID
    private String quote_user_name;// 引用帖子用户名称
    /**
     * Pieces of the comment body in JSON order. init sets this to an empty list when the array is
     * missing, but leaves it null when the whole object is null.
     */
    private List<PreciousContentModelVo> reply_content;

    private String reply_id;// 回复的帖子id
    private String reply_name;// 回复人名称
    private String reply_posts_id;// 回复帖子id
    private String reply_status;// 回复状态
    private String reply_type;// 回复类型
    private String role_num;
    private String status;// Y为置顶
    private String userTitle;
    private String firstPostSupportNum;// 点赞量




    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getBoard_id() {
        return board_id;
    }

    public void setBoard_id(String board_id) {
        this.board_id = board_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getLast_reply_date() {
        return last_reply_date;
    }

    public void setLast_reply_date(String last_reply_date) {
        this.last_reply_date = last_reply_date;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUser_nick_name() {
        return User_nick_name;
    }

    public void setUser_nick_name(String user_nick_name) {
        User_nick_name = user_nick_name;
    }

    public String getExtraPanel() {
        return extraPanel;
    }

    public void setExtraPanel(String extraPanel) {
        this.extraPanel = extraPanel;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIs_quote() {
        return is_quote;
    }

    public void setIs_quote(String is_quote) {
        this.is_quote = is_quote;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getManagePanel() {
        return managePanel;
    }

    public void setManagePanel(String managePanel) {
        this.managePanel = managePanel;
    }

    public String getMobileSign() {
        return mobileSign;
    }

    public void setMobileSign(String mobileSign) {
        this.mobileSign = mobileSign;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosts_date() {
        return posts_date;
    }

    public void setPosts_date(String posts_date) {
        this.posts_date = posts_date;
    }

    public String getQuote_content() {
        return quote_content;
    }

    public void setQuote_content(String quote_content) {
        this.quote_content = quote_content;
    }

    public String getQuote_pid() {
        return quote_pid;
    }

    public void setQuote_pid(String quote_pid) {
        this.quote_pid = quote_pid;
    }

    public String getQuote_user_name() {
        return quote_user_name;
    }

    public void setQuote_user_name(String quote_user_name) {
        this.quote_user_name = quote_user_name;
    }

    /**
     * Returns the list instance that init built, not a copy, so changes a caller makes to it show
     * up in this object.
     */
    public List<PreciousContentModelVo> getReply_content() {
        return reply_content;
    }

    public void setReply_content(List<PreciousContentModelVo> reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getReply_name() {
        return reply_name;
    }

    public void setReply_name(String reply_name) {
        this.reply_name = reply_name;
    }

    public String getReply_posts_id() {
        return reply_posts_id;
    }

    public void setReply_posts_id(String reply_posts_id) {
        this.reply_posts_id = reply_posts_id;
    }

    public String getReply_status() {
        return reply_status;
    }

    public void setReply_status(String reply_status) {
        this.reply_status = reply_status;
    }

    public String getReply_type() {
        return reply_type;
    }

    public void setReply_type(String reply_type) {
        this.reply_type = reply_type;
    }

    public String getRole_num() {
        return role_num;
    }

    public void setRole_num(String role_num) {
        this.role_num = role_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public PreciousCommentModelVo() {
        super(null);
    }

    public PreciousCommentModelVo(JSONObject json) {
        super(json);
    }



    /**
     * A null object leaves every field null, including reply_content. Otherwise each key is read
     * with optString, which turns a missing key into an empty string. Numeric-looking fields such
     * as hits or replies may therefore arrive as empty text.
     */
    @Override
    protected void init(JSONObject jsonOfVo) {

        if (null != jsonOfVo) {

            // The order of these setter calls does not matter, because each one writes only its
            // own field.
            setTopic_id(jsonOfVo.optString("topic_id"));
            setBoard_id(jsonOfVo.optString("board_id"));
            setSubject(jsonOfVo.optString("subject"));
            setTitle(jsonOfVo.optString("title"));
            setPic_path(jsonOfVo.optString("pic_path"));
            setHits(jsonOfVo.optString("hits"));
            setReplies(jsonOfVo.optString("replies"));
            setLast_reply_date(jsonOfVo.optString("last_reply_date"));

            setUserAvatar(jsonOfVo.optString("userAvatar"));
            setUser_id(jsonOfVo.optString("user_id"));
            // The key is user_nick_name in lowercase, even though the field starts with a capital.
            setUser_nick_name(jsonOfVo.optString("user_nick_name"));

            setExtraPanel(jsonOfVo.optString("extraPanel"));
            setIcon(jsonOfVo.optString("icon"));
            // The quote fields below are copied whatever is_quote holds; checking that flag is
            // left to whoever reads this object.
            setIs_quote(jsonOfVo.optString("is_quote"));
            setLevel(jsonOfVo.optString("level"));
            setLocation(jsonOfVo.optString("location"));
            setManagePanel(jsonOfVo.optString("managePanel"));
            setMobileSign(jsonOfVo.optString("mobileSign"));
            setPosition(jsonOfVo.optString("position"));
            setPosts_date(jsonOfVo.optString("posts_date"));
            setQuote_content(jsonOfVo.optString("quote_content"));
            setQuote_pid(jsonOfVo.optString("quote_pid"));
            setQuote_user_name(jsonOfVo.optString("quote_user_name"));

            setReply_id(jsonOfVo.optString("reply_id"));
            setReply_name(jsonOfVo.optString("reply_name"));
            setReply_posts_id(jsonOfVo.optString("reply_posts_id"));
            setReply_status(jsonOfVo.optString("reply_status"));
            setReply_type(jsonOfVo.optString("reply_type"));
            setRole_num(jsonOfVo.optString("role_num"));
            // status is stored as given; the check for Y is not made here.
            setStatus(jsonOfVo.optString("status"));
            setUserTitle(jsonOfVo.optString("userTitle"));
            // firstPostSupportNum is read along with the others, although its accessors are
            // declared after this method.
            setFirstPostSupportNum(jsonOfVo.optString("firstPostSupportNum"));

            // reply_content becomes an empty list when it is absent or not an array. For an array
            // of two objects, two content items are added in order. A non-object element is passed
            // to the constructor as null.
            JSONArray mList = jsonOfVo.optJSONArray("reply_content");
            List<PreciousContentModelVo> list = new ArrayList<PreciousContentModelVo>();
            if (null != mList) {
                int length = mList.length();
                for (int i = 0; i < length; i++) {
                    JSONObject imageJson = mList.optJSONObject(i);
                    list.add(new PreciousContentModelVo(imageJson));
                }
            }
            setReply_content(list);
        }

    }

    /**
     * Returns the like count as raw text, or an empty string when init saw no such key.
     */
    public String getFirstPostSupportNum() {
        return firstPostSupportNum;
    }

    public void setFirstPostSupportNum(String firstPostSupportNum) {
        this.firstPostSupportNum = firstPostSupportNum;
    }
}
