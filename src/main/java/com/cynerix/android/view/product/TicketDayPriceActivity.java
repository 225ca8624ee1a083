/*
 * Shows the bookable days of the ticket passed in under extra_ticket and returns the day the user
 * taps to the order page that started it. onCreate wires the views, then asks TicketControllerImp
 * for the ticket's month prices. The callback flattens those months into dayList and the adapter's
 * row texts, which are kept in the same order. A tap looks up the day by row position and, unless
 * it is sold out, returns it as the result.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnDayPriceReceivedCallback;
import com.cynerix.android.controller.imp.TicketControllerImp;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.TicketVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 门票价格日历页：列出填写订单页传入门票（extra_ticket）的可游玩日期、当日价格与余票（特惠门票取活动日期），
 * 选定日期后以结果码 10086 把该日（extra_ticket，CalendarPriceVo）交回订单页
 */
public class TicketDayPriceActivity extends BaseActivity<HomeViewModel> {

    public static final String EXTRA_TICKET = "extra_ticket";
    /**
     * The result code the order page has to check for; this page never sets RESULT_OK.
     */
    public static final int RESULT_DAY_SELECTED = 10086;

    /**
     * Kept index-aligned with dayAdapter's rows, so a list position maps straight to its
     * CalendarPriceVo.
     */
    private final List<CalendarPriceVo> dayList = new ArrayList<CalendarPriceVo>();
    private ArrayAdapter<String> dayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_day_price);
        TicketVo ticketVo = (TicketVo) getIntent().getSerializableExtra(EXTRA_TICKET);
        ((TextView) findViewById(R.id.ticket_day_price_title)).setText(ticketVo == null ? "" : ticketVo.getTicketName());
        findViewById(R.id.ticket_day_price_back).setOnClickListener(v -> finish());
        ListView dayListView = (ListView) findViewById(R.id.ticket_day_price_list);
        dayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        dayListView.setAdapter(dayAdapter);
        // The lambda reads dayList when the row is tapped, so it always uses the list from the
        // latest showDays call.
        dayListView.setOnItemClickListener((parent, view, position, id) -> select(dayList.get(position)));
        // The back button and the empty list are already set up, so the page can still be closed
        // behind the dialog; no request is sent without a ticket.
        if (ticketVo == null) {
            showDataIsNullDialog();
            return;
        }
        TicketControllerImp ticketControllerImp = new TicketControllerImp(this);
        ticketControllerImp.setOnDayPriceReceivedCallback(new OnDayPriceReceivedCallback() {
            @Override
            public void onReceived(List<MonthPriceVo> list) {
                // Loading is dismissed on both branches, so it never stays up after a reply, even
                // a null one.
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
        });
        showLoadingView();
        // The loading view is shown before the request so the reply's dismissLoading always has
        // something to close.
        ticketControllerImp.getTicketDayPrice(ticketVo);
    }

    private void showDays(List<MonthPriceVo> months) {
        // Clears both the list and the adapter so a repeated reply replaces the rows instead of
        // adding to them, which keeps them aligned.
        dayList.clear();
        dayAdapter.clear();
        for (MonthPriceVo month : months) {
            // Months without a day list are skipped rather than treated as an error.
            if (month.getDayPriceList() == null) {
                continue;
            }
            for (CalendarPriceVo day : month.getDayPriceList()) {
                dayList.add(day);
                // A positive maxBookNum such as 3 gives "余票3"; 0 or less shows the common sell-out
                // text instead.
                String stock = day.getMaxBookNum() > 0 ? "余票" + day.getMaxBookNum() : getString(R.string.common_sell_out);
                dayAdapter.add(DateTools.dateToString(day.getDate(), "yyyy-MM-dd") + "  ¥" + day.getPrice() + "  " + stock);
            }
        }
        ((TextView) findViewById(R.id.ticket_day_price_content)).setText(dayList.isEmpty() ? "暂无可游玩日期" : "请选择游玩日期");
        dayAdapter.notifyDataSetChanged();
    }

    /** 售完的日期不可选；选中的日期交回订单页（按门票 ID 对应到订单中的门票） */
    private void select(CalendarPriceVo day) {
        // A sold-out day only shows a tip and keeps the page open for another choice.
        if (day.getMaxBookNum() <= 0) {
            showTipWindow(getString(R.string.common_sell_out), false);
            return;
        }
        Intent data = new Intent();
        // The chosen day goes back under the same key the ticket came in on.
        data.putExtra(EXTRA_TICKET, day);
        setResult(RESULT_DAY_SELECTED, data);
        finish();
    }
}
