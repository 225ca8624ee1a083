/*
 * Parses a WeChat bind response's string payload as JSON and stores its success flag, member ID
 * and result code in the view model's bindResult as one Result.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.Result
import org.json.JSONObject

class BindWeChatHandler(private val model: HomeViewModel) {
    suspend operator fun invoke(response: ApiResponse<String>) {
        val obj = JSONObject(response.data)
        // Key casing must match the payload exactly (IsSuccess and ResultCode capitalised,
        // memberID not), because the JSONObject getters throw JSONException when a key is absent.
        model.bindResult.value = Result(
            isSuccess = obj.getBoolean("IsSuccess"),
            memberID = obj.getString("memberID"),
            resultCode = obj.getInt("ResultCode")
        )
    }
}
