/*
 * Copies the PassengerCommon payload of a response into the view model's certificateType, without
 * checking the return code.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.PassengerCommon
import com.cynerix.lib_base.data.bean.ApiResponse

class TravelTypeMsgHandler(private val viewModel: HomeViewModel) {

    operator fun invoke(response: ApiResponse<PassengerCommon>) {
        viewModel.certificateType.value = response.data
    }

}
