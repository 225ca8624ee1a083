package com.cynerix.android.model;

import com.cynerix.android.network.UserAgent;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message history entry built from a JSON object; the userID is not in the JSON and is only set by
 * the constructor that takes a UserAgent.
 */
public class MessageHistoryVo  extends BaseVo {

	private int messageHistoryID;
	private String userID;
	private int historyID;
	private int type;
	private String content;
	private int readFlag;
	private Date inputDate;
	private String title;
	private static final long serialVersionUID = -1349123540927418946L;

	/**
	 * @return the messageHistoryID
	 */
	public int getMessageHistoryID() {
		return messageHistoryID;
	}

	/**
	 * @param messageHistoryID the messageHistoryID to set
	 */
	public void setMessageHistoryID(int messageHistoryID) {
		this.messageHistoryID = messageHistoryID;
	}

	/**
	 * @return the userID
	 */
	public String getUserID() {
		return userID;
	}

	/**
	 * @param userID the userID to set
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * @return the historyID
	 */
	public int getHistoryID() {
		return historyID;
	}

	/**
	 * @param historyID the historyID to set
	 */
	public void setHistoryID(int historyID) {
		this.historyID = historyID;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the readFlag
	 */
	public int getReadFlag() {
		return readFlag;
	}

	/**
	 * @param readFlag the readFlag to set
	 */
	public void setReadFlag(int readFlag) {
		this.readFlag = readFlag;
	}

	/**
	 * @return the inputDate
	 */
	public Date getInputDate() {
		return inputDate;
	}

	/**
	 * @param inputDate the inputDate to set
	 */
	public void setInputDate(Date inputDate) {
		this.inputDate = inputDate;
	}
	
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public MessageHistoryVo() {
		super(null);
	}

	public MessageHistoryVo(JSONObject jsonObj) {
		super(jsonObj);
	}
	
	/**
	 * The user ID is set after super returns, so it is not available inside init.
	 */
	public MessageHistoryVo(JSONObject jsonObj,UserAgent userAgent) {
		super(jsonObj);
		setUserID(userAgent.getUserId());
	}

	@Override
	protected void init(JSONObject jsonObj) {
		if (null != jsonObj) {
			setMessageHistoryID(jsonObj.optInt("MessageHistoryID"));
			// The JSON key "ID" fills historyID, kept apart from MessageHistoryID.
			setHistoryID(jsonObj.optInt("ID"));
			setType(jsonObj.optInt("Type"));
			setContent(jsonObj.optString("Content"));
			setReadFlag(jsonObj.optInt("ReadFlag"));
			setTitle(jsonObj.optString("Title"));
			String date;
			try {
				// strips the "/Date(...)/" wrapper down to the millisecond value
				date = jsonObj.getString("InputDate").replace("Date(", "").replace(")", "").replace("/", "");
				date = date.replaceAll("(?<=\\d)[+-]\\d+$", "");
				setInputDate(new Date(Long.parseLong(date)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

}
