/*
 * Plain holder for one label: its id, name, a single parent id plus a list of parent ids, and a
 * list of property ids, each with a getter and setter and no parsing or checks.
 */
package com.cynerix.android.model;

import java.util.List;

public class LabelView {
	private int LabelID;
	private String LabelName;
	private int ParentLabelID;
	private List<Integer> ParentLabelIDList;
	private List<Integer> PropertyIDList;
	public int getLabelID() {
		return LabelID;
	}
	public String getLabelName() {
		return LabelName;
	}
	public int getParentLabelID() {
		return ParentLabelID;
	}
	/**
	 * Returns the stored list itself, so changes made through it alter this object.
	 */
	public List<Integer> getParentLabelIDList() {
		return ParentLabelIDList;
	}
	public List<Integer> getPropertyIDList() {
		return PropertyIDList;
	}
	public void setLabelID(int labelID) {
		LabelID = labelID;
	}
	public void setLabelName(String labelName) {
		LabelName = labelName;
	}
	public void setParentLabelID(int parentLabelID) {
		ParentLabelID = parentLabelID;
	}
	public void setParentLabelIDList(List<Integer> parentLabelIDList) {
		ParentLabelIDList = parentLabelIDList;
	}
	public void setPropertyIDList(List<Integer> propertyIDList) {
		PropertyIDList = propertyIDList;
	}
}
