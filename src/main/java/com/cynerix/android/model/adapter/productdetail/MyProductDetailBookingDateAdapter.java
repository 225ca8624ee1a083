/*
 * Lists departure dates, each showing a whole-yuan price, a month-day date, a weekday and a stock
 * label. Each row's view gets its click listener once, when it is created. The listener receives
 * the clicked view rather than a position or data item, so the receiver has to work out which date
 * was chosen.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.lib_base.utils.DateUtil;

import java.util.List;

public class MyProductDetailBookingDateAdapter extends RecyclerView.Adapter<MyProductDetailBookingDateAdapter.ViewHolder>{

    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean.JourneyDepartDateListBean> groupProductDetailPriceCalendars;
    /**
     * Called without a null check from every row's click, so it must be set before the user can
     * tap a date.
     */
    public OnItemClickListener onItemClickListener;

    public MyProductDetailBookingDateAdapter(List<GroupProductDetailInfoVo.DataBean.JourneyListBean.JourneyDepartDateListBean> list) {
        this.groupProductDetailPriceCalendars = list;
    }

    @Override
    public int getItemCount() {
        return groupProductDetailPriceCalendars.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The price is cut to an int toward zero, so 1299.8 is shown as ¥1299.
        holder.tv_price.setText("¥"+new Double(groupProductDetailPriceCalendars.get(position).getDatePrice()).intValue());
        holder.tv_date.setText(DateUtil.INSTANCE.formatMonthDay(groupProductDetailPriceCalendars.get(position).getDepartDate()));
        holder.tv_week.setText(DateUtil.INSTANCE.toChineseWeekday(groupProductDetailPriceCalendars.get(position).getDepartDate()));
        // The label starts with the group-formed prefix for complete groups, then gives either the
        // plenty text or the remaining count. For example, a complete group with 3 left gives
        // "成团·余3", and 12 left gives "成团·充足".
        String stock = "";
        if(groupProductDetailPriceCalendars.get(position).isCompleteGroup()){
            stock = stock+"成团·";
        }
        // Ten or more units count as plenty; below that, the exact number is shown.
        if(groupProductDetailPriceCalendars.get(position).getSurplusStock()>=10){
            stock = stock+"充足";
        }else {
            stock = stock+"余"+groupProductDetailPriceCalendars.get(position).getSurplusStock();
        }
        holder.tv_stock.setText(stock+"");

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.item_product_detail_booking_date, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is set once per created view, not on each bind, so recycled views keep it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(view);
            }
        });

        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder  {
        TextView tv_price;
        TextView tv_date;
        TextView tv_week;
        TextView tv_stock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(ResourceIds2.tv_price);
            tv_date = itemView.findViewById(ResourceIds2.tv_date);
            tv_week = itemView.findViewById(ResourceIds2.tv_week);
            tv_stock = itemView.findViewById(ResourceIds2.tv_stock);
        }

    }
}
