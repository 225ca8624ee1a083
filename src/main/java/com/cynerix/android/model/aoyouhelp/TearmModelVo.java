/*
 * Holds a term read from JSON: its number, a title and a list of TermItemModelVo entries built
 * from the "ItemList" array, exposed only through getters.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题（期）数据：期号、标题和条目列表
 */
public class TearmModelVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private List<TermItemModelVo> itemList;
    private String termNumber;
    private String title;

    public TearmModelVo() {
    }

    public TearmModelVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // The list is rebuilt empty before parsing, so a missing "ItemList" yields an empty list,
        // while a null object leaves it null.
        itemList = new ArrayList<>();
        JSONArray itemListArray = jsonObj.optJSONArray("ItemList");
        if (itemListArray != null) {
            for (int i = 0; i < itemListArray.length(); i++) {
                itemList.add(new TermItemModelVo(itemListArray.optJSONObject(i)));
            }
        }
        termNumber = jsonObj.optString("TermNumber");
        // The title comes from the "SpaceName" key.
        title = jsonObj.optString("SpaceName");
    }

    public List<TermItemModelVo> getItemList() {
        return itemList;
    }

    public String getTermNumber() {
        return termNumber;
    }

    public String getTitle() {
        return title;
    }
}
