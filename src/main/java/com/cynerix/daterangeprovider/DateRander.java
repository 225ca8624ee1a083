/*
 * Builds a scrollable calendar, one month after another, inside this LinearLayout and reports
 * picked days to a DataListener. One of initRange, initSelection or initRangeWithSelection, or a
 * wrapper around them, must run first. It stores the bounds with the time of day stripped, puts
 * any preselected days into checks and calls inflateLayout. inflateLayout walks from the start
 * month to the end month, and addMonth and fillMonth create one DateRanderItem per day; each item
 * is registered in scrollHolders and calls back onDateSelected. With needTitle set, the first tap
 * fixes a start day and the second an end day, and each is animated into its header field; without
 * it, each tap is reported on its own. The tap handlers, the animations and the reset and confirm
 * clicks all share checks, scrollHolders and the header views.
 */
package com.cynerix.daterangeprovider;

import android.animation.Animator;
import android.animation.AnimatorSet;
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

public class DateRander extends LinearLayout implements DateRanderItem.OnDateSelectedListener, View.OnClickListener {

    private DataListener listener;

    /**
     * Both formats use the default locale and time zone. Round-tripping through monthFormat cuts a
     * date to midnight on the first of its month, and through dateFormat to midnight of its day.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * tvDateTemp is the floating copy that flies from a tapped cell to a header field; the other
     * four are the start and end titles and date fields.
     */
    private TextView tvStartTitle, tvEndTitle, tvDateStart, tvDateEnd, tvDateTemp;

    /**
     * llRoot receives the month views; rlEmpty and llList are the two click targets the indicator
     * iv slides under.
     */
    private LinearLayout llRoot, llList, rlEmpty;

    private View iv;
    private ScrollView scroll;
    /**
     * Holds every day cell fillMonth builds, in calendar order. The month-building thread appends
     * to it and the tap and reset handlers read it on the UI thread, which is why it has the
     * synchronized wrapper.
     */
    private List<StatusHolder> scrollHolders = Collections.synchronizedList(new ArrayList<StatusHolder>());
    /**
     * Raw list of DateHolder entries: preselected days from the init methods, then days tapped in
     * range mode. This same list is handed to listener.onLoaded and cleared right afterwards.
     */
    private List checks = new ArrayList();

    private RelativeLayout rlBaseInfo, rlAnimLayer, rlBottom;
    private Date startDate;
    private Date endDate;
    private Date enableStartDate;
    private Date enableEndDate;
    /**
     * Header labels for the start and end fields; titles[0] also names the missing pick in the
     * confirm toast.
     */
    private String[] titles = new String[2];

    /**
     * True for range mode (two picks, header shown) and false for single-day mode. The init method
     * in use sets it, and inflateLayout and onDateSelected read it.
     */
    private boolean needTitle;

    /**
     * Month cursor that the month-building thread moves forward from startDate until it passes
     * endDate.
     */
    private Date current;

    /**
     * Midnight of the current day, passed to every DateRanderItem.
     */
    private Date today;

