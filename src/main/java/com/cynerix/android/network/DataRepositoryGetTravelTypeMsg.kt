/*
 * Exposes a suspend call that forwards straight to DataRepository.service.getTravelTypeMsg with no
 * arguments.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.PassengerCommon
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun  getTravelTypeMsg(): ApiResponse<PassengerCommon> =DataRepository.service.getTravelTypeMsg()
