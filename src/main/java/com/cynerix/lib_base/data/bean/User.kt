/*
 * Holds a member's profile as Gson reads it from JSON: each property takes the value of the key
 * named in its @SerializedName annotation, and pairs such as sex and sexText hold a code beside
 * its display text.
 */
package com.cynerix.lib_base.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Key names must match the JSON exactly, including the capitalised Soldier keys; since Gson can
 * fill fields without calling this constructor, a missing key may leave a non-null String property
 * null.
 */
data class User (
    @SerializedName("birthday")
    var birthday: String,
    @SerializedName("departCity") //常驻城市id
    var departCity: String,
    @SerializedName("departCityText") //常住城市名
    var departCityText: String,
    @SerializedName("email")
    var email: String,
    @SerializedName("headPicture")
    var headPicture: String,
    @SerializedName("isBirthDateChange")
    var isBirthDateChange: Boolean,
    @SerializedName("isGovernmentIdChange")
    var isGovernmentIdChange: Boolean,
    @SerializedName("isPassportTypeChange")
    var isPassportTypeChange: Boolean,
    @SerializedName("jobTitle") //职业id
    var jobTitle: Int,
    @SerializedName("jobTitleText") //职业名
    var jobTitleText: String,
    @SerializedName("memberId")
    var memberId: String,
    @SerializedName("memberLevel")//友行会员类型
    var memberLevel: String,
    @SerializedName("memberLevelText")
    var memberLevelText: String,
    @SerializedName("memberState") //会员是否认证
    var memberState: Int,
    @SerializedName("mobile")
    var mobile: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("sex") //性别
    var sex: Int,
    @SerializedName("sexText")
    var sexText: String,
    @SerializedName("SoldierAuditState")
    var soldierAuditState: Int,
    @SerializedName("SoldierSubmitState")
    var soldierSubmitState: Int,
    @SerializedName("totalPoint")
    var totalPoint: Int,
    @SerializedName("youBi") //用户友币
    var youBi: Int
)
