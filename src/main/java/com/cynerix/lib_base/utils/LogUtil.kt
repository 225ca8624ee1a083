/*
 * Logcat facade that drops every message until init(true) is called. Each of its many aliases
 * calls one private emit with a fixed priority. emit resolves the tag from the owner argument,
 * turns the message into text and writes it with Log.println. Text longer than MAX_LENGTH
 * characters is split into consecutive chunks under the same tag and priority. The enabled flag is
 * the only shared state; it is volatile, so a change made on one thread is seen by loggers on
 * other threads.
 */
package com.cynerix.lib_base.utils

import android.util.Log

/**
 * 日志工具。App.onCreate 中 init(isDebug)：关闭时所有输出都被丢弃。
 * 每个方法都有两种形式：只有内容（使用默认 TAG），或 TAG/调用对象 + 内容。
 * 调用对象（Activity、this 等）以其简单类名作为 TAG。
 */
object LogUtil {

    private const val DEFAULT_TAG = "Cynerix"

    /**
     * logcat 单条日志的长度上限，超出部分分段输出
     */
    private const val MAX_LENGTH = 3000

    /**
     * Starts false, so anything logged before init is discarded.
     */
    @Volatile
    private var enabled = false

    @JvmStatic
    fun init(isDebug: Boolean) {
        // May be called again at any time; each call overwrites the flag.
        enabled = isDebug
    }

    /**
     * 当前是否输出日志
     */
    @JvmStatic
    fun r(): Boolean = enabled

    /**
     * A String is used as the tag, and an empty one falls back to DEFAULT_TAG. A Class gives its
     * simple name. Any other object gives its runtime class's simple name, or the full name when
     * the simple name is empty, as with anonymous classes.
     */
    private fun tagOf(owner: Any?): String = when (owner) {
        null -> DEFAULT_TAG
        is String -> if (owner.isEmpty()) DEFAULT_TAG else owner
        is Class<*> -> owner.simpleName
        else -> owner.javaClass.simpleName.ifEmpty { owner.javaClass.name }
    }

    private fun emit(priority: Int, owner: Any?, msg: Any?) {
        if (!enabled) return
        val tag = tagOf(owner)
        // A null message is logged as the text "null" rather than skipped.
        val text = msg?.toString() ?: "null"
        // A short message takes a single println call with no substring copies.
        if (text.length <= MAX_LENGTH) {
            Log.println(priority, tag, text)
            return
        }
        // Chunking example: 7000 characters print as [0,3000), [3000,6000) and [6000,7000), three
        // lines with one tag.
        var start = 0
        while (start < text.length) {
            val end = minOf(start + MAX_LENGTH, text.length)
            Log.println(priority, tag, text.substring(start, end))
            start = end
        }
    }

    // ---- verbose ----
    @JvmStatic fun v(msg: Any?) = emit(Log.VERBOSE, null, msg)
    @JvmStatic fun v(tag: Any?, msg: Any?) = emit(Log.VERBOSE, tag, msg)
    /**
     * t and u are further verbose aliases with the same two forms as v.
     */
    @JvmStatic fun t(msg: Any?) = emit(Log.VERBOSE, null, msg)
    @JvmStatic fun t(tag: Any?, msg: Any?) = emit(Log.VERBOSE, tag, msg)
    @JvmStatic fun u(msg: Any?) = emit(Log.VERBOSE, null, msg)
    @JvmStatic fun u(tag: Any?, msg: Any?) = emit(Log.VERBOSE, tag, msg)

    // ---- debug ----
    @JvmStatic fun d(msg: Any?) = emit(Log.DEBUG, null, msg)
    @JvmStatic fun d(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)
    @JvmStatic fun debug(msg: Any?) = emit(Log.DEBUG, null, msg)
    @JvmStatic fun debug(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)
    @JvmStatic fun log(msg: Any?) = emit(Log.DEBUG, null, msg)
    @JvmStatic fun log(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)
    /**
     * Whatever its parameter name, the first argument of every two-argument form goes through
     * tagOf, so passing this tags the line with the caller's class name.
     */
    @JvmStatic fun logFor(owner: Any?, msg: Any?) = emit(Log.DEBUG, owner, msg)
    @JvmStatic fun logTag(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)
    @JvmStatic fun logTagged(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)
    @JvmStatic fun logMessage(msg: Any?) = emit(Log.DEBUG, null, msg)
    @JvmStatic fun logMessage(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)
    @JvmStatic fun print(msg: Any?) = emit(Log.DEBUG, null, msg)
    @JvmStatic fun print(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)
    @JvmStatic fun printLog(msg: Any?) = emit(Log.DEBUG, null, msg)
    @JvmStatic fun printLog(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)
    @JvmStatic fun printTagged(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)
    @JvmStatic fun f(msg: Any?) = emit(Log.DEBUG, null, msg)
    @JvmStatic fun f(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)
    @JvmStatic fun g(msg: Any?) = emit(Log.DEBUG, null, msg)
    @JvmStatic fun g(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)
    @JvmStatic fun j(msg: Any?) = emit(Log.DEBUG, null, msg)
    @JvmStatic fun j(owner: Any?, msg: Any?) = emit(Log.DEBUG, owner, msg)
    @JvmStatic fun k(msg: Any?) = emit(Log.DEBUG, null, msg)
    @JvmStatic fun k(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)
    @JvmStatic fun l(msg: Any?) = emit(Log.DEBUG, null, msg)
    @JvmStatic fun l(tag: Any?, msg: Any?) = emit(Log.DEBUG, tag, msg)

    // ---- info ----
    @JvmStatic fun i(msg: Any?) = emit(Log.INFO, null, msg)
    @JvmStatic fun i(tag: Any?, msg: Any?) = emit(Log.INFO, tag, msg)
    @JvmStatic fun info(msg: Any?) = emit(Log.INFO, null, msg)
    @JvmStatic fun info(tag: Any?, msg: Any?) = emit(Log.INFO, tag, msg)
    @JvmStatic fun logInfo(msg: Any?) = emit(Log.INFO, null, msg)
    @JvmStatic fun logInfo(tag: Any?, msg: Any?) = emit(Log.INFO, tag, msg)

    // ---- warn ----
    @JvmStatic fun w(msg: Any?) = emit(Log.WARN, null, msg)
    @JvmStatic fun w(tag: Any?, msg: Any?) = emit(Log.WARN, tag, msg)
    @JvmStatic fun warn(msg: Any?) = emit(Log.WARN, null, msg)
    @JvmStatic fun warn(tag: Any?, msg: Any?) = emit(Log.WARN, tag, msg)

    // ---- error ----
    @JvmStatic fun e(msg: Any?) = emit(Log.ERROR, null, msg)
    @JvmStatic fun e(tag: Any?, msg: Any?) = emit(Log.ERROR, tag, msg)
    @JvmStatic fun error(msg: Any?) = emit(Log.ERROR, null, msg)
    @JvmStatic fun error(tag: Any?, msg: Any?) = emit(Log.ERROR, tag, msg)
    @JvmStatic fun logError(msg: Any?) = emit(Log.ERROR, null, msg)
    @JvmStatic fun logError(owner: Any?, msg: Any?) = emit(Log.ERROR, owner, msg)
}
