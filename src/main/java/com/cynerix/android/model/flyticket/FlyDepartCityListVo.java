/*
 * Groups flight departure cities under one index string, holding the city list and a row number
 * set by the caller. The row number has only a setter. No JSON parsing happens in this class.
 */
package com.cynerix.android.model.flyticket;

import com.cynerix.android.model.BaseVo;

import java.util.List;

/**
 * 机票出发城市分组
 */
public class FlyDepartCityListVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private List<FlyDepartCitySortVo> departcitys;
    private String index;
    private int rowNum;

    public FlyDepartCityListVo() {
    }

    public List<FlyDepartCitySortVo> getDepartcitys() {
        return departcitys;
    }

    public void setDepartcitys(List<FlyDepartCitySortVo> departcitys) {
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
