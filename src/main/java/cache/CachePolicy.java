/*
 * Names two of Glide's DiskCacheStrategy values, ALL and AUTOMATIC, as constants of a class that
 * cannot be instantiated.
 */
package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide 磁盘缓存策略的常用取值
 */
public final class CachePolicy {

    private CachePolicy() {
    }

    /** 缓存原图和结果图 */
    public static final DiskCacheStrategy ALL = DiskCacheStrategy.ALL;

    /** Glide 默认策略：按数据来源自动决定 */
    public static final DiskCacheStrategy STANDARD = DiskCacheStrategy.AUTOMATIC;
}
