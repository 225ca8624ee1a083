/*
 * Fetches an image over HTTP with HttpURLConnection and decodes it into a Bitmap, turning every
 * failure into null.
 */
package download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载
 */
public final class ImageDownloader {

    /** 图片在外部存储中的保存目录 */
    public static String imageDir;

    private ImageDownloader() {
    }

    /**
     * 下载并解码图片，失败返回null
     */
    public static Bitmap downloadBitmap(String url, boolean debug) {
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second connect and read limits stop a stalled server from blocking forever; the
            // call still blocks, so it belongs off the main thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, so bad content also ends as
                // null.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            if (debug) {
                Log.w("ImageDownloader", "download failed: " + url, e);
            }
            return null;
        } finally {
            // This runs after either return, releasing the connection whether decoding succeeded
            // or failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
