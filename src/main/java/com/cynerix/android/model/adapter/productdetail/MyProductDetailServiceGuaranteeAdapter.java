/*
 * Lists service guarantee labels in a RecyclerView, each row showing a label name and its detail
 * text. onCreateViewHolder inflates the row, and the ViewHolder caches its two text views. Binding
 * goes from the generic onBindViewHolder, through a cast, to the typed overload. The label list is
 * also the item list, so its size is the row count.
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

public class MyProductDetailServiceGuaranteeAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * Same element type as in MyProductDetailServiceLabelAdapter, so one list can feed both
     * adapters.
     */
    private List<GroupProductDetailInfoVo.DataBean.BZLabelListBean> serviceLabels;

    public MyProductDetailServiceGuaranteeAdapter(Context mContext, List<GroupProductDetailInfoVo.DataBean.BZLabelListBean> serviceLabels) {
        this.serviceLabels = serviceLabels;
        this.mContext = mContext;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_service_name;

        TextView tv_service_desc;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_service_name=itemView.findViewById(ResourceIds2.resourceIdServiceName);

            tv_service_desc=itemView.findViewById(ResourceIds2.resourceIdServiceDesc);

        }
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor fails here on the first count.
        return serviceLabels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);

    }

    public void onBindViewHolder(ViewHolder holder, int position) {

        // Labels with a null or empty name clear both texts of the row; the detail is set only with
        // a name.
        if(serviceLabels.get(position).getLabelName()!=null&&!serviceLabels.get(position).getLabelName().equals("")){
            holder.tv_service_name.setText(serviceLabels.get(position).getLabelName());
            // The detail is written as it is, even when null or empty, as long as the name is
            // present.
            holder.tv_service_desc.setText(serviceLabels.get(position).getDetail());
        }else{
            holder.tv_service_name.setText("");
            holder.tv_service_desc.setText("");
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.resourceIdServiceGuaranteeItem, parent, false);

        return new ViewHolder(view);
    }


}
