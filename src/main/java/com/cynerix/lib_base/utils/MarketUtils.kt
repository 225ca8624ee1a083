/*
 * Forwards to MarketUtil.openApplicationMarket, so the market URI and the web fallback behave the
 * same.
 */
package com.cynerix.lib_base.utils

import android.content.Context

/**
 * 打开应用市场（与 [MarketUtil] 相同）
 */
object MarketUtils {

    fun openAppStore(context: Context, packageName: String) {
        MarketUtil.openApplicationMarket(context, packageName)
    }
}
