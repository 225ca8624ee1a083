/*
 * Renders the journey options as a bar of titled tabs. The tab at selectPosition gets the selected
 * background and text colour, and the others get the normal ones. Like the card adapter, it
 * installs click handling once per row in onCreateViewHolder and passes the tapped view to a
 * listener. That listener is typed as
 * MyProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener. The highlight moves only when
 * the caller calls setSelectPosition and then refreshes the adapter.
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
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;

import java.util.List;

public class MyLocalPlayProductDetailTravelTripsBarAdapter extends RecyclerView.Adapter {
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean> journeyListBeans;
    private Context mContext;
    /**
     * Typed to the listener interface of MyProductDetailTravelTripsAdapter, so callers register
     * that type here; the interface nested at the end of this class is a different type.
     */
    private MyProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener onTravelTipsItemClickListener;
    /**
     * Starts at 0, so the first tab is highlighted until setSelectPosition changes it.
     */
    private int selectPosition = 0;

    public MyLocalPlayProductDetailTravelTripsBarAdapter(Context mContext, List<GroupProductDetailInfoVo.DataBean.JourneyListBean> journeyListBeans) {
        this.journeyListBeans = journeyListBeans;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return journeyListBeans.size();
    }

    public MyProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener getOnTravelTipsItemClickListener() {
        return onTravelTipsItemClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((ViewHolder) viewHolder, position);
    }

    public void setOnTravelTipsItemClickListener(MyProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener onTravelTipsItemClickListener) {
        this.onTravelTipsItemClickListener = onTravelTipsItemClickListener;
    }

    public void setSelectPosition(int selectPosition) {
        // Only stores the index; call a notify method afterwards so visible tabs repaint.
        this.selectPosition = selectPosition;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_travel_pass_title;
        RelativeLayout rl_travel_content;

        public ViewHolder(View view) {
            super(view);
            rl_travel_content = view.findViewById(ResourceIds2.rl_travel_content);
            tv_travel_pass_title = view.findViewById(ResourceIds2.tv_travel_pass_title);
        }
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Background and text colour are set on both branches because holders are reused across
        // positions; skipping one branch would leave a stale highlight.
        if (selectPosition == position) {
            holder.rl_travel_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travel_content_selected_bg));
            holder.tv_travel_pass_title.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.text_selected));
        } else {
            holder.rl_travel_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travel_content_normal_bg));
            holder.tv_travel_pass_title.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.text_normal));
        }
        holder.tv_travel_pass_title.setText(journeyListBeans.get(position).getTitle());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                ResourceIdsMain.item_local_play_travel_trips_bar, parent, false);
        MyLocalPlayProductDetailTravelTripsBarAdapter.ViewHolder holder = new MyLocalPlayProductDetailTravelTripsBarAdapter.ViewHolder(view);
        // Set once per created row; the field is read when tapped, so registering a listener after
        // the rows exist still takes effect, and taps are ignored while it is null.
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

    /**
     * Same single-method shape as the listener the field holds, but as a separate type it cannot
     * be passed to setOnTravelTipsItemClickListener.
     */
    public interface OnTravelTipsItemClickListener {
        void OnItemClickListener(View v);
    }

}
