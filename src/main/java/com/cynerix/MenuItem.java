/*
 * Pairs a menu image view with an integer value through plain getter and setter pairs, with no
 * other logic.
 */
package com.cynerix;

import android.widget.ImageView;

public class MenuItem {


	private ImageView ivItem ;
	public ImageView getIvItem() {
		return ivItem;
	}
	public void setIvItem(ImageView ivItem) {
		this.ivItem = ivItem;
	}
	private int intValue ;
	public int getIntValue() {
		return intValue;
	}
	public void setIntValue(int intValue) {
		this.intValue = intValue;
	}
}
