/*
 * Supplies merchant cards to a RecyclerView. onBindViewHolder maps each adapter position to a list
 * index, skipping a leading header slot while isHasHeader is true. It fills the title, activity
 * badges, address and claim state, loads the image with Glide, and routes a card tap to
 * SetItemClick. refresh swaps the list contents in place and leaves notifying to the caller.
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

import java.util.ArrayList;
import java.util.List;

public class ObleriaShopListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ObleRiaListVo.ObleRiaBeanVo> mProductList;
    private SetItemClick setItemClick;
    /**
     * Defaults to true, so adapter position p reads list item p - 1 unless setHasHeader(false) is
     * called.
     */
    private boolean isHasHeader = true;


    /**
     * This constructor starts with an empty mProductList; data is supplied later through refresh.
     */
    public ObleriaShopListAdapter(Context context) {
        mContext=context;
        mProductList = new ArrayList<>();

    }
    public ObleriaShopListAdapter(Context context,  List<ObleRiaListVo.ObleRiaBeanVo> mProductList) {
        mContext=context;
        // Keeps the caller's list object; refresh later clears and refills that same object.
        this.mProductList = mProductList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.item_obleria_shop_list, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public int getItemCount() {
        // Returns the plain list size, adding no extra slot for the header.
        return mProductList.size();
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final View mView = holder.mView;
        final ObleRiaListVo.ObleRiaBeanVo productView;
        // With the header on, bound positions start at 1; for example, position 3 binds list item
        // 2.
        if (isHasHeader){
             productView = mProductList.get(position - 1);
        }else {
             productView = mProductList.get(position);
        }

        holder.tvObleriaTitle.setText(productView.getMerName());
        String activityName = productView.getActivityName();

        // Treats both an empty name and the literal text "null" as no activity, which blanks the
        // subtitle and hides both badges. The union badge can appear only alongside an activity.
        if (!TextUtils.isEmpty(activityName) && !activityName.equals("null")){
            holder.tvObleriaSubtitle.setText(productView.getActivityName());
            holder.ivObleriaJuan.setVisibility(View.VISIBLE);
            if (productView.isUnionU()){
                holder.ivObleriaYinlian.setVisibility(View.VISIBLE);
            }else{
                holder.ivObleriaYinlian.setVisibility(View.GONE);
            }
        }else{
            holder.tvObleriaSubtitle.setText("");
            holder.ivObleriaJuan.setVisibility(View.GONE);
            holder.ivObleriaYinlian.setVisibility(View.GONE);
        }

        holder.tvObleriaLoaction.setText(productView.getAddress());
        // A claimed merchant shows only the tag1 label. An unclaimed one shows the total claim
        // count between the two tags.
        if (productView.isGet()){
            holder.tvTag1.setText("已领取");
            holder.tvTag2.setVisibility(View.GONE);
            holder.tvObleriaCount.setVisibility(View.GONE);
        }else{
            holder.tvTag1.setText("已有");
            holder.tvTag2.setVisibility(View.VISIBLE);
            holder.tvObleriaCount.setVisibility(View.VISIBLE);
            holder.tvObleriaCount.setText(productView.getTotalGet() + "");
        }
        // Glide fetches the image asynchronously and sets it on ivObleriaIcon once it is loaded.
        Glide.with(mContext)
                .load(productView.getImagSrc())
                .into(holder.ivObleriaIcon);

        // The captured productView is the item from this bind, and each bind sets a fresh
        // listener, so a tap reports the card currently shown.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != setItemClick) {
                    setItemClick.itemClick(productView);
                }
            }
        });
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public final View mView;
        public FilletImageView ivObleriaIcon;
        public ImageView ivObleriaJuan, ivObleriaYinlian;
        public TextView tvObleriaTitle, tvObleriaSubtitle;
        public TextView tvObleriaLoaction, tvObleriaCount;
        public TextView tvTag1, tvTag2;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // View lookups run once per holder, and RecyclerView reuses the holder across binds.
            tvObleriaTitle = view.findViewById(ResourceIds2.tv_obleria_title);
            ivObleriaIcon = view.findViewById(ResourceIds2.iv_obleria_icon);
            ivObleriaJuan = view.findViewById(ResourceIds2.iv_obleria_juan);
            ivObleriaYinlian = view.findViewById(ResourceIds2.iv_obleria_yinlian);
            tvObleriaSubtitle = view.findViewById(ResourceIds2.tv_obleria_subtitle);
            tvObleriaLoaction = view.findViewById(ResourceIds2.tv_obleria_location);
            tvObleriaCount = view.findViewById(ResourceIds2.tv_obleria_count);
            tvTag1 = view.findViewById(ResourceIds2.tv_tag1);
            tvTag2 = view.findViewById(ResourceIds2.tv_tag2);
        }
    }


    public void refresh(List<ObleRiaListVo.ObleRiaBeanVo> list) {
        // Passing the held list itself returns early, because clearing it first would empty the
        // source and leave nothing to add.
        if (list == mProductList) return;
        // The contents change without notifyDataSetChanged, so the caller has to notify the
        // RecyclerView; a null list throws in addAll after the clear.
        mProductList.removeAll(mProductList);
        mProductList.addAll(list);
    }



    public void setSetItemClick(SetItemClick setItemClick) {
        this.setItemClick = setItemClick;
    }

    public boolean isHasHeader() {
        return isHasHeader;
    }

    public void setHasHeader(boolean hasHeader) {
        isHasHeader = hasHeader;
    }

    public SetItemClick getSetItemClick() {
        return setItemClick;
    }

    public  interface SetItemClick{
        public void itemClick(ObleRiaListVo.ObleRiaBeanVo productView);
    }
}
