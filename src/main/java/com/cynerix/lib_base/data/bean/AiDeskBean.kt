/*
 * Gson-mapped record of bottomType, memberID and a nullable QuickOrder, with JSON keys fixed by
 * annotation.
 */
package com.cynerix.lib_base.data.bean

import com.google.gson.annotations.SerializedName

data class AiDeskBean(
    @SerializedName("bottomType") var bottomType: String?,
    @SerializedName("memberID") var memberID: String,
    @SerializedName("quickOrder") var quickOrder: QuickOrder?
)
