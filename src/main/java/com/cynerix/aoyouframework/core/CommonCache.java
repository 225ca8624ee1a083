package com.cynerix.aoyouframework.core;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class CommonCache {
	private static LruCache<String, Object> picCache;
	
	static{
		// The budget is in kilobytes, taken from the heap already allocated rather than its
		// maximum, and one eighth of it is used. Example: a 64 MB heap gives 8192.
		int maxSize=(int)(Runtime.getRuntime().totalMemory()/1024);
		// LruCache counts entries by its default sizeOf, which is one per entry, so this caps the
		// number of entries, not kilobytes.
		picCache=new LruCache<String, Object>(maxSize/8);
	}
	
	public Object getPicFrom(String url){
		return picCache.get(url);
	}
	
	public void putPicToCahce(String url,Bitmap bitmap){
		// Null or empty keys are ignored, so nothing is stored under them.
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
