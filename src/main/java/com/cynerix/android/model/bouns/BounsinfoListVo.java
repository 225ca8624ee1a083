/*
 * Turns a paged JSON reply into a count plus a list of BounsInfoItemVo entries, one per element of
 * the "List" array.
 */
package com.cynerix.android.model.bouns;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BounsinfoListVo implements Serializable{
	private int Total;
	private List<BounsInfoItemVo> list;
	public List<BounsInfoItemVo> getList() {
		return list;
	}
	public int getTotal() {
		return Total;
	}
	public void setList(List<BounsInfoItemVo> list) {
		this.list = list;
	}
	public void setTotal(int total) {
		this.Total = total;
	}
	
	public BounsinfoListVo(JSONObject json) {
		if(json != null){
			List<BounsInfoItemVo> list = new ArrayList<BounsInfoItemVo>();
			// Total comes straight from the reply and is not checked against the list size, e.g. a
			// page of 10 entries may report Total 57.
			setTotal(json.optInt("Total"));
			JSONArray array = json.optJSONArray("List");
			if(array != null && array.length()>0){
				int len = array.length();
				for(int i=0;i<len;i++){
					// An element that is not a JSON object gives a BounsInfoItemVo with all-null
					// fields.
					list.add(new BounsInfoItemVo(array.optJSONObject(i)));
				}
			}
			// Set even when the array is absent, so after non-null JSON the list is empty, never
			// null.
			setList(list);
		}
	}
}
