/*
 * Wraps a list of CountData entries, carried in JSON under the key list.
 */
package com.cynerix.android.model.video

import com.google.gson.annotations.SerializedName

data class LikeAndShareCount(
    @SerializedName("list")
    var list: List<CountData>
)
