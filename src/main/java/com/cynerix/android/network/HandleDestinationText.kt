/*
 * Stores the SubDestinationText from the response in subDestinationTextBean, regardless of
 * returnCode.
 */
package com.cynerix.android.network

import com.cynerix.android.model.destination.SubDestinationText
import com.cynerix.lib_base.data.bean.ApiResponse

fun HomeViewModel.handleDestinationText(response:ApiResponse<SubDestinationText>) {
    subDestinationTextBean.value = response.data
}
