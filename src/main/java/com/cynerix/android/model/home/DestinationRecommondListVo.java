/*
 * Builds the home page's destination section: the title from Data.Destination.SpaceName, and one
 * DestinationRecommondVo per element of DestinationList, which that type parses key by key. The
 * input is the given JSON or, when that is null, the cached home-content string. A ReturnCode of
 * -2 skips parsing.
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
 *Destination":
 *
 * 站内原创目的地Vo
 * {
 "SpaceName": "",
 "DestinationList": [
 {
 "AndroidUrl": "",
 "DestId": 0,
 "DestDesc": "",
 "DeptCity": "",
 "DestImage": "",
 "DestName": "",
 "LabelId": 0
 }
 ]
 }
 */

public class DestinationRecommondListVo extends BaseVo {


    private List<DestinationRecommondVo> listDestinationRecommondVo;
    /**
     * Section heading; null until init finds a response whose ReturnCode is not -2.
     */
    private String title;

    public DestinationRecommondListVo(JSONObject json, Context context) {
        super(json, context);
    }



    public List<DestinationRecommondVo> getListDestinationRecommondVo() {
        return listDestinationRecommondVo;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected void init(JSONObject json) throws JSONException {
        // Each init call starts from a new list, so items from an earlier parse are never carried
        // over.
        listDestinationRecommondVo = new ArrayList<>();
        if (json == null)
            try {
                String dbJson = getDbCache(DBCacheType.HOME.getCode(),DBCacheSubType.HOME_CONTENT.getCode(),context);
                if(dbJson!=null && !dbJson.equals("")){
                    json = new JSONObject(dbJson);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        // When DestinationList holds two objects, the loop adds two items in array order. An empty
        // array gives an empty list while the title is still set.
        if (json != null&& json.getInt("ReturnCode")!=-2) {

            JSONObject jsonObject = json.getJSONObject("Data").getJSONObject("Destination");
            setTitle(jsonObject.getString("SpaceName"));
            JSONArray jsonArray = jsonObject.getJSONArray("DestinationList");
            for (int i = 0; i < jsonArray.length(); i++) {
                DestinationRecommondVo vo = new DestinationRecommondVo(jsonArray.getJSONObject(i));
                listDestinationRecommondVo.add(vo);
            }
        }
    }


    public void setTitle(String title) {
        this.title = title;
    }
}
