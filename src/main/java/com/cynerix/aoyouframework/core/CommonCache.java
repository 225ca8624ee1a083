/*
 * In-memory least-recently-used store of bitmaps and other objects, keyed by URL and shared by all
 * instances through a static cache.
 */
package com.cynerix.aoyouframework.core;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class CommonCache {
	private static LruCache<String, Object> picCache;
	
	static{
		// totalMemory is the current heap size in bytes, so a 64 MB heap gives 65536 KB, and
		// dividing by eight gives a capacity of 8192 units.
		int maxSize=(int)(Runtime.getRuntime().totalMemory()/1024);
		// Bitmaps are counted by their size in kilobytes; any other entry counts as one.
		picCache=new LruCache<String, Object>(maxSize/8){
			@Override
			protected int sizeOf(String key, Object value) {
				if(value instanceof Bitmap)
					return ((Bitmap)value).getByteCount()/1024;
				return 1;
			}
		};
	}
	
	public Object getPicFrom(String url){
		return picCache.get(url);
	}
	
	public void putPicToCahce(String url,Bitmap bitmap){
		// Null or empty keys are ignored; exceptions from put are printed, not thrown.
		if(url==null||"".equals(url))
			return;
		try {
			picCache.put(url, bitmap);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void putPicToCahce(String url,Object o){
		if(url==null||"".equals(url))
			return;
		try {
			picCache.put(url, o);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
