/*
 * Shows one selectable card per journey option, with the option's title and its minimum price in
 * whole yuan, and highlights the card whose index equals selectPosition. A tap on any card passes
 * only the tapped view to the registered OnTravelTipsItemClickListener. The receiver has to work
 * out the position itself, then call setSelectPosition and refresh the adapter before the
 * highlight moves, because nothing here notifies on a selection change.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;

import java.util.List;

public class MyLocalPlayProductDetailTravelTripsAdapter extends RecyclerView.Adapter {
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean> journeyListBeans;
    private Context mContext;
    private OnTravelTipsItemClickListener onTravelTipsItemClickListener;
    /**
     * Index of the highlighted card. It starts at 0, so the first card is selected at first; a
     * value outside 0 to size minus 1 highlights no card.
     */
    private int selectPosition = 0;

    public MyLocalPlayProductDetailTravelTripsAdapter(Context mContext, List<GroupProductDetailInfoVo.DataBean.JourneyListBean> journeyListBeans) {
        this.journeyListBeans = journeyListBeans;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return journeyListBeans.size();
    }

    public interface OnTravelTipsItemClickListener {
        /**
         * Receives the row's root view, not a position or a bean.
         */
        public void OnItemClickListener(View v);
    }

    public OnTravelTipsItemClickListener getOnTravelTipsItemClickListener() {
        return onTravelTipsItemClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((ViewHolder) viewHolder, position);
    }

    public void setOnTravelTipsItemClickListener(OnTravelTipsItemClickListener onTravelTipsItemClickListener) {
        this.onTravelTipsItemClickListener = onTravelTipsItemClickListener;
    }

    public void setSelectPosition(int selectPosition) {
        // Only stores the index; rows repaint on their next bind, for example after
        // notifyDataSetChanged.
        this.selectPosition = selectPosition;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price;
        TextView tv_price_desc;
        ImageView iv_page_content;

        public ViewHolder(View view) {
            super(view);
            tv_price = view.findViewById(ResourceIds2.tv_price);
            tv_price_desc = view.findViewById(ResourceIds2.tv_price_desc);
            iv_page_content = view.findViewById(ResourceIds2.iv_page_content);
        }
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Double.intValue truncates rather than rounds, so a minimum price of 199.9 is shown as
        // "¥199起".
        String priceText = "¥" + new Double(journeyListBeans.get(position).getMinSalePrice()).intValue() + "起";
        holder.tv_price_desc.setText(priceText);
        // The title is written into tv_price, and the price text goes into tv_price_desc above.
        holder.tv_price.setText(journeyListBeans.get(position).getTitle());

        // Both branches set the image and both text colours, so a recycled card never keeps the
        // previous card's highlight.
        if (selectPosition == position) {
            holder.iv_page_content.setImageResource(ResourceIds.page_content_selected);
            holder.tv_price.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.price_selected));
            holder.tv_price_desc.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.price_selected));
        } else {
            holder.tv_price.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.price_title_normal));
            holder.tv_price_desc.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.text_normal));
            holder.iv_page_content.setImageResource(ResourceIds.page_content_normal);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                ResourceIdsMain.item_local_play_travel_trips, parent, false);
        MyLocalPlayProductDetailTravelTripsAdapter.ViewHolder holder = new MyLocalPlayProductDetailTravelTripsAdapter.ViewHolder(view);
        // The click listener is attached once when the row is created, not on every bind. It reads
        // the field when tapped, so a listener registered later still receives clicks; with no
        // listener set, the tap does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTravelTipsItemClickListener != null) {
                    onTravelTipsItemClickListener.OnItemClickListener(v);
                }
            }
        });

        return holder;
    }

}
