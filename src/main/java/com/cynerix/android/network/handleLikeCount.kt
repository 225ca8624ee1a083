/*
 * Copies the LikeAndShareCount payload of a response into likeCount without further checks.
 */
package com.cynerix.android.network

import com.cynerix.android.model.video.LikeAndShareCount
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun HomeViewModel.handleLikeCount(response: ApiResponse<LikeAndShareCount>) {
    this.likeCount.value = response.data

}
