/*
 * Lets the user create or edit a notice that arrives as a NoticeVo extra. The user picks start and
 * stop times with minute-level or date-only pickers and chooses a reminder offset from a fixed
 * list. The notice is then written to the Android system calendar and to the app's store through
 * ManagerControllerImp. onCreate prepares the formats, minute-truncated Calendars and the reminder
 * label table. bindViews copies the NoticeVo into the views and wires four pickers whose callbacks
 * keep startTime and stopTime in order and the paired pickers in sync. submit validates, writes
 * the event and reminder rows through insertCalendar, stores the notice and returns it, while
 * remindDelete removes both calendar rows.
 */
package com.cynerix.android.view.manager;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.NoticeVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.DateTimePicker;
import com.cynerix.android.view.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

public class ManagerNoticeAddActivity extends BaseActivity {
	/**
	 * Result code that submit sets, together with the edited NoticeVo under the "noticeVo" extra.
	 */
	public static final int ADD_FINISH_OK_RESULT = 0X16; //回调 成功完成提醒
	
	private ManagerControllerImp managerControllerImp;
	
	private RelativeLayout startTimeLayout, stopTimeLayout, remindLayout; //提醒开始时间，结束时间，提醒触发时间
	private TextView noticeStartTime, noticeStopTime, remindTime; 
	private EditText noticeTitle, noticeRemark;                    //添加提醒内容和备注
	private SwitchButton isAllDaySwitcher;                          //是否是全天
	
	private DateFormat allDayFormat; //全天格式
	private DateFormat defaultFormat; //默认格式
	private DateTimePicker startTimePicker, stopTimePicker; //选择时间
	private DateTimePicker startTimeAllDayPicker, stopTimeAllDayPicker; //选择时间
	/**
	 * Currently selected reminder label; it is looked up in remindText, and the default label maps
	 * to -1 minutes, which setRemindValues treats as no reminder.
	 */
	private String reminder = "无";
	
	/**
	 * Shared state edited by the views and callbacks; it is what insertCalendar writes to the
	 * calendar and what submit returns to the caller.
	 */
	private NoticeVo noticeVo; //提醒
	/**
	 * Picker callbacks replace these Calendars rather than change them, and each callback keeps
	 * stopTime no earlier than startTime.
	 */
	private Calendar startTime;     //开始日期
	private Calendar stopTime;      //结束日期
	private Calendar currentTime; //当前日期
	
