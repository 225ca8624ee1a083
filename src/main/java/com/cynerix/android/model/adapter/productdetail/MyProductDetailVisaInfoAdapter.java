/*
 * Shows visa person types as tabs, each labeled with its person-type name. The tab at
 * selectPosition is bold, drawn in the selected color and has its underline view shown; the others
 * are normal weight, in the unselected color, with no underline. setSelectPosition only stores the
 * index, so the caller must rebind to move the highlight. Click wiring happens when holders are
 * created, so the listener must be set before the list first creates rows.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;

import java.util.List;

public class MyProductDetailVisaInfoAdapter extends RecyclerView.Adapter<MyProductDetailVisaInfoAdapter.ViewHolder>{
    private Context mContext;
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean.VisaDetailInfoListBean.VisaPersonTypeViewBean> visaInfoBeans;
    private MyProductDetailVisaInfoAdapter.OnVisaInfoClickListener onVisaInfoItemClickListener;
    /**
     * Starts at 0, so the first tab is highlighted until changed; an index outside the list
     * highlights no tab.
     */
    private int selectPosition=0;
    public MyProductDetailVisaInfoAdapter(Context context, List<GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean.VisaDetailInfoListBean.VisaPersonTypeViewBean> dateBeanList) {
        this.visaInfoBeans = dateBeanList;
        this.mContext = context;
    }
    @Override
    public int getItemCount() {
        return visaInfoBeans.size();
    }

    public MyProductDetailVisaInfoAdapter.OnVisaInfoClickListener getOnVisaInfoItemClickListener() {
        return onVisaInfoItemClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setOnVisaInfoItemClickListener(MyProductDetailVisaInfoAdapter.OnVisaInfoClickListener onVisaInfoItemClickListener) {
        this.onVisaInfoItemClickListener = onVisaInfoItemClickListener;
    }

    /**
     * No notify call is made; tabs restyle only when RecyclerView binds them again.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each item needs a non-null person-type object, or getPersonTypeName throws. The name is
        // set before styling and does not depend on selection.
        holder.tv_visa_title.setText(visaInfoBeans.get(position).getVisaPersonTypeDTO().getPersonTypeName());

        if (selectPosition == position) {
            // Bold is applied twice, as fake bold on the paint and as a bold typeface. The other
            // branch resets both, so a recycled tab returns to normal weight.
            holder.tv_visa_title.getPaint().setFakeBoldText(true);
            holder.tv_visa_title.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.colorSelectedVisaTitle));
            holder.tv_visa_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_visa_title_line.setVisibility(View.VISIBLE);
        }else{
            holder.tv_visa_title.getPaint().setFakeBoldText(false);
            holder.tv_visa_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_visa_title.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.colorUnselectedVisaTitle));
            holder.tv_visa_title_line.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is checked once per holder here. Holders created while it is null never get a
     * click handler, and a later call to setOnVisaInfoItemClickListener does not reach them.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.item_product_detail_visa_info, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        if(onVisaInfoItemClickListener!=null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVisaInfoItemClickListener.OnItemClickListener(v);
                }
            });
        }
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_visa_title;
        /**
         * A plain View serves as the underline; only its visibility changes.
         */
        View tv_visa_title_line;
        public ViewHolder(View view) {

            super(view);
            tv_visa_title = view.findViewById(ResourceIds2.tv_visa_title);
            tv_visa_title_line = view.findViewById(ResourceIds2.tv_visa_title_line);

        }
    }


    /**
     * The callback gets only the clicked row's view; finding the person type is left to the
     * listener.
     */
    public interface OnVisaInfoClickListener{
        void OnItemClickListener(View view);
    }
}
