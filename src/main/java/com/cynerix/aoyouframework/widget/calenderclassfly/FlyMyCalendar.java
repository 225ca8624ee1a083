/*
 * Renders one month as a grid of day cells and reports taps on selectable days. setTheDay stores a
 * date and runs init. init builds the cell list (blank padding for the weekdays before day 1, then
 * one "yyyy-MM,d" entry per day), inflates the layout into this view, and attaches the adapter and
 * click handler. The adapter colors weekends, marks today and the tagged day, and grays out days
 * outside the in/out bounds. The click handler skips gray cells and passes the zero-padded date to
 * the OnDaySelectListener. setInDay and setOutDay must come before setTheDay, because the bounds
 * are handed to the adapter when init runs.
 */
package com.cynerix.aoyouframework.widget.calenderclassfly;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.aoyouframework.R;
import com.cynerix.aoyouframework.widget.MyGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import notifyContainer.FestivalHelper;

public class FlyMyCalendar extends LinearLayout {

    private SimpleDateFormat dateFormat;
    /**
     * Shared by every instance and used only for parsing cell dates, inday, nowday, tagData and
     * outday, all in "yyyy-MM-dd".
     */
    private static SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
    private Context context;
    private List<String> gvList;
    private Date theInDay;
    /**
     * Lower bound as "yyyy-MM-dd". When it is empty, days before today are grayed instead.
     */
    private String inday = "";
    private String outday = "";
    /**
     * Today's date in "yyyy-MM-dd", fixed when the view is constructed. It labels today's cell and
     * is the default lower bound.
     */
    private String nowday = "";
    private OnDaySelectListener callBack;
    private String startDate = "";
    private String endDate = "";
    /**
     * A "yyyy-MM-dd" day drawn with a filled background and white text. Empty means no day is
     * tagged.
     */
    private String tagData = "";
    /**
     * The adapter appends each distinct cell view it binds, and this class does not clear the
     * list.
     */
    public List<View> views = new ArrayList<>();

