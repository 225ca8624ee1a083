/*
 * Stores the Result payload of a response into the view model's partnerLoginBean, whatever the
 * return code.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.Result

class PartnerLoginHandler(private val viewModel: HomeViewModel) {

    operator fun invoke(response: ApiResponse<Result>) {
        viewModel.partnerLoginBean.value = response.data
    }

}
