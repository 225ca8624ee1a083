/*
 * Shows manager recommendation entries in a RecyclerView, one text row per entry holding that
 * entry's description. onCreateViewHolder inflates a row, and its ViewHolder caches the single
 * text view. The generic onBindViewHolder casts the holder to that ViewHolder, and the typed
 * overload writes the description into it.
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

public class MyProductDetailSellingPointsAdapter extends RecyclerView.Adapter{


    private Context mContext;

    /**
     * One row per entry. The list is read on every count and bind, so a null list fails at the
     * first getItemCount.
     */
    private List<GroupProductDetailInfoVo.DataBean.ManagerRecommendBean> mStringList;

    public MyProductDetailSellingPointsAdapter(Context context, List<GroupProductDetailInfoVo.DataBean.ManagerRecommendBean> list) {
        this.mStringList = list;
        this.mContext = context;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_selling_points_desc;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_selling_points_desc=itemView.findViewById(ResourceIds2.resourceIdSellingPointsDesc);

        }
    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);

    }

    public void onBindViewHolder(ViewHolder holder, int position) {

        // The text is set on every bind, so nothing from a recycled row's previous entry remains.
        holder.tv_selling_points_desc.setText(mStringList.get(position).getDesc());


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.resourceIdSellingPointsItem, parent, false);

        return new ViewHolder(view);
    }


}
