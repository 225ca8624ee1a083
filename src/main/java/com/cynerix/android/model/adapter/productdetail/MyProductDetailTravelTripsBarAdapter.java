/*
 * Shows one title tab per journey as the journey code, "线·" and the title: code "B" with title
 * "Tour" gives "B线·Tour". The tab at selectPosition gets the selected background and label color,
 * and the others get the unselected pair. setSelectPosition only stores the index, so the caller
 * must trigger a rebind to move the highlight. The listener type is the trips card adapter's
 * interface, so one listener object can serve both lists.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;

import java.util.List;

public class MyProductDetailTravelTripsBarAdapter extends RecyclerView.Adapter<MyProductDetailTravelTripsBarAdapter.ViewHolder>{
    private Context mContext;
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean> journeyListBeans;
    /**
     * Typed with MyProductDetailTravelTripsAdapter's interface, so the setter accepts the same
     * listener object as that adapter.
     */
    private MyProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener onTravelTipsItemClickListener;
    /**
     * Starts at 0, so the first tab is highlighted until changed; out-of-range values highlight no
     * tab.
     */
    private int selectPosition=0;
    public MyProductDetailTravelTripsBarAdapter(Context context, List<GroupProductDetailInfoVo.DataBean.JourneyListBean> dateBeanList) {
        this.journeyListBeans = dateBeanList;
        this.mContext = context;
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

    public void setOnTravelTipsItemClickListener(MyProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener onTravelTipsItemClickListener) {
        this.onTravelTipsItemClickListener = onTravelTipsItemClickListener;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the highlight of its previous position.
        if (selectPosition == position) {
            holder.rl_travel_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelBarSelectedBackground));
            holder.tv_travel_pass_title.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.colorSelectedLabelText));
        }  else{
            holder.rl_travel_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelBarUnselectedBackground));
            holder.tv_travel_pass_title.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.colorUnselectedBarTitle));
        }
        // Each item must be non-null; the title is built the same way whether or not the tab is
        // selected.
        holder.tv_travel_pass_title.setText(journeyListBeans.get(position).getJourneyCode()+"线·"+journeyListBeans.get(position).getTitle());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.item_product_detail_travel_trips_bar, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is read at click time, so a null listener makes the tap a no-op. Only the
        // row view is passed, not its position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onTravelTipsItemClickListener!=null){
                    onTravelTipsItemClickListener.OnItemClickListener(v);
                }
            }
        });
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rl_travel_content;
        TextView tv_travel_pass_title;

        public ViewHolder(View view) {

            super(view);
            rl_travel_content = view.findViewById(ResourceIds2.rl_travel_content);
            tv_travel_pass_title = view.findViewById(ResourceIds2.tv_travel_pass_title);
        }
    }


    public interface OnTravelTipsItemClickListener{
        void OnItemClickListener(View view);
    }
}
