/*
 * Describes one message entry as Gson maps it from JSON, with its text, links, type codes and
 * timing values.
 */
package com.cynerix.android.model.message

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from the JSON key in its SerializedName annotation, so a Kotlin
 * property can be renamed without changing the JSON it reads or writes.
 */
data class MessageInfo(
    @SerializedName("creatTime")
    var creatTime: Int,
    @SerializedName("currentTime")
    var currentTime: Int,
    @SerializedName("endTime")
    var endTime: Int,
    @SerializedName("goUrl")
    var goUrl: String,
    @SerializedName("imageUrl")
    var imageUrl: String,
    @SerializedName("messageType")
    var messageType: Int,
    @SerializedName("mobilePromotionType")
    var mobilePromotionType: Int,
    @SerializedName("showTime")
    var showTime: String,
    @SerializedName("startTime")
    var startTime: Int,
    @SerializedName("subTitle")
    var subTitle: String,
    @SerializedName("title")
    var title: String
)
