/*
 * Holds one flat set of optional fields that covers several unrelated response shapes: result
 * status and codes, verification codes, member and user profile details, and separate message,
 * data and count fields.
 */
package com.cynerix.lib_base.data.bean

/**
 * Every property is a nullable var defaulting to null, so an instance can be built with no
 * arguments, absent values stay null, and callers must null-check each field before use.
 */
data class Result(
    var resultDesc: String? = null,
    var isSuccess: Boolean? = null,
    var verifyCodeId: String? = null,
    var memberID: String? = null,
    var fullName: String? = null,
    var resultCode: Int? = null,
    var resultData: String? = null,
    var resultMsg: String? = null,
    var companyName: String? = null,
    var deptName: String? = null,
    var deptCode: String? = null,
    var userName: String? = null,
    var userId: String? = null,
    var isSales: Boolean? = null,
    var mobile: String? = null,
    var wechat: String? = null,
    var heading: String? = null,
    var summary: String? = null,
    var city: String? = null,
    var starLevel: String? = null,
    var jobNumber: String? = null,
    var title: String? = null,
    var recoCode: String? = null,
    var verifyCodeType: Int? = null,
    var msg: String? = null, // 接口Message（CheckMemberDeviceCodeHandler）
    var data: String? = null, // 接口Data的JSON
    var message: String? = null, // 接口Message（HandleUpUserData）
    var failCount: Int? = null // 接口ReturnCode（HandleUpUserData）
)
