/*
 * Wraps the Toaster library. Call init once, in Application.onCreate, before any show method, or
 * checkInit throws IllegalStateException. showToast shows a long toast from explicit params, and
 * every other show method ends up in showDefaultToast. All toasts are centred by the gravity set
 * in init.
 */
package com.cynerix.lib_base.utils

import android.app.Application
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster

object ToastUtil {
    private var initialized = false

    private fun checkInit() {
        if (!initialized) {
            throw IllegalStateException("ToastUtil.init() must be called in Application.onCreate()")
        }
    }

    @JvmStatic
    fun init(application: Application) {
        // A repeated init does nothing, so Toaster is set up only once.
        if (initialized) return
        Toaster.init(application)
        Toaster.setGravity(Gravity.CENTER, 0, 0)
        initialized = true
    }

    @JvmStatic
    fun setToastView(layoutId: Int) {
        Toaster.setView(layoutId)
    }

    @JvmStatic
    fun showMessage(context: Context, msg: String) {
        showToast(msg)
    }

    /**
     * 显示Toast提示（居中）
     */
    @JvmStatic
    fun showToast(msg: String) {
        // Throws before Toaster is touched if init was never called.
        checkInit()
        val params = ToastParams().apply {
            text = msg
            duration = Toast.LENGTH_LONG
        }
        Toaster.show(params)
    }

    /**
     * 显示资源ID的Toast提示
     */
    @JvmStatic
    fun showResToast(context: Context, resId: Int) {
        // The context is only used here, to turn resId into text.
        showDefaultToast(context.getString(resId))
    }

    /**
     * 显示文本内容的Toast提示
     */
    @JvmStatic
    fun showTextToast(context: Context, msg: String) {
        showDefaultToast(msg)
    }

    /**
     * 显示默认样式的Toast提示
     */
    @JvmStatic
    fun showDefaultToast(msg: String) {
        checkInit()
        Toaster.show(msg)
    }

    @JvmStatic
    fun showToastMessage(context: Context, msg: String) {
        showDefaultToast(msg)
    }
}
