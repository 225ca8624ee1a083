/*
 * Serves both as a container and as one entry. On the container, init walks the "Data" array and
 * builds one child per element holding its id, name, English name and full name, collecting them
 * in visaAllItemVoList. Children are built with the no-arg constructor and setters, so their own
 * lists stay null.
 */
package com.cynerix.android.model.lorveto;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisaAllItemVo extends BaseVo{
	
	private int 	visaCountryId;
	private String  visaCountryName;
	private String  eVisaCountryName;
	private String fullEVisaCountryName;
	private List<VisaAllItemVo> visaAllItemVoList;
	
	
	
	@Override
	protected void init(JSONObject jsonObject) {
		// The list is created before the null check, so after init even a null input leaves an
		// empty list rather than null.
		visaAllItemVoList = new ArrayList<VisaAllItemVo>();
		if (null != jsonObject) {
			try {
				// getJSONArray throws JSONException when "Data" is absent or not an array; the
				// catch below then leaves the list empty.
				JSONArray jsArray = jsonObject.getJSONArray("Data");
				
				if (null != jsArray) {
					VisaAllItemVo visaAllItemVo = null;
					// A non-object element makes getJSONObject throw and ends the loop in the
					// catch. Entries added before it are kept and later ones are dropped: with
					// three elements where the second is a string, the list holds one item.
					for (int i = 0; i < jsArray.length(); i++) {
						 visaAllItemVo = new VisaAllItemVo();
						 visaAllItemVo.setVisaCountryId(jsArray.getJSONObject(i).optInt("visaid"));
						 visaAllItemVo.setVisaCountryName(jsArray.getJSONObject(i).optString("visaName"));
						 visaAllItemVo.seteVisaCountryName(jsArray.getJSONObject(i).optString("eCountryName"));
						 visaAllItemVo.setFullEVisaCountryName(jsArray.getJSONObject(i).optString("fullCountryName"));
						 visaAllItemVoList.add(visaAllItemVo);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public VisaAllItemVo() {
	}
	
	public VisaAllItemVo(JSONObject jsonObject) {
		super(jsonObject);
	}

	public String getFullEVisaCountryName() {
		return fullEVisaCountryName;
	}

	public List<VisaAllItemVo> getVisaAllItemVoList() {
		return visaAllItemVoList;
	}
	public int getVisaCountryId() {
		return visaCountryId;
	}

	public String getVisaCountryName() {
		return visaCountryName;
	}
	public String geteVisaCountryName() {
		return eVisaCountryName;
	}
	public void setFullEVisaCountryName(String fullEVisaCountryName) {
		this.fullEVisaCountryName = fullEVisaCountryName;
	}
	
	public void setVisaAllItemVoList(List<VisaAllItemVo> visaAllItemVoList) {
		this.visaAllItemVoList = visaAllItemVoList;
	}

	public void setVisaCountryId(int visaCountryId) {
		this.visaCountryId = visaCountryId;
	}

	public void setVisaCountryName(String visaCountryName) {
		this.visaCountryName = visaCountryName;
	}
	public void seteVisaCountryName(String eVisaCountryName) {
		this.eVisaCountryName = eVisaCountryName;
	}
}
