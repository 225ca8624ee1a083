/*
 * Writes the Boolean payload of an add-like-record response straight into the view model's
 * isAddUserLikeRecord value.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

class AddUserLikeRecordHandler(private val model: HomeViewModel) {
    suspend operator fun invoke(response: ApiResponse<Boolean>) {
        model.isAddUserLikeRecord.value = response.data
    }
}
