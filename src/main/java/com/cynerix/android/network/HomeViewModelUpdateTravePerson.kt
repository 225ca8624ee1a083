/*
 * Copies the Boolean payload of a passenger-update response into HomeViewModel's updatePassenger
 * value.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

fun HomeViewModel.updateTravePersonResult(
    response: ApiResponse<Boolean>
) {
    updatePassenger.value = response.data
}
