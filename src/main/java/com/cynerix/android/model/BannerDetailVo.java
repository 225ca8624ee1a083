/*
 * Holds the detail of one banner activity: its name, image, description, share settings, a list of
 * columns and a list of departure cities. init trims the text values, reads the share URL only
 * when sharing is allowed, then builds the two lists element by element through the ColumnVo and
 * CityVo constructors.
 */
package com.cynerix.android.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerDetailVo extends BaseVo {

	private static final long serialVersionUID = -8506083391445538638L;
	private List<CityVo> departCityList;
	private List<ColumnVo> columnList;
	private int activityID;
	private String activityName;
	private String activityDesc;
	private String activityImgUrl;
	/**
	 * A value of 1 makes init read ShareUrl; any other value leaves shareUrl untouched.
	 */
	private int IsCanShare;
	private String shareUrl;

	/**
	 * Passes null to BaseVo, so both lists and shareUrl start null.
	 */
	public BannerDetailVo() {
		super(null);
	}

	public String getActivityDesc() {
		return activityDesc;
	}

	public int getActivityID() {
		return activityID;
	}

	public String getActivityImgUrl() {
		return activityImgUrl;
	}

	public String getActivityName() {
		return activityName;
	}

	public List<ColumnVo> getColumnList() {
		return columnList;
	}

	public List<CityVo> getDepartCityList() {
		return departCityList;
	}

	public int getIsCanShare() {
		return IsCanShare;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	/**
	 * Any casing of the literal word null, e.g. "Null" or "NULL", is stored as ""; a real null
	 * argument is stored as null.
	 */
	public void setActivityDesc(String activityDesc) {
		if (activityDesc != null && "NULL".equals(activityDesc.toUpperCase(Locale.getDefault()))) {
			this.activityDesc = "";
		} else {
			this.activityDesc = activityDesc;
		}
	}

	public void setActivityID(int activityID) {
		this.activityID = activityID;
	}

	public void setActivityImgUrl(String activityImgUrl) {
		this.activityImgUrl = activityImgUrl;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setColumnList(List<ColumnVo> columnList) {
		this.columnList = columnList;
	}

	public void setDepartCityList(List<CityVo> departCityList) {
		this.departCityList = departCityList;
	}

	public void setIsCanShare(int isCanShare) {
		IsCanShare = isCanShare;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public BannerDetailVo(JSONObject data)
	{
		super(data);
	}

	@Override
	protected void init(JSONObject data) {
		if (data != null) {
			// Values are trimmed before the setters run, so " null " from ActivityDesc also ends
			// up as "".
			setActivityName(data.optString("ActivityName").trim());
			setActivityImgUrl(data.optString("ActivityImgURL").trim());
			setActivityDesc(data.optString("ActivityDesc").trim());
			setIsCanShare(data.optInt("IsCanShare"));
			if(getIsCanShare() == 1){
				setShareUrl(data.optString("ShareUrl").trim());
			}
		
			JSONArray jArray;
			// If ColumnList is absent, columnList stays null and ActivityCityList is still read.
			// getJSONArray throws when ActivityCityList is missing. If an element fails partway
			// through, the list holds only the entries parsed before it.
			try {
				jArray = data.optJSONArray("ColumnList");
				// optJSONArray returns null when the key is absent, so a new list replaces the old
				// one only when the key is present.
				if (jArray != null) {
					columnList = new ArrayList<ColumnVo>();
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jData = jArray.getJSONObject(i);
						// Each column element is handed to the ColumnVo constructor as a JSON
						// object; a non-object element makes getJSONObject throw into the catch
						// below.
						ColumnVo pVo = new ColumnVo(jData);
						columnList.add(pVo);
					}
				}

				JSONArray cjArray = data.getJSONArray("ActivityCityList");
				if (cjArray != null) {
					departCityList = new ArrayList<CityVo>();
					for (int i = 0; i < cjArray.length(); i++) {
						JSONObject jData = cjArray.getJSONObject(i);
						// City entries are built the same way through CityVo; an empty
						// ActivityCityList yields an empty list, not null.
						CityVo pVo = new CityVo(jData);
						departCityList.add(pVo);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
