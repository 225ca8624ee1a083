/*
 * Lets the user pick a tour departure and adult and child counts, and shows the price, before
 * going on to the order form. onCreate reads the product from the extra named by detailExtra(). It
 * uses the month prices already inside the detail, or fetches them through loadDays. Row taps set
 * selectedDay, and the plus and minus buttons change adultNum and childNum; both re-run showTotal.
 * toOrder checks the choice, writes the counts into selectedDay, then starts whatever
 * orderIntent() builds. Subclasses change detailExtra, loadDays and orderIntent and share the
 * protected selection state.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.OnDayPriceReceivedCallback;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.DiscountLabel;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.PriceVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourFreeCalendarPriceVo;
import com.cynerix.android.model.TourGroupCalendarPriceVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.view.base.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 跟团游/自由行价格日历页：列出详情页传入产品（extra_ticket）的团期与价格，选定出发日期和成人、儿童人数后
 * 带着团期（tour_data）、产品详情、优惠信息（label_list、item_list）进入 TourOrderActivity 填写订单
 */
public class TourDayPriceActivity extends BaseActivity<HomeViewModel> {

    protected TourDetailVo tourDetailVo;
    protected ArrayList<DiscountLabel> labelList;
    protected ArrayList<String> itemList;
    private final List<CalendarPriceVo> dayList = new ArrayList<CalendarPriceVo>();
    private ArrayAdapter<String> dayAdapter;
    protected CalendarPriceVo selectedDay;
    /**
     * A fresh page starts at one adult and no children, so the first total covers one adult.
     */
    protected int adultNum = 1;
    protected int childNum = 0;
    private TextView adultText;
    private TextView childText;
    private TextView totalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_day_price);
        tourDetailVo = (TourDetailVo) getIntent().getSerializableExtra(detailExtra());
        // These casts are unchecked. Missing extras stay null and are passed on to the order form
        // as they are.
        labelList = (ArrayList<DiscountLabel>) getIntent().getSerializableExtra("label_list");
        itemList = (ArrayList<String>) getIntent().getSerializableExtra("item_list");
        TextView title = (TextView) findViewById(R.id.tour_day_price_title);
        title.setText(tourDetailVo == null ? "" : tourDetailVo.getProductName());
        findViewById(R.id.tour_day_price_back).setOnClickListener(v -> finish());
        totalText = (TextView) findViewById(R.id.tour_day_price_content);
        adultText = (TextView) findViewById(R.id.tour_day_price_adult_num);
        childText = (TextView) findViewById(R.id.tour_day_price_child_num);
        findViewById(R.id.tour_day_price_adult_minus).setOnClickListener(v -> changeCount(-1, 0));
        findViewById(R.id.tour_day_price_adult_plus).setOnClickListener(v -> changeCount(1, 0));
        findViewById(R.id.tour_day_price_child_minus).setOnClickListener(v -> changeCount(0, -1));
        findViewById(R.id.tour_day_price_child_plus).setOnClickListener(v -> changeCount(0, 1));
        findViewById(R.id.tour_day_price_next).setOnClickListener(v -> toOrder());
        ListView dayListView = (ListView) findViewById(R.id.tour_day_price_list);
        dayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        dayListView.setAdapter(dayAdapter);
        dayListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CalendarPriceVo day = dayList.get(position);
                // A sold-out row is unchecked and clears selectedDay, so the total goes blank
                // instead of showing a day that can't be booked.
                if (stock(day) <= 0) {
                    ((ListView) parent).setItemChecked(position, false);
                    selectedDay = null;
                    showTotal();
                    showTipWindow(getString(R.string.common_sell_out), false);
                    return;
                }
                selectedDay = day;
                showTotal();
            }
        });
        if (tourDetailVo == null) {
            showDataIsNullDialog();
            return;
        }
        // Month prices that came with the detail are shown at once, with no request and no loading
        // view.
        if (tourDetailVo.getMonthPriceList() != null && !tourDetailVo.getMonthPriceList().isEmpty()) {
            showDays(tourDetailVo.getMonthPriceList());
        } else {
            OnDayPriceReceivedCallback callback = new OnDayPriceReceivedCallback() {
                @Override
                public void onReceived(List<MonthPriceVo> list) {
                    dismissLoading();
                    if (list == null) {
                        showDataIsNullDialog();
                    } else {
                        showDays(list);
                    }
                }

                @Override
                public void onStartDescription(String startDescription) {
                }
            };
            showLoadingView();
            loadDays(callback);
        }
        // After a remote load starts, selectedDay is still null here, so only the counts are
        // drawn.
        showTotal();
    }

    /** The extra the detail screen hands the product in. */
    protected String detailExtra() {
        return "extra_ticket";
    }

    /** Asks the product's departures of the server. */
    protected void loadDays(OnDayPriceReceivedCallback callback) {
        TourControllerImp tourControllerImp = new TourControllerImp(this);
        tourControllerImp.setOnDayPriceReceivedCallback(callback);
        tourControllerImp.getDayPrice(tourDetailVo, false);
    }

    /** The controller sends the growing list once per month, so each call shows the whole list again. */
    private void showDays(List<MonthPriceVo> months) {
        // Both containers are rebuilt together so positions stay aligned. selectedDay is not
        // reset, so an earlier choice survives a refresh.
        dayList.clear();
        dayAdapter.clear();
        for (MonthPriceVo month : months) {
            if (month.getDayPriceList() == null) {
                continue;
            }
            for (CalendarPriceVo day : month.getDayPriceList()) {
                dayList.add(day);
                String stockText = stock(day) > 0 ? "余位" + stock(day) : getString(R.string.common_sell_out);
                dayAdapter.add(DateTools.dateToString(day.getDate(), "yyyy-MM-dd") + "  "
                        + "¥" + day.getPrice() + "  " + stockText);
            }
        }
        dayAdapter.notifyDataSetChanged();
    }

    /**
     * Remaining places depend on the day's subtype. For a free tour with 5 air seats and 3 hotel
     * rooms, the result is 3.
     */
    private static int stock(CalendarPriceVo day) {
        if (day instanceof TourGroupCalendarPriceVo) {
            return ((TourGroupCalendarPriceVo) day).getGroupStock();
        }
        if (day instanceof TourFreeCalendarPriceVo) {
            return Math.min(((TourFreeCalendarPriceVo) day).getAirTicketStock(), ((TourFreeCalendarPriceVo) day).getHotelStock());
        }
        return day.getMaxBookNum();
    }

    private void changeCount(int adults, int children) {
        // A maxBookingNum of 0 or less means no upper limit on the party size.
        int max = tourDetailVo != null && tourDetailVo.getMaxBookingNum() > 0 ? tourDetailVo.getMaxBookingNum() : Integer.MAX_VALUE;
        int newAdults = Math.max(0, adultNum + adults);
        int newChildren = Math.max(0, childNum + children);
        // A change that would go over the limit is dropped silently. For example, with a maximum
        // of 4 and 3 adults plus 1 child, adding an adult does nothing. Adults can go down to 0;
        // toOrder rejects an empty party.
        if (newAdults + newChildren > max) {
            return;
        }
        adultNum = newAdults;
        childNum = newChildren;
        showTotal();
    }

    /** Adult and child price of the chosen day, times their counts. */
    private void showTotal() {
        adultText.setText(String.valueOf(adultNum));
        childText.setText(String.valueOf(childNum));
        if (selectedDay == null) {
            totalText.setText("");
            return;
        }
        // Group days add up each price times its count, and price types other than 1 or 2 add
        // nothing. Free tours use only the air-ticket prices. Any other day charges its single
        // price per adult and ignores children.
        BigDecimal total = BigDecimal.ZERO;
        if (selectedDay instanceof TourGroupCalendarPriceVo) {
            for (PriceVo price : ((TourGroupCalendarPriceVo) selectedDay).getPriceList()) {
                total = total.add(new BigDecimal(price.getPrice()).multiply(new BigDecimal(count(price))));
            }
        } else if (selectedDay instanceof TourFreeCalendarPriceVo) {
            TourFreeCalendarPriceVo free = (TourFreeCalendarPriceVo) selectedDay;
            total = new BigDecimal(free.getAudltAirTicketPrice()).multiply(new BigDecimal(adultNum))
                    .add(new BigDecimal(free.getChildAirTicketPrice()).multiply(new BigDecimal(childNum)));
        } else {
            total = new BigDecimal(selectedDay.getPrice()).multiply(new BigDecimal(adultNum));
        }
        // The total is rounded up to whole currency units, so 1999.2 shows as ¥2000.
        totalText.setText(DateTools.dateToString(selectedDay.getDate(), "yyyy-MM-dd") + "  "
                + "¥" + total.setScale(0, BigDecimal.ROUND_UP));
    }

    /** PriceType 1 is the adult price, 2 the child price. */
    private int count(PriceVo price) {
        return price.getPriceType() == 1 ? adultNum : price.getPriceType() == 2 ? childNum : 0;
    }

    private void toOrder() {
        if (selectedDay == null) {
            showDialogBox("请选择出发日期");
            return;
        }
        if (adultNum + childNum <= 0) {
            showDialogBox("请选择出游人数");
            return;
        }
        // The stock is checked only here, not in changeCount. For example, 2 adults and 2 children
        // on a day with 3 places are refused.
        if (adultNum + childNum > stock(selectedDay)) {
            showTipWindow(getString(R.string.common_sell_out), false);
            return;
        }
        // The counts are written into selectedDay before orderIntent() serializes it, so the order
        // form gets them inside the day object.
        if (selectedDay instanceof TourGroupCalendarPriceVo) {
            for (PriceVo price : ((TourGroupCalendarPriceVo) selectedDay).getPriceList()) {
                price.setNum(count(price));
            }
        } else if (selectedDay instanceof TourFreeCalendarPriceVo) {
            ((TourFreeCalendarPriceVo) selectedDay).setAudltNum(adultNum);
            ((TourFreeCalendarPriceVo) selectedDay).setChildNum(childNum);
            ((TourFreeCalendarPriceVo) selectedDay).setRoomNum((adultNum + 1) / 2);
        }
        startActivity(orderIntent());
    }

    /** The order form for the chosen departure and counts. */
    protected Intent orderIntent() {
        Intent intent = new Intent(this, TourOrderActivity.class);
        intent.putExtra(TourOrderActivity.EXTRA_TOUR_ID, tourDetailVo.getProductId());
        intent.putExtra(TourOrderActivity.EXTRA_TOUR_TYPE, tourDetailVo.getProductType());
        intent.putExtra(TourOrderActivity.EXTRA_TOUR_DATA, selectedDay);
        intent.putExtra(TourOrderActivity.EXTRA_TOUR, tourDetailVo);
        intent.putExtra(TourOrderActivity.EXTRA_DISCOUNT_LABEL_LIST, labelList);
        intent.putExtra(TourOrderActivity.EXTRA_DISCOUNT_ITEM_LIST, itemList);
        // a visitor confirms the phone number with an SMS code on the order form
        intent.putExtra("from_notlogin", isVisitor());
        return intent;
    }

    protected static boolean isVisitor() {
        // When no user_id is stored, the "0" default applies, so a user who never logged in counts
        // as a visitor.
        return "0".equals(Settings.getSharedPreference("user_id", "0"));
    }
}