    public DateRander(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Runs on the month-building thread with a zero-based month. The header shows it one-based and
     * fillMonth also receives it one-based, so month 0 is shown and filled as 1. Only the final
     * addView is handed to the UI thread.
     */
    private void addMonth(int year, int month, final LinearLayout parent) {
        View view = View.inflate(getContext(), LayoutRes.layoutItem, null);
        TextView tvMonthDate = view.findViewById(IdRes.idCount);
        tvMonthDate.setText(year + "年" + (month + 1) + "月");
        TableLayout layout = view.findViewById(IdRes.idProgress);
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
     * Places tv in rlAnimLayer's coordinates, centred horizontally on startX. It then moves it
     * from there to endX, endY, both axes together, after a 300 ms delay.
     */
    private void startAnim(TextView tv, int startX, int startY, int endX, int endY, Animator.AnimatorListener listener) {
        // Example: startX 500, rlAnimLayer at screen x 20 and tv width 80 give x = 500 - 20 - 40 =
        // 440. startY only loses the layer's screen y.
        int loc[] = getScreenLocation(rlAnimLayer);
        tv.setX(startX - loc[0] - tv.getWidth() / 2);
        tv.setY(startY - loc[1]);
        List<Animator> animators = new ArrayList<>();
        // endX and endY are used unchanged, so they must already be in rlAnimLayer's frame;
        // callers pass the target field's offset within its parent.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(tv, "x", tv.getX(), endX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(tv, "y", tv.getY(), endY);
        animators.add(animatorX);
        animators.add(animatorY);
        AnimatorSet s = new AnimatorSet();
        // The listener is what swaps tvDateTemp for the real header field once the move ends.
        s.addListener(listener);
        s.playTogether(animators);
        s.setStartDelay(300);
        s.start();
    }

    /**
     * Shows the end date. The text is set on tvDateEnd and tvDateTemp first, and the measurement
     * is posted so screen positions are read after the pending layout pass. The flight starts at
     * the tapped cell's holder.getDimensions() and ends at tvDateEnd's offset inside its parent.
     */
    private void showEndAnim(final StatusHolder holder, final String s) {
        updateTitles(true, tvDateEnd, tvEndTitle, s);
        tvDateEnd.post(new Runnable() {
            @Override
            public void run() {
                int loc[] = getScreenLocation(tvDateEnd);
                int parentLoc[] = getScreenLocation((View) tvDateEnd.getParent());
                int position[] = holder.getDimensions();
                startAnim(tvDateTemp, position[0], position[1], loc[0] - parentLoc[0], loc[1] - parentLoc[1], new EndDateAnimatorListener());
            }
        });
    }

    /**
     * Ends the end-date flight by hiding the floating copy and showing tvDateEnd with the same
     * text. updateTitles sets that field's text but not its visibility.
     */
    class EndDateAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            tvDateTemp.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            tvDateTemp.setVisibility(GONE);
            tvDateEnd.setVisibility(VISIBLE);
            tvDateEnd.setText(tvDateTemp.getText());
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    }

    /**
     * Same hand-off as EndDateAnimatorListener, but onto tvDateStart.
     */
    class StartDateAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            tvDateTemp.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            tvDateTemp.setVisibility(GONE);
            tvDateStart.setVisibility(VISIBLE);
            tvDateStart.setText(tvDateTemp.getText());
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    }

    /**
     * Same as showEndAnim, for the start date: the target is taken relative to tvDateStart's
     * parent.
     */
    private void showStartAnim(final StatusHolder holder, final String s) {
        // tvDateTemp gets the same text here, so the floating copy shows the start date during its
        // flight.
        updateTitles(true, tvDateStart, tvStartTitle, s);
        tvDateStart.post(new Runnable() {
            @Override
            public void run() {
                int loc[] = getScreenLocation(tvDateStart);
                int parentLoc[] = getScreenLocation((View) tvDateStart.getParent());
                int position[] = holder.getDimensions();
                startAnim(tvDateTemp, position[0], position[1], loc[0] - parentLoc[0], loc[1] - parentLoc[1], new StartDateAnimatorListener());
            }
        });
    }

    /**
     * Slides iv horizontally over 300 ms. endX is a translationX, so callers pass a target's
     * screen x minus rlBottom's screen x.
     */
    private void startIvAnim(int endX) {
        float x1 = iv.getX();

        float x2 = endX;

        ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "translationX", x1, x2);

        animator.setDuration(300);

