/*
 * Assigns the preferential element data directly to visaPreferentialBean, with no checks.
 */
package com.cynerix.android.network

import com.cynerix.android.model.ElementSpaceBean
import com.cynerix.lib_base.data.bean.ApiResponse

internal fun HomeViewModel.handleVisaPreferential(response: ApiResponse<ElementSpaceBean>) {
    visaPreferentialBean.value = response.data
}
