/*
 * OkHttp interceptor that adds the User-Agent from IpManager and an Accept-Encoding: gzip header
 * to every request before passing it down the chain.
 */
package app.network

import com.cynerix.lib_base.data.local.IpManager
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // 从 IpManager 获取 User-Agent
        val userAgent = IpManager.getUserAgent()

        // 添加 User-Agent 和 Accept-Encoding: gzip 到请求头
        val request = chain.request().newBuilder()
            .addHeader("User-Agent", userAgent)
            .addHeader("Accept-Encoding", "gzip")
            .build()
        return chain.proceed(request)
    }
}
