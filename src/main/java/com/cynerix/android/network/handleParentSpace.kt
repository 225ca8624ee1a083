/*
 * Assigns the DestinationCategory list from a response to parentSpaceBean, with no returnCode
 * check or filtering.
 */
package com.cynerix.android.network

import com.cynerix.android.model.destination.DestinationCategory
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun HomeViewModel.handleParentSpace(response: ApiResponse<List<DestinationCategory>>) {
    this.parentSpaceBean.value = response.data

}
