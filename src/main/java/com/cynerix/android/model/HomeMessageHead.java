/*
 * Holds one message header as Serializable state: creation and modification details, the message
 * id, title, body text and type, its time window, and its display and send status. Message_id is
 * the only int field; all the others are Strings. Each accessor reads or writes one field
 * unchanged, so unset Strings read as null and an unset id reads as 0.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * 消息标题
 * 
 */
public class HomeMessageHead  implements Serializable{
	/**
	 * Serialization matches this number against serialized streams, so changing it breaks reading
	 * of previously written instances. It applies only to this class, so reusing the same number
	 * elsewhere has no effect.
	 */
	private static final long serialVersionUID = -5621060489562327040L;
	private String CreateTime;
	private String CreateUser;
	private String DestLabelID;
	/**
	 * Display status and SendFlag are Strings, so checks against them need string comparison and a
	 * null guard.
	 */
	private String Message_DisplayStatus;
	private String Message_Info;
	private String Message_MemberId;
	/**
	 * Start and end times are unparsed Strings, and nothing here checks that the start comes
	 * before the end.
	 */
	private String Message_endtime;
	private int Message_id;
	private String Message_starttime;
	private String Message_title;
	private String Message_type;
	private String ModifyTime;
	private String ModifyUser;
	private String SendFlag;

	public String getCreateTime() {
		return CreateTime;
	}

	public String getCreateUser() {
		return CreateUser;
	}

	public String getDestLabelID() {
		return DestLabelID;
	}

	public String getMessage_DisplayStatus() {
		return Message_DisplayStatus;
	}

	public String getMessage_Info() {
		return Message_Info;
	}

	public String getMessage_MemberId() {
		return Message_MemberId;
	}

	public String getMessage_endtime() {
		return Message_endtime;
	}

	public int getMessage_id() {
		return Message_id;
	}

	public String getMessage_starttime() {
		return Message_starttime;
	}

	public String getMessage_title() {
		return Message_title;
	}

	public String getMessage_type() {
		return Message_type;
	}

	public String getModifyTime() {
		return ModifyTime;
	}

	public String getModifyUser() {
		return ModifyUser;
	}

	public String getSendFlag() {
		return SendFlag;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setCreateUser(String createUser) {
		CreateUser = createUser;
	}

	public void setDestLabelID(String destLabelID) {
		DestLabelID = destLabelID;
	}

	public void setMessage_DisplayStatus(String message_DisplayStatus) {
		Message_DisplayStatus = message_DisplayStatus;
	}

	public void setMessage_Info(String message_Info) {
		Message_Info = message_Info;
	}

	public void setMessage_MemberId(String message_MemberId) {
		Message_MemberId = message_MemberId;
	}

	public void setMessage_endtime(String message_endtime) {
		Message_endtime = message_endtime;
	}

	public void setMessage_id(int message_id) {
		Message_id = message_id;
	}

	public void setMessage_starttime(String message_starttime) {
		Message_starttime = message_starttime;
	}

	public void setMessage_title(String message_title) {
		Message_title = message_title;
	}

	public void setMessage_type(String message_type) {
		Message_type = message_type;
	}

	public void setModifyTime(String modifyTime) {
		ModifyTime = modifyTime;
	}

	public void setModifyUser(String modifyUser) {
		ModifyUser = modifyUser;
	}

	public void setSendFlag(String sendFlag) {
		SendFlag = sendFlag;
	}
}
