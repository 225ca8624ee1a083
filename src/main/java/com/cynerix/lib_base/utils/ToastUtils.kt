/*
 * Static front for toasts, callable from Java as plain static methods; every show method drops
 * null or empty text before handing off to ToastUtil.
 */
package com.cynerix.lib_base.utils

import android.app.Application
import android.content.Context

/**
 * Toast 入口（App.onCreate 中 init）。显示交给 [ToastUtil]，两者共用同一个 Toaster。
 */
object ToastUtils {

    /**
     * 初始化 Toaster；必须在任何 show 之前调用。
     */
    @JvmStatic
    fun init(application: Application) {
        ToastUtil.init(application)
    }

    /**
     * 显示文本提示（默认样式）；空文本不显示。
     */
    @JvmStatic
    fun showTextToast(context: Context?, msg: String?) {
        if (msg.isNullOrEmpty()) return
        ToastUtil.showDefaultToast(msg)
    }

    /**
     * Plain alias of showTextToast; the Context argument of all three show methods is accepted but
     * not used.
     */
    @JvmStatic
    fun show(context: Context?, msg: String?) {
        showTextToast(context, msg)
    }

    /**
     * 显示居中的长时间提示
     */
    @JvmStatic
    fun showToast(context: Context?, msg: String?) {
        if (msg.isNullOrEmpty()) return
        ToastUtil.showToast(msg)
    }
}
