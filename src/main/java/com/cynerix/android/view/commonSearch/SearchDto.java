/*
 * Serializable bundle of search parameters that screens pass along as an Intent extra;
 * VacationSearchStrategy sends it to the tour list under "extra_search_dto". It holds the search
 * condition, keyword, city id and name, label ids, several boolean flags and two visa notice
 * strings, each reached through a plain getter and setter.
 */
package com.cynerix.android.view.commonSearch;

import java.io.Serializable;
import java.util.List;

/**
 * 公共的搜索按钮点击后跳转实体
 *
 */
public class SearchDto implements Serializable{

	/**
	 * A fixed id stops Java serialization from deriving one from the class's current fields.
	 */
	private static final long serialVersionUID = -6852646273184550891L;
	
	/**
	 * The values 1 to 4 also choose the history preference key in
	 * VacationSearchStrategy.getSharedPreferenceKey.
	 */
	private int searchCondition;// 搜索条件1-跟团游搜索，2-当地游搜索，3-签证搜索,4 - 门票搜索
	private String keyWord;		// 搜索关键字（产品id，名字，标签都在这个这个字段当中）
	/**
	 * The field is capitalised, but its accessors are getCityId and setCityId.
	 */
	private int CityId;			//目的地城市id(或者是出发城市id)
	/**
	 * No default is set, so this stays null until setLabelID is called.
	 */
	private List<Integer> labelID;
	private boolean isLoadQYH;//企业号跟团游、自由行、当地游自动触发
	private boolean isVisaFilter;//只有签证返回时候会赋值
	private String cityName;
	private String notingLocationNotice;//签证用到的，用于提示高亮
	private String notingTitleNotice;//签证用到的，用于提示高亮
	private boolean isforBiddenFilter;
	public List<Integer> getLabelID() {
		return labelID;
	}
	public void setLabelID(List<Integer> labelID) {
		this.labelID = labelID;
	}
	
	public int getSearchCondition() {
		return searchCondition;
	}
	public void setSearchCondition(int searchCondition) {
		this.searchCondition = searchCondition;
	}
	public String getKeyWord() {
		return keyWord;
	}
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	public int getCityId() {
		return CityId;
	}
	public void setCityId(int cityId) {
		CityId = cityId;
	}
	public boolean isLoadQYH() {
		return isLoadQYH;
	}
	public void setLoadQYH(boolean isLoadQYH) {
		this.isLoadQYH = isLoadQYH;
	}
	public boolean isVisaFilter() {
		return isVisaFilter;
	}
	public void setVisaFilter(boolean isVisaFilter) {
		this.isVisaFilter = isVisaFilter;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getNotingLocationNotice() {
		return notingLocationNotice;
	}
	public void setNotingLocationNotice(String notingLocationNotice) {
		this.notingLocationNotice = notingLocationNotice;
	}
	public String getNotingTitleNotice() {
		return notingTitleNotice;
	}
	public void setNotingTitleNotice(String notingTitleNotice) {
		this.notingTitleNotice = notingTitleNotice;
	}
	/**
	 * The getter's name repeats the "is" prefix of the field name.
	 */
	public boolean isIsforBiddenFilter() {
		return isforBiddenFilter;
	}
	public void setIsforBiddenFilter(boolean isforBiddenFilter) {
		this.isforBiddenFilter = isforBiddenFilter;
	}
	
	
}
