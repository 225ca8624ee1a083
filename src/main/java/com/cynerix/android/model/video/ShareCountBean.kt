/*
 * Carries a list of integer BizIds and a single ShareType code, under those JSON keys.
 */
package com.cynerix.android.model.video

import com.google.gson.annotations.SerializedName

data class ShareCountBean(
    @SerializedName("BizIds")
    var bizIds: List<Int>,
    @SerializedName("ShareType")
    var shareType: Int
)
