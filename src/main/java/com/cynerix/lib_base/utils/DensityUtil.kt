/*
 * Scales dp by display density; 10 dp at 2.75 gives (27.5 + 0.5).toInt() = 28 px.
 */
package com.cynerix.lib_base.utils

import android.content.Context

/**
 * dp 转 px（四舍五入）
 */
object DensityUtil {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
