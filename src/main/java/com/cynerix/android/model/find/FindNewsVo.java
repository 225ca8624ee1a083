/*
 * Parses a news feed. init reads the "list" array and builds one FindNewsVo per element with the
 * no-argument constructor and setters, appending each to findNewsVoList. Besides copying fields,
 * it derives a traveler link from each entry's board id and user id, marks entries alternately
 * through isFlag, and copies an optional array of image paths. Consumers read the entries through
 * getFindNewsVoList, and init does not fill the container's own scalar fields.
 */
package com.cynerix.android.model.find;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindNewsVo extends BaseVo {

	private int boardId;
	private String boardName;
	private String customerStatus;
	private int hits;
	private int recommendAdd;
	private String bigPicPath;
	private String sourceWebUrl;
	private String title;
	private int topicId;
	private int userId;
	private String userName;
	private String userAvatarPic;
	private String travelerUrl;
	private List<String> imageList;
	private List<FindNewsVo> findNewsVoList;
	/**
	 * Parity marker set per entry by init: 0 for odd 1-based positions and 1 for even ones.
	 */
	private int isFlag = 0;

	public FindNewsVo(JSONObject object) {
		super(object);
	}

	public String getBigPicPath() {
		return bigPicPath;
	}

	public int getBoardId() {
		return boardId;
	}

	public String getBoardName() {
		return boardName;
	}

	public String getCustomerStatus() {
		return customerStatus;
	}

	public List<FindNewsVo> getFindNewsVoList() {
		return findNewsVoList;
	}

	public int getHits() {
		return hits;
	}

	public List<String> getImageList() {
		return imageList;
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

	public String getTitle() {
		return title;
	}

	public int getTopicId() {
		return topicId;
	}

	public String getTravelerUrl() {
		return travelerUrl;
	}

	public String getUserAvatarPic() {
		return userAvatarPic;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	@Override
	protected void init(JSONObject object) {
		// Both lists start empty, so a failed or empty parse leaves empty lists rather than null
		// on this container.
		imageList = new ArrayList<String>();
		findNewsVoList = new ArrayList<FindNewsVo>();
		try {
			// A missing or non-array "list" key throws JSONException, which is caught below. If an
			// element fails partway through, the entries already added are kept and the rest are
			// dropped.
			JSONArray jsonArray = object.getJSONArray("list");
			if (jsonArray != null && jsonArray.length() != 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					FindNewsVo findNewsVo = new FindNewsVo();
					findNewsVo.setBoardId(jsonArray.getJSONObject(i).optInt(
							"board_id"));
					findNewsVo.setBoardName(jsonArray.getJSONObject(i)
							.optString("board_name"));
					findNewsVo.setCustomerStatus(jsonArray.getJSONObject(i)
							.optString("customerstatus"));
					findNewsVo.setHits(jsonArray.getJSONObject(i).optInt(
							"hits"));
					findNewsVo.setRecommendAdd(jsonArray.getJSONObject(i)
							.optInt("recommendAdd"));
					findNewsVo.setBigPicPath(jsonArray.getJSONObject(i)
							.optString("pic_path"));
					findNewsVo.setSourceWebUrl(jsonArray.getJSONObject(i)
							.optString("sourceWebUrl"));
					findNewsVo.setTitle(jsonArray.getJSONObject(i).optString(
							"title"));
					findNewsVo.setTopicId(jsonArray.getJSONObject(i).optInt(
							"topic_id"));
					findNewsVo.setUserId(jsonArray.getJSONObject(i).optInt(
							"user_id"));
					findNewsVo.setUserName(jsonArray.getJSONObject(i).optString(
							"user_nick_name"));
					findNewsVo.setUserAvatarPic(jsonArray.getJSONObject(i)
							.optString("userAvatar"));
					// Built only after setBoardId and setUserId, so the getters return the parsed
					// ids; moving it earlier would embed 0 for both. For example, board_id 12 and
					// user_id 7 give a link ending in "bid=12&type=2&uid=7".
					findNewsVo.setTravelerUrl("http://m.tours.example/find.html/travaler?bid="
							+ findNewsVo.getBoardId()
							+ "&type=2&uid="
							+ findNewsVo.getUserId());
					JSONArray imageJsonArray = jsonArray.getJSONObject(i)
							.optJSONArray("imageList");

					// Uses the 1-based position. For i = 0, (0 + 1) % 2 is 1, so the flag is 0;
					// for i = 1, 2 % 2 is 0, so the flag is 1. The pattern then repeats 0, 1, 0,
					// 1.
					if ((i + 1) % 2 == 0) {
						findNewsVo.setIsFlag(1);
					} else {
						findNewsVo.setIsFlag(0);
					}

					// When "imageList" is absent or empty, the entry's imageList is never set and
					// stays null, unlike the container's empty list.
					if (imageJsonArray != null && imageJsonArray.length() != 0) {
						List<String> list = new ArrayList<String>();
						for (int j = 0; j < imageJsonArray.length(); j++) {
							// Any JSONException here goes to the outer catch and ends the whole
							// parse, not just this entry.
							String imagePath = imageJsonArray.getString(j);
							list.add(imagePath);
						}
						findNewsVo.setImageList(list);
					}
					findNewsVoList.add(findNewsVo);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setBigPicPath(String bigPicPath) {
		this.bigPicPath = bigPicPath;
	}

	public void setBoardId(int boardId) {
		this.boardId = boardId;
	}

	public void setBoardName(String boardName) {
		this.boardName = boardName;
	}

	public void setCustomerStatus(String customerStatus) {
		this.customerStatus = customerStatus;
	}

	public void setFindNewsVoList(List<FindNewsVo> findNewsVoList) {
		this.findNewsVoList = findNewsVoList;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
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

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setTravelerUrl(String travelerUrl) {
		this.travelerUrl = travelerUrl;
	}

	public void setUserAvatarPic(String userAvatarPic) {
		this.userAvatarPic = userAvatarPic;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public FindNewsVo() {

	}

}
