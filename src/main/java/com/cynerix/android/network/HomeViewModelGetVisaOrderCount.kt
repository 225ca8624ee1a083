/*
 * Extracts the integer OrderCount from untyped response data into visaOrderCountBean.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.google.gson.Gson
import org.json.JSONObject

internal fun HomeViewModel.handleVisaOrderCount(response: ApiResponse<Any>) {
    // A Gson round-trip turns the data into JSON text for org.json. Data that is not an object, or
    // an OrderCount that is missing or not numeric, throws and leaves the holder unchanged.
    val obj = JSONObject(Gson().toJson(response.data))
    visaOrderCountBean.value = obj.getInt("OrderCount")
}
