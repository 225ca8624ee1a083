/*
 * Publishes the list of strings from an upload response into HomeViewModel's uploadPicResult
 * value.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

fun HomeViewModel.uploadDrawBackPicResult(
    response: ApiResponse<List<String>>
) {
    uploadPicResult.value = response.data
}
