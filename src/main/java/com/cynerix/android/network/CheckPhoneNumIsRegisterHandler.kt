/*
 * Reads the lowercase isSuccess flag from the response's JSON string payload and stores it as the
 * view model's checkPhoneRegister value.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import org.json.JSONObject

class CheckPhoneNumIsRegisterHandler(private val model: HomeViewModel) {
    suspend operator fun invoke(response: ApiResponse<String>) {
        model.checkPhoneRegister.value = JSONObject(response.data).getBoolean("isSuccess")
    }
}
