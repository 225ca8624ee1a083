/*
 * Crops a rectangle out of a bitmap after clamping the requested area to the source bounds, and
 * returns null instead of throwing when no valid area is left.
 */
package com.cynerix.android.util;

import android.graphics.Bitmap;

/**
 * Bitmap 工具。
 */
public abstract class BitmapUtils {

    /**
     * 截取图片。
     * @param srcBitmap 源图
     * @param x 起始点 x
     * @param y 起始点 y
     * @param width 截图宽度
     * @param height 截图高度
     * @return 截取得到的Bitmap，失败时为 null
     */
    public static Bitmap cropBitmap(final Bitmap srcBitmap, int x, int y, int width, int height) {
        if (srcBitmap == null || srcBitmap.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }

        final int bitmapWidth = srcBitmap.getWidth();
        final int bitmapHeight = srcBitmap.getHeight();
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return null;
        }

        // 使截取范围合法化
        if (x < 0) {
            // A negative start shrinks the size by the overshoot, so x = -10 with width 50 becomes
            // x = 0 with width 40.
            width += x;
            x = 0;
        }

        if (y < 0) {
            height += y;
            y = 0;
        }

        if (x >= bitmapWidth || y >= bitmapHeight) {
            return null;
        }

        // Trims the crop at the right edge of the source, so a 100-pixel-wide bitmap with x = 80
        // and width 50 gives width 20.
        if (x + width > bitmapWidth) {
            width = bitmapWidth - x;
        }

        if (y + height > bitmapHeight) {
            height = bitmapHeight - y;
        }

        // Clamping can leave nothing to crop, for example x = -60 with width 50 leaves width -10.
        if (width <= 0 || height <= 0) {
            return null;
        }

        //截取 源图的部分到Bitmap
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(srcBitmap, x, y, width, height);
        } catch (final IllegalArgumentException e) {
            bitmap = null;
        }

        return bitmap;
    }
}
