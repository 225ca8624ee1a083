/*
 * Builds the list of departure cities from a response in one of two layouts, chosen by isHotCity.
 * The first is a flat "Data" array of city entries. The second is a "Data" object whose first
 * "keyWords" group holds a nested "keyWords" array. Each element becomes a VisaDepartCitySortVo,
 * tagged isHot 0 or 1, and the two-argument constructor does this parsing itself because init is
 * empty.
 */
package com.cynerix.android.model.lorveto;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *  签证城市数据
 *
 */
public class VisaDepartCityAllListVo extends BaseVo {

	private List<VisaDepartCitySortVo> departCityList;
	private boolean isHotCity;
	
	 @Override
	 protected void init(JSONObject jsonObject) {
	 }

	 /**
	  * Goes through BaseVo and the empty init, so it never sets the list.
	  */
	 public VisaDepartCityAllListVo(JSONObject jsonObject) {
		 super(jsonObject);
	 }
	 
	public List<VisaDepartCitySortVo> getDepartCityList() {
		return departCityList;
	}

	public void setDepartCityList(List<VisaDepartCitySortVo> departCityList) {
		this.departCityList = departCityList;
	}

	/**
	 * Passes no JSON to any BaseVo constructor and fills the field directly, so it stays null
	 * whenever a key is missing or an array is empty.
	 */
	public VisaDepartCityAllListVo(JSONObject jsonObject, boolean isHotCity) {

		this.isHotCity = isHotCity;

		if (null != jsonObject) {
			try {
				VisaDepartCitySortVo visaDepartCitySortVo = null;

				// This local list shadows the field. It is stored only after a non-empty array has
				// been walked, so an absent or empty array leaves getDepartCityList returning null
				// rather than an empty list.
				List<VisaDepartCitySortVo> departCityList = new ArrayList<VisaDepartCitySortVo>();

				if (isHotCity == false) {
					
					JSONArray jsArray = null;
					
					// isNull covers both an absent key and a JSON null, so getJSONArray throws
					// only when "Data" is present but is not an array.
					if(!jsonObject.isNull("Data")){
						jsArray = jsonObject.getJSONArray("Data");
					}

					if (null != jsArray && jsArray.length() > 0) {
						for (int i = 0; i < jsArray.length(); i++) {
							JSONObject object = jsArray.getJSONObject(i);

							if (null != object) {
								visaDepartCitySortVo = new VisaDepartCitySortVo(object, isHotCity);
								visaDepartCitySortVo.setIsHot(0);
								departCityList.add(visaDepartCitySortVo);
							}
						}

						this.setDepartCityList(departCityList);

					}

				} else {
					
					JSONObject jsonObject2 = null ;
					
					if(!jsonObject.isNull("Data")){
						jsonObject2 = jsonObject.getJSONObject("Data");
					}
					
					// Returning here leaves departCityList null.
					if (null == jsonObject2)
						return;

					JSONArray jsArray = null;
					
					if(!jsonObject2.isNull("keyWords")){
						jsArray = jsonObject2.getJSONArray("keyWords");
					}
					
					if (null != jsArray && jsArray.length() > 0) {
						// Only the first group of the outer array is read: with three groups, only
						// the entries inside group 0 become cities.
						JSONObject object = jsArray.getJSONObject(0);
						if (null != object) {
							JSONArray jsArray2 = null;
							
							if(!object.isNull("keyWords")){
								jsArray2 = object.getJSONArray("keyWords");
							}
							
							if (null != jsArray2 && jsArray2.length() > 0) {
								for (int i = 0; i < jsArray2.length(); i++) {
									JSONObject subObj = jsArray2.getJSONObject(i);
									if (null != subObj) {
										visaDepartCitySortVo = new VisaDepartCitySortVo(subObj, isHotCity);
										visaDepartCitySortVo.setIsHot(1);
										departCityList.add(visaDepartCitySortVo);
									}
								}
								this.setDepartCityList(departCityList);
							}

						}
					}
				}
			} catch (JSONException e) {
				// A malformed element aborts the loop before setDepartCityList runs, so every
				// entry parsed so far is lost and the field stays null.
				e.printStackTrace();
			}
		}
	}

}
