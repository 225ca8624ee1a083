/*
 * Draws one day cell of a calendar grid as a custom View with no click handling of its own.
 * Callers pass a date, a today flag, the active month and an optional price text through setData,
 * which stores them and requests a redraw. onDraw insets the cell by 2 px, fills a background
 * chosen by getColorBkg, adds a bottom-right triangle for days with a record, then draws the day
 * number and either the price or a today label. The colours are read from resources in the public
 * constructor, and one Paint object is reused by every drawing step.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import com.cynerix.android.R;

import java.util.Calendar;

/**
 * This class is the GUI component which will represent each day of the calendar.
 * 日历每日单元格(无点击事件)
 */
public class DateWidgetDayCell extends View {

	/**
	 * Base size, rescaled to the cell width in the public constructor.
	 */
	private int fTextSize = 32;
	/**
	 * Shared by all drawing steps, so a setting made in one step, such as the fill style set in
	 * CreateReminder, stays in force for the later steps.
	 */
	private Paint pt = new Paint();
	private RectF rect = new RectF();
	
	/**
	 * Only a true value lets a day with a record get the price background; the seven-argument
	 * setData always sets it to true.
	 */
	private boolean isConfirmImeediate;
	private String reminderContent;

	public DateWidgetDayCell(Context context, int iWidth, int iHeight) {
		this(context);
		
		this.CALENDAR_DAY_BG_COLOR = context.getResources()
				.getColor(R.color.white_gray);
		this.CALENDAR_OTHER_MONTH_DAY_BG_COLOR = context.getResources().getColor(R.color.white);
		this.CALENDAR_CURRENT_MONTH_DAY_FONT_COLOR = context.getResources().getColor(R.color.cyan);
		this.CALENDAR_TODAY_FONT_COLOR = context.getResources().getColor(R.color.white);
		this.CALENDAR_TODAY_BG_COLOR = context.getResources().getColor(R.color.black_profound);
		this.CALENDAR_SPECIAL_REMINDER = context.getResources().getColor(R.color.red);
		this.CALENDAR_PRICE_BG_COLOR = context.getResources().getColor(R.color.yellow);

		// We want the cells to be focusable.
		setFocusable(true);
		setLayoutParams(new LinearLayout.LayoutParams(iWidth, iHeight));

		// We calculate the text size to be used, scaled by the cell width.
		fTextSize = (int) ((iWidth / 91.42857f) * fTextSize);
	}

	/**
	 * Leaves every colour at 0 and the text size at 32, since only the public constructor sets
	 * them.
	 */
	private DateWidgetDayCell(Context context) {
		super(context);
	}

	private String sDate = "";
	private int iDateYear = 0;
	private int iDateMonth = 0;
	private int iDateDay = 0;
	private boolean isDayOfMonth = false;
	private boolean isToday = false;

	/**
	 * clear() drops the current time, so the result is midnight of the stored date; the stored
	 * month goes straight into Calendar.MONTH, so it must be zero-based.
	 */
	public Calendar getDate() {
		Calendar calDate = Calendar.getInstance();
		calDate.clear();
		calDate.set(Calendar.YEAR, iDateYear);
		calDate.set(Calendar.MONTH, iDateMonth);
		calDate.set(Calendar.DATE, iDateDay);
		return calDate;
	}

	/**
	 * A cell is in the active month only when iMonth equals iActiveMonth; bToday is unboxed when
	 * stored, so it must not be null.
	 */
	public void setData(int iYear, int iMonth, int iDay, Boolean bToday, int iActiveMonth, boolean hasRecord, String price) {
		iDateYear = iYear;
		iDateMonth = iMonth;
		iDateDay = iDay;
		sDate = Integer.toString(iDateDay);
		isDayOfMonth = iDateMonth == iActiveMonth ? true : false;
		isConfirmImeediate = true;
		isToday = bToday;
		isRemainder = hasRecord;
		reminderContent = price;
		invalidate();
	}
	
