/*
 * Holds one user message: ids, type, display and send codes, text, validity window, audit users
 * and times, read flag and title. compareTo orders messages by validity start time, latest first.
 * init reads nothing, so the fields keep their defaults unless the setters change them.
 */
package com.cynerix.android.model.mymesssage;

import com.cynerix.android.model.BaseVo;

import java.util.Date;

import org.json.JSONObject;

public class MyMessageVo extends BaseVo implements Comparable<MyMessageVo>  {

	private int messageId;//主键
	private int messageMemberId;//会员ID
	private int messageDestLabelID;//会员标签
	private int messageType;//消息类型
	private int messageDisplayStatus;//消息显示状态
	private int messageSendFlag;//是否发送
	/**
	 * The only object field with a non-null default: messageInfo starts as "", while the other
	 * object fields start as null.
	 */
	private String messageInfo="";//消息内容
	private Date messageStarttime;//有效开始时间
	private Date messageEndtime;//有效结束时间
	private String messageCreateUser;//创建人
	private Date messageCreateTime;//创建时间
	private String messageModifyUser;//修改人
	private Date messageModifyTime;//修改时间
	/**
	 * A Boolean, so it can be null as well as true or false. Unboxing it to boolean while it is
	 * null throws a NullPointerException.
	 */
	private Boolean messsageRead;//消息是否被阅读
	private String messsageTitle;
	
	public String getMesssageTitle() {
		return messsageTitle;
	}
	public void setMesssageTitle(String messsageTitle) {
		this.messsageTitle = messsageTitle;
	}
	public Boolean getMesssageRead() {
		return messsageRead;
	}
	public void setMesssageRead(Boolean messsageRead) {
		this.messsageRead = messsageRead;
	}
	public int getMessageId() {
		return messageId;
	}
	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
	public int getMessageMemberId() {
		return messageMemberId;
	}
	public void setMessageMemberId(int messageMemberId) {
		this.messageMemberId = messageMemberId;
	}
	public int getMessageDestLabelID() {
		return messageDestLabelID;
	}
	public void setMessageDestLabelID(int messageDestLabelID) {
		this.messageDestLabelID = messageDestLabelID;
	}
	public int getMessageType() {
		return messageType;
	}
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
	public int getMessageDisplayStatus() {
		return messageDisplayStatus;
	}
	public void setMessageDisplayStatus(int messageDisplayStatus) {
		this.messageDisplayStatus = messageDisplayStatus;
	}
	public int getMessageSendFlag() {
		return messageSendFlag;
	}
	public void setMessageSendFlag(int messageSendFlag) {
		this.messageSendFlag = messageSendFlag;
	}
	public String getMessageInfo() {
		return messageInfo;
	}
	public void setMessageInfo(String messageInfo) {
		this.messageInfo = messageInfo;
	}
	public Date getMessageStarttime() {
		return messageStarttime;
	}
	public void setMessageStarttime(Date messageStarttime) {
		this.messageStarttime = messageStarttime;
	}
	public Date getMessageEndtime() {
		return messageEndtime;
	}
	public void setMessageEndtime(Date messageEndtime) {
		this.messageEndtime = messageEndtime;
	}
	public String getMessageCreateUser() {
		return messageCreateUser;
	}
	public void setMessageCreateUser(String messageCreateUser) {
		this.messageCreateUser = messageCreateUser;
	}
	public Date getMessageCreateTime() {
		return messageCreateTime;
	}
	public void setMessageCreateTime(Date messageCreateTime) {
		this.messageCreateTime = messageCreateTime;
	}
	public String getMessageModifyUser() {
		return messageModifyUser;
	}
	public void setMessageModifyUser(String messageModifyUser) {
		this.messageModifyUser = messageModifyUser;
	}
	public Date getMessageModifyTime() {
		return messageModifyTime;
	}
	public void setMessageModifyTime(Date messageModifyTime) {
		this.messageModifyTime = messageModifyTime;
	}
	/**
	 * Empty, so no field of this class is read from JSON.
	 */
	@Override
	protected void init(JSONObject json) {
	}
	// 按有效开始时间倒序
	@Override
	public int compareTo(MyMessageVo vo) {
		// A message with no start time sorts after every message that has one, and two such
		// messages compare as equal.
		Date voStarttime = vo.getMessageStarttime();
		if(messageStarttime == null){
			return voStarttime == null ? 0 : 1;
		}
		// Reached only when this message has a start time, so returning -1 puts it ahead of a vo
		// that has none.
		if(voStarttime == null){
			return -1;
		}
		// The operands are swapped to get latest first. If this message starts at 200 ms and vo at
		// 100 ms, 100's compareTo(200) is negative, so this message sorts before vo. A sort using
		// this order lists later starts first, and messages with no start time come last.
		return voStarttime.compareTo(messageStarttime);
	}
	
	
	
}
