/*
 * Lists product features, each showing the feature's element as a tip, its desc rendered as HTML,
 * and a number based on its position. The context passed in is used to inflate rows and is cast to
 * MyGroupProductDetailActivity for the HTML rendering.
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
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;

import java.util.List;

import app.links.HtmlTextHelper;

public class MyProductDetailCharacteristicTextAdapter extends RecyclerView.Adapter<MyProductDetailCharacteristicTextAdapter.ViewHolder>{
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.ProductFeatureBean> productFeatureBeans;
    private Context mContext;

    /**
     * The context must be a MyGroupProductDetailActivity, or the cast in onBindViewHolder throws a
     * ClassCastException.
     */
    public MyProductDetailCharacteristicTextAdapter(Context context, List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.ProductFeatureBean> list) {
        this.mContext = context;
        this.productFeatureBeans = list;
    }

    @Override
    public int getItemCount() {
        return productFeatureBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_characteristic_tips.setText(productFeatureBeans.get(position).getElement());
        // The cast happens on every bind, so a wrong context fails when the first row is shown,
        // not when the adapter is built.
        HtmlTextHelper.setHtmlText((MyGroupProductDetailActivity)mContext,holder.tv_characteristic_text,productFeatureBeans.get(position).getDesc());

        // Two-digit feature number: 01, 02, ...
        String indexString = String.valueOf(position+1);
        // Only one-digit numbers are padded: position 0 gives "01", position 9 gives "10", and
        // position 99 gives "100".
        if (indexString.length()<2){
            indexString = "0"+indexString;
        }
        holder.product_feature_label.setText(indexString);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(ResourceIdsMain.item_product_detail_characteristic_text, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder  {
        TextView tv_characteristic_text;
        TextView tv_characteristic_tips;
        TextView product_feature_label;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_characteristic_text = itemView.findViewById(ResourceIds2.tv_characteristic_text);
            tv_characteristic_tips = itemView.findViewById(ResourceIds2.tv_characteristic_tips);
            product_feature_label = itemView.findViewById(ResourceIds2.product_feature_label);

        }

    }
}
