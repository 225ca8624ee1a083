/*
 * Keeps bitmaps and other objects in one process-wide LRU cache, keyed by URL or class name, that
 * every MemoryCache instance shares through a static field.
 */
package app.common;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * 内存缓存(缓存图片和缓存对象)
 */
public class MemoryCache {
    /**
     * 缓存
     */
    private static LruCache cache;

    static {
        //获取应用程序当前已分配的内存(KB)
        int max = (int) (Runtime.getRuntime().totalMemory() / 1024);
        //缓存设为分配内存的八分之一
        cache = new LruCache(max / 8) {
            // Bitmaps are weighed in KB, at least 1, while any other value falls back to
            // LruCache's default weight of 1, so one object costs as much as a 1 KB bitmap against
            // the max/8 limit.
            @Override
            protected int sizeOf(Object key, Object value) {
                if (value instanceof Bitmap) {
                    return Math.max(1, ((Bitmap) value).getByteCount() / 1024);
                }
                return super.sizeOf(key, value);
            }
        };
    }

    /**
     * 返回缓存的对象
     */
    public Object get(String className) {
        // LruCache throws on a null key; a missing or evicted entry returns null.
        return cache.get(className);
    }

    /**
     * 保存图片
     */
    public void putBitmap(String url, Bitmap bitmap) {
        if (null != url && "" != url) {
            try {
                cache.put(url, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存对象
     */
    public void putObject(String className, Object obj) {
        if (null != className && "" != className) {
            try {
                cache.put(className, obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
