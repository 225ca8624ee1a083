/*
 * Success check for photo-list responses that accepts every response, ignoring both its code and
 * its data.
 */
package com.cynerix.android.network

import com.cynerix.android.model.home.PhotoFlewVo
import com.cynerix.lib_base.data.bean.ApiResponse

class PhotoFlewSuccessHandler {

    operator fun invoke(response: ApiResponse<List<PhotoFlewVo>>): Boolean {
        // 始终返回 true
        return true
    }

}
