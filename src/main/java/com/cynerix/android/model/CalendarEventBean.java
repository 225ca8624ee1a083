/*
 * Plain holder for a calendar reminder, filled through setters and read back through getters. The
 * start and end are stored in milliseconds and the reminder lead in minutes, as given, with no
 * conversion.
 */
package com.cynerix.android.model;

/**
 * 要写入系统日历的提醒事件：开始/结束时间、标题、描述、提前提醒分钟数，onlyFlag 用来在之后找到并删除该事件
 */
public class CalendarEventBean {

	/**
	 * No check ties endMillis to startMillis, so a caller must supply end no earlier than start.
	 */
	private long endMillis;
	private String eventDescription;
	private String eventName;
	/**
	 * The key later used to find this event again; whatever value is stored should be unique per
	 * event.
	 */
	private String onlyFlag;
	private long reminderMinutus;
	private long startMillis;

	public void setEndMillis(long endMillis) {
		this.endMillis = endMillis;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setOnlyFlag(String onlyFlag) {
		this.onlyFlag = onlyFlag;
	}

	public void setReminderMinutus(long reminderMinutus) {
		this.reminderMinutus = reminderMinutus;
	}

	public void setStartMillis(long startMillis) {
		this.startMillis = startMillis;
	}

	public long getStartMillis() {
		return startMillis;
	}

	public long getEndMillis() {
		return endMillis;
	}

	public String getEventName() {
		return eventName;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public String getOnlyFlag() {
		return onlyFlag;
	}

	public long getReminderMinutus() {
		return reminderMinutus;
	}
}
