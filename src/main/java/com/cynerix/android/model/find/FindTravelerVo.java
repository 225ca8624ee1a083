/*
 * Parses a board list. init reads the "board_list" array and turns each element into a
 * FindTravelerVo filled through the setters, then collects these in findTravelerVoList for
 * consumers to read. Each entry's traveler URL is derived from its board id and user id.
 */
package com.cynerix.android.model.find;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现游记
 * 
 * @ClassName FindTravelerVo
 * @Package com.cynerix.android.model.find
 */
public class FindTravelerVo extends BaseVo {

	private String boardName;
	private int boardId;
	private String boardPicUrl;
	private String travelerUrl;
	private String description;
	private List<FindTravelerVo> findTravelerVoList;
	private String customerStatus;
	private int userId;

	public FindTravelerVo(JSONObject object) {
		super(object);
	}

	public int getBoardId() {
		return boardId;
	}

	public String getBoardName() {
		return boardName;
	}

	public String getBoardPicUrl() {
		return boardPicUrl;
	}

	public String getCustomerStatus() {
		return customerStatus;
	}

	public String getDescription() {
		return description;
	}

	public List<FindTravelerVo> getFindTravelerVoList() {
		return findTravelerVoList;
	}

	public String getTravelerUrl() {
		return travelerUrl;
	}

	public int getUserId() {
		return userId;
	}

	@Override
	protected void init(JSONObject object) {
		// Created before the null check, so a null input or any parse failure still leaves an
		// empty, non-null list.
		findTravelerVoList = new ArrayList<FindTravelerVo>();
		if (object != null) {
			try {
				// A missing or non-array "board_list" throws JSONException, which is caught below.
				// Entries parsed before a failing element are kept.
				JSONArray array = object.getJSONArray("board_list");
				if (array != null && array.length() != 0) {
					for (int i = 0; i < array.length(); i++) {
						FindTravelerVo findTravelerVo = new FindTravelerVo();
						findTravelerVo.setBoardId(array.getJSONObject(i)
								.optInt("board_id"));
						String boardName = array.getJSONObject(i).optString(
								"board_name");
						findTravelerVo.setBoardName(boardName);
						String board_img = array.getJSONObject(i).optString(
								"board_img");
						findTravelerVo.setBoardPicUrl(board_img);
						String traveler_homepage_link = array.getJSONObject(i)
								.optString("traveler_homepage_link");
						// This value is replaced a few steps later by the link built from the
						// board id and user id, so getTravelerUrl returns the built link, not the
						// "traveler_homepage_link" value.
						findTravelerVo.setTravelerUrl(traveler_homepage_link);
						String description = array.getJSONObject(i).optString(
								"description");
						findTravelerVo.setDescription(description);
						String customerstatus = array.getJSONObject(i)
								.optString("customerstatus");
						findTravelerVo.setCustomerStatus(customerstatus);
						findTravelerVo.setUserId(array.getJSONObject(i).optInt(
								"user_id"));
						// Runs after setBoardId and setUserId, so both ids are already stored. For
						// example, board_id 3 and user_id 45 give a link ending in
						// "bid=3&type=2&uid=45", and a missing id becomes 0 through optInt.
						findTravelerVo
								.setTravelerUrl("http://m.tours.example/find.html/travaler?bid="
										+ findTravelerVo.getBoardId()
										+ "&type=2&uid="
										+ findTravelerVo.getUserId());
						findTravelerVoList.add(findTravelerVo);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void setBoardId(int boardId) {
		this.boardId = boardId;
	}

	public void setBoardName(String boardName) {
		this.boardName = boardName;
	}

	public void setBoardPicUrl(String boardPicUrl) {
		this.boardPicUrl = boardPicUrl;
	}

	public void setCustomerStatus(String customerStatus) {
		this.customerStatus = customerStatus;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFindTravelerVoList(List<FindTravelerVo> findTravelerVoList) {
		this.findTravelerVoList = findTravelerVoList;
	}

	public void setTravelerUrl(String travelerUrl) {
		this.travelerUrl = travelerUrl;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Used by init to create each list entry before the setters fill it.
	 */
	public FindTravelerVo() {

	}

}
