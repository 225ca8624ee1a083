package com.cynerix.lib_base.data.bean

import com.google.gson.annotations.SerializedName

//总券额bean
data class TotalMoney (
    @SerializedName("GetCouponLatestTime")
    var getCouponLatestTime: String,
    @SerializedName("GetCouponLatestTimeLong")
    var getCouponLatestTimeLong: Int,
    @SerializedName("TotalCouponsMoney")
    var totalCouponsMoney: Int
)
