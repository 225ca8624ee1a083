/*
 * Shows hotel keyword search results in a RecyclerView and routes each tap to the right hotel
 * screen. Each result's destination type code chooses its view type, which sets the row icon when
 * the holder is created and the tap action when it is bound. Binding reads the stored check-in and
 * departure dates from PreferenceStore, highlights the user's keyword inside the destination name,
 * and shows a grid of hot districts only for the first six rows that have districts. City and area
 * taps write the current city, and for areas the keyword, into preferences before opening the
 * channel screen; hotel taps open the detail screen with the dates and hotel id.
 */
package com.cynerix.android.model.adapter.hotel;

import app.calendar.DateUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PreferenceStore;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.hotel.ElongCitySearchInfoVo;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.HotelHistoryUtils;
import com.cynerix.android.util.TextSpanUtils;
import com.cynerix.android.view.hotel.ElongHotelChannelActivity;
import com.cynerix.android.view.hotel.ElongHotelDetailActivity;
import com.cynerix.aoyouframework.widget.MyGridView;

import java.util.Date;
import java.util.List;

public class ElongHotelKeywordsSearchAdapter extends RecyclerView.Adapter {

    /**
     * Destination type codes as they come in each result. 11 is a hotel; any code not listed here
     * falls to DEFAULT_TYPE, and that row is handled as a city.
     */
    private static final int HOTEL_TYPE = 11;
    private static final int DISTRICT_TYPE = 1;
    private static final int METRO_STATION_TYPE = 2;
    private static final int LYING_ATTRACTION_TYPE = 3;
    private static final int DEFAULT_TYPE = 0;
    /**
     * The list is kept by reference, and getItemCount reads its size on each call, so any change
     * to it must be followed by a notify call on this adapter.
     */
    private final List<ElongCitySearchInfoVo.DataBean> mSearchResultList;
    private final String mKeywordByUser;
    private Context mContext;
    /**
     * Replaced with a new instance on every bind; the click listeners read this field when tapped,
     * so they use the instance from the most recent bind.
     */
    private PreferenceStore sharePreferenceHelper;



    public ElongHotelKeywordsSearchAdapter(Context context, List<ElongCitySearchInfoVo.DataBean> searchResultList, String keywordByUser) {
        this.mContext = context;
        this.mSearchResultList = searchResultList;
        this.mKeywordByUser = keywordByUser;
    }

    @Override
    public int getItemCount() {
        return mSearchResultList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the code itself only for the four known types. For example, destType 11 gives 11
        // and destType 5 gives 0, so an unknown type gets the city icon and the city tap action.
        switch (mSearchResultList.get(position).getDestType()) {
            case DISTRICT_TYPE:
            case METRO_STATION_TYPE:
            case LYING_ATTRACTION_TYPE:
            case HOTEL_TYPE:
                return mSearchResultList.get(position).getDestType();
        }
        return DEFAULT_TYPE;
    }

    /**
     * Fills a row from its result and attaches a tap action. The tap action depends on the same
     * view type that chose the icon in onCreateViewHolder.
     */
    @SuppressLint({"RecyclerView", "WrongConstant"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        sharePreferenceHelper = new PreferenceStore(mContext);

        // If nothing is stored, check-in defaults to now and departure to now plus 86,400,000 ms
        // (1000 × 60 × 60 × 24, one day). That product still fits in an int, so no overflow
        // happens before it is added to the long.
        long hotelCheckInDate = sharePreferenceHelper.getLong2("hotel_checkin_date", new Date().getTime());
        long hotelDepatDate = sharePreferenceHelper.getLong2("hotel_depart_date", new Date().getTime() + 1000 * 60 * 60 * 24);
        String checkInDate = DateUtils2.formatMillis(hotelCheckInDate);
        String departDate = DateUtils2.formatMillis(hotelDepatDate);


        // The cast holds because onCreateViewHolder builds a ViewHolderCommon for every view type.
        ViewHolderCommon viewHolderCommon = (ViewHolderCommon) holder;

        final String cityName = mSearchResultList.get(position).getCityName();
        final String cityId = mSearchResultList.get(position).getCityId();
        final String destName = mSearchResultList.get(position).getDestName();
        String destSubName = mSearchResultList.get(position).getDestSubName();
        final String destTypeText = mSearchResultList.get(position).getDestTypeText();
        final String productId = mSearchResultList.get(position).getHotelId();

        //关键字高亮显示
        int color = mContext.getResources().getColor(ColorOrDimenIds.keywordHighlight);
        // Marks where the user's keyword appears in destName with the resource colour; the whole
        // name is still set as the row title.
        SpannableString builder = TextSpanUtils.highlightText(color, destName, mKeywordByUser);

        //目的地名称
        viewHolderCommon.getDestName().setText(builder);
        //目的地描述
        viewHolderCommon.getDestSubName().setText(destSubName);
        //目的地类型
        viewHolderCommon.getDestTypeText().setText(destTypeText);

        // If the district list is null or empty, the whole hot-district container is hidden.
        List<ElongCitySearchInfoVo.DataBean.DistrictBean> districtList = mSearchResultList.get(position).getDistrictList();
        //是否显示热门商圈区域
        if (CollectionUtils.isNotEmpty(districtList)) {
            viewHolderCommon.getLlHotDistrict().setVisibility(View.VISIBLE);
            //仅前六个结果显示热门商圈
            if (position < 6) {
                viewHolderCommon.getHotDistrict().setVisibility(View.VISIBLE);

                // A new grid adapter is built on every bind, so a recycled row always shows the
                // districts of its current result.
                HotDistrictGridViewAdapter gridViewAdapter = new HotDistrictGridViewAdapter(mContext, districtList);
                viewHolderCommon.getHotDistrict().setAdapter(gridViewAdapter);
                //点击GridView里面的Item
                viewHolderCommon.getHotDistrict().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });
            } else {
                viewHolderCommon.getHotDistrict().setVisibility(View.GONE);
            }
        } else {
            viewHolderCommon.getLlHotDistrict().setVisibility(View.GONE);
        }

