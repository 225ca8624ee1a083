/*
 * Fills one itinerary row per ScheduleVo with a day-range title, meal, hotel and vehicle details,
 * and a description. Rows are inflated once and then reused. Every field is rewritten on each
 * getView call, so nothing from a previous item stays on screen.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.ScheduleVo;

import java.util.List;

public class TourGroupScheduleAdapter extends BaseAdapter {

    private Context context;        //Context
    /**
     * Read through getList on every call; setList swaps it without notifying, so callers refresh
     * the view themselves.
     */
    private List<ScheduleVo> list;  //ScheduleList

    public TourGroupScheduleAdapter(Context context, List<ScheduleVo> list){
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public Object getItem(int i) {
        return getList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            view = View.inflate(context, R.layout.tour_group_schedule_item, null);
        }
        ScheduleVo scheduleVo = (ScheduleVo) getItem(i);

        TextView schedulTitle = (TextView)view.findViewById(R.id.tour_group_schedule_title);
        TextView breakfastInfo = (TextView)view.findViewById(R.id.schedule_breakfast);
        TextView launchInfo = (TextView)view.findViewById(R.id.schedule_launch);
        TextView dinnerInfo = (TextView)view.findViewById(R.id.schedule_dinner);
        TextView hotelInfo = (TextView)view.findViewById(R.id.schedule_stay);
        TextView vehicleInfo = (TextView)view.findViewById(R.id.schedule_vehicle);
        TextView description = (TextView)view.findViewById(R.id.tour_schedule_description);

        // A one-day entry gets a single formatted day label before its title. A span, such as
        // begin 2 and end 4, gets two labels from the same format joined by a dash.
        if(scheduleVo.getBeginDay().equals(scheduleVo.getEndDay())){
            // product_schedule_day is used as a format string, with the day as its argument.
            schedulTitle.setText(String.format(context.getString(R.string.product_schedule_day), scheduleVo.getBeginDay()) + " " + scheduleVo.getTitle());
        }else{
            schedulTitle.setText(String.format(context.getString(R.string.product_schedule_day), scheduleVo.getBeginDay()) + "-" +
                    String.format(context.getString(R.string.product_schedule_day), scheduleVo.getEndDay()) + " " + scheduleVo.getTitle());
        }

        // Each value is written after a colon; string concatenation turns any value into text for
        // setText.
        breakfastInfo.setText(":" + scheduleVo.getBreakfastInfo());
        launchInfo.setText(":" + scheduleVo.getLaunchInfo());
        dinnerInfo.setText(":" + scheduleVo.getDinnerInfo());
        hotelInfo.setText(":" + scheduleVo.getHotelInfo());
        vehicleInfo.setText(":" + scheduleVo.getVehicleName());
        // Appending an empty string converts the description to a String for setText.
        description.setText(scheduleVo.getDescription()+"");


        return view;
    }

    public List<ScheduleVo> getList() {
        return list;
    }

    public void setList(List<ScheduleVo> list) {
        this.list = list;
    }
}
