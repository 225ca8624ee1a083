/*
 * Lists the journey lines returned by a price-calendar query. Each row is labelled with its
 * journey code, "线." and its description. The text color and background of each row depend on
 * three values supplied by setters: the chosen journey code, the codes available on the selected
 * date, and whether a date is selected. The setters only store values, and rows pick them up on
 * their next bind. Row clicks go to a listener that receives the clicked item view rather than a
 * position.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.lib_base.utils.LogUtil;

import java.util.List;

/*
 * 价格日历查询出的列表的adpater*/
public class MyProductPriceSelectTravelPassAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<GroupProductDetailCalendarPriceVo.DataBean.GroupPriceJourneyListBean> priceJourneyListBeans;
    /**
     * The chosen journey code. Null or empty means nothing is chosen, and every row is drawn in
     * the normal style.
     */
    private String travelTipsCode;
    /**
     * Codes available on the selected date. Null, empty and single-entry lists all fall back to
     * comparing each row with travelTipsCode alone.
     */
    private List<String> dateTravelCodes;
    /**
     * Affects only rows that are not chosen: true gives them the unavailable background, false the
     * normal one.
     */
    private boolean isSelectDate;
    /**
     * Public and also assignable through the setter. The click handler calls it without a null
     * check, so it must be set before any row can be clicked.
     */
    public OnTravelTipsItemClickListener onTravelTipsItemClickListener;

    public interface OnTravelTipsItemClickListener{
        void onItemClick(View view);
    }

    public MyProductPriceSelectTravelPassAdapter(Context mContext,
                                                 List<GroupProductDetailCalendarPriceVo.DataBean.GroupPriceJourneyListBean> priceJourneyListBeans){
        this.priceJourneyListBeans=priceJourneyListBeans;
        this.mContext=mContext;
    }

    @Override
    public int getItemCount() {
        return priceJourneyListBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void setDateTravelCodes(List<String> dateTravelCodes){
        this.dateTravelCodes=dateTravelCodes;
    }
    public void setOnTravelTipsItemClickListener(OnTravelTipsItemClickListener onTravelTipsItemClickListener){
        this.onTravelTipsItemClickListener=onTravelTipsItemClickListener;
    }
    public void setSelectDate(boolean isSelectDate){
        this.isSelectDate=isSelectDate;
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, journey code "A" with description "X" is shown as "A线.X".
        holder.tv_travel_pass.setText(priceJourneyListBeans.get(position).getJourneyCode() +
                "线." + priceJourneyListBeans.get(position).getJourneyDesc());
        if (travelTipsCode==null||travelTipsCode.isEmpty()){
            holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelPassNormalBg));
            holder.tv_travel_pass.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.normalTextColor));
        }else {
            // Worked example: chosen code "B", no date codes, isSelectDate true. Row B gets the
            // selected color and background; every other row gets normal text on the unavailable
            // background.
            if (dateTravelCodes==null || dateTravelCodes.isEmpty()){
                if (travelTipsCode.equals(priceJourneyListBeans.get(position).getJourneyCode())){
                    holder.tv_travel_pass.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.selectedTextColor));
                    holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelPassSelectedBg));
                }else {
                    holder.tv_travel_pass.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.normalTextColor));
                    if (isSelectDate){
                        holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelPassUnavailableBg));
                    }else {
                        holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelPassNormalBg));
                    }
                }
            }else {
                // The lone date code is never read here; only the chosen code decides which row is
                // selected.
                if (dateTravelCodes.size()==1){
                    if (travelTipsCode.equals(priceJourneyListBeans.get(position).getJourneyCode())){
                        holder.tv_travel_pass.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.selectedTextColor));
                        holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelPassSelectedBg));
                    }else {
                        holder.tv_travel_pass.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.normalTextColor));
                        if (isSelectDate){
                            holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelPassUnavailableBg));
                        }else {
                            holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelPassNormalBg));
                        }
                    }
                }else {
                    // With several date codes, every code overwrites the row's styling in turn until
                    // the chosen row is marked selected; otherwise the last code in the list decides
                    // the final look. Order in dateTravelCodes therefore matters.
                    for (int i = 0; i < dateTravelCodes.size(); i++) {
                        // Worked example with dateTravelCodes ["A","B"], chosen "B" and
                        // isSelectDate true. For row A, i=0 matches the row and gives the normal
                        // background, then i=1 is the chosen code but not the row, so the row ends
                        // unavailable. For row B, i=0 marks it unavailable, then i=1 marks it
                        // selected and stops.
                        if (travelTipsCode.equals(dateTravelCodes.get(i))) {
                            LogUtil.printLog("travelTipsCode==" + travelTipsCode + " dateTravelCodes" + dateTravelCodes.get(i));
                            if (travelTipsCode.equals(priceJourneyListBeans.get(position).getJourneyCode())) {
                                holder.tv_travel_pass.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.selectedTextColor));
                                holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelPassSelectedBg));
                                break;
                            } else {
                                holder.tv_travel_pass.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.normalTextColor));
                                holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelPassUnavailableBg));
                            }

                        } else {
                            if (dateTravelCodes.get(i).equals(priceJourneyListBeans.get(position).getJourneyCode())) {
                                if (isSelectDate){
                                    holder.tv_travel_pass.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.normalTextColor));
                                    holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelPassNormalBg));
                                }else {
                                    holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelPassUnavailableBg));
                                }
                            } else {
                                holder.tv_travel_pass.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.normalTextColor));
                                holder.rl_travel_tips_content.setBackground(mContext.getResources().getDrawable(ResourceIds.travelPassUnavailableBg));
                            }
                        }
                    }
                }

            }
        }

    }
        /**
         * Stores the code only. Rows change once the adapter rebinds them.
         */
        public void setTravelTipsCode(String travelTipsCode){
            this.travelTipsCode=travelTipsCode;
        }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                ResourceIdsMain.itemPriceSelectTravelPass, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The click listener is attached once per holder when it is created, not on every bind. It
        // passes the item view, and the caller can resolve the position from it through the
        // RecyclerView.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTravelTipsItemClickListener.onItemClick(v);
            }
        });
        return holder;

    }

    /**
     * Caches the label and its container, whose text color and background binding sets for every
     * row.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_travel_pass;
        RelativeLayout rl_travel_tips_content;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_travel_pass = itemView.findViewById(ResourceIds2.tv_travel_pass);
            rl_travel_tips_content = itemView.findViewById(ResourceIds2.rl_travel_tips_content);
        }
    }
}
