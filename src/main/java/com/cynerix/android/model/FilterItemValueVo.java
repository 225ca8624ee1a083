/*
 * Serializable holder for one choice in a filter: an id, a display name and an untyped value.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * 过滤项目的一个可选值：显示名称、值（一般为 Integer、String 或 Boolean 选中状态）和编号
 */
public class FilterItemValueVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 值的编号
	 */
	private int id;

	/**
	 * 值的显示名称
	 */
	private String valueName;

	/**
	 * 值
	 */
	private Object value;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getValueName() {
		return valueName;
	}

	public void setValueName(String valueName) {
		this.valueName = valueName;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Accepts any object; for this holder to serialize, the value must itself be Serializable, and
	 * readers have to cast getValue to the type that was stored.
	 */
	public void setValue(Object value) {
		this.value = value;
	}
}
