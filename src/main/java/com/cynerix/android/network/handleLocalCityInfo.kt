/*
 * Copies the LocationCityInfo payload of a response into locationCityInfo, whatever its return
 * code.
 */
package com.cynerix.android.network

import com.cynerix.android.model.home.LocationCityInfo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun HomeViewModel.handleLocalCityInfo(response: ApiResponse<LocationCityInfo>) {
    this.locationCityInfo.value = response.data

}
