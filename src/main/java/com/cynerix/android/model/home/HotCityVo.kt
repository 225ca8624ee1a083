/*
 * Carries one city entry whose JSON keys mix lower camel case with PascalCase.
 */
package com.cynerix.android.model.home

import com.google.gson.annotations.SerializedName

data class HotCityVo (
    @SerializedName("cityID")
    var cityID: Int,
    @SerializedName("cityName")
    var cityName: String,
    @SerializedName("ERPCityId")
    var eRPCityId: Int,
    @SerializedName("ecityName")
    var ecityName: String,
    @SerializedName("ecityNameEvery")
    var ecityNameEvery: String,
    @SerializedName("fullCityName")
    var fullCityName: String,                // 城市名字
    @SerializedName("Phone")
    var phone: String,
    @SerializedName("SubStationID")
    var subStationID: Int
)
