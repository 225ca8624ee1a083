/*
 * Shows the hotels of an order as list rows, each with a day-range title, hotel name, a star
 * rating or hotel type, and the first room's type and count. getCount, getItem and getView all
 * read the list through getList, so a list passed to setList takes effect on the next refresh.
 * Rows are recycled, which is why the star layout is emptied before stars are added.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.HotelVo;
import com.cynerix.android.model.RoomVo;
import com.cynerix.aoyouframework.core.Utility;

import java.util.List;

public class MyCynerixHotleAdapter extends BaseAdapter {

    private Context context;

    private List<HotelVo> list;

    public MyCynerixHotleAdapter(Context context, List<HotelVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public Object getItem(int position) {
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            convertView = View.inflate(context, R.layout.myaoyou_hotle_item, null);
        }

        HotelVo hotelVo = (HotelVo) this.getItem(position);
        // Only the first room is shown, so every hotel must carry at least one room.
        RoomVo roomVo=hotelVo.getRoomList().get(0);


        TextView hotelTitle = (TextView)convertView.findViewById(R.id.hotel_title);
        TextView hotelNameTextView = (TextView) convertView.findViewById(R.id.myaoyou_hotle_name);
        TextView hotelStarTextView = (TextView) convertView.findViewById(R.id.myaoyou_hotel_star);//星级显示
        TextView hotelRoomTextView = (TextView) convertView.findViewById(R.id.myaoyou_hotel_room);//房间型
        TextView hotelCountTextView = (TextView) convertView.findViewById(R.id.myaoyou_hotel_room_count);//数量
        LinearLayout hotelStarLayout = (LinearLayout) convertView.findViewById(R.id.hotel_star);

        // The title joins the check-in day and the check-out day, each formatted with the
        // schedule-day string, around the from-to text.
        hotelTitle.setText(String.format(context.getString(R.string.product_schedule_day),roomVo.getCheckInDay())+context.getString(R.string.manager_wish_list_from_to)+String.format(context.getString(R.string.product_schedule_day), roomVo.getCheckOutDay()));
        hotelNameTextView.setText(hotelVo.getHotelName());

        hotelStarLayout.removeAllViews();//清理掉所有子视图
        Utility utility=new Utility(context);
        float starLevel = hotelVo.getMyaoyouStarLevel();
        // Exactly 11 and 12 are shown as hotel-type text instead of stars; other values of 11 or
        // above set neither text nor stars.
        if(starLevel == 11.00f){//经济型酒店
            hotelStarTextView.setText(context.getString(R.string.product_hotel_type_econmic));
        }else if(starLevel == 12.00f){//商务型酒店
            hotelStarTextView.setText(context.getString(R.string.product_hotel_type_business));
        }else if (starLevel < 11.00f) {
            // Clears any type text a recycled row may still show.
            hotelStarTextView.setText("");
            int i = 0;
            // Draws one full star per whole unit: for 3.5 the loop adds three and leaves i at 3.
            for (i = 0; i < hotelVo.getMyaoyouStarLevel().intValue(); i++) {
                TextView starImgbg = new TextView(context);
                starImgbg.setBackgroundResource(R.drawable.orange_star);
                // Each star is square, sized by the Utility scale of 11, with a 2-pixel right
                // margin.
                LinearLayout.LayoutParams paramsStarbg = new LinearLayout.LayoutParams(
                        utility.getScaleValue(11),
                        utility.getScaleValue(11));
                paramsStarbg.rightMargin = 2;
                hotelStarLayout.addView(starImgbg, paramsStarbg);
            }
            // A half star is added only when the level equals i plus 0.5 exactly, so 3.5 gets one
            // while 3.3 and 4.0 do not.
            if (hotelVo.getMyaoyouStarLevel().floatValue() == i+0.5f) {
                TextView starImgbg = new TextView(context);
                starImgbg.setBackgroundResource(R.drawable.orange_star_outline);
                LinearLayout.LayoutParams paramsStarbg = new LinearLayout.LayoutParams(
                        utility.getScaleValue(11),
                        utility.getScaleValue(11));
                paramsStarbg.rightMargin = 2;
                hotelStarLayout.addView(starImgbg, paramsStarbg);
            }
        }

        hotelRoomTextView.setText(roomVo.getRoomTypeName());
        hotelCountTextView.setText(roomVo.getRoomCount());
        return convertView;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<HotelVo> getList() {
        return list;
    }

    public void setList(List<HotelVo> list) {
        this.list = list;
    }

}
