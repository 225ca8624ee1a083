/*
 * Groups a second-level page block of keywords under a title. The setter stores the caller's list
 * itself, so a caller that changes that list afterwards changes this object too.
 */
package com.cynerix.android.model.secondlevel;

import com.cynerix.android.model.BaseVo;

import java.util.List;

/**
 * 二级页导游之星模块
 */
public class NewSecondLevelGuideStarVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private List<NewSecondLevelMoreKeywordVo> keywordVoList;
    private String title;

    public NewSecondLevelGuideStarVo() {
    }

    public List<NewSecondLevelMoreKeywordVo> getKeywordVoList() {
        return keywordVoList;
    }

    public void setKeywordVoList(List<NewSecondLevelMoreKeywordVo> keywordVoList) {
        this.keywordVoList = keywordVoList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
