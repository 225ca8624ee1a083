/*
 * Stores the image-upload response's Boolean data, possibly null, in picResult.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 上传图片
 */
internal fun HomeViewModel.handleUpPicToNet(response: ApiResponse<Boolean>) {
	picResult.value = response.data
}
