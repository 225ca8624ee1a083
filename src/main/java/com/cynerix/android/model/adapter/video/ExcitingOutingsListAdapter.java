/*
 * Lists WonderfulVideoInfo entries in a RecyclerView, each row showing a rounded thumbnail, like
 * count, title and description. onCreateViewHolder inflates rows through data binding, and
 * onBindViewHolder recovers that binding from the row view, so the two must stay paired. Row taps
 * reach an optional OnItemClickListener as a position.
 */
package com.cynerix.android.model.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.UiHelper;

import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.databinding.AdapterExcitingOutingsLayoutBinding;
import com.cynerix.android.model.video.WonderfulVideoInfo;
import com.bumptech.glide.Glide;

import options.ImageRequestOptions;

import transform.RoundCornerTransformation;

import java.util.List;

public class ExcitingOutingsListAdapter extends RecyclerView.Adapter<ExcitingOutingsListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * This is the same list object the constructor received; setData clears and refills it rather
     * than swapping references.
     */
    private final List<WonderfulVideoInfo> dataList;
    private OnItemClickListener onItemClickListener;

    public ExcitingOutingsListAdapter(Context mContext, List<WonderfulVideoInfo> list) {
        this.mContext = mContext;
        this.dataList = list;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A null list is ignored and the current rows stay; any non-null list, even an empty one,
     * replaces all rows and redraws the whole list.
     */
    public void setData(List<WonderfulVideoInfo> list) {
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // This works only because onCreateViewHolder inflated the root through DataBindingUtil; a
        // view made another way would give a null binding here.
        AdapterExcitingOutingsLayoutBinding binding = (AdapterExcitingOutingsLayoutBinding) DataBindingUtil.getBinding(holder.itemView);
        // travelImage is used, with a fixed query suffix, unless it is empty or the literal text
        // "null"; otherwise the video URL with a different suffix is loaded. Both paths round the
        // corners by 6 dp converted to pixels.
        if (!dataList.get(position).getTravelImage().isEmpty() && !dataList.get(position).getTravelImage().equals("null")) {
            Glide.with(mContext).asBitmap().load(dataList.get(position).getTravelImage() + "?imageView2/1/q/100")
                    .apply(ImageRequestOptions.bitmapTransform(new RoundCornerTransformation(new UiHelper(mContext).dpToPxInt(6)))).into(binding.ivVideo);
        } else {
            Glide.with(mContext).asBitmap().load(dataList.get(position).getTravelVideo() + "?vframe/jpg/offset/0.01")
                    .apply(ImageRequestOptions.bitmapTransform(new RoundCornerTransformation(new UiHelper(mContext).dpToPxInt(6)))).into(binding.ivVideo);
        }

        binding.tvLikeCount.setText(dataList.get(position).getLikeCount()+"");
        binding.tvTitle.setText(dataList.get(position).getTravelName());
        binding.tvSubTitle.setText(dataList.get(position).getTravelDesc());
        // Applies the text changes now instead of on the next frame, so a recycled row never shows
        // the previous item's text.
        binding.executePendingBindings();


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset; the position passed is the one captured when the row
                // was bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                String videoUrl = dataList.get(position).getTravelVideo();
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterExcitingOutingsLayoutBinding binding = (AdapterExcitingOutingsLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                ResourceIdsMain.adapterExcitingOutingsLayout,
                parent,
                false);
        return new ViewHolder(binding.getRoot());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
