/*
 * Glide helpers that share one guard, canLoad, which skips requests for a null context or view or
 * for a finishing or destroyed Activity. The rounded variant adds center-crop, corner rounding and
 * a placeholder shown both while loading and on error.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public abstract class GlideUtils {

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            // 页面已销毁时 Glide 会抛异常
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Non-Activity contexts, such as the application context, are always allowed.
        return true;
    }

    public static void LoadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 居中裁剪并加圆角（radius 单位 dp），加载中及失败时显示占位图
     */
    public static void LoadRadiusRoundWithPlaceholder(Context context, String url, ImageView imageView,
                                                      int placeholderResId, int radiusDp) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Clamped to at least 1px because RoundedCorners rejects a radius of zero, so radiusDp 0
        // gives a 1px corner.
        int radiusPx = Math.max(1, Utility.dip2px(context, radiusDp));
        // CenterCrop runs before RoundedCorners, so the corners are cut on the final cropped
        // shape.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                .placeholder(placeholderResId)
                .error(placeholderResId);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
