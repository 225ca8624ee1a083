/*
 * Static-only helper returning Glide RequestOptions made by RequestOptions.bitmapTransform with
 * the given bitmap transformation.
 */
package options;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 的请求参数：只带一个图片变换（如圆角）
 */
public final class TransformOptions {

    private TransformOptions() {
    }

    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
