/*
 * Shows discount cards. Each card has a type label chosen from the type id, a name, a reformatted
 * validity range, an optional use-date block and an expandable description. The use-date block
 * shows either a single date string or text built from a list of months. The expanded flag is
 * stored on each DataBean, so a card keeps its state when its view is recycled and rebound.
 * ExpandTextView reports the state it ends in through a listener, and those callbacks set the
 * toggle row, the shade and the divider line. A click on the toggle flips the stored flag and
 * tells the text view to switch.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailDiscountListVo;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.view.widget.ExpandTextView;

import java.util.List;

public class MyProductDetailDiscountListAdapter extends RecyclerView.Adapter<MyProductDetailDiscountListAdapter.ViewHolder> {
    /**
     * Discount items; the toggle click listener also writes each item's expanded flag back into
     * this list.
     */
    private List<GroupProductDetailDiscountListVo.DataBean> discountList;
    private Context mContext;

    public MyProductDetailDiscountListAdapter(Context mContext_, List<GroupProductDetailDiscountListVo.DataBean> discountList){
        this.discountList = discountList;
        this.mContext = mContext_;
    }


    @Override
    public MyProductDetailDiscountListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIdsMain.item_product_detail_discount_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return discountList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull MyProductDetailDiscountListAdapter.ViewHolder holder, int position) {
        // Type ids 1 to 4 map to fixed labels; any other id clears the label.
        if(discountList.get(position).getPreTypeId() == 1){
            holder.tv_discount_type.setText("早鸟优惠");
        } else if(discountList.get(position).getPreTypeId() == 2){
            holder.tv_discount_type.setText("满减优惠");
        } else if(discountList.get(position).getPreTypeId() == 3){
            holder.tv_discount_type.setText("银行优惠");
        } else if(discountList.get(position).getPreTypeId() == 4){
            holder.tv_discount_type.setText("其他优惠");
        } else {
            holder.tv_discount_type.setText("");
        }

        holder.tv_discount_name.setText(discountList.get(position).getPreName());

        // Both ends are reformatted by DateUtils2 with the pattern yyyy-MM-dd and shown as "start
        // ~ end".
        String sDate = DateUtils2.convertDateFormat(discountList.get(position).getPreStartDate(),"yyyy-MM-dd");
        String eDate = DateUtils2.convertDateFormat(discountList.get(position).getPreEndDate(),"yyyy-MM-dd");

        holder.tv_discount_date.setText(sDate + " ~ " + eDate);

        // With no preDate object, the use-date block is hidden.
        if(discountList.get(position).getPreDate() != null){

            // A non-empty date string wins over the month list; on this path the use-date block is
            // shown.
            if(discountList.get(position).getPreDate().getPreferentinalDateStr() != null && !discountList.get(position).getPreDate().getPreferentinalDateStr().equals("")){
                holder.ll_use_date.setVisibility(View.VISIBLE);
                holder.tv_use_date.setText(discountList.get(position).getPreDate().getPreferentinalDateStr());
            }else{
                // A null or empty month list hides the block.
                if(discountList.get(position).getPreDate().getPreferentinalDateList() != null && discountList.get(position).getPreDate().getPreferentinalDateList().size() > 0 ){

                    // Months with a show text print that text, otherwise every listed day is printed as year/month/day
                    StringBuilder sBuilder = new StringBuilder("");
                    // For example, a month without show text and with days [3, 5] appends Y/M/3
                    // and Y/M/5, and each is followed by U+2000.
                    for(int i=0; i<discountList.get(position).getPreDate().getPreferentinalDateList().size(); i++) {

                        if(discountList.get(position).getPreDate().getPreferentinalDateList().get(i).getShowText() != null && !discountList.get(position).getPreDate().getPreferentinalDateList().get(i).getShowText().equals("")){
                            // A month's show text follows its "year/month" prefix and is
                            // followed by an en quad space.
                            sBuilder.append(discountList.get(position).getPreDate().getPreferentinalDateList().get(i).getYear() + "/" + discountList.get(position).getPreDate().getPreferentinalDateList().get(i).getMonth()+ "\u2000");
                            sBuilder.append(discountList.get(position).getPreDate().getPreferentinalDateList().get(i).getShowText() + "\u2000");
                        }else if(discountList.get(position).getPreDate().getPreferentinalDateList().get(i).getDays() != null && discountList.get(position).getPreDate().getPreferentinalDateList().get(i).getDays().size() > 0) {
                            for(int j=0; j<discountList.get(position).getPreDate().getPreferentinalDateList().get(i).getDays().size(); j++){
                                sBuilder.append(discountList.get(position).getPreDate().getPreferentinalDateList().get(i).getYear() + "/" + discountList.get(position).getPreDate().getPreferentinalDateList().get(i).getMonth() + "/" + String.valueOf(discountList.get(position).getPreDate().getPreferentinalDateList().get(i).getDays().get(j)) + "\u2000");
                            }
                        }


                    }

                    // Even when the month list was non-empty, the block is hidden if no month
                    // added any text.
                    if(!sBuilder.toString().equals("")){
                        holder.ll_use_date.setVisibility(View.VISIBLE);
                        holder.tv_use_date.setText(sBuilder.toString());
                    }else{
                        holder.ll_use_date.setVisibility(View.GONE);
                    }
                }else{
                    holder.ll_use_date.setVisibility(View.GONE);
                }
            }

        }else{
            holder.ll_use_date.setVisibility(View.GONE);
        }


        // The stored flag is passed in so a rebound card opens in its saved state; onLoss hides
        // the toggle and shade and shows the line, onExpand shows a collapse toggle without the
        // shade, and onCollapse shows an expand toggle with the shade.
        holder.tv_discount_desc.setExpandableText(discountList.get(position).getPreDescription(), discountList.get(position).isExpanded(), new ExpandTextView.ExpandStateListener() {

            @Override
            public void onLoss() {
                holder.view_open_close_shade.setVisibility(View.GONE);
                holder.rl_open_close.setVisibility(View.GONE);
                holder.view_discount_desc_line.setVisibility(View.VISIBLE);
            }

            @Override
            public void onExpand() {
                holder.view_open_close_shade.setVisibility(View.GONE);
                holder.tv_content_open.setText("收起");
                holder.iv_content_open.setImageResource(ResourceIds.ic_content_collapse);
                holder.rl_open_close.setVisibility(View.VISIBLE);
                holder.view_discount_desc_line.setVisibility(View.GONE);
            }

            @Override
            public void onCollapse() {
                holder.tv_content_open.setText("展开");
                holder.iv_content_open.setImageResource(ResourceIds.ic_content_expand);
                holder.rl_open_close.setVisibility(View.VISIBLE);
                holder.view_open_close_shade.setVisibility(View.VISIBLE);
                holder.view_discount_desc_line.setVisibility(View.GONE);
            }
        });

        holder.rl_open_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before anything else so the new state holds on later binds;
                // when the card is collapsing, the shade is shown at once, before setChanged
                // starts the switch.
                discountList.get(position).setExpanded(!discountList.get(position).isExpanded());
                if(!discountList.get(position).isExpanded()){
                    holder.view_open_close_shade.setVisibility(View.VISIBLE);
                }
                holder.tv_discount_desc.setChanged(discountList.get(position).isExpanded());
            }
        });


    }

    /**
     * Caches every view of the card that onBindViewHolder and the expand callbacks change.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_discount_type;
        TextView tv_discount_name;
        TextView tv_discount_date;
        ExpandTextView tv_discount_desc;

        RelativeLayout rl_open_close;
        TextView tv_content_open;
        ImageView iv_content_open;
        View view_open_close_shade;
        View view_discount_desc_line;
        /**
         * The use-date views are private, but the outer adapter can still read them because the
         * holder is nested in it.
         */
        private LinearLayout ll_use_date;
        private TextView tv_use_date;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_discount_type = itemView.findViewById(ResourceIds2.tv_discount_type);
            tv_discount_name = itemView.findViewById(ResourceIds2.tv_discount_name);
            tv_discount_date = itemView.findViewById(ResourceIds2.tv_discount_date);
            tv_discount_desc = itemView.findViewById(ResourceIds2.tv_discount_desc);

            rl_open_close = itemView.findViewById(ResourceIds2.rl_open_close);
            tv_content_open = itemView.findViewById(ResourceIds2.tv_content_open);
            iv_content_open = itemView.findViewById(ResourceIds2.iv_content_open);
            view_open_close_shade = itemView.findViewById(ResourceIds2.view_open_close_shade);
            view_discount_desc_line = itemView.findViewById(ResourceIds2.view_discount_desc_line);

            ll_use_date = itemView.findViewById(ResourceIds2.ll_use_date);
            tv_use_date = itemView.findViewById(ResourceIds2.tv_use_date);
        }
    }

}
