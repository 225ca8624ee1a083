/*
 * Holds a collection of ThemeVo items for a theme listing.
 */
package com.cynerix.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 主题列表
 */
public class ThemeListVo extends BaseVo {

    private static final long serialVersionUID = -8882507863426149232L;

    //主题集合
    private ArrayList<ThemeVo> list;

    public ThemeListVo() {
        super(null);
    }

    public ThemeListVo(final JSONObject jsonOfVo) {
        super(jsonOfVo);
    }

    @Override
    protected void init(JSONObject jsonOfVo) {

    }

    public List<ThemeVo> getList() {
        return list;
    }

    /**
     * Accepts only an ArrayList, while getList hands the same list back typed as the List
     * interface.
     */
    public void setList(ArrayList<ThemeVo> list) {
        this.list = list;
    }
}
