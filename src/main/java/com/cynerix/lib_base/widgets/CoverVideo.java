/*
 * Video player view that keeps its thumbnail as an ImageView, so a resource placeholder can be put
 * there until real cover art has been set.
 */
package com.cynerix.lib_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表视频播放器：播放前显示封面图，封面未加载或加载失败时显示占位图
 */
public class CoverVideo extends StandardGSYVideoPlayer {

    private ImageView coverImage;

    public CoverVideo(Context context) {
        super(context);
    }

    public CoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setThumbImageView(View view) {
        super.setThumbImageView(view);
        // A thumbnail that is not an ImageView clears the field, and the next loadCoverImageBy
        // then creates its own ImageView and replaces that thumbnail.
        coverImage = view instanceof ImageView ? (ImageView) view : null;
    }

    /**
     * 封面还没有图片时先显示 coverRes；errorRes 为加载失败时的图（当前与占位图相同时不再区分）
     */
    public void loadCoverImageBy(int coverRes, int errorRes) {
        if (coverImage == null) {
            coverImage = new ImageView(getContext());
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            super.setThumbImageView(coverImage);
        }
        // An existing drawable is left alone, so a cover set earlier is never overwritten; a
        // coverRes of 0 falls back to errorRes.
        if (coverImage.getDrawable() == null) {
            coverImage.setImageResource(coverRes != 0 ? coverRes : errorRes);
        }
    }
}
