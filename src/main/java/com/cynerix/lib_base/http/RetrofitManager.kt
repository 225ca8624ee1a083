/*
 * Creates Retrofit service proxies over a common OkHttp setup. Every getService call builds a new
 * OkHttpClient and Retrofit instance. Their cookie jar is created lazily once, so all services
 * share cookies that persist in shared preferences across restarts. The default base URL comes
 * from IpManager.
 */
package com.cynerix.lib_base.http

import com.cynerix.lib_base.base.App
import com.cynerix.lib_base.data.local.IpManager
import com.cynerix.lib_base.http.interceptor.CacheInterceptor
import com.cynerix.lib_base.http.interceptor.HeaderInterceptor
import com.cynerix.lib_base.http.interceptor.HostOverrideInterceptor
import com.cynerix.lib_base.http.interceptor.logInterceptor
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    /**
     * IpManager.getDefaultIP is read once, when the object first initializes; pass baseUrl to
     * getService to target another host.
     */
    private val BASE_URL = IpManager.getDefaultIP()

    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(),
            SharedPrefsCookiePersistor(App.appContext))
    }

    private fun getClient(): OkHttpClient {
        // Application interceptors run in the order they are added, so the host rewrite happens
        // before the header and cache interceptors see the request, and the network-level logger
        // sees the final outgoing request.
        return OkHttpClient.Builder()
            // 本地替代服务器：cynerix.api.base 设置时改写请求地址
            .addInterceptor(HostOverrideInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addNetworkInterceptor(logInterceptor)
            .cache(RetrofitClient.httpCache)
            .addInterceptor(CacheInterceptor(30))
            .connectTimeout(30, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .build()
    }

    /**
     * A non-null baseUrl replaces the default for this service only; Retrofit rejects a base URL
     * that does not end in a slash.
     */
    fun <T> getService(serviceClass: Class<T>, baseUrl: String? = null): T {
        return Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl ?: BASE_URL)
            .build()
            .create(serviceClass)
    }
}
