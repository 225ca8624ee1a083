/*
 * Named entry point that forwards unchanged to GlideUtils.LoadRadiusRoundWithPlaceholder, so its
 * guards, radius clamping and cropping apply here too.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载：圆角（dp），加载中和失败时显示占位图
 */
public abstract class ImageLoadUtils {

    public static void loadWithFallback(Context context, String url, ImageView imageView,
                                        int placeholderResId, int radiusDp) {
        GlideUtils.LoadRadiusRoundWithPlaceholder(context, url, imageView, placeholderResId, radiusDp);
    }
}
