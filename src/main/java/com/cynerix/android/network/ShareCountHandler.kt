/*
 * Writes the like-and-share counts from a response into the view model's shareCount, without
 * checking its return code.
 */
package com.cynerix.android.network

import com.cynerix.android.model.video.LikeAndShareCount
import com.cynerix.lib_base.data.bean.ApiResponse

class ShareCountHandler(private val viewModel: HomeViewModel) {

    operator fun invoke(response: ApiResponse<LikeAndShareCount>) {
        viewModel.shareCount.value = response.data
    }

}
