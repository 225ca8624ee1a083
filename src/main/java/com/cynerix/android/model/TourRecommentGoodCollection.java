/*
 * Groups recommended tour products under a title and a list of title ids. Every field is set only
 * through setters: init is empty and no constructor reads JSON, so a caller must copy any parsed
 * values in.
 */
package com.cynerix.android.model;

import java.util.List;

import org.json.JSONObject;

public class TourRecommentGoodCollection extends BaseVo {

	private static final long serialVersionUID = -916601393266290801L;
	List<TourRecommentGood> Products ;
	String Title ;
	List<Integer> titleIDList;
	
	public List<TourRecommentGood> getProducts() {
		return Products;
	}
	public String getTitle() {
		return Title;
	}

	public List<Integer> getTitleIDList() {
		return titleIDList;
	}

	public void setProducts(List<TourRecommentGood> products) {
		Products = products;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setTitleIDList(List<Integer> titleIDList) {
		this.titleIDList = titleIDList;
	}

	@Override
	protected void init(JSONObject jsonObject) {
	}

}
