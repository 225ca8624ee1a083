/*
 * Builds Retrofit service proxies on an OkHttp client that sends each request through
 * host-override, header, cache and logging interceptors, with an HTTP cache in net_cache and
 * cookies kept in shared preferences. The default base URL is read from IpManager once, when this
 * object is first used. Each createService call builds a new OkHttpClient and Retrofit, but all of
 * them share the lazily created cookieJar and httpCache.
 */
package com.cynerix.lib_base.http

import com.cynerix.lib_base.base.App
import com.cynerix.lib_base.data.local.IpManager
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.cynerix.lib_base.http.interceptor.CacheInterceptor
import com.cynerix.lib_base.http.interceptor.HeaderInterceptor
import com.cynerix.lib_base.http.interceptor.HostOverrideInterceptor
import com.cynerix.lib_base.http.interceptor.logInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private val baseUrl: String = IpManager.getDefaultIP().let {
        if (it.endsWith("/")) it else "$it/"
    }

    private fun createCookieJar() = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(App.getContext()))
    val cookieJar by lazy { createCookieJar() }

    /**
     * The one cache on net_cache; RetrofitManager shares it, as two open caches on one directory corrupt it.
     */
    internal val httpCache by lazy { Cache(File(App.getContext().cacheDir, "net_cache"), 10L * 1024 * 1024) }

    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            // 本地替代服务器：cynerix.api.base 设置时改写请求地址
            .addInterceptor(HostOverrideInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addNetworkInterceptor(logInterceptor)
            .cache(httpCache)
            .addInterceptor(CacheInterceptor(30))
            .connectTimeout(30L, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .build()
    }

    /**
     * A url passed here is not normalized like baseUrl, so it must already end in "/", or Retrofit
     * throws when the service is built.
     */
    fun <T> createService(serviceClass: Class<T>, url: String? = null): T {
        return Retrofit.Builder()
            .client(createOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(url ?: baseUrl)
            .build()
            .create(serviceClass)
    }

    /**
     * Service on the default base URL (DataRepository uses this for Api).
     */
    fun <T> create(serviceClass: Class<T>): T = createService(serviceClass)
}
