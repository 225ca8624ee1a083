/*
 * Shows a swipeable month-by-month price calendar with a horizontal strip of month tabs above it.
 * Callers first supply the month list, a TreeMap of price info looked up by year and two-digit
 * month, an optional last-visit date and min/max dates. They then call initialize, which builds
 * the tabs and wires a ViewPager whose pages each hold a grid of day cells; after a delay it
 * replays a click on the last-visit day. Each grid cell looks up its date's DailyMinPrice to
 * choose its price, line text and colours. Tapping an enabled cell moves one highlight shared by
 * all month grids and reports the date and matching price id to the OnDateSelectListener, while
 * page swipes scroll the tab strip so the target month's tab stays in view.
 */
package com.cynerix.android.view.widget.priceCalendar.component;

import app.calendar.DateUtils2;
import app.calendar.DpConverter;
import app.calendar.StringPadUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.view.widget.priceCalendar.bean.DailyMinPrice;
import com.cynerix.aoyouframework.widget.MyGridView;
import com.cynerix.android.view.widget.priceCalendar.bean.Festival;
import com.cynerix.android.view.widget.priceCalendar.bean.PriceCalendarInfo;
import com.cynerix.android.view.widget.priceCalendar.component.indicatorView.IndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Must be inflated from XML: onFinishInflate creates the child views that initTabs, setupViewPager
 * and hideLoading dereference, and only the two AttributeSet constructors exist.
 */
public class NewPriceCalendarView extends FrameLayout {
    /**
     * Date string in year-month-day form, used to preselect a day and to choose the starting
     * month. The first real or replayed cell click sets it to an empty string, after which pages
     * instantiated later no longer match it.
     */
    private String lastVisitDate;
    private OnDateSelectListener listener;
    private CalendarPagerAdapter pagerAdapter;

    private Date minDate;
    private Date maxDate;
    private Context context;

    /**
     * Month price data, looked up with keys built by formatYearMonth with "%s-%s". A month without
     * an entry renders without prices, and clicks in it report nothing.
     */
    private Map priceInfoMap;
    /**
     * Month page views by pager position. They are kept after destroyItem so instantiateItem
     * re-binds the same inflated page instead of inflating a new one.
     */
    private SparseArray viewCache = new SparseArray();
    /**
     * Month entries in page order. The pager count, the tab count and every year/month lookup come
     * from this list, so it must be set before initialize.
     */
    private ArrayList calendarList = new ArrayList();
    /**
     * Grid index of the last-visit day, counting the leading blank cells. The delayed replay click
     * in initialize uses it.
     */
    private int lastVisitPosition;
    /**
     * Grid of the month that contains lastVisitDate, set during instantiateItem. It stays null
     * when lastVisitDate has no price entry, and then initialize skips the replay click.
     */
    private MyGridView gridView;

    private CustomViewPager viewPager;
    private LinearLayout tabLayout;
    private CustomHorizontalScrollView scrollView;
    private LinearLayout loadingLayout;
    private IndicatorView indicatorView;

    /**
     * Tab index of the last-visit month returned by initTabs, or -1 when no month matched; in that
     * case the pager is reset to page 0.
     */
    private int initialPage = -1;
    /**
     * A single selection shared by all month grids, so choosing a day in one month restores the
     * cell previously highlighted in any other month.
     */
    private SelectedItemState selectedItem = new SelectedItemState();

    /**
     * One grid cell. month is one-based, as in the calendar list, and dayIndex is the cell's grid
     * position counting leading blanks, not the day of the month. instantiateItem creates every
     * DayItem with blank set to false.
     */
    static class DayItem {
        private int year;
        private int month;
        private int dayIndex;
        private boolean blank;

        public DayItem(int year, int month, int dayIndex, boolean blank) {
            this.year = year;
            this.month = month;
            this.dayIndex = dayIndex;
            this.blank = blank;
        }
    }

    /**
     * Snapshot of a highlighted cell and the four text colours it had before highlighting, so they
     * can be put back when another cell is chosen. The no-argument form leaves parent null, which
     * resetSelection treats as nothing selected yet.
     */
    private static class SelectedItemState {
        AdapterView parent;
        View view;
        int position;
        int topTextColor;
        int bottomTextColor;
        int priceTextColor;
        int lineTextColor;

        public SelectedItemState(int position, AdapterView parent, View view, int topTextColor, int priceTextColor, int bottomTextColor, int lineTextColor) {
            this.position = position;
            this.parent = parent;
            this.topTextColor = topTextColor;
            this.priceTextColor = priceTextColor;
            this.bottomTextColor = bottomTextColor;
            this.lineTextColor = lineTextColor;
            this.view = view;
        }

        public SelectedItemState() {

        }
    }

    /**
     * 左侧隐藏的标题数
     */
    private int scrollOffset = 0;
    /**
     * 一页中可见的标题数
     */
    private int visibleCount = 0;
    /**
     * 最右隐藏的标题数
     */
    private int rightHidden = 0;

    /**
     * Pixel width of one month tab (80dp). It is also the divisor in all the tab-visibility
     * arithmetic.
     */
    private int itemWidth = 0;

    /**
     * Screen width in pixels, taken as the visible width of the tab strip.
     */
    private int containerWidth = 0;
    /**
     * Page the current swipe is heading to. Once a swipe's direction has been handled it differs
     * from settledPage, which stops onPageScrolled from scrolling the tabs more than once per
     * swipe.
     */
    private int currentPage = 0;
    /**
     * Page at which positionOffset last came back to zero.
     */
    private int settledPage = 0;

    private int pageCount = 0;


