/*
 * Keeps the user's last product filter choices (day and price indexes, date text and list, theme,
 * first destination city) in one shared static instance. getInstance returns it, and setInstance
 * swaps in a blank one.
 */
package com.cynerix.android.model;

import java.util.Date;
import java.util.List;

public class ProductFilterSave {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static ProductFilterSave productFilterSave = new ProductFilterSave();
	private int dayIndex;
	private int priceIndex;
	private String dateText;
	private String themeName;
	/**
	 * The list passed to setDateListSave is kept by reference, so later changes to it by the
	 * caller show here.
	 */
	private List<Date> dateListSave;
	private String fristDestCityName;
	
	public static ProductFilterSave getInstance() {
		return productFilterSave;
	}
	
	/**
	 * Replaces the shared instance with a fresh one whose fields are all null or 0, and returns
	 * it. References taken earlier from getInstance keep their old values.
	 */
	public static ProductFilterSave setInstance() {
		return productFilterSave = new ProductFilterSave();
	}
	
	public List<Date> getDateListSave() {
		return dateListSave;
	}
	public String getDateText() {
		return dateText;
	}
	public int getDayIndex() {
		return dayIndex;
	}
	public  String getFristDestCityName() {
		return fristDestCityName;
	}
	
	public int getPriceIndex() {
		return priceIndex;
	}
	
	public String getThemeName() {
		return themeName;
	}

	public void setDateListSave(List<Date> dateList) {
		this.dateListSave = dateList;
	}
	public void setDateText(String dateText) {
		this.dateText = dateText;
	}
	public void setDayIndex(int dayIndex) {
		this.dayIndex = dayIndex;
	}
	public void setFristDestCityName(String name) {
		this.fristDestCityName = name;
	}
	public void setPriceIndex(int priceIndex) {
		this.priceIndex = priceIndex;
	}
	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

}
