/*
 * Builds the coroutine without interception, then wraps it with the ContinuationInterceptor from
 * completion's context, so the first resumption, with Unit, goes through that dispatcher.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * 以 [receiver] 为接收者创建协程并立即开始执行，完成后通过 [completion] 回调结果.
 */
fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    createCoroutineUnintercepted(receiver, completion).intercepted()
        .resumeWith(Result.success(Unit))
}
