/*
 * Adds an essential item for the user. A city list is requested from the controller. Tapping a
 * city stores it on a new EssentialItemVo and opens a bottom popup with year, month and day
 * wheels, and confirming submits the item with the chosen departure date. The wheel labels and
 * values are built once during bindViews. yearIndex, monthIndex and dayIndex carry the current
 * choice between the wheel listeners, a reopened popup and the OK button. The controller callback
 * hides the loading view when cities arrive and closes the screen when the add succeeds.
 */
package com.cynerix.android.view.manager;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.ManagerControllerEssentialItemCallback;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.EssentialItemVo;
import com.cynerix.android.model.NoticeVo;
import com.cynerix.android.model.adapter.ManagerEssentialItemCityAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ManagerEssentialItemAddActivity extends BaseActivity{
	// 标识滚轮是否正在滚动状态
	private boolean scrolling = false;
	// 出发日日期选择弹（年月日）数据
	private String[] yearContent = new String[10];
	private String[] monthContent = new String[12];
	/**
	 * 31 slots cover the longest month, and impossible combinations such as day 31 in a 30-day
	 * month are corrected by updateDatePicker.
	 */
	private String[] dayContent = new String[31];
	// 出发日期选择具体日期（对应滚轮）
	private int[] yearValue = new int[10];
	/**
	 * Holds 0 to 11, matching Calendar's zero-based months, so a wheel index passes straight to
	 * Calendar.set.
	 */
	private int[] monthValue = new int[12];
	/**
	 * Holds 1 to 31, so index i stands for day i + 1.
	 */
	private int[] dayValue = new int[31];
	// 出发日期选择滚轮年月日数据指示
	private int yearIndex = 0;
	private int monthIndex = 0;
	private int dayIndex = 0;
	// 日期工具
	private Calendar calendarTool = Calendar.getInstance();
	// 日期选择弹窗
	private PopupWindow window;
	
	private ListView cityListView;
	private EssentialItemVo essentialItemVo;
	private ManagerControllerImp managerControllerImp;
	private ManagerEssentialItemCityAdapter adapter;
	
	// 出发日期选择年滚动条控件
	private AbstractWheel datePickerYear;
	private AbstractWheel datePickerMonth;
	private AbstractWheel datePickerDay;
	
	private TextView btnOK;
	private TextView btnCancel;
	private TextView departDateTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_essential_item_add);
		showLoadingView();
		
		managerControllerImp = new ManagerControllerImp(this);
		essentialItemVo = new EssentialItemVo();
		// Only the user id is set here; the destination city is filled in by a list tap and the
		// departure date by the OK button.
		essentialItemVo.setUserID(cynerixApplication.getUserAgent().getUserId());
        init();
    }

	@Override
	public void findViews() {
		cityListView = (ListView) findViewById(R.id.manager_essential_item_city_list);
	}

	@Override
	public void bindViews() {
		// The wheel arrays must be filled before any popup opens, because showDateSelector binds
		// them directly.
		buildDatePickerData();
		
		managerControllerImp.setEssentialItemCallback(new ManagerControllerEssentialItemCallback() {
			@Override
			public void onReceivedNoticeList(List<NoticeVo> noticeList) {
			}
			@Override
			public void onReceivedEssentialItemList(List<EssentialItemVo> essentialItemList) {
			}
			@Override
			public void onReceivedEssentialItemCityList(List<CityVo> cityList) {
				// The loading view is dismissed in both branches, and when the list is empty the
				// adapter keeps its initial empty list.
				if (ListUtil.isNotEmpty(cityList)) {
					adapter.setCityList(cityList);
					adapter.notifyDataSetChanged();
					loadingView.dismiss();
				}else {
					loadingView.dismiss();
				}
			}
			
			@Override
			public void onReceivedAddEssentialItemResult(String result) {
				if (result!=null) {
					// A non-empty result without "成功" is shown as an error toast. An empty string,
					// or one containing it, counts as success and closes the screen, and a null
					// result shows a generic failure toast.
					if(!"".equals(result) && !result.contains("成功")){
						Toast.makeText(ManagerEssentialItemAddActivity.this, result, Toast.LENGTH_SHORT).show();
					}else{
						ManagerEssentialItemAddActivity.this.finish();
					}
				}else{
					Toast.makeText(ManagerEssentialItemAddActivity.this, "新增必备物品失败", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onReceivedDeleteEssentialItem(Map<Integer, String> result) {
			}
		});
		managerControllerImp.getEssentialItemCityList();
		
		adapter = new ManagerEssentialItemCityAdapter(this, new ArrayList<CityVo>());
		cityListView.setAdapter(adapter);
		// A fully transparent color hides the row dividers.
		cityListView.setDivider(new ColorDrawable(0x00000000));
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// Taps are ignored while the date popup is showing. The tapped position indexes
				// the adapter's current city list directly.
				if (window == null || window.isShowing() == false) {
					List<CityVo> cityList = adapter.getCityList();
					Log.d("ManagerEssentialItemAddActivity", cityList.get(index).getCityName());
					essentialItemVo.setDestCity(cityList.get(index));
					showDateSelector();
				}
			}
		});
	}

	/**
	 * 构建日期选择器数据及默认日期显示
	 */
	private void buildDatePickerData() {
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		yearIndex = 0;
		// The defaults point at today: index 0 is the current year, the zero-based month indexes
		// monthValue directly, and day-of-month minus one indexes dayValue. For example, 15 March
		// gives monthIndex 2 and dayIndex 14.
		monthIndex = calendar.get(Calendar.MONTH);
		dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;

		// For current year Y, the ten entries run from Y to Y + 9, each label with the "年" suffix.
		for (int i = 0; i < 10; i++) {
			yearContent[i] = String.valueOf(currentYear + i) + "年";
			yearValue[i] = currentYear + i;
		}
		DateFormat mDateFormat = new SimpleDateFormat("M月", Locale.CHINA);
		Calendar calendarTemp = Calendar.getInstance();
		// Starting at January 1 and moving MONTH to i + 1 keeps the day at 1, so no step rolls
		// over and each label formats the intended month.
		calendarTemp.set(currentYear, 0, 1);
		for (int i = 0; i < 12; i++) {
			monthContent[i] = mDateFormat.format(calendarTemp.getTime());
			monthValue[i] = i;
			calendarTemp.set(Calendar.MONTH, i + 1);
		}

		mDateFormat = new SimpleDateFormat("d日", Locale.CHINA);
		// Days are stepped through January, which has 31 days, so all 31 labels come out without
		// spilling into February.
		calendarTemp.clear();
		calendarTemp.set(currentYear, 0, 1);
		for (int i = 1; i <= 31; i++) {
			dayContent[i - 1] = mDateFormat.format(calendarTemp.getTime());
			dayValue[i - 1] = i;
			calendarTemp.set(Calendar.DAY_OF_MONTH, i + 1);
		}
	}

	/**
	 * 判断日期顺序是否正确
	 */
	private boolean checkDateOrder(int year, int month, int day) {
		boolean flag = true;
		Calendar calendar = Calendar.getInstance();
		// set() keeps the time of day taken from getInstance(), so the chosen date is compared at
		// roughly the current clock time, and any earlier date returns false.
		calendar.set(year, month, day);
		long schedule = calendar.getTimeInMillis();
		long current = System.currentTimeMillis();
		if (schedule < current)
			flag = false;
		return flag;
	}

	/**
	 * 判断日期是否合法
	 */
	private boolean checkDateLegal(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// Calendar is lenient by default, so an impossible date rolls over. For example, day 31 in
		// month index 1 lands in March, the month and day no longer match, and the method returns
		// false.
		calendar.set(year, month, day);
		if (calendar.get(Calendar.MONTH) == month
				&& calendar.get(Calendar.DAY_OF_MONTH) == day)
			return true;
		else
			return false;
	}

	/**
	 * 更新选择日期
	 */
	private void updateDatePicker() {
		// Clearing first zeroes the time fields before the possible set() below.
		calendarTool.clear();;
		// Only positions above 27, which are day 29 and later, can be invalid for some month, so
		// earlier days skip the check.
		if (datePickerDay.getCurrentItem() > 27) {
			if (!checkDateLegal(yearValue[datePickerYear.getCurrentItem()],
					monthValue[datePickerMonth.getCurrentItem()],
					dayValue[datePickerDay.getCurrentItem()])) {
				calendarTool.set(
						yearValue[datePickerYear.getCurrentItem()],
						monthValue[datePickerMonth.getCurrentItem()],
						dayValue[datePickerDay.getCurrentItem()]);
				// The lenient roll moves an impossible date into the next month, the month wheel
				// jumps there and the day wheel goes to the 1st. For example, 30 February gives
				// monthIndex 2 and dayIndex 0.
				monthIndex = calendarTool.get(Calendar.MONTH);
				dayIndex = 0;
				datePickerMonth.setCurrentItem(monthIndex, true);
				datePickerDay.setCurrentItem(dayIndex, true);
			} else {
				yearIndex = datePickerYear.getCurrentItem();
				monthIndex = datePickerMonth.getCurrentItem();
				dayIndex = datePickerDay.getCurrentItem();
			}
		} else {
			yearIndex = datePickerYear.getCurrentItem();
			monthIndex = datePickerMonth.getCurrentItem();
			dayIndex = datePickerDay.getCurrentItem();
		}
	}

	/**
	 * 选择出发日期
	 */
	public void showDateSelector() {
		// Each call inflates a fresh view, wheels and listeners, and scrolling is reset so change
		// events on the new wheels are not skipped. The wheels start at the stored indices, so
		// reopening shows the last choice.
		scrolling = false;
		View popupView = View.inflate(this, R.layout.manager_wish_list_date_selector, null);
		btnOK = (TextView) popupView.findViewById(R.id.manager_wish_list_ok);
		btnCancel = (TextView) popupView.findViewById(R.id.manager_wish_list_cancel);
		departDateTitle = (TextView) popupView.findViewById(R.id.manager_wish_list_depart_date);
		departDateTitle.setText(getString(R.string.manager_essential_item_select_depart_date));

		datePickerYear = (AbstractWheel) popupView.findViewById(R.id.date_picker_year);
		datePickerMonth = (AbstractWheel) popupView.findViewById(R.id.date_picker_month);
		datePickerDay = (AbstractWheel) popupView.findViewById(R.id.date_picker_day);

		// 滚轮容器逻辑
		ArrayWheelAdapter<String> arrayWheelAdapterY = new ArrayWheelAdapter<String>(this, yearContent);
		arrayWheelAdapterY.setTextSize(16);
		arrayWheelAdapterY.setTextTypeface(Typeface.DEFAULT);
		datePickerYear.setViewAdapter(arrayWheelAdapterY);
		datePickerYear.setCurrentItem(yearIndex);
		
		ArrayWheelAdapter<String> arrayWheelAdapterM = new ArrayWheelAdapter<String>(this, monthContent);
		arrayWheelAdapterM.setTextSize(16);
		arrayWheelAdapterM.setTextTypeface(Typeface.DEFAULT);
		datePickerMonth.setViewAdapter(arrayWheelAdapterM);
		datePickerMonth.setCurrentItem(monthIndex);
		
		ArrayWheelAdapter<String> arrayWheelAdapterD = new ArrayWheelAdapter<String>(this, dayContent);
		arrayWheelAdapterD.setTextSize(16);
		arrayWheelAdapterD.setTextTypeface(Typeface.DEFAULT);
		datePickerDay.setViewAdapter(arrayWheelAdapterD);
		datePickerDay.setCurrentItem(dayIndex);
		

		// While a wheel is being dragged, change events are skipped and updateDatePicker runs once
		// when the scroll finishes. Changes outside a scroll update at once.
		datePickerYear.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				if (!scrolling) {
					updateDatePicker();
				}
			}
		});

		datePickerYear.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(AbstractWheel wheel) {
				scrolling = true;
			}

			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				scrolling = false;
				updateDatePicker();
			}
		});

		datePickerMonth.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				if (!scrolling) {
					updateDatePicker();
				}
			}
		});

		datePickerMonth.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(AbstractWheel wheel) {
				scrolling = true;
			}

			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				scrolling = false;
				updateDatePicker();
			}
		});

		datePickerDay.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				if (!scrolling) {
					updateDatePicker();
				}
			}
		});

		datePickerDay.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(AbstractWheel wheel) {
				scrolling = true;
			}

			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				scrolling = false;
				updateDatePicker();
			}
		});

		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (window != null) {
					Calendar calendar = Calendar.getInstance();
					// A date earlier than now is not applied, so the calendar keeps the current
					// moment and the item is submitted with that instead.
					if (checkDateOrder(yearValue[yearIndex], monthValue[monthIndex], dayValue[dayIndex])) {
						calendar.set(yearValue[yearIndex], monthValue[monthIndex], dayValue[dayIndex]);
					}
					//设置日期，并提交新增
					essentialItemVo.setDepartDate(calendar.getTime());
					// The popup closes as soon as the request is sent, and the outcome arrives
					// later through onReceivedAddEssentialItemResult.
					managerControllerImp.addEssentialItem(essentialItemVo);
					window.dismiss();
				}
			}
		});
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (window != null)
					window.dismiss();
			}
		});

		// The height comes from getScaleValue(210), and the last argument makes the popup
		// non-focusable.
		window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, getScaleValue(210), false);
		window.setBackgroundDrawable(getResources().getDrawable(R.color.white));
		window.setAnimationStyle(R.style.popupAnimation);
		// The city list only supplies the window token. The popup is placed at the bottom of that
		// window with no offset.
		window.showAtLocation(cityListView, Gravity.BOTTOM, 0, 0);
	}

	public void goBack(View v) {
		finish();
	}
	@Override
	protected void onResume() {//umeng 页面统计
		super.onResume();
		// The page name given to onPageStart here must match the one given to onPageEnd in onPause
		// so the two calls pair up.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("新增必备物品");
	}
	@Override
	protected void onPause() {//umeng 页面统计
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("新增必备物品");
	}
	@Override
	protected void onDestroy() {
		// A popup that is still showing is dismissed before destruction so it does not outlive the
		// activity's window.
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
		super.onDestroy();
	}
}
