/*
 * Wraps a list response of drawback orders. count is copied from the JSON and is not derived from
 * the list size, and list holds one DrawbackOrderItemVo per element of the list array.
 */
package com.cynerix.android.model.drawback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawbackOrderListVo {

	private int count;
	private List<DrawbackOrderItemVo> list;

	public DrawbackOrderListVo() {}

	public int getCount() {
		return count;
	}

	public List<DrawbackOrderItemVo> getList() {
		return list;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setList(List<DrawbackOrderItemVo> list) {
		this.list = list;
	}

	public DrawbackOrderListVo(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			setCount(jsonObject.optInt("count"));

			// Unlike the item parser, getJSONArray and getJSONObject throw JSONException when list
			// is not an array or an element is not an object, and that exception propagates to the
			// caller.
			JSONArray jsonArray = jsonObject.isNull("list") ? null : jsonObject.getJSONArray("list");
			// list stays null, not empty, when the key is absent, null or an empty array, so
			// readers must null-check getList.
			if (jsonArray != null && jsonArray.length() > 0) {
				List<DrawbackOrderItemVo> list = new ArrayList<DrawbackOrderItemVo>();
				for (int i = 0; i < jsonArray.length(); i ++) {
					list.add(new DrawbackOrderItemVo(jsonArray.getJSONObject(i)));
				}
				setList(list);
			}
		}
	}
}
