/*
 * Holds one search-input helper entry: a keyword, a list of label IDs, two integer type codes, a
 * no-search flag and a parent label name. Every field is read and written through plain getters
 * and setters with no validation, and toString renders all six fields.
 */
package com.cynerix.android.model;

import java.util.List;

public class SearchInputHelpVo {
    private String KeyWord;
    private List<Integer> LableID;
    private int SubType;
    private int LabelType;
    /**
     * NoSearch starts false; the other fields start as null or 0 until a setter runs.
     */
    private boolean NoSearch = false;


    private String ParentLabelName;

 
    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public List<Integer> getLableID() {
        return LableID;
    }

    /**
     * The caller's list reference is stored as is, so later changes to that list show through
     * getLableID.
     */
    public void setLableID(List<Integer> lableID) {
        LableID = lableID;
    }

    public int getSubType() {
        return SubType;
    }

    public void setSubType(int subType) {
        SubType = subType;
    }

    public int getLabelType() {
        return LabelType;
    }

    public void setLabelType(int labelType) {
        LabelType = labelType;
    }

    public boolean isNoSearch() {
        return NoSearch;
    }

    public void setNoSearch(boolean noSearch) {
        NoSearch = noSearch;
    }

    public String getParentLabelName() {
        return ParentLabelName;
    }

    public void setParentLabelName(String parentLabelName) {
        ParentLabelName = parentLabelName;
    }

   

    @Override
    public String toString() {
        return "SearchInputHelpVo{" +
                "KeyWord='" + KeyWord + '\'' +
                ", LableID=" + LableID +
                ", SubType=" + SubType +
                ", LabelType=" + LabelType +
                ", NoSearch=" + NoSearch +
                ", ParentLabelName='" + ParentLabelName + '\'' +
                '}';
    }

   
}
