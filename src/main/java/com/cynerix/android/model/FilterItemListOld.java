/*
 * Pairs a filter item type code with the integer values chosen for it. No serialVersionUID is
 * declared, so changing these fields alters the derived value and breaks reading older serialized
 * copies.
 */
package com.cynerix.android.model;

import java.io.Serializable;
import java.util.List;

public class FilterItemListOld implements Serializable {

	private int FilterItemType;
	private List<Integer> FilterItemTypeValue;

	public int getFilterItemType() {
		return FilterItemType;
	}

	public List<Integer> getFilterItemTypeValue() {
		return FilterItemTypeValue;
	}

	public void setFilterItemType(int FilterItemType) {
		this.FilterItemType = FilterItemType;
	}

	public void setFilterItemTypeValue(List<Integer> FilterItemTypeValue) {
		this.FilterItemTypeValue = FilterItemTypeValue;
	}

}
