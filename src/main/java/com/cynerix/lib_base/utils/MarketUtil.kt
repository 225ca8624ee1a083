/*
 * Opens a store listing for packageName. It first tries a market: URI, which any installed store
 * app can handle. If starting that activity throws, it opens the web listing URL in whatever app
 * handles https links.
 */
package com.cynerix.lib_base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 打开应用市场的详情页（更新提示"去更新"）；没有应用市场时用浏览器打开网页版
 */
object MarketUtil {

    fun openApplicationMarket(context: Context, packageName: String) {
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: Exception) {
            try {
                val web = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(web)
            } catch (e2: Exception) {
                // If neither intent can start, the failure is only printed and the user sees
                // nothing.
                e2.printStackTrace()
            }
        }
    }
}
