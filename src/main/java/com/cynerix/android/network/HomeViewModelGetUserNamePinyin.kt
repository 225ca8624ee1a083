/*
 * Passes the pinyin name data from the response unchanged into the view model's pinYinName holder.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.PassengerCommon
import com.cynerix.lib_base.data.bean.ApiResponse

internal fun HomeViewModel.handleUserNamePinyin(response: ApiResponse<PassengerCommon>) {
    pinYinName.value = response.data
}
