/*
 * Pairs a CoinInfo with one page of shared Article items.
 */
package com.cynerix.lib_base.data.bean

data class Share(
    var coinInfo: CoinInfo,
    var shareArticles: PageResponse<Article>
)
