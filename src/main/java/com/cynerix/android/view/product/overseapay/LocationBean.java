/*
 * Plain holder for one city row in a list grouped by country, with mutable fields and no logic;
 * the heading flag starts false and is never derived from the country here.
 */
package com.cynerix.android.view.product.overseapay;

/**
 * 城市选择弹窗的一行：国家与城市；visibilty 为 true 时该行显示国家标题（每个国家的第一座城市）
 */
public class LocationBean {

	private String contry;
	private String city;
	private boolean visibilty;

	public String getContry() {
		return contry;
	}

	public void setContry(String contry) {
		this.contry = contry;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public boolean isVisibilty() {
		return visibilty;
	}

	public void setVisibilty(boolean visibilty) {
		this.visibilty = visibilty;
	}
}
