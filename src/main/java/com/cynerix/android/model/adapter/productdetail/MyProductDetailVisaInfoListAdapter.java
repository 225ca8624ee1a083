/*
 * Lists visa names, one row per item, with a divider under every row except the last. Click wiring
 * happens when holders are created, so the listener must be set before rows are first created; it
 * receives only the row view.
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

import java.util.List;

public class MyProductDetailVisaInfoListAdapter extends RecyclerView.Adapter<MyProductDetailVisaInfoListAdapter.ViewHolder>{
    private Context mContext;
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean> visaInfoBeans;
    private MyProductDetailVisaInfoListAdapter.OnVisaInfoClickListener onVisaInfoItemClickListener;
    public MyProductDetailVisaInfoListAdapter(Context context, List<GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean> dateBeanList) {
        this.visaInfoBeans = dateBeanList;
        this.mContext = context;
    }
    @Override
    public int getItemCount() {
        return visaInfoBeans.size();
    }

    public MyProductDetailVisaInfoListAdapter.OnVisaInfoClickListener getOnVisaInfoItemClickListener() {
        return onVisaInfoItemClickListener;
    }

    public void setOnVisaInfoItemClickListener(MyProductDetailVisaInfoListAdapter.OnVisaInfoClickListener onVisaInfoItemClickListener) {
        this.onVisaInfoItemClickListener = onVisaInfoItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position + 1 equals the size only for the last row: with 3 items, positions 0 and 1 show
        // the divider and position 2 hides it. Both branches set visibility, so a recycled holder
        // moving to or from the last position is corrected.
        if (position + 1 == visaInfoBeans.size()) {
            holder.view_divider_line.setVisibility(View.GONE);
        }else{
            holder.view_divider_line.setVisibility(View.VISIBLE);
        }
        holder.tv_visa_title.setText(visaInfoBeans.get(position).getVisaName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.item_product_detail_visa_info_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Checked once per holder when it is created, so a null listener leaves that row without a
        // click handler for its lifetime.
        if(onVisaInfoItemClickListener!=null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVisaInfoItemClickListener.OnItemClickListener(v);
                }
            });
        }
        return viewHolder;
    }

    /**
     * The divider is a plain View because only its visibility is toggled.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_visa_title;
        View view_divider_line;
        public ViewHolder(View view) {

            super(view);
            tv_visa_title = view.findViewById(ResourceIds2.tv_visa_title);
            view_divider_line = view.findViewById(ResourceIds2.view_divider_line);
        }
    }


    /**
     * The callback receives only the clicked row's view; mapping it to a visa item is left to the
     * listener.
     */
    public interface OnVisaInfoClickListener{
        void OnItemClickListener(View view);
    }
}
