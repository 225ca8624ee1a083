/*
 * One group of visa departure cities under a string index, holding the cities of that group and a
 * row number.
 */
package com.cynerix.android.model.lorveto;

import com.cynerix.android.model.BaseVo;

import java.util.List;

/**
 * 签证出发城市分组
 */
public class VisaDepartCityListVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * The setter stores the caller's list itself rather than a copy, and the field is null until
     * set.
     */
    private List<VisaDepartCitySortVo> departcitys;
    /**
     * The index is a free string, and nothing here ties it to the cities in the list.
     */
    private String index;
    private int rowNum;

    public VisaDepartCityListVo() {
    }

    public List<VisaDepartCitySortVo> getDepartcitys() {
        return departcitys;
    }

    public void setDepartcitys(List<VisaDepartCitySortVo> departcitys) {
        this.departcitys = departcitys;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }
}
