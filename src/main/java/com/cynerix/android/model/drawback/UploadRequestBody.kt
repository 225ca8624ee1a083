/*
 * Gson-mapped request body that nests a list of Pic entries under the picList key.
 */
package com.cynerix.android.model.drawback

import com.google.gson.annotations.SerializedName

data class UploadRequestBody(
    @SerializedName("picList")
    var picList: List<Pic>
) {
    /**
     * Each entry carries three non-nullable string fields.
     */
    data class Pic(
        @SerializedName("fileStream")
        var fileStream: String,
        @SerializedName("picName")
        var picName: String,
        @SerializedName("picType")
        var picType: String
    )
}
