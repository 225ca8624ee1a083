/*
 * Carries a list of integer BizIds and one LikeType code, under those JSON keys.
 */
package com.cynerix.android.model.video

import com.google.gson.annotations.SerializedName

data class LikeCountBean(
    @SerializedName("BizIds")
    var bizIds: List<Int>,
    @SerializedName("LikeType")
    var likeType: Int
)
