/*
 * Describes one filter item for display: its type code, name, list of FilterItemValueView choices
 * and a map from string keys to further value lists.
 */
package com.cynerix.android.model;

import java.util.HashMap;
import java.util.List;

/**
 * Neither this class nor its value class is Serializable, so they cannot be written with Java
 * serialization. The getters return the stored list and map themselves.
 */
public class FilterItemView {
	private int ItemType;
	private String ShowName;
	private List<FilterItemValueView> ItemValueList;
	private HashMap<String, List<FilterItemValueView>> HotelClassDic;

	public HashMap<String, List<FilterItemValueView>> getHotelClassDic() {
		return HotelClassDic;
	}

	public int getItemType() {
		return ItemType;
	}

	public List<FilterItemValueView> getItemValueList() {
		return ItemValueList;
	}

	public String getShowName() {
		return ShowName;
	}

	public void setHotelClassDic(HashMap<String, List<FilterItemValueView>> HotelClassDic) {
		this.HotelClassDic = HotelClassDic;
	}

	public void setItemType(int ItemType) {
		this.ItemType = ItemType;
	}

	public void setItemValueList(List<FilterItemValueView> ItemValueList) {
		this.ItemValueList = ItemValueList;
	}

	public void setShowName(String ShowName) {
		this.ShowName = ShowName;
	}

}
