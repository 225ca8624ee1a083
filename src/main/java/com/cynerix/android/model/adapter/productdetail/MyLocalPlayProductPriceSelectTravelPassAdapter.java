/*
 * Lists the detail options of a price type as tappable chips and keeps a single-choice selection
 * inside the adapter. Binding paints the chip at selectPosition as selected and every other chip
 * as normal. Tapping a chip first reports that option's detail ID as a string to
 * onTravelTipsItemClickListener. It then records the tapped index and calls notifyDataSetChanged,
 * so every visible chip repaints with the new highlight.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.LocalPlayProductPriceTypeDetailVo;

import java.util.List;

public class MyLocalPlayProductPriceSelectTravelPassAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<LocalPlayProductPriceTypeDetailVo.DataBean.PriceTypeListBean.DetialListBean> detialListBeans;
    /**
     * Read with no null check when a chip is tapped, so it must be set before the first tap.
     */
    public OnTravelTipsItemClickListener onTravelTipsItemClickListener;
    /**
     * A value of -1 means nothing is selected yet, so every chip starts in the normal style.
     */
    private int selectPosition = -1;

    public MyLocalPlayProductPriceSelectTravelPassAdapter(Context mContext, List<LocalPlayProductPriceTypeDetailVo.DataBean.PriceTypeListBean.DetialListBean> detialListBeans) {
        this.detialListBeans = detialListBeans;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return detialListBeans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((ViewHolder) viewHolder, position);
    }

    public interface OnTravelTipsItemClickListener {
        /**
         * The ID is built as getDetailID() + "", so a numeric ID of 42 arrives as "42".
         */
        public void onItemClick(String id);
    }

    public void setOnTravelTipsItemClickListener(OnTravelTipsItemClickListener onTravelTipsItemClickListener) {
        this.onTravelTipsItemClickListener = onTravelTipsItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_travel_pass;
        RelativeLayout rl_travel_tips_content;

        public ViewHolder(View view) {
            super(view);
            tv_travel_pass = view.findViewById(ResourceIds2.tv_travel_pass);
            rl_travel_tips_content = view.findViewById(ResourceIds2.rl_travel_tips_content);
        }
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Setting the item view's selected state lets state-list drawables in the layout follow
        // the selection, in addition to the colour and background set below.
        holder.itemView.setSelected(selectPosition == position);
        holder.tv_travel_pass.setText(detialListBeans.get(position).getDetailName());
        if (selectPosition == position) {
            holder.tv_travel_pass.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.text_selected));
            holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travel_tips_selected_bg));
        } else {
            holder.tv_travel_pass.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.text_normal));
            holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travel_tips_normal_bg));
        }

        // Each bind sets a new listener that captures this bind's position; the
        // notifyDataSetChanged after a tap rebinds the rows and replaces these listeners.
        holder.rl_travel_tips_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before selectPosition changes and before the repaint; if it
                // throws, the selection and the highlight stay as they were.
                onTravelTipsItemClickListener.onItemClick(detialListBeans.get(position).getDetailID() + "");
                selectPosition = position;
                // Redraws every row, not just the old and new ones; this is what clears the
                // previous chip's highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                ResourceIdsMain.item_local_play_price_travel_pass, parent, false);
        return new MyLocalPlayProductPriceSelectTravelPassAdapter.ViewHolder(view);
    }

}