    public FlyMyCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dateFormat = new SimpleDateFormat("yyyyMM");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        nowday = simpleDateFormat.format(new Date());
        this.context = context;
    }

    /**
     * Number of blank cells before day 1 in a Sunday-first grid. DAY_OF_WEEK runs from 1 (Sunday)
     * to 7 (Saturday), so a month starting on a Wednesday (4) gets 3 blanks. The calendar must
     * already be set to day 1.
     */
    private int countNeedHowMuchEmpety(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Length of the calendar's month from getActualMaximum, which accounts for leap years, so
     * February 2024 gives 29.
     */
    private int getDayNumInMonth(Calendar calendar) {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Builds the grid for the month of theInDay, which must be set first. Each call inflates
     * another copy of the layout and attaches it to this view.
     */
    private void init() {
        gvList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(theInDay);
        // Moving to day 1 is needed before counting blanks, since they depend on the weekday of
        // the first day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int hasSpace = countNeedHowMuchEmpety(calendar);
        int dayNumInMonth = getDayNumInMonth(calendar);
        // Calendar.MONTH is zero-based, hence the +1. getMonth pads the result, so March 2024
        // becomes "2024-03".
        String nowyearmonth = calendar.get(Calendar.YEAR) + "-" + getMonth(calendar.get(Calendar.MONTH) + 1);
        setGvListData(hasSpace, dayNumInMonth, nowyearmonth);
        View calendarView = LayoutInflater.from(context).inflate(R.layout.comm_calendar_fly, this, true);
        TextView tv_year = (TextView) calendarView.findViewById(R.id.tv_year);
        int year = calendar.get(Calendar.YEAR);
        // Date.getYear counts from 1900, so the year label appears only for months in a later year
        // than the current one.
        if (year > new Date().getYear() + 1900) {
            tv_year.setVisibility(View.VISIBLE);
            tv_year.setText(year + "年");
        }
        TextView month = (TextView) (calendarView.findViewById(R.id.tv_month));
        // Unpadded month number, e.g. 3 for March.
        month.setText(String.valueOf(theInDay.getMonth() + 1));
        MyGridView gvCal = (MyGridView) calendarView.findViewById(R.id.gv_calendar);
        // The adapter receives inday and outday as they are now. Later setInDay or setOutDay calls
        // take effect only on the next setTheDay.
        gvCal.setAdapter(new calendarGridViewAdapter(gvList,inday,outday,views));

        gvCal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //点击事件
                TextView textView = (TextView) view.findViewById(R.id.tv_calendar_day);
                // getView paints days outside the allowed range gray, so taps on gray cells are
                // ignored here.
                if (textView.getCurrentTextColor() != Color.parseColor("#999999")) {
                    //点击之后的操作
                    String item = (String) adapterView.getAdapter().getItem(position);
                    // An item such as "2024-03,5" splits into month and day. Padding cells split
                    // into two single spaces and are skipped by the next check.
                    String days1[] = item.split(",");
                    String inday;
                    if (!" ".equals(days1[1])) {
                        if (Integer.parseInt(days1[1]) < 10) {
                            inday = "0" + days1[1];
                        } else {
                            inday = days1[1];
                        }
                        // Joined with the zero-padded day, e.g. "2024-03-05", matching the
                        // yyyy-MM-dd form used for the bounds.
                        String thateDay = days1[0] + "-" + inday;
                        // Without a listener the tap does nothing.
                        if (callBack != null)
                            callBack.onDaySelectListener(view, thateDay);
                    }
                }
            }
        });

    }

    /**
     * 月份显示双位月份
     *
     * @param month 月份
     * @return String
     */
    private String getMonth(int month) {
        // For example, 3 gives "03" and 11 gives "11".
        if (month < 10) {
            return "0" + month;
        } else {
            return "" + month;
        }
    }

    /**
     * 日期逻辑类
     *
     * @param hasSpace    首个空占位个数
     * @param dayNumInMonth 一共有多少天
     * @param nowyearmonth 当前月份
     */
    private void setGvListData(int hasSpace, int dayNumInMonth, String nowyearmonth) {
        // Fills gvList in grid order. For example, 3 blanks and 31 days give 34 entries, with
        // position 3 holding day 1.
        gvList.clear();
        //将上月的空白添加进去
        for (int i = 0; i < hasSpace; i++) {
            // Blank entries keep the comma so that splitting them still yields two elements.
            gvList.add(" , ");
        }
        for (int i = 1; i <= dayNumInMonth; i++) {
            //将有日期的空间补全
            gvList.add(nowyearmonth + "," + String.valueOf(i));
        }
    }

    /**
     * Holds a cell's two TextViews plus the colors, size, text and background they had when
     * inflated, so each rebind can restore them before restyling.
     */
    public static class GrideViewHolder {
        TextView tv;
        TextView tvDay;
        ColorStateList tvColors;
        ColorStateList tvDayColors;
        /**
         * Pixels, as returned by getTextSize, hence COMPLEX_UNIT_PX when it is restored.
         */
        float tvDaySize;
        CharSequence tvText;
        Drawable.ConstantState background;
    }

    /**
     * 日历gridView的适配器
     */
    public class calendarGridViewAdapter extends BaseAdapter {
        private String sp_outday;
        private String sp_inday;
        private SimpleDateFormat simpleDateFormat;
        List<String> gvList;
        /**
         * Copies of the outer bounds taken at construction. nowday and tagData are instead read
         * live from the outer view.
         */
        String inday;
        String outday;
        private List<View> views;

        public calendarGridViewAdapter(List<String> gvList,String inday,String outday,List<View> views) {
            this.gvList = gvList;
            this.inday = inday;
            this.outday = outday;
            this.views = views;
        }

        @Override
        public int getCount() {
            return gvList.size();
        }

        @Override
        public String getItem(int position) {
            return gvList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            sp_inday = startDate;
            sp_outday = endDate;
            GrideViewHolder viewHolder = null;
            String day;
            View view = null;
            if (convertView == null) {
                viewHolder = new GrideViewHolder();
                view = View.inflate(context, R.layout.common_calendar_gridview_item_fly, null);

                viewHolder.tv = (TextView) view.findViewById(R.id.tv_calendar);
                viewHolder.tvDay = (TextView) view.findViewById(R.id.tv_calendar_day);
                viewHolder.tvColors = viewHolder.tv.getTextColors();
                viewHolder.tvDayColors = viewHolder.tvDay.getTextColors();
                viewHolder.tvDaySize = viewHolder.tvDay.getTextSize();
                viewHolder.tvText = viewHolder.tv.getText();
                // Kept as a ConstantState so each bind gets a fresh Drawable rather than sharing
                // one instance.
                viewHolder.background = view.getBackground() == null ? null : view.getBackground().getConstantState();

                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (GrideViewHolder) view.getTag();
            }
            // Restoring the inflated defaults first is needed because a recycled cell would
            // otherwise keep the gray, orange or white text, the "今天" label size, or the highlight
            // background of its previous day.
            viewHolder.tvDay.setTextColor(viewHolder.tvDayColors);
            viewHolder.tv.setTextColor(viewHolder.tvColors);
            viewHolder.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.tvDaySize);
            viewHolder.tv.setText(viewHolder.tvText);
            view.setBackgroundDrawable(viewHolder.background == null ? null : viewHolder.background.newDrawable());
            String days[] = getItem(position).split(",");
            // Padding cells have " " in both parts and get no date tag.
            if (!" ".equals(days[0])) {
                if (Integer.parseInt(days[1])<10){
                    day ="0"+days[1];
                }else {
                    day = days[1];
                }
                // The tag carries the cell's full date, e.g. "2024-03-05".
                viewHolder.tvDay.setTag(days[0] + "-" + day);
            }
            viewHolder.tvDay.setText(days[1]);

            // With Sunday-first padding, position % 7 equal to 0 is a Sunday and 6 is a Saturday
            // (e.g. positions 0, 6, 7 and 13), and both get orange text.
            if ((position + 1) % 7 == 0 || position % 7 == 0) {
                viewHolder.tvDay.setTextColor(Color.parseColor("#FF6600"));
                viewHolder.tv.setTextColor(Color.parseColor("#FF6600"));
            }
            if (!days[1].equals(" ")) {
                if (Integer.parseInt(days[1]) < 10) {
                    day = "0" + days[1];
                } else {
                    day = days[1];
                }
                if (!TextUtils.isEmpty(getItem(position))) {
                    // The year and month come from the "yyyy-MM" part and the day from the
                    // unpadded number. The result replaces the secondary text.
                    String lunarDate = new FestivalHelper().getFestival(Integer.parseInt(days[0].split("-")[0]), Integer.parseInt(days[0].split("-")[1]), Integer.parseInt(days[1]), false);
                    viewHolder.tv.setText(lunarDate);
                }

                // Today's cell shows the label "今天" at size 15 in scaled pixels, replacing the day
                // number.
                if ((days[0] + "-" + day).equals(nowday)) {
                    viewHolder.tvDay.setTextSize(15);
                    viewHolder.tvDay.setText("今天");
                }

                try {
                    // The bound checks run after this one, so a tagged day outside the bounds ends
                    // with gray text on the highlight background.
                    if (!TextUtils.isEmpty(tagData) && dateFormat2.parse(days[0] + "-" + day).getTime() == dateFormat2.parse(tagData).getTime()) {
                        view.setBackgroundColor(Color.parseColor("#FF5523"));
                        viewHolder.tvDay.setTextColor(Color.WHITE);
                        viewHolder.tv.setTextColor(Color.WHITE);
                    }

                    // Comparisons are strict, so the bound day itself stays selectable.
                    if (!TextUtils.isEmpty(inday)) {
                        if (dateFormat2.parse(days[0] + "-" + day).getTime() < dateFormat2.parse(inday).getTime()) {
                            viewHolder.tvDay.setTextColor(Color.parseColor("#999999"));
                            viewHolder.tv.setTextColor(Color.parseColor("#999999"));
                        }
                    } else {
                        // With no inday, today is the lower bound and earlier days are grayed.
                        if (dateFormat2.parse(days[0] + "-" + day).getTime() < dateFormat2.parse(nowday).getTime()) {
                            dateFormat2.parse(nowday).getTime();

                            viewHolder.tvDay.setTextColor(Color.parseColor("#999999"));
                            viewHolder.tv.setTextColor(Color.parseColor("#999999"));
                        }
                    }
                    // The check depends on outday being set and compares against that same bound.
                    if (!TextUtils.isEmpty(outday)) {
                        if (dateFormat2.parse(days[0] + "-" + day).getTime() > dateFormat2.parse(outday).getTime()) {
                            viewHolder.tvDay.setTextColor(Color.parseColor("#999999"));
                            viewHolder.tv.setTextColor(Color.parseColor("#999999"));
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Every bound cell view is appended here once; recycled ones already listed are skipped.
            if (!views.contains(view)) {
                views.add(view);
            }
            return view;
        }
    }

    /**
     * 点击回调
     */
    public void setOnDaySelectListener(OnDaySelectListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the tapped cell and its date as "yyyy-MM-dd".
     */
    public interface OnDaySelectListener {
        void onDaySelectListener(View view, String thaDay);
    }

    public void setInDay(String inday) {
        this.inday = inday;
    }

    public void setOutDay(String outday) {
        this.outday = outday;
    }

    /**
     * 设置显示哪个月的日历
     * @param theDay 该月中的日期
     */
    public void setTheDay(Date theDay) {
        // Any date within the month works. init moves a Calendar built from it to day 1 and leaves
        // theInDay unchanged.
        theInDay = theDay;
        init();
    }

}
