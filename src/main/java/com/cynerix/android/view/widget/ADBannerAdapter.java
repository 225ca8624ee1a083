/*
 * Feeds a youth banner with pages that each hold a list of ads, and shows up to two of them side
 * by side. onCreateHolder inflates the double-banner layout through data binding. onBindView
 * fetches that binding back from the item view, loads or clears each slot's image with Glide, and
 * installs click listeners. A tap on a filled slot reports a skip event to the analytics agent
 * with a page-and-title label, then passes the ad's Android URL to CommonTool for navigation.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.databinding.AdapterDoubleBannerLayoutBinding;
import com.cynerix.android.model.home.AdvChannelNavsVo;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.aoyouframework.core.Common;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Each banner page is one List<AdvChannelNavsVo>. mDatas, handed to the superclass, is the list of
 * those pages, and the click listeners read it again.
 */
public class ADBannerAdapter extends BannerAdapter<List<AdvChannelNavsVo>, ADBannerAdapter.BannerViewHolder> {
    private Context mContext;
    public ADBannerAdapter(Context mContext,List<List<AdvChannelNavsVo>> mDatas) {
        super(mDatas);
        this.mContext = mContext;
    }

    @Override
    public void onBindView(BannerViewHolder holder, List<AdvChannelNavsVo> data, int position, int size) {
        // getBinding only finds a binding for views inflated through DataBindingUtil, which
        // onCreateHolder does; a holder built any other way would yield null here.
        AdapterDoubleBannerLayoutBinding binding= (AdapterDoubleBannerLayoutBinding) DataBindingUtil.getBinding(holder.itemView);
        // An empty list loads nothing and clears the image the recycled view last showed.
        if (!data.isEmpty()){
            // The URL is the ad image plus a fixed processing suffix. Corners are rounded by 5dp
            // converted to pixels, and empty_pic covers both loading and failure.
            Glide.with(mContext).asBitmap()
                    .load( data.get(0).getAdvertImage()+ "?imageslim" + "/zlevel/" + 3)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.empty_pic)
                    .error(R.drawable.empty_pic)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(new Common(mContext).dip2px(5))))
                    .into(binding.ivBannerFirst);
        }else{
            Glide.with(mContext).clear(binding.ivBannerFirst);
            binding.ivBannerFirst.setImageDrawable(null);
        }
        // The second slot is filled only when a second ad exists; a one-ad page clears the second
        // view's previous image.
        if (data.size()>=2){
            Glide.with(mContext).asBitmap()
                    .load( data.get(1).getAdvertImage()+ "?imageslim" + "/zlevel/" + 3)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.empty_pic)
                    .error(R.drawable.empty_pic)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(new Common(mContext).dip2px(5))))
                    .into(binding.ivBannerSecond);
        }else{
            Glide.with(mContext).clear(binding.ivBannerSecond);
            binding.ivBannerSecond.setImageDrawable(null);
        }

        // Listeners are replaced on every bind, so each captures the position of the page this
        // recycled view now shows. A tap rereads mDatas at that index rather than using the bound
        // list.
        binding.ivBannerFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDatas.get(position).isEmpty()) {
                    return;
                }
                HashMap<String,Object>map=new HashMap<>();
                // The page number is one-based: for page index 0 and title T the label is "8--",
                // the fixed category text, then "-1-T".
                map.put("pageContent","8-"+"-特价爆款-"+(position+1)+"-"+mDatas.get(position).get(0).getAdvertTitle());//广告点击需要收集事件
                MobclickAgent.onEventObject(mContext,"skip",map);
                new CommonTool().redirectIntent(mContext,mDatas.get(position).get(0).getAndroidUrl());
            }
        });

        binding.ivBannerSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a page of exactly two ads reacts, so an empty or one-ad page ignores taps
                // on the cleared second image.
                if (mDatas.get(position).size()==2){
                    HashMap<String,Object>map=new HashMap<>();
                    map.put("pageContent","8-"+"-特价爆款-"+(position+1)+"-"+mDatas.get(position).get(1).getAdvertTitle());//广告点击需要收集事件
                    MobclickAgent.onEventObject(mContext,"skip",map);
                    new CommonTool().redirectIntent(mContext,mDatas.get(position).get(1).getAndroidUrl());
                }

            }
        });

    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the view to the banner's RecyclerView.
        AdapterDoubleBannerLayoutBinding binding=DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_double_banner_layout, parent, false);
        return new BannerViewHolder(binding.getRoot());
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        private BannerViewHolder(View view) {
            super(view);

        }

    }


}
