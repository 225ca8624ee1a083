/*
 * Compresses a Bitmap into either the shared MediaStore image collection or an app-owned directory
 * and returns where it was written. Every failure path returns null.
 */
package com.cynerix.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 保存图片
 */
public abstract class ImageSaveUtil {

    /**
     * 保存图片：toGallery 为 true 时写入系统相册（Pictures），否则写入应用的外部文件目录。
     * 返回保存位置（相册中的 Uri 或文件路径），失败时返回 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format,
                                    int quality, boolean toGallery) {
        if (context == null || bitmap == null) {
            return null;
        }
        // PNG gets a .png name and the image/png type; every other format is named .jpg and typed
        // image/jpeg.
        String ext = format == Bitmap.CompressFormat.PNG ? "png" : "jpg";
        String name = "IMG_" + System.currentTimeMillis() + "." + ext;
        OutputStream out = null;
        try {
            if (toGallery) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "png".equals(ext) ? "image/png" : "image/jpeg");
                // insert creates the MediaStore row first; a null Uri means the provider refused
                // it. The output stream is then opened on that Uri.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return null;
                }
                out = context.getContentResolver().openOutputStream(uri);
                if (out == null) {
                    return null;
                }
                bitmap.compress(format, quality, out);
                return uri.toString();
            }
            // Uses the external app files directory first and falls back to internal storage when
            // external storage is unavailable.
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            File file = new File(dir, name);
            out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, including early returns and exceptions; close
            // failures are ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