	private ArrayList<String> remindTextList; //提醒时间选项
	/**
	 * Maps each reminder label to its offset in minutes before the event; LinkedHashMap keeps
	 * insertion order, so remindTextList lists the labels in the same order.
	 */
	private LinkedHashMap<String,Long> remindText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_notice_add);
		managerControllerImp = new ManagerControllerImp(this); 
		// Carries the notice to edit; a getNoticeID of 0 is treated as a new notice in bindViews.
		noticeVo = (NoticeVo) getIntent().getSerializableExtra("manager_essential_item_notice");//上一页面传参
		allDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		defaultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		startTime = Calendar.getInstance(Locale.CHINA);
		stopTime = Calendar.getInstance(Locale.CHINA);
		currentTime = Calendar.getInstance(Locale.CHINA);
		// Seconds and milliseconds are cleared so times compare and display at minute precision,
		// e.g. 09:30:42.517 becomes 09:30:00.000.
		startTime.set(Calendar.SECOND, 0); 
		startTime.set(Calendar.MILLISECOND, 0); 
		stopTime.set(Calendar.SECOND, 0);
		stopTime.set(Calendar.MILLISECOND, 0);
		currentTime.set(Calendar.SECOND, 0);
		currentTime.set(Calendar.MILLISECOND, 0);
		// Must run before bindViews, which looks up the default label in remindText.
		createRemindText(); //添加提醒选项
		
		init();
	}

	@Override
	public void findViews() {
		noticeTitle = (EditText)findViewById(R.id.notice_title);
		noticeRemark = (EditText)findViewById(R.id.notice_remark);
		isAllDaySwitcher = (SwitchButton)findViewById(R.id.notice_alarm_all_day);
		noticeStartTime = (TextView)findViewById(R.id.notice_start_time);
		noticeStopTime = (TextView)findViewById(R.id.notice_stop_time);
		remindTime = (TextView)findViewById(R.id.notice_remid_time);
		startTimeLayout = (RelativeLayout)findViewById(R.id.notice_start_time_layout);
		stopTimeLayout = (RelativeLayout)findViewById(R.id.notice_stop_time_layout);
		remindLayout = (RelativeLayout)findViewById(R.id.notice_remind_layout);
	}

	@Override
	public void bindViews() {
		//初始化绑定
		if(noticeVo != null){
			// The event title starts as the notice title; submit later overwrites both from the
			// edit box.
			noticeVo.setEventTitle(noticeVo.getNoticeTitle());            //标题
			noticeTitle.setText(noticeVo.getNoticeTitle());
			// A new notice keeps its title editable, while an existing one has the title locked.
			if(noticeVo.getNoticeID() == 0){//添加提醒
				noticeTitle.setFocusable(true);
			}else{//修改提醒
				noticeTitle.setFocusable(false);
			}
			// An empty stored label means no reminder has been chosen yet, so the default label
			// and its -1 offset are written into noticeVo.
			if("".equals(noticeVo.getRemindText())){
				remindTime.setText(reminder);
				noticeVo.setRemindText(reminder);
				noticeVo.setAlarmClock(remindText.get(reminder));
				// The user's own remark is shown when it is non-empty, otherwise the default
				// remark; both are rendered as HTML.
				if(noticeVo.getUserRemark() != null && noticeVo.getUserRemark().length() != 0){
					noticeRemark.setText(Html.fromHtml(noticeVo.getUserRemark()));
				}else{
					noticeRemark.setText(Html.fromHtml(noticeVo.getRemark()));
				}
			}else{
				remindTime.setText(noticeVo.getRemindText());
				reminder = noticeVo.getRemindText();
				if(noticeVo.getUserRemark() != null && noticeVo.getUserRemark().length() != 0){
					noticeRemark.setText(Html.fromHtml(noticeVo.getUserRemark()));
				}else{
					noticeRemark.setText(Html.fromHtml(noticeVo.getRemark()));
				}				
			}
			// isremind of 1 means the notice was saved before, so its stored times replace the
			// current time the Calendars got in onCreate.
			if(noticeVo.getIsremind() == 1){
				startTime.setTimeInMillis(noticeVo.getBeginTime());
				stopTime.setTimeInMillis(noticeVo.getEndTime());
			}
			if(noticeVo.getIsAllDay() == 1){
				isAllDaySwitcher.setChecked(true);
			}else{
				isAllDaySwitcher.setChecked(false);
			}
		}		
		// The initial text follows the switch state: date only when all-day, date plus hour and
		// minute otherwise.
		if(isAllDaySwitcher.isChecked()){
			noticeStartTime.setText(allDayFormat.format(startTime.getTime()));
			noticeStopTime.setText(allDayFormat.format(stopTime.getTime()));
		}else{
			noticeStartTime.setText(defaultFormat.format(startTime.getTime()));  //默认普通类型
			noticeStopTime.setText(defaultFormat.format(stopTime.getTime()));
		}
		
		// Toggling changes only the displayed format and the isAllDay flag; the Calendars keep
		// their hour and minute, so switching back shows them again.
		isAllDaySwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					noticeStartTime.setText(allDayFormat.format(startTime.getTime()));
					noticeStopTime.setText(allDayFormat.format(stopTime.getTime()));
					noticeVo.setIsAllDay(1);
				}else{
					
					noticeStartTime.setText(defaultFormat.format(startTime.getTime()));
					noticeStopTime.setText(defaultFormat.format(stopTime.getTime()));
					noticeVo.setIsAllDay(0);
				}
			}
		});
		
		// Each field has two pickers: the time pickers deliver through onReceivedSelectedDateTime
		// and the all-day pickers through onReceivedSelectedDate in the callbacks wired below.
		startTimePicker = new DateTimePicker(this, 3, false, getString(R.string.manager_essential_item_start_title),
											 currentTime.getTime(),0,10);
		startTimePicker.generatePicker();
		
		stopTimePicker = new DateTimePicker(this, 3, true, getString(R.string.manager_essential_item_end_title));
		stopTimePicker.generatePicker();
		
		startTimeAllDayPicker = new DateTimePicker(this, 1, false, getString(R.string.manager_essential_item_start_title),
				currentTime.getTime(),0,10);
		startTimeAllDayPicker.generatePicker();
		
		stopTimeAllDayPicker = new DateTimePicker(this, 1, true, getString(R.string.manager_essential_item_end_title));
		stopTimeAllDayPicker.generatePicker();
		
		//更新时间
		if(noticeVo.getIsremind() == 1){
			startTimePicker.updateSelectedDate(startTime);
			stopTimePicker.updateSelectedDate(stopTime);
			startTimeAllDayPicker.updateSelectedDate(startTime);
			stopTimeAllDayPicker.updateSelectedDate(stopTime);
		}
		
		startTimePicker.setOnPositiveButtonClick(new DateTimePicker.OnPositiveButtonClick() {
			@Override
			public void onReceivedSelectedTime(Calendar selectedTime, String timeText) {}
			@Override
			public void onReceivedSelectedDate(Calendar selectedDate, String dateText) {}
			
			@Override
			public void onReceivedSelectedDateTime(Calendar selectedDateTime, String dateTimeText) {
				// If the new start is later than the stop, the stop is pulled up to the start and
				// both stop pickers and the stop text follow, e.g. start 10:00 with stop 09:00
				// gives stop 10:00.
				startTime = selectedDateTime;
				if(stopTime.getTimeInMillis() < startTime.getTimeInMillis()){
					Toast.makeText(ManagerNoticeAddActivity.this,R.string.manager_essential_item_notice_date_alert , Toast.LENGTH_SHORT).show();
					stopTime = startTime;
					stopTimePicker.updateSelectedDate(stopTime);
					stopTimeAllDayPicker.updateSelectedDate(stopTime); //全天选择
					noticeStopTime.setText(defaultFormat.format(stopTime.getTime()));
				}
				// The all-day start picker is kept in step so toggling the switch shows the same
				// date.
				startTimeAllDayPicker.updateSelectedDate(startTime); //全天选择
				noticeStartTime.setText(defaultFormat.format(startTime.getTime()));
			}
		});
		
		stopTimePicker.setOnPositiveButtonClick(new DateTimePicker.OnPositiveButtonClick() {
			@Override
			public void onReceivedSelectedTime(Calendar selectedTime, String timeText) {}
			@Override
			public void onReceivedSelectedDate(Calendar selectedDate, String dateText) {}
			
			@Override
			public void onReceivedSelectedDateTime(Calendar selectedDateTime, String dateTimeText) {				
				// A stop earlier than the start is reset to the start with a toast; in every case
				// the all-day stop picker is synced afterwards.
				stopTime = selectedDateTime;
				if(stopTime.getTimeInMillis() < startTime.getTimeInMillis()){
					Toast.makeText(ManagerNoticeAddActivity.this,R.string.manager_essential_item_notice_date_alert , Toast.LENGTH_SHORT).show();
					stopTime = startTime;
					stopTimePicker.updateSelectedDate(stopTime);
				}
				stopTimeAllDayPicker.updateSelectedDate(stopTime); //全天选择
				noticeStopTime.setText(defaultFormat.format(stopTime.getTime()));
			}
		});
		
		//全天选择
		startTimeAllDayPicker.setOnPositiveButtonClick(new DateTimePicker.OnPositiveButtonClick() {
			@Override
			public void onReceivedSelectedTime(Calendar selectedTime, String timeText) {}
			@Override
			public void onReceivedSelectedDateTime(Calendar selectedDateTime, String dateTimeText) {}
			@Override
			public void onReceivedSelectedDate(Calendar selectedDate, String dateText) {
				// Same ordering rule as the time pickers, but the text uses the date-only format
				// and the time pickers are synced instead.
				startTime = selectedDate;
				if(stopTime.getTimeInMillis() < startTime.getTimeInMillis()){
					Toast.makeText(ManagerNoticeAddActivity.this,R.string.manager_essential_item_notice_date_alert , Toast.LENGTH_SHORT).show();
					stopTime = startTime;
					stopTimePicker.updateSelectedDate(stopTime);
					stopTimeAllDayPicker.updateSelectedDate(stopTime);
					noticeStopTime.setText(allDayFormat.format(stopTime.getTime()));
				}
				startTimePicker.updateSelectedDate(startTime);
				noticeStartTime.setText(allDayFormat.format(startTime.getTime()));
			}
		});
		
		//全天选择
		stopTimeAllDayPicker.setOnPositiveButtonClick(new DateTimePicker.OnPositiveButtonClick() {
			@Override
			public void onReceivedSelectedTime(Calendar selectedTime, String timeText) {}
			@Override
			public void onReceivedSelectedDateTime(Calendar selectedDateTime, String dateTimeText) {}
			@Override
			public void onReceivedSelectedDate(Calendar selectedDate, String dateText) {
				// A date before the start is reset to the start, after which the time stop picker
				// and the stop text follow the final value.
				stopTime = selectedDate;
				if(stopTime.getTimeInMillis() < startTime.getTimeInMillis()){
					Toast.makeText(ManagerNoticeAddActivity.this,R.string.manager_essential_item_notice_date_alert , Toast.LENGTH_SHORT).show();
					stopTime = startTime;
					stopTimeAllDayPicker.updateSelectedDate(stopTime);
				}
				stopTimePicker.updateSelectedDate(stopTime);
				noticeStopTime.setText(allDayFormat.format(stopTime.getTime()));
			}
		});
		
		startTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the picker that matches the switch state, so the all-day pickers are only
				// shown while all-day is on.
				if(isAllDaySwitcher.isChecked()){
					startTimeAllDayPicker.showPicker(noticeRemark);
				}else{
					startTimePicker.showPicker(noticeRemark);
				}
			}
		});
		stopTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isAllDaySwitcher.isChecked()){
					stopTimeAllDayPicker.showPicker(noticeRemark);
				}else{
					stopTimePicker.showPicker(noticeRemark);
				}
			}
		});
		remindLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label list goes out under the request code turned into a string key, and the
				// chosen label comes back under the result code as a string key.
				Intent intent = new Intent(ManagerNoticeAddActivity.this, ManagerNoticeRemindTimeActivity.class);
				intent.putStringArrayListExtra(String.valueOf(ManagerNoticeRemindTimeActivity.MANAGER_NOTICE_REMIND_REQUEST_CODE), remindTextList);
				startActivityForResult(intent, ManagerNoticeRemindTimeActivity.MANAGER_NOTICE_REMIND_REQUEST_CODE);
			}
		});		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	//层级间传参
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is on resultCode rather than requestCode; any other result code leaves the
		// reminder unchanged.
		switch (resultCode) {
			case ManagerNoticeRemindTimeActivity.MANAGER_NOTICE_REMIND_RESULT_CODE: //提醒控制
				reminder = data.getStringExtra(String.valueOf(ManagerNoticeRemindTimeActivity.MANAGER_NOTICE_REMIND_RESULT_CODE));
				remindTime.setText(reminder);
				//设置提醒触发时间
				noticeVo.setRemindText(reminder);
				// The returned label is turned into minutes through remindText so setRemindValues
				// can write it.
				noticeVo.setAlarmClock(remindText.get(reminder));
				break;
			default:
				break;
		}
	}
	
	//添加提醒时间数组
	private void createRemindText(){
		// Units are minutes, the unit of the calendar reminder MINUTES column, so hour is 60 and
		// day is 1440; e.g. "2天" stores 2880 and "1周" stores 10080.
		long minute = 1;
		long hour = 60 * minute;
		long day = 24 * hour;
		remindText = new LinkedHashMap<String, Long>();
		// -1 is the no-reminder value that setRemindValues checks for.
		remindText.put("无", -1 * minute);
		remindText.put("0分钟", 0 * minute);
		remindText.put("1分钟", 1 * minute);
		remindText.put("5分钟", 5 * minute);
		remindText.put("10分钟", 10 * minute);
		remindText.put("15分钟", 15 * minute);
		remindText.put("20分钟", 20 * minute);
		remindText.put("25分钟", 25 * minute);
		remindText.put("30分钟", 30 * minute);
		remindText.put("45分钟", 45 * minute);
		remindText.put("1小时", 1 * hour);
		remindText.put("2小时", 2 * hour);
		remindText.put("3小时", 3 * hour);
		remindText.put("12小时", 12 * hour);
		remindText.put("24小时", 24 * hour);
		remindText.put("2天", 2 * day);
		remindText.put("1周", 7 * day);
		remindTextList = new ArrayList<String>();
		// The keys copied in insertion order form the option list sent to the reminder chooser.
		remindTextList.addAll(remindText.keySet());
	}
	//日程接口
	private void insertCalendar (){
		long calID = 0;					//系统日历表里并没有帐户，所以，在向日历表插入事件时必须要给出已有账户的ID
		long eventID = 0;
		
		// Both ids set means the event was written before, so it is updated in place by its event
		// id.
		if(noticeVo.getCalendarID() !=0 && noticeVo.getEventID() !=0 ){
			ContentValues values = setEvent();
			Uri eventUpdateURI = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_EVENT_URL), 
											noticeVo.getEventID());
			int rows = getContentResolver().update(eventUpdateURI, values, null, null);
			// Zero rows updated means no row matched that id, so a new row is inserted and its id,
			// the last path segment of the returned Uri, is stored.
			if (rows == 0) {
				//创建一个新的事件并更新
				Uri eventInsertURI = getContentResolver().insert(Uri.parse(Constants.CALANDER_EVENT_URL), values);
				//提取插入成功的行Id
				eventID = Long.parseLong(eventInsertURI.getLastPathSegment());
				noticeVo.setEventID(eventID);			
			}
		}else{
			//获取当前账户ID，实际上，先从Calendars表中获取相应的Key值 _id 和 名字displayname,再根据你的需求把key值对应的项从数据库中提取出来。
			Uri calendars = Uri.parse(Constants.CALANDER_URL);
			// Takes the _id of the first row of the calendars table; with no rows calID stays 0
			// and 1 is used instead.
			Cursor userCursor = getContentResolver().query(calendars, null, null, null, null);
			if (userCursor.getCount() > 0) {
	    	    userCursor.moveToFirst();
	    	    calID = userCursor.getLong(userCursor.getColumnIndex("_id"));  //获取某一列，要使用getColumnIndex方法先获取到列名所在的“index”
	    	}
    		if(userCursor != null){
    			userCursor.close();
    		}
    		// The calendar id must be set before setEvent, which copies it into CALENDAR_ID.
    		noticeVo.setCalendarID(calID == 0 ? 1 : calID);
    		
			//给事件设置参数
			ContentValues values = setEvent();
			
    		//插入一个新的事件
			Uri eventInsertURI = getContentResolver().insert(Uri.parse(Constants.CALANDER_EVENT_URL), values);
			//提取插入成功的行Id
			eventID = Long.parseLong(eventInsertURI.getLastPathSegment());
			noticeVo.setEventID(eventID);
		}
		// Reminder rows are touched only when the essential item's alarm status is 1, and only
		// after the event id is known, since each reminder row carries it.
		if(noticeVo.getEssentialItemVo().getAlarmStatus() == 1){
			
			setRemindValues();
		}
	}
	
	//日程参数设置
	private ContentValues setEvent(){
		ContentValues values = new ContentValues();
		values.put("title", noticeVo.getEventTitle());                          //日历事件主题
		values.put("description", noticeVo.getUserRemark());      //内容
		values.put(Events.CALENDAR_ID, noticeVo.getCalendarID()); 				//事件插入到账户中
		values.put(Events.DTSTART, noticeVo.getBeginTime());  				//事件起始时间  
		values.put(Events.DTEND, noticeVo.getEndTime());      				//结束时间
		values.put(Events.EVENT_TIMEZONE,TimeZone.getDefault().getID());		//获得当前的时区
        values.put(Events.ALL_DAY, noticeVo.getIsAllDay());           			//0代表非全天，1代表全天
        values.put(Events.HAS_ALARM, noticeVo.getEssentialItemVo().getAlarmStatus());  	//日历事件是否提醒，0不提醒，1就提醒
        values.put(Events.STATUS, Events.STATUS_CONFIRMED);            			//0:表示初始状态（默认状态），1:表示确定， 2:表示取消
		return values;
	}
	//提醒参数设置
	private void setRemindValues(){
		ContentValues values = new ContentValues();
		
		// Every reminder is an alert, placed alarmClock minutes before the event start.
		values.put(Reminders.METHOD, Reminders.METHOD_ALERT); 
    	values.put(Reminders.EVENT_ID, noticeVo.getEventID());  
    	values.put(Reminders.MINUTES, noticeVo.getAlarmClock());
    	// For a real offset an existing reminder id is updated; if that matches no row, or no id
    	// is known yet, a new reminder is inserted and its id kept.
    	if(noticeVo.getAlarmClock() != -1){			//-1 为无提醒
    		if(noticeVo.getEventID() != 0 && noticeVo.getRemindID() != 0){
				//更新提醒
				Uri remindUpdateUri = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_REMIDER_URL), noticeVo.getRemindID());  
				int result = getContentResolver().update(remindUpdateUri, values, null, null);
				if (result == 0) {
					Uri remindInsertUri = getContentResolver().insert(Uri.parse(Constants.CALANDER_REMIDER_URL), values);
					long remindID = Long.parseLong(remindInsertUri.getLastPathSegment());
					noticeVo.setRemindID(remindID);
				}
			}else{
				//insert
				Uri insertUri = getContentResolver().insert(Uri.parse(Constants.CALANDER_REMIDER_URL), values);
				long remindID = Long.parseLong(insertUri.getLastPathSegment());
				noticeVo.setRemindID(remindID);
			}
    	}else{
    		// For -1 any stored reminder row is deleted and the id reset to 0, so a later save
    		// inserts afresh.
    		if(noticeVo.getRemindID() != 0){
    			Uri remindDeleteUri = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_REMIDER_URL), noticeVo.getRemindID());
    			getContentResolver().delete(remindDeleteUri, null, null);
    		}
    		noticeVo.setRemindID(0);
    	}
	}
	
	//插入系统日程
	public void submit(View view){
		// Saving happens only while neither date-time picker is showing.
		if(!startTimePicker.isShowing() && !stopTimePicker.isShowing()){
			remindTime.getText().toString();
			
			// Times, title and remark are copied into noticeVo before validation, so a rejected
			// save still leaves them changed in memory.
			noticeVo.setBeginTime(startTime.getTimeInMillis());
			noticeVo.setEndTime(stopTime.getTimeInMillis());

			noticeVo.setEventTitle(noticeTitle.getText().toString());  
			noticeVo.setNoticeTitle(noticeVo.getEventTitle());

			noticeVo.setUserRemark(noticeRemark.getText().toString());
			noticeVo.setRemark(noticeVo.getUserRemark());
			
			// A blank or whitespace-only title stops the save with a toast.
			if(noticeVo.getEventTitle() == null || "".equals(noticeVo.getEventTitle().trim())){
				Toast.makeText(ManagerNoticeAddActivity.this,R.string.manager_essential_item_notice_title_alert , Toast.LENGTH_SHORT).show();
				return;
			}
			if(stopTime.getTimeInMillis() < startTime.getTimeInMillis()){
				Toast.makeText(ManagerNoticeAddActivity.this,R.string.manager_essential_item_notice_date_alert , Toast.LENGTH_SHORT).show();
				return;
			}
			// Marks the notice as saved so a later edit reloads its times in bindViews.
			noticeVo.setIsremind(1);							//编辑提醒
			insertCalendar(); 									//系统日历
			// An id of 0 means the notice is not yet in the app store, so it is added with fresh
			// defaults; otherwise the existing notice is updated.
			if(noticeVo.getId() == 0){ //提醒编号                 //应用内日历新增
				noticeVo.setNoticeID(0); //添加后 从新获取
				noticeVo.setForsingleID(noticeVo.getEssentialItemVo().getForSingleID());
				noticeVo.setInputDate(new Date(System.currentTimeMillis()));
				noticeVo.setIsread(0);
				managerControllerImp.addNewNotice(noticeVo);    
			}else{
				managerControllerImp.setNoticeAlarm(noticeVo);        //提醒修改  
			}
			// The caller receives the updated notice, including any new event and reminder ids set
			// by insertCalendar.
			Intent intent = new Intent();
			intent.putExtra("noticeVo", this.noticeVo); 
			setResult(ADD_FINISH_OK_RESULT, intent);
		}
		finish();
	} 
	
	//删除
	public void remindDelete(View view){
		// Deletes the reminder and event rows by their stored ids, then passes the notice to
		// setNotice and finishes with result code 1.
		Uri remindDeleteUri = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_REMIDER_URL), noticeVo.getRemindID());
		Uri eventDeleteURI = ContentUris.withAppendedId(Uri.parse(Constants.CALANDER_EVENT_URL), noticeVo.getEventID());
		getContentResolver().delete(remindDeleteUri, null, null);
		getContentResolver().delete(eventDeleteURI, null, null);
		
		managerControllerImp.setNotice(noticeVo);
		
	    setResult(1);
		finish(); 
	}
	
	public void goBack(View view){
		// Back is ignored while a date-time picker is open.
		if(!startTimePicker.isShowing() && !stopTimePicker.isShowing()){
			finish();
		}		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking; onPageStart here pairs with onPageEnd in onPause under the same
		// page name.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("添加提醒");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("添加提醒");
	}
	
}
