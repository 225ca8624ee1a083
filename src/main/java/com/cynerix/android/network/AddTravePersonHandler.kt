/*
 * Stores an add-passenger response's string payload, unchanged, in the view model's addPassenger
 * value.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

class AddTravePersonHandler(private val model: HomeViewModel) {
    suspend operator fun invoke(response: ApiResponse<String>) {
        model.addPassenger.value = response.data
    }
}
