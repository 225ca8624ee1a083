/*
 * Represents one home-page bottom navigation item: a selected flag, a space id and a space name
 * parsed in init. It also holds a View reference with its own getter and setter, which is not part
 * of the JSON.
 */
package com.cynerix.android.model.home;

import android.view.View;
import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 首页底部导航
 */
public class BottomNavsVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private boolean selected;
    private View v;
    private int spaceID;
    private String spaceName;

    public BottomNavsVo() {
    }

    public BottomNavsVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        selected = jsonObj.optBoolean("IsSelected");
        // v (View) is set by the caller
        spaceID = jsonObj.optInt("SpaceId");
        // A missing "SpaceName" falls back to lower-case "spaceName". With neither key present,
        // the name is "".
        spaceName = jsonObj.optString("SpaceName", jsonObj.optString("spaceName"));
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public View getV() {
        return v;
    }

    public void setV(View v) {
        this.v = v;
    }

    public int getSpaceID() {
        return spaceID;
    }

    public String getSpaceName() {
        return spaceName;
    }
}
