/*
 * Carries a main title, a subtitle and a title type as strings, read from a JSON object whose keys
 * are capitalised exactly as the fields are.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

/**
 *
 * 爱游邦 ———— 分层信息
 */

public class AYBangIndexTitleVo extends BaseVo {

    private static final long serialVersionUID = -596595610057237855L;

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getTitleType() {
        return TitleType;
    }

    public void setTitleType(String titleType) {
        TitleType = titleType;
    }

    public String getMainTitle() {
        return MainTitle;
    }

    public void setMainTitle(String mainTitle) {
        MainTitle = mainTitle;
    }

    private String SubTitle;

    private String TitleType;

    private String MainTitle;


    public AYBangIndexTitleVo() {
        super(null);
    }

    public AYBangIndexTitleVo(JSONObject json) {
        super(json);
    }

    /**
     * Reads the capitalised keys SubTitle, TitleType and MainTitle, so lowercase keys would not
     * match. Absent keys give empty strings, and a null object leaves all three fields null.
     */
    @Override
    protected void init(JSONObject jsonOfVo) {

        if (null != jsonOfVo) {

            setSubTitle(jsonOfVo.optString("SubTitle"));
            setTitleType(jsonOfVo.optString("TitleType"));
            setMainTitle(jsonOfVo.optString("MainTitle"));
        }
    }

}
