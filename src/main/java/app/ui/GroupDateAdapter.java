/*
 * Binds a list of group-tour date entries into RecyclerView rows, each showing the depart and
 * return dates, the journey code, a stock label and a group-formed label. onCreateViewHolder
 * inflates the row through data binding, and onBindViewHolder hands each row to bindDateItem,
 * which reads that binding back from the item view.
 */
package app.ui;

import app.calendar.DateUtils2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.databinding.AdapterSelectDateInfoItemLayoutBinding;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoListVo;

import java.util.List;

public class GroupDateAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Held by reference as passed to the constructor; getItemCount reads its size on every call.
     */
    private List<GroupPriceDateInfoListVo.DataBean> dates;

    public GroupDateAdapter(Context context,List<GroupPriceDateInfoListVo.DataBean> dateList){
        this.dates=dateList;
        this.context=context;
    }

    public void bindDateItem(DateViewHolder holder,int position){
        AdapterSelectDateInfoItemLayoutBinding binding= (AdapterSelectDateInfoItemLayoutBinding) DataBindingUtil.getBinding(holder.itemView);
        String tvTravelDate=DateUtils2.formatMonthDay(dates.get(position).getDepartDate())+"出发 - "+DateUtils2.formatMonthDay(dates.get(position).getReturnDate())+"返回";
        binding.tvTravelDate.setText(tvTravelDate);
        binding.tvTravelPass.setText(dates.get(position).getJourneyCode()+"线");

        // Stock label: with confirmFlag 2, sparePax of 0 or below shows "二次确认", 1 to 9 shows the
        // count (5 gives "余5"), and above 9 shows "充足"; confirmFlag 1 always shows "二次确认"; any
        // other flag clears the text so a recycled row keeps no old label.
        if(dates.get(position).getConfirmFlag()==2){
            if(dates.get(position).getSparePax()<=0){
                binding.tvTravelStock.setText("二次确认");
            }else {
                if(dates.get(position).getSparePax()>9){
                    binding.tvTravelStock.setText("充足");
                }else {
                    binding.tvTravelStock.setText("余"+dates.get(position).getSparePax());
                }
            }
        }else if(dates.get(position).getConfirmFlag()==1){
                binding.tvTravelStock.setText("二次确认");
        }else {
            binding.tvTravelStock.setText("");
        }

        // Cleared when false for the same reason, since rows are reused across positions.
        if(dates.get(position).isIsCompleteGroup()){
            binding.tvIsCompleteGroup.setText("已成团");
        }else {
            binding.tvIsCompleteGroup.setText("");
        }
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating through DataBindingUtil is what lets bindDateItem recover the binding with
        // getBinding.
        AdapterSelectDateInfoItemLayoutBinding binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIdsMain.adapter_select_date_info_item_layout,parent,false);
        return new DateViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDateItem((DateViewHolder)holder,position);
    }

    class DateViewHolder extends RecyclerView.ViewHolder {


        public DateViewHolder(View view){
            super(view);
        }

    }
}
