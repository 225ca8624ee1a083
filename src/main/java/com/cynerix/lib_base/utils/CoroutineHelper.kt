/*
 * Gives Java callers one application-wide coroutine scope on the IO dispatcher; launchIo starts
 * block there and returns its Job, which the caller can cancel.
 */
package com.cynerix.lib_base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 给 Java 代码用的协程入口：在应用级的 IO 作用域中启动任务（一个任务失败不影响其他任务）
 */
object CoroutineHelper {

    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun launchIo(block: suspend CoroutineScope.() -> Unit): Job = ioScope.launch(block = block)
}
