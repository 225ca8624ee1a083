package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 帖子
 */
public class PreciousModelVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String topic_id;

    public PreciousModelVo() {
    }

    public PreciousModelVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        topic_id = jsonObj.optString("topic_id");
    }

    public String getTopic_id() {
        return topic_id;
    }
}
