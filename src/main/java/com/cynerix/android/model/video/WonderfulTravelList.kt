/*
 * Holds a list of WonderfulVideoInfo items under the key list, plus an integer RowCount.
 */
package com.cynerix.android.model.video

import com.google.gson.annotations.SerializedName

data class WonderfulTravelList(
    @SerializedName("list")
    var list: List<WonderfulVideoInfo>,
    @SerializedName("RowCount")
    var rowCount: Int
)
