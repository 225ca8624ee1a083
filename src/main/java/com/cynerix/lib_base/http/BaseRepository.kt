package com.cynerix.lib_base.http

import com.cynerix.lib_base.data.bean.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseRepository {
    suspend fun <T : Any> apiCall(
        api: suspend () -> ApiResponse<T>
    ): ApiResponse<T> {
        // Runs the call on the IO dispatcher, so callers may invoke it from the main thread;
        // exceptions from the api lambda propagate unchanged.
        return withContext(Dispatchers.IO) {
            api.invoke()
        }
    }

    /**
     * Same as apiCall: the call runs on the IO dispatcher and its response is returned unchanged.
     */
    suspend fun <T : Any> executeResponse(
        api: suspend () -> ApiResponse<T>
    ): ApiResponse<T> {
        return apiCall(api)
    }
}
