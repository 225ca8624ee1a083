/*
 * Shows recommended hotels as cards in a RecyclerView and opens the hotel detail screen when a
 * card is tapped. onCreateViewHolder inflates one card layout, and ViewHolder looks up its image
 * and text views once per card. onBindViewHolder then fills those views from the HotelListView at
 * the position and attaches the click listener, which sends the two stay dates given to the
 * constructor. The nested SpacesItemDecoration adds gaps between cards by span index; it casts
 * each item's layout params to StaggeredGridLayoutManager.LayoutParams, so the list must use that
 * layout manager.
 */
package com.cynerix.android.model.adapter.hotel;

import app.calendar.DpConverter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.hotel.HotelListView;
import com.cynerix.android.util.ImageLoadUtils;
import com.cynerix.android.view.hotel.ElongHotelDetailActivity;

import java.util.List;

public class ElongHomeRecommandAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<HotelListView> recommandList;
    /**
     * Both dates are passed unchanged as the ArrivalDate and DepartureDate extras, so every card
     * opens its hotel for the same stay.
     */
    String mCheckInDate;
    String mDepartDate;
    public ElongHomeRecommandAdapter(Context mContext, List<HotelListView> recommandList, String mCheckInDate,String mDepartDate) {
        this.mContext = mContext;
        this.recommandList = recommandList;
        this.mCheckInDate =mCheckInDate;
        this.mDepartDate=mDepartDate;
    }

    @Override
    public int getItemCount() {
        // The list is kept as passed, not copied, so changes the caller makes show up here after
        // it notifies the adapter.
        return recommandList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The framework calls this generic override; the cast holds because onCreateViewHolder
        // only ever creates this adapter's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The hotel picture loads into the card image, with the placeholder resource used while
        // loading or on failure.
        ImageLoadUtils.loadWithFallback(mContext, recommandList.get(position).getHotelPic(),
                holder.getProductImg(),
                ResourceIds.hotelImagePlaceholder,5);
        holder.getTvCityName().setText(recommandList.get(position).getCityName());
        holder.getTvProductTitle().setText(recommandList.get(position).getHotelName());
        holder.getTvProductScore().setText(recommandList.get(position).getElongScore()+"分");
        // Concatenating with an empty string picks the CharSequence overload of setText; a bare
        // int would be taken as a string resource id.
        holder.getTvProductPrice().setText(recommandList.get(position).getLowPrice()+"");
        // A new listener is set on every bind, so a recycled card always opens the hotel now at
        // its position rather than the one it showed before.
        holder.getLlProductItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ElongHotelDetailActivity.class);
                // 日期选择
                intent.putExtra("ArrivalDate",mCheckInDate);
                intent.putExtra("DepartureDate", mDepartDate);
                // The hotel id is read from the list when the tap happens, looked up by the bound
                // position.
                intent.putExtra("HotelId", recommandList.get(position).getHotelId());
                mContext.startActivity(intent);
            }
        });

    }




    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false gives the card the parent's layout
        // params but leaves attaching it to RecyclerView.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(ResourceIdsMain.itemElongHomeRecommand, viewGroup, false);
        return new ViewHolder(itemView);
    }


    /**
     * Caches the card's views so that binding a recycled card needs no findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llProductItem;
        private final ImageView productImg;
        private final TextView tvCityName;
        private final TextView tvProductTitle;
        private final TextView tvProductScore;
        private final TextView tvProductPrice;

        public ViewHolder(View view) {
            super(view);
            llProductItem = view.findViewById(ViewIds.llProductItem);
            tvCityName = view.findViewById(ViewIds.tvCityName);
            productImg = view.findViewById(ViewIds.productImg);
            tvProductTitle = view.findViewById(ViewIds.tvProductTitle);
            tvProductScore = view.findViewById(ViewIds.tvProductScore);
            tvProductPrice = view.findViewById(ViewIds.tvProductPrice);
        }

        public LinearLayout getLlProductItem() {
            return llProductItem;
        }

        public ImageView getProductImg() {
            return productImg;
        }

        public TextView getTvCityName() {
            return tvCityName;
        }

        public TextView getTvProductPrice() {
            return tvProductPrice;
        }

        public TextView getTvProductScore() {
            return tvProductScore;
        }

        public TextView getTvProductTitle() {
            return tvProductTitle;
        }
    }
    /**
     * Values are in dp and are converted to pixels per item through DpConverter.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private float left;
        private float right;
        private float top;
        private float bottom;
        private Context mContext;

        /**
         * constructor of ItemDecoration
         *
         * @param context context
         * @param top     distance from top
         * @param bottom  distance from bottom
         * @param left    distance from left
         * @param right   distance from right
         */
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
            // The span index is the column the item sits in, counted from 0.
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Even spans get the right gap and odd spans get the left gap, so with two spans the
            // gutter is their sum: right 5 and left 5 give 10dp between columns and none at the
            // outer edges.
            if (column % 2 == 0) {
                outRect.right = DpConverter.toPx(mContext, right);
            } else {
                outRect.left = DpConverter.toPx(mContext, left);
            }
            // Every item gets the bottom gap, which spaces the rows.
            outRect.bottom = DpConverter.toPx(mContext, bottom);
        }


    }
}
