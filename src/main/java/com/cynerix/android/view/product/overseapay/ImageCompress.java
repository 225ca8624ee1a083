/*
 * compressFromUri reads the image twice through the content resolver: first a bounds-only pass to
 * get its size, then a full decode at a power-of-two sample size. Both passes go through decode,
 * which opens and closes a new stream each time, so the Uri must be readable more than once.
 */
package com.cynerix.android.view.product.overseapay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩：按最大宽高对 Uri 指向的图片采样解码（上传帖子图片前使用）
 */
public class ImageCompress {

	/**
	 * 压缩参数：图片 Uri 和解码后的最大宽、高（像素）
	 */
	public static class CompressOptions {
		public Uri uri;
		public int maxWidth;
		public int maxHeight;
	}

	/**
	 * 解码后宽高都不超过 maxWidth/maxHeight 的 2 倍以内（按 2 的幂采样）；读不到时返回 null
	 */
	public Bitmap compressFromUri(Context context, CompressOptions options) {
		if (options == null || options.uri == null) {
			return null;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		decode(context, options.uri, bounds);
		// Non-positive bounds mean the first pass could not read the image, so no second read is
		// attempted.
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			return null;
		}
		int sampleSize = 1;
		// If either maximum is zero or negative, the image is decoded at full size.
		if (options.maxWidth > 0 && options.maxHeight > 0) {
			// The OR keeps doubling while either halved side still reaches its limit: 4000x3000
			// with max 1000x1000 goes 1→2, then 2→4 (width 1000 still ≥ 1000), then stops at
			// 500x375, giving sample 4.
			while (bounds.outWidth / (sampleSize * 2) >= options.maxWidth
					|| bounds.outHeight / (sampleSize * 2) >= options.maxHeight) {
				sampleSize *= 2;
			}
		}
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inSampleSize = sampleSize;
		return decode(context, options.uri, decodeOptions);
	}

	private Bitmap decode(Context context, Uri uri, BitmapFactory.Options opts) {
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			// A null stream from the resolver counts as unreadable and gives null.
			return in == null ? null : BitmapFactory.decodeStream(in, null, opts);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
