/*
 * Holds the raw data of a second-level page "more" block: a title, a choose flag and four JSON
 * arrays for big ads, small ads, keywords and products. The arrays are kept as unparsed JSONArray
 * values, so any reading of their items happens wherever they are later walked.
 */
package com.cynerix.android.model.secondlevel;

import com.cynerix.android.model.BaseVo;
import org.json.JSONArray;

/**
 * 二级页“更多”模块
 */
public class NewSecondLevelMoreMSGVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * Each array setter stores the caller's array itself, and a null array is kept as null.
     */
    private JSONArray bigAdvList;
    private boolean choose;
    private JSONArray keywordVoList;
    private JSONArray productVoList;
    private JSONArray smallAdvList;
    private String title;

    public NewSecondLevelMoreMSGVo() {
    }

    public JSONArray getBigAdvList() {
        return bigAdvList;
    }

    public void setBigAdvList(JSONArray bigAdvList) {
        this.bigAdvList = bigAdvList;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public JSONArray getKeywordVoList() {
        return keywordVoList;
    }

    public void setKeywordVoList(JSONArray keywordVoList) {
        this.keywordVoList = keywordVoList;
    }

    public JSONArray getProductVoList() {
        return productVoList;
    }

    public void setProductVoList(JSONArray productVoList) {
        this.productVoList = productVoList;
    }

    public JSONArray getSmallAdvList() {
        return smallAdvList;
    }

    public void setSmallAdvList(JSONArray smallAdvList) {
        this.smallAdvList = smallAdvList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
