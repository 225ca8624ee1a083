/*
 * Turns a WeChat-bind check response into one Boolean on the view model's isWechatBind value.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import org.json.JSONObject

class CheckWechatBindHandler(private val model: HomeViewModel) {
    suspend operator fun invoke(response: ApiResponse<String>) {
        // The payload is parsed only for a returnCode of 0; any other code records false without
        // reading data.
        if (response.returnCode == 0){
            val obj = JSONObject(response.data)
            model.isWechatBind.value = obj.getBoolean("isSuccess")
        }else{
            model.isWechatBind.value = false
        }

    }
}
