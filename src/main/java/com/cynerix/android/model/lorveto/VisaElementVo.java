/*
 * Reads one named section: its title from "spaceName" and each element of its "keyWords" array as
 * a VisaKeyLabelVo. Each of those in turn holds a list of VisaLabelVo, so a section groups several
 * keyword categories.
 */
package com.cynerix.android.model.lorveto;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisaElementVo extends BaseVo {
	private String nameText;
	private List<VisaKeyLabelVo> visaKeyLabeList;
	
	
	@Override
	protected void init(JSONObject jsonObject) {
		
		// A null object leaves both nameText and the list null.
		if (null != jsonObject) {
			setNameText(jsonObject.optString("spaceName"));
			// The list is stored after the try whatever happens inside it. An absent "keyWords"
			// key makes getJSONArray throw, which still yields an empty list, and a bad element
			// keeps the entries built before it.
			List<VisaKeyLabelVo> visaKeyLabeList = new ArrayList<VisaKeyLabelVo>() ;
			try {
				JSONArray jsonArray = jsonObject.getJSONArray("keyWords");
				if (null != jsonArray && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						VisaKeyLabelVo visaKeyLabelVo = new VisaKeyLabelVo(jsonArray.getJSONObject(i));
						visaKeyLabeList.add(visaKeyLabelVo);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			setVisaKeyLabeList(visaKeyLabeList);
		}
	}
	
	public VisaElementVo() {
	}
	
	public VisaElementVo(JSONObject jsonObject) {
		super(jsonObject);
	}

	public String getNameText() {
		return nameText;
	}

	public List<VisaKeyLabelVo> getVisaKeyLabeList() {
		return visaKeyLabeList;
	}

	public void setNameText(String nameText) {
		this.nameText = nameText;
	}
	public void setVisaKeyLabeList(List<VisaKeyLabelVo> visaKeyLabeList) {
		this.visaKeyLabeList = visaKeyLabeList;
	}
}
