/*
 * Plain data holder for one row of a travel-notes list: every field starts as null or false and
 * changes only through its setter, with no checks or defaults. Nothing here derives the heading
 * flag from termNumber; the code that fills the list must set it for each row.
 */
package com.cynerix.android.view.product.aoyouhelp;

/**
 * 精彩游记列表的一行：所属期号与期标题，以及本条的标题、简介、图片和链接；
 * visibilty 为 true 时该行显示期标题（每期第一条）
 */
public class BetterTravelBean {

	private String termNumber;
	private String mainTitle;
	private String title;
	private String picUrl;
	private String url;
	private String intro;
	/**
	 * Starts false, so a row shows no term heading unless a caller sets it.
	 */
	private boolean visibilty;

	public String getTermNumber() {
		return termNumber;
	}

	public void setTermNumber(String termNumber) {
		this.termNumber = termNumber;
	}

	public String getMainTitle() {
		return mainTitle;
	}

	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public boolean isVisibilty() {
		return visibilty;
	}

	public void setVisibilty(boolean visibilty) {
		this.visibilty = visibilty;
	}
}
