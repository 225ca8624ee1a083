/*
 * Converts a Bitmap's ARGB pixels into one grey byte per pixel, once, in the constructor, and
 * serves them to zxing row by row or as a whole matrix. The array is row-major with width bytes
 * per row, so row y starts at index y * width.
 */
package qrcode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 把 Bitmap 的像素转换成灰度数据，供 zxing 解析图片中的二维码。
 */
public class BitmapLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        luminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Alpha is dropped and each channel is masked to 0 to 255. Example: pixel 0xFF204060
            // gives r 32, g 64 and b 96, so (32 + 128 + 96) / 4 = 64.
            int r = (pixel >> 16) & 0xff;
            int g = (pixel >> 8) & 0xff;
            int b = pixel & 0xff;
            // 绿色权重加倍的近似灰度：(R + 2G + B) / 4
            luminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Rows outside 0 to height - 1 are rejected before any copying.
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A caller's buffer is reused when it is long enough; otherwise a new one is allocated.
        // The returned array may therefore be longer than width.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, not a copy.
        return luminances;
    }
}
