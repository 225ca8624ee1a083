/*
 * Sends one POST through HttpManager on first use and returns the reply body as text, decoding
 * gzip when the entity declares it and reading the bytes as UTF-8. The url, headers and params are
 * fixed at construction, so each instance stands for exactly one request.
 */
package com.cynerix.android.network.http;

import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * 同步 POST 请求（JSON 请求体，经 HttpManager 发出），getString 返回服务端原始应答文本。
 * 请求在第一次调用 getString 时发出，结果缓存；必须在非主线程调用。
 */
public class HttpRequest {

    private final String url;
    private final Header[] headers;
    private final JSONObject params;
    /**
     * Null until the first successful request. It stays null if execute or reading throws, so the
     * next getString call sends the request again.
     */
    private String result;

    public HttpRequest(String url, Header[] headers, JSONObject params) {
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    /**
     * synchronized, so two threads calling at once send one request: the second waits and then
     * gets the stored text.
     */
    public synchronized String getString() throws IOException, JSONException, TimeOutException,
            BadServerException, NetworkErrorException, UnauthorizedException {
        if (result == null) {
            HttpResponse response = HttpManager.getInstance().execute(headers, url, params);
            result = readEntity(response.getEntity());
        }
        return result;
    }

    private static String readEntity(HttpEntity entity) throws IOException {
        if (entity == null) {
            // An empty string rather than null is stored, so a reply with no body is not requested
            // again.
            return "";
        }
        InputStream in = entity.getContent();
        Header encoding = entity.getContentEncoding();
        // The check ignores case and matches any encoding value that contains gzip, such as "GZIP"
        // or "x-gzip".
        if (encoding != null && encoding.getValue() != null
                && encoding.getValue().toLowerCase().contains("gzip")) {
            in = new GZIPInputStream(in);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The body is read in 4096-byte chunks until read returns -1, and the whole body is
            // held in memory.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 whatever charset the reply declares, and surrounding
            // whitespace is trimmed.
            String text = new String(out.toByteArray(), "UTF-8").trim();
            // 去掉 UTF-8 BOM
            if (text.length() > 0 && text.charAt(0) == '\uFEFF') {
                text = text.substring(1);
            }
            return text;
        } finally {
            // Closing the gzip wrapper also closes the entity stream beneath it.
            in.close();
        }
    }
}
