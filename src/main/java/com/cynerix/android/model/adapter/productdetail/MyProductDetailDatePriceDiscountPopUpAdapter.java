/*
 * Shows discount lines in the date-price pop-up, with one row per DataDTO in the given list. The
 * preferential category of each item decides how the row's label and price text are built.
 * Category 1 shows the display name and the preferential amount multiplied by the deduction count.
 * Category 2 shows the deduction rule with a per-person fee, and that fee multiplied by the count.
 * Rows of any other category have no text set during binding.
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
import com.cynerix.android.model.groupProductDetail.GroupDetailDatePriceDiscountListVo;

import java.util.List;

public class MyProductDetailDatePriceDiscountPopUpAdapter extends RecyclerView.Adapter<MyProductDetailDatePriceDiscountPopUpAdapter.ViewHolder> {

    /**
     * Discount items in display order; the row count is the size of this list.
     */
    private List<GroupDetailDatePriceDiscountListVo.DataDTO> dataBeans;
    private Context mContext;
    public MyProductDetailDatePriceDiscountPopUpAdapter(Context mContext_,   List<GroupDetailDatePriceDiscountListVo.DataDTO> dataBeans){
        this.dataBeans = dataBeans;
        this.mContext = mContext_;
    }

    @Override
    public MyProductDetailDatePriceDiscountPopUpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the people pop-up adapter.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIdsMain.item_product_detail_date_price_popup, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_people_type, tv_price;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_people_type = itemView.findViewById(ResourceIds2.tv_people_type);
            tv_price = itemView.findViewById(ResourceIds2.tv_price);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyProductDetailDatePriceDiscountPopUpAdapter.ViewHolder holder, int position) {

        GroupDetailDatePriceDiscountListVo.DataDTO dataDTO = dataBeans.get(position);

        // For example, amount 50 and deductionNum 2 give the price text "-¥50 x 2".
        if(dataDTO.getPreferentialCategory() == 1){
            holder.tv_people_type.setText(dataDTO.getPreferentialDisplayname());
            holder.tv_price.setText("-¥" + dataDTO.getPreferentialAmount() + " x " + String.valueOf(dataDTO.getDeductionNum()));
        } else if(dataDTO.getPreferentialCategory() == 2){
            // The label uses the full-width ￥ and a full-width comma, while the price text below
            // uses ¥; for example, a fee of 100 with count 3 gives "…，-￥100/人" and "-¥100 x 3".
            holder.tv_people_type.setText(dataDTO.getDeductionRule() + "，-￥" + dataDTO.getDeductionFee() + "/人");
            holder.tv_price.setText("-¥" + dataDTO.getDeductionFee() + " x " + String.valueOf(dataDTO.getDeductionNum()));
        }

    }



}
