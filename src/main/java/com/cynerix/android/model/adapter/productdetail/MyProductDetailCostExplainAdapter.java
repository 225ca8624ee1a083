/*
 * Shows a list of cost-explanation sections, where each row has a title and a nested vertical list
 * of fee entries. The number of rows comes from the title list alone. When a row is bound, its
 * title text decides which fee list, if any, fills the nested list. A title equal to 费用包含 reads
 * feeContainBeans, and a title equal to 费用自理 reads feeNotContainBeans. The chosen beans are split
 * into parallel element and description lists and handed to
 * MyProductDetailCostExplainDetailAdapter. A row with any other title only has its title text set.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;

import java.util.ArrayList;
import java.util.List;

public class MyProductDetailCostExplainAdapter extends RecyclerView.Adapter<MyProductDetailCostExplainAdapter.ViewHolder> {

    /**
     * Entries for the 费用包含 section; this list is only read while binding a row with that title.
     */
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.FeeContainBean> feeContainBeans;

    /**
     * Entries for the 费用自理 section; this list is only read while binding a row with that title.
     */
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.FeeNotContainBean> feeNotContainBeans;

    /**
     * Row titles; the size of this list is the item count, and each title chooses which fee list
     * fills its row.
     */
    private List<String> mStringList;

    /**
     * Builds the nested layout managers, the divider drawable and the detail adapters during
     * binding.
     */
    private Context mContext;

    /**
     * All three lists are kept as given, so mutating them and rebinding changes what is shown.
     */
    public MyProductDetailCostExplainAdapter(Context mContext_, List<String> stringList,
                                             List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.FeeContainBean> feeContainBeans,
                                             List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.FeeNotContainBean> feeNotContainBeans){
        this.mStringList = stringList;
        this.feeContainBeans = feeContainBeans;
        this.feeNotContainBeans = feeNotContainBeans;
        this.mContext = mContext_;
    }

    @Override
    public MyProductDetailCostExplainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same title layout, so viewType plays no part.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIdsMain.item_product_detail_cost_explain_title, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyProductDetailCostExplainAdapter.ViewHolder holder, int position) {

        // The title is set before branching, so every row shows its title whether or not it
        // matches a section.
        holder.tv_cost_explain_title.setText(mStringList.get(position));

        if(mStringList.get(position).equals("费用包含")){
            // A new vertical layout manager is set on the nested list each time this row is bound.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rv_cost_explain_detail.setLayoutManager(layoutManager);
            // Each bean adds one entry to each list, so index i of elementList and descList comes
            // from the same bean; for example, three beans give two lists of three.
            List<String> elementList = new ArrayList<>();
            List<String> descList = new ArrayList<>();
            for(int i=0; i<feeContainBeans.size(); i++){
                elementList.add(feeContainBeans.get(i).getElement());
                descList.add(feeContainBeans.get(i).getDesc());
            }

            // The decoration is built with the divider_line drawable on every bind, but it is
            // attached only under the count check below.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable( ContextCompat.getDrawable(mContext, ResourceIds.divider_line));
            // The divider is added only once per nested list, so a recycled holder keeps a single
            // divider.
            if(holder.rv_cost_explain_detail.getItemDecorationCount() == 0) {
                holder.rv_cost_explain_detail.addItemDecoration(itemDecoration);
            }

            // With no fee entries the nested adapter is cleared, so a recycled holder does not show
            // the previous row's entries.
            if(elementList.size() > 0 && descList.size() > 0 ){
                // The detail adapter receives the parallel lists, and a new instance replaces any
                // adapter left on a recycled holder.
                MyProductDetailCostExplainDetailAdapter myProductDetailCostExplainDetailAdapter = new MyProductDetailCostExplainDetailAdapter(this.mContext, elementList, descList);
                holder.rv_cost_explain_detail.setAdapter(myProductDetailCostExplainDetailAdapter);
            } else {
                holder.rv_cost_explain_detail.setAdapter(null);
            }

        } else if(mStringList.get(position).equals("费用自理")){
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rv_cost_explain_detail.setLayoutManager(layoutManager);
            List<String> elementList = new ArrayList<>();
            List<String> descList = new ArrayList<>();
            for(int i=0; i<feeNotContainBeans.size(); i++){
                elementList.add(feeNotContainBeans.get(i).getElement());
                descList.add(feeNotContainBeans.get(i).getDesc());
            }

            DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable( ContextCompat.getDrawable(mContext, ResourceIds.divider_line));
            if(holder.rv_cost_explain_detail.getItemDecorationCount() == 0) {
                holder.rv_cost_explain_detail.addItemDecoration(itemDecoration);
            }

            if(elementList.size() > 0 && descList.size() > 0 ){
                MyProductDetailCostExplainDetailAdapter myProductDetailCostExplainDetailAdapter = new MyProductDetailCostExplainDetailAdapter(this.mContext, elementList, descList);
                holder.rv_cost_explain_detail.setAdapter(myProductDetailCostExplainDetailAdapter);
            } else {
                holder.rv_cost_explain_detail.setAdapter(null);
            }

        }

    }

    /**
     * Looks up the title text view and the nested list once per inflated row, so binding does no
     * view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_cost_explain_title;
        RecyclerView rv_cost_explain_detail;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_cost_explain_title = itemView.findViewById(ResourceIds2.tv_cost_explain_title);
            rv_cost_explain_detail = itemView.findViewById(ResourceIds2.rv_cost_explain_detail);
        }
    }

}
