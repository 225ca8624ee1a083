package com.cynerix.android.common;

import android.graphics.Bitmap;
import androidx.collection.LruCache;

/**
 * 只是用来保存图片的内存
 */
public class CommonCache {

	/**
	 * Shared by all instances through the static field, so every CommonCache object sees the same
	 * entries.
	 */
	private static LruCache<String, Object> picCache;

	public static final String PRODUCT_SLIDE_KEY = "product_slide_key";
	public static final String SHAKE_PIC = "shake_pic";
	static{
		// Uses the maximum heap in KB. Bitmaps are sized by their byte count in KB, so the limit
		// is in kilobytes: 64 MB gives 65536/8 = 8192 KB.
		int MAXMEMONRY = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int CacheSize = MAXMEMONRY / 8;
		picCache = new LruCache<String, Object>(CacheSize) {
			@Override
			protected int sizeOf(String key, Object value) {
				if (value instanceof Bitmap) {
					return ((Bitmap) value).getByteCount() / 1024;
				}
				return 1;
			}
		};

	}

    /**
     * 保存图片
     */
	public  void putPicToCahce(String key, Bitmap value){
        // == compares references, so only the literal empty string is rejected; an empty string
        // built at run time still gets in.
        if (null == key || ""==key)
        {
            return;
        }
        try {
            picCache.put(key, value);
        } catch(Exception ex){
            ex.printStackTrace();
        }
	}

    /**
     * 获取数据
     */
	public Object getPicFrom(String key){
		return picCache.get(key);
	}

}
