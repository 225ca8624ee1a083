/*
 * Copies one boolean flag from a response payload into the view model, turning the payload back
 * into JSON with Gson so that JSONObject can read the field.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class CebCaseDepositSuccessHandler(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(scope: CoroutineScope,
                                response: ApiResponse<Any>) {

        // Leaves the flag unchanged when the payload is the empty string.
        if (response.data != "") {
            val jsonObject = JSONObject(Gson().toJson(response.data))
            // getBoolean throws if IsOpen1 is missing or not a boolean.
            viewModel.isOpenCebCaseDepositData.value = jsonObject.getBoolean("IsOpen1")
        }

    }
}
