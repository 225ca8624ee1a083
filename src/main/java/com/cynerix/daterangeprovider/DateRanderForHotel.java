/*
 * Builds a scrollable calendar of months for choosing a first and a last day; each day is a
 * DateRanderItemForHotel that calls back onDateSelected. initHotelSelection, or initCalendar
 * around it, stores the bounds cut to midnight, loads preselected days into checks and calls
 * inflateLayout, whose background thread adds the months through addMonth and fillMonth.
 * startPicked drives a two-step cycle. A tap while it is set starts a new range. The next tap on a
 * later day, at most 30 days on, closes the range, marks both ends and the days between, and hands
 * checks to the DataListener. Clicks on rlEmpty and llList either reset every pick or check that
 * something was picked.
 */
package com.cynerix.daterangeprovider;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.ui.common.DataListener;
import app.ui.common.DateHolder;
import app.ui.common.DensityUtil;
import app.ui.common.DimenRes;
import app.ui.common.IdRes;
import app.ui.common.LayoutRes;
import app.ui.common.StatusHolder;

public class DateRanderForHotel extends LinearLayout implements DateRanderItemForHotel.OnDateSelectedListener, View.OnClickListener {

    private DataListener listener;

    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private TextView tvStartTitle, tvEndTitle, tvDateStart, tvDateEnd, tvDateTemp;

    private LinearLayout llRoot, llList, rlEmpty;

    private View iv;
    private ScrollView scroll;
    /**
     * Holds DateHolder entries. fillMonth reads the first two as a preselected start and end;
     * after taps it holds the current start and, once accepted, the end.
     */
    private List checks = new ArrayList();

    private RelativeLayout rlBaseInfo, rlAnimLayer, rlBottom;
    private Date startDate;
    private Date endDate;
    private Date enableStartDate;
    private Date enableEndDate;
    private String titles;


    private Date current;
    private TableLayout lastLayout;

    private Date today;

    public DateRanderForHotel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Slides iv horizontally over 300 ms to a translationX of endX, which callers give as a
     * target's screen x minus rlBottom's screen x.
     */
    private void startIvAnim(int endX) {
        float x1 = iv.getX();

        float x2 = endX;

        ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "translationX", x1, x2);

        animator.setDuration(300);

