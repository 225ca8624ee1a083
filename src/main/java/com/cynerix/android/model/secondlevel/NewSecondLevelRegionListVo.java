/*
 * Plain holder for one region group and its RegionItemVo items, filled only through setters with
 * no JSON parsing. list and regionPic stay null until set, and isChoose starts false and changes
 * only through setChoose.
 */
package com.cynerix.android.model.secondlevel;

import java.io.Serializable;
import java.util.List;

public class NewSecondLevelRegionListVo implements Serializable {
    private String SpaceName;
    private boolean isChoose=false;
    private List<RegionItemVo> list;
    private String regionPic;//地区一级标签的展示图

    public List<RegionItemVo> getList() {
        return list;
    }


    public String getRegionPic() {
        return regionPic;
    }

    public String getSpaceName() {
        return SpaceName;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public void setList(List<RegionItemVo> list) {
        this.list = list;
    }

    public void setRegionPic(String regionPic) {
        this.regionPic = regionPic;
    }

    public void setSpaceName(String spaceName) {
        SpaceName = spaceName;
    }
}
