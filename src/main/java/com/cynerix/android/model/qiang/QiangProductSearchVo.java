/*
 * Plain holder of keyword search parameters: a keyword, lists of departure city and label ids, and
 * paging and sort values, all set and read through accessors with no parsing or checks.
 */
package com.cynerix.android.model.qiang;

import java.util.List;

/**
 * Description：搜索关键字
 */

public class QiangProductSearchVo {
	/**
	 * The lists stay null and the numbers 0 until set; setters store the given list object itself
	 * rather than a copy.
	 */
	private List<Integer> DepartCityIdList;
	private String KeyWord;
	private List<Integer> LabelIdList;
	private int PageIndex;
	private int PageSize;
	private int SortType;

	public List<Integer> getDepartCityIdList() {
		return DepartCityIdList;
	}

	public String getKeyWord() {
		return KeyWord;
	}

	public List<Integer> getLabelIdList() {
		return LabelIdList;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public int getSortType() {
		return SortType;
	}

	public void setDepartCityIdList(List<Integer> DepartCityIdList) {
		this.DepartCityIdList = DepartCityIdList;
	}

	public void setKeyWord(String KeyWord) {
		this.KeyWord = KeyWord;
	}

	public void setLabelIdList(List<Integer> LabelIdList) {
		this.LabelIdList = LabelIdList;
	}

	public void setPageIndex(int PageIndex) {
		this.PageIndex = PageIndex;
	}

	public void setPageSize(int PageSize) {
		this.PageSize = PageSize;
	}

	public void setSortType(int SortType) {
		this.SortType = SortType;
	}
}
