/*
 * Copies the single message item from a response into the view model's messageBean, without any
 * return-code check.
 */
package com.cynerix.android.network

import com.cynerix.android.model.message.MessageFindItemVo
import com.cynerix.lib_base.data.bean.ApiResponse

class TopOneMessageHandler(private val viewModel: HomeViewModel) {

    operator fun invoke(response: ApiResponse<MessageFindItemVo>) {
        viewModel.messageBean.value = response.data
    }

}
