/*
 * Binds a list of advertised theme tours to RecyclerView cards, each showing a title and a
 * rounded-corner image loaded with Glide. onCreateViewHolder inflates a data-binding layout.
 * onBindViewHolder fetches that binding back from the item view, fills it, sets the item's size
 * and attaches a click handler. The handler logs an analytics event and then opens the item's
 * target through AppUtils. setData replaces the contents of the list object given to the
 * constructor, so that list is shared with the caller.
 */
package com.cynerix.android.model.adapter.home;

import transforms.RoundedCornerTransform;

import imaging.ImageOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import caching.CachePolicy;

import app.common.UiHelper;

import com.cynerix.android.databinding.FeaturedThemeTourItemLayoutBinding;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.home.AdvChannelNavsVo;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.links.AppUtils;

public class FeaturedThemeTourAdapter extends RecyclerView.Adapter<FeaturedThemeTourAdapter.FeaturedThemeTourViewHolder> {

    private final Context mContext;
    /**
     * This is the same list object the constructor received; setData clears and refills it in
     * place.
     */
    private final List<AdvChannelNavsVo> dataList;

    @Override
    public FeaturedThemeTourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeaturedThemeTourItemLayoutBinding  binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                ResourceIdsMain.featured_theme_tour_item_layout, parent, false
        );
        return new FeaturedThemeTourViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(FeaturedThemeTourViewHolder bindingHolder, int position) {
        FeaturedThemeTourItemLayoutBinding binding = DataBindingUtil.getBinding(bindingHolder.itemView);
        binding.tvTitle.setText(dataList.get(position).getAdvertTitle());
        // The image address gets a fixed query suffix, and the corner radius is 5 dp converted to
        // pixels. The default image stands in while loading and on failure.
        Glide.with(mContext)
                .asBitmap()
                .load(dataList.get(position).getAdvertImage()+"?imageslim/zlevel/7")
                .skipMemoryCache(false)
                .diskCacheStrategy(CachePolicy.ALL)
                .placeholder(ResourceIds.default_image)
                .error(ResourceIds.default_image)
                .apply(ImageOptions.withTransform(new RoundedCornerTransform(new UiHelper(mContext).dpToPxInt(5))))
                .into(binding.iv);

        // every fourth item gets a fixed height and a bottom margin
        if ((position+1)%4 == 0) {
            // For example, positions 3, 7 and 11 get a height of 75 dp and a bottom margin of 3
            // dp.
            ConstraintLayout.LayoutParams marginLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, new UiHelper(mContext).dpToPxInt(75));
            marginLayoutParams.setMargins(0, 0, 0, new UiHelper(mContext).dpToPxInt(3));
            binding.getRoot().setLayoutParams(marginLayoutParams);
        } else {
            // Other positions get a copy of the layout params saved when the holder was created.
            // This undoes the fixed size that a recycled view may still carry.
            binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(bindingHolder.defaultLayoutParams));
        }

        // The handler captures the position at bind time. Items with a null Android URL do nothing
        // on click.
        bindingHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).getAndroidUrl()!=null){
                    Map<String, Object> map = new HashMap<>();
                    // The event label joins a fixed prefix, the one-based position, a fixed label
                    // and the item title; for example, position 0 gives "9-1-" followed by the
                    // rest.
                    map.put("pageContent","9-"+(position+1)+"-特色主题游-"+dataList.get(position).getAdvertTitle());
                    MobclickAgent.onEventObject(mContext, "skip",map);
                    new AppUtils().openActivityFromJson(mContext, dataList.get(position).getAndroidUrl());
                }
            }
        });
        // Applies any pending binding changes immediately instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    public void setData(List<AdvChannelNavsVo> list) {
        // A null list is ignored and leaves the current items in place.
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public FeaturedThemeTourAdapter(Context context, List<AdvChannelNavsVo> list) {
        mContext = context;
        dataList = list;
    }

    static class FeaturedThemeTourViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView.LayoutParams defaultLayoutParams;

        private FeaturedThemeTourViewHolder(View itemView) {
            super(itemView);
            // Inflating with the parent and attachToRoot false gives the root RecyclerView layout
            // params. A copy is kept for the positions that need the default size back.
            defaultLayoutParams = new RecyclerView.LayoutParams((RecyclerView.LayoutParams) itemView.getLayoutParams());
        }
    }
}
