/*
 * Pairs an integer BizId with a total, under the JSON keys BizId and total.
 */
package com.cynerix.android.model.video

import com.google.gson.annotations.SerializedName

data class CountData(
    @SerializedName("BizId")
    var bizId: Int,
    @SerializedName("total")
    var total: Int
)