    /**
     * Keeps the page leaving to the left at full size and opacity. The page coming in from the
     * right is held in place by translating it against the swipe while it fades and shrinks. At
     * position 0.5 a page gets alpha 0.5, a translation of minus half its width and a scale of
     * 0.75 + 0.25 × 0.5 = 0.875. Pages more than one width away are fully transparent.
     */
    class CalendarPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) {
                view.setAlpha(0f);
            } else if (position <= 0) {
                view.setAlpha(1f);
                view.setTranslationX(0f);
                view.setScaleX(1f);
                view.setScaleY(1f);
            } else if (position <= 1) {
                view.setAlpha(1 - position);
                view.setTranslationX(pageWidth * -position);
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else {
                view.setAlpha(0f);
            }
        }
    }


    /**
     * Serves one month page per calendarList entry. It is also the click listener of every month
     * grid, so selection state and listener callbacks are handled in one place.
     */
    class CalendarPagerAdapter extends androidx.viewpager.widget.PagerAdapter implements AdapterView.OnItemClickListener {
        private LayoutInflater inflater;
        private final Calendar calendar;
        private Integer lastMonth;
        private Integer firstYear;
        private Integer firstMonth;

        /**
         * Also writes the given context into the outer view's context field, which
         * CalendarGridAdapter uses to inflate day cells.
         */
        public CalendarPagerAdapter(Context context) {
            this.calendar = Calendar.getInstance();
            this.firstMonth = calendar.get(Calendar.MONTH);
            this.lastMonth = (calendar.get(Calendar.MONTH) - 1) % 12;
            this.firstYear = calendar.get(Calendar.YEAR);
            this.inflater = LayoutInflater.from(context);
            NewPriceCalendarView.this.context = context;
            if (NewPriceCalendarView.this.maxDate != null) {
                this.lastMonth = DateUtils2.getMonth(NewPriceCalendarView.this.maxDate) - 1;
            }
            if (NewPriceCalendarView.this.minDate != null) {
                this.firstYear = DateUtils2.getYear(NewPriceCalendarView.this.minDate);
                this.firstMonth = DateUtils2.getMonth(NewPriceCalendarView.this.minDate) - 1;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the cached page for this position; a cached view that destroyItem detached is
            // added back to the container at the end.
            View view = (View) NewPriceCalendarView.this.viewCache.get(position);
            if (view == null) {
                view = inflater.inflate(ResourceIdsMain.calendarMonthPage, container, false);
                NewPriceCalendarView.this.viewCache.put(position, view);
            }

            int year = 0;
            int month = 0;
            year = ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) NewPriceCalendarView.this.calendarList.get(position)).getCurrentYear();
            month = ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) NewPriceCalendarView.this.calendarList.get(position)).getCurrentMonth();

            List dayList = new ArrayList();
            // Day zero of a zero-based month is the last day of the previous month under lenient
            // GregorianCalendar rules. Its weekday number (Sunday 1 to Saturday 7) equals the
            // number of blank cells before the 1st in a Sunday-first grid, with Saturday mapped to
            // zero. If the previous month ends on a Thursday (5), five blanks come before a Friday
            // 1st.
            Calendar __start = new GregorianCalendar(year, (month - 1), 0);
            int dayCount = DateUtils2.getDaysInMonth(year, month);
            int blankCount = __start.get(Calendar.DAY_OF_WEEK);
            blankCount = blankCount == 7 ? 0 : blankCount;
            // Creates one DayItem per cell, blanks included, so dayList indices match grid
            // positions one to one.
            for (int i = 0, n = dayCount + blankCount; i < n; i++) {
                dayList.add(new DayItem(year, month, i, false));
            }
            MyGridView gridView = (MyGridView) view.findViewById(ResourceIds2.calendarGrid);
            // Every month grid shares this adapter as its click listener. The transparent selector
            // leaves the visible highlighting to highlightView.
            gridView.setOnItemClickListener(this);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

            // Only the page whose year-month prefix matches a priced lastVisitDate records its
            // grid and the target cell. For day 12 with 5 blanks the cell index is 12 + 5 - 1 =
            // 16.
            if (NewPriceCalendarView.this.hasDailyPrice(lastVisitDate)) {
                if (lastVisitDate.startsWith(StringPadUtils.padLeftWith(year + "", 2, "0") + "-" + StringPadUtils.padLeftWith(month + "", 2, "0") + "-")) {
                    NewPriceCalendarView.this.gridView = gridView;
                    NewPriceCalendarView.this.lastVisitPosition = getLastVisitDay() + blankCount - 1;
                }
            }

            // Month-level label from getMonthPrice. CalendarGridAdapter compares it against the
            // two text labels when choosing a price colour.
            String price = NewPriceCalendarView.this.getMonthPrice(position);
            String monthKey = NewPriceCalendarView.this.formatYearMonth(position, "%s-%s");
            // The daily price list comes from the same key the grid adapter uses for monthInfo, so
            // when the month has no entry both are null.
            PriceCalendarInfo priceCalendarInfo = (PriceCalendarInfo) NewPriceCalendarView.this.priceInfoMap.get(monthKey);
            if (priceCalendarInfo != null) {
                List monthPrices = priceCalendarInfo.getDailyMinPrices();
                CalendarGridAdapter calendarGridAdapter = new CalendarGridAdapter(year, month, dayCount, blankCount, dayList, price, monthPrices);
                gridView.setAdapter(calendarGridAdapter);
            } else {
                CalendarGridAdapter calendarGridAdapter = new CalendarGridAdapter(year, month, dayCount, blankCount, dayList, price, null);
                gridView.setAdapter(calendarGridAdapter);
            }

            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return NewPriceCalendarView.this.calendarList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page; the view stays in viewCache for reuse.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int year = ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) NewPriceCalendarView.this.calendarList.get(position)).getCurrentYear();
            int month = ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) NewPriceCalendarView.this.calendarList.get(position)).getCurrentMonth();
            // Gives a title of the form year年MM月 with a two-digit month.
            return String.format("%s年%s月", year, StringPadUtils.padLeftWith(String.valueOf(month), 2, "0"));
        }

        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // getItem gives -1 for leading blanks and the zero-based day otherwise.
            CalendarGridAdapter calendarGridAdapter = (CalendarGridAdapter) parent.getAdapter();
            int day = (Integer) calendarGridAdapter.getItem(position);
            // Blank cells, disabled (unpriced) cells and the cell already highlighted are ignored,
            // so tapping the same cell a second time fires no callback.
            if (day == -1 || !view.isEnabled() || isSelectedView(parent, view)) {
                return;
            }
            // Clearing lastVisitDate means pages instantiated later no longer capture gridView or
            // lastVisitPosition.
            NewPriceCalendarView.this.setLastVisitDate("");
            // 更新选中项的状态
            updateSelection(parent, view, position);

            // dayList and grid positions line up one to one, so the click position indexes dayList
            // directly.
            DayItem dayItem = (DayItem) calendarGridAdapter.getDayList().get(position);

            PriceCalendarInfo monthOfPrice = calendarGridAdapter.getMonthInfo();
            // Callbacks need both a listener and a month entry. The date key has a two-digit month
            // and day: month 7 with day index 4 gives year-07-05.
            if (NewPriceCalendarView.this.listener != null && monthOfPrice != null) {
                String dateKey = String.format("%s-%s-%s", dayItem.year,
                        StringPadUtils.padLeftWith(dayItem.month + "", 2, "0"), StringPadUtils.padLeftWith((day + 1) + "", 2, "0"));
                String journeyCode = "";
                // Scans every daily price for the clicked date. The last matching entry's price id
                // wins, and an empty string is sent when nothing matches.
                for (int i = 0; i < calendarGridAdapter.getPriceList().size(); i++) {
                    if (dateKey.equals(((DailyMinPrice) calendarGridAdapter.getPriceList().get(i)).getDate())) {
                        journeyCode = ((DailyMinPrice) calendarGridAdapter.getPriceList().get(i)).getPriceId();
                    }
                }
                NewPriceCalendarView.this.listener.onDateSelected(dayItem.year, dayItem.month, day + 1, monthOfPrice, journeyCode);
                NewPriceCalendarView.this.listener.onViewSelected(view);
            }
        }

        /**
         * Compares by identity against the shared selection, so the same cell position in another
         * month's grid is not treated as selected.
         */
        private boolean isSelectedView(AdapterView parent, View view) {
            return selectedItem.view == view && parent == selectedItem.parent;
        }

        /**
         * Takes the text after the last hyphen as the day number. A string with no hyphen gives 0,
         * and a non-numeric tail also gives 0 after the exception is printed.
         */
        private int getLastVisitDay() {
            String last = "0";
            if (lastVisitDate.indexOf("-") != -1) {
                last = lastVisitDate.substring(lastVisitDate.lastIndexOf("-") + 1, lastVisitDate.length());
            }
            try {
                return Integer.valueOf(last);
            } catch (NumberFormatException ne) {
                ne.printStackTrace();
                return 0;
            }
        }

        /**
         * The order matters. saveSelection reads the new cell's colours before highlightView
         * overwrites them, and it returns the previous state so resetSelection can restore that
         * cell.
         */
        private void updateSelection(AdapterView parent, View view, int pos) {
            SelectedItemState last = saveSelection(parent, view, pos);
            resetSelection(last);
            highlightView(view);
        }

        /**
         * Marks the cell activated and gives all four texts the colour parsed from "#ffffff";
         * resetSelection undoes both.
         */
        private void highlightView(View view) {
            view.setActivated(true);
            ((TextView) view.findViewById(ResourceIds2.dayText)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) view.findViewById(ResourceIds2.priceText)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) view.findViewById(ResourceIds2.festivalText)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) view.findViewById(ResourceIds2.lineText)).setTextColor(Color.parseColor("#ffffff"));
        }

        /**
         * Copies the current shared state into a new object before overwriting it, because
         * selectedItem is one mutable instance reused for every selection.
         */
        private SelectedItemState saveSelection(AdapterView parent, View view, int pos) {
            SelectedItemState lastItem = new SelectedItemState(selectedItem.position, selectedItem.parent, selectedItem.view, selectedItem.topTextColor, selectedItem.priceTextColor, selectedItem.bottomTextColor, selectedItem.lineTextColor);
            selectedItem.parent = parent;
            selectedItem.view = view;
            selectedItem.position = pos;
            selectedItem.topTextColor = ((TextView) view.findViewById(ResourceIds2.dayText)).getCurrentTextColor();
            selectedItem.bottomTextColor = ((TextView) view.findViewById(ResourceIds2.festivalText)).getCurrentTextColor();
            selectedItem.priceTextColor = ((TextView) view.findViewById(ResourceIds2.priceText)).getCurrentTextColor();
            selectedItem.lineTextColor = ((TextView) view.findViewById(ResourceIds2.lineText)).getCurrentTextColor();
            return lastItem;
        }

        /**
         * Finds the old cell again through parent.getChildAt(position), which relies on the grid's
         * child index matching the adapter position. With no earlier selection, parent is null and
         * nothing happens.
         */
        private void resetSelection(SelectedItemState item) {
            if (item != null && item.parent != null) {
                item.parent.getChildAt(item.position).setActivated(false);
                ((TextView) item.parent.getChildAt(item.position).findViewById(ResourceIds2.dayText)).setTextColor(item.topTextColor);
                ((TextView) item.parent.getChildAt(item.position).findViewById(ResourceIds2.priceText)).setTextColor(item.priceTextColor);
                ((TextView) item.parent.getChildAt(item.position).findViewById(ResourceIds2.festivalText)).setTextColor(item.bottomTextColor);
                ((TextView) item.parent.getChildAt(item.position).findViewById(ResourceIds2.lineText)).setTextColor(item.lineTextColor);
            }
        }
    }


    /**
     * Renders one month's cells. Besides dayList it holds monthInfo, looked up by its own
     * year-month key, priceList as the month-level label text, and priceList1 as the daily price
     * list passed in by instantiateItem.
     */
    class CalendarGridAdapter extends BaseAdapter {
        /**
         * These date strings are computed once per adapter, when the page is instantiated. Cells
         * compare their padded date key against them.
         */
        private String todayStr = DateUtils2.getToday();
        private String tomorrowStr = DateUtils2.getDateAfterDays(1);
        private String theDayAfterTomorrowStr = DateUtils2.getDateAfterDays(2);
        private List dayList;
        private String priceList;
        private int year;
        private int month;
        private int dayCount;
        private int blankCount;
        private String monthKey;
        private PriceCalendarInfo monthInfo;
        private List priceList1;

        public CalendarGridAdapter(int year, int month, int dayCount, int blankCount, List dayList, String priceList, List priceList1) {
            this.dayList = dayList;
            this.monthKey = String.format("%s-%s", year, StringPadUtils.padLeftWith(month + "", 2, "0"));
            if (NewPriceCalendarView.this.priceInfoMap != null) {
                this.monthInfo = (PriceCalendarInfo) NewPriceCalendarView.this.priceInfoMap.get(this.monthKey);
            }
            this.dayCount = dayCount;
            this.blankCount = blankCount;
            this.priceList = priceList;
            this.year = year;
            this.month = month;
            this.priceList1 = priceList1;
        }

        @Override
        public int getCount() {
            // Leading blanks plus the days of the month, which equals the size of dayList.
            return dayCount + blankCount;
        }

        public List getPriceList() {
            return this.priceList1;
        }

        public List getDayList() {
            return dayList;
        }

        public PriceCalendarInfo getMonthInfo() {
            return monthInfo;
        }

        @Override
        public Object getItem(int position) {
            // Positions before blankCount are blanks (-1). Position blankCount is day index 0, the
            // 1st.
            if (position < blankCount) {
                return -1;
            }
            return position - blankCount;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DayViewHolder holder = null;
            View view = null;
            // View-holder pattern: the four text views are looked up once per inflated cell and
            // kept in its tag.
            if (convertView == null) {
                view = LayoutInflater.from(NewPriceCalendarView.this.context).inflate(ResourceIdsMain.calendarDayItem, parent, false);

                holder = new DayViewHolder();
                holder.dayText = (TextView) view.findViewById(ResourceIds2.dayText);
                holder.priceText = (TextView) view.findViewById(ResourceIds2.priceText);
                holder.festivalText = (TextView) view.findViewById(ResourceIds2.festivalText);
                holder.lineText = (TextView) view.findViewById(ResourceIds2.lineText);

                view.setTag(holder);
            } else {
                holder = (DayViewHolder) convertView.getTag();
                view = convertView;
            }

            DayItem dayItem = (DayItem) this.dayList.get(position);
            // dayIndex equals the cell position, so this is -1 for blanks and the zero-based day
            // otherwise; adding 1 below gives the calendar day.
            int dayOfMonth = (Integer) getItem(dayItem.dayIndex);

            int year = 0;
            int month = 0;
            year = dayItem.year;
            month = dayItem.month;

            // Price and festival are looked up before the blank check; for blank cells the results
            // are not used.
            DailyMinPrice priceItem = findPrice(year, month, dayOfMonth + 1);


            Festival festival = DateUtils2.getFestivalOn(this.year, this.month, dayOfMonth + 1);

            if (dayOfMonth == -1) {
                // 空白 做隐藏处理，无法点击
                holder.dayText.setText("");
                holder.priceText.setText("");
                holder.festivalText.setText("");
                holder.lineText.setText("");
                // onItemClick ignores disabled cells, so blanks cannot be chosen.
                view.setEnabled(false);
            } else {
                // A recycled cell may still carry the activated flag from an earlier highlight, so
                // it is cleared on every bind.
                view.setActivated(false);
                view.setEnabled(true);
                String _day = String.valueOf(dayOfMonth + 1);
                String dateKey = this.monthKey + "-" + StringPadUtils.padLeftWith(_day, 2, "0");
                // Only today gets a text label; every other day, including the next two, shows the
                // plain day number.
                if (TextUtils.equals(dateKey, todayStr)) {
                    holder.dayText.setText("今天");
                } else if (TextUtils.equals(dateKey, tomorrowStr)) {
                    holder.dayText.setText(_day);
                } else if (TextUtils.equals(dateKey, theDayAfterTomorrowStr)) {
                    holder.dayText.setText(_day);
                } else {
                    holder.dayText.setText(_day);
                }

                // The price text is cleared first, so a day with a price entry but an empty tips
                // list shows no price.
                holder.priceText.setText("");
                if (priceItem != null) {
                    holder.dayText.setSelected(dayItem.blank);
                    view.setEnabled(true);
                    holder.dayText.setEnabled(true);
                    holder.priceText.setVisibility(View.VISIBLE);
                    String str = "";
                    // The line text is hidden when the day has no tips entries; the price text
                    // then stays empty.
                    if (priceItem.getTravelTipsPassList() == null || priceItem.getTravelTipsPassList().size() <= 0) {
                        holder.lineText.setVisibility(View.INVISIBLE);
                    } else {
                        holder.lineText.setVisibility(View.VISIBLE);
                        // With a single entry, its showPrice is shown after ¥, truncated to an
                        // integer (1299.5 becomes ¥1299). When showPrice is zero or negative, 实时计价
                        // is shown instead.
                        if (priceItem.getTravelTipsPassList().size() == 1) {
                            if (priceItem.getTravelTipsPassList().get(0).getShowPrice() > 0.00) {
                                holder.priceText.setText(String.format("¥%s", new Double(priceItem.getTravelTipsPassList().get(0).getShowPrice()).intValue()));
                            } else {
                                holder.priceText.setText("实时计价");
                            }
                            if (TextUtils.equals(priceList, "实时计价") || TextUtils.equals(priceList, "无班期")) {
                                holder.priceText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerC0));
                            } else {
                                holder.priceText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerG0));
                            }
                            // There are three cases for the day's pass code. An empty code shows
                            // the entry's journey code followed by 线. A code equal to the entry's
                            // journey code shows stock status in colorIdUpperH. Any other code
                            // falls back to the journey-code label.
                            if (priceItem.getTravelTipsPassCode() == null || priceItem.getTravelTipsPassCode().equals("")) {
                                holder.dayText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerK));
                                holder.priceText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerG0));
                                holder.lineText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerE));
                                holder.lineText.setText(priceItem.getTravelTipsPassList().get(0).getJourneyCode() + "线");

                            } else if (priceItem.getTravelTipsPassCode().equals(priceItem.getTravelTipsPassList().get(0).getJourneyCode())) {
                                holder.lineText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdUpperH));
                                holder.dayText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerK));
                                holder.priceText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerG0));
                                // For freeTourType 2 the line starts with 成团· when the group is
                                // complete, then 充足 when stock exceeds 9, or 余 plus the stock
                                // otherwise. A complete group with stock 5 gives 成团·余5; stock 12
                                // without completion gives 充足. Type 1 clears the line.
                                if (priceItem.getTravelTipsPassList().get(0).getFreeTourType() == 2) {
                                    if (priceItem.getTravelTipsPassList().get(0).isIsCompleteGroup()) {
                                        str += "成团·";
                                    }
                                    if (priceItem.getTravelTipsPassList().get(0).getGroupStock() > 9) {
                                        str += "充足";
                                    } else {
                                        str += String.format("余%s", priceItem.getTravelTipsPassList().get(0).getGroupStock());
                                    }
                                    holder.lineText.setText(str);
                                } else if (priceItem.getTravelTipsPassList().get(0).getFreeTourType() == 1) {
                                    holder.lineText.setText("");
                                }
                            } else {
                                holder.dayText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerK));
                                holder.priceText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerG0));
                                holder.lineText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerE));
                                holder.lineText.setText(priceItem.getTravelTipsPassList().get(0).getJourneyCode() + "线");
                            }

                        } else if (priceItem.getTravelTipsPassList().size() > 1) {
                            // With several entries, picks the last one whose journey code equals a
                            // non-empty pass code; isJourneyCode records whether any matched.
                            int pos = 0;
                            boolean isJourneyCode = false;
                            for (int i = 0; i < priceItem.getTravelTipsPassList().size(); i++) {
                                if (priceItem.getTravelTipsPassCode() != null && !priceItem.getTravelTipsPassCode().equals("") &&
                                        priceItem.getTravelTipsPassCode().equals(priceItem.getTravelTipsPassList().get(i).getJourneyCode())) {
                                    pos = i;
                                    isJourneyCode = true;
                                }
                            }

                            // A match renders like the single-entry match case, using that entry.
                            if (isJourneyCode) {
                                if (priceItem.getTravelTipsPassList().get(pos).getShowPrice() > 0.00) {
                                    holder.priceText.setText(String.format("¥%s", new Double(priceItem.getTravelTipsPassList().get(pos).getShowPrice()).intValue()));
                                } else {
                                    holder.priceText.setText("实时计价");
                                }
                                if (TextUtils.equals(priceList, "实时计价") || TextUtils.equals(priceList, "无班期")) {
                                    holder.priceText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerG0));
                                } else {
                                    holder.priceText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerG0));
                                }
                                holder.lineText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdUpperH));
                                holder.dayText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerK));
                                holder.priceText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerG0));
                                if (priceItem.getTravelTipsPassList().get(pos).getFreeTourType() == 2) {
                                    if (priceItem.getTravelTipsPassList().get(pos).isIsCompleteGroup()) {
                                        str += "成团·";
                                    }
                                    if (priceItem.getTravelTipsPassList().get(pos).getGroupStock() > 9) {
                                        str += "充足";
                                    } else {
                                        str += String.format("余%s", priceItem.getTravelTipsPassList().get(pos).getGroupStock());
                                    }
                                    holder.lineText.setText(str);
                                } else if (priceItem.getTravelTipsPassList().get(pos).getFreeTourType() == 1) {
                                    holder.lineText.setText("");
                                }
                            } else {
                                // With no match, the price comes from the first entry and the line
                                // lists the distinct journey codes from buildJourneyLabel.
                                if (priceItem.getTravelTipsPassList().get(0).getShowPrice() > 0.00) {
                                    holder.priceText.setText(String.format("¥%s", new Double(priceItem.getTravelTipsPassList().get(0).getShowPrice()).intValue()));
                                } else {
                                    holder.priceText.setText("实时计价");
                                }
                                if (TextUtils.equals(priceList, "实时计价") || TextUtils.equals(priceList, "无班期")) {
                                    holder.priceText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerG0));
                                } else {
                                    holder.priceText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerG0));
                                }
                                holder.dayText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerK));
                                holder.priceText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerG0));
                                holder.lineText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerE));
                                holder.lineText.setText(buildJourneyLabel(priceItem));

                            }

                        }
                    }
                } else {
                    // No price for this day: the cell is disabled and greyed, and only a festival
                    // name can show. The method returns early, skipping the shared festival
                    // handling and setSelected below.
                    holder.dayText.setSelected(false);
                    view.setEnabled(false);
                    holder.dayText.setTextColor(NewPriceCalendarView.this.getResources().getColor(ColorOrDimenIds.colorIdLowerC0));
                    holder.priceText.setVisibility(View.INVISIBLE);
                    holder.lineText.setVisibility(View.INVISIBLE);
                    holder.festivalText.setVisibility(View.INVISIBLE);
                    // The festival view becomes visible for any named festival, but its text is
                    // replaced only for main festivals.
                    if (festival != null && !TextUtils.isEmpty(festival.getFestivalName())) {
                        if (festival.isMainFestival()) {
                            holder.festivalText.setText(festival.getFestivalName());
                        }
                        holder.festivalText.setVisibility(View.VISIBLE);
                    } else {
                        holder.festivalText.setVisibility(View.INVISIBLE);
                    }
                    return view;
                }
                // Priced days follow the same festival rule as unpriced ones.
                if (festival != null && !TextUtils.isEmpty(festival.getFestivalName())) {
                    holder.festivalText.setVisibility(View.VISIBLE);
                    if (festival.isMainFestival()) {
                        holder.festivalText.setText(festival.getFestivalName());
                    }
                } else {
                    holder.festivalText.setVisibility(View.INVISIBLE);
                }
                // Every DayItem built by instantiateItem has blank false, so this clears the
                // selected state of a recycled cell.
                view.setSelected(dayItem.blank);
            }

            return view;
        }

        /**
         * Scans the month's daily prices in order for an exact date string with a two-digit month
         * and day. It returns the first match, or null when monthInfo or its list is missing.
         */
        private DailyMinPrice findPrice(int year, int month, int day) {
            if (monthInfo != null && monthInfo.getDailyMinPrices() != null) {
                List dailyMinPriceList = monthInfo.getDailyMinPrices();
                for (int i = 0; i < dailyMinPriceList.size(); i++) {
                    if (TextUtils.equals(((DailyMinPrice) dailyMinPriceList.get(i)).getDate(),
                            String.format("%s-%s-%s",
                                    year,
                                    StringPadUtils.padLeftWith(month + "", 2, "0"),
                                    StringPadUtils.padLeftWith(String.valueOf(day), 2, "0")))) {
                        return (DailyMinPrice) dailyMinPriceList.get(i);
                    }
                }
            }
            return null;
        }

        @NonNull
        private StringBuilder buildJourneyLabel(DailyMinPrice priceItem) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < priceItem.getTravelTipsPassList().size(); i++) {
                if (priceItem.getTravelTipsPassCode() != null && priceItem.getTravelTipsPassCode().equals(priceItem.getTravelTipsPassList().get(i).getJourneyCode())) {
                    continue;
                }
                if (code.toString().contains(priceItem.getTravelTipsPassList().get(i).getJourneyCode())) {
                    continue;
                }
                if (i == 0) {
                    code.append(priceItem.getTravelTipsPassList().get(i).getJourneyCode());
                } else {
                    code.append("/").append(priceItem.getTravelTipsPassList().get(i).getJourneyCode());
                }
            }
            return code.append("线");
        }
    }

    private int getCount() {
        return calendarList.size();
    }

    // 判断日期(年-月-日)在价格数据中是否有对应的每日价格
    private boolean hasDailyPrice(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return false;
        }
        String[] splits = dateStr.split("-");
        if (splits.length != 3) {
            return false;
        }

        // Year and month parts are padded to two characters, so an input with month 3 and day 5
        // becomes the key year-03 and the searched date year-03-05. Inputs without exactly three
        // hyphen-separated parts were already rejected.
        String key = String.format("%s-%s", StringPadUtils.padLeftWith(splits[0], 2, "0"), StringPadUtils.padLeftWith(splits[1], 2, "0"));
        // A missing month, a null entry, a null list or a null element all count as no price.
        if (!priceInfoMap.containsKey(key)) {
            return false;
        }
        PriceCalendarInfo info = (PriceCalendarInfo) priceInfoMap.get(key);
        if (info == null || info.getDailyMinPrices() == null) {
            return false;
        }
        List<DailyMinPrice> minPrices = info.getDailyMinPrices();
        String searchDate = String.format("%s-%s-%s", StringPadUtils.padLeftWith(splits[0], 2, "0"), StringPadUtils.padLeftWith(splits[1], 2, "0"), StringPadUtils.padLeftWith(splits[2], 2, "0"));
        for (int j = 0; j < minPrices.size(); j++) {
            if (minPrices.get(j) != null && TextUtils.equals(minPrices.get(j).getDate(), searchDate)) {
                return true;
            }
        }
        return false;

    }


    /**
     * Returns the first positive price in list order, or 0 for a null list or when no price is
     * positive. getMinPrice uses it as its starting minimum.
     */
    private int getFirstValidPrice(List monthPrices) {
        int min = 0;
        if (monthPrices == null) {
            return min;
        } else {
            for (int i = 0; i < monthPrices.size(); i++) {
                if (monthPrices.get(i) != null) {
                    if (((DailyMinPrice) monthPrices.get(i)).getPrice() > 0) {
                        return min = ((DailyMinPrice) monthPrices.get(i)).getPrice();
                    }
                }
            }
            return min;
        }
    }

    /**
     * Starts from the first positive price and lowers it with any positive price whose date is
     * non-empty. Prices 0, 300, 250, -1 give 300 and then 250. It expects a non-null list, which
     * getMonthPrice guarantees.
     */
    private int getMinPrice(List monthPrices) {
        int min = getFirstValidPrice(monthPrices);
        for (int i = 0; i < monthPrices.size(); i++) {
            if (isLowerPrice((DailyMinPrice) monthPrices.get(i), min)) {
                min = ((DailyMinPrice) monthPrices.get(i)).getPrice();
            }
        }
        return min;
    }

    private boolean isLowerPrice(DailyMinPrice monthOfPrice, int min) {
        return monthOfPrice != null && !TextUtils.isEmpty(monthOfPrice.getDate()) && monthOfPrice.getPrice() < min && (monthOfPrice.getPrice() > 0);
    }

    /**
     * Month-level label: 无班期 for no entry, a null list or an empty list; ¥ plus the lowest
     * positive price; 实时计价 when entries exist but none has a positive price.
     */
    @NonNull
    private String getMonthPrice(int position) {
        int min = 0;
        String key = formatYearMonth(position, "%s-%s");
        PriceCalendarInfo monthPriceInfo = (PriceCalendarInfo) priceInfoMap.get(key);
        if (monthPriceInfo != null && monthPriceInfo.getDailyMinPrices() != null) {
            List monthPrices = monthPriceInfo.getDailyMinPrices();
            if (monthPrices.size() == 0) {
                return "无班期";
            } else {
                min = getMinPrice(monthPrices);
                if (min > 0) {
                    return "¥" + min;
                } else {
                    return "实时计价";
                }
            }
        }

        return "无班期";
    }


    /**
     * Adds 起 only to a ¥ amount, so the two text labels pass through unchanged.
     */
    @NonNull
    private String getMonthPriceLabel(int position) {
        String priceText = getMonthPrice(position);
        return !TextUtils.equals(priceText, "实时计价") && !TextUtils.equals(priceText, "无班期") ? priceText + "起" : priceText;
    }

    @NonNull
    private String getMonthTitle(int position) {
        // Month number followed by 月, without padding: month 7 gives 7月.
        return ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(position)).getCurrentMonth() + "月";
    }

    /**
     * Rebuilds the tab strip with one fixed-width tab per month and returns the index of the month
     * holding lastVisitDate, or -1. Any exception, including one from views not yet created by
     * onFinishInflate, is printed and the index found so far is returned.
     */
    private int initTabs() {
        int initPos = -1;
        try {
            // 容器/页数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpConverter.dp2px(context, 80), LinearLayout.LayoutParams.MATCH_PARENT);
            pageCount = getCount();
            tabLayout.removeAllViews();

            itemWidth = DpConverter.dp2px(context, 80);
            // The indicator is sized from the tab count and tab width before any tab is added.
            indicatorView.updateIndicatorSize(pageCount, itemWidth);

            containerWidth = DpConverter.getScreenWidth(context);

            for (int i = 0; i < pageCount; i++) {
                View contentView = LayoutInflater.from(context).inflate(ResourceIdsMain.monthTabItem, null);
                final TextView tv = (TextView) contentView.findViewById(ResourceIds2.monthTabTitle);
                String priceText = getMonthPriceLabel(i);

                String currentMonth = formatYearMonth(i, "%s-%s");
                // Only a last-visit date that has a price entry selects a starting tab.
                if (NewPriceCalendarView.this.hasDailyPrice(lastVisitDate)) {
                    if (lastVisitDate.startsWith(currentMonth + "-")) {
                        initPos = i;
                    }
                }

                tv.setText(getMonthTitle(i));

                final int position = i;
                // Tapping a tab jumps the pager to that month; the page-change listener then moves
                // the indicator.
                contentView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });

                tabLayout.addView(contentView, layoutParams);
            }

            // The strip reports its scroll position on over-scroll, and the visibility counters
            // are recomputed from it the same way refreshScrollPosition does.
            scrollView.setOnOverScrolledListener(new CustomHorizontalScrollView.OnOverScrolledListener() {
                @Override
                public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
                    scrollOffset = 0;
                    if (scrollX != 0) {
                        scrollOffset = (scrollX / itemWidth) + ((scrollX % itemWidth != 0) ? 1 : 0);
                    }
                    visibleCount = (containerWidth - scrollX % itemWidth) / itemWidth;
                    rightHidden = pageCount - scrollOffset - visibleCount;
                }
            });
            // The starting values assume an unscrolled strip. With 1080px of screen and 240px
            // tabs, 4 tabs are visible, and 12 months leave 8 hidden on the right.
            scrollOffset = 0;
            visibleCount = containerWidth / itemWidth;
            rightHidden = pageCount - visibleCount;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return initPos;
    }

    private void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Creates the adapter and the pager wiring. It reads calendarList, minDate and maxDate, so
     * those must be set before initialize calls it.
     */
    private void setupViewPager() {

        pagerAdapter = new CalendarPagerAdapter(context);
        // Previous page listeners are removed so that repeated calls do not stack listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.setPageTransformer(true, new CalendarPageTransformer());
        // An offscreen limit equal to the month count keeps every month page instantiated, so the
        // grid for lastVisitDate exists even when it is not the first page.
        viewPager.setOffscreenPageLimit(getCount());
        DpConverter.setPagerScrollDuration(this.context, viewPager, 1000);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * This method will be invoked when a new page becomes selected.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) {
                // Tells the custom pager its current position and requests a new layout, then
                // moves the tab indicator to the selected tab.
                viewPager.setCurPosition(position);
                viewPager.requestLayout();
                indicatorView.scrollToPosition(position);
            }

            /**
             * 特别注意，此positionOffset取值：点击时，positionOffset=0.0，滑动时，positionOffset=0.0~1.0~0.0循环变化.
             * 所以不能写成：只判断positionOffset小于0.5时的滑动、不判断positionOffset大于0.5时的滑动。否则点击时，滚动状态肯定乱了！
             *
             * @param position             当前页
             * @param positionOffset       偏移量，范围0~1
             * @param positionOffsetPixels 偏移距离
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero offset means the pager is at rest on position, so both trackers are reset
                // there.
                if (positionOffset == 0) {
                    currentPage = position;
                    settledPage = position;
                }

                // Runs once per swipe. On the first non-zero offset the direction is decided and
                // currentPage moves to the target, after which it no longer equals settledPage.
                if (positionOffset != 0 && currentPage == settledPage) {

                    // During a swipe toward a lower page, position reports the page left of the
                    // settled one, which is lower than currentPage.
                    if (position < currentPage) {
                        // 表示向左滑动，currentPage始终保持着左侧-中间-右侧的记录。
                        currentPage = position;
                        // 可见范围：向左滑动时，只判断左侧隐藏的标题数(scrollOffset)即可
                        if (currentPage < scrollOffset) {
                            // 左侧隐藏标题，开始滑动
                            scrollView.smoothScrollBy(itemWidth * -1, 0);
                            // The counters are recomputed from the strip's scroll position so the
                            // next swipe compares against current values.
                            refreshScrollPosition();
                        }
                    } else {
                        // 表示向右滑动
                        currentPage = currentPage + 1;
                        // 可见范围：向右滑动，只判断右侧隐藏的标题数(rightHidden)即可
                        if ((pageCount - 1 - currentPage) < rightHidden) {
                            // 右侧隐藏标题，开始滑动
                            scrollView.smoothScrollBy(itemWidth, 0);
                            // Example with 12 months, 4 visible and rightHidden 8: moving from
                            // page 3 to page 4 gives 12 - 1 - 4 = 7 < 8, so the strip scrolls by
                            // one tab; moving to page 3 gives 8, which is not below 8, so it does
                            // not scroll.
                            refreshScrollPosition();
                        }
                    }
                }
            }

            /***
             * 页面的滑动状态改变过程中【注意微笑脸：首先是1，然后变成0，ViewPager中，onPageScrollStateChanged(1)的前一步是一定会执行onPageScrolled(position,positionOffset,0)】
             * @param state   表示被操作后，此页的状态state有如下取值：
             *                        SCROLL_STATE_DRAGGING＝1：手指正在拖动状态; 此时前一页的positionOffset值已经发生了变化。
             *                        SCROLL_STATE_IDLE＝0: 表示手指按着滚动然后放开,互动保持静止
             *                        SCROLL_STATE_SETTLING=2：手指触摸，看不到“手指正在拖动状态”，但是能看到松手后的滑动效果
             */
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 按指定格式输出该位置对应的年月
     *
     * @param position 页位置
     * @param format   年、月的格式
     * @return 格式化后的年月
     */
    @NonNull
    private String formatYearMonth(int position, String format) {
        if (minDate != null) {
            DateUtils2.getMonth(minDate);
            DateUtils2.getYear(minDate);
        }
        // Year and month come only from the calendar list entry, and the month is padded to two
        // digits. With "%s-%s" this gives keys such as year-07, the form looked up in
        // priceInfoMap.
        int year = ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(position)).getCurrentYear();
        int month = ((GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean) calendarList.get(position)).getCurrentMonth();

        return String.format(format, year, StringPadUtils.padLeftWith(String.valueOf(month), 2, "0"));
    }

    /**
     * 刷新标题滚动位置
     */
    private void refreshScrollPosition() {
        // scrollOffset rounds partly hidden tabs up: with 240px tabs and scrollX 300 it is 1 + 1 =
        // 2. visibleCount is (1080 - 60) / 240 = 4, and with 12 months rightHidden is 12 - 2 - 4 =
        // 6. This divides by itemWidth, so initTabs must have set it; an exception lands in the
        // catch.
        try {
            int scrollX = scrollView.getScrollX();
            scrollOffset = 0;
            if (scrollX != 0) {
                scrollOffset = (scrollX / itemWidth) + ((scrollX % itemWidth != 0) ? 1 : 0);
            }
            visibleCount = (containerWidth - scrollX % itemWidth) / itemWidth;
            rightHidden = pageCount - scrollOffset - visibleCount;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Entry point after the data setters. setPriceDataSource, setGroupPriceCalendarList,
     * setLastVisitDate and the min/max dates must be called first, because initTabs and the pager
     * adapter read them right away.
     */
    public void initialize(OnDateSelectListener listener) {
        try {
            setListener(listener);
            initialPage = initTabs();
            setupViewPager();
            // Runs 800 ms later rather than synchronously; getChildAt on the grid only returns a
            // cell once the grid has laid out its children. The replay goes through the grid's own
            // listener, so it highlights the cell, fires the callbacks and clears lastVisitDate.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (NewPriceCalendarView.this.gridView == null) {
                        return;
                    }
                    AdapterView.OnItemClickListener onItemClickListener = gridView.getOnItemClickListener();
                    if (onItemClickListener != null && NewPriceCalendarView.this.lastVisitDate != null &&
                            !NewPriceCalendarView.this.lastVisitDate.equals("")) {
                        onItemClickListener.onItemClick(NewPriceCalendarView.this.gridView, NewPriceCalendarView.this.gridView.getChildAt(lastVisitPosition), lastVisitPosition, 0);
                    }

                    // The replay click runs before the page change, so the selection exists even
                    // when the target month is not page 0.
                    if (initialPage != -1) {
                        viewPager.setCurrentItem(initialPage);
                    } else {
                        // reset to default
                        viewPager.setCurPosition(0);
                        viewPager.requestLayout();
                        indicatorView.scrollToPosition(0);
                    }
                }
            }, 800);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideLoading() {
        // Posted to the view's message queue, so it can be called from any thread; the loading
        // layout is hidden when the message runs.
        post(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the calendar layout into this FrameLayout and binds the pager, tab strip,
        // scroll view, indicator and loading layout; these stay null until this runs.
        View root = LayoutInflater.from(context).inflate(ResourceIdsMain.priceCalendarLayout, this, true);
        viewPager = (CustomViewPager) root.findViewById(ResourceIds2.calendarViewPager);
        tabLayout = (LinearLayout) root.findViewById(ResourceIds2.monthTabContainer);
        scrollView = (CustomHorizontalScrollView) root.findViewById(ResourceIds2.monthTabScrollView);
        indicatorView = (IndicatorView) root.findViewById(ResourceIds2.monthIndicator);
        loadingLayout = (LinearLayout) root.findViewById(ResourceIds2.loadingLayout);
    }

    public void setLastVisitDate(String lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }

    public void setMaxDate(String dateStr) {
        // Parsed with the pattern yyyy-MM-dd through DateUtils2. The value is read when
        // setupViewPager creates the pager adapter.
        maxDate = DateUtils2.parseDate(dateStr, "yyyy-MM-dd");
    }

    public void setMinDate(String dateStr) {
        minDate = DateUtils2.parseDate(dateStr, "yyyy-MM-dd");
    }

    public void setPriceDataSource(TreeMap<String, PriceCalendarInfo> priceDataMap) {
        // Lookups use the year and two-digit month form built by formatYearMonth. The map
        // reference itself is stored, so later changes to it are seen by new lookups.
        this.priceInfoMap = priceDataMap;
    }

    public void setGroupPriceCalendarList(ArrayList<GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean> groupPriceCalendarList) {
        // Replaces the month list; its order becomes the page and tab order.
        this.calendarList = groupPriceCalendarList;
    }

    /**
     * Cached text views of one day cell, stored in the cell's tag by getView.
     */
    public static class DayViewHolder {
        public TextView dayText;
        public TextView priceText;
        public TextView festivalText;
        public TextView lineText;
    }

    /**
     * Only XML-inflation constructors exist; both keep the context that onFinishInflate and
     * getView inflate with.
     */
    public NewPriceCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPriceCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * onDateSelected receives the one-based month and day, the month's price info and the matched
     * price id (empty if none). onViewSelected receives the tapped cell after it has been
     * highlighted.
     */
    public interface OnDateSelectListener {
        void onDateSelected(int year, int month, int day, PriceCalendarInfo monthPrice, String travelTipsPassCode);

        void onViewSelected(View view);
    }
}
