/*
 * Writes the WonderfulVideoInfo payload of a successful response into the view model's
 * wonderfulTravel field, replacing its previous value; the scope argument is never used.
 */
package com.cynerix.android.network

import com.cynerix.android.model.video.WonderfulVideoInfo
import com.cynerix.lib_base.data.bean.ApiResponse
import kotlinx.coroutines.CoroutineScope

class WonderfulTravelSuccessHandler(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(scope: CoroutineScope,
                                response: ApiResponse<WonderfulVideoInfo>) {

        viewModel.wonderfulTravel.value = response.data

    }

}
