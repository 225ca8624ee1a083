/*
 * Passes the ModifyPassword payload of a successful response straight to the view model's
 * modifyPassword field, replacing its previous value; the scope is not used.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.ModifyPassword
import kotlinx.coroutines.CoroutineScope

class ModifyPasswordSuccessHandler(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(scope: CoroutineScope,
                                response: ApiResponse<ModifyPassword>) {

        viewModel.modifyPassword.value = response.data

    }

}
