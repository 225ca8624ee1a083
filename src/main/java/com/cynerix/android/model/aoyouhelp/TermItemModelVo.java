/*
 * Maps one topic entry from a JSON reply to four strings (intro, picture link, title and link).
 * They are read once in init and exposed through getters only.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 专题条目
 */
public class TermItemModelVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String intro;
    private String picUrl;
    private String title;
    private String url;

    public TermItemModelVo() {
    }

    public TermItemModelVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        intro = jsonObj.optString("Intro");
        picUrl = jsonObj.optString("PicUrl");
        // The title comes from the "SpaceName" key, not from a "Title" key. optString leaves ""
        // when the key is absent.
        title = jsonObj.optString("SpaceName");
        url = jsonObj.optString("url");
    }

    public String getIntro() {
        return intro;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
