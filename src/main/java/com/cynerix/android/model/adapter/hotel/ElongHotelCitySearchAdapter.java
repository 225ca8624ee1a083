/*
 * Lists destination search results for a keyword, highlighting the keyword in each name and
 * sending a tap to either the hotel channel screen or the hotel detail screen. getItemViewType
 * folds each result's destType into 1, 2, 3, 11 or 0. onCreateViewHolder uses that type only to
 * choose the category icon, and onBindViewHolder uses it to choose the click action. Every click
 * first saves the result to search history through the PreferenceStore. The channel paths then
 * write the chosen city, and in some cases a search keyword, into preferences before starting the
 * activity. A result with districts shows up to six of them in a grid; tapping one searches that
 * district in the result's city.
 */
package com.cynerix.android.model.adapter.hotel;

import calendar.DateFormatUtils;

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
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.hotel.ElongCitySearchInfoVo;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.HotelHistoryUtils;
import com.cynerix.android.util.TextSpanUtils;
import com.cynerix.android.view.hotel.ElongHotelChannelActivity;
import com.cynerix.android.view.hotel.ElongHotelDetailActivity;
import com.cynerix.aoyouframework.widget.MyGridView;

import java.util.Date;
import java.util.List;

public class ElongHotelCitySearchAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed; its size is the item count and each position indexes it
     * directly.
     */
    private final List<ElongCitySearchInfoVo.DataBean> mSearchResultList;
    private Context mContext;
    /**
     * Replaced with a new instance on each bind; the click listeners read this field when tapped,
     * so they use whichever instance was made last.
     */
    private PreferenceStore sharePreferenceHelper;
    /**
     * The user's own search text, used only to highlight matches in each destination name.
     */
    private String mKeywordByUser;


    public ElongHotelCitySearchAdapter(Context mContext, List<ElongCitySearchInfoVo.DataBean> result, String keyword) {
        this.mContext = mContext;
        this.mSearchResultList = result;
        this.mKeywordByUser = keyword;

    }

    @Override
    public int getItemCount() {
        return mSearchResultList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any destType other than 1, 2, 3 or 11 becomes 0: a result with type 5 gets the default
        // icon and the plain city click action.
        switch (mSearchResultList.get(position).getDestType()) {
            case 1:
            case 2:
            case 3:
            case 11:
                return mSearchResultList.get(position).getDestType();
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        sharePreferenceHelper = new PreferenceStore(mContext);
        // Stored dates are epoch millis. Without a stored value, check-in defaults to now and
        // departure to now plus 24*3600*1000 = 86,400,000 ms, one day later. Both are read at bind
        // time, so a hotel tap sends the dates as they were when the row was bound.
        String checkInDate = DateFormatUtils.formatMillis(sharePreferenceHelper.getLong("hotel_checkin_date", (new Date()).getTime()));
        String departDate = DateFormatUtils.formatMillis(sharePreferenceHelper.getLong("hotel_depart_date", (new Date()).getTime() + 24 * 3600 * 1000));
        // The cast holds because onCreateViewHolder returns a ViewHolderCommon for every view
        // type.
        ViewHolderCommon holderCommon = (ViewHolderCommon) holder;

        String cityName = mSearchResultList.get(position).getCityName();
        String cityId = mSearchResultList.get(position).getCityId();
        String destName = mSearchResultList.get(position).getDestName();
        String destSubName = mSearchResultList.get(position).getDestSubName();
        String destType = mSearchResultList.get(position).getDestTypeText();
        String productId = mSearchResultList.get(position).getHotelId();

        //设置名字高亮显示处理
        SpannableString nameSpannableString = TextSpanUtils.highlightText(mContext.getResources().getColor(ColorOrDimenIds.keywordHighlight), destName, mKeywordByUser);
        holderCommon.getDestName().setText(nameSpannableString);

        holderCommon.getDestSubName().setText(destSubName);
        holderCommon.getDestTypeText().setText(destType);
        // Captured here so the district grid listener saves the row's own result to history.
        ElongCitySearchInfoVo.DataBean query = mSearchResultList.get(position);
        // 热门商圈，最多显示6个
        List<ElongCitySearchInfoVo.DataBean.DistrictBean> hotDistrictList = mSearchResultList.get(position).getDistrictList();
        if (CollectionUtils.isNotEmpty(hotDistrictList)) {
            holderCommon.getLlHotDistrict().setVisibility(View.VISIBLE);
            List<ElongCitySearchInfoVo.DataBean.DistrictBean> tempDistrictList = hotDistrictList;
            // Final so the grid listener can index the same list with the tapped grid position.
            final List<ElongCitySearchInfoVo.DataBean.DistrictBean> districtList;
            if (hotDistrictList.size() > 6) {
                tempDistrictList = hotDistrictList.subList(0, 6);
                districtList = tempDistrictList;
            } else {
                districtList = tempDistrictList;
            }
            holderCommon.getHotDistrict().setVisibility(View.VISIBLE);
            // A fresh grid adapter is made on each bind, so a recycled row never keeps the
            // previous row's districts.
            HotDistrictGridViewAdapter adapter = new HotDistrictGridViewAdapter(mContext, districtList);
            holderCommon.getHotDistrict().setAdapter(adapter);
            holderCommon.getHotDistrict().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    //保存历史输入记录，回显历史记录
                    HotelHistoryUtils.addCitySearchHistory(sharePreferenceHelper, query);
                    // 保存商圈搜索关键字，跳转页面进行搜索处理
                    sharePreferenceHelper.putString("hotel_keywords", districtList.get(pos).getFilterName());
                    sharePreferenceHelper.putString("hotel_current_city_name", cityName);
                    sharePreferenceHelper.putString("hotel_current_city_id", cityId);
                    //城市跳转
                    Intent intent = new Intent(mContext, ElongHotelChannelActivity.class);
                    intent.putExtra("newCityName", cityName);
                    mContext.startActivity(intent);
                }
            });

        } else {
            // The hidden state must be set here as well, because a recycled row may have shown
            // districts for an earlier result.
            holderCommon.getLlHotDistrict().setVisibility(View.GONE);
        }

        // Each type that getItemViewType can return has a case here, so every row gets a click
        // listener, replacing any listener from earlier binds.
        switch (getItemViewType(position)) {
            case 1:
            case 2:
            case 3:
                holderCommon.getResultClickArea().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //保存历史输入记录，回显历史记录
                        HotelHistoryUtils.addCitySearchHistory(sharePreferenceHelper, mSearchResultList.get(position));
                        // 保存地标搜索关键字，跳转页面进行搜索处理
                        sharePreferenceHelper.putString("hotel_keywords", destName);
                        sharePreferenceHelper.putString("hotel_current_city_name", cityName);
                        sharePreferenceHelper.putString("hotel_current_city_id", cityId);
                        //城市跳转
                        Intent intent = new Intent(mContext, ElongHotelChannelActivity.class);
                        intent.putExtra("newCityName", cityName);
                        mContext.startActivity(intent);

                    }
                });
                break;
            case 0:
                holderCommon.getResultClickArea().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //保存历史输入记录，回显历史记录
                        HotelHistoryUtils.addCitySearchHistory(sharePreferenceHelper, mSearchResultList.get(position));
                        // This default path writes only the city and leaves hotel_keywords as it
                        // was.
                        sharePreferenceHelper.putString("hotel_current_city_name", cityName);
                        sharePreferenceHelper.putString("hotel_current_city_id", cityId);
                        //城市跳转
                        Intent intent = new Intent(mContext, ElongHotelChannelActivity.class);
                        intent.putExtra("newCityName", cityName);
                        // Only this path also passes the city id as an extra.
                        intent.putExtra("newCityId", cityId);
                        mContext.startActivity(intent);

                    }
                });
                break;
            case 11:
                holderCommon.getResultClickArea().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //保存历史输入记录，回显历史记录
                        HotelHistoryUtils.addCitySearchHistory(sharePreferenceHelper, mSearchResultList.get(position));
                        //酒店详情跳转
                        Intent intent = new Intent(mContext, ElongHotelDetailActivity.class);
                        intent.putExtra("ArrivalDate",checkInDate);
                        intent.putExtra("DepartureDate", departDate);
                        intent.putExtra("HotelId", productId);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(ResourceIdsMain.itemElongHotelCitySearch, viewGroup, false);
        ViewHolderCommon holderCommon = new ViewHolderCommon(itemView);
        // The icon is set once per holder. RecyclerView only reuses a holder for items of the same
        // view type, so the icon stays correct across rebinds.
        ImageView imgCategory = itemView.findViewById(ViewIds.imgTypeIcon);
        switch (viewType) {
            case 11:
                imgCategory.setImageResource(ResourceIds.icDestHotel);
                break;
            case 1:
                imgCategory.setImageResource(ResourceIds.icDestCity);
                break;
            case 2:
                imgCategory.setImageResource(ResourceIds.icDestDistrict);
                break;
            case 3:
                imgCategory.setImageResource(ResourceIds.icDestLandmark);
                break;
            case 0:
                imgCategory.setImageResource(ResourceIds.icDestDefault);
                break;
        }
        return holderCommon;
    }


    /**
     * One layout serves every view type; only the icon and the click action differ.
     */
    static class ViewHolderCommon extends RecyclerView.ViewHolder {
        private final LinearLayout resultClickArea;
        private final TextView destName;
        private final TextView destSubName;
        private final TextView destTypeText;
        private final MyGridView hotDistrict;
        private final LinearLayout llHotDistrict;
        private final ImageView imgTypeIcon;

        public ViewHolderCommon(View view) {
            super(view);
            resultClickArea = view.findViewById(ViewIds.resultClickArea);
            destName = view.findViewById(ViewIds.destName);
            destSubName = view.findViewById(ViewIds.destSubName);
            destTypeText = view.findViewById(ViewIds.destTypeText);
            imgTypeIcon = view.findViewById(ViewIds.imgTypeIcon);
            hotDistrict = view.findViewById(ViewIds.hotDistrict);
            llHotDistrict = view.findViewById(ViewIds.llHotDistrict);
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

        public LinearLayout getResultClickArea() {
            return resultClickArea;
        }
    }
}
