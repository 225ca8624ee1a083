/*
 * Writes the Boolean payload of an add-share-record response straight into the view model's
 * isAddUserShareRecord value.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

class AddUserShareRecordHandler(private val model: HomeViewModel) {
    suspend operator fun invoke(response: ApiResponse<Boolean>) {
        model.isAddUserShareRecord.value = response.data
    }
}
