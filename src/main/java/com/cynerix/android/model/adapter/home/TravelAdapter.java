/*
 * Shows travel tiles in a RecyclerView, each with a title, a picture and a shared background
 * image. onCreateViewHolder inflates each tile through data binding, and onBindViewHolder fetches
 * that binding back from the item view. When the title matches a known label, it shows a bundled
 * drawable; otherwise it loads the item's image URL with Glide. setData replaces the contents of
 * the constructor's list in place and redraws everything. Clicks are forwarded by position to an
 * optional listener, which may be set or replaced at any time.
 */
package com.cynerix.android.model.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cache.CachePolicy;
import app.common.UiHelper;
import options.ImageOptions;
import transform.RoundedCornerTransform;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsExtra;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.databinding.TravelItemLayoutBinding;
import com.cynerix.android.model.home.AdvChannelNavsVo;
import com.bumptech.glide.Glide;

import java.util.List;

public class TravelAdapter extends RecyclerView.Adapter<TravelAdapter.TravelViewHolder> {
    private final Context mContext;
    /**
     * Held by reference and changed in place by setData, so it must be non-null and modifiable;
     * getItemCount reads its size directly.
     */
    private final List<AdvChannelNavsVo> dataList;
    /**
     * Optional; while it is null, taps on tiles are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public TravelAdapter(Context mContext, List<AdvChannelNavsVo> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the contents are replaced in
     * place, and every tile is rebound because notifyDataSetChanged carries no detail about what
     * changed.
     */
    public void setData(List<AdvChannelNavsVo> list) {
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(TravelViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Returns the binding attached when onCreateViewHolder inflated this item view through
        // DataBindingUtil, so no child views are looked up again on each bind.
        TravelItemLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.tvTitle.setText(dataList.get(position).getAdvertTitle());
        Drawable drawable = null;
        // A switch on a String needs a non-null title, because a null value throws
        // NullPointerException. A title that matches none of the labels leaves drawable null and
        // takes the network path below.
        switch (dataList.get(position).getAdvertTitle()) {
            case "东北":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionNortheast);
                break;
            case "云南":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionYunnan);
                break;
            case "内蒙":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionInnerMongolia);
                break;
            case "四川":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionSichuan);
                break;
            case "广西":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionGuangxi);
                break;
            case "新疆":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionXinjiang);
                break;
            case "极地":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionPolar);
                break;
            case "日韩":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionJapanKorea);
                break;
            case "欧洲":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionEurope);
                break;
            case "海南":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionHainan);
                break;
            case "海岛":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionIslands);
                break;
            case "湖南":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionHunan);
                break;
            case "澳洲":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionAustralia);
                break;
            case "甘青":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionGansuQinghai);
                break;
            case "美洲":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionAmericas);
                break;
            case "西藏":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionTibet);
                break;
            case "中东非":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionMiddleEastAfrica);
                break;
            case "东南亚":
                drawable = mContext.getResources().getDrawable(ResourceIdsExtra.regionSoutheastAsia);
                break;
        }

        if (drawable != null) {
            // Cancels any Glide request still tied to this recycled ImageView, so an earlier
            // network load cannot finish later and replace the local drawable.
            Glide.with(mContext).clear(binding.iv);
            binding.iv.setImageDrawable(drawable);
            binding.iv.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The rounded rectangle is computed from the view's current width and height
                    // each time the outline is queried, using a 5dp corner.
                    outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),new UiHelper(mContext).dpToPxInt(5));
                }
            });
            // Without clipping to the outline, the rounded shape would not trim the drawn image.
            binding.iv.setClipToOutline(true);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(dataList.get(position).getAdvertImage()+"?imageslim/zlevel/7")
                    .skipMemoryCache(false)
                    .diskCacheStrategy(CachePolicy.STANDARD)
                    .placeholder(binding.iv.getDrawable())
                    .error(ResourceIds.travelImageDefault)
                    .apply(ImageOptions.ofTransform(new RoundedCornerTransform(new UiHelper(mContext).dpToPxInt(5))))
                    .into(binding.iv);
        }
        // The background is loaded on every bind, whichever image path ran above, with the same
        // 5dp corner value.
        Glide.with(mContext)
                .load(ResourceIds.travelItemBackground)
                .apply(ImageOptions.ofTransform(new RoundedCornerTransform(new UiHelper(mContext).dpToPxInt(5))))
                .into(binding.background);

        // Applies pending binding changes now rather than on the next frame, so the tile shows its
        // new values in this pass.
        binding.executePendingBindings();

        // Each tile is 76dp by 84dp and the params are applied on every position; every fourth
        // position (3, 7, 11 ...) also gets a 5dp bottom margin.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(new UiHelper(mContext).dpToPxInt(76), new UiHelper(mContext).dpToPxInt(84));
        // New params are built on every bind, so a recycled view that had the bottom margin at
        // position 3 loses it when rebound to position 4, where (4+1)%4 is 1.
        if ((position+1)%4 == 0) {
            params.setMargins(0,0,0,new UiHelper(mContext).dpToPxInt(5));
        }
        binding.getRoot().setLayoutParams(params);


        // The listener reports the position captured at this bind, but looks up
        // onItemClickListener at click time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public TravelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView adds
        // item views itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIdsMain.travelItemLayout, parent, false);
        return new TravelViewHolder(binding.getRoot());
    }

    /**
     * Holds only the item view; onBindViewHolder reaches the child views through the data binding
     * stored on it, and the private constructor leaves creation to this adapter.
     */
    static class TravelViewHolder extends RecyclerView.ViewHolder {
        private TravelViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives the position of the tapped tile as it was captured when the tile was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
