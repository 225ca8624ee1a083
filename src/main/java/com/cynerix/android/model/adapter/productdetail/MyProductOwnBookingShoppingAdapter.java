/*
 * Shows either personal-expense items or shopping items. A mode flag given to the constructor
 * chooses which: 1 counts and binds expenses, any other value counts shopping items, and binding
 * fills shopping rows only for 2. Each row's text comes from splitting the item's desc string on
 * "|", and missing fields show as empty instead of throwing.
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

import java.util.ArrayList;

/*
 * 产品详情页个人消费和购物的适配器*/
public class MyProductOwnBookingShoppingAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.OwnExpenseBean> ownExpenseBeans;
    private ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.ShoppingInfoBean> shoppingInfoBeans;
    /**
     * Fixed for the adapter's lifetime. Both getItemCount and binding branch on it, and a value
     * other than 1 or 2 counts shopping rows but writes nothing into them.
     */
    private int isSelect;

    /**
     * Both lists are held by reference. Only the list the mode selects is ever read, so the other
     * one may be null.
     */
    public MyProductOwnBookingShoppingAdapter(Context mContext,
                                              ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.OwnExpenseBean> ownExpenseBeans,
                                              ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.ShoppingInfoBean> shoppingInfoBeans,
                                              int isSelect){
        this.mContext=mContext;
        this.ownExpenseBeans=ownExpenseBeans;
        this.shoppingInfoBeans=shoppingInfoBeans;
        this.isSelect=isSelect;
    }

    @Override
    public int getItemCount() {
        if (isSelect==1){
            return ownExpenseBeans.size();
        }else {
            return shoppingInfoBeans.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only the inner ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isSelect==1){//当前选择的为个人消费
            // Desc is a "|"-separated record. For example, "A|B|C|D" gives title A, desc B, time C
            // and price D. A missing or empty field shows as empty. A null or empty desc clears the
            // row.
            if (ownExpenseBeans.get(position).getDesc()!=null&&!ownExpenseBeans.get(position).getDesc().equals("")){
                // The limit of -1 keeps trailing empty fields. For example, "A|B||" splits into
                // four entries, so time and price come out empty rather than out of range. A
                // non-empty desc always yields at least strs[0].
                String[] strs = ownExpenseBeans.get(position).getDesc().split("\\|", -1);
                holder.tv_title.setText(strs[0]);
                holder.tv_price.setText(strs.length > 3 ? strs[3] : "");
                holder.tv_time.setText(strs.length > 2 ? strs[2] : "");
                holder.tv_desc.setText(strs.length > 1 ? strs[1] : "");
            }else {
                holder.tv_title.setText("");
                holder.tv_price.setText("");
                holder.tv_time.setText("");
                holder.tv_desc.setText("");
            }
        }else if (isSelect==2){
            // Shopping records use three fields: title|desc|time; a missing desc or time shows as
            // empty, and a null or empty desc clears the row. The price view is hidden instead.
            if (shoppingInfoBeans.get(position).getDesc()!=null&&!shoppingInfoBeans.get(position).getDesc().equals("")){
                String[] strs = shoppingInfoBeans.get(position).getDesc().split("\\|", -1);
                holder.tv_title.setText(strs[0]);
                // The mode never changes for an adapter, so holders never switch back to expense
                // rows that would need the price view shown again.
                holder.tv_price.setVisibility(View.GONE);
                holder.tv_time.setText(strs.length > 2 ? strs[2] : "");
                holder.tv_desc.setText(strs.length > 1 ? strs[1] : "");
            }else {
                holder.tv_title.setText("");
                holder.tv_time.setText("");
                holder.tv_desc.setText("");
            }

        }
       
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                ResourceIdsMain.itemOwnBookingShopping, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title,tv_price,tv_time,tv_desc;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(ResourceIds2.tv_title);
            tv_price=itemView.findViewById(ResourceIds2.tv_price);
            tv_time=itemView.findViewById(ResourceIds2.tv_time);
            tv_desc=itemView.findViewById(ResourceIds2.tv_desc);
        }
    }
}
