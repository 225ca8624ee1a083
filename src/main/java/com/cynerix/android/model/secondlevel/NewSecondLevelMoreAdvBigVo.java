/*
 * Holds one large advertisement block, filled from an ad JSON object whose "ADName" becomes the
 * title and "Description" the description. A null object leaves title "" and the other strings
 * null, and productListTitle is never read from JSON. The product list starts empty and is filled
 * only when a caller passes a JSON array to setProductVoList.
 */
package com.cynerix.android.model.secondlevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 *@功能：二级页更多的右侧子项 _大模块
 */
public class NewSecondLevelMoreAdvBigVo implements Serializable {
    private String title="";//大标题
    private String productListTitle;//横滑产品列表的显示标题
    private String PicUrl;//广告图片URL
    private String LinkUrl;//广告超速链接URL
    private String AndroidLinkUrl;//安卓广告专用超链接地址
    private String Description;
    private List<NewSecondLevelProductVo> productVoList=new ArrayList<NewSecondLevelProductVo>();

    public NewSecondLevelMoreAdvBigVo(JSONObject job){
        if(job!=null){
            setLinkUrl(job.optString("LinkUrl"));
            setTitle(job.optString("ADName"));
            setPicUrl(job.optString("PicUrl"));
            setDescription(job.optString("Description"));
            setAndroidLinkUrl(job.optString("AndroidLinkUrl"));
        }
    }

    public String getAndroidLinkUrl() {
        return AndroidLinkUrl;
    }
    public String getDescription() {
        return Description;
    }
    public String getLinkUrl() {
        return LinkUrl;
    }
    public String getPicUrl() {
        return PicUrl;
    }
    public String getProductListTitle() {
        return productListTitle;
    }
    public List<NewSecondLevelProductVo> getProductVoList() {
        return productVoList;
    }
    public String getTitle() {
        return title;
    }
    public void setAndroidLinkUrl(String androidLinkUrl) {
        AndroidLinkUrl = androidLinkUrl;
    }
    public void setDescription(String description) {
        Description = description;
    }
    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }
    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }
    public void setProductListTitle(String productListTitle) {
        this.productListTitle = productListTitle;
    }
    /**
     * Replaces the list with a new one holding at most two products. It takes them only from
     * indices 0 and 1 and skips entries that aren't objects, so five objects give two products,
     * while [7, {...}, {...}] gives one.
     */
    public void setProductVoList(JSONArray jay) {
        this.productVoList = new ArrayList<NewSecondLevelProductVo>();
        if(jay!=null && jay.length()>0){
            for(int i=0;i<jay.length();i++){
                if(i<2){
                    if(jay.optJSONObject(i)!=null){
                        productVoList.add(new NewSecondLevelProductVo(jay.optJSONObject(i)));
                    }
                }
            }
        }
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
