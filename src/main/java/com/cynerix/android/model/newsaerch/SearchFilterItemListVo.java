/*
 * Reads one filter group from JSON: a type, a display name, and a list of FilterItemValue entries
 * built from the ItemValueList array.
 */
package com.cynerix.android.model.newsaerch;

import com.cynerix.android.model.productlist.FilterItemValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFilterItemListVo implements Serializable {
	private int ItemType;

	private String ShowName;

	private List<FilterItemValue> lisFilterItem;

	public SearchFilterItemListVo(JSONObject js) {
		if (js != null) {

			setItemType(js.optInt("ItemType"));

			setShowName(js.optString("ShowName"));

			// An absent or non-array ItemValueList still yields an empty list, so getLisFilterItem
			// is non-null whenever the JSON object was non-null.
			JSONArray list = js.optJSONArray("ItemValueList");
			List<FilterItemValue> searchSug = new ArrayList<FilterItemValue>();
			if (list != null && list.length() > 0) {
				int n = list.length();
				for (int i = 0; i < n; i++) {
					JSONObject curData = list.optJSONObject(i);
					// FilterItemValue can throw JSONException. That element is logged and skipped,
					// so the list may be shorter than the array without failing the whole group.
					try {
						searchSug.add(new FilterItemValue(curData));

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

			setLisFilterItem(searchSug);
		}
	}

	public int getItemType() {
		return ItemType;
	}

	public List<FilterItemValue> getLisFilterItem() {
		return lisFilterItem;
	}

	public String getShowName() {
		return ShowName;
	}

	public void setItemType(int itemType) {
		ItemType = itemType;
	}

	public void setLisFilterItem(List<FilterItemValue> lisFilterItem) {
		this.lisFilterItem = lisFilterItem;
	}

	public void setShowName(String showName) {
		ShowName = showName;
	}

}
