/*
 * Bottom popup for choosing a date, a time or both, built on the first showPicker. The Calendar
 * field selected is the shared state: constructors and updateSelectedDate write it, applySelected
 * copies it into the pickers, and onConfirm reads the pickers back into it before passing a copy
 * and a formatted string to the callback chosen by mode. Cancel or a touch outside closes the
 * popup without changing selected, so the next show starts from the last confirmed value.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹出的日期/时间选择框。
 * mode：1 只选日期，2 只选时间，3 日期加时间；确定后按 mode 回调 OnPositiveButtonClick 对应的方法。
 * 可选范围由最小/最大日期给出（或按当前年份的前后年数）。
 */
public class DateTimePicker {

	/**
	 * Any mode other than MODE_TIME gets a date picker and any mode other than MODE_DATE a time
	 * picker, so an unknown value behaves like MODE_DATE_TIME.
	 */
	public static final int MODE_DATE = 1;
	public static final int MODE_TIME = 2;
	public static final int MODE_DATE_TIME = 3;

	/**
	 * 确定按钮的回调
	 */
	public interface OnPositiveButtonClick {
		void onReceivedSelectedTime(Calendar selectedTime, String timeText);

		void onReceivedSelectedDateTime(Calendar selectedDateTime, String dateTimeText);

		void onReceivedSelectedDate(Calendar selectedDate, String dateText);
	}

	private final Context context;
	private final int mode;
	private final boolean isEndPicker;
	private final String title;
	/**
	 * Holds the current moment when no initial date is given; this one Calendar is updated in
	 * place, never replaced.
	 */
	private final Calendar selected = Calendar.getInstance();
	private Date minDate;
	private Date maxDate;

	private PopupWindow popupWindow;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private OnPositiveButtonClick onPositiveButtonClick;

	public DateTimePicker(Context context, int mode, boolean isEndPicker, String title) {
		this.context = context;
		this.mode = mode;
		this.isEndPicker = isEndPicker;
		this.title = title;
	}

	/**
	 * @param selectedDate 初始选中
	 * @param minYearOffset 可选最早年份 = 今年 - minYearOffset
	 * @param maxYearOffset 可选最晚年份 = 今年 + maxYearOffset
	 */
	public DateTimePicker(Context context, int mode, boolean isEndPicker, String title, Date selectedDate,
			int minYearOffset, int maxYearOffset) {
		this(context, mode, isEndPicker, title);
		if (selectedDate != null) {
			selected.setTime(selectedDate);
		}
		// Range spans whole years: with minYearOffset 2 and maxYearOffset 1, dates run from
		// January 1 two years before the current year to December 31 of the next year; offsets of
		// 0 limit it to the current year.
		Calendar min = Calendar.getInstance();
		min.add(Calendar.YEAR, -minYearOffset);
		min.set(Calendar.MONTH, Calendar.JANUARY);
		min.set(Calendar.DAY_OF_MONTH, 1);
		Calendar max = Calendar.getInstance();
		max.add(Calendar.YEAR, maxYearOffset);
		max.set(Calendar.MONTH, Calendar.DECEMBER);
		max.set(Calendar.DAY_OF_MONTH, 31);
		minDate = min.getTime();
		maxDate = max.getTime();
	}

	public DateTimePicker(Context context, int mode, boolean isEndPicker, String title, Date selectedDate,
			Date minDate, Date maxDate) {
		this(context, mode, isEndPicker, title);
		if (selectedDate != null) {
			selected.setTime(selectedDate);
		}
		// Either bound may be null, in which case no limit is set on the date picker for that
		// side.
		this.minDate = minDate;
		this.maxDate = maxDate;
	}

	public boolean isEndPicker() {
		return isEndPicker;
	}

	public void setOnPositiveButtonClick(OnPositiveButtonClick onPositiveButtonClick) {
		this.onPositiveButtonClick = onPositiveButtonClick;
	}

	/**
	 * 建立弹出框中的控件
	 */
	public void generatePicker() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(v -> dismiss());
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setGravity(Gravity.CENTER);
		Button ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(v -> onConfirm());
		bar.addView(cancel);
		bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(ok);
		root.addView(bar);

		if (mode != MODE_TIME) {
			datePicker = new DatePicker(context);
			if (minDate != null) {
				datePicker.setMinDate(minDate.getTime());
			}
			if (maxDate != null) {
				datePicker.setMaxDate(maxDate.getTime());
			}
			root.addView(datePicker);
		}
		if (mode != MODE_DATE) {
			timePicker = new TimePicker(context);
			timePicker.setIs24HourView(true);
			root.addView(timePicker);
		}
		applySelected();
		// Focusable window; with the background drawable and the outside-touchable flag, a touch
		// outside closes it like cancel.
		popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);
	}

	/**
	 * 更新选中的日期时间
	 */
	public void updateSelectedDate(Calendar calendar) {
		if (calendar == null) {
			return;
		}
		// Copies the instant instead of keeping the caller's Calendar, so later changes to that
		// object do not move the picker; a null argument is ignored.
		selected.setTimeInMillis(calendar.getTimeInMillis());
		applySelected();
	}

	public void showPicker(View parent) {
		if (popupWindow == null) {
			generatePicker();
		}
		// Resync on every show so values left on the pickers after a cancel are discarded.
		applySelected();
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	private void applySelected() {
		if (datePicker != null) {
			datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
		}
		if (timePicker != null) {
			timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
			timePicker.setMinute(selected.get(Calendar.MINUTE));
		}
	}

	private void onConfirm() {
		if (datePicker != null) {
			// Only the date fields are replaced here, so in MODE_DATE the result keeps the hour
			// and minute of the earlier selection, and in MODE_TIME it keeps the earlier date.
			selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		}
		if (timePicker != null) {
			selected.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
			selected.set(Calendar.MINUTE, timePicker.getMinute());
		}
		// Seconds and milliseconds are zeroed so results compare on whole minutes.
		selected.set(Calendar.SECOND, 0);
		selected.set(Calendar.MILLISECOND, 0);
		dismiss();
		if (onPositiveButtonClick == null) {
			return;
		}
		// The callback gets a clone, so changing it does not move the picker's selection; the text
		// is formatted from the same clone.
		Calendar result = (Calendar) selected.clone();
		if (mode == MODE_DATE) {
			onPositiveButtonClick.onReceivedSelectedDate(result, format(result, "yyyy-MM-dd"));
		} else if (mode == MODE_TIME) {
			onPositiveButtonClick.onReceivedSelectedTime(result, format(result, "HH:mm"));
		} else {
			onPositiveButtonClick.onReceivedSelectedDateTime(result, format(result, "yyyy-MM-dd HH:mm"));
		}
	}

	private static String format(Calendar calendar, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
	}
}
