/*
 * Records one saved item tied to a destination, a departure date, a device and a user, along with
 * read, cache and alarm flags and a list of notices. The init override fills the JSON-backed
 * fields, and the third constructor adds the user id from a UserAgent. Several getters replace a
 * missing value with a default on first read, which means reading can change stored state.
 */
package com.cynerix.android.model;

import com.cynerix.android.network.UserAgent;
import com.cynerix.android.util.DateUtils2;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class EssentialItemVo extends BaseVo {
	
	private static final long serialVersionUID = -670527800311062617L;
	
	private int forSingleID;					//ForSingle的ID
	private CityVo destCity;					// 目的地城市
	private Date departDate;					// 出发日期
	private Date inputDate;						// 录入时间
	private int isRead;							// 是否阅读
	private String deviceID;					// 设备编号
	private String userID;						// 用户编号
	/**
	 * Field initializers run after the BaseVo constructor returns, and init never sets these two
	 * fields, so the defaults 0 and 1 hold after every constructor.
	 */
	private int isCached = 0;					// 是否被存储（0-否，1-是，默认为0）
	private List<NoticeVo> noticeList;			// 通知列表
	private int alarmStatus = 1;				// 闹钟状态
	
	
	/**
	 * Passes null to BaseVo; the init override does nothing for a null object.
	 */
	public EssentialItemVo(){
		super(null);
	}
	
	public EssentialItemVo(JSONObject json) {
		super(json);
	}
	
	/**
	 * userAgent must not be null, because its getUserId is called directly; the user id is never
	 * taken from the JSON.
	 */
	public EssentialItemVo(JSONObject json, UserAgent userAgent) {
		super(json);
		this.setUserID(userAgent.getUserId());
	}



	@Override
	protected void init(JSONObject json) {
		if(json!=null){
			this.setForSingleID(json.optInt("ForSingleID"));
			// optInt gives 0 for a missing DestinationID, so a CityVo is created even then, with
			// id 0.
			this.setDestCity(new CityVo(json.optInt("DestinationID")));
			this.setDepartDate(DateUtils2.parseMsDate(json.optString("DepartureDate")));
			// The input date is the moment of parsing, not a value from the JSON.
			this.setInputDate(new Date(System.currentTimeMillis()));
			this.setIsRead(json.optInt("IsRead"));
			this.setDeviceID(json.optString("DeviceID"));
		}
	}

	public int getAlarmStatus() {
		return alarmStatus;
	}

	/**
	 * When unset, the current time is stored and returned, so the first call fixes the value and
	 * later calls return that same moment.
	 */
	public Date getDepartDate() {
		if(departDate==null){
			departDate=new Date(System.currentTimeMillis());
		}
		return departDate;
	}
	public CityVo getDestCity() {
		return destCity;
	}
	public String getDeviceID() {
		if(deviceID==null){
			deviceID="";
		}
		return deviceID;
	}
	public int getForSingleID() {
		return forSingleID;
	}
	public Date getInputDate() {
		if(inputDate==null){
			inputDate=new Date(System.currentTimeMillis());
		}
		return inputDate;
	}
	public int getIsCached() {
		return isCached;
	}
	public int getIsRead() {
		return isRead;
	}
	public List<NoticeVo> getNoticeList() {
		return noticeList;
	}

	public String getUserID() {
		return userID;
	}

	public void setAlarmStatus(int alarmStatus) {
		this.alarmStatus = alarmStatus;
	}

	public void setDepartDate(Date departDate) {
		this.departDate = departDate;
	}


	public void setDestCity(CityVo destCity) {
		this.destCity = destCity;
	}


	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}


	public void setForSingleID(int forSingleID) {
		this.forSingleID = forSingleID;
	}


	public void setInputDate(Date inputDate) {
		this.inputDate = inputDate;
	}


	public void setIsCached(int isCached) {
		this.isCached = isCached;
	}


	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}


	public void setNoticeList(List<NoticeVo> noticeList) {
		this.noticeList = noticeList;
	}


	public void setUserID(String userID) {
		this.userID = userID;
	}

	
	
	
}
