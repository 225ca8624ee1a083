/*
 * Shows history search entries as single text items and opens a hotel screen when one is tapped. A
 * hotel entry (destType 11) shows its destination name and opens the detail screen with the
 * check-in and departure dates read from PreferenceStore. Any other entry shows its city name,
 * stores that city as the current city and opens the channel screen. Both kinds record the tapped
 * entry through addCitySearchHistory before they navigate. The nested SpacesItemDecoration adds
 * dp-based spacing around the items.
 */
package com.cynerix.android.model.adapter.hotel;

import app.calendar.DpConverter;
import app.calendar.DateUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PreferenceStore;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.hotel.ElongCitySearchInfoVo;
import com.cynerix.android.util.HotelHistoryUtils;
import com.cynerix.android.view.hotel.ElongHotelChannelActivity;
import com.cynerix.android.view.hotel.ElongHotelDetailActivity;

import java.util.Date;
import java.util.List;

public class FlexHistoryCitySearchAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ElongCitySearchInfoVo.DataBean> searchList;
    private PreferenceStore sharePreferenceHelper;

    public FlexHistoryCitySearchAdapter(Context context, List<ElongCitySearchInfoVo.DataBean> searchList) {
        this.context = context;
        this.searchList = searchList;
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    /**
     * Connects the untyped adapter API to the typed overload below; the cast holds because
     * onCreateViewHolder always returns this class's ViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        sharePreferenceHelper = new PreferenceStore(context);
        // Same defaults as the keyword search results: check-in is now and departure is 86,400,000
        // ms, one day, later.
        long hotelCheckInDate = sharePreferenceHelper.getLong2("hotel_checkin_date", new Date().getTime());
        long hotelDepatDate = sharePreferenceHelper.getLong2("hotel_depart_date", new Date().getTime() + 1000 * 60 * 60 * 24);
        String checkInDate = DateUtils2.formatMillis(hotelCheckInDate);
        String departDate = DateUtils2.formatMillis(hotelDepatDate);

        final String cityName = searchList.get(position).getCityName();
        final String destName = searchList.get(position).getDestName();
        final String cityId = searchList.get(position).getCityId();
        final String productId = searchList.get(position).getHotelId();


        // 11 is the hotel type code; every other type is treated as a city here.
        if (searchList.get(position).getDestType() == 11) {
            holder.getTvSearchKeyword().setText(destName);
            //点击事件，跳转
            holder.getTvSearchKeyword().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hotel entries go into the city history as well; the dates and hotel id sent
                    // below were captured at bind time.
                    HotelHistoryUtils.addCitySearchHistory(sharePreferenceHelper, searchList.get(position));
                    Intent intent = new Intent(context, ElongHotelDetailActivity.class);
                    intent.putExtra("ArrivalDate", checkInDate);
                    intent.putExtra("DepartureDate", departDate);
                    intent.putExtra("HotelId", productId);
                    context.startActivity(intent);
                }
            });
        } else {
            // Non-hotel entries show the city name, not the destination name.
            holder.getTvSearchKeyword().setText(cityName);
            //点击事件，跳转
            holder.getTvSearchKeyword().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HotelHistoryUtils.addCitySearchHistory(sharePreferenceHelper, searchList.get(position));
                    sharePreferenceHelper.putString("hotel_current_city_name", cityName);
                    sharePreferenceHelper.putString("hotel_current_city_id", cityId);
                    // No extras are sent; the channel screen gets the new city only through the
                    // preferences written just above.
                    Intent intent = new Intent(context, ElongHotelChannelActivity.class);
                    context.startActivity(intent);
                }
            });

        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.itemFlexHistorySearch, parent, false);
        return new ViewHolder(root);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvSearchKeyword;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSearchKeyword = itemView.findViewById(ResourceIds2.tvSearchKeyword);
        }

        public TextView getTvSearchKeyword() {
            return tvSearchKeyword;
        }
    }

    /**
     * Adds fixed spacing around each item, given in dp and converted to pixels.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private Context mContext;
        private float top;
        private float bottom;
        private float left;
        private float right;

        public SpacesItemDecoration(Context context, float top, float bottom, float left, float right) {
            mContext = context;
            this.top = top;
            this.bottom = bottom;
            this.left = left;
            this.right = right;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Converts dp to pixels on every call, using the display density of the context given
            // to the constructor.
            outRect.bottom = DpConverter.dpToPx(mContext, bottom);
            outRect.right = DpConverter.dpToPx(mContext, right);
            outRect.left = DpConverter.dpToPx(mContext, left);
        }
    }
}
