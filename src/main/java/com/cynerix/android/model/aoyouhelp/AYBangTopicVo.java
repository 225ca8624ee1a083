/*
 * Models one page of topics: paging strings, a list of PreciousModelVo entries, a list of
 * classification types and a forum info object. init builds each nested model from its matching
 * JSON part, in array order for the lists. After init with a non-null object both lists are
 * non-null even when their arrays are absent, and a forum info object is always set.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AYBangTopicVo extends BaseVo {

    private static final long serialVersionUID = -596595610057237855L;

    /**
     * Paging values are kept as the raw strings from JSON; nothing here parses them into numbers
     * or booleans.
     */
    private String total_num;
    private String has_next;
    private String page;

    private List<AYBangClassificationType> classificationType_list;
    private List<PreciousModelVo> list;
    private AYBangForumInfo forumInfo;


    public String getHas_next() {
        return has_next;
    }

    public void setHas_next(String has_next) {
        this.has_next = has_next;
    }

    public List<PreciousModelVo> getList() {
        return list;
    }

    public void setList(List<PreciousModelVo> list) {
        this.list = list;
    }

    public List<AYBangClassificationType> getClassificationType_list() {
        return classificationType_list;
    }

    public void setClassificationType_list(List<AYBangClassificationType> classificationType_list) {
        this.classificationType_list = classificationType_list;
    }

    public AYBangForumInfo getForumInfo() {
        return forumInfo;
    }

    public void setForumInfo(AYBangForumInfo forumInfo) {
        this.forumInfo = forumInfo;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }



    public AYBangTopicVo() {
        super(null);
    }

    public AYBangTopicVo(JSONObject json) {
        super(json);
    }

    @Override
    protected void init(JSONObject jsonOfVo) {

        if (null != jsonOfVo) {

            setHas_next(jsonOfVo.optString("has_next"));
            setTotal_num(jsonOfVo.optString("total_num"));
            setPage(jsonOfVo.optString("page"));
            // An absent or non-array list key leaves the result as an empty list rather than null.
            // An element that is not an object reaches the PreciousModelVo constructor as null.
            JSONArray list = jsonOfVo.optJSONArray("list");
            List<PreciousModelVo> topicList = new ArrayList<PreciousModelVo>();
            if (null != list) {
                int length = list.length();
                for (int i = 0; i < length; i++) {
                    JSONObject imageJson = list.optJSONObject(i);
                    topicList.add(new PreciousModelVo(imageJson));
                }
            }
            setList(topicList);

            // Same pattern for the classification types, so getClassificationType_list returns an
            // empty list when the key is absent; order follows the JSON array.
            JSONArray classificationType_list = jsonOfVo.optJSONArray("classificationType_list");
            List<AYBangClassificationType> classificationTypeList = new ArrayList<AYBangClassificationType>();
            if (null != classificationType_list) {
                int length = classificationType_list.length();
                for (int i = 0; i < length; i++) {
                    JSONObject imageJson = classificationType_list.optJSONObject(i);
                    classificationTypeList.add(new AYBangClassificationType(imageJson));
                }
            }
            setClassificationType_list(classificationTypeList);



            // The forum info is wrapped even when the key is missing, in which case its
            // constructor receives null.
            JSONObject forumInfo = jsonOfVo.optJSONObject("forumInfo");
            setForumInfo(new AYBangForumInfo(forumInfo));

        }

    }




}
