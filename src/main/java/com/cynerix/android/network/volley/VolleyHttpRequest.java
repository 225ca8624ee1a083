/*
 * Creates a Volley POST request whose JSON body is params, whose URL is resolved before the
 * superclass sees it, and whose headers come from the given Header array. The constructor fixes a
 * 30-second timeout with zero retries and turns off Volley's cache. getHeaders then hands Volley
 * the map filled here.
 */
package com.cynerix.android.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cynerix.lib_base.data.local.IpManager;
import com.garsatec.library.network.HostOverride;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Volley的POST JSON请求<br>
 * 1.参数JSONObject作为请求体（application/json）POST出去
 * 2.带上应用的请求头（User-Agent等）
 * 3.返回内容按JSONObject解析，交给Response.Listener<JSONObject>
 * 相对地址（/api35/...、/api40/...）前面加上当前环境的地址（IpManager）；
 * 系统属性 cynerix.api.base 设置时，请求地址的协议、主机和端口换成它（HostOverride）。
 */
public class VolleyHttpRequest extends JsonObjectRequest {

	/** 超时时间（毫秒） */
	private static final int TIMEOUT_MS = 30 * 1000;

	/**
	 * Filled once in the constructor; a name given twice keeps its last value because put
	 * overwrites.
	 */
	private final Map<String, String> headers = new HashMap<String, String>();

	/**
	 * @param headers 请求头，可为null
	 * @param url 绝对地址或以/开头的相对地址
	 * @param params 请求参数，可为null（发送空体）
	 * @param listener 成功回调
	 * @param errorListener 失败回调
	 */
	public VolleyHttpRequest(Header[] headers, String url, JSONObject params,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// resolveUrl is static so it can run inside the super call, before any field of this
		// object is set.
		super(Request.Method.POST, resolveUrl(url), params, listener, errorListener);
		if (headers != null) {
			for (Header header : headers) {
				// Headers with a null name or value are dropped rather than stored.
				if (header != null && header.getName() != null && header.getValue() != null) {
					this.headers.put(header.getName(), header.getValue());
				}
			}
		}
		// POST不重试，避免重复提交
		setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Every response comes from the network, because Volley keeps no cached copy of this
		// request.
		setShouldCache(false);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return headers;
	}

	/**
	 * 相对地址补全为当前环境地址，再按 cynerix.api.base 重定向
	 */
	static String resolveUrl(String url) {
		// A null URL becomes "", which then counts as a relative address.
		String full = url == null ? "" : url.trim();
		if (!full.startsWith("http://") && !full.startsWith("https://")) {
			if (HostOverride.base() != null) {
				// 重定向时相对地址直接接在替代服务器后面
				return HostOverride.rewrite(full);
			}
			String base = IpManager.INSTANCE.getDefaultIP();
			while (base.endsWith("/")) {
				base = base.substring(0, base.length() - 1);
			}
			full = base + (full.startsWith("/") ? full : "/" + full);
		}
		// Absolute addresses skip the base but still pass through rewrite.
		return HostOverride.rewrite(full);
	}
}
