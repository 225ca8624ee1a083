package com.garsatec.library.network;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 请求地址重定向<br>
 * Reads the base-URL override from one place, the system property {@code cynerix.api.base}
 * (for example "http://127.0.0.1:8089"). When it is set, scheme, host and port of a request
 * URL are replaced by it and the path and query are kept; when it is unset the URL is unchanged.
 */
public final class HostOverride {

	/** System property holding the override base URL */
	public static final String PROPERTY = "cynerix.api.base";

	private HostOverride() {
	}

	/**
	 * @return the override base without a trailing slash, or null when none is set
	 */
	public static String base() {
		String base = System.getProperty(PROPERTY);
		if (base == null) {
			return null;
		}
		base = base.trim();
		if (base.length() == 0) {
			return null;
		}
		while (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return base;
	}

	/**
	 * Rewrite a request URL to the override base, if one is set.
	 * @param url the code's own URL
	 * @return the URL to request
	 */
	public static String rewrite(String url) {
		String base = base();
		if (base == null || url == null) {
			return url;
		}
		String rest;
		try {
			URI uri = new URI(url.trim());
			if (uri.getScheme() == null || uri.getRawAuthority() == null) {
				// relative URL: just put the base in front
				rest = url.startsWith("/") ? url : "/" + url;
			} else {
				rest = uri.getRawPath() == null ? "" : uri.getRawPath();
				if (uri.getRawQuery() != null) {
					rest += "?" + uri.getRawQuery();
				}
				if (uri.getRawFragment() != null) {
					rest += "#" + uri.getRawFragment();
				}
			}
		} catch (URISyntaxException e) {
			// not a strict URI (e.g. unescaped characters): cut after "scheme://host[:port]"
			int schemeEnd = url.indexOf("://");
			if (schemeEnd < 0) {
				rest = url.startsWith("/") ? url : "/" + url;
			} else {
				int pathStart = url.indexOf('/', schemeEnd + 3);
				int queryStart = url.indexOf('?', schemeEnd + 3);
				int cut = pathStart < 0 ? queryStart : (queryStart < 0 ? pathStart : Math.min(pathStart, queryStart));
				rest = cut < 0 ? "" : url.substring(cut);
			}
		}
		if (rest.length() > 0 && !rest.startsWith("/")) {
			rest = "/" + rest;
		}
		return base + rest;
	}
}
