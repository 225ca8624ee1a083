/*
 * Delegates an AddUserLikeRecordBean to DataRepository.service and returns the Boolean
 * ApiResponse; any exception from the call propagates to the caller.
 */
package com.cynerix.android.network

import com.cynerix.android.model.video.AddUserLikeRecordBean
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun addUserLikeRecordRequest(
    addUserLikeRecordBean: AddUserLikeRecordBean
): ApiResponse<Boolean> = DataRepository.service.addUserLikeRecord(addUserLikeRecordBean)
