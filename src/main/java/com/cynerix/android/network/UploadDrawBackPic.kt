/*
 * Sends an UploadRequestBody through DataRepository.service and returns its ApiResponse, which
 * carries a list of strings, unchanged.
 */
package com.cynerix.android.network

import com.cynerix.android.model.drawback.UploadRequestBody
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun uploadDrawBackPic(
    uploadRequestBody: UploadRequestBody
): ApiResponse<List<String>> {
    return DataRepository.service.uploadDrawBackPic(uploadRequestBody)
}
