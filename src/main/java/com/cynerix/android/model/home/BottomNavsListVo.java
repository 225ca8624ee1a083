/*
 * Builds the home page's bottom navigation entries, one BottomNavsVo per element of the
 * Data.BottomNavs array in a home response. When init gets no JSON, it falls back to the
 * home-content string in the local DB cache, so the list can still be built without a fresh
 * response.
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

public class BottomNavsListVo extends BaseVo {


    private List<BottomNavsVo> listBottomNavsVo;

    public BottomNavsListVo(JSONObject json, Context context) {
        super(json, context);
    }


    public List<BottomNavsVo> getListBottomNavsVo() {
        return listBottomNavsVo;
    }

    @Override
    protected void init(JSONObject json) throws JSONException {
        // The list is created before any check, so a null response with no cache, or a ReturnCode
        // of -2, gives an empty list rather than null.
        listBottomNavsVo = new ArrayList<>();

        // This if has no braces and guards only the try block. Cached text that fails to parse is
        // printed and leaves json null, and the next check then returns an empty list.
        if (json == null)
            try {
                String dbJson = getDbCache(DBCacheType.HOME.getCode(),DBCacheSubType.HOME_CONTENT.getCode(),context);
                if(dbJson!=null && !dbJson.equals("")){
                    json = new JSONObject(dbJson);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        // A response without ReturnCode, Data or BottomNavs throws JSONException out of init.
        if (json != null && json.getInt("ReturnCode")!=-2) {
                JSONObject jsonObject = json.getJSONObject("Data");
                JSONArray jsonArray = jsonObject.getJSONArray("BottomNavs");
                for (int i = 0; i < jsonArray.length(); i++) {
                    BottomNavsVo vo = new BottomNavsVo(jsonArray.getJSONObject(i));
                    listBottomNavsVo.add(vo);
                }

        }

    }

    public void setListBottomNavsVo(List<BottomNavsVo> listBottomNavsVo) {
        this.listBottomNavsVo = listBottomNavsVo;
    }
}
