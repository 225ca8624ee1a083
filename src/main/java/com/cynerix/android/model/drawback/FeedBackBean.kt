/*
 * Gson-mapped data class whose properties serialize under the JSON keys named in their
 * annotations.
 */
package com.cynerix.android.model.drawback

import com.google.gson.annotations.SerializedName

/**
 * All eight properties are required, mutable and non-null, with picurl holding a list of strings.
 */
data class FeedBackBean(
    @SerializedName("content")
    var content: String,
    @SerializedName("email")
    var email: String,
    @SerializedName("mobile")
    var mobile: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("picurl")
    var picurl: List<String>,
    @SerializedName("source")
    var source: String,
    @SerializedName("typeid")
    var typeid: String,
    @SerializedName("typelabel")
    var typelabel: String
)
