/*
 * Represents a featured topic: a description, a picture URL, a space name and URL, a title, and a
 * list of advertisement entries. init first copies the string keys, then turns the Advertisements
 * array into LvTuJinXuanAdModelVo objects in array order. show logs only the description.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;
import com.cynerix.android.util.LogTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LvTuJinXuanModelVo extends BaseVo {

    private static final long serialVersionUID = -596595610057237855L;

    private List<LvTuJinXuanAdModelVo> Advertisements;// 精选帖子内容

    private String Description;//描述

    private String PicUrl;//图片链接

    private String SpaceName;// 专题名字

    private String SpaceURL;// 专题链接

    private String Title;// 专题标题


    public List<LvTuJinXuanAdModelVo> getAdvertisements() {
        return Advertisements;
    }

    public void setAdvertisements(List<LvTuJinXuanAdModelVo> advertisements) {
        Advertisements = advertisements;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getSpaceName() {
        return SpaceName;
    }

    public void setSpaceName(String spaceName) {
        SpaceName = spaceName;
    }

    public String getSpaceURL() {
        return SpaceURL;
    }

    public void setSpaceURL(String spaceURL) {
        SpaceURL = spaceURL;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public LvTuJinXuanModelVo() {
        super(null);
    }

    public LvTuJinXuanModelVo(JSONObject json) {
        super(json);
    }

    /**
     * Keys are read with capitalised names that match the fields, and absent ones become empty
     * strings. With a null object nothing is set and the ad list stays null.
     */
    @Override
    protected void init(JSONObject jsonOfVo) {

        if (null != jsonOfVo) {

            setDescription(jsonOfVo.optString("Description"));
            setPicUrl(jsonOfVo.optString("PicUrl"));
            setSpaceName(jsonOfVo.optString("SpaceName"));
            setSpaceURL(jsonOfVo.optString("SpaceURL"));
            setTitle(jsonOfVo.optString("Title"));

            // When Advertisements is absent or not an array, the list is set empty, not null. For
            // an array of three objects, three ad models are added in the same order. An element
            // that is not an object is passed to the ad constructor as null.
            JSONArray list = jsonOfVo.optJSONArray("Advertisements");
            List<LvTuJinXuanAdModelVo> resultList = new ArrayList<LvTuJinXuanAdModelVo>();
            if (null != list) {
                int length = list.length();
                for (int i = 0; i < length; i++) {
                    JSONObject imageJson = list.optJSONObject(i);
                    resultList.add(new LvTuJinXuanAdModelVo(imageJson));
                }
            }
            setAdvertisements(resultList);

        }

    }

    /**
     * Logs only the description at debug level, tagged with this object.
     */
    public void show() {
        LogTools.d(this, "Description: " + Description);

    }




}