        animator.start();
    }

    /**
     * Click handler for rlEmpty, posted to tvStartTitle's queue. It moves the indicator under
     * rlEmpty, clears both header fields, drops every pick and calls reset on every day cell.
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
                // With checks empty, the next tap in range mode is again taken as the start pick.
                checks.clear();
                if (scrollHolders.size() != 0) {
                    for (int i = 0; i < scrollHolders.size(); i++) {
                        scrollHolders.get(i).reset();
                    }
                }
            }
        });
    }

    /**
     * Runs from an llList click and after a start pick. With no pick it shows a prompt naming
     * titles[0]; otherwise it slides the indicator under llList. Because the work is posted, it
     * sees checks as it is when the runnable runs.
     */
    private void confimrAll() {
        tvEndTitle.post(new Runnable() {
            @Override
            public void run() {
                if (checks.size() == 0) {
                    Toast.makeText(getContext(), "请选择" + titles[0], Toast.LENGTH_LONG).show();
                } else {
                    int[] position = getScreenLocation(llList);
                    int[] locationOnScreen = getScreenLocation(rlBottom);
                    startIvAnim(position[0] - locationOnScreen[0]);
                }
            }
        });
    }

    /**
     * Drops the time of day by formatting to yyyy-MM-dd and parsing back, so later getTime()
     * comparisons match cell dates exactly. On a parse failure it returns null, and callers store
     * that null as is.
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
     * Range mode. The bounds and the enabled window are cut to midnight, the header labels come
     * from startTitle and endTitle, and the view is built at once. Entries already in checks are
     * kept, which initRangeWithSelection relies on.
     */
    public void initRange(Date start, Date end, Date enableStart, Date enableEnd, String startTitle, String endTitle, DataListener listener) {

        startDate = formatDate(start);
        endDate = formatDate(end);
        this.enableStartDate = formatDate(enableStart);
        this.enableEndDate = formatDate(enableEnd);
        this.needTitle = true;
        this.listener = listener;
        this.titles = new String[]{startTitle, endTitle};

        // today is cut to midnight the same way; on a parse failure it keeps its previous value.
        String dateStringWithOutTime = dateFormat.format(new Date());
        try {
            today = dateFormat.parse(dateStringWithOutTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        inflateLayout();
    }

    /**
     * Single-day mode with no header. Each nonzero entry of selectedDates is read as epoch
     * milliseconds, cut to midnight and appended to checks; zeros are skipped. fillMonth can then
     * pre-check the first entry.
     */
    public void initSelection(Date start, Date end, Date enableStart, Date enableEnd, List<Long> selectedDates, DataListener listener) {

        startDate = formatDate(start);
        endDate = formatDate(end);
        this.enableStartDate = formatDate(enableStart);
        this.enableEndDate = formatDate(enableEnd);

        this.needTitle = false;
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

    /** Single-date mode for callers that take the picked dates as a daterange listener. */
    public void initDateRange(Date start, Date end, Date enableStart, Date enableEnd, List<Long> selectedDates,
                              final daterange.OnDateSelectedListener onDateSelected) {
        initSelection(start, end, enableStart, enableEnd, selectedDates, new DataListener() {
            @Override
            public void onLoaded(List items) {
                if (onDateSelected != null) {
                    // A null onDateSelected is tolerated. The copy is needed because checks is
                    // cleared right after delivery.
                    onDateSelected.onDateSelected(new ArrayList(items));
                }
            }
        });
    }

    /**
     * month is one-based. Each row has seven slots with Sunday as column 0: slots before the first
     * day get a blank view, then one cell per day follows. When the month changes the method
     * returns, so the last row can stay short.
     */
    public void fillMonth(TableLayout layout, int year, int month) {
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = monthFormat.parse(year + "-" + month);
            calendar.setTime(date);
            // Example: a month starting on a Wednesday has DAY_OF_WEEK 4, so d is 3, giving three
            // blanks and then days 1 to 4 in the first row.
            int d = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            // m is one-based too, so the loop ends once adding a day rolls the calendar into the
            // next month.
            int m = calendar.get(Calendar.MONTH) + 1;

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            while (m == month) {
                TableRow row = new TableRow(getContext());
                row.setLayoutParams(params);
                layout.addView(row);
                for (int i = 0; i < 7; i++) {
                    if (i == d) {
                        DateRanderItem item = new DateRanderItem(getContext(), today);
                        item.setOnDateSelectedListener(this);
                        item.bind(row, d, calendar.getTime(), enableStartDate, enableEndDate);
                        scrollHolders.add(item);
                        // Only the first entry of checks is restored, and only when it falls on or
                        // after enableStartDate.
                        if (checks.size() > 0) {
                            long lastSelected = ((DateHolder) checks.get(0)).getDate().getTime();
                            if (enableStartDate.getTime() <= lastSelected && calendar.getTime().getTime() == lastSelected) {
                                item.setChecked(true);
                            }
                        }
                        // The column wraps from Saturday (6) to 0 only on a row's last slot, so
                        // every later row starts with a day and has no blanks.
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

    @Override
    public void onDateSelected(Date date, StatusHolder currentHolder) {

        // The tapped date is cut to midnight and wrapped in a DateHolder; temp is its yyyy-MM-dd
        // text for the header fields.
        Date tempDate = formatDate(date);
        DateHolder dateHolder = new DateHolder();
        dateHolder.setDate(tempDate);

        String temp = dateFormat.format(tempDate);
        // In range mode the first entry of checks is the start pick and a second entry triggers
        // delivery. If initRangeWithSelection preloaded a day, the first tap already makes two
        // entries and goes straight to the end branch.
        if (needTitle) {
            checks.add(dateHolder);
            if (checks.size() == 1) {
                // days before the picked start day can no longer be chosen
                for (int i = 0; i < scrollHolders.size() && tempDate.getTime() != scrollHolders.get(i).getLastUpdated().getTime(); i++) {
                    scrollHolders.get(i).setEnable(false);
                }
                tvDateTemp.setText(temp);
                showStartAnim(currentHolder, temp);
                // checks now holds one entry, so this slides the indicator under llList instead of
                // showing the prompt.
                confimrAll();
                scrolltoCurrent(currentHolder);
            }
            if (checks.size() > 1) {
                showEndAnim(currentHolder, temp);
                // The listener receives checks itself, and it is cleared as soon as the listener
                // returns; a listener that keeps the list must copy it, as the wrappers do.
                listener.onLoaded(checks);
                checks.clear();
            }
        } else {
            // Single-day mode reports only the tapped day and drops any preselected entries.
            checks = new ArrayList();
            checks.add(dateHolder);
            if (checks.size() > 0) {
                listener.onLoaded(checks);
                checks.clear();
            }
        }

    }

    /**
     * Returns a new two-element array holding screen x and screen y.
     */
    private int[] getScreenLocation(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The scroll offset is the cell's screen y minus llRoot's screen y, which brings the tapped
     * cell to the top; the x scroll is kept.
     */
    private void scrolltoCurrent(final StatusHolder holder) {
        if (checks.size() > 0) {
            scroll.scrollTo(scroll.getScrollX(), holder.getDimensions()[1] - getScreenLocation(llRoot)[1]);
        }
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
     * startDate and endDate are first cut to the start of their months, so the loop covers every
     * month from start to end inclusive; for example, a mid-month start and an early end in the
     * next month give two months. The dialog view is attached right away while months keep
     * arriving from the background thread.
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

        // The header with the start and end fields is shown only in range mode.
        if (needTitle) {
            rlBaseInfo.setVisibility(VISIBLE);
            tvStartTitle.setText(titles[0]);
            tvEndTitle.setText(titles[1]);
        } else {
            rlBaseInfo.setVisibility(GONE);
        }

        final Calendar calendar = Calendar.getInstance();

        try {
            startDate = formatMonthDate(startDate);
            endDate = formatMonthDate(endDate);
            startDate.getTime();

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
     * Unlike formatDate, this throws instead of returning null; inflateLayout catches the
     * ParseException.
     */
    private Date formatMonthDate(Date dateTime) throws ParseException {

        String tmp = monthFormat.format(dateTime);
        return monthFormat.parse(tmp);
    }

    /**
     * With isStart true, s goes into DateView and tvDateTemp and the title size comes from
     * dimenMargin. With false, DateView is hidden, both views are emptied and the size comes from
     * dimenPadding. The end field uses this too.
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

    /**
     * Preselected days go into checks before initRange runs, so the first of them replaces
     * enableStartDate and fillMonth pre-checks it; with none, the given enableStartDate is used. A
     * positive first entry of selectedDates is also shown in the start field, and the indicator
     * moves under llList.
     */
    public void initRangeWithSelection(Date start, Date end, Date enableStartDate, Date enableEndDate, String s, String e, List<Long> selectedDates, DataListener dataListener) {
        for (int i = 0; i < selectedDates.size(); i++) {
            if (selectedDates.get(i) != 0l) {
                DateHolder dateHolder = new DateHolder();
                dateHolder.setDate(formatDate(new Date(selectedDates.get(i))));
                checks.add(dateHolder);
            }
        }
        initRange(start, end, checks.size() > 0 ? ((DateHolder) checks.get(0)).getDate() : enableStartDate, enableEndDate, s, e, dataListener);
        if (selectedDates.size() > 0 && selectedDates.get(0) > 0) {
            // SimpleDateFormat.format accepts a Number and reads it as epoch milliseconds, so the
            // raw Long works here.
            String t = dateFormat.format(selectedDates.get(0));
            tvDateStart.setVisibility(VISIBLE);
            updateTitles(true, tvDateStart, tvStartTitle, t);
            confimrAll();
        }
    }

    /**
     * 单选日期：同 initSelection，选中后把 DateHolder 列表交给 daterange.OnDateSelectedListener
     */
    public void setupSingleDate(Date start, Date end, Date enableStart, Date enableEnd, List<Long> selectedDates, final daterange.OnDateSelectedListener onDateSelectedListener) {
        // The copy lets the callback keep the items after onDateSelected clears checks.
        initSelection(start, end, enableStart, enableEnd, selectedDates, new DataListener() {
            @Override
            public void onLoaded(List items) {
                onDateSelectedListener.onDateSelected(new ArrayList(items));
            }
        });
    }

    /**
     * 区间选择（开始/结束标题）：同 initRangeWithSelection，选完结束日期后回调
     */
    public void setupDateRange(Date start, Date end, Date enableStart, Date enableEnd, String startTitle, String endTitle, List<Long> selectedDates, final daterange.OnDateSelectedListener onDateSelectedListener) {
        initRangeWithSelection(start, end, enableStart, enableEnd, startTitle, endTitle, selectedDates, new DataListener() {
            @Override
            public void onLoaded(List items) {
                onDateSelectedListener.onDateSelected(new ArrayList(items));
            }
        });
    }
}
