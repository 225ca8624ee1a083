/*
 * Groups ContentVo destinations under one theme name and image; a plain Serializable holder with
 * no JSON parsing.
 */
package com.cynerix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * 目的地主题：主题名称、图片及该主题下的目的地
 */
public class DestinationTheme implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Held by reference and null until setList; serializing this object also serializes every
	 * ContentVo in the list.
	 */
	private List<ContentVo> list;
	private String themeImage;
	private String themeName;

	public List<ContentVo> getList() {
		return list;
	}

	public void setList(List<ContentVo> list) {
		this.list = list;
	}

	public String getThemeImage() {
		return themeImage;
	}

	public void setThemeImage(String themeImage) {
		this.themeImage = themeImage;
	}

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}
}
