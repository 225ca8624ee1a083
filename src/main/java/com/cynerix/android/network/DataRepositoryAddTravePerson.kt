/*
 * Hands a PassengerInfo to the service's addTravePerson and returns its String ApiResponse without
 * inspecting it.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.PassengerInfo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun addTravePersonRequest(passengerInfo: PassengerInfo): ApiResponse<String> = DataRepository.service.addTravePerson(passengerInfo)