        // Chooses the tap action. The listeners capture the values read above at bind time,
        // including the formatted dates, and not the values present at tap time.
        switch (getItemViewType(position)) {
            // Also reached by any unknown destType, because getItemViewType maps those codes to 0.
            // The city name and id go both into preferences and into the intent extras.
            case DEFAULT_TYPE: {//城市
                viewHolderCommon.getResultClickArea().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharePreferenceHelper.putString("hotel_current_city_name", cityName);
                        sharePreferenceHelper.putString("hotel_current_city_id", cityId);
                        Intent intent = new Intent(mContext, ElongHotelChannelActivity.class);
                        intent.putExtra("newCityName", cityName);
                        intent.putExtra("newCityId", cityId);
                        mContext.startActivity(intent);
                    }
                });
                break;
            }

            case DISTRICT_TYPE://商圈
            case METRO_STATION_TYPE://地铁
            case LYING_ATTRACTION_TYPE: {//周边/景区
                viewHolderCommon.getResultClickArea().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //搜索历史相关
                        HotelHistoryUtils.addKeywordSearchHistory(sharePreferenceHelper, mSearchResultList.get(position));
                        // The destination name is stored as the search keyword for the channel
                        // screen. Only the city name is sent as an extra; the city id travels
                        // through preferences alone.
                        sharePreferenceHelper.putString("hotel_keywords", destName);

                        sharePreferenceHelper.putString("hotel_current_city_name", cityName);
                        sharePreferenceHelper.putString("hotel_current_city_id", cityId);
                        Intent intent = new Intent(mContext, ElongHotelChannelActivity.class);
                        intent.putExtra("newCityName", cityName);
                        mContext.startActivity(intent);
                    }
                });
                break;
            }
            case HOTEL_TYPE: {//酒店
                viewHolderCommon.getResultClickArea().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //搜索历史相关
                        HotelHistoryUtils.addKeywordSearchHistory(sharePreferenceHelper, mSearchResultList.get(position));

                        // The dates sent here were formatted when the row was bound, so a date
                        // change stored after binding is not seen until the row is bound again.
                        Intent intent = new Intent(mContext, ElongHotelDetailActivity.class);
                        intent.putExtra("ArrivalDate", checkInDate);
                        intent.putExtra("DepartureDate", departDate);
                        intent.putExtra("HotelId", productId);
                        mContext.startActivity(intent);
                    }
                });
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; only the icon set below differs between them.
        View root = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.itemHotelKeywordsSearch, parent, false);
        ViewHolderCommon commonViewHolder = new ViewHolderCommon(root);
        // The icon is set once, at creation, and binding never changes it. This works because
        // RecyclerView reuses a holder only for rows of the same view type.
        ImageView imgTypeIcon = root.findViewById(ResourceIds2.imgTypeIcon);

        switch (viewType) {
            case DEFAULT_TYPE: {//城市
                imgTypeIcon.setImageResource(ResourceIds.iconCity);
                break;
            }
            case DISTRICT_TYPE: {//商圈
                imgTypeIcon.setImageResource(ResourceIds.iconDistrict);
                break;
            }
            case METRO_STATION_TYPE: {//地铁
                imgTypeIcon.setImageResource(ResourceIds.iconMetroStation);
                break;
            }
            case LYING_ATTRACTION_TYPE: {//周边/景区
                imgTypeIcon.setImageResource(ResourceIds.iconAttraction);
                break;
            }
            case HOTEL_TYPE: {//酒店
                imgTypeIcon.setImageResource(ResourceIds.iconHotel);
                break;
            }
        }
        return commonViewHolder;
    }

    /**
     * Looks up the row's child views once, so that binding does not have to search the layout
     * again.
     */
    static class ViewHolderCommon extends RecyclerView.ViewHolder {
        private final LinearLayout resultClickArea;
        private final TextView destName;
        private final TextView destSubName;
        private final TextView destTypeText;
        private final ImageView imgTypeIcon;
        private final MyGridView hotDistrict;
        private final LinearLayout llHotDistrict;


        public ViewHolderCommon(@NonNull View itemView) {
            super(itemView);
            // The tap target for the whole result is this container, not the row's root view.
            resultClickArea = itemView.findViewById(ResourceIds2.llDestDetails);
            destName = itemView.findViewById(ResourceIds2.tvDestName);
            destSubName = itemView.findViewById(ResourceIds2.tvDestSubName);
            destTypeText = itemView.findViewById(ResourceIds2.tvDestTypeText);
            imgTypeIcon = itemView.findViewById(ResourceIds2.imgTypeIcon);

            hotDistrict = itemView.findViewById(ResourceIds2.hotDistrict);
            llHotDistrict = itemView.findViewById(ResourceIds2.llHotDistrict);
        }

        public LinearLayout getResultClickArea() {
            return resultClickArea;
        }

        public TextView getDestName() {
            return destName;
        }

        public TextView getDestSubName() {
            return destSubName;
        }

        public TextView getDestTypeText() {
            return destTypeText;
        }

        public MyGridView getHotDistrict() {
            return hotDistrict;
        }

        public ImageView getImgTypeIcon() {
            return imgTypeIcon;
        }

        public LinearLayout getLlHotDistrict() {
            return llHotDistrict;
        }
    }
}
