/*
 * Holds one home-page advertisement's name, Android link and remark text, read from JSON in init
 * and exposed read-only.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 首页广告
 */
public class HomeAdvVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String adName;
    private String androidUrl;
    private String remarkDoc;

    public HomeAdvVo() {
    }

    public HomeAdvVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // The key is matched exactly as "aDName", so any other casing is treated as absent and
        // leaves "".
        adName = jsonObj.optString("aDName");
        androidUrl = jsonObj.optString("AndroidUrl");
        // All three fields are strings. Missing keys give "", while a null object leaves the
        // fields null.
        remarkDoc = jsonObj.optString("RemarkDoc");
    }

    public String getAdName() {
        return adName;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getRemarkDoc() {
        return remarkDoc;
    }
}
