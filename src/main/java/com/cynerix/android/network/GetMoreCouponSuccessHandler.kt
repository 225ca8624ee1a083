/*
 * Publishes the boolean payload of a successful response to the view model's
 * isShowGetMoreCouponBean, replacing any earlier value; the scope is unused.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import kotlinx.coroutines.CoroutineScope

class GetMoreCouponSuccessHandler(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(scope: CoroutineScope,
                                response: ApiResponse<Boolean>) {

        viewModel.isShowGetMoreCouponBean.value = response.data

    }

}
