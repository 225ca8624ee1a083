package com.cynerix.android.view.widget.priceCalendar.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.view.widget.priceCalendar.bean.PriceCalendarInfo;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Price calendar of the local-play date picker: the month pager of NewPriceCalendarView, set up
 * with the price map and dates first, then started by setOnDateSelectedListener.
 */
public class PriceCalendarView extends NewPriceCalendarView {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, PriceCalendarInfo info, String priceIdValue);

        void onViewClicked(View view);
    }

    public PriceCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The data setters only store their values; the pages are built when the listener is set.
     */
    public void refreshView() {
        invalidate();
    }

    /** The months of the price map ("yyyy-MM" keys) are the pages, in key order. */
    @Override
    public void setPriceDataSource(TreeMap<String, PriceCalendarInfo> priceDataMap) {
        super.setPriceDataSource(priceDataMap);
        ArrayList<GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean> months = new ArrayList<>();
        for (String key : priceDataMap.keySet()) {
            GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean month = new GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean();
            month.setCurrentYear(Integer.parseInt(key.substring(0, 4)));
            month.setCurrentMonth(Integer.parseInt(key.substring(5, 7)));
            months.add(month);
        }
        setGroupPriceCalendarList(months);
    }

    /** Builds the month pages from the data set so far and reports date taps to listener. */
    public void setOnDateSelectedListener(final OnDateSelectedListener listener) {
        initialize(new OnDateSelectListener() {
            @Override
            public void onDateSelected(int year, int month, int day, PriceCalendarInfo monthPrice, String travelTipsPassCode) {
                if (listener != null) {
                    listener.onDateSelected(year, month, day, monthPrice, travelTipsPassCode);
                }
            }

            @Override
            public void onViewSelected(View view) {
                if (listener != null) {
                    listener.onViewClicked(view);
                }
            }
        });
    }
}
