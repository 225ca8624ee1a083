/*
 * Holds the filter conditions for a product search, filled either through the setters or by
 * parsing a JSONObject in the second constructor. List conditions are copied from JSON arrays into
 * new ArrayLists, while paging, sort and fetch values are read as single values. Getters return
 * the stored lists themselves, so a caller that modifies one changes this object.
 */
package com.cynerix.android.model.qiang;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：三级菜单筛选条件
 */

public class QiangProductFilterSearchConditionVo {

	/**
	 * DepartCityId : 0
	 * InterFlag : 0
	 * DestCityId : 0
	 * DepartDate : 0
	 * ProductType : 0
	 * PageSize : 0
	 * PageIndex : 0
	 * SortType : 0
	 * IsGetProduct : false
	 */

	private int ChannelId;
	/**
	 * Each list stays null after the no-argument constructor, or when its JSON key is missing or
	 * not an array; an empty JSON array gives an empty list.
	 */
	private List<Integer> DepartCityId;
	private List<Integer> InterFlag;
	private List<Integer> DestCityId;
	private List<Integer> DepartDate;
	private List<Integer> ProductType;
	private int PageSize;
	private int PageIndex;
	private int SortType;
	private boolean IsGetProduct;
	/**
	 * Like ChannelId, set only through its setter; the JSON constructor leaves both at 0.
	 */
	private int SiteCityID;

	public QiangProductFilterSearchConditionVo() {
	}

	public int getChannelId() {
		return ChannelId;
	}

	public List<Integer> getDepartCityId() {
		return DepartCityId;
	}

	public List<Integer> getDepartDate() {
		return DepartDate;
	}

	public List<Integer> getDestCityId() {
		return DestCityId;
	}

	public List<Integer> getInterFlag() {
		return InterFlag;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public List<Integer> getProductType() {
		return ProductType;
	}

	public int getSiteCityID() {
		return SiteCityID;
	}

	public int getSortType() {
		return SortType;
	}

	public boolean isGetProduct() {
		return IsGetProduct;
	}

	public void setChannelId(int ChannelId) {
		this.ChannelId = ChannelId;
	}

	public void setDepartCityId(List<Integer> DepartCityId) {
		this.DepartCityId = DepartCityId;
	}

	public void setDepartDate(List<Integer> DepartDate) {
		this.DepartDate = DepartDate;
	}

	public void setDestCityId(List<Integer> DestCityId) {
		this.DestCityId = DestCityId;
	}

	public void setGetProduct(boolean IsGetProduct) {
		this.IsGetProduct = IsGetProduct;
	}

	public void setInterFlag(List<Integer> InterFlag) {
		this.InterFlag = InterFlag;
	}

	public void setPageIndex(int PageIndex) {
		this.PageIndex = PageIndex;
	}

	public void setPageSize(int PageSize) {
		this.PageSize = PageSize;
	}

	public void setProductType(List<Integer> ProductType) {
		this.ProductType = ProductType;
	}

	public void setSiteCityID(int SiteCityID) {
		this.SiteCityID = SiteCityID;
	}

	public void setSortType(int SortType) {
		this.SortType = SortType;
	}

	public QiangProductFilterSearchConditionVo(JSONObject obj) throws JSONException {

		// optJSONArray gives null for a missing or non-array value, so a list is created only when
		// an array is present, and optInt turns a non-numeric element into 0.
		JSONArray depCity = obj.optJSONArray("DepartCityId");
		if(depCity != null) {
			this.DepartCityId = new ArrayList<>();
			for (int i = 0; i < depCity.length(); i++) {
				DepartCityId.add(depCity.optInt(i));
			}
		}
		JSONArray interFlag = obj.optJSONArray("InterFlag");
		if(interFlag!=null) {
			InterFlag = new ArrayList<>();
			for (int i = 0; i < interFlag.length(); i++) {
				InterFlag.add(interFlag.optInt(i));
			}
		}
		JSONArray destCity = obj.optJSONArray("DestCityId");
		if(destCity!= null) {
			DestCityId = new ArrayList<>();
			for (int i = 0; i < destCity.length(); i++) {
				DestCityId.add(destCity.optInt(i));
			}
		}
		JSONArray departDate = obj.optJSONArray("DepartDate");
		if(departDate!=null) {
			DepartDate = new ArrayList<>();
			for (int i = 0; i < departDate.length(); i++) {
				// DepartDate uses getInt, so a non-numeric element throws JSONException and ends
				// the whole construction rather than becoming 0.
				DepartDate.add(departDate.getInt(i));
			}
		}
		JSONArray productType = obj.optJSONArray("ProductType");
		if(productType != null) {
			ProductType = new ArrayList<>();
			for (int i = 0; i < productType.length(); i++) {
				ProductType.add(productType.optInt(i));
			}
		}
		// Missing or non-numeric values give 0 and a missing IsGetProduct gives false, so
		// {"PageSize":20} yields PageSize 20, PageIndex 0, SortType 0.
		PageSize = obj.optInt("PageSize");
		PageIndex = obj.optInt("PageIndex");
		SortType = obj.optInt("SortType");
		IsGetProduct = obj.optBoolean("IsGetProduct");
	}
}
