/*
 * loadDrawable(path, ...) first checks the cache; on a miss it queues a task on a two-thread pool
 * that waits while paused, decodes, caches the bitmap and passes it to deliver. All queued tasks
 * share the pause flag and the lock: loadDrawable(boolean) changes the flag, and
 * notifyAllWorkThread wakes waiting tasks early.
 */
package com.cynerix.android.view.product.aoyouhelp.thumbnails;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片缩略图加载：在后台线程按目标宽高缩小解码，结果经调用方的 Handler 送回
 * （msg.obj 为 Bitmap，data 中 Keys.PATH 为图片路径），同一路径只解码一次。
 * 列表快速滑动时可暂停（loadDrawable(true)），恢复后 notifyAllWorkThread 唤醒等待的解码线程。
 */
public class MyImageLoader {

	/**
	 * 解码完成的回调（在后台线程调用）
	 */
	public interface ImageCallBack {
		void imageLoaded(Bitmap drawable);
	}

	private final Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();
	/**
	 * At most two decodes run at once; further requests wait in the pool's queue in submission
	 * order.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Object lock = new Object();
	/**
	 * volatile, so pool threads see a change made on another thread without taking the lock.
	 */
	private volatile boolean paused;

	/**
	 * true 暂停解码（快速滑动时），false 继续
	 */
	public void loadDrawable(boolean pause) {
		this.paused = pause;
	}

	/**
	 * 唤醒因暂停而等待的解码线程
	 */
	public void notifyAllWorkThread() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	public void loadDrawable(final String path, final int width, final int height,
			final ImageCallBack callBack, final Handler handler) {
		if (path == null) {
			return;
		}
		Bitmap cached = cache.get(path);
		// A cache hit is delivered at once on the calling thread, while a miss is delivered later
		// from a pool thread.
		if (cached != null) {
			deliver(path, cached, callBack, handler);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					// The wait lasts at most 500ms, so a waiting task checks the flag again about
					// twice a second even if notifyAllWorkThread is never called.
					while (paused) {
						try {
							lock.wait(500);
						} catch (InterruptedException e) {
							// An interrupt drops the request without decoding or delivering
							// anything.
							return;
						}
					}
				}
				Bitmap bitmap = decode(path, width, height);
				// A failed decode caches nothing and calls back nothing, so the caller gets no
				// reply and a later request tries again.
				if (bitmap != null) {
					cache.put(path, bitmap);
					deliver(path, bitmap, callBack, handler);
				}
			}
		});
	}

	private static void deliver(String path, Bitmap bitmap, ImageCallBack callBack, Handler handler) {
		if (callBack != null) {
			callBack.imageLoaded(bitmap);
		}
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.obj = bitmap;
			Bundle data = new Bundle();
			data.putString(Keys.PATH, path);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

	private static Bitmap decode(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample doubles while both halved sides still reach their targets: 4000x3000 to
		// 500x500 goes 1→2 (2000,1500), 2→4 (1000,750), then stops because 375 < 500, decoding at
		// 1000x750.
		while (width > 0 && height > 0
				&& options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
