/*
 * Copies the partner-login entry list from an API response into the view model's
 * partnerLoginEnterVoList, without checking the return code.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.PartnerLoginEnterVo
import com.cynerix.lib_base.data.bean.ApiResponse

class PartnerLoginEnterListHandler(private val viewModel: HomeViewModel) {

    operator fun invoke(response: ApiResponse<List<PartnerLoginEnterVo>>) {
        viewModel.partnerLoginEnterVoList.value = response.data
    }
}
