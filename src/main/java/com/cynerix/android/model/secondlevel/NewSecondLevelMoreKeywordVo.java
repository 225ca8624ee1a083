/*
 * Holds one right-hand entry of a "more" listing, built from JSON by one of two constructors. The
 * two-argument form parses a space entry: it takes the name from "SpaceName" and wraps each object
 * in "AdvertisementList" as a NewSecondLevelMoreAdvBigVo. The one-argument form parses a keyword
 * entry from "KeyWordName" and its two link keys. isChoose is never read from JSON; it starts
 * false and changes only through setChoose.
 */
package com.cynerix.android.model.secondlevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 *@功能：二级页的更多右侧子项 _搜索供样
 */
public class NewSecondLevelMoreKeywordVo implements Serializable {
    private String name;//右侧子项：供样名
    private String AndroidLinkUrl;//附加值
    private String LinkUrl;//link后缀
    private boolean isChoose=false;
    private List<NewSecondLevelMoreAdvBigVo> bigAdvList=new ArrayList<NewSecondLevelMoreAdvBigVo>();//_大模块

    public NewSecondLevelMoreKeywordVo(JSONObject job,int i)
    {
        if(job!=null){
            setName(job.optString("SpaceName"));

            JSONArray jay=job.optJSONArray("AdvertisementList");
            List<NewSecondLevelMoreAdvBigVo> bigList=new ArrayList<NewSecondLevelMoreAdvBigVo>();
            // Non-object entries are skipped, so ["x", {...}] yields one big ad, and an absent
            // array yields an empty list.
            if(jay!=null && jay.length()>0){
                for(int a=0;a<jay.length();a++){
                    JSONObject jo=jay.optJSONObject(a);
                    if(jo!=null){
                        bigList.add(new NewSecondLevelMoreAdvBigVo(jo));
                    }
                }
            }
            setBigAdvList(bigList);
        }
    }
    public NewSecondLevelMoreKeywordVo(JSONObject job) {
        if(job!=null){
            setName(job.optString("KeyWordName"));
            setAndroidLinkUrl(job.optString("AndroidLinkUrl"));
            setLinkUrl(job.optString("LinkUrl"));
        }
    }

    public String getAndroidLinkUrl() {
        return AndroidLinkUrl;
    }

    public List<NewSecondLevelMoreAdvBigVo> getBigAdvList() {
        return bigAdvList;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setAndroidLinkUrl(String androidLinkUrl) {
        AndroidLinkUrl = androidLinkUrl;
    }

    public void setBigAdvList(List<NewSecondLevelMoreAdvBigVo> bigAdvList) {
        this.bigAdvList = bigAdvList;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }



    /**
     * Unlike the product setter of NewSecondLevelMoreAdvBigVo, this keeps every object entry with
     * no cap, and it always replaces the list with a fresh one.
     */
    public void setBigAdvList(JSONArray jay) {
        this.bigAdvList = new ArrayList<NewSecondLevelMoreAdvBigVo>();
        if(jay!=null && jay.length()>0){
            for(int i=0;i<jay.length();i++){
                if(jay.optJSONObject(i)!=null){
                    bigAdvList.add(new NewSecondLevelMoreAdvBigVo(jay.optJSONObject(i)));
                }
            }
        }
    }
}
