/*
 * Holds an image's id and its urlName, both read as strings from a JSON object.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

/**
 * 图片
 */

public class ImageInfoVo extends BaseVo {

    private static final long serialVersionUID = -596595610057237855L;


    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    private String imgId;// 图片id
    private String urlName;











    public ImageInfoVo(JSONObject json) {
        super(json);
    }

    public ImageInfoVo() {
        super(null);
    }

    /**
     * The id comes from the JSON key id, not imgId, so renaming the field must keep that key.
     * Absent keys give empty strings, and a null object leaves both fields null.
     */
    @Override
    protected void init(JSONObject jsonOfVo) {

        if (null != jsonOfVo) {

            setImgId(jsonOfVo.optString("id"));
            setUrlName(jsonOfVo.optString("urlName"));


        }
    }

}
