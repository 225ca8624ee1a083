/*
 * Reads the home page's scrolling advert block. The section heading comes from
 * Data.ContentAdvert.SpaceName, and one AdvChannelNavsVo is built per element of its AdvertList,
 * the element type that BannerScrollImageAdapter displays. As in the other home list types, a null
 * JSON falls back to the cached home content, and a ReturnCode of -2 leaves the section unparsed.
 */
package com.cynerix.android.model.home;

import android.content.Context;

import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ContentAdvert":
 *
 * 首页滚动广告
 * {
 "SpaceName": "",
 "AdvertList": [
 {
 "AdvertImage": "",
 "AdvertId": 0,
 "AdvertDesc": "",
 "AdvertSubTitle": "",
 "AdvertTitle": "",
 "AndroidUrl": "",
 "BgColor": "",
 "MarkName": "",
 "ValidEndDate": "",
 "ValidStartDate": "",
 "WapUrl": ""
 }
 ]
 }

 */

public class ContentAdvertListVo extends BaseVo {


    private List<AdvChannelNavsVo> listAdvChannelNavsVo;
    /**
     * init sets the title only inside the ReturnCode check, so it stays null when nothing is
     * parsed. init always replaces the list with a new empty one.
     */
    private String title;

    public ContentAdvertListVo(JSONObject json, Context context) {
        super(json, context);
    }


    public List<AdvChannelNavsVo> getListAdvChannelNavsVo() {
        return listAdvChannelNavsVo;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected void init(JSONObject json) throws JSONException {
        listAdvChannelNavsVo = new ArrayList<>();
        // The cache is read only when no JSON arrives. A blank cache string, or one that fails to
        // parse, leaves json null and the section empty.
        if (json == null)
            try {
                String dbJson = getDbCache(DBCacheType.HOME.getCode(),DBCacheSubType.HOME_CONTENT.getCode(),context);
                if(dbJson!=null && !dbJson.equals("")){
                    json = new JSONObject(dbJson);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        // SpaceName is read before AdvertList, so when AdvertList is missing the title is already
        // set by the time init throws.
        if (json != null && json.getInt("ReturnCode")!=-2) {
            JSONObject jsonObject = json.getJSONObject("Data").getJSONObject("ContentAdvert");
            setTitle(jsonObject.getString("SpaceName"));
            JSONArray jsonArray = jsonObject.getJSONArray("AdvertList");
            for (int i = 0; i < jsonArray.length(); i++) {
                AdvChannelNavsVo vo = new AdvChannelNavsVo(jsonArray.getJSONObject(i));
                listAdvChannelNavsVo.add(vo);
            }
        }
    }


    public void setTitle(String title) {
        this.title = title;
    }
}
