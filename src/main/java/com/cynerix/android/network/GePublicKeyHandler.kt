/*
 * Stores the PublicKeyBean payload of a public-key response, unchanged, in the view model's
 * myPublicKey value.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.PublicKeyBean

class GePublicKeyHandler(private val model: HomeViewModel) {
    suspend operator fun invoke(response: ApiResponse<PublicKeyBean>) {
        model.myPublicKey.value = response.data
    }
}
