/*
 * Serializable pair of search parameters, the departure city id and a search type code, both 0
 * until set, with no JSON parsing of its own.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * 搜索参数的公共部分：出发城市和搜索类型
 */
public class SearchParamVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 出发城市ID */
	private int deptCity;

	/** 搜索类型 */
	private int type;

	public int getDeptCity() {
		return deptCity;
	}

	public void setDeptCity(int deptCity) {
		this.deptCity = deptCity;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
