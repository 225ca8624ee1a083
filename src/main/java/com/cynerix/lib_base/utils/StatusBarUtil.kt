/*
 * Two helpers style an activity window's status bar: one makes it opaque in the app's main colour
 * with dark icons, and the other makes it translucent.
 */
package com.cynerix.lib_base.utils

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager
import res.R

object StatusBarUtil {

    // 设置状态栏颜色并使用深色文字
    fun setLightStatusBar(activity: Activity) {
        val window: Window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The translucent flag has to be cleared and the bar-background flag added, or
        // statusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = activity.resources.getColor(R.color.main_color)
        val decorView = window.decorView
        // This replaces every other systemUiVisibility flag the decor view had.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    // 设置状态栏透明
    fun setTranslucentStatusBar(activity: Activity) {
        val window: Window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