        animator.start();
    }

    /**
     * Posted to tvStartTitle's queue. It moves the indicator under rlEmpty, clears both header
     * fields and every pick, and resets each cell. Setting startPicked makes the next tap begin a
     * new range.
     */
    private void resetAll() {
        tvStartTitle.post(new Runnable() {
            @Override
            public void run() {
                int[] position = getScreenLocation(rlEmpty);
                int[] locationOnScreen = getScreenLocation(rlBottom);
                startIvAnim(position[0] - locationOnScreen[0]);
                updateTitles(false, tvDateStart, tvStartTitle, "");
                updateTitles(false, tvDateEnd, tvEndTitle, "");
                checks.clear();
                startPicked = true;
                if (scrollHolders.size() != 0) {
                    for (int i = 0; i < scrollHolders.size(); i++) {
                        scrollHolders.get(i).reset();
                    }
                }
            }
        });
    }

    /**
     * With checks empty it shows a prompt followed by titles; otherwise it slides the indicator
     * under llList.
     */
    private void confimrAll() {
        tvEndTitle.post(new Runnable() {
            @Override
            public void run() {
                if (checks.size() == 0) {
                    Toast.makeText(getContext(), "请选择" + titles, Toast.LENGTH_LONG).show();
                } else {
                    int[] position = getScreenLocation(llList);
                    int[] locationOnScreen = getScreenLocation(rlBottom);
                    startIvAnim(position[0] - locationOnScreen[0]);
                }
            }
        });
    }

    /**
     * Cuts a date to midnight through yyyy-MM-dd text, so getTime() comparisons with cell dates
     * match; returns null on a parse failure.
     */
    private Date formatDate(Date dd) {
        String dateStringWithOutTime = dateFormat.format(dd);
        try {
            return dateFormat.parse(dateStringWithOutTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With isStart true, s is shown in DateView and tvDateTemp and the title size comes from
     * dimenMargin. With false, DateView is hidden, both views are emptied and the size comes from
     * dimenPadding.
     */
    private void updateTitles(boolean isStart, TextView DateView, TextView titleView, String s) {
        if (isStart) {
            DateView.setText(s);
            tvDateTemp.setText(s);
            titleView.setTextSize(new DensityUtil().toDp(getContext(), getResources().getDimensionPixelOffset(DimenRes.dimenMargin)));
        } else {
            DateView.setVisibility(GONE);
            DateView.setText("");
            tvDateTemp.setText("");
            titleView.setTextSize(new DensityUtil().toDp(getContext(), getResources().getDimensionPixelOffset(DimenRes.dimenPadding)));
        }
    }

    private int[] getScreenLocation(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location;
    }

    /**
     * Cuts a date to midnight on the first of its month; throws rather than returning null.
     */
    private Date formatMonthDate(Date dateTime) throws ParseException {

        String tmp = monthFormat.format(dateTime);
        return monthFormat.parse(tmp);
    }

    /**
     * Runs on the month-building thread with a zero-based month, which is shown and filled
     * one-based. The month view is attached to parent through the Activity's UI thread, so
     * getContext() must be an Activity.
     */
    private void addMonth(int year, int month, final LinearLayout parent) {
        View view = View.inflate(getContext(), LayoutRes.layoutItem, null);
        TextView tvMonthDate = view.findViewById(IdRes.idCount);
        tvMonthDate.setText(year + "年" + (month + 1) + "月");
        TableLayout layout = view.findViewById(IdRes.idProgress);
        lastLayout = layout;
        fillMonth(layout, year, month + 1);

        final View v = view;
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                parent.addView(v);
            }
        });


    }

    /**
     * The current start pick and, after an accepted second tap, the end pick; both are held as
     * midnight dates.
     */
    private DateHolder startHolder;
    private DateHolder endHolder;

    @Override
    public void onDateSelected(Date date, StatusHolder currentHolder) {

        // Opening tap: every earlier mark is cleared and only the tapped cell is checked. Any
        // preselected days still in checks are thrown away here.
        if (startPicked) {
            checks.clear();
            if (scrollHolders.size() != 0) {
                for (int i = 0; i < scrollHolders.size(); i++) {
                    scrollHolders.get(i).reset();
                }
            }
            startHolder = new DateHolder();
            startHolder.setDate(formatDate(date));

            currentHolder.setChecked(true);

            checks.add(startHolder);

            startPicked = false;

            return;
        }

        // a day on or before the start day becomes the new start day
        if (date.before(startHolder.getDate()) || date.equals(startHolder.getDate())) {
            // Moving the start back leaves startPicked false, so the following tap is still taken
            // as the end pick.
            checks.clear();
            if (scrollHolders.size() != 0) {
                for (int i = 0; i < scrollHolders.size(); i++) {
                    scrollHolders.get(i).reset();
                }
            }
            startHolder = new DateHolder();
            startHolder.setDate(formatDate(date));

            currentHolder.setChecked(true);

            checks.add(startHolder);
            return;
        }

        // An end up to 30 days after the start is accepted, because only a strictly later day
        // fails. Example: for start day S, cc is S + 30; tapping S + 30 passes and S + 31 is
        // refused.
        Calendar cc = Calendar.getInstance();
        cc.setTime(startHolder.getDate());
        cc.add(Calendar.DATE, 30);
        if (cc.getTime().before(date)) {
            //超过30天不处理
            listener.onLoaded(checks);
            // The listener has just been given checks, holding only the start. startPicked stays
            // false, so the next tap is again read as an end.
            return;
        }

        endHolder = new DateHolder();
        endHolder.setDate(formatDate(date));

        // Cells are matched on the exact millisecond value, with both sides at midnight. Both ends
        // are checked and the days strictly between are set in range; earlier marks were cleared
        // when the start was picked.
        for (int i = 0; i < scrollHolders.size(); i++) {
            StatusHolder statusHolder = scrollHolders.get(i);
            if (((DateRanderItemForHotel) statusHolder).getLastUpdated().getTime() == startHolder.getDate().getTime() || ((DateRanderItemForHotel) statusHolder).getLastUpdated().getTime() == endHolder.getDate().getTime()) {
                ((DateRanderItemForHotel) statusHolder).setChecked(true);
            }
            if (((DateRanderItemForHotel) statusHolder).getLastUpdated().getTime() > startHolder.getDate().getTime() && ((DateRanderItemForHotel) statusHolder).getLastUpdated().getTime() < endHolder.getDate().getTime()) {
                ((DateRanderItemForHotel) statusHolder).setInRange(true);
            }
        }

        checks.add(endHolder);

        // The listener receives checks itself, now holding start then end; initCalendar copies it
        // before passing it on.
        listener.onLoaded(checks);

        // The next tap opens a new range.
        startPicked = true;

        Date tempDate = formatDate(date);
        DateHolder dateHolder = new DateHolder();
        dateHolder.setDate(tempDate);

    }

    /**
     * Every day cell in calendar order. The month-building thread appends to it and the UI thread
     * reads it during taps and resets, hence the synchronized wrapper.
     */
    private List<StatusHolder> scrollHolders = Collections.synchronizedList(new ArrayList<StatusHolder>());

    /**
     * True when the next tap starts a new range, false while a start waits for its end. It stays
     * false until initHotelSelection or resetAll sets it.
     */
    private boolean startPicked;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void onClick(View v) {
        if (v == rlEmpty) {
            resetAll();
        } else if (v == llList) {
            confimrAll();
        }
    }


    /**
     * startDate and endDate are cut to the start of their months, so the background thread adds
     * every month from start to end inclusive. The dialog view is attached to this layout right
     * away, while the months arrive later.
     */
    public void inflateLayout() {
        View view = View.inflate(getContext(), LayoutRes.layoutDialog, null);

        llRoot = view.findViewById(IdRes.idRoot);

        scroll = view.findViewById(IdRes.idImage);

        rlEmpty = view.findViewById(IdRes.idContainer);
        rlEmpty.setOnClickListener(this);

        llList = view.findViewById(IdRes.idList);
        llList.setOnClickListener(this);

        tvStartTitle = view.findViewById(IdRes.idBadge);
        tvDateStart = view.findViewById(IdRes.idDivider);
        tvEndTitle = view.findViewById(IdRes.idDate);
        tvDateEnd = view.findViewById(IdRes.idPrice);

        rlBaseInfo = view.findViewById(IdRes.idTitle);
        iv = view.findViewById(IdRes.idSubtitle);

        tvDateTemp = view.findViewById(IdRes.idButton);

        rlAnimLayer = view.findViewById(IdRes.idAnimLayer);
        rlBottom = view.findViewById(IdRes.idBottom);

        final Calendar calendar = Calendar.getInstance();

        try {
            startDate = formatMonthDate(startDate);
            endDate = formatMonthDate(endDate);
            current = startDate;

            // months are built off the UI thread and attached through runOnUiThread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // For the end month the difference is zero, so that month is still built.
                    while (endDate.getTime() - current.getTime() >= 0) {
                        calendar.setTime(current);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        addMonth(year, month, llRoot);
                        calendar.add(Calendar.MONTH, 1);
                        current = calendar.getTime();
                    }
                }
            }).start();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        addView(view);
    }

    /**
     * startPicked is set first, so the first tap always opens a new range. Each nonzero entry of
     * selectedDates is read as epoch milliseconds, cut to midnight and appended to checks, where
     * fillMonth uses the first two as start and end.
     */
    public void initHotelSelection(Date start, Date end, Date enableStart, Date enableEnd, List<Long> selectedDates, DataListener listener) {
        this.startPicked = true;
        this.startDate = formatDate(start);
        this.endDate = formatDate(end);
        this.enableStartDate = formatDate(enableStart);
        this.enableEndDate = formatDate(enableEnd);
        this.listener = listener;

        for (int i = 0; i < selectedDates.size(); i++) {
            if (selectedDates.get(i) != 0) {
                DateHolder dateHolder = new DateHolder();
                dateHolder.setDate(formatDate(new Date(selectedDates.get(i))));
                checks.add(dateHolder);
            }
        }

        String dateStringWithOutTime = dateFormat.format(new Date());
        try {
            today = dateFormat.parse(dateStringWithOutTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        inflateLayout();
    }

    /**
     * month is one-based. Each row has seven slots with Sunday as column 0: blanks fill the slots
     * before the first day, then one cell per day follows until the month ends, where the method
     * returns.
     */
    public void fillMonth(TableLayout layout, int year, int month) {
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = monthFormat.parse(year + "-" + month);
            calendar.setTime(date);
            // Example: a month starting on a Wednesday has DAY_OF_WEEK 4, so d is 3 and the first
            // row gets three blanks.
            int d = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            int m = calendar.get(Calendar.MONTH) + 1;

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            while (m == month) {
                TableRow row = new TableRow(getContext());
                row.setLayoutParams(params);
                layout.addView(row);
                for (int i = 0; i < 7; i++) {
                    if (i == d) {
                        DateRanderItemForHotel item = new DateRanderItemForHotel(getContext(), today);
                        item.setOnDateSelectedListener(this);
                        item.bind(row, d, calendar.getTime(), enableStartDate, enableEndDate);
                        scrollHolders.add(item);
                        // With at least two preselected entries, entry 0 and entry 1 act as start
                        // and end: cells on either are checked and cells strictly between are set
                        // in range. A single entry marks nothing.
                        if (checks.size() > 1) {
                            long lastDate = ((DateHolder) checks.get(0)).getDate().getTime();
                            long temp = ((DateHolder) checks.get(1)).getDate().getTime();
                            if (item.getLastUpdated().getTime() == lastDate || item.getLastUpdated().getTime() == temp) {
                                item.setChecked(true);
                            }
                            if (item.getLastUpdated().getTime() > lastDate && item.getLastUpdated().getTime() < temp) {
                                item.setInRange(true);
                            }
                        }
                        // The column wraps from Saturday (6) to 0 only on a row's last slot, so
                        // later rows start with a day.
                        d++;
                        if (d > 6) {
                            d = 0;
                        }
                        calendar.add(Calendar.DATE, 1);
                        m = calendar.get(Calendar.MONTH) + 1;

                        if (m != month) {
                            return;
                        }

                    } else {
                        // blank cell before the first day of the month
                        View view = View.inflate(getContext(), LayoutRes.layoutHeader, null);
                        row.addView(view);
                    }
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 酒店入住/离店选择：同 initHotelSelection，选完两天后把 DateHolder 列表交给 DateSelectCallback
     */
    public void initCalendar(Date start, Date end, Date enableStart, Date enableEnd, List<Long> selectedDates, final notifyContainer.DateSelectCallback callback) {
        // The callback receives a copy of the delivered items, not checks itself.
        initHotelSelection(start, end, enableStart, enableEnd, selectedDates, new DataListener() {
            @Override
            public void onLoaded(List items) {
                callback.onDatesSelected(new ArrayList(items));
            }
        });
    }
}
