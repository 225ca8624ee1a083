/*
 * Builds OkHttp requests for query-string GET, form POST, JSON POST and multipart file upload, and
 * starts each one asynchronously on one shared client. It returns a TRequestUtil that can cancel
 * the request, and results reach the caller through TCallBackUtil. An unparsable URL never reaches
 * the network; it reports an IllegalArgumentException through onFailure instead. Uploads wrap the
 * file body so that the bytes written are counted and reported as progress.
 */
package com.sytenix.timclientlib.common.http;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * okhttp 请求工具：GET / 表单 POST / JSON POST / 文件上传，全部异步
 */
public class TOkhttpUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient client;

    /**
     * Created on first use under the class lock, with a 15 s connect, 30 s read and 60 s write
     * timeout. Every request made here shares this client and its connection pool.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static TRequestUtil okHttpGet(String url, TCallBackUtil<?> callBack) {
        return okHttpGet(url, null, callBack);
    }

    /**
     * Null parameter values are sent as empty strings, so {"q": null} yields "q=".
     * addQueryParameter percent-encodes names and values and appends them after any query already
     * in url.
     */
    public static TRequestUtil okHttpGet(String url, Map<String, String> params, TCallBackUtil<?> callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return fail(url, callBack);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return start(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    /**
     * The form is filled before the URL is checked, but a bad URL still returns through fail
     * without sending anything.
     */
    public static TRequestUtil okHttpPost(String url, Map<String, String> params, TCallBackUtil<?> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return fail(url, callBack);
        }
        return start(new Request.Builder().url(httpUrl).post(form.build()).build(), callBack);
    }

    public static TRequestUtil okHttpPostJson(String url, String json, TCallBackUtil<?> callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return fail(url, callBack);
        }
        // A null json string is sent as the empty object "{}".
        RequestBody body = RequestBody.create(json == null ? "{}" : json, JSON);
        return start(new Request.Builder().url(httpUrl).post(body).build(), callBack);
    }

    /**
     * 上传文件
     *
     * @param fileKey   文件字段名
     * @param mediaType multipart 类型，如 "multipart/form-data"
     * @param params    其余表单字段
     */
    public static TRequestUtil okHttpUploadFile(String url, File file, String fileKey, String mediaType,
                                                Map<String, String> params, final TCallBackUtil<?> callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return fail(url, callBack);
        }
        // A null or unparsable mediaType falls back to MultipartBody.FORM, which is
        // multipart/form-data.
        MediaType multipartType = mediaType == null ? null : MediaType.parse(mediaType);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(multipartType != null ? multipartType : MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        // The part's content type is guessed from the file extension, so "a.png" gives image/png.
        // Unknown names fall back to application/octet-stream. The file part is added after all
        // plain fields.
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody fileBody = RequestBody.create(file,
                MediaType.parse(contentType != null ? contentType : "application/octet-stream"));
        builder.addFormDataPart(fileKey, file.getName(), new ProgressBody(fileBody, callBack));
        return start(new Request.Builder().url(httpUrl).post(builder.build()).build(), callBack);
    }

    /**
     * Creating the TRequestUtil only creates the call, and execute then enqueues it. The returned
     * object can therefore cancel a request that may already be running.
     */
    private static TRequestUtil start(Request request, TCallBackUtil<?> callBack) {
        TRequestUtil requestUtil = new TRequestUtil(client(), request, callBack);
        requestUtil.execute();
        return requestUtil;
    }

    /** 地址无效：以失败回调结束，返回一个已取消的请求 */
    private static TRequestUtil fail(String url, TCallBackUtil<?> callBack) {
        // This request is never enqueued: its call is cancelled at once and has no callback. The
        // caller sees only the failure below, whose Call argument is null.
        Request request = new Request.Builder().url("http://invalid.invalid/").build();
        TRequestUtil requestUtil = new TRequestUtil(client(), request, null);
        requestUtil.cancelAllRequest();
        if (callBack != null) {
            callBack.deliverFailure(null, new IllegalArgumentException("bad url: " + url));
        }
        return requestUtil;
    }

    /** 统计上传字节并回调进度 */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final TCallBackUtil<?> callBack;

        ProgressBody(RequestBody delegate, TCallBackUtil<?> callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // total is the delegate's length, which is the file size for file bodies. When it is
            // zero or negative, progress stays 0 while speed is still reported.
            final long total = contentLength();
            final long start = System.currentTimeMillis();
            // A new counting sink is made for each writeTo call, so if OkHttp writes the body
            // again the counters restart from zero.
            Sink counting = new ForwardingSink(sink) {
                long written = 0;
                long lastReport = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = System.currentTimeMillis();
                    // Progress is reported at most once per 100 ms, plus once when the last byte
                    // arrives. For example, 500,000 of 1,000,000 bytes after 250 ms gives progress
                    // 0.5 and a speed of 500,000 × 1000 / 250 = 2,000,000 bytes/s. elapsed is
                    // floored at 1 ms so the division never divides by zero.
                    if (callBack != null && (now - lastReport >= 100 || written == total)) {
                        lastReport = now;
                        long elapsed = Math.max(1, now - start);
                        float progress = total > 0 ? (float) written / total : 0f;
                        callBack.deliverProgress(progress, written * 1000 / elapsed);
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            // Flushing pushes the bytes still held in the buffer through the counting sink, and
            // that is what triggers the final written == total report.
            buffered.flush();
        }
    }
}
