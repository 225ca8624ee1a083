/*
 * Factory for Glide RequestOptions. Every call returns a new instance, so callers can add options
 * without affecting anyone else's.
 */
package imaging;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 的常用请求参数
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    /**
     * 默认参数：缓存原图和结果图
     */
    public static RequestOptions defaultOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * 带图片变换（如圆角）的参数
     */
    public static RequestOptions withTransform(Transformation<Bitmap> transformation) {
        // Builds on defaultOptions, so transformed loads also use DiskCacheStrategy.ALL.
        return defaultOptions().transform(transformation);
    }
}
