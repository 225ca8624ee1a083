/*
 * Binds departure-date entries into list rows that show the date span, the journey code, a stock
 * text and a group-formed label. onCreateViewHolder inflates each row through data binding, so
 * onBindViewHolder can fetch that binding back from the row view instead of keeping it in the
 * ViewHolder. The adapter reads the list it was given and never changes it.
 */
package com.cynerix.android.view.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.databinding.AdapterSelectDateInfoItemLayoutBinding;
import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoListVo;
import com.cynerix.android.view.widget.priceCalendar.util.DateUtils;

import java.util.List;

public class SelectDateInfoAdapter extends RecyclerView.Adapter<SelectDateInfoAdapter.ViewHolder> {


    /**
     * The reference passed to the constructor is kept as is; a null list makes getItemCount throw.
     */
    private List<GroupPriceDateInfoListVo.DataBean> journeyListBeans;

    private Context mContext;

    public SelectDateInfoAdapter(Context context, List<GroupPriceDateInfoListVo.DataBean> list){

        this.journeyListBeans = list;
       mContext = context;
    }

    @Override
    public int getItemCount() {
        return journeyListBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

         // getBinding finds a binding here only because onCreateViewHolder inflated the row with
         // DataBindingUtil.inflate; a row inflated any other way would give null.
         AdapterSelectDateInfoItemLayoutBinding adapterSelectDateInfoItemLayoutBinding = DataBindingUtil.getBinding(holder.itemView);

         String mdd = DateUtils.getMonthDay(journeyListBeans.get(position).getDepartDate());
         String d = DateUtils.getMonthDay(journeyListBeans.get(position).getReturnDate());
         // The departure and return month-day strings are joined around fixed text, so a date pair
         // A and B becomes "A出发 - B返回".
         String timeSpan = mdd+"出发 - "+d+"返回";
         adapterSelectDateInfoItemLayoutBinding.tvTravelDate.setText(timeSpan);
         adapterSelectDateInfoItemLayoutBinding.tvTravelPass.setText(journeyListBeans.get(position).getJourneyCode()+"线");

         // Flag 2 shows stock by seat count; flag 1 always shows the second-confirmation text; any
         // other flag clears the stock text.
         if(journeyListBeans.get(position).getConfirmFlag()==2){
             // With flag 2 the spare seat count picks the text: 0 or less gives the
             // second-confirmation text, 10 or more gives "充足", and 1 to 9 gives "余" plus the
             // count, so 5 shows "余5".
             if(journeyListBeans.get(position).getSparePax()<=0){
                 adapterSelectDateInfoItemLayoutBinding.tvTravelStock.setText("二次确认");
             }else if(journeyListBeans.get(position).getSparePax()>9){
                 adapterSelectDateInfoItemLayoutBinding.tvTravelStock.setText("充足");
             }else {
                 adapterSelectDateInfoItemLayoutBinding.tvTravelStock.setText("余"+journeyListBeans.get(position).getSparePax());

             }
         }else if(journeyListBeans.get(position).getConfirmFlag() == 1){
             adapterSelectDateInfoItemLayoutBinding.tvTravelStock.setText("二次确认");

         }else {
             adapterSelectDateInfoItemLayoutBinding.tvTravelStock.setText("");
         }

         // Both branches set the label, so a recycled row never keeps the label of the item it
         // showed before.
         if (journeyListBeans.get(position).isIsCompleteGroup()){
             adapterSelectDateInfoItemLayoutBinding.tvIsCompleteGroup.setText("已成团");
         }else {
             adapterSelectDateInfoItemLayoutBinding.tvIsCompleteGroup.setText("");
         }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterSelectDateInfoItemLayoutBinding adapterSelectDateInfoItemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_select_date_info_item_layout,parent,false);
        return new ViewHolder(adapterSelectDateInfoItemLayoutBinding.getRoot());
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
