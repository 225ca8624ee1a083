/*
 * Builds a bottom-anchored wheel picker for a date, a time or a date with time, and reports the
 * confirmed choice to a PickerListener. The constructors only store settings; create() fills the
 * label and value arrays for the chosen mode, inflates the matching layout, wires the wheel and
 * button listeners, and wraps the view in a PopupWindow that showAtBottom() then displays. The
 * wheels and the index fields share state: listeners copy wheel positions into the index fields,
 * and syncWheelsToDate() corrects impossible or out-of-range dates. The confirm handlers turn
 * those indexes back into values to build the Calendar they report.
 */
package app.ui.dialog;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StyleIds;
import app.res.ViewIds;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import app.common.DeviceHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Call create() before showAtBottom() or cancel(), since both act only once popupWindow exists; a
 * mode other than 1, 2 or 3 builds no wheels.
 */
public class DatePickerPopup {
    // 调用方用于接收结果的监听器。
    public interface PickerListener {
        // 仅日期模式下返回。
        void onDateSelected(Calendar date, String formattedDate);

        // 仅时间模式下返回。
        void onTimeSelected(Calendar time, String formattedTime);

        // 日期时间模式下返回。
        void onDateTimeSelected(Calendar dateTime, String formattedDateTime);

        // 用户取消时调用。
        void onCancel(View cancelView);
    }

    //region 字段
    private Context context; // 宿主上下文
    /**
     * Read at click time by every handler, so setListener() may be called before or after
     * create(); null means results are dropped silently.
     */
    private PickerListener listener;

    /**
     * Set by initCalendarForMode() for each mode, and used by the confirm handlers to make the
     * string they pass with the Calendar.
     */
    private DateFormat dateFormat; // 格式化输出用的格式器
    /**
     * In mode 1 this is cut to midnight, so picking the base day itself counts as not earlier; in
     * mode 3 only milliseconds are cleared.
     */
    private Calendar baseCalendar; // 用于最小值校验的“当前时间”基准
    /**
     * Selects the layout, which label arrays get filled and which listener callback the confirm
     * button calls.
     */
    private int mode; // 1 = 仅日期，2 = 仅时间，3 = 日期+时间
    private boolean allowPast; // 是否允许选择比当前早的时间

    /**
     * Each one indexes the matching *Values array; dayIndex is the day of month minus one, so day
     * 1 is index 0.
     */
    private int yearIndex, monthIndex, dayIndex; // 当前选中的索引
    private int hourIndex, minuteIndex;

    // 用于“取消”时恢复到上次确认（或初始）的选择
    private int savedYearIndex, savedMonthIndex, savedDayIndex;
    /**
     * Copied from the live indexes at the end of buildWheels() and again on a date-mode confirm;
     * only the date-mode cancel button reads them back.
     */
    private int savedHourIndex, savedMinuteIndex;

    // 滚轮数据（显示的标签与映射的数值）
    private String[] yearLabels;
    /**
     * Parallel to yearLabels: yearValues[i] is the numeric year shown as yearLabels[i], both
     * rebuilt by fillYearLabels().
     */
    private int[] yearValues;

    // 可选上下边界
    private Date minDate; // 日期下限
    private Date maxDate; // 日期上限

    private PopupWindow popupWindow;
    private View contentView;
    private TextView titleView;
    private TextView confirmView;  // “确认”按钮
    private TextView cancelView;   // “取消”按钮

    // 滚轮
    private AbstractWheel yearWheel;
    private AbstractWheel monthWheel;
    private AbstractWheel dayWheel;
    private AbstractWheel hourWheel;
    private AbstractWheel minuteWheel;

    private String title; // 标题
    /**
     * One flag shared by the year, month and day wheels: while any drag is in progress, change
     * events skip syncWheelsToDate(), and the scroll-finished callback runs it once at the end.
     */
    private boolean scrolling = false; // 是否有滚动中的手势

    // 以下两个标记用于决定何时强制拨盘回到“当前年/月”等，避免晚于“今天”的选择
    private boolean yearNotLast = true;      // 若不在最后一项，则不处理月份修正
    /**
     * Cleared only when the year wheel is on its last entry and the month wheel is on the device's
     * current month; the day listener then caps the day at today.
     */
    private boolean notCurrentMonth = true;  // 若不在当前月份，则不处理日份修正

