/*
 * Suspend call with no parameters that delegates to DataRepository.service.getVerificationCode and
 * returns its String response.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun  getVerificationCode(): ApiResponse<String> =DataRepository.service.getVerificationCode()
