/*
 * Describes a Gson-mapped page of messages, grouped as nested lists, with a count.
 */
package com.cynerix.android.model.message

import com.google.gson.annotations.SerializedName

data class CyneRixMessageVo(
    @SerializedName("list")
    var list: List<List<MessageInfo>>,
    @SerializedName("totoCount")
    var totoCount: Int
)
