package com.cynerix.lib_base.data.bean

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.ModifyPassword

/**
 * Argument order must match the service signature exactly, since all six are Strings and a swap
 * still compiles.
 */
suspend fun modifyPassword(mobile: String,pwd: String,verifyCode: String,validateCodeId: String,InputCode: String,yidunCode: String):ApiResponse<ModifyPassword> {
    return DataRepository.service.modifyPassword(mobile,pwd,verifyCode,validateCodeId,InputCode,yidunCode)
}
