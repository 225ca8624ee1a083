/*
 * Makes blocking JSON-over-POST requests with HttpURLConnection. send builds the request, checks
 * the status and reads the whole body into a RawResult, and the two public methods turn that into
 * a parsed JSONObject or an Apache HttpResponse. The URL passes through HostOverride.rewrite
 * first, and connection failures become the library's own exception types. No per-request state is
 * kept between calls: each call opens and disconnects its own connection.
 */
package com.garsatec.library.network;

import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步HTTP请求管理类<br>
 * POSTs a JSON body with the given headers and answers with the server's JSON.
 * The base URL can be redirected through {@link HostOverride}.
 */
public class HttpManager {

	/** 连接超时(毫秒) */
	private static final int CONNECT_TIMEOUT = 20 * 1000;

	/** 读取超时(毫秒) */
	private static final int READ_TIMEOUT = 30 * 1000;

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private static volatile HttpManager instance;

	private HttpManager() {
	}

	public static HttpManager getInstance() {
		// volatile lets this unlocked check see a fully built instance; the second check inside
		// the lock stops two threads from each creating one.
		if (instance == null) {
			synchronized (HttpManager.class) {
				if (instance == null) {
					instance = new HttpManager();
				}
			}
		}
		return instance;
	}

	/**
	 * POST the params and parse the answer as one JSON object<br>
	 * @param headers request headers, may be null
	 * @param url request URL
	 * @param params JSON body, may be null
	 * @return the answer as JSONObject
	 */
	public JSONObject getSingleResult(Header[] headers, String url, JSONObject params)
			throws IOException, JSONException, TimeOutException, BadServerException,
			NetworkErrorException, UnauthorizedException {
		RawResult raw = send(headers, url, params);
		// Gzip is undone before the text is decoded, and the charset comes from Content-Type with
		// UTF-8 as the fallback.
		String text = new String(raw.decodedBody(), raw.charset()).trim();
		// trim removes only characters up to U+0020, so a leading byte-order mark survives it and
		// is cut here; an empty body still reaches JSONObject and fails with JSONException.
		if (text.length() > 0 && text.charAt(0) == '\uFEFF') {
			text = text.substring(1);
		}
		return new JSONObject(text);
	}

	/**
	 * POST the params and hand back the raw response (entity not decompressed; its
	 * Content-Encoding tells whether it is gzip)<br>
	 * @param headers request headers, may be null
	 * @param url request URL
	 * @param params JSON body, may be null
	 * @return the response
	 */
	public HttpResponse execute(Header[] headers, String url, JSONObject params)
			throws IOException, JSONException, TimeOutException, BadServerException,
			NetworkErrorException, UnauthorizedException {
		RawResult raw = send(headers, url, params);
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, raw.code, raw.message);
		ByteArrayEntity entity = new ByteArrayEntity(raw.body);
		if (raw.contentType != null) {
			entity.setContentType(raw.contentType);
		}
		if (raw.contentEncoding != null) {
			entity.setContentEncoding(raw.contentEncoding);
		}
		response.setEntity(entity);
		// HttpURLConnection lists the status line under a null key, which is skipped; a header
		// with several values is added once per value.
		for (Map.Entry<String, List<String>> e : raw.headers.entrySet()) {
			if (e.getKey() == null || e.getValue() == null) {
				continue;
			}
			for (String v : e.getValue()) {
				response.addHeader(e.getKey(), v);
			}
		}
		return response;
	}

	private RawResult send(Header[] headers, String url, JSONObject params)
			throws IOException, TimeOutException, BadServerException,
			NetworkErrorException, UnauthorizedException {
		// With the override property set, the request and every error message use the rewritten
		// URL, not the one passed in.
		String target = HostOverride.rewrite(url);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(target).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// Caller headers go first and are matched by name ignoring case; the JSON Content-Type
			// and gzip defaults are set only when the caller gave none. Null headers or names are
			// skipped, and a null value is sent as an empty string.
			boolean hasContentType = false;
			boolean hasAcceptEncoding = false;
			if (headers != null) {
				for (Header h : headers) {
					if (h == null || h.getName() == null) {
						continue;
					}
					String value = h.getValue() == null ? "" : h.getValue();
					conn.addRequestProperty(h.getName(), value);
					hasContentType |= "Content-Type".equalsIgnoreCase(h.getName());
					hasAcceptEncoding |= "Accept-Encoding".equalsIgnoreCase(h.getName());
				}
			}
			if (!hasContentType) {
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			}
			if (!hasAcceptEncoding) {
				// Asking for gzip explicitly leaves the body compressed as received;
				// RawResult.decodedBody unzips it.
				conn.setRequestProperty("Accept-Encoding", "gzip");
			}
			// A null params sends "{}"; the fixed length counts bytes, not chars, so {"a":"é"} is
			// 9 chars but 10 bytes.
			byte[] body = (params == null ? "{}" : params.toString()).getBytes(UTF_8);
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
				out.flush();
			} finally {
				out.close();
			}

			// 401 and 403 throw UnauthorizedException; any other code outside 200..299, 1xx, 3xx
			// and 4xx included, throws BadServerException, so only 2xx bodies are read.
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
				throw new UnauthorizedException("HTTP " + code + " " + target);
			}
			if (code >= 500) {
				throw new BadServerException("HTTP " + code + " " + target);
			}
			if (code < 200 || code >= 300) {
				throw new BadServerException("HTTP " + code + " " + target);
			}
			RawResult raw = new RawResult();
			raw.code = code;
			raw.message = conn.getResponseMessage() == null ? "" : conn.getResponseMessage();
			raw.contentType = conn.getContentType();
			raw.contentEncoding = conn.getContentEncoding();
			raw.headers = conn.getHeaderFields();
			InputStream in = conn.getInputStream();
			try {
				raw.body = readAll(in);
			} finally {
				in.close();
			}
			return raw;
		} catch (SocketTimeoutException e) {
			throw new TimeOutException("timeout " + target, e);
		} catch (UnknownHostException e) {
			throw new NetworkErrorException("unknown host " + target, e);
		} catch (ConnectException e) {
			throw new NetworkErrorException("cannot connect " + target, e);
		} catch (NoRouteToHostException e) {
			throw new NetworkErrorException("no route " + target, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Reads to end of stream in 8 KB chunks and holds the whole body in memory.
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	/** 原始响应 */
	private static final class RawResult {
		int code;
		String message;
		String contentType;
		String contentEncoding;
		Map<String, List<String>> headers;
		byte[] body;

		byte[] decodedBody() throws IOException {
			// An empty body is returned as is, because GZIPInputStream fails on missing header
			// bytes; matching is by substring, so x-gzip also counts.
			if (contentEncoding != null && contentEncoding.toLowerCase().contains("gzip") && body.length > 0) {
				GZIPInputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(body));
				try {
					return readAll(in);
				} finally {
					in.close();
				}
			}
			return body;
		}

		Charset charset() {
			if (contentType != null) {
				// Example: text/json; charset="GBK" gives the part charset="GBK", whose quotes are
				// removed to look up GBK; an unknown or malformed name is skipped and the loop
				// ends at UTF-8.
				for (String part : contentType.split(";")) {
					String p = part.trim();
					if (p.toLowerCase().startsWith("charset=")) {
						try {
							return Charset.forName(p.substring(8).trim().replace("\"", ""));
						} catch (RuntimeException ignore) {
							// unknown charset: fall back to UTF-8
						}
					}
				}
			}
			return UTF_8;
		}
	}
}