    // 尺寸工具
    private DeviceHelper densityHelper;
    /**
     * Computed once in the constructor by DeviceHelper from 210; the width always fills the
     * parent.
     */
    private int popupHeight; // px
    private int popupWidth = WindowManager.LayoutParams.MATCH_PARENT;

    private boolean selectionFlag = false;   // 未使用
    private boolean yearsReady;              // 年份是否已构建

    // 年份范围（取决于 minDate/maxDate 或者前后 yearsBefore/yearsAfter）
    private int yearsBefore = 30; // 默认向前 30 年
    /**
     * Only used by fillYearLabels() when no maxDate is set; yearsBefore plays the same role when
     * minDate is absent.
     */
    private int yearsAfter = 30;  // 默认向后 30 年

    private String[] monthLabels = new String[12];
    private String[] dayLabels = new String[31];
    private String[] hourLabels = new String[24];
    private String[] minuteLabels = new String[60];

    private int[] monthValues = new int[12];
    private int[] dayValues = new int[31];
    private int[] hourValues = new int[24];
    private int[] minuteValues = new int[60];
    /**
     * Reused scratch calendar for syncWheelsToDate(); it is cleared before each use so earlier
     * fields don't leak into the next computation.
     */
    private Calendar tempCalendar = Calendar.getInstance();
    //endregion 字段

    // 供调用方提供的简化构造器
    public DatePickerPopup(Context context, int mode, boolean allowPast, String title) {
        // The other constructors call this one first, so these defaults always run before their
        // overrides.
        this.context = context;
        // Starts as the device's current time in Locale.CHINA; the other two constructors replace
        // it with the given time.
        this.baseCalendar = Calendar.getInstance(Locale.CHINA);
        this.mode = mode;
        this.title = title;
        this.allowPast = allowPast;

        this.densityHelper = new DeviceHelper(context);
        this.popupHeight = densityHelper.scaleForScreen(210);
    }

