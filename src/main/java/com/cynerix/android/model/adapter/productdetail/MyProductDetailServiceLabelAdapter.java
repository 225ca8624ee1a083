/*
 * Shows only the names of service guarantee labels in a RecyclerView, one text row per label. It
 * takes the same label type as MyProductDetailServiceGuaranteeAdapter but leaves out the detail
 * text. Rows come from onCreateViewHolder with the single text view cached in the ViewHolder. The
 * generic onBindViewHolder casts the holder and delegates to the typed overload.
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

public class MyProductDetailServiceLabelAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<GroupProductDetailInfoVo.DataBean.BZLabelListBean> serviceLabels;

    public MyProductDetailServiceLabelAdapter(Context mContext, List<GroupProductDetailInfoVo.DataBean.BZLabelListBean> serviceLabels) {
        this.serviceLabels = serviceLabels;
        this.mContext = mContext;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_service_label_name;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_service_label_name=itemView.findViewById(ResourceIds2.resourceIdServiceLabelName);

        }
    }

    @Override
    public int getItemCount() {
        // Labels with no name still take a row; they are blanked rather than skipped, so the count
        // always equals the list size.
        return serviceLabels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);

    }

    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null or empty name clears any text from a recycled row.
        if(serviceLabels.get(position).getLabelName()!=null&&!serviceLabels.get(position).getLabelName().equals("")){
            holder.tv_service_label_name.setText(serviceLabels.get(position).getLabelName());
        } else {
            holder.tv_service_label_name.setText("");
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.resourceIdServiceLabelItem, parent, false);

        return new ViewHolder(view);
    }


}
