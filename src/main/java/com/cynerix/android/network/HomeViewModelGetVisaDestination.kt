/*
 * Assigns the destination list, which may be null, directly to lorveToList without filtering.
 */
package com.cynerix.android.network

import com.cynerix.android.model.lorveto.LorveToBean
import com.cynerix.lib_base.data.bean.ApiResponse

internal fun HomeViewModel.handleVisaDestination(response: ApiResponse<List<LorveToBean>?>) {
    lorveToList.value = response.data
}
