/*
 * Holds a list of messages and a red-point flag. init leaves both untouched, so the list starts as
 * null and the flag as false rather than null, until the setters change them.
 */
package com.cynerix.android.model.mymesssage;

import com.cynerix.android.model.BaseVo;

import java.util.List;

import org.json.JSONObject;

public class MyMessageResultVo extends BaseVo{

	private List<MyMessageVo> NewMessageList;
	private Boolean isShowRedPoint=false;
	
	
	public Boolean getIsShowRedPoint() {
		return isShowRedPoint;
	}

	public void setIsShowRedPoint(Boolean isShowRedPoint) {
		this.isShowRedPoint = isShowRedPoint;
	}

	public List<MyMessageVo> getNewMessageList() {
		return NewMessageList;
	}

	public void setNewMessageList(List<MyMessageVo> newMessageList) {
		NewMessageList = newMessageList;
	}

	@Override
	protected void init(JSONObject json) {
	}

}
