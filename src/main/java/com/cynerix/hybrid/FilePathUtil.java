/*
 * Turns an Uri from a picker into a file path the H5 upload can read. It tries three ways in order
 * and stops at the first that works. A file Uri gives its own path. A content Uri gives the
 * MediaStore DATA column when that file exists. Otherwise the content is copied into the cache
 * directory. The Uri's path is the last fallback.
 */
package com.cynerix.hybrid;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把相册等返回的 Uri 转为本地文件路径，供 H5 文件上传使用
 */
public abstract class FilePathUtil {

    /**
     * file:// 直接取路径；content:// 先查 MediaStore 的 DATA 列，查不到时复制到缓存目录再返回该文件路径。
     * 都失败时返回 Uri 的 path 部分。
     */
    public static String getPath(Context context, Uri uri) {
        // A null Uri returns null instead of a path.
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            // An empty cursor, a missing column or a null path all fall through to the copy step.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    // The DATA path is used only if a file is there.
                    if (path != null && new File(path).exists()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed whether the lookup succeeded or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        // The copy is named from the current time in milliseconds and stays in the cache directory
        // after the method returns.
        File copy = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // A null stream, which a provider may return, skips the copy and falls through to the
            // last fallback.
            if (in != null) {
                out = new FileOutputStream(copy);
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8 KB blocks until read returns -1 at end of stream.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The return runs inside the try, so the finally block still closes both streams
                // before the caller gets the path.
                return copy.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
        // Reached only when both lookups fail. The result is just the Uri's path part.
        return uri.getPath();
    }
}
