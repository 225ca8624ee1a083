package com.cynerix.lib_base.utils

/**
 * 数据绑定布局里用到的文本判断
 */
object ColorUtils {

    /**
     * 为 null、空串或只有空白时返回 true
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrBlank()
}
