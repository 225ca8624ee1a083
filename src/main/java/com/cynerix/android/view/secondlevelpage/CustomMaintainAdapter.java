/*
 * Binds the products of a CustomMaintainVo to rows that show a picture, a corner mark, a title, a
 * subtitle, a price and a row of labels. onBindViewHolder clears the row's labels and rebuilds
 * them from the item's star level, data labels and feature labels. It loads the picture through
 * the hosting BaseActivity. A tap on the picture forwards the row position and views to the
 * IRecyclerOnItemClick given at construction.
 */
package com.cynerix.android.view.secondlevelpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.secondlevel.CustomMaintainVo;
import com.cynerix.android.model.secondlevel.ProductVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.common.IRecyclerOnItemClick;

import java.util.List;

public class CustomMaintainAdapter extends RecyclerView.Adapter<CustomMaintainAdapter.ViewHolder> {
    /**
     * Taken from getProducts at construction; getItemCount calls size on it, so a null list
     * throws.
     */
    private List<ProductVo> products;
    private Context mContext;
    /**
     * Builds the coloured label views added to each row.
     */
    private CommonTool commonTool = new CommonTool();
    private IRecyclerOnItemClick iRecyclerOnItemClick;

    public CustomMaintainAdapter(Context context, CustomMaintainVo customMaintainVo,
                                 IRecyclerOnItemClick iRecyclerOnItemClick) {
        mContext = context;
        products = customMaintainVo.getProducts();
        this.iRecyclerOnItemClick=iRecyclerOnItemClick;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ProductVo productVo = products.get(position);
        holder.tvProductTitle.setText(productVo.getProductName());
        holder.tvProductSubTitle.setText(productVo.getProductSubName());
        // Recycled holders still carry the previous item's labels, so they are cleared before new
        // ones are added.
        ViewHolder.getLabelsLayout(holder).removeAllViews();
        // A corner mark id of 0 hides the badge; any other id picks its background and text
        // through CommonTool.
        if(productVo.getProductCornerMarkId()!=0){
            holder.tvHit.setVisibility(View.VISIBLE);
            holder.tvHit.setBackgroundResource(CommonTool.getProductTypeBackground(productVo.getProductCornerMarkId()));
            holder.tvHit.setText(CommonTool.getCornerMarkName(productVo.getProductCornerMarkId()));
        }else{
            holder.tvHit.setVisibility(View.GONE);
        }
        if(productVo.getStarLevel()>0){
            // A star level of 3 gives the label "3钻"; a level of 0 or below adds no label.
            String gradeLevel = productVo.getStarLevel()+"钻";
            ViewHolder.getLabelsLayout(holder).addView(commonTool
                    .getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_fda403),
                            gradeLevel,mContext));
        }
        if(productVo.getDataLabelList()!=null && productVo.getDataLabelList().size()!=0){
            // At most two data labels are shown: a list of 5 gives 2 labels, a list of 1 gives 1.
            int labelSize = productVo.getDataLabelList().size()>2?2:productVo.getDataLabelList().size();
            for (int i = 0 ; i < labelSize ; i++){
                ViewHolder.getLabelsLayout(holder).addView(commonTool
                        .getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_5fc579),
                                productVo.getDataLabelList().get(i),mContext));
            }
        }
        // Only the first feature label is shown, in grey after the others.
        if(productVo.getFeaturesLabelList()!=null && productVo.getFeaturesLabelList().size()!=0){
            ViewHolder.getLabelsLayout(holder).addView(commonTool
                    .getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_666666),
                            productVo.getFeaturesLabelList().get(0),mContext));
        }
        // mContext is cast to BaseActivity, so an adapter built with any other Context type throws
        // ClassCastException here.
        if(mContext!=null){
            BaseActivity baseActivity = (BaseActivity) this.mContext;
            // Requests the picture at 285×158 dp, converted to pixels for this screen.
            String src =new CommonTool().spellQiniuPicSize(productVo.getPicUrl(),baseActivity.dip2px(285),
                    baseActivity.dip2px(158));
            // Shows the placeholder while loading and rounds the corners by 10 dp.
            baseActivity.loadImage(src,holder.ivPic,R.drawable.second_level_empty_1,baseActivity.dip2px(10));
            // Concatenation with an empty string turns the numeric price into text.
            holder.tvPrice.setText(""+productVo.getProductPrice());

            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    iRecyclerOnItemClick.onItemClick(position,holder.ivPic,holder.itemView);
                }
            });

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, as RecyclerView
        // requires.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_maintain_adapter_4,parent,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView ivPic;
        public TextView tvHit;
        public TextView tvPrice;
        public TextView tvProductTitle;
        public TextView tvProductSubTitle;
        private LinearLayout llGradeLabels;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvHit = (TextView) view.findViewById(R.id.tv_hit);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvProductTitle = (TextView) view.findViewById(R.id.tv_product_title);
            tvProductSubTitle = (TextView) view.findViewById(R.id.tv_product_sub_title);
            llGradeLabels = (LinearLayout) view.findViewById(R.id.ll_labels);
        }
        /**
         * Static accessor for the private label container used in binding.
         */
        public static LinearLayout getLabelsLayout(CustomMaintainAdapter.ViewHolder viewHolder){
            return viewHolder.llGradeLabels;
        }
    }
    /**
     * 返回事件点击监听器对象
     */
    public static IRecyclerOnItemClick getItemClickListener(CustomMaintainAdapter customMaintainAdapter){
        return customMaintainAdapter.iRecyclerOnItemClick;
    }
}
