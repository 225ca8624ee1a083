/*
 * Holds one notice together with optional event, reminder, time and calendar data. init fills only
 * the notice id, the single id, the remark, the title and the input date from JSON. The event,
 * remind, time and calendar fields are left for callers to set. Several String getters replace a
 * null field with an empty string and store it. getInputDate stores the current time when none is
 * set. As a result these getters never return null, and the first call can change the object.
 */
package com.cynerix.android.model;

import java.util.Date;

import org.json.JSONObject;

public class NoticeVo extends BaseVo {

	private static final long serialVersionUID = -7877024132487171585L;

	private int noticeID;
	
	private String userRemark;
	private int forsingleID;
	
	private String remark;

	private int isremind;
	
	private int isread;
	
	private Date inputDate;
	
	private String noticeTitle;
	
	private long eventID;
	
	private String eventTitle;
	
	private long remindID;
	
	private String remindText;
	
	private int isAllDay;
	
	private long beginTime;
	
	private long endTime;
	
	private long alarmClock;
	
	private EssentialItemVo essentialItemVo;
	
	/**
	 * calendarID is declared below its accessors, among the methods. It is never filled by init.
	 */
	public long getCalendarID() {
		return calendarID;
	}
	public void setCalendarID(long calendarID) {
		this.calendarID = calendarID;
	}
	private long calendarID;
	
	private int isready;
	public long getAlarmClock() {
		return alarmClock;
	}
	public long getBeginTime() {
		return beginTime;
	}
	
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public EssentialItemVo getEssentialItemVo() {
		return essentialItemVo;
	}
	public void setEssentialItemVo(EssentialItemVo essentialItemVo) {
		this.essentialItemVo = essentialItemVo;
	}
	public void setAlarmClock(long alarmClock) {
		this.alarmClock = alarmClock;
	}
	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}
	public void setEventID(long eventID) {
		this.eventID = eventID;
	}
	/**
	 * 客人提醒事件
	 * @return
	 */
	public String getEventTitle() {
		// The empty string is written back into the field, so after the first call eventTitle
		// itself is no longer null.
		if(eventTitle==null)eventTitle = "";
		return eventTitle;
	}
	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}
	public long getEventID() {
		return eventID;
	}
	
	
	public int getIsAllDay() {
		return isAllDay;
	}
	public void setIsAllDay(int isAllDay) {
		this.isAllDay = isAllDay;
	}
	public long getRemindID() {
		return remindID;
	}
	public void setRemindID(long remindID) {
		this.remindID = remindID;
	}
	/**
	 * 提醒客人的通知文字
	 * @return
	 */
	public String getRemindText() {
		// Same lazy fallback as getEventTitle: a null remindText is replaced once and stays an
		// empty string.
		if(remindText==null)remindText = "";
		return remindText;
	}
	public void setRemindText(String remindText) {
		this.remindText = remindText;
	}
	public int getIsready() {
		return isready;
	}
	public void setIsready(int isready) {
		this.isready = isready;
	}
	/**
	 * Passes null up. init skips a null object, so the String getters later fall back to empty
	 * strings and getInputDate to the clock.
	 */
	public NoticeVo() {
		super(null);
	}

	public NoticeVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	/**
	 * 用户系统提示信息id
	 * @return
	 */
	public int getNoticeID() {
		return noticeID;
	}
	public void setNoticeID(int noticeID) {
		this.noticeID = noticeID;
	}
	/**
	 *  用户本身的备注的事件
	 * @return
	 */
	public String getUserRemark() {
		if(userRemark==null){
			userRemark = "";
		}
		return userRemark;
	}
	public void setUserRemark(String userRemark) {
		this.userRemark = userRemark;
	}
	public int getForsingleID() {
		return forsingleID;
	}
	public void setForsingleID(int forsingleID) {
		this.forsingleID = forsingleID;
	}
	public String getRemark() {
		if(remark ==null){
			remark = "";
		}
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getIsremind() {
		return isremind;
	}
	public void setIsremind(int isremind) {
		this.isremind = isremind;
	}
	/**
	 * 时候是否被已读
	 * @return
	 */
	public int getIsread() {
		return isread;
	}
	public void setIsread(int isread) {
		this.isread = isread;
	}
	public Date getInputDate() {
		if(inputDate ==null){
			// The time is captured on the first call and returned unchanged afterwards, so two
			// calls a second apart give the same Date.
			inputDate = new Date(System.currentTimeMillis());
		}
		return inputDate;
	}
	public void setInputDate(Date inputDate) {
		this.inputDate = inputDate;
	}
	/**
	 * 用户系统提示信息标题
	 * @return
	 */
	public String getNoticeTitle() {
		if(noticeTitle ==null){
			noticeTitle = "";
		}
		return noticeTitle;
	}
	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}
	@Override
	protected void init(JSONObject jsonObj) {
		if(jsonObj!=null){
			
			setNoticeID(jsonObj.optInt("NoticeID"));
			// The JSON key is ForSingleID with a capital S, while the field is forsingleID. A
			// missing key gives 0.
			setForsingleID(jsonObj.optInt("ForSingleID"));
			
			// optString yields an empty string for a missing Remark, so getRemark's null fallback
			// matters only for objects not built from JSON.
			setRemark(jsonObj.optString("Remark"));
			// The input date comes from the device clock at parse time, not from the JSON. Notices
			// parsed one after another get nearly identical times.
			setInputDate(new Date(System.currentTimeMillis()));
			setNoticeTitle(jsonObj.optString("NoticeTitle"));

		}
	}
}
