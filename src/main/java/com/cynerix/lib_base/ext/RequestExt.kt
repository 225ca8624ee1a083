package com.cynerix.lib_base.ext

import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.utils.LogUtil
import java.util.WeakHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch as coroutineLaunch

/**
 * One scope per view model, on the main thread (so LiveData.value may be set directly in the
 * callbacks). A SupervisorJob keeps one failed request from cancelling the others.
 * (lifecycle-viewmodel-ktx's viewModelScope is not on the class path, so the scope lives here.)
 */
private val requestScopes = WeakHashMap<BaseViewModel, CoroutineScope>()

val BaseViewModel.requestScope: CoroutineScope
    get() = synchronized(requestScopes) {
        requestScopes.getOrPut(this) { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }
    }

/**
 * 在ViewModel的作用域里发起请求。
 * Any exception thrown by block is published on the view model's exception LiveData (observed by
 * the base activities / fragments, which show or log it).
 */
fun BaseViewModel.launch(
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launchCatching(block) { postException(it) }
}

/**
 * Same as launch, but a failure is only logged: nothing is published to the exception LiveData,
 * so the screen shows no error for this request.
 */
fun BaseViewModel.launchQuietly(
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launchCatching(block) { LogUtil.log("launchQuietly: $it") }
}

private fun BaseViewModel.launchCatching(
    block: suspend CoroutineScope.() -> Unit,
    error: (Exception) -> Unit
): Job {
    return requestScope.coroutineLaunch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error(e)
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun BaseViewModel.postException(e: Exception) {
    (exception as androidx.lifecycle.MutableLiveData<Any?>).value = e
}

/**
 * 处理接口返回。
 * ReturnCode 0 hands the whole response to success; any other code publishes the response on the
 * view model's errorResponse LiveData (the base screens show its Message).
 */
suspend fun <T> BaseViewModel.handleRequest(
    response: ApiResponse<T>,
    success: suspend (ApiResponse<T>) -> Unit
) {
    handleRequest(response, success, { postErrorResponse(it) })
}

/**
 * As above, with the caller's own handling of a non-zero ReturnCode instead of errorResponse.
 */
suspend fun <T> BaseViewModel.handleRequest(
    response: ApiResponse<T>,
    success: suspend (ApiResponse<T>) -> Unit,
    error: suspend (ApiResponse<T>) -> Unit
) {
    if (response.ReturnCode == 0) {
        success(response)
    } else {
        error(response)
    }
}

/**
 * handleRequest with the error handler required.
 */
suspend fun <T> BaseViewModel.handleRequestWithError(
    response: ApiResponse<T>,
    success: suspend (ApiResponse<T>) -> Unit,
    error: suspend (ApiResponse<T>) -> Unit
) {
    handleRequest(response, success, error)
}

@Suppress("UNCHECKED_CAST")
private fun BaseViewModel.postErrorResponse(response: ApiResponse<*>) {
    (errorResponse as androidx.lifecycle.MutableLiveData<Any?>).value = response
}
