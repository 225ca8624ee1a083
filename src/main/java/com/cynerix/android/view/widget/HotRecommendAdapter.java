/*
 * Binds hot-recommendation products into a youth banner through data binding. onCreateHolder
 * inflates the item layout. onBindView loads the product image with rounded corners, picks title
 * and subtitle text with a fixed promotional prefix, and shows the price and mark name. No click
 * handling is set here.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.databinding.HotRecommendItemLayoutBinding;
import com.cynerix.android.model.home.PhotoFlewVo;
import com.cynerix.aoyouframework.core.Common;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HotRecommendAdapter extends BannerAdapter<PhotoFlewVo, HotRecommendAdapter.ViewHolder> {

    private Context context;

    public HotRecommendAdapter(Context context, List<PhotoFlewVo> datas) {

        super(datas);
        this.context=context;

    }
    @Override
    public void onBindView(ViewHolder holder, PhotoFlewVo data, int position, int size) {
        HotRecommendItemLayoutBinding binding = (HotRecommendItemLayoutBinding) DataBindingUtil.getBinding(holder.itemView);

        // The image URL gets a fixed processing suffix and is parsed into a Uri. Corners round at
        // 6dp converted to pixels, with empty_pic_c as both placeholder and error image.
        Glide.with(context)
                .load(Uri.parse(data.getProductImage()+"?imageslim" + "/zlevel/" + 3))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.empty_pic_c)
                .placeholder(R.drawable.empty_pic_c)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(new Common(context).dip2px(6))))
                .into(binding.iv);
        // setFakeBoldText thickens the drawn strokes of the title, and later the price, without
        // changing the typeface.
        binding.tvTitle.getPaint().setFakeBoldText(true);
        // An empty title falls back to the prefixed subtitle; a short title gets the prefix, and
        // only titles of 28 or more characters show as given.
        if (TextUtils.isEmpty(data.getProductTitle())){
            binding.tvTitle.setText("云帆旅行爆款推荐:"+data.getProductSubTitle());
        }else {
            if (data.getProductTitle().length()<28){
                binding.tvTitle.setText("云帆旅行爆款推荐:"+data.getProductTitle());
            }else {
                binding.tvTitle.setText(data.getProductTitle());
            }
        }

        // The subtitle mirrors the title rule, and an empty subtitle shows the prefixed title
        // instead. A 10-character subtitle gets the prefix, while a 30-character one shows
        // unchanged.
        if (TextUtils.isEmpty(data.getProductSubTitle())){
            binding.tvSubTitle.setText("云帆旅行爆款推荐:"+data.getProductTitle());
        }else {
            if (data.getProductSubTitle().length()<28){
                binding.tvSubTitle.setText("云帆旅行爆款推荐:"+data.getProductSubTitle());
            }else {
                binding.tvSubTitle.setText(data.getProductSubTitle());
            }
        }

        // Concatenating with an empty string makes the price text first; if it were an int,
        // setText would take it as a string resource id.
        binding.tvPrice.setText(""+data.getProductPrice());
        binding.tvPrice.getPaint().setFakeBoldText(true);
        binding.tvType.setText(data.getMarkName());

    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        HotRecommendItemLayoutBinding binding=DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.hot_recommend_item_layout, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
