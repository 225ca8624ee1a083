/*
 * Parses a header response whose "Data" object holds space fields and an "advertises" array. init
 * writes the space name, image, text and Android URL directly onto this instance. It then builds
 * one child FindTravelerHeaderVo per advertisement, holding the ad id, name, Android URL, wap URL
 * and picture URL, and gathers the children in findTravelerHeaderVoList. One object therefore
 * plays two roles: it is the header itself and it owns the ad entries, whose space fields stay
 * unset.
 */
package com.cynerix.android.model.find;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现头部
 * 
 * @ClassName FindTravelerHeaderVo
 * @Package com.cynerix.android.model.find
 */
public class FindTravelerHeaderVo extends BaseVo {
	private String spaceName;
	private String spaceImgUrl;
	private String spaceDoc;
	private String androidUrl;
	private String wapUrl;
	private int adId;
	private String adName;
	private String picUrl;
	private String spaceurlAndroid;
	private String sourceWebUrl;
	private String travelerHomePageLink;

	/**
	 * Holds the ad entries. init sets it to an empty list first, so it is non-null after init even
	 * when parsing fails.
	 */
	private List<FindTravelerHeaderVo> findTravelerHeaderVoList;

	public FindTravelerHeaderVo(JSONObject object) {
		super(object);
	}

	public int getAdId() {
		return adId;
	}

	public String getAdName() {
		return adName;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public List<FindTravelerHeaderVo> getFindTravelerHeaderVoList() {
		return findTravelerHeaderVoList;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getSourceWebUrl() {
		return sourceWebUrl;
	}

	public String getSpaceDoc() {
		return spaceDoc;
	}

	public String getSpaceImgUrl() {
		return spaceImgUrl;
	}

	public String getSpaceName() {
		return spaceName;
	}

	public String getSpaceurlAndroid() {
		return spaceurlAndroid;
	}

	public String getTravelerHomePageLink() {
		return travelerHomePageLink;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	@Override
	protected void init(JSONObject object) {
		findTravelerHeaderVoList = new ArrayList<FindTravelerHeaderVo>();
		try {
			// getJSONObject throws when "Data" is missing or not an object, and the catch then
			// leaves every field unset and the list empty. An empty "Data" object also skips
			// everything.
			JSONObject data = object.getJSONObject("Data");
			if (data != null && data.length() != 0) {
				// Alias of this, so the space fields are stored on the current object rather than
				// on a new entry.
				FindTravelerHeaderVo findTravelerHeaderVo = this;
				// A missing key and a JSON null both become "", so these four getters never return
				// null once this branch runs.
				findTravelerHeaderVo.setSpaceName(data.isNull("spaceName") ? ""
						: data.optString("spaceName"));
				findTravelerHeaderVo
						.setSpaceImgUrl(data.isNull("spaceImgUrl") ? ""
								: data.optString("spaceImgUrl"));
				findTravelerHeaderVo.setSpaceDoc(data.isNull("spaceDoc") ? ""
						: data.optString("spaceDoc"));
				findTravelerHeaderVo
						.setSpaceurlAndroid(data.isNull("spaceUrLAndroid") ? ""
								: data.optString("spaceUrLAndroid"));
				// Read after the space fields, so a missing "advertises" key throws only after
				// those fields are set. The header stays usable while the ad list remains empty.
				JSONArray advertisesJSONArray = data
						.getJSONArray("advertises");
				if (advertisesJSONArray != null
						&& advertisesJSONArray.length() != 0) {
					for (int i = 0; i < advertisesJSONArray.length(); i++) {
						FindTravelerHeaderVo mFindTravelerHeaderVo = new FindTravelerHeaderVo();
						// A null or absent adId maps to 0, and the string fields below map to ""
						// under the same isNull rule.
						mFindTravelerHeaderVo
								.setAdId(advertisesJSONArray.getJSONObject(i)
										.isNull("adId") ? 0
										: advertisesJSONArray.getJSONObject(i)
												.optInt("adId"));
						mFindTravelerHeaderVo
								.setAdName(advertisesJSONArray.getJSONObject(i)
										.isNull("adName") ? ""
										: advertisesJSONArray.getJSONObject(i)
												.optString("adName"));
						mFindTravelerHeaderVo
								.setAndroidUrl(advertisesJSONArray
										.getJSONObject(i).isNull("androidUrl") ? ""
										: advertisesJSONArray.getJSONObject(i)
												.optString("androidUrl"));
						mFindTravelerHeaderVo
								.setWapUrl(advertisesJSONArray.getJSONObject(i)
										.isNull("wapUrl") ? ""
										: advertisesJSONArray.getJSONObject(i)
												.optString("wapUrl"));
						mFindTravelerHeaderVo.setPicUrl(advertisesJSONArray
								.getJSONObject(i).isNull("picUrl") ? ""
								: advertisesJSONArray.getJSONObject(i)
										.optString("picUrl"));
						findTravelerHeaderVoList.add(mFindTravelerHeaderVo);
					}
					// Assigns the same list object that the field already holds.
					findTravelerHeaderVo
							.setFindTravelerHeaderVoList(findTravelerHeaderVoList);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public void setFindTravelerHeaderVoList(
			List<FindTravelerHeaderVo> findTravelerHeaderVoList) {
		this.findTravelerHeaderVoList = findTravelerHeaderVoList;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setSourceWebUrl(String sourceWebUrl) {
		this.sourceWebUrl = sourceWebUrl;
	}

	public void setSpaceDoc(String spaceDoc) {
		this.spaceDoc = spaceDoc;
	}

	public void setSpaceImgUrl(String spaceImgUrl) {
		this.spaceImgUrl = spaceImgUrl;
	}

	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}

	public void setSpaceurlAndroid(String spaceurlAndroid) {
		this.spaceurlAndroid = spaceurlAndroid;
	}

	public void setTravelerHomePageLink(String travelerHomePageLink) {
		this.travelerHomePageLink = travelerHomePageLink;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

	public FindTravelerHeaderVo() {

	}
}
