/*
 * One keyword category: its name from "keyWordTypeName" plus one VisaLabelVo per element of
 * "visaInfoList". It is the middle level between VisaElementVo and VisaLabelVo.
 */
package com.cynerix.android.model.lorveto;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisaKeyLabelVo extends BaseVo {
	
	private String descriptionVisa;
	private List<VisaLabelVo>  VisaLabelList;
	
	@Override
	protected void init(JSONObject jsonObject) {
		// There is no null check here, so a null object throws NullPointerException at this first
		// call.
		setDescriptionVisa(jsonObject.optString("keyWordTypeName"));
		List<VisaLabelVo> visaLabelVolist = new ArrayList<VisaLabelVo>();
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("visaInfoList");
			if (null != jsonArray && jsonArray.length() > 0) {

				for (int i = 0; i < jsonArray.length(); i++) {

					VisaLabelVo visaLabelVo = new VisaLabelVo(jsonArray.getJSONObject(i));
					visaLabelVolist.add(visaLabelVo);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Stored after the try, so an absent "visaInfoList" gives an empty list, and a failing
		// element keeps only the entries built before it.
		setVisaLabelList(visaLabelVolist);
	}
	
	public VisaKeyLabelVo() {
	}
	
	public VisaKeyLabelVo(JSONObject jsonObject) {
		super(jsonObject);
	}


	public String getDescriptionVisa() {
		return descriptionVisa;
	}

	public List<VisaLabelVo> getVisaLabelList() {
		return VisaLabelList;
	}

	public void setDescriptionVisa(String descriptionVisa) {
		this.descriptionVisa = descriptionVisa;
	}
	
	public void setVisaLabelList(List<VisaLabelVo> visaLabelList) {
		VisaLabelList = visaLabelList;
	}

}
