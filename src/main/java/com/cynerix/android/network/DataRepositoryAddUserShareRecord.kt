/*
 * Delegates an AddUserShareRecordBean to DataRepository.service and returns the Boolean
 * ApiResponse; there is no local error handling.
 */
package com.cynerix.android.network

import com.cynerix.android.model.video.AddUserShareRecordBean
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun addUserShareRecordRequest(
    addUserShareRecordBean: AddUserShareRecordBean
): ApiResponse<Boolean> = DataRepository.service.addUserShareRecord(addUserShareRecordBean)
