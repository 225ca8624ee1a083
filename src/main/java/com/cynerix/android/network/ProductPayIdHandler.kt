/*
 * Copies the string payload of a response into the view model's proudictPayID, unchecked.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

class ProductPayIdHandler(private val viewModel: HomeViewModel) {

    operator fun invoke(response: ApiResponse<String>) {
        viewModel.proudictPayID.value = response.data
    }

}
