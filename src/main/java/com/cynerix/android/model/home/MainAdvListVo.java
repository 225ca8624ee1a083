/*
 * Turns a response whose ReturnCode is 0 and whose Data is an array into a list of AdvVo. A null
 * object, another ReturnCode, or a Data that is not an array leaves advertisesList null. A missing
 * ReturnCode reads as 0 and passes the check.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainAdvListVo extends BaseVo {


	private List<AdvVo> advertisesList;


	public MainAdvListVo(JSONObject jsonObject) {
		super(jsonObject);
	}



	public List<AdvVo> getAdvertisesList() {
		return advertisesList;
	}


	@Override
	protected void init(JSONObject jsonObject) {
		if (jsonObject != null && jsonObject.optInt("ReturnCode") == 0) {
			try {
				JSONArray jsonArray = jsonObject.optJSONArray("Data");
				if (jsonArray != null) {
					// The list is stored only after the loop finishes. A non-object entry throws,
					// is caught below, and leaves the field null rather than half filled.
					List<AdvVo> listObj = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						listObj.add(new AdvVo(jo));
					}
					setAdvertisesList(listObj);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void setAdvertisesList(List<AdvVo> advertisesList) {
		this.advertisesList = advertisesList;
	}
	
}
