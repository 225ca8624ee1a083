/*
 * Feeds a horizontal strip of rounded thumbnails beneath a Banner: a frame for video URLs and a
 * 75dp resized image for others. Items flagged first carry a video or image label, and the
 * selected item gets a border. Each time a holder is created, the adapter registers itself as the
 * banner's item-selected listener, so the highlight follows the banner. Banner positions are one
 * higher than adapter positions: onItemSelected subtracts 1 and clicks add 1. selectedPosition is
 * the only shared state, and every change rebinds the whole list.
 */
package com.cynerix.android.videopicturebanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.databinding.AdapterProductBannerBottomLayoutBinding;
import com.cynerix.android.util.ALog;
import com.cynerix.android.videopicturebanner.banner.Banner;
import com.cynerix.android.videopicturebanner.banner.utils.FileTypeUtil;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.aoyouframework.core.Common;
import com.cynerix.lib_base.data.bean.BannerBottomBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 底部缩略图adapter
 */
@SuppressWarnings("ALL")
public class BannerBottomAdapter extends RecyclerView.Adapter<BannerBottomAdapter.ViewHolder> implements Banner.OnItemSelectedListener {
    private final Context mContext;
    private final List<BannerBottomBean> dataList;
    /**
     * Adapter index, starting at 0, of the thumbnail drawn with the border.
     */
    private int selectedPosition = 0; // 默认选中第一张
    /**
     * Overwritten on every bind, so it refers to the current holder only while onBindViewHolder
     * runs.
     */
    private AdapterProductBannerBottomLayoutBinding binding;
    private Banner banner;

    public BannerBottomAdapter(Context context, Banner mbanner, List<BannerBottomBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        this.banner = mbanner;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onItemSelected(int position) {
        ALog.e( "selectedPosition---" + position);
        // Converts banner numbering to adapter numbering: banner position 3 highlights thumbnail
        // 2.
        selectedPosition = position - 1;
        // A full rebind is used because both the old and the new selected items must redraw their
        // borders.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Fetches the binding that DataBindingUtil.inflate attached to the root view in
        // onCreateViewHolder.
        binding = DataBindingUtil.getBinding(holder.itemView);
        BannerBottomBean bannerBottomBean = dataList.get(position);
        if (FileTypeUtil.isVideoFile(bannerBottomBean.getUrl())){
            // For video, a frame-grab query is appended to the URL so Glide loads a still JPEG at
            // offset 0 instead of the video itself.
            Glide.with(mContext)
                    .asBitmap()
                    .load(bannerBottomBean.getUrl()+"?vframe/jpg/offset/0")
                    .placeholder(R.drawable.empty_pic)
                    .error(R.drawable.empty_pic)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(new Common(mContext).dip2px(4))))
                    .into(binding.ivBanner);
        }else {
            /* 七牛云切图 75 */
            Common common = new Common(mContext);
            String qiniuUrl = bannerBottomBean.getUrl();
            // Builds a resized image URL from the 75dp width and height passed through dip2px.
            String qianniuImageURL = new CommonTool().spellQiniuPicSize(qiniuUrl, common.dip2px(75), common.dip2px(75));
            Glide.with(mContext)
                    .asBitmap()
                    .load(qianniuImageURL)
                    .placeholder(R.drawable.empty_pic)
                    .error(R.drawable.empty_pic)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(new Common(mContext).dip2px(4))))
                    .into(binding.ivBanner);
        }
        // Only items with isFirst set show a label, with the video or image text chosen by the
        // URL's file type.
        if (bannerBottomBean.isFirst() && FileTypeUtil.isVideoFile(bannerBottomBean.getUrl())){
            binding.bannerType.setText(mContext.getResources().getText(R.string.video_text));
            binding.bannerType.setVisibility(View.VISIBLE);
        }else if (bannerBottomBean.isFirst() && !FileTypeUtil.isVideoFile(bannerBottomBean.getUrl())){
            binding.bannerType.setText(mContext.getResources().getText(R.string.image_text));
            binding.bannerType.setVisibility(View.VISIBLE);
        }else {
            // Hiding is needed because a recycled holder may still show a label from an earlier
            // item.
            binding.bannerType.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    ALog.e( "BannerBottomAdapter----onItemClick---" + position);
                    // Reports the position captured at bind time plus 1, in banner numbering;
                    // tapping thumbnail 0 reports 1.
                    onItemClickListener.onItemClick(position + 1);
                }
            }
       });
        // Both visibility states are set because recycled views keep the border state of their
        // previous item.
        if (position == selectedPosition){
            binding.foregroundBorder.setVisibility(View.VISIBLE);
        }else {
            binding.foregroundBorder.setVisibility(View.GONE);
        }
        // Applies the binding changes immediately rather than on the next frame, so a recycled row
        // never shows stale content.
        binding.executePendingBindings();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterProductBannerBottomLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_product_banner_bottom_layout, parent, false);
        // Runs once per created holder, so the same listener is set on the banner repeatedly.
        banner.setOnItemSelectedListener(this);
        return new ViewHolder(binding.getRoot());
    }

    /**
     * Holds nothing extra; the binding is looked up from itemView on each bind instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
