/*
 * Stores a response's photo list into the view model's photoFlewBean only when its return code is
 * 0; any other response leaves the previous value in place.
 */
package com.cynerix.android.network

import com.cynerix.android.model.home.PhotoFlewVo
import com.cynerix.lib_base.data.bean.ApiResponse

class PhotoFlewHandler(private val viewModel: HomeViewModel) {

    operator fun invoke(response: ApiResponse<List<PhotoFlewVo>>) {
        if (response.returnCode == 0) {
            viewModel.photoFlewBean.value = response.data
        }
    }

}
