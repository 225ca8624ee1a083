/*
 * Shows one price line per traveller type in the date-price pop-up. The row text is built from
 * three parallel lists that share the same index: the type label, the unit price and the count.
 * The row count comes from the type list, so the price and count lists must be at least as long as
 * it.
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

import java.util.List;

public class MyProductDetailDatePricePeoplePopUpAdapter extends RecyclerView.Adapter<MyProductDetailDatePricePeoplePopUpAdapter.ViewHolder> {

    /**
     * Row labels; the size of this list sets the item count.
     */
    private List<String> peopleTypes;
    /**
     * Count per type, at the same index as its label.
     */
    private List<Integer> peopleAmount;
    /**
     * Unit price per type, at the same index as its label.
     */
    private List<Integer> peoplePrice;
    private Context mContext;
    /**
     * The peoplePriceFlags argument is stored as the row labels.
     */
    public MyProductDetailDatePricePeoplePopUpAdapter(Context mContext_, List<String> peoplePriceFlags, List<Integer> peopleAmount, List<Integer> peoplePrice){
        this.peopleTypes = peoplePriceFlags;
        this.peopleAmount = peopleAmount;
        this.peoplePrice = peoplePrice;
        this.mContext = mContext_;
    }

    @Override
    public MyProductDetailDatePricePeoplePopUpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIdsMain.item_product_detail_date_price_popup, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return peopleTypes.size();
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
    public void onBindViewHolder(@NonNull MyProductDetailDatePricePeoplePopUpAdapter.ViewHolder holder, int position) {
        holder.tv_people_type.setText(peopleTypes.get(position));
        // For example, price 1999 and amount 2 give "¥1999 x 2".
        holder.tv_price.setText("¥" + String.valueOf(peoplePrice.get(position)) + " x " + String.valueOf(peopleAmount.get(position)));
    }



}
