/*
 * Downloads a URL to a file with OkHttp and reports failure, progress and completion to a
 * listener. get() lazily creates a shared instance holding one OkHttpClient, and the public
 * constructor also allows separate instances. download enqueues the call, so the listener methods
 * run on OkHttp's callback thread, not the caller's. The target directory is created if absent,
 * the body is streamed to the file in 2 KB chunks, and the response and streams are closed in
 * finally.
 */
package com.cynerix.android.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    /**
     * One client per instance, reused across every download that instance starts.
     */
    private final OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url 下载连接
     * @param saveDir 储存下载文件的SDCard目录
     * @param fileName 文件名
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir,final String fileName, final OnDownloadListener listener) {
        // Runs the request once, asynchronously.
        Request request = new Request.Builder().url(url).build();

        //异步
        okHttpClient.newCall(request).enqueue(new Callback() {

            // Reached for connection errors, timeouts or cancellation; on this path no directory
            // or file is created.
            @Override public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed(e);
            }

            // Also reached for HTTP error statuses; a non-2xx code is thrown as IOException and
            // reported through onDownloadFailed.
            @Override public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    // The mkdirs result is not checked; if it fails, the FileOutputStream
                    // constructor throws and the failure goes to the listener.
                    dir.mkdirs();
                }
                // An existing file with this name is overwritten, because FileOutputStream
                // truncates it.
                File file = new File(dir, fileName);
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, which suppresses
                    // progress reports.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Integer percent, e.g. 1024 of 4096 bytes gives 25. It is reported only
                        // when contentLength is known.
                        if (total > 0) {
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        // Close errors are ignored so that they cannot trigger a second listener
                        // callback.
                        response.close();
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        // 关闭流失败时忽略
                    }
                }
            }
        });
    }


    /**
     * All three callbacks arrive on OkHttp's callback thread; onDownloading may be called many
     * times, then exactly one of success or failure follows.
     */
    public interface OnDownloadListener {
        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);

        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);
    }
}
