/*
 * Loads the search-keyword adverts from Data.SearchKeyword.AdvertList of a home-content JSON
 * object, or from the cached home content when none is passed. It exposes them as a link and as a
 * joined hint text. getLink and getSearchTxt both read the list that init builds, and
 * setListAdvChannelNavsVo can replace it.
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

public class AdvSearchTxtListVo extends BaseVo {//搜索界面

    private List<AdvChannelNavsVo> listAdvChannelNavsVo;//搜索关键词
    public AdvSearchTxtListVo(JSONObject j, Context c) {
        super(j, c);
    }


    @Override
    protected void init(JSONObject j) throws JSONException {
        if (j == null) {
            try {
                String jsonStr = getDbCache(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_CONTENT.getCode(), context);
                if (jsonStr != null && !jsonStr.equals(""))
                    j = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (j == null || j.getInt("ReturnCode") == -2)
            return;
        // Unlike the sibling list classes, the list is created only after the ReturnCode check, so
        // with no data or a ReturnCode of -2 it stays null and both getters below fall back.
        listAdvChannelNavsVo = new ArrayList<>();
        JSONObject jsonObject = j.getJSONObject("Data").getJSONObject("SearchKeyword");
        JSONArray jsonArray = jsonObject.getJSONArray("AdvertList");
        if (jsonArray != null && jsonArray.length() > 0) {
            AdvChannelNavsVo advChannelNavsVo;
            for (int a = 0; a < jsonArray.length(); a++) {
                advChannelNavsVo = new AdvChannelNavsVo(jsonArray.getJSONObject(a));
                listAdvChannelNavsVo.add(advChannelNavsVo);
            }
        }
    }
    /**
     * Takes the AndroidUrl of the first entry only; with a null or empty list it returns an empty
     * string.
     */
    public String getLink () {
        if (this.listAdvChannelNavsVo !=null && this.listAdvChannelNavsVo.size() > 0)
           return this.listAdvChannelNavsVo.get(0).getAndroidUrl();
        return "";
    }
    public List<AdvChannelNavsVo> getListAdvChannelNavsVo() {
        return listAdvChannelNavsVo;
    }
    /**
     * Joins every AdvertTitle with a slash and then drops the last character, so titles A and B
     * give A/B/ and then A/B. A null or empty list yields null, not an empty string.
     */
    public String getSearchTxt(){
        if (listAdvChannelNavsVo == null || listAdvChannelNavsVo.size() == 0){
            return null;
        }
        StringBuffer s = new StringBuffer();
        for (int i=0;i<listAdvChannelNavsVo.size();i++){
            s.append(listAdvChannelNavsVo.get(i).getAdvertTitle());
            s.append("/");
        }
        String searchTxt = s.toString();
        searchTxt = searchTxt.substring(0,searchTxt.length()-1);
        return searchTxt;
    }
    /**
     * Replacing the list here also changes what getLink and getSearchTxt return.
     */
    public void setListAdvChannelNavsVo(List<AdvChannelNavsVo> listAdvChannelNavsVo) {
        this.listAdvChannelNavsVo = listAdvChannelNavsVo;
    }
}
