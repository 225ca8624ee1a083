package com.cynerix.lib_base.http.interceptor

import com.garsatec.library.network.HostOverride
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求地址重定向：when the system property cynerix.api.base is set (for example
 * http://127.0.0.1:8089), scheme, host and port of every request are replaced by it, path and
 * query kept (HostOverride.rewrite). When it is unset requests go to the code's own hosts.
 */
class HostOverrideInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val original = request.url.toString()
        val rewritten = HostOverride.rewrite(original)
        if (rewritten == null || rewritten == original) {
            return chain.proceed(request)
        }
        val url = rewritten.toHttpUrlOrNull() ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
