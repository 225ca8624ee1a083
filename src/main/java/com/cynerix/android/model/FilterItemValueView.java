/*
 * One selectable filter value, with its display name, integer value and selected flag. It is not
 * Serializable, so Java serialization of any object that holds it fails.
 */
package com.cynerix.android.model;

public class FilterItemValueView {
	private String ShowName;
	private int Value;
	private boolean IsSelected;

	public String getShowName() {
		return ShowName;
	}

	public int getValue() {
		return Value;
	}

	public boolean isIsSelected() {
		return IsSelected;
	}

	public void setIsSelected(boolean IsSelected) {
		this.IsSelected = IsSelected;
	}

	public void setShowName(String ShowName) {
		this.ShowName = ShowName;
	}

	public void setValue(int Value) {
		this.Value = Value;
	}

}
