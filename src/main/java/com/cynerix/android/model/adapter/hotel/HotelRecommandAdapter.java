/*
 * Fills a list of recommended hotels, with one row per HotelListView. Each row shows the hotel
 * picture, a shortened name, the score followed by "分", the lowest price and a shortened
 * business-zone name. Tapping the row's item layout starts ElongHotelDetailActivity with the stay
 * dates given at construction and that row's hotel id.
 */
package com.cynerix.android.model.adapter.hotel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.hotel.HotelListView;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.view.hotel.ElongHotelDetailActivity;

import java.util.List;

public class HotelRecommandAdapter extends BaseAdapter {

    private List<HotelListView> hotelLst;
    private LayoutInflater layoutInflater;
    private String StartDate;
    private String EndDate;
    private Context mContext;

    /**
     * The start and end dates are kept as given and later passed unchanged as the ArrivalDate and
     * DepartureDate extras.
     */
    public HotelRecommandAdapter(Context mContext, List<HotelListView> lst, String StartDate, String EndDate) {
        hotelLst = lst;
        layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must be non-null for the list view to ask for a count.
        return hotelLst.size();
    }

    @Override
    public Object getItem(int arg0) {
        return hotelLst.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null != layoutInflater) {
            final HotelListView tempView = hotelLst.get(position);
            // A fresh row is inflated on every call and convertView is ignored, so rows are never
            // recycled and every lookup below runs each time.
            convertView = layoutInflater.inflate(ResourceIdsMain.hotelRecommendItem, null);
            ImageView img_Hotel = (ImageView) convertView
                    .findViewById(ResourceIds2.hotelImage);
            LinearLayout ll = (LinearLayout) convertView.findViewById(ResourceIds2.hotelItemLayout);
            TextView txt_HotelName = (TextView) convertView.findViewById(ResourceIds2.hotelName);
            TextView txt_HotelElongScore = (TextView) convertView.findViewById(ResourceIds2.hotelElongScore);
            TextView txt_HotelElongPrice = (TextView) convertView.findViewById(ResourceIds2.hotelLowPrice);
            TextView txt_HotelBus = (TextView) convertView.findViewById(ResourceIds2.hotelBusinessZone);
            // Loads the hotel picture with resourceIdLowerP4 as the fallback image.
            GlideImageLoader2.loadWithFallback(mContext, tempView.getHotelPic(),
                    img_Hotel, ResourceIds.resourceIdLowerP4, 3);
            // 判断酒店名称做样式
            if (tempView.getHotelName().length() > 11) {
                // Names longer than 11 characters keep their first 10 plus "...". A 12-character
                // name shows 10 characters and the ellipsis, while an 11-character name is shown
                // whole.
                txt_HotelName.setText(tempView.getHotelName().substring(0, 10) + "...");
            } else {
                txt_HotelName.setText(tempView.getHotelName());
            }
            // The score is shown as its string form followed by the "分" suffix.
            txt_HotelElongScore.setText(tempView.getElongScore() + "分");
            // The price becomes text through string concatenation, so it is shown in Java's
            // default form for its type.
            String lowPrice = "" + tempView.getLowPrice();
            txt_HotelElongPrice.setText(lowPrice);
            // 判断商圈名称做样式
            if (tempView.getBusinessZoneName().length() > 10) {
                // Zone names longer than 10 characters keep their first 9 plus "...", while a
                // 10-character name is shown whole.
                txt_HotelBus.setText(tempView.getBusinessZoneName().substring(0, 9) + "...");
            } else {
                txt_HotelBus.setText(tempView.getBusinessZoneName());
            }

            // The listener sits on the inner item layout and captures tempView, so each row opens
            // the hotel it was built for.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ElongHotelDetailActivity.class);
                    intent.putExtra("ArrivalDate", StartDate);
                    intent.putExtra("DepartureDate", EndDate);
                    intent.putExtra("HotelId", tempView.getHotelId());
                    mContext.startActivity(intent);
                }
            });
            return convertView;
        }
        // Reached only when the inflater is null; the constructor sets it from
        // LayoutInflater.from.
        return null;
    }

}
