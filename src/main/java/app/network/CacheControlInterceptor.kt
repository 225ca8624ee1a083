package app.network

import com.cynerix.lib_base.base.App
import com.cynerix.lib_base.utils.NetworkUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor(private val maxStaleDays: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // 如果网络不可用，强制使用缓存
        if (!NetworkUtils.isNetworkAvailable(App.appContext)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }

        // Connectivity is checked again after proceed, so the header rewrite below can follow a
        // different network state than the one used for the request.
        var response = chain.proceed(request)

        // 根据网络状态重写响应的缓存头
        if (!NetworkUtils.isNetworkAvailable(App.appContext)) {
            response = response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=${1 * 60 * 60}") // 离线1小时
                .build()
        } else {
            // Online, max-stale is maxStaleDays converted to seconds; for example, 7 days gives
            // 604800.
            response = response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=${maxStaleDays * 24 * 60 * 60}") // 在线缓存 maxStaleDays 天
                .build()
        }
        return response
    }
}
