/*
 * Supplies banner pages as center-cropped ImageViews and fills them through Glide with whatever
 * data object the banner passes in.
 */
package com.cynerix.android.videopicturebanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynerix.android.videopicturebanner.banner.loader.ImageLoader;

import videolistener.VideoStateListener;

/**
 * 轮播图片页：ImageView 居中裁剪，用 Glide 加载图片地址（或资源/Uri 等 Glide 支持的对象）。
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bind(Context context, Object data, Object extField, View view, VideoStateListener listener) {
        // A view from another loader, or a null context, is skipped, so the page stays blank
        // instead of throwing on the cast.
        if (context == null || !(view instanceof ImageView)) {
            return;
        }
        Glide.with(context).load(data).into((ImageView) view);
    }
}
