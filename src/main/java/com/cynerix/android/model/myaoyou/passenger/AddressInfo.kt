/*
 * Describes one saved postal address as Gson maps it from JSON, with the contact's name and mobile
 * plus the member and address ids.
 */
package com.cynerix.android.model.myaoyou.passenger

import com.google.gson.annotations.SerializedName

/**
 * Each region level (province, city, area) is carried twice, as an Int id and a matching display
 * text, and nothing here checks that the two agree.
 */
data class AddressInfo(
    @SerializedName("areaId")
    var areaId: Int,
    @SerializedName("areaIdText")
    var areaIdText: String,
    @SerializedName("cityId")
    var cityId: Int,
    @SerializedName("cityIdText")
    var cityIdText: String,
    @SerializedName("detailAddress")
    var detailAddress: String,
    @SerializedName("memberAddrId")
    var memberAddrId: String,
    @SerializedName("memberID")
    var memberID: String,
    @SerializedName("mobile")
    var mobile: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("provinceId")
    var provinceId: Int,
    @SerializedName("provinceIdText")
    var provinceIdText: String
)
