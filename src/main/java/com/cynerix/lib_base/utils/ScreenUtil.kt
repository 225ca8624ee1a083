/*
 * Delegates to DensityUtil.dp2px; results match DisplayUtil exactly.
 */
package com.cynerix.lib_base.utils

import android.content.Context

/**
 * 屏幕尺寸换算
 */
object ScreenUtil {

    fun dp2px(context: Context, dp: Float): Int = DensityUtil.dp2px(context, dp)
}