	/**
	 * Same as the form above, except that the caller supplies the flag that decides whether a
	 * record day gets the price background.
	 */
	public void setData(int iYear, int iMonth, int iDay, Boolean bToday, int iActiveMonth, boolean hasRecord, String price, boolean isConf) {
		iDateYear = iYear;
		iDateMonth = iMonth;
		iDateDay = iDay;
		isConfirmImeediate = isConf;
		sDate = Integer.toString(iDateDay);
		isDayOfMonth = iDateMonth == iActiveMonth ? true : false;
		isToday = bToday;
		isRemainder = hasRecord;
		reminderContent = price;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		rect.set(0, 0, getWidth(), getHeight());// 宽、高
		rect.inset( 2, 2 );// 缩放 
		// The background is drawn first so the number and the label are painted on top of it.
		drawDayView(canvas);
		drawDayNumber(canvas);
	}
	private void drawDayView(Canvas canvas){
		pt.setColor(getColorBkg(isToday, isDayOfMonth,isRemainder));
		canvas.drawRect(rect,pt);// 矩形左上和右下座标
		// The triangle is drawn only for record days in the active month; record days of other
		// months show no marker.
		if(isRemainder && isDayOfMonth){
			CreateReminder(canvas,CALENDAR_SPECIAL_REMINDER);
		}
	}
	public void drawDayNumber(Canvas canvas) {
		// Have the paint class use the defined values for anti-aliasing and rendering of the text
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
		// Days outside the active month get a background but no text.
		if (isDayOfMonth) {
			/*
			 * Pad single-digit days with a leading zero, then place the number at the right side of the cell.
			 */
			if(Integer.parseInt(sDate)<10&&sDate.length()<2){
				sDate="0"+sDate;
			}
			// Right-aligns the number with a margin of a tenth of the width: with rect left 2,
			// width 156 and text width 40, x = 2 + 156 − (40 + 15) = 103.
			int iPosX = (int) rect.left + (int) rect.width() - (((int) pt.measureText(sDate))+(int)(rect.width()*0.1f));
			// This works out to getTextHeight(), so the baseline sits one text height below the
			// top.
			int iPosY = getHeight() - (getHeight() - getTextHeight());

			// Draw text
			canvas.drawText(sDate, iPosX, iPosY, pt);
			//是否有预约
			if(isRemainder){
				pt.setUnderlineText (false);
				pt.setColor(Color.rgb(255, 102, 0));
				pt.setTextSize(fTextSize*0.62f);
				canvas.drawText(reminderContent, rect.left ,(((getHeight() - getTextHeight())/2) *1.95f), pt);
			}else if (isToday) {
				pt.setColor(CALENDAR_TODAY_FONT_COLOR);
				pt.setTextSize(fTextSize*0.65f);
				canvas.drawText("今日", rect.left +rect.width()*.15f,(((getHeight() - getTextHeight())/2) *2.3f)- rect.width()*.05f, pt);
			}

		}
	}

	/**
	 * ascent() is negative, so negating it and adding descent gives the full line height.
	 */
	private int getTextHeight() {
		return (int) (-pt.ascent() + pt.descent());
	}

	/**
	 * Checked in order: today in the active month, then an active-month day that has a record and
	 * the confirm flag, then any other active-month day; everything else, including today outside
	 * the active month, gets the other-month colour.
	 */
	public int getColorBkg(boolean bToday, boolean isCurrentMonth,
			boolean isHasRecord) {
		int bkg;
		if (bToday && isCurrentMonth) {
			bkg = CALENDAR_TODAY_BG_COLOR;
		} else if (isCurrentMonth && isHasRecord && isConfirmImeediate) {
			bkg = CALENDAR_PRICE_BG_COLOR;
		} else {
			if (isCurrentMonth) {
				bkg = CALENDAR_DAY_BG_COLOR;
			} else {
				bkg = CALENDAR_OTHER_MONTH_DAY_BG_COLOR;
			}
		}
		return bkg;
	}

	/**
	 * 右下角预约标识
	 * @param canvas
	 */
	public void CreateReminder(Canvas canvas, int Color) {
		pt.setStyle(Paint.Style.FILL_AND_STROKE);
		pt.setColor(Color);
		Path path=new Path();
		path.moveTo(rect.right -rect.width()/4f, rect.bottom);// 此点为多边形的起点
		path.lineTo(rect.right, rect.bottom);
		path.lineTo(rect.right, rect.bottom - rect.height()/4f);
		path.close(); // 使这些点构成封闭的多边形
		canvas.drawPath(path, pt);
	}
	
	// 是否有预约
	private boolean isRemainder = false;

	public boolean isHasRecord() {
		return isRemainder;
	}

	/**
	 * Does not call invalidate, so the change shows only on the next redraw.
	 */
	public void setHasRecord(boolean hasRecord) {
		this.isRemainder = hasRecord;
	}

	public boolean isConfirmImeediate() {
		return isConfirmImeediate;
	}

	public void setConfirmImeediate(boolean isConfirmImeediate) {
		this.isConfirmImeediate = isConfirmImeediate;
	}

	/**
	 * Resolved from resources in the public constructor and 0 otherwise.
	 */
	private int CALENDAR_DAY_BG_COLOR;
	private int CALENDAR_OTHER_MONTH_DAY_BG_COLOR;
	private int CALENDAR_CURRENT_MONTH_DAY_FONT_COLOR;
	private int CALENDAR_TODAY_FONT_COLOR;
	private int CALENDAR_TODAY_BG_COLOR;
	private int CALENDAR_SPECIAL_REMINDER;
	private int CALENDAR_PRICE_BG_COLOR;
}
