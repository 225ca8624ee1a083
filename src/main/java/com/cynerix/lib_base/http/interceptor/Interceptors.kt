package com.cynerix.lib_base.http.interceptor

import app.network.CacheControlInterceptor
import app.network.HttpLogger
import app.network.UserAgentInterceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The OkHttp interceptors the Retrofit clients add. The work is done by the app's own interceptors
 * in app.network; these names are what RetrofitManager / RetrofitClient refer to.
 */

/** Adds the saved User-Agent (IpManager) to every request. */
typealias HeaderInterceptor = UserAgentInterceptor

/** Cache-Control handling, with the number of days a cached reply may be used. */
typealias CacheInterceptor = CacheControlInterceptor

/** Network log: request and response lines and bodies, one block per call (HttpLogger). */
val logInterceptor: HttpLoggingInterceptor by lazy {
    HttpLoggingInterceptor(HttpLogger()).apply { level = HttpLoggingInterceptor.Level.BODY }
}
