/*
 * Holds one index group of departure cities plus a row number, all set by the caller. It
 * implements Serializable directly rather than extending BaseVo, and rowNum has only a setter.
 */
package com.cynerix.android.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 按首字母分组的出发城市：索引字母、该组城市和所在行号
 */
public class HomeDepartCityListVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<HomeDepartCitySortVo> departcitys;
	private String index;
	private int rowNum;

	public List<HomeDepartCitySortVo> getDepartcitys() {
		return departcitys;
	}

	public void setDepartcitys(List<HomeDepartCitySortVo> departcitys) {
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
