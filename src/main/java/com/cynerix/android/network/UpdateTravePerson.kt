/*
 * Passes one PassengerInfo to DataRepository.service.updateTravePerson and returns its
 * Boolean-typed ApiResponse without inspecting it.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.PassengerInfo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun updateTravePerson(
    passengerInfo:PassengerInfo
): ApiResponse<Boolean> {
    return DataRepository.service.updateTravePerson(passengerInfo)
}
