/*
 * Suspending call that sends a member's old and new password through DataRepository.service and
 * returns its ApiResponse unchanged.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun updatePassWord(memberID:String,oldPassword:String,newPassWord:String
): ApiResponse<Any> {
    return DataRepository.service.updatePassWord(memberID,oldPassword,newPassWord)
}
