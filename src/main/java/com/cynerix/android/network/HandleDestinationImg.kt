/*
 * Stores the SubDestination from the response in subDestinationBean, without looking at
 * returnCode.
 */
package com.cynerix.android.network

import com.cynerix.android.model.destination.SubDestination
import com.cynerix.lib_base.data.bean.ApiResponse

fun HomeViewModel.handleDestinationImg(response: ApiResponse<SubDestination>) {
        subDestinationBean.value = response.data
}
