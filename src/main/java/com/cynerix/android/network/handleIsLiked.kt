/*
 * Stores the boolean data of a like-status response in isLiked.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun HomeViewModel.handleIsLiked(response: ApiResponse<Boolean>) {
    this.isLiked.value = response.data
}
