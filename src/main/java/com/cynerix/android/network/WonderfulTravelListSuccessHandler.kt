/*
 * Stores the WonderfulTravelList payload of a successful response in the view model's
 * wonderfulTravelList field, replacing its previous value; the scope argument is never used.
 */
package com.cynerix.android.network

import com.cynerix.android.model.video.WonderfulTravelList
import com.cynerix.lib_base.data.bean.ApiResponse
import kotlinx.coroutines.CoroutineScope

class WonderfulTravelListSuccessHandler(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(scope: CoroutineScope,
                                response: ApiResponse<WonderfulTravelList>) {

        viewModel.wonderfulTravelList.value = response.data

    }

}
