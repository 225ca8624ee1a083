/*
 * Parses an activity feed. init reads the "Data" array of a response and turns each element into a
 * fresh FindActvityVo, built with the no-argument constructor and filled through the setters, and
 * collects these in findActvityVoList. The instance holding the JSON acts as a container, and init
 * leaves its own scalar fields unset. The list entries carry the data and are read back through
 * the getters.
 */
package com.cynerix.android.model.find;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现活动
 * 
 * @ClassName FindActvityVo
 * @Package com.cynerix.android.model.find
 */
public class FindActvityVo extends BaseVo {
	private int activityId;
	private String activityUrl;
	private String eventState;
	private int hits;
	private int recommendAdd;
	private String actvityName;
	private String subject;
	private List<FindActvityVo> findActvityVoList;
	private String sourceWebUrl;
	private String travelerHomePageLink;
	/**
	 * Defaults to 2 and init never changes it, so every list entry reports 2.
	 */
	private int isFlag = 2;

	public FindActvityVo(JSONObject object) {
		super(object);
	}

	public int getActivityId() {
		return activityId;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public String getActvityName() {
		return actvityName;
	}

	public String getEventState() {
		return eventState;
	}

	public List<FindActvityVo> getFindActvityVoList() {
		return findActvityVoList;
	}

	public int getHits() {
		return hits;
	}

	public int getIsFlag() {
		return isFlag;
	}

	public int getRecommendAdd() {
		return recommendAdd;
	}

	public String getSourceWebUrl() {
		return sourceWebUrl;
	}

	public String getSubject() {
		return subject;
	}

	public String getTravelerHomePageLink() {
		return travelerHomePageLink;
	}

	@Override
	protected void init(JSONObject object) {
		// The list is created before parsing so that callers get an empty list, not null, when
		// "Data" is missing or malformed.
		findActvityVoList = new ArrayList<FindActvityVo>();
		try {
			// getJSONArray throws JSONException when "Data" is absent or not an array, and the
			// catch below then leaves the list empty. If a later element fails, the entries added
			// before it stay in the list.
			JSONArray data = object.getJSONArray("Data");
			if (data != null && data.length() != 0) {
				for (int i = 0; i < data.length(); i++) {
					FindActvityVo findActvityVo = new FindActvityVo();
					findActvityVo.setActivityId(data.getJSONObject(i).optInt(
							"activityaid"));
					findActvityVo.setActivityUrl(data.getJSONObject(i)
							.optString("activityaid_url"));
					findActvityVo.setEventState(data.getJSONObject(i)
							.optString("eventstatetext"));
					findActvityVo
							.setHits(data.getJSONObject(i).optInt("hits"));
					findActvityVo.setRecommendAdd(data.getJSONObject(i)
							.optInt("recommendAdd"));
					findActvityVo.setActvityName(data.getJSONObject(i)
							.optString("zclass"));
					findActvityVo.setSubject(data.getJSONObject(i).optString(
							"subject"));
					// isNull is true both for a missing key and for an explicit JSON null, so
					// either case stores "" instead of reading the value.
					findActvityVo
							.setSourceWebUrl(data.getJSONObject(i).isNull(
									"sourceWebUrl") ? ""
									: data.getJSONObject(i).optString(
											"sourceWebUrl"));
					// Same rule as sourceWebUrl: a missing or null "traveler_homepage_link"
					// becomes "".
					findActvityVo
							.setTravelerHomePageLink(data.getJSONObject(i)
									.isNull("traveler_homepage_link") ? ""
									: data.getJSONObject(i).optString(
											"traveler_homepage_link"));
					findActvityVoList.add(findActvityVo);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public void setActvityName(String actvityName) {
		this.actvityName = actvityName;
	}

	public void setEventState(String eventState) {
		this.eventState = eventState;
	}

	public void setFindActvityVoList(List<FindActvityVo> findActvityVoList) {
		this.findActvityVoList = findActvityVoList;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	public void setIsFlag(int isFlag) {
		this.isFlag = isFlag;
	}

	public void setRecommendAdd(int recommendAdd) {
		this.recommendAdd = recommendAdd;
	}

	public void setSourceWebUrl(String sourceWebUrl) {
		this.sourceWebUrl = sourceWebUrl;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTravelerHomePageLink(String travelerHomePageLink) {
		this.travelerHomePageLink = travelerHomePageLink;
	}

	/**
	 * Used by init to create each list entry, which the setters then fill field by field.
	 */
	public FindActvityVo() {

	}

}
