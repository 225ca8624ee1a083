/*
 * Lists booking-policy entries, each showing the entry's element as a title and its desc rendered
 * as HTML in the content view. The rows hold no state and no click handling, so binding only
 * copies data from the list into the held views.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.view.productdetail.MyGroupProductDetailBookingNoticeActivity;

import java.util.List;

import app.links.HtmlTextHelper;

public class MyProductBookingPolicyAdapter extends RecyclerView.Adapter<MyProductBookingPolicyAdapter.ViewHolder>{
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.BookingPolicyBean> bookingPolicyBeans;
    private Context mContext;

    /**
     * The list is held by reference, so getItemCount reflects later changes to it. The context
     * must be a MyGroupProductDetailBookingNoticeActivity because onBindViewHolder casts it.
     */
    public MyProductBookingPolicyAdapter(Context context, List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.BookingPolicyBean> list) {
        this.bookingPolicyBeans =  list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return bookingPolicyBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_booking_policy_title.setText(bookingPolicyBeans.get(position).getElement());
        // The cast fails with a ClassCastException at bind time if the adapter was built with any
        // other context.
        HtmlTextHelper.setHtmlText((MyGroupProductDetailBookingNoticeActivity)mContext,holder.tv_booking_policy_content,bookingPolicyBeans.get(position).getDesc());


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.item_product_booking_policy, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder  {
        TextView tv_booking_policy_title;
        TextView tv_booking_policy_content;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_booking_policy_title = itemView.findViewById(ResourceIds2.tv_booking_policy_title);
            tv_booking_policy_content = itemView.findViewById(ResourceIds2.tv_booking_policy_content);

        }

    }
}
