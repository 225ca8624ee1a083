/*
 * Shows one row per traveller type, each with a price and a count that the user raises or lowers
 * with plus and minus buttons, all drawing on one shared stock. The stock given to the constructor
 * is kept twice: totalStock stays fixed, and priceStock is what remains after each row's count is
 * taken from it. On a row's first bind, adult rows take a starting count from priceStock. Later
 * binds show the count saved in peopleCounts. Each click updates the row's count, priceStock and
 * peopleCounts, then reports the row's detail ID and new count to the listener. When priceStock
 * reaches 0, or climbs back to 1, every row is redrawn so that its plus button matches the new
 * stock.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.LocalPlayProductPriceTypeDetailVo;

import java.util.List;

public class MyLocalPlayProductPriceSelectTravelPeoplePriceAdapter extends RecyclerView.Adapter<MyLocalPlayProductPriceSelectTravelPeoplePriceAdapter.ViewHolder>{
    private List<LocalPlayProductPriceTypeDetailVo.DataBean.PersonListBean.DetialListBeanX> personListBeans;
    private Context mContext;
    /**
     * Both click handlers call this without a null check, so it must be set before the first plus
     * or minus click.
     */
    public MyLocalPlayProductPriceSelectTravelPeoplePriceAdapter.OnTravelTipsItemClickListener onTravelTipsItemClickListener;
    /**
     * Fixed after construction; on rebind it tells whether any stock has been taken yet.
     */
    private int totalStock;
    /**
     * Remaining stock shared by all rows: first binds and plus clicks lower it, and minus clicks
     * raise it. With a stock of 5, binding an adult row first leaves 3.
     */
    private int priceStock;
    /**
     * False until the first time the remaining stock reaches 0 or returns to 1; after that,
     * rebinding restores each row's stored count instead of applying the starting counts.
     */
    private boolean isUpdate = false;
    /** Traveller count of each row, by position. */
    private final SparseIntArray peopleCounts = new SparseIntArray();

    /**
     * The list is held by reference, and the same stock starts both counters.
     */
    public MyLocalPlayProductPriceSelectTravelPeoplePriceAdapter(Context context, List<LocalPlayProductPriceTypeDetailVo.DataBean.PersonListBean.DetialListBeanX> list, int stock) {
        this.personListBeans = list;
        this.mContext = context;
        this.priceStock = stock;
        this.totalStock = stock;
    }

    @Override
    public int getItemCount() {
        return personListBeans.size();
    }

    public void setOnTravelTipsItemClickListener(MyLocalPlayProductPriceSelectTravelPeoplePriceAdapter.OnTravelTipsItemClickListener itemClickListener) {
        this.onTravelTipsItemClickListener = itemClickListener;
    }

    public interface OnTravelTipsItemClickListener {
        /**
         * id is the row's detail ID as text; count is the row's count after the click, even when
         * the click changed nothing.
         */
        void onItemClick(String id,int count);
    }

    @Override
    public void onBindViewHolder(@NonNull MyLocalPlayProductPriceSelectTravelPeoplePriceAdapter.ViewHolder holder, int position) {
        holder.tv_people_title.setText(personListBeans.get(position).getDetailName());

        // A price of 0 or less leaves the price text blank.
        if(personListBeans.get(position).getPersonPrice()>0){
            holder.tv_price.setText("¥"+personListBeans.get(position).getPersonPrice());
        }else {
            holder.tv_price.setText("");
        }

        // Once isUpdate is set or the row has been bound before, its stored count is shown
        // again, so priceStock is not reduced here.
        if(isUpdate || peopleCounts.indexOfKey(position) >= 0){
            holder.tv_people_count.setText(peopleCounts.get(position) + "");
            // The first row cannot go below 1 and the others cannot go below 0, so a count of 1 on
            // the first row shows a disabled minus button.
            holder.iv_people_subtraction.setImageResource(peopleCounts.get(position) > (position == 0 ? 1 : 0) ? ResourceIds.ic_people_subtraction_enabled : ResourceIds.ic_people_subtraction_disabled);
            // When priceStock still equals totalStock, the plus icon is not set here and keeps
            // whatever it already shows.
            if(priceStock==0){
                holder.iv_people_addition.setImageResource(ResourceIds.ic_people_addition_disabled);
            }else if(priceStock<totalStock){
                holder.iv_people_addition.setImageResource(ResourceIds.ic_people_addition_enabled);
            }
        }else {
            // Adults start with up to two travellers taken from the remaining stock
            if(priceStock==0){
                holder.iv_people_addition.setImageResource(ResourceIds.ic_people_addition_disabled);
                holder.tv_people_count.setText("0");
            }else if(priceStock==1){
                holder.iv_people_addition.setImageResource(ResourceIds.ic_people_addition_disabled);
                if(personListBeans.get(position).getDetailName().contains("成人")){
                    holder.tv_people_count.setText("1");
                    holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_disabled);
                    priceStock = priceStock - 1;
                }else{
                    holder.tv_people_count.setText("0");
                    holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_disabled);
                }
            }else if(priceStock==2){
                holder.iv_people_addition.setImageResource(ResourceIds.ic_people_addition_disabled);
                if(personListBeans.get(position).getDetailName().contains("成人")){
                    holder.tv_people_count.setText("2");
                    holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_enabled);
                    priceStock = priceStock - 2;
                }else{
                    holder.tv_people_count.setText("0");
                    holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_disabled);
                }
            }else{
                // With more than two units left, an adult row takes 2 and the plus icon is not
                // set. For example, a stock of 5 with an adult row then a child row gives 2 (3
                // left) and then 0.
                if(personListBeans.get(position).getDetailName().contains("成人")){
                    if(priceStock>=2){
                        holder.tv_people_count.setText("2");
                        holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_enabled);
                        priceStock = priceStock - 2;
                    }
                }else{
                    holder.tv_people_count.setText("0");
                    holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_disabled);
                }
            }
        }
        // Saving the shown count sends later binds of this position down the stored-count path.
        // The text must hold a whole number for the parse to work.
        peopleCounts.put(position, Integer.parseInt(holder.tv_people_count.getText().toString()));

        // Both listeners are replaced on every bind and capture this bind's position and holder.
        holder.iv_people_addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(priceStock>0) {
                    priceStock = priceStock -1;
                    holder.tv_people_count.setText(Integer.parseInt(holder.tv_people_count.getText().toString()) + 1 + "");
                    holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_enabled);
                    // Stock has run out, so isUpdate is set and every row is redrawn from
                    // peopleCounts with a disabled plus button. The redraw waits for a later
                    // layout pass, so the count saved below is already stored by then.
                    if(priceStock==0){
                        isUpdate = true;
                        notifyDataSetChanged();
                        holder.iv_people_addition.setImageResource(ResourceIds.ic_people_addition_disabled);
                    }else {
                        holder.iv_people_addition.setImageResource(ResourceIds.ic_people_addition_enabled);
                    }
                }else {
                    holder.iv_people_addition.setImageResource(ResourceIds.ic_people_addition_disabled);
                }
                // The count is saved and reported even when stock was 0 and nothing changed.
                peopleCounts.put(position, Integer.parseInt(holder.tv_people_count.getText().toString()));
                onTravelTipsItemClickListener.onItemClick(personListBeans.get(position).getDetailID()+"",Integer.parseInt(holder.tv_people_count.getText().toString()));

            }
        });

        holder.iv_people_subtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row keeps at least one traveller, so it is lowered only from 2 or
                // more.
                if (position == 0) {
                    if (Integer.parseInt(holder.tv_people_count.getText().toString()) >= 2) {

                        holder.tv_people_count.setText(Integer.parseInt(holder.tv_people_count.getText().toString()) - 1 + "");
                        priceStock = priceStock + 1;
                        // Stock has gone from 0 back to 1, so every row is redrawn and its plus
                        // button is enabled again through the priceStock < totalStock check.
                        if(priceStock==1){
                            isUpdate = true;
                            notifyDataSetChanged();
                        }
                        holder.iv_people_addition.setImageResource(ResourceIds.ic_people_addition_enabled);
                        // After lowering, a count of 2 or more keeps the minus button enabled and
                        // a count of 1 disables it. For example, 3 becomes 2 and stays enabled,
                        // while 2 becomes 1 and is disabled.
                        if (Integer.parseInt(holder.tv_people_count.getText().toString()) == 2) {
                            holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_enabled);
                        } else if (Integer.parseInt(holder.tv_people_count.getText().toString()) < 2) {
                            holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_disabled);
                        } else {
                            holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_enabled);
                        }

                    } else {
                        holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_disabled);
                    }


                } else {
                    // Other rows can go down to 0; a click at 0 only disables the minus button.
                    if (Integer.parseInt(holder.tv_people_count.getText().toString()) > 0) {
                        holder.tv_people_count.setText(Integer.parseInt(holder.tv_people_count.getText().toString()) - 1 + "");
                        priceStock = priceStock + 1;
                        if(priceStock==1){
                            isUpdate = true;
                            notifyDataSetChanged();
                        }
                        holder.iv_people_addition.setImageResource(ResourceIds.ic_people_addition_enabled);
                        if (Integer.parseInt(holder.tv_people_count.getText().toString()) == 0) {
                            holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_disabled);
                        } else {
                            holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_enabled);
                        }
                    } else {
                        holder.iv_people_subtraction.setImageResource(ResourceIds.ic_people_subtraction_disabled);
                    }
                }

                // Same save-then-report step as the plus button, so peopleCounts always matches
                // the displayed count.
                peopleCounts.put(position, Integer.parseInt(holder.tv_people_count.getText().toString()));
                onTravelTipsItemClickListener.onItemClick(personListBeans.get(position).getDetailID()+"",Integer.parseInt(holder.tv_people_count.getText().toString()));

            }
        });
    }

    @NonNull
    @Override
    public MyLocalPlayProductPriceSelectTravelPeoplePriceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.item_local_play_travel_people_price, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's five views once so that binds can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder  {
        TextView tv_people_title;
        TextView tv_price;
        ImageView iv_people_subtraction;
        TextView tv_people_count;
        ImageView iv_people_addition;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_people_title = itemView.findViewById(ResourceIds2.tv_people_title);
            tv_price = itemView.findViewById(ResourceIds2.tv_price);
            iv_people_subtraction = itemView.findViewById(ResourceIds2.iv_people_subtraction);
            tv_people_count = itemView.findViewById(ResourceIds2.tv_people_count);
            iv_people_addition = itemView.findViewById(ResourceIds2.iv_people_addition);
        }

    }
}
