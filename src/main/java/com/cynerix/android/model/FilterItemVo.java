/*
 * Defines one configurable filter item on a screen, holding an id, a type from the contract
 * FilterItemType enum, a name, a current and a default value, an icon resource id, a list of
 * possible values and a revisability flag. Two setItemType overloads accept either the contract
 * enum or the enum from the common package, so both kinds of caller feed the same field.
 */
package com.cynerix.android.model;

import com.cynerix.android.common.contract.FilterItemType;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 过滤项目的实体类
 * </p>
 * 
 */
public class FilterItemVo implements Serializable {
    private static final long serialVersionUID = 8740705713497354092L;

	/********************************************************************
	 * 公共属性
	 */
	
	/**
	 * 项目编号
	 * (自定义编号，同一界面唯一)
	 */
	private int itemId;
	
	/**
	 * 项目类型
	 * (自定义类型，决定如何处理项目的值)
	 */
	private FilterItemType itemType;
	
	/**
	 * 项目名称
	 * (过滤项目的名称)
	 */
	private String itemName;
	
	/**
	 * 项目值
	 * (一般为基本类型值[Integer或者String])
	 */
	private Object itemValue;
	
	/**
	 * 过滤项目的默认值
	 */
	private Object itemDefaultValue;
	
	/**
	 * 项目图标资源ID
	 */
	private int iconResourceId;
	
	/**
	 * 项目的值列表
	 */
	private List<FilterItemValueVo> valueList;
	
	/**
	 * 项目是否可修改
	 */
	private boolean revisability;
	
	/********************************************************************
	 * 功能函数
	 */
	public int getIconResourceId() {
		return iconResourceId;
	}

	public void setIconResourceId(int iconResourceId) {
		this.iconResourceId = iconResourceId;
	}

	public Object getItemDefaultValue() {
		return itemDefaultValue;
	}

	public void setItemDefaultValue(Object itemDefaultValue) {
		this.itemDefaultValue = itemDefaultValue;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public FilterItemType getItemType() {
		return itemType;
	}

	public void setItemType(FilterItemType itemType) {
		this.itemType = itemType;
	}

	/**
	 * The screens that still import com.cynerix.android.common.FilterItemType: same constants, mapped by name.
	 */
	public void setItemType(com.cynerix.android.common.FilterItemType itemType) {
		// valueOf throws IllegalArgumentException when the common enum has a constant whose name
		// is absent from the contract enum; a null argument simply clears the type.
		this.itemType = itemType == null ? null : FilterItemType.valueOf(itemType.name());
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public Object getItemValue() {
		return itemValue;
	}

	/**
	 * The value is held as Object, so serializing the item throws NotSerializableException if it
	 * holds an object whose class is not Serializable.
	 */
	public void setItemValue(Object itemValue) {
		this.itemValue = itemValue;
	}

	public List<FilterItemValueVo> getValueList() {
		return valueList;
	}

	public void setValueList(List<FilterItemValueVo> valueList) {
		this.valueList = valueList;
	}

	public boolean isRevisability() {
		return revisability;
	}

	public void setRevisability(boolean revisability) {
		this.revisability = revisability;
	}

}
