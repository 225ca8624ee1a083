/*
 * Shows a list of product mark strings in a RecyclerView, one row per string, where each row
 * carries one text label and five image badges. onCreateViewHolder inflates the row, and the
 * ViewHolder looks up all six views once. The generic onBindViewHolder casts the holder and hands
 * it to the typed overload. That overload reads the string at the position and leaves at most one
 * of the six views visible. Five exact strings each select their own image, and any other
 * non-empty string is written into the text label.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;

import java.util.List;

public class MyProductDetailProductMarkAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * Mark strings, one per row, read on every count and bind, so the list must not be null and
     * must hold every position being bound.
     */
    private List<String> productMarkList;


    public MyProductDetailProductMarkAdapter(Context context, List<String> productMarkList) {
        this.productMarkList = productMarkList;
        this.mContext = context;
    }


    /**
     * Caches the six views of a row, found by resource id once when the row is inflated, so
     * binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_product_mark;

        ImageView ziYing;

        ImageView jiangXin;

        ImageView doubleCrown;

        ImageView ivFangHua;

        ImageView iv_daili_youxuan;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_product_mark = itemView.findViewById(ResourceIds2.resourceIdTvProductMark);

            ziYing = itemView.findViewById(ResourceIds2.resourceIdZiYing);

            jiangXin = itemView.findViewById(ResourceIds2.resourceIdJiangXin);

            doubleCrown = itemView.findViewById(ResourceIds2.resourceIdDoubleCrown);

            ivFangHua = itemView.findViewById(ResourceIds2.resourceIdIvFangHua);

            iv_daili_youxuan = itemView.findViewById(ResourceIds2.resourceIdIvDailiYouxuan);
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor fails here with a NullPointerException on the
        // first count.
        return productMarkList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The class extends the raw RecyclerView.Adapter, so the framework calls only this generic
        // method. The cast holds because onCreateViewHolder only returns this adapter's
        // ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);

    }

    public void onBindViewHolder(ViewHolder holder, int position) {

        // Null or empty marks hide the label and all images, so a recycled holder shows
        // nothing from its previous row.
        if (productMarkList.get(position) != null && !productMarkList.get(position).equals("")) {
            // A String switch compares with equals, so only exact matches pick an image. For
            // example, a mark with one extra trailing space falls to default and is shown as text
            // instead.
            switch (productMarkList.get(position)) {
                // Each case sets all six views, not just the one it shows, because a recycled
                // holder may still have another badge or the label visible from its previous row.
                case "中青旅自营":
                    holder.ziYing.setVisibility(View.VISIBLE);
                    holder.jiangXin.setVisibility(View.GONE);
                    holder.doubleCrown.setVisibility(View.GONE);
                    holder.ivFangHua.setVisibility(View.GONE);
                    holder.tv_product_mark.setVisibility(View.GONE);
                    holder.iv_daili_youxuan.setVisibility(View.GONE);
                    break;
                case "匠心严选":
                    holder.ziYing.setVisibility(View.GONE);
                    holder.jiangXin.setVisibility(View.VISIBLE);
                    holder.doubleCrown.setVisibility(View.GONE);
                    holder.ivFangHua.setVisibility(View.GONE);
                    holder.tv_product_mark.setVisibility(View.GONE);
                    holder.iv_daili_youxuan.setVisibility(View.GONE);
                    break;
                case "双冠":
                    holder.ziYing.setVisibility(View.GONE);
                    holder.jiangXin.setVisibility(View.GONE);
                    holder.doubleCrown.setVisibility(View.VISIBLE);
                    holder.ivFangHua.setVisibility(View.GONE);
                    holder.tv_product_mark.setVisibility(View.GONE);
                    holder.iv_daili_youxuan.setVisibility(View.GONE);
                    break;
                case "芳华旅行家":
                    holder.ziYing.setVisibility(View.GONE);
                    holder.jiangXin.setVisibility(View.GONE);
                    holder.doubleCrown.setVisibility(View.GONE);
                    holder.ivFangHua.setVisibility(View.VISIBLE);
                    holder.tv_product_mark.setVisibility(View.GONE);
                    holder.iv_daili_youxuan.setVisibility(View.GONE);
                    break;
                case "遨游优品":
                    holder.ziYing.setVisibility(View.GONE);
                    holder.jiangXin.setVisibility(View.GONE);
                    holder.doubleCrown.setVisibility(View.GONE);
                    holder.ivFangHua.setVisibility(View.GONE);
                    holder.tv_product_mark.setVisibility(View.GONE);
                    holder.iv_daili_youxuan.setVisibility(View.VISIBLE);
                    break;
                // Any other non-empty mark is shown as plain text, with all five images hidden.
                default:
                    holder.ziYing.setVisibility(View.GONE);
                    holder.jiangXin.setVisibility(View.GONE);
                    holder.doubleCrown.setVisibility(View.GONE);
                    holder.ivFangHua.setVisibility(View.GONE);
                    holder.tv_product_mark.setVisibility(View.VISIBLE);
                    holder.tv_product_mark.setText(productMarkList.get(position));
                    holder.iv_daili_youxuan.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.ziYing.setVisibility(View.GONE);
            holder.jiangXin.setVisibility(View.GONE);
            holder.doubleCrown.setVisibility(View.GONE);
            holder.ivFangHua.setVisibility(View.GONE);
            holder.tv_product_mark.setVisibility(View.GONE);
            holder.iv_daili_youxuan.setVisibility(View.GONE);
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so its layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.resourceIdProductMarkItem, parent, false);

        return new ViewHolder(view);
    }


}
