/*
 * Submits a feedback form bean to the shared repository service and returns its Boolean response
 * without inspecting it.
 */
package com.cynerix.android.network

import com.cynerix.android.model.drawback.FeedBackBean
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * 模块->反馈页面->提交反馈保存
 */
internal suspend fun feedbackInfoNew(feedBackBean: FeedBackBean): ApiResponse<Boolean?> {
    return DataRepository.service.feedbackInfoNew(feedBackBean)
}
