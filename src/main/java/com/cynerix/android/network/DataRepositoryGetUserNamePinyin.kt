/*
 * Sends a PassengerCommon to the service's getUserNamePinyin and returns the PassengerCommon
 * response that comes back.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.PassengerCommon
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getUserNamePinyin(passengerCommon: PassengerCommon): ApiResponse<PassengerCommon> =
    DataRepository.service.getUserNamePinyin(passengerCommon)
