/*
 * Delegates to DensityUtil.dp2px, so the rounding is identical.
 */
package com.cynerix.lib_base.utils

import android.content.Context

/**
 * 尺寸换算
 */
object DisplayUtil {

    fun dp2px(context: Context, dp: Float): Int = DensityUtil.dp2px(context, dp)
}
