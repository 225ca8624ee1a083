/*
 * A single calendar day cell drawn entirely in onDraw. Callers pass a date and flags through
 * setData, which invalidates the view. onDraw fills an inset rectangle with a background chosen by
 * getColorBkg, adds a corner triangle for days with a record, and then draws the day number
 * followed by either the reminder text or a today label. Only days of the current month get the
 * number, labels and triangle. Colors are read from resources once in the constructor, and one
 * Paint is reconfigured for each drawing step.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.cynerix.aoyouframework.R;

import java.util.Calendar;

public class DateWidgetDayCell extends View {
	/**
	 * These drawing bounds are recomputed on each onDraw as the view size inset by 2 pixels per
	 * side.
	 */
	private RectF rect = new RectF();
	private int iDateYear;
	private int iDateMonth;
	private int iDateDay;
	private String sDate;
	/**
	 * Every drawing step shares this Paint; the FILL_AND_STROKE style set in CreateReminder
	 * persists, so later text is drawn with it too.
	 */
	private Paint pt = new Paint();
	private boolean isToday;
	private boolean isDayOfMonth;
	private boolean isConfirmImeediate;
	private boolean isRemainder;
	private String reminderContent;
	/**
	 * Text size in pixels for the day number; the labels are drawn at fractions of it.
	 */
	private int fTextSize = 32;
	private int CALENDAR_DAY_BG_COLOR ;
	private int CALENDAR_OTHER_MONTH_DAY_BG_COLOR ;
	private int CALENDAR_CURRENT_MONTH_DAY_FONT_COLOR ;
	private int CALENDAR_TODAY_FONT_COLOR;
	private int CALENDAR_TODAY_BG_COLOR ;
	private int CALENDAR_PRICE_BG_COLOR ;
	private int CALENDAR_SPECIAL_REMINDER ;
	
	public DateWidgetDayCell(Context context) {
		super(context);
		this.CALENDAR_DAY_BG_COLOR = context.getResources().getColor(R.color.white_gray);
		this.CALENDAR_OTHER_MONTH_DAY_BG_COLOR = context.getResources().getColor(R.color.white);
		this.CALENDAR_CURRENT_MONTH_DAY_FONT_COLOR = context.getResources().getColor(R.color.cyan);
		this.CALENDAR_TODAY_FONT_COLOR = context.getResources().getColor(R.color.white);
		this.CALENDAR_TODAY_BG_COLOR = context.getResources().getColor(R.color.black_profound);
		this.CALENDAR_SPECIAL_REMINDER = context.getResources().getColor(R.color.red);
		this.CALENDAR_PRICE_BG_COLOR = context.getResources().getColor(R.color.yellow);
	}
	
	public void setHasRecord(boolean isRemainder) {
		this.isRemainder = isRemainder;
	}
	
	public void setConfirmImeediate(boolean isConfirmImeediate) {
		this.isConfirmImeediate = isConfirmImeediate;
	}
	
	/**
	 * A cell belongs to the shown month only when iDateMonth equals currentMonth; today is a boxed
	 * Boolean, so null throws NullPointerException on unboxing.
	 */
	public void setData(int iDateYear, int iDateMonth, int iDateDay,
			Boolean today, int currentMonth, boolean hasRecord,
			String reminderContent, boolean isConfirmImeediate) {
		this.iDateYear = iDateYear;
		this.iDateMonth = iDateMonth;
		this.iDateDay = iDateDay;
		this.isConfirmImeediate = isConfirmImeediate;
		this.sDate = Integer.toString(iDateDay);
		this.isDayOfMonth = iDateMonth == currentMonth ? true : false;
		this.isToday = today;
		this.isRemainder = hasRecord;
		this.reminderContent = reminderContent;
		invalidate();
	}
	
	public void setData(int iDateYear, int iDateMonth, int iDateDay,
			Boolean today, int currentMonth, boolean hasRecord,
			String reminderContent) {
		this.iDateYear = iDateYear;
		this.iDateMonth = iDateMonth;
		this.iDateDay = iDateDay;
		this.sDate = Integer.toString(iDateDay);
		this.isDayOfMonth = iDateMonth == currentMonth ? true : false;
		// This variant always sets isConfirmImeediate to true, so a month day with a record gets
		// the price background.
		this.isConfirmImeediate = true;
		this.isToday = today;
		this.isRemainder = hasRecord;
		this.reminderContent = reminderContent;
		invalidate();
	}
	
	/**
	 * clear() resets every field, so the result is midnight of that date; iDateMonth goes straight
	 * to Calendar.MONTH and must be zero-based (0 is January).
	 */
	public Calendar getDate() {
		Calendar date = Calendar.getInstance();
		date.clear();
		
		date.set(Calendar.YEAR, iDateYear);
		date.set(Calendar.MONTH, iDateMonth);
		date.set(Calendar.DAY_OF_MONTH, iDateDay);
		
		return date;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		rect.set(0, 0, getWidth(), getHeight());
		rect.inset(2, 2);
		
		// The background is drawn first so the text lands on top of the fill.
		drawDayView(canvas);
		drawDayNumber(canvas);
	}
	
	public void drawDayNumber(Canvas canvas) {
		pt.setTypeface(null);
		pt.setAntiAlias(true);
		pt.setShader(null);
		pt.setFakeBoldText(true);
		pt.setTextSize(fTextSize);
		pt.setColor(CALENDAR_CURRENT_MONTH_DAY_FONT_COLOR);
		
		pt.setUnderlineText(false);
		
		if (isToday) {
			pt.setColor(CALENDAR_TODAY_FONT_COLOR);
		}
		
		if (isDayOfMonth) {
			// Single digits are padded, for example "7" to "07"; sDate keeps the padded value, and
			// the length check stops it padding again on the next draw.
			if (Integer.parseInt(sDate) < 10 && sDate.length() < 2) {
				sDate = "0" + sDate;
			}
			// The number is right-aligned with a gap of 10% of the width: with left 2, width 100
			// and text width 36, x = 2 + 100 - (36 + 10) = 56.
			int date_x = (int) rect.left
					+ (int) rect.width()
					- ((int) pt.measureText(sDate) + (int) (rect.width() * 0.1f));
			// This reduces to getTextHeight(), so the baseline sits one text height below the top.
			int date_y = getHeight() - (getHeight() - getTextHeight());
			
			canvas.drawText(sDate, date_x, date_y, pt);
			
			if (isRemainder) {
				pt.setUnderlineText(false);
				pt.setColor(Color.rgb(255, 102, 0));
				pt.setTextSize(fTextSize * 0.62f);
				// The reminder uses 62% text size; its baseline is (height - textHeight) / 2 in
				// integer division times 1.95, so height 80 and text height 25 give 27 * 1.95 =
				// 52.65.
				canvas.drawText(reminderContent, rect.left,
						(getHeight() - (getTextHeight())) / 2 * 1.95f, pt);
			} else {
				// The today label appears only on days without a record, where the reminder text
				// would have been drawn.
				if (isToday) {
					pt.setColor(CALENDAR_TODAY_FONT_COLOR);
					pt.setTextSize(fTextSize * 0.65f);
					canvas.drawText("今日", rect.left + rect.width() * 0.15f,
							(getHeight() - (getTextHeight())) / 2 * 2.3f
									- rect.width() * 0.05f, pt);
				}
			}
		}
	}
	
	/**
	 * The result depends on the Paint's current text size, so it changes after each setTextSize.
	 */
	private int getTextHeight() {
		float f1 = -pt.ascent();
		float f2 = pt.descent();
		return (int) (f1 + f2);
	}
	
	/**
	 * Fills a right triangle in the bottom-right corner whose legs are a quarter of the rect's
	 * width and height.
	 */
	public void CreateReminder(Canvas canvas, int color) {
		pt.setStyle(Paint.Style.FILL_AND_STROKE);
		pt.setColor(color);

		Path path = new Path();
		path.moveTo(this.rect.right - this.rect.width() / 4.0F,
				this.rect.bottom);
		path.lineTo(this.rect.right, this.rect.bottom);
		path.lineTo(this.rect.right, this.rect.bottom
				- this.rect.height() / 4.0F);
		path.close();
		canvas.drawPath(path, pt);
	}
	
	/**
	 * Checks run in order: today in the month, then a record with isConfirmImeediate, then a plain
	 * month day; days outside the month always get the other-month color, even when today is set.
	 */
	public int getColorBkg(boolean today, boolean dayOfMonth,
			boolean hasRecord) {
		if (today && dayOfMonth) {
			return CALENDAR_TODAY_BG_COLOR;
		}

		if (dayOfMonth) {
			if (hasRecord && isConfirmImeediate) {
				return CALENDAR_PRICE_BG_COLOR;
			}
			return CALENDAR_DAY_BG_COLOR;
		} else {
			return CALENDAR_OTHER_MONTH_DAY_BG_COLOR;
		}
	}
	
	private void drawDayView(Canvas canvas) {
		pt.setColor(getColorBkg(isToday, isDayOfMonth, isRemainder));
		canvas.drawRect(rect, pt);

		// The marker is limited to days in the month, the same rule the number and labels follow.
		if (isRemainder && isDayOfMonth) {
			CreateReminder(canvas, CALENDAR_SPECIAL_REMINDER);
		}
	}
}
