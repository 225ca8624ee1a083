/*
 * Packs a device-code check response into one Result for the view model, keeping its return code
 * and message and re-serialising the untyped payload to a JSON string with Gson.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.Result
import com.google.gson.Gson

class CheckMemberDeviceCodeHandler(private val model: HomeViewModel) {
    suspend operator fun invoke(response: ApiResponse<Any>) {
        model.checkMemberDeviceCodeResult.value = Result(
            resultCode = response.returnCode,
            msg = response.message,
            data = Gson().toJson(response.data)
        )
    }
}
