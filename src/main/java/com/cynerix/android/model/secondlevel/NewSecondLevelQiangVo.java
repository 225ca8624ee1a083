/*
 * Holds a second-level flash-sale block: a title, a subtitle and the product list, each set and
 * read as is with no parsing.
 */
package com.cynerix.android.model.secondlevel;

import com.cynerix.android.model.BaseVo;

import java.util.List;

/**
 * 二级页抢购模块：标题、副标题和商品列表
 */
public class NewSecondLevelQiangVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * Items are parsed NewSecondLevelProductVo objects; the list stays null until it is set.
     */
    private List<NewSecondLevelProductVo> levelProductVos;
    private String subTitle;
    private String title;

    public NewSecondLevelQiangVo() {
    }

    public List<NewSecondLevelProductVo> getLevelProductVos() {
        return levelProductVos;
    }

    public void setLevelProductVos(List<NewSecondLevelProductVo> levelProductVos) {
        this.levelProductVos = levelProductVos;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
