/*
 * Wraps Glide's RequestOptions.bitmapTransform so callers get request options carrying one bitmap
 * transformation, such as rounded corners.
 */
package options;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 的请求参数：带图片变换（如圆角）
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    public static RequestOptions ofTransform(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
