/*
 * Holds one hot-search keyword entry. It is filled either through setters or by the JSONObject
 * constructor, which reads four keys and falls back to defaults for any that are missing.
 */
package com.cynerix.android.model.search;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HotSearchDataItemVo implements Serializable {
    private int id;
    private String keyWordName;
    private String linkUrl;
    private int sortNo;

    public HotSearchDataItemVo() {
    }
    public HotSearchDataItemVo(JSONObject data) throws JSONException{
        // isNull is true for an absent key and for a JSON null, so either case yields 0 or an
        // empty string. A present but non-numeric value still makes getInt throw JSONException.
        id = data.isNull("id") ? 0 : data.getInt("id");
        keyWordName = data.isNull("keyWordName") ? "" : data.getString("keyWordName");
        // The link is read from the key spaceUrLAndroid, not from a key named linkUrl.
        linkUrl = data.isNull("spaceUrLAndroid") ? "" : data.getString("spaceUrLAndroid") ;
        sortNo = data.isNull("sortNo") ? 0 : data.getInt("sortNo");
    }
    public int getId() {
        return id;
    }

    public String getKeyWordName() {
        return keyWordName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyWordName(String keyWordName) {
        this.keyWordName = keyWordName;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }
}
