/*
 * Logs in with a mobile number and password by forwarding both to DataRepository.service,
 * returning a LoginBean inside an ApiResponse.
 */
package com.cynerix.lib_base.data.bean

import com.cynerix.android.network.DataRepository

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.LoginBean

suspend fun login(mobileNo:String,password:String):ApiResponse<LoginBean> {
    return DataRepository.service.login(mobileNo,password)
}
