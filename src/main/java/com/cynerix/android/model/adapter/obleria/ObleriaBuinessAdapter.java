/*
 * Shows coupon shop rows with merchant name, address, activity text, coupon and union badges, a
 * claimed-or-count tag and a Glide-loaded icon. onBindViewHolder derives each row's badges and
 * tags from the item's flags, and a tap anywhere on the row hands the item to the optional
 * SetItemClick callback. The list comes from the two-argument constructor or refresh; getItemCount
 * and onBindViewHolder read it directly, so one of them must supply it before the adapter is
 * attached. refresh changes the data without notifying, so the caller must.
 */
package com.cynerix.android.model.adapter.obleria;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.obleria.ObleRiaListVo;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 优惠券：商铺
 */
public class ObleriaBuinessAdapter extends RecyclerView.Adapter<ObleriaBuinessAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Null after the one-argument constructor until refresh supplies a list.
     */
    private List<ObleRiaListVo.ObleRiaBeanVo> mProductList;
    public ObleriaBuinessAdapter(Context context){
        this.mContext = context;
    }
    public ObleriaBuinessAdapter(Context context, List<ObleRiaListVo.ObleRiaBeanVo> productList){
        this.mContext = context;
        this.mProductList = productList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.mhpays_poster_cpshop_record_item,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Only quiets lint's API-level check for this method; it adds no runtime version guard.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View view = holder.mView;
        final ObleRiaListVo.ObleRiaBeanVo productView = mProductList.get(position);
        holder.tvObleriaTitle.setText(productView.getMerName());
        holder.tvObleriaLoaction.setText(productView.getAddress());
        String title = productView.getActivityName();
        // An empty value and the literal text "null" both mean no activity: subtitle cleared and
        // both badges hidden; any other text shows the coupon badge, and the union badge only when
        // isUnionU is true.
        if(TextUtils.isEmpty(title) || title.equals("null")){
            holder.tvObleriaSubtitle.setText("");
            holder.ivObleriaJuan.setVisibility(View.GONE);
            holder.ivObleriaYinlian.setVisibility(View.GONE);
        }else{
            holder.tvObleriaSubtitle.setText(productView.getActivityName());
            holder.ivObleriaJuan.setVisibility(View.VISIBLE);
            if(productView.isUnionU()){
                holder.ivObleriaYinlian.setVisibility(View.VISIBLE);
            }else{
                holder.ivObleriaYinlian.setVisibility(View.GONE);
            }
        }
        // A claimed item shows the claimed label alone; otherwise the have-label, tag2 and the
        // total count appear, e.g. a total of 12 renders "12".
        if(productView.isGet()){
            holder.tvTag1.setText("已领取");
            holder.tvTag2.setVisibility(View.GONE);
            holder.tvObleriaCount.setVisibility(View.GONE);
        }else{
            holder.tvTag1.setText("已有");
            holder.tvTag2.setVisibility(View.VISIBLE);
            holder.tvObleriaCount.setVisibility(View.VISIBLE);
            // Appending "" turns the returned value into text before it is set.
            holder.tvObleriaCount.setText(productView.getTotalGet()+"");
        }

        Glide.with(mContext).load(productView.getImagSrc()).into(holder.ivObleriaIcon);
        // The listener captures this position's item, so it is set again on each bind of a
        // recycled holder.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(setItemClick != null){
                    setItemClick.itemClick(productView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    /**
     * Keeps the row root in mView, where the click listener goes, plus the child views found once
     * per row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public final View mView;
        public TextView tvObleriaTitle;
        public FilletImageView ivObleriaIcon;
        public ImageView ivObleriaJuan;
        public ImageView ivObleriaYinlian;
        public TextView tvObleriaSubtitle;
        public TextView tvObleriaLoaction;
        public TextView tvObleriaCount;
        public TextView tvTag1;
        public TextView tvTag2;
        public ViewHolder(View view){
            super(view);
            mView = view;
            tvObleriaTitle = (TextView)view.findViewById(ResourceIdsMain.tv_obleria_title);
            ivObleriaIcon = (FilletImageView)view.findViewById(ResourceIdsMain.iv_obleria_icon);
            ivObleriaJuan = (ImageView)view.findViewById(ResourceIdsMain.iv_obleria_juna);
            ivObleriaYinlian = (ImageView)view.findViewById(ResourceIdsMain.iv_obleria_yinlian);
            tvObleriaSubtitle = (TextView)view.findViewById(ResourceIdsMain.tv_obleria_subtitle);
            tvObleriaLoaction = (TextView)view.findViewById(ResourceIdsMain.tv_obleria_loaction);
            tvObleriaCount = (TextView) view.findViewById(ResourceIdsMain.tv_coudponshop_count);
            tvTag1 = (TextView) view.findViewById(ResourceIdsMain.tag1);
            tvTag2 = (TextView) view.findViewById(ResourceIdsMain.tag2);
        }
    }

    public void refresh(List<ObleRiaListVo.ObleRiaBeanVo> shopBeanVoList){
        // Emptying the old list in place also empties it for anyone else holding it; passing the
        // same list object skips this so its contents survive.
        if(mProductList != null && mProductList != shopBeanVoList && mProductList.size()>0){
            mProductList.removeAll(mProductList);
        }
        this.mProductList = shopBeanVoList;
    }

    /**
     * Optional; while null, row taps are ignored.
     */
    private SetItemClick setItemClick;

    public SetItemClick getSetItemClick() {
        return setItemClick;
    }

    public void setSetItemClick(SetItemClick setItemClick) {
        this.setItemClick = setItemClick;
    }

    public interface SetItemClick{
        public void itemClick(ObleRiaListVo.ObleRiaBeanVo obleRiaBeanVo);
    }
}
