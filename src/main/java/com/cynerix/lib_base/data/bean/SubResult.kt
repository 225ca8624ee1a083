/*
 * Gson binds the capitalised Data, Message and ReturnCode JSON keys to these lowercase properties,
 * with Data read as a boolean.
 */
package com.cynerix.lib_base.data.bean

import com.google.gson.annotations.SerializedName

data class SubResult(
    @SerializedName("Data")
    var data: Boolean,
    @SerializedName("Message")
    var message: String,
    @SerializedName("ReturnCode")
    var returnCode: Int
)
