/*
 * Shows banner pages that each carry up to two adverts side by side, so the page data is a list of
 * lists of AdvChannelNavsVo. onCreateHolder inflates the data-bound layout, and bindBanner reads
 * that binding back from the item view. It loads entry 0 into the first image and entry 1 into the
 * second, and clears any slot that has no data. A tap on either image logs an analytics "skip"
 * event and passes the advert's Android URL to AppUtils. The context comes from the constructor,
 * so binding does not depend on the order in which holders are created.
 */
package app.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.common.UiHelper;
import app.links.AppUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.databinding.AdapterDoubleBannerLayoutBinding;
import com.cynerix.android.model.home.AdvChannelNavsVo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoubleBannerAdapter extends BannerAdapter<List<AdvChannelNavsVo>, DoubleBannerAdapter.DoubleBannerViewHolder> {
    private Context context;

    public DoubleBannerAdapter(Context context, List<List<AdvChannelNavsVo>> mDatas) {
        super(mDatas);
        this.context = context;
    }
    /**
     * Holds no fields; the views are reached through the binding attached to itemView.
     */
    static class DoubleBannerViewHolder extends RecyclerView.ViewHolder{


        private DoubleBannerViewHolder(View view) {
            super(view);
        }
    }
    public void bindBanner(DoubleBannerViewHolder holder, List<AdvChannelNavsVo> data, int position, int total){
        // getBinding finds a binding only because onCreateHolder inflated the view with
        // DataBindingUtil.inflate; a view inflated the plain way would give null here.
        AdapterDoubleBannerLayoutBinding binding= (AdapterDoubleBannerLayoutBinding) DataBindingUtil.getBinding(holder.itemView);
        if(!data.isEmpty()){
            RequestBuilder<?> builder = Glide.with(context)
                    .asBitmap()
                    .load(data.get(0).getAdvertImage() + "?imageslim/zlevel/3")
                    .skipMemoryCache(false);
            builder = builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            // Both slots use the banner placeholder while loading and on error, with corners
            // rounded by 5 dp.
            builder.placeholder(ResourceIds.bannerPlaceholder).error(ResourceIds.bannerPlaceholder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(new UiHelper(context).dpToPxInt(5)))).into(binding.ivBannerFirst);
        }else{
            // Clearing the Glide request and dropping the drawable stops a recycled page from
            // keeping an earlier advert when this page has no entries.
            Glide.with(context).clear(binding.ivBannerFirst);
            binding.ivBannerFirst.setImageDrawable(null);
        }
        // A page with one entry leaves the second slot blank, so a one-element list shows the
        // first image beside an empty one.
        if (data.size()>=2){
            RequestBuilder<?> builder = Glide.with(context)
                    .asBitmap()
                    .load(data.get(1).getAdvertImage() + "?imageslim/zlevel/3")
                    .skipMemoryCache(false);
            builder=builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            builder.placeholder(ResourceIds.bannerPlaceholder).error(ResourceIds.bannerPlaceholder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(new UiHelper(context).dpToPxInt(5)))).into(binding.ivBannerSecond);

        }else{
            Glide.with(context).clear(binding.ivBannerSecond);
            binding.ivBannerSecond.setImageDrawable(null);
        }

        // The listener reads mDatas at click time, not the data argument, so it reflects whatever
        // list the adapter holds when tapped; an empty page does nothing.
        binding.ivBannerFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDatas.get(position).isEmpty()) {
                    return;
                }
                Map<String, Object> map = new HashMap<String, Object>();
                // The event label joins a fixed prefix, the one-based page number and the advert
                // title; for position 0 it starts with "8-1-".
                map.put("pageContent", "8-"+(position+1)+"-特价爆款-" + mDatas.get(position).get(0).getAdvertTitle());
                MobclickAgent.onEventObject(context, "skip", map );
                // The advert's Android URL is passed to openActivityFromJson.
                new AppUtils().openActivityFromJson(context, mDatas.get(position).get(0).getAndroidUrl());
            }
        });
        binding.ivBannerSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second image only reacts when this page holds two banners
                if (mDatas.get(position).size()==2) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("pageContent", "8-" + (position + 1) + "-特价爆款-" + mDatas.get(position).get(1).getAdvertTitle());
                    MobclickAgent.onEventObject(context, "skip", map);
                    new AppUtils().openActivityFromJson(context, mDatas.get(position).get(1).getAndroidUrl());
                }
            }
        });
    }
    @Override
    public DoubleBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        AdapterDoubleBannerLayoutBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIdsMain.adapterDoubleBannerLayout, parent,
                false);
        return new DoubleBannerViewHolder(binding.getRoot());
    }

    @Override
    public void onBindView(DoubleBannerViewHolder holder, List<AdvChannelNavsVo> data, int position, int total) {

        bindBanner(holder,data,position,total);

    }
}
