/*
 * Passes a JSON object straight to the BaseVo constructor and declares no fields or accessors of
 * its own.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

/**
 * 话题所属版块的信息（话题 JSON 中的 forumInfo 对象）
 */
public class AYBangForumInfo extends BaseVo {

    private static final long serialVersionUID = 1L;

    public AYBangForumInfo(JSONObject json) {
        super(json);
    }
}