    // 加锁方式构造器：固定基准时间并约束有效区间。
    public DatePickerPopup(Context context, int mode, boolean allowPast, String title, Date now, Date minDate, Date maxDate) {
        this(context, mode, allowPast, title);
        // Replaces the "now" used by the earlier-than-now checks and by fillYearLabels() to centre
        // and preselect the year list.
        this.baseCalendar.setTime(now);
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    // 有范围构造器：指定基准时间并控制年滚范围。
    public DatePickerPopup(Context context, int mode, boolean allowPast, String title, Date now, int yearsBefore, int yearsAfter) {
        this(context, mode, allowPast, title);
        this.baseCalendar.setTime(now);
        this.yearsBefore = yearsBefore;
        this.yearsAfter  = yearsAfter;
    }

    //region 时间有效性校验工具方法
    private boolean isValidDate(int year, int month, int day) {
        // Calendar is lenient by default, so an impossible day rolls over instead of throwing;
        // comparing the month and day read back exposes the rollover, e.g. 2023, month 1, day 30
        // reads back as March 2, so the result is false.
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        return (c.get(Calendar.MONTH) == month) && (c.get(Calendar.DAY_OF_MONTH) == day);
    }

    /**
     * Compares midnight of the chosen day with the base time in milliseconds; an equal value
     * passes, so the base day itself is allowed in mode 1.
     */
    private boolean isNotBeforeNow(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        long selected = c.getTimeInMillis();
        long now = baseCalendar.getTimeInMillis();
        return selected >= now;
    }

    /**
     * Like isNotBeforeNow but keeps the chosen hour and minute, with seconds and milliseconds
     * forced to zero before comparing.
     */
    private boolean isNotBeforeNowWithTime(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        long selected = c.getTimeInMillis();
        long now = baseCalendar.getTimeInMillis();
        return selected >= now;
    }

    // 所选日期（当天 00:00）是否晚于 maxDate；未设置上限时返回 false。
    private boolean isAfterMaxDate(int year, int month, int day) {
        // The chosen day is taken at midnight, so a maxDate later on the same day still lets that
        // day through.
        if (maxDate != null) {
            Calendar c = Calendar.getInstance();
            c.set(year, month, day, 0, 0, 0);
            c.set(Calendar.MILLISECOND, 0);
            long selected = c.getTimeInMillis();
            long max = maxDate.getTime();
            return selected > max;
        }
        return false;
    }

    /**
     * Mirror of isAfterMaxDate with a strict less-than test; no minDate means no lower limit.
     */
    private boolean isBeforeMinDate(int year, int month, int day) {
        if (minDate != null) {
            Calendar c = Calendar.getInstance();
            c.set(year, month, day, 0, 0, 0);
            c.set(Calendar.MILLISECOND, 0);
            long selected = c.getTimeInMillis();
            long min = minDate.getTime();
            return selected < min;
        }
        return false;
    }
    //endregion 时间有效性校验工具方法

    private void buildWheels() {
        // Must run before the wheels are created, because it sets dateFormat and fills the label
        // arrays and start indexes that the adapters and setCurrentItem calls read.
        initCalendarForMode();
        scrolling = false;

        switch (mode) {
            case 1:
                createDateWheels();
                break;
            case 2:
                createTimeWheels();
                break;
            case 3:
                createDateTimeWheels();
                break;
        }

        // “恢复”用：记录当前选择，方便 Cancel 时回退到此处
        savedYearIndex = yearIndex;
        // Taken after the wheels exist, so the first cancel restores the opening position.
        savedMonthIndex = monthIndex;
        savedDayIndex = dayIndex;
        savedHourIndex = hourIndex;
        savedMinuteIndex = minuteIndex;
    }

    //region 创建日期滚轮
    private void createDateWheels() {
        // Date mode: the three date wheels share one scrolling flag and one sync routine, and
        // confirm builds the result from the index fields, not straight from the wheels.
        contentView = View.inflate(context, LayoutIds.layout_picker_date, null);
        confirmView = (TextView) contentView.findViewById(ViewIds.btn_confirm);
        cancelView = (TextView) contentView.findViewById(ViewIds.btn_cancel);
        titleView = (TextView) contentView.findViewById(ViewIds.tv_title);
        titleView.setText(title);

        yearWheel = (AbstractWheel) contentView.findViewById(ViewIds.wv_year);
        monthWheel = (AbstractWheel) contentView.findViewById(ViewIds.wv_month);
        dayWheel = (AbstractWheel) contentView.findViewById(ViewIds.wv_day);

        // 年
        ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<String>(context, yearLabels);
        yearAdapter.setTextSize(16);
        yearAdapter.setTextTypeface(Typeface.DEFAULT);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(yearIndex);

        // 月
        ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(context, monthLabels);
        monthAdapter.setTextSize(16);
        monthAdapter.setTextTypeface(Typeface.DEFAULT);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(monthIndex);

        // 日
        ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<String>(context, dayLabels);
        dayAdapter.setTextSize(16);
        dayAdapter.setTextTypeface(Typeface.DEFAULT);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(dayIndex);

        // 年变化监听器
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // A tap or programmatic change fires without a scroll; during a drag the sync
                // waits for onScrollingFinished.
                if (!scrolling) {
                    syncWheelsToDate();
                }
            }
        });

        // === 滚动结束后再对齐月/日 ===
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            // Set here and cleared in onScrollingFinished, so change events from a drag on any
            // date wheel are ignored until the drag ends.
            @Override public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }
            @Override public void onScrollingFinished(AbstractWheel wheel) {
                scrolling = false;
                syncWheelsToDate();
            }
        });

        // 月份滚轮变化监听
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                if (!scrolling) {
                    syncWheelsToDate();
                }
            }
        });

        // === 滚动结束后再对齐月/日 ===
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }
            @Override public void onScrollingFinished(AbstractWheel wheel) {
                scrolling = false;
                syncWheelsToDate();
            }
        });

        // 日份滚轮变化监听
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                if (!scrolling) syncWheelsToDate();
            }
        });

        // === 滚动结束后再对齐月/日 ===
        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }
            @Override public void onScrollingFinished(AbstractWheel wheel) {
                scrolling = false;
                syncWheelsToDate();
            }
        });

        // 确认按钮：输出当前选择
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until create() has made the window, so an early click neither
                // reports nor dismisses.
                if (popupWindow != null) {
                    Calendar cal = Calendar.getInstance();
                    // When past dates are not allowed and the choice is earlier than the base
                    // time, cal stays at the device's current time and only the month and day
                    // wheels are moved to today; otherwise cal is set to midnight of the chosen
                    // day.
                    if (!allowPast) {
                        // 若当前选择早于基准时间，滚轮回到当前月日，并返回当前时间
                        if (!isNotBeforeNow(yearValues[yearIndex], monthValues[monthIndex], dayValues[dayIndex])) {
                            // MONTH is zero-based and matches monthValues directly; DAY_OF_MONTH
                            // is one-based, hence the minus one.
                            monthIndex = cal.get(Calendar.MONTH);
                            dayIndex = cal.get(Calendar.DAY_OF_MONTH) - 1;
                            monthWheel.setCurrentItem(monthIndex);
                            dayWheel.setCurrentItem(dayIndex);
                        } else {
                            // The values come from the index fields kept by syncWheelsToDate(), so
                            // a wheel still mid-scroll is not reflected here.
                            cal.set(yearValues[yearIndex], monthValues[monthIndex], dayValues[dayIndex], 0, 0, 0);
                            cal.set(Calendar.MILLISECOND, 0);
                        }
                    } else {
                        cal.set(yearValues[yearIndex], monthValues[monthIndex], dayValues[dayIndex], 0, 0, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                    }

                    // 更新“恢复”基线为当前选择，取消时恢复到此处
                    savedYearIndex = yearIndex;
                    // Moving the restore baseline here makes a later cancel return to this
                    // confirmed choice rather than the opening one.
                    savedMonthIndex = monthIndex;
                    savedDayIndex = dayIndex;
                    savedHourIndex = hourIndex;
                    savedMinuteIndex = minuteIndex;

                    if (listener != null) {
                        listener.onDateSelected(cal, dateFormat.format(cal.getTime()));
                    }
                    popupWindow.dismiss();
                }
            }
        });

        // 取消按钮：恢复到上次确认（或初始）的选择
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    // 使用“恢复基线”重置各滚轮
                    if (yearWheel != null) { yearWheel.setCurrentItem(savedYearIndex); }
                    // Each wheel is null-checked because this handler covers every wheel field,
                    // while date mode creates only the year, month and day wheels.
                    if (monthWheel != null) {monthWheel.setCurrentItem(savedMonthIndex);}
                    if (dayWheel != null) {dayWheel.setCurrentItem(savedDayIndex);}
                    if (hourWheel != null) {hourWheel.setCurrentItem(savedHourIndex); }
                    if (minuteWheel != null) { minuteWheel.setCurrentItem(savedMinuteIndex);}

                    if (listener != null) {
                        listener.onCancel(view);
                    }
                    popupWindow.dismiss();
                }
            }
        });

        // 年份变化：用于决定后续月份是否要做“未来校正”
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                Calendar.getInstance().get(Calendar.YEAR);

                // The last entry is the latest year in the list; only there are the month and day
                // capped, and leaving it resets both flags.
                if (newValue == yearLabels.length - 1) {
                    // 已在最后一项，后续月份需限制不晚于本月
                    yearNotLast = false;
                } else {
                    yearNotLast = true;
                    notCurrentMonth = true;
                }
            }
        });

        // 月份变化：若选中未来月份，强制拉回到当前月
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // The cap uses the device clock, not baseCalendar, so it follows the real current
                // month even when a different base time was passed in.
                if (!yearNotLast) {
                    int selMonth = monthWheel.getCurrentItem();
                    // Example: on the last year with today in May, nowMonth is 4; choosing any
                    // later month snaps the wheel back to index 4, and choosing index 4 clears
                    // notCurrentMonth.
                    int nowMonth = Calendar.getInstance().get(Calendar.MONTH);
                    if (selMonth > nowMonth) {
                        monthWheel.setCurrentItem(nowMonth);
                    } else if (selMonth == nowMonth) {
                        // 已到“本月”，后续日份需限制不晚于今天
                        notCurrentMonth = false;
                    } else {
                        notCurrentMonth = true;
                    }
                }
            }
        });

        // 日份变化：若选中未来日份，强制拉回到今天
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // Active only after the year and month listeners have put the wheels on the last
                // year and the current month.
                if (!notCurrentMonth) {
                    int selDay = dayWheel.getCurrentItem();
                    // Zero-based like dayIndex: on the 15th, nowDay is 14, so days 16 to 31 snap
                    // back to the 15th.
                    int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
                    if (selDay > nowDay) {
                        dayWheel.setCurrentItem(nowDay);
                    }
                }
            }
        });
    }
    //endregion 创建日期滚轮

    //region 创建日期+时间滚轮
    private void createDateTimeWheels() {
        // Date-time mode: the date wheels behave as in date mode, while hour and minute only copy
        // their position into the index fields when a scroll ends.
        contentView = View.inflate(context, LayoutIds.layout_picker_datetime, null);

        confirmView = (TextView) contentView.findViewById(ViewIds.btn_confirm);
        cancelView = (TextView) contentView.findViewById(ViewIds.btn_cancel);
        titleView = (TextView) contentView.findViewById(ViewIds.tv_title);
        titleView.setText(title);

        yearWheel = (AbstractWheel) contentView.findViewById(ViewIds.wv_year);
        monthWheel = (AbstractWheel) contentView.findViewById(ViewIds.wv_month);
        dayWheel = (AbstractWheel) contentView.findViewById(ViewIds.wv_day);
        hourWheel = (AbstractWheel) contentView.findViewById(ViewIds.wv_hour);
        minuteWheel = (AbstractWheel) contentView.findViewById(ViewIds.wv_minute);

        // 初始化滚轮适配器
        ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<String>(context, yearLabels);
        yearAdapter.setTextSize(16);
        yearAdapter.setTextTypeface(Typeface.DEFAULT);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(yearIndex);

        ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(context, monthLabels);
        monthAdapter.setTextSize(16);
        monthAdapter.setTextTypeface(Typeface.DEFAULT);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(monthIndex);

        ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<String>(context, dayLabels);
        dayAdapter.setTextSize(16);
        dayAdapter.setTextTypeface(Typeface.DEFAULT);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(dayIndex);

        ArrayWheelAdapter<String> hourAdapter = new ArrayWheelAdapter<String>(context, hourLabels);
        hourAdapter.setTextSize(16);
        hourAdapter.setTextTypeface(Typeface.DEFAULT);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(hourIndex);

        ArrayWheelAdapter<String> minuteAdapter = new ArrayWheelAdapter<String>(context, minuteLabels);
        minuteAdapter.setTextSize(16);
        minuteAdapter.setTextTypeface(Typeface.DEFAULT);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(minuteIndex);

        // Same scrolling rule as date mode: single changes sync at once, drags sync once on
        // finish.
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                if (!scrolling) syncWheelsToDate();
            }
        });
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }
            @Override public void onScrollingFinished(AbstractWheel wheel) {
                scrolling = false;
                syncWheelsToDate();
            }
        });

        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                if (!scrolling) syncWheelsToDate();
            }
        });
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }
            @Override public void onScrollingFinished(AbstractWheel wheel) {
                scrolling = false;
                syncWheelsToDate();
            }
        });

        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                if (!scrolling) syncWheelsToDate();
            }
        });
        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }
            @Override public void onScrollingFinished(AbstractWheel wheel) {
                scrolling = false;
                syncWheelsToDate();
            }
        });

        // 时、分滚轮没有最小最大约束，这里直接跟随滚轮选择更新索引
        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
            }
            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                // Only a finished scroll updates hourIndex; a change that fires no scroll callback
                // leaves the old index in place.
                hourIndex = hourWheel.getCurrentItem();
            }
        });

        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
            }
            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                minuteIndex = minuteWheel.getCurrentItem();
            }
        });

        // 确认按钮：若日期时间早于基准时间，滚轮回到当前月日并返回当前时间；否则按当前选择输出
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    Calendar cal = Calendar.getInstance();
                    if (!allowPast) {
                        // Same rule as date mode but compared to the minute; when the choice is
                        // earlier, cal keeps the device's current time and only the month and day
                        // wheels move to today.
                        if (!isNotBeforeNowWithTime(yearValues[yearIndex], monthValues[monthIndex], dayValues[dayIndex], hourValues[hourIndex], minuteValues[minuteIndex])) {
                            monthIndex = cal.get(Calendar.MONTH);
                            dayIndex = cal.get(Calendar.DAY_OF_MONTH) - 1;
                            monthWheel.setCurrentItem(monthIndex);
                            dayWheel.setCurrentItem(dayIndex);
                        } else {
                            cal.set(yearValues[yearIndex], monthValues[monthIndex], dayValues[dayIndex], hourValues[hourIndex], minuteValues[minuteIndex], 0);
                            cal.set(Calendar.MILLISECOND, 0);
                        }
                    } else {
                        cal.set(yearValues[yearIndex], monthValues[monthIndex], dayValues[dayIndex], hourValues[hourIndex], minuteValues[minuteIndex], 0);
                        cal.set(Calendar.MILLISECOND, 0);
                    }
                    // Unlike date mode, the saved restore indexes are not updated here.
                    if (listener != null) {
                        listener.onDateTimeSelected(cal, dateFormat.format(cal.getTime()));
                    }
                    popupWindow.dismiss();
                }
            }
        });

        // 取消：直接关闭（日期时间模式不恢复初值，沿用当前选择）
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the clicked button view; the public cancel() passes null
                // instead.
                if (listener != null) {
                    listener.onCancel(view);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }
    //endregion 创建日期+时间滚轮

    //region 创建时间滚轮
    private void fillTimeLabels() {
        // Starts the hour and minute wheels at the device's current time, not at baseCalendar.
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY is 0 to 23, which matches the 24 hour labels index for index; minutes map 0
        // to 59 the same way.
        hourIndex = c.get(Calendar.HOUR_OF_DAY);
        minuteIndex = c.get(Calendar.MINUTE);

        for (int i = 0; i < 24; i++) {
            hourLabels[i] = String.format("%02d", i);
            hourValues[i] = i;
        }
        for (int i = 0; i < 60; i++) {
            minuteLabels[i] = String.format("%02d", i);
            minuteValues[i] = i;
        }
    }

    /**
     * Time mode has no date wheels and no range checks; indexes change only when a scroll
     * finishes.
     */
    private void createTimeWheels() {
        contentView = View.inflate(context, LayoutIds.layout_picker_time, null);

        confirmView = (TextView) contentView.findViewById(ViewIds.btn_confirm);
        cancelView = (TextView) contentView.findViewById(ViewIds.btn_cancel);
        titleView = (TextView) contentView.findViewById(ViewIds.tv_title);
        titleView.setText(title);

        hourWheel = (AbstractWheel) contentView.findViewById(ViewIds.wv_hour);
        minuteWheel = (AbstractWheel) contentView.findViewById(ViewIds.wv_minute);

        ArrayWheelAdapter<String> hourAdapter = new ArrayWheelAdapter<String>(context, hourLabels);
        hourAdapter.setTextSize(16);
        hourAdapter.setTextTypeface(Typeface.DEFAULT);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(hourIndex);

        ArrayWheelAdapter<String> minuteAdapter = new ArrayWheelAdapter<String>(context, minuteLabels);
        minuteAdapter.setTextSize(16);
        minuteAdapter.setTextTypeface(Typeface.DEFAULT);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(minuteIndex);

        // 滚轮滚动结束后更新索引（无最小最大值约束）
        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
            }
            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                hourIndex = hourWheel.getCurrentItem();
            }
        });

        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
            }
            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                minuteIndex = minuteWheel.getCurrentItem();
            }
        });

        // 输出当前选择
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    Calendar cal = Calendar.getInstance();
                    // cal starts as the device's current date and time, and only hour and minute
                    // are replaced, so seconds and milliseconds remain from the current time.
                    cal.set(Calendar.HOUR_OF_DAY, hourValues[hourIndex]);
                    cal.set(Calendar.MINUTE, minuteValues[minuteIndex]);
                    if (listener != null) {
                        listener.onTimeSelected(cal, dateFormat.format(cal.getTime()));
                    }
                    popupWindow.dismiss();
                }
            }
        });

        // 只取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel(view);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }
    //endregion 创建时间滚轮

    //region 年份/月/日数据初始化与构建
    // 根据模式初始化格式与预填领域
    private void initCalendarForMode() {
        // Each case picks the output pattern and fills only the arrays its wheels use; mode 2
        // never builds year, month or day labels.
        switch (mode) {
            case 1:
                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // Cutting the base to midnight lets isNotBeforeNow accept the base day itself,
                // since both sides are then midnight.
                baseCalendar.set(Calendar.HOUR_OF_DAY, 0);
                baseCalendar.set(Calendar.MINUTE, 0);
                baseCalendar.set(Calendar.SECOND, 0);
                baseCalendar.set(Calendar.MILLISECOND, 0);
                fillYearLabels();
                fillMonthDayLabels();
                break;
            case 2:
                dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
                fillTimeLabels();
                break;
            case 3:
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                // Only milliseconds are cleared here; hour, minute and second of the base time
                // stay for the minute-level comparison.
                baseCalendar.set(Calendar.MILLISECOND, 0);
                fillYearLabels();
                fillMonthDayLabels();
                fillTimeLabels();
                break;
        }
    }

    /**
     * Fills 12 month labels and 31 day labels with fixed values; all 31 days are listed for every
     * month, and syncWheelsToDate() handles days a month lacks.
     */
    private void fillMonthDayLabels() {
        Calendar cal = Calendar.getInstance();
        monthIndex = cal.get(Calendar.MONTH);
        dayIndex = cal.get(Calendar.DAY_OF_MONTH) - 1;

        // The opening month and day come from baseCalendar, so a caller-supplied base time decides
        // the starting position.
        monthIndex = baseCalendar.get(Calendar.MONTH);
        dayIndex = baseCalendar.get(Calendar.DAY_OF_MONTH) - 1;

        SimpleDateFormat monthFormat;
        SimpleDateFormat dayFormat;
        if (mode == 3) {
            monthFormat = new SimpleDateFormat("M月", Locale.CHINA);
            dayFormat = new SimpleDateFormat("d日", Locale.CHINA);
        } else if (mode == 1) {
            monthFormat = new SimpleDateFormat("M月", Locale.CHINA);
            dayFormat = new SimpleDateFormat("d日", Locale.CHINA);
        } else {
            monthFormat = new SimpleDateFormat("MM", Locale.CHINA);
            dayFormat = new SimpleDateFormat("dd", Locale.CHINA);
        }

        // 先定到 1 日，避免切换月份时因当月天数不足而进位到下个月
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Example: without the reset, on January 31 setting the month to February would roll over
        // into March and skip a label.
        cal.set(Calendar.MONTH, 0);
        for (int i = 0; i < 12; i++) {
            monthLabels[i] = monthFormat.format(cal.getTime());
            monthValues[i] = i;
            cal.set(Calendar.MONTH, i + 1);
        }

        // The month loop ends by setting month 12, which resolves to January of the next year;
        // January has 31 days, so days 1 to 31 never roll into another month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 1; i <= 31; i++) {
            dayLabels[i - 1] = dayFormat.format(cal.getTime());
            dayValues[i - 1] = i;
            cal.set(Calendar.DAY_OF_MONTH, i + 1);
        }
    }

    // 年份依据 minDate/maxDate，否则回到基准年的 ±years 范围。
    private void fillYearLabels() {
        yearsReady = true;

        Calendar minCal = Calendar.getInstance(Locale.CHINA);
        Calendar maxCal = Calendar.getInstance(Locale.CHINA);

        // The base year centres the default range and, when it falls inside the range, becomes the
        // preselected entry.
        int baseYear = baseCalendar.get(Calendar.YEAR);

        int beforeY = yearsBefore;
        int afterY = yearsAfter;

        int startYear;
        // A set minDate or maxDate fixes that end of the year range and overrides the yearsBefore
        // or yearsAfter count for it.
        if (minDate != null) {
            minCal.setTime(minDate);
            startYear = minCal.get(Calendar.YEAR);
        } else {
            startYear = baseYear - beforeY;
        }
        int endYear;
        if (maxDate != null) {
            maxCal.setTime(maxDate);
            endYear = maxCal.get(Calendar.YEAR);
        } else {
            endYear = baseYear + afterY;
        }

        // 如果起止颠倒，自动交换
        if (startYear > endYear) {
            // After the swap the list still runs from the earlier to the later year, so count is
            // always at least one.
            int t = startYear; startYear = endYear; endYear = t;
        }

        // Example: base 2024 with 30 years each side gives 1994 to 2054, so count is 61 and the
        // base year sits at index 30.
        int count = endYear - startYear + 1;

        yearIndex = 0;
        yearLabels = new String[count];
        yearValues = new int[count];

        // 范围整体早于基准年时，默认选中最后一年
        if (endYear < baseYear) {
            // Example: base 2024 with maxDate in 2020 leaves no entry for 2024, so the latest year
            // is preselected; the loop below overrides this whenever the base year is listed.
            yearIndex = count - 1;
        }

        for (int i = 0; i < count; i++) {
            int y = startYear + i;
            yearLabels[i] = y + "年";
            yearValues[i] = y;
            // Without a match yearIndex stays 0, or the last index when the whole range is earlier
            // than the base year.
            if (y == baseYear) {
                yearIndex = i;
            }
        }
    }
    //endregion 年份/月/日数据初始化与构建

    //region 日期三列滚轮的“联动校正”
    // 若所选日期不存在（如 2 月 30 日），跳到顺延后月份的 1 日；再把选择限制在 minDate/maxDate 之内。
    private void syncWheelsToDate() {
        // Runs from the date wheel listeners; it reads positions from the wheels, writes them into
        // the index fields, and moves wheels when a correction is needed.
        tempCalendar.clear();

        // Days 1 to 28 exist in every month, so only indexes above 27 (days 29 to 31) need the
        // validity check.
        if (dayWheel.getCurrentItem() > 27) {
            if (!isValidDate(yearValues[yearWheel.getCurrentItem()], monthValues[monthWheel.getCurrentItem()], dayValues[dayWheel.getCurrentItem()])) {
                // The lenient rollover gives the target month: 2023 February 30 becomes March 2,
                // so the month wheel moves to March and the day wheel to the 1st. No month short
                // of 31 days is December, so the year never changes.
                tempCalendar.set(yearValues[yearWheel.getCurrentItem()], monthValues[monthWheel.getCurrentItem()], dayValues[dayWheel.getCurrentItem()]);
                // In this branch yearIndex is not read from the wheel and keeps its previous
                // value.
                monthIndex = tempCalendar.get(Calendar.MONTH);
                dayIndex = 0;
                monthWheel.setCurrentItem(monthIndex, true);
                dayWheel.setCurrentItem(dayIndex, true);
            } else {
                yearIndex = yearWheel.getCurrentItem();
                monthIndex = monthWheel.getCurrentItem();
                dayIndex = dayWheel.getCurrentItem();
            }
        } else {
            yearIndex = yearWheel.getCurrentItem();
            monthIndex = monthWheel.getCurrentItem();
            dayIndex = dayWheel.getCurrentItem();
        }

        // Checked after the rollover fix so the clamp sees a real date; the wheels jump to
        // minDate's month and day.
        if (isBeforeMinDate(yearValues[yearIndex], monthValues[monthIndex], dayValues[dayIndex])) {
            tempCalendar.clear();
            tempCalendar.setTime(minDate);
            monthIndex = tempCalendar.get(Calendar.MONTH);
            dayIndex = tempCalendar.get(Calendar.DAY_OF_MONTH) - 1;
            // Index 0 holds minDate's year because fillYearLabels() started the list there, as
            // long as the range was not swapped.
            yearIndex = 0;
            yearWheel.setCurrentItem(yearIndex, true);
            monthWheel.setCurrentItem(monthIndex, true);
            dayWheel.setCurrentItem(dayIndex, true);
        }

        // Checked after the lower clamp, so if the two limits conflict the upper one decides the
        // final position.
        if (isAfterMaxDate(yearValues[yearIndex], monthValues[monthIndex], dayValues[dayIndex])) {
            tempCalendar.clear();
            tempCalendar.setTime(maxDate);
            monthIndex = tempCalendar.get(Calendar.MONTH);
            dayIndex = tempCalendar.get(Calendar.DAY_OF_MONTH) - 1;
            // The last index holds maxDate's year because fillYearLabels() ended the list there
            // when maxDate is set.
            yearIndex = yearValues.length - 1;
            yearWheel.setCurrentItem(yearIndex, true);
            monthWheel.setCurrentItem(monthIndex, true);
            dayWheel.setCurrentItem(dayIndex, true);
        }
    }
    //endregion 日期三列滚轮的“联动校正”

    // 按模式构建滚轮并创建弹窗（不显示）
    public void create() {
        // Rebuilds the layout, listeners and arrays each time, so a second create() replaces the
        // earlier view and restore baseline.
        buildWheels();
        // The last argument false makes the window not focusable; setOutsideTouchable only takes
        // effect together with the background set below.
        popupWindow = new PopupWindow(contentView, popupWidth, popupHeight, false);
        popupWindow.setOutsideTouchable(true);
        // The transparent background lets the window handle outside touches and keeps the layout's
        // own look.
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(ColorIds.transparent));
        popupWindow.setAnimationStyle(StyleIds.PopupAnimation);
    }

    // 主动取消：关闭弹窗，有监听器时通知 onCancel。
    public void cancel() {
        if (popupWindow != null) {
            if (listener != null) {
                // Passes null as the view, so a listener must not assume onCancel always receives
                // the cancel button.
                listener.onCancel(null);
            }
            popupWindow.dismiss();
        }
    }

    // 设置回调监听器
    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the window at the bottom of the anchor's window with no offset; nothing happens before
     * create() or while already shown.
     */
    public void showAtBottom(View anchor) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
