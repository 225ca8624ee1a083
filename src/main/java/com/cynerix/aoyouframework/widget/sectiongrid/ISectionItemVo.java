/*
 * Model for one grid cell: its id, main and sub text, and the selected flag that the adapters
 * write back.
 */
package com.cynerix.aoyouframework.widget.sectiongrid;

public interface ISectionItemVo {
	int getId();
	void setId(int id);
	String getDisplayText();
	String getDisplayTextSub();
	void setDisplayText(String displayText);
	void setIsSelected(boolean isSelected);
	boolean isSelected();
}
