/*
 * Shows one rounded ad image per banner page from AdvChannelNavsVo items. onCreateHolder saves the
 * parent's context and inflates the image layout, and onBindView uses that context to load the ad
 * image with Glide.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.home.AdvChannelNavsVo;
import com.cynerix.aoyouframework.core.Common;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<AdvChannelNavsVo, ImageBannerAdapter.BannerViewHolder> {
    /**
     * Set only in onCreateHolder. The banner creates holders before binding them, so onBindView
     * sees it filled.
     */
    private Context context;

    public ImageBannerAdapter(List<AdvChannelNavsVo> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, AdvChannelNavsVo data, int position, int size) {
        Glide.with(context).asBitmap()
                        .load( data.getAdvertImage()+ "?imageslim" + "/zlevel/" + 3)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(BannerViewHolder.getIv(holder).getDrawable())
                        .error(R.drawable.empty_pic_c)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(new Common(context).dip2px(7))))
                        .into(BannerViewHolder.getIv(holder));
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_item_new, parent, false);
        return new BannerViewHolder(view);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {


        private ImageView iv;
        private ImageView iv_adv_icon;

        public BannerViewHolder(View view) {
            super(view);
            iv = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_adv_icon = (ImageView) itemView.findViewById(R.id.iv_adv_icon);
        }

        public static ImageView getIv(BannerViewHolder holder) {
            return holder.iv;
        }

    }
}
