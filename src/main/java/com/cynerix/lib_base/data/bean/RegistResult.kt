/*
 * Gson-mapped registration reply: isSuccess and memberID are typed, other fields accept any JSON
 * shape.
 */
package com.cynerix.lib_base.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any come back from Gson as whatever JSON held: text, number, object or null.
 */
data class RegistResult(

    @SerializedName("fullName")
    var fullName: Any,
    @SerializedName("isSuccess")
    var isSuccess: Boolean,
    @SerializedName("memberID")
    var memberID: String,
    @SerializedName("mobile")
    var mobile: Any,
    @SerializedName("resultCode")
    var resultCode: Any,
    @SerializedName("resultDesc")
    var resultDesc: Any
)
