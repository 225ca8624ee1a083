/*
 * Signs a member in from a one-click token and gyuid, both passed unchanged to
 * DataRepository.service, which returns a LoginBean response.
 */
package com.cynerix.lib_base.data.bean

import com.cynerix.android.network.DataRepository

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.LoginBean

suspend fun memberLoginByGeTuiOneClick(token:String,gyuid:String):ApiResponse<LoginBean> {
    return DataRepository.service.memberLoginByGeTuiOneClick(token,gyuid)
}
