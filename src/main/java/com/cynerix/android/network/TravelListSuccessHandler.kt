/*
 * Success check for passenger-list responses that accepts every response, ignoring both its code
 * and its data.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

class TravelListSuccessHandler {

    operator fun invoke(response: ApiResponse<List<com.cynerix.android.model.myaoyou.passenger.PassengerInfo>>): Boolean {
        // 始终返回 true
        return true
    }

}
