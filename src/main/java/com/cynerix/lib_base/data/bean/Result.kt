package com.cynerix.lib_base.data.bean

/**
 * Every field is nullable, so a response may omit any of them. Check isSuccess and resultCode for
 * null before treating the call as succeeded or failed.
 */
data class Result(
    var resultDesc: String?,
    var isSuccess: Boolean?,
    var verifyCodeId: String?,
    var memberID: String?,
    var fullName: String?,
    var resultCode: Int?,
    var resultData: String?,
    var resultMsg: String?,
    var companyName: String?,
    var deptName: String?,
    var deptCode: String?,
    var userName: String?,
    var userId: String?,
    var isSales: Boolean?,
    var mobile: String?,
    var wechat: String?,
    var heading: String?,
    var summary: String?,
    var city: String?,
    var starLevel: String?,
    var jobNumber: String?,
    var title: String?,
    var recoCode: String?,
    var verifyCodeType: Int?
)
