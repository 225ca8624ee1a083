/*
 * Writes the Boolean payload of a feedback submission response straight into the view model's
 * feedbackResult value.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

class FeedbackInfoNewHandler(private val model: HomeViewModel) {
    suspend operator fun invoke(response: ApiResponse<Boolean>) {
        model.feedbackResult.value = response.data
    }
}
