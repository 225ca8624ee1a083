/*
 * Sends each request as a form-encoded POST over HttpURLConnection. execute adds the request's
 * params to the URL as a query, sets fixed headers and the request's timeouts, and connects. It
 * then writes the body bundle through writeParams and wraps the status code with the input or
 * error stream in a StreamResponse. If anything in that exchange throws, the connection is
 * disconnected and the error is rethrown unchecked.
 */
package http;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UrlConnectionExecutor implements RequestExecutor {
    /**
     * Each value is turned to text with String.valueOf, so a null becomes "null". Keys and values
     * are UTF-8 percent-encoded and joined with "&". Example: {q="a b", n=2} becomes q=a+b&n=2, in
     * the bundle's key order.
     */
    private static void writeParams(OutputStream out, HttpRequest request) {
        Bundle body = request.getBody();

        StringBuilder encodedParams = new StringBuilder();
        boolean isFirst = true;

        for (String key : body.keySet()) {
            if (isFirst) {
                isFirst = false;
            } else {
                encodedParams.append("&");
            }

            String value = String.valueOf(body.get(key));
            try {
                encodedParams.append(URLEncoder.encode(key, "UTF-8"));
                encodedParams.append("=");
                encodedParams.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        DataOutputStream os;
        try {
            os = new DataOutputStream(out);
            // Closing the wrapper also closes the connection's output stream, which ends the body
            // before the response code is read. Write errors are only printed, so execute still
            // goes on to read whatever response arrives.
            os.write(encodedParams.toString().getBytes("UTF-8"));
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void addHeaders(HttpURLConnection connection, Bundle header) {
        for (String key : header.keySet()) {
            //表示具有给定键的新属性被追加到属性列表中。如果已经存在具有该关键字的属性，那么新值将具有指定值的逗号分隔列表 。
            connection.addRequestProperty(key, String.valueOf(header.get(key)));
        }
    }

    @Override
    public final HttpResponse execute(HttpRequest request) throws IOException {
        String url = request.getUrl();

        Bundle params = request.getParams();
        // The query is extended only when there are params and a non-empty URL.
        // appendQueryParameter keeps any existing query and encodes each value, so a URL ending in
        // /p with {id=3} becomes one ending in /p?id=3.
        if (params != null && params.size() != 0) {
            if (!TextUtils.isEmpty(url)) {
                Uri current = Uri.parse(url);
                Uri newUri = null;
                if (!params.isEmpty()) {
                    Uri.Builder builder = current.buildUpon();
                    for (String key : params.keySet()) {
                        builder.appendQueryParameter(key, String.valueOf(params.get(key)));
                    }
                    newUri = builder.build();
                }
                if (newUri != null) {
                    url = newUri.toString();
                }
            }
        }

        // An empty or unparseable url throws MalformedURLException here, before any connection
        // exists to disconnect.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            try {
                // Always POST, even when the body bundle is empty.
                String method = "POST";
                connection.setRequestMethod(method);

                // setRequestProperty replaces any earlier value for the name, while addHeaders
                // appends one.
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Charset", "UTF-8");

                Bundle header = new Bundle();
                header.putString("Content-Type", "application/x-www-form-urlencoded");
                addHeaders(connection, header);

                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);

                connection.setReadTimeout(request.getReadTimeout());
                connection.setConnectTimeout(request.getConnectTimeout());

                connection.connect();

                OutputStream dos = connection.getOutputStream();

                writeParams(dos, request);

                // Blocks until the status line arrives or the read timeout runs out.
                int responseCode = connection.getResponseCode();

                // Only 200 uses the input stream; any other code, including other 2xx codes, uses
                // the error stream. That stream can be null, and StreamResponse then reads an
                // empty string.
                InputStream inputStream = responseCode == HttpURLConnection.HTTP_OK
                        ? connection.getInputStream()
                        : connection.getErrorStream();

                // The stream is handed out open, so the caller reads the body from it.
                return new StreamResponse(responseCode, inputStream);
            } catch (Exception e) {
                // Only the message is kept in a new Throwable, so the original exception type and
                // stack trace are lost. sneakyThrow lets the Throwable escape without a throws
                // clause.
                throw sneakyThrow(new Throwable(e.getMessage()));
            }
        } catch (Throwable t) {
            // Released only when the request fails; a response's stream stays open to be read.
            if (connection != null) {
                connection.disconnect();
            }
            throw t;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable is thrown unchanged; the RuntimeException
        // return type only lets callers write "throw".
        throw (T) thrown;
    }
}
