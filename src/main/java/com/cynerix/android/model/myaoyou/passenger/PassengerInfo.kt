/*
 * Gson-mapped record of one passenger's identity and travel-document details, which can be built
 * empty through a no-argument constructor and then filled field by field.
 */
package com.cynerix.android.model.myaoyou.passenger

import com.google.gson.annotations.SerializedName

data class PassengerInfo(
        // 生日时间
        @SerializedName("birthDay")
        var birthDay: String,
        // 出生地
        @SerializedName("birthPlace")
        var birthPlace: Int?,
        @SerializedName("birthPlaceText")
        var birthPlaceText: String?,
        // creat time
        @SerializedName("createDate")
        var createDate: String?,
        // 邮箱
        @SerializedName("email")
        var email: String?,
        // 英文名字
        @SerializedName("englishName")
        var englishName: String,
        // 是否完整
        @SerializedName("IsComplete")
        var isComplete: Boolean?,
        // 证件签发日期
        @SerializedName("issueDate")
        var issueDate: String?,
        // 签发地
        @SerializedName("issuePlace")
        var issuePlace: Int?,
        @SerializedName("issuePlaceText")
        var issuePlaceText: String?,
        @SerializedName("memberGuestID")
        var memberGuestID: String?,
        @SerializedName("memberID")
        var memberID: String,
        @SerializedName("mobile")
        var mobile: String?,
        // update time
        @SerializedName("modifyDate")
        var modifyDate: String?,
        // 姓名
        @SerializedName("name")
        var name: String,
        // 国籍
        @SerializedName("nationality")
        var nationality: String,
        @SerializedName("sex")
        var sex: Int,
        @SerializedName("sexText")
        var sexText: String?,
        @SerializedName("travelNo")
        var travelNo: String?,
        @SerializedName("travelType")
        var travelType: Int?,
        @SerializedName("travelTypeText")
        var travelTypeText: String?,
        // 有效期
        @SerializedName("validDate")
        var validDate: String?,
        // 证件号
        @SerializedName("voucherNo")
        var voucherNo: String,
        // 证件类型
        @SerializedName("voucherType")
        var voucherType: Int,
        @SerializedName("voucherTypeText")
        var voucherTypeText: String
)
{
        // Arguments are positional and follow the primary constructor's parameter order, so
        // reordering those parameters would silently shift these defaults. Non-null Strings get
        // "", the two non-null Ints (sex, voucherType) get 0, and every nullable field gets null.
        // Because a no-argument constructor exists, Gson calls it, so keys missing from the JSON
        // keep these defaults.
        constructor() : this(
                "",
                null,
                null,
                null,
                null,
                "",
                null,
                null,
                null,
                null,
                null,
                "",
                null,
                null,
                "",
                "",
                0,
                null,
                null,
                null,
                null,
                null,
                "",
                0,
                "")
}
