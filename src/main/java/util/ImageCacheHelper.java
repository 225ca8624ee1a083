/*
 * Clears ImageLoader's memory cache only after the loader has been set up, so an early call does
 * nothing.
 */
package util;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片内存缓存的清理
 */
public final class ImageCacheHelper {

    private ImageCacheHelper() {
    }

    /** 页面销毁时释放图片内存缓存 */
    public static void clearCache() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.clearMemoryCache();
        }
    }
}
