/*
 * Holds the shared disk cache strategy for list images, Glide's ALL, as a constant of a class that
 * cannot be instantiated.
 */
package bannerLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 列表图片的默认加载参数
 */
public final class ImageDefaults {

    private ImageDefaults() {
    }

    /** 默认磁盘缓存策略：缓存原图和结果图 */
    public static final DiskCacheStrategy DEFAULT_STRATEGY = DiskCacheStrategy.ALL;
}
