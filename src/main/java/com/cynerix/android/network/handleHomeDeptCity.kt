/*
 * Parses a departure-city response into HomeFragmentDeptVo items and posts them to
 * homeDeptCityList. The DepartCitys array is read only when the response Version differs from the
 * stored cityVersion.
 */
package com.cynerix.android.network

import com.cynerix.android.model.home.HomeFragmentDeptVo
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.ext.toUnescapedJson
import org.json.JSONObject

suspend fun HomeViewModel.handleHomeDeptCity(response: ApiResponse<Any>) {
    val tempList: ArrayList<HomeFragmentDeptVo> = ArrayList()
    val deptCityObj = JSONObject(toUnescapedJson(response.data))
    val version = deptCityObj.getInt("Version")
    // Defaults to -1 when unset, so a first response is parsed unless its Version is also -1.
    val cachedVersion = sharePreferenceHelper.getIntSafe("cityVersion", -1)
    // Only parse the city list when the cached version differs
    if (cachedVersion != version) {
        val departCitys = deptCityObj.getJSONArray("DepartCitys")
        for (i in 0 until departCitys.length()) {
            val tempObj = departCitys.getJSONObject(i)
            val bean = HomeFragmentDeptVo(tempObj )
            tempList.add(bean)
        }
    }
    // When the versions match, an empty list is still posted.
    homeDeptCityList.postValue(tempList)

}
