/*
 * Pairs a section title with its list of holiday products; both are stored and returned as given,
 * and serializing it also serializes every HomeHolidayWeekOrLong in the list.
 */
package com.cynerix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页度假时间，周边和长线的访问接口bean类
 * 
 */
public class HomeHolidayWLAndTitle  implements Serializable{
	private static final long serialVersionUID = -5616978033684109198L;
	private List<HomeHolidayWeekOrLong> Product;
	private String Title;
	public List<HomeHolidayWeekOrLong> getProduct() {
		return Product;
	}
	public String getTitle() {
		return Title;
	}
	public void setProduct(List<HomeHolidayWeekOrLong> product) {
		Product = product;
	}
	public void setTitle(String title) {
		Title = title;
	}
}
