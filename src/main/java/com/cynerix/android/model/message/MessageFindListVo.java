/*
 * Builds a list of MessageFindItemVo from the Data array of a JSON object, one item per readable
 * element, exposed through getMessageList.
 */
package com.cynerix.android.model.message;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFindListVo extends BaseVo {

	public MessageFindListVo(JSONObject obj) {
		super(obj);
	}

	private List<MessageFindItemVo> messageList;

	public List<MessageFindItemVo> getMessageList() {
		return messageList;
	}

	@Override
	protected void init(JSONObject jsonObject) {
		if (jsonObject != null) {
			// If Data is missing or not an array, setMessageList is never called.
			JSONArray jArr = jsonObject.optJSONArray("Data");
			if (jArr != null) {
				List<MessageFindItemVo> messageList = new ArrayList<MessageFindItemVo>();
				for (int i = 0; i < jArr.length(); i++) {
					JSONObject obj = null;
					try {
						obj = jArr.getJSONObject(i);
						messageList.add(new MessageFindItemVo(obj));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				setMessageList(messageList);
			}
		}
	}

	public void setMessageList(List<MessageFindItemVo> messageList) {
		this.messageList = messageList;
	}
}
