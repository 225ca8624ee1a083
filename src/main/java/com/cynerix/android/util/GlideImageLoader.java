/*
 * Loads an image URL into an ImageView, resized to the given pixel size. The request is skipped
 * when the view or context is null, or when the Activity is finishing or destroyed, where
 * Glide.with would throw.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 按指定尺寸（px）加载网络图片
 */
public abstract class GlideImageLoader {

    public static void loadSized(Context context, String url, int width, int height, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(context).load(url).override(width, height).into(imageView);
    }
}
