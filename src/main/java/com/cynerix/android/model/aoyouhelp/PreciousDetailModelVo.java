/*
 * Holds a post detail parsed from a JSON object: paging and status strings, board and forum data,
 * a list of PreciousCommentModelVo entries from "list" and an optional PreciousTopicModelVo from
 * "Topic". init reads every field with opt calls, so a missing key gives 0 or an empty string
 * rather than an exception.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */
public class PreciousDetailModelVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int boardId;
    private String errcode;
    private String forumName;
    private String has_next;
    private String icon_url;
    private int id;
    private String img_url;
    private String page;
    private String rs;
    private String total_num;
    private List<PreciousCommentModelVo> list;
    private PreciousTopicModelVo topic;

    public PreciousDetailModelVo() {
    }

    public PreciousDetailModelVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        // A null object leaves every field at its default, including list and topic as null.
        if (jsonObj == null) {
            return;
        }
        // Each key must match the JSON spelling exactly, capitals included (for example "BoardId",
        // "has_next", "Icon_url"), because org.json lookups are case-sensitive.
        boardId = jsonObj.optInt("BoardId");
        errcode = jsonObj.optString("Errcode");
        forumName = jsonObj.optString("ForumName");
        has_next = jsonObj.optString("has_next");
        icon_url = jsonObj.optString("Icon_url");
        id = jsonObj.optInt("ID");
        img_url = jsonObj.optString("Img_url");
        page = jsonObj.optString("page");
        rs = jsonObj.optString("Rs");
        total_num = jsonObj.optString("total_num");
        // list is replaced with a new empty list before parsing, so it is not null after init runs
        // with an object, even when "list" is absent.
        list = new ArrayList<>();
        JSONArray listArray = jsonObj.optJSONArray("list");
        if (listArray != null) {
            for (int i = 0; i < listArray.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and that null
                // is passed on to the PreciousCommentModelVo constructor.
                list.add(new PreciousCommentModelVo(listArray.optJSONObject(i)));
            }
        }
        JSONObject topicObj = jsonObj.optJSONObject("Topic");
        if (topicObj != null) {
            // topic stays null when "Topic" is missing, so callers must check the result of
            // getTopic for null.
            topic = new PreciousTopicModelVo(topicObj);
        }
    }

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getHas_next() {
        return has_next;
    }

    public void setHas_next(String has_next) {
        this.has_next = has_next;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    /**
     * Returns the internal list itself, so adding to the returned list changes this object.
     */
    public List<PreciousCommentModelVo> getList() {
        return list;
    }

    public PreciousTopicModelVo getTopic() {
        return topic;
    }
}
