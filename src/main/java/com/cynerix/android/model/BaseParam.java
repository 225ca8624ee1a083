/*
 * Serializable holder for the shared part of a list query: page number, page size and sort
 * settings. Fields that are never set stay 0, and no range check is applied to any of them.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * 列表查询参数的公共部分：分页（页码、每页条数）和排序
 */
public class BaseParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither value is checked, so a caller must set a positive page size itself.
	 */
	private int pageIndex;
	private int pageSize;
	/** 排序字段 */
	private int sortType;
	/** 升序/降序 */
	private int sortMode;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public int getSortMode() {
		return sortMode;
	}

	public void setSortMode(int sortMode) {
		this.sortMode = sortMode;
	}
}
