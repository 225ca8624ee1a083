/*
 * Builds one row per hotel with its name, address, description, a nested room list and a star
 * rating. On each getView call a TourRoomAdapter is made for that hotel's rooms and set on the
 * nested ListView, which is then sized through AppUtils. The star area is rebuilt on every bind.
 * The header's original text is kept in a view tag, so a recycled row is reset before the rating
 * label or star icons are added.
 */
package com.cynerix.android.model.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.HotelVo;
import com.cynerix.android.util.AppUtils;
import com.cynerix.aoyouframework.core.Utility;

import java.util.List;

public class TourHotelAdapter extends BaseAdapter {

    private List<HotelVo> list; //HotelList
    /**
     * Used for inflation and also passed to Utility and TourRoomAdapter.
     */
    private Activity context;       //Context


    public TourHotelAdapter(Activity context, List<HotelVo> list){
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
            view = View.inflate(context, R.layout.tour_hotel_item, null);
        }
        Utility utli = new Utility(context);
        HotelVo hotelVo = (HotelVo) getItem(i);
        ListView roomView = (ListView)view.findViewById(R.id.tour_room_list);
        TextView hotelNameText = (TextView)view.findViewById(R.id.tour_hotel_name);
        TextView hotelAddressText = (TextView)view.findViewById(R.id.tour_hotel_address);
        TextView hotelDescrionText = (TextView)view.findViewById(R.id.tour_hotel_desription);
        TextView starTitle = (TextView) view.findViewById(R.id.hotel_star_title);
        LinearLayout star = (LinearLayout) view.findViewById(R.id.hotel_star);
        // A new room adapter is made on each call, so a recycled row always shows the current
        // hotel's rooms.
        TourRoomAdapter roomAdapter = new TourRoomAdapter(context,hotelVo.getRoomList());
        roomView.setAdapter(roomAdapter);
        AppUtils.setListViewHeightBasedOnChildren(roomView);

        hotelNameText.setText(hotelVo.getHotelName() + "");
        hotelAddressText.setText(": " + hotelVo.getAddress());
        hotelDescrionText.setText(hotelVo.getDescription() + "");

        /**
         * 设置星级（Star)
         */
        star.removeAllViews();
        // The first bind saves the inflated header text in a tag keyed by the header's own id.
        // Later binds restore it, so appended labels do not pile up.
        if(starTitle.getTag(R.id.hotel_star_title) == null){
            starTitle.setTag(R.id.hotel_star_title, starTitle.getText());
        }
        starTitle.setText((CharSequence) starTitle.getTag(R.id.hotel_star_title));
        // Level 11 shows the economy label and 12 the business label, both as text. Levels below
        // 11 are drawn as stars. Any other value, such as 11.5 or 13, leaves only the plain
        // header.
        if(hotelVo.getStarLevel() == 11f){
            // append() adds to the text already in the view, which is reset above to the title
            // the row was first inflated with.
            starTitle.append(context.getString(R.string.common_colon) + context.getString(R.string.product_hotel_type_econmic));
        }else if(hotelVo.getStarLevel() == 12f){
            starTitle.append(context.getString(R.string.common_colon) + context.getString(R.string.product_hotel_type_business));
        }else if(hotelVo.getStarLevel() < 11){
            int fullStar = 0;
            // Adds one full star per whole level, so 3.5 draws three stars and leaves fullStar at
            // 3.
            for(int j=0;j<hotelVo.getStarLevel().intValue();j++){
                TextView iv = new TextView(context);
                iv.setBackgroundResource(R.drawable.orange_star);
                // Width and height both come from Utility.getScaleValue(11); the right margin of 2
                // is in pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(utli.getScaleValue(11), utli.getScaleValue(11));
                params.rightMargin = 2;
                star.addView(iv, params);
                fullStar++;
            }

            // Only an exact half step adds the outline star: 3.5 equals 3 + 0.5, while 3.3 or 4
            // add nothing.
            if(hotelVo.getStarLevel() == fullStar + 0.5f){
                TextView iv = new TextView(context);
                iv.setBackgroundResource(R.drawable.orange_star_outline);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(utli.getScaleValue(11), utli.getScaleValue(11));
                params.rightMargin = 2;
                star.addView(iv, params);
            }
        }
        return view;
    }

    public List<HotelVo> getList() {
        return list;
    }

    public void setList(List<HotelVo> list) {
        this.list = list;
    }
}
