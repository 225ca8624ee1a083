/*
 * Decodes the hotCities array of a response into HotCityVo objects with Gson and sets the result
 * on hotCityListBean.
 */
package com.cynerix.android.network

import com.cynerix.android.model.home.HotCityVo
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.ext.toUnescapedJson
import com.google.gson.Gson
import org.json.JSONObject

suspend fun HomeViewModel.handleHotCityList(response: ApiResponse<Any>) {
    val hotCityJson = toUnescapedJson(response.data)
    val json = JSONObject(hotCityJson)
    val hotCityArray = json.getJSONArray("hotCities")
    val hotCityListTemp = arrayListOf<HotCityVo>()
    if (hotCityArray.length() > 0) {
        val pre = Gson()
        for (i in 0 until hotCityArray.length()) {
            // Each element is turned back into a string so Gson can map it onto HotCityVo.
            val hotCityStr = hotCityArray.get(i).toString()
            val hotCity = pre.fromJson(hotCityStr, HotCityVo::class.java)
            hotCityListTemp.add(hotCity)
        }
    }
    // An empty array still sets an empty list.
    this.hotCityListBean.value = hotCityListTemp
}
