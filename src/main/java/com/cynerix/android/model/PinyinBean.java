/*
 * Pairs one pinyin string with a selected flag, which starts false until setSelect changes it.
 */
package com.cynerix.android.model;

import java.io.Serializable;

public class PinyinBean implements Serializable {
	private String pinyin;
	private boolean isSelect = false;
	
	public String getPinyin() {
		return pinyin;
	}
	public boolean isSelect() {
		return isSelect;
	}
	
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
}
