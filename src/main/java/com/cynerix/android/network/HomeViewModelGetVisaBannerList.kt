/*
 * Assigns the banner response data directly to visaBannerBean, with no checks.
 */
package com.cynerix.android.network

import com.cynerix.android.model.ElementSpaceBean
import com.cynerix.lib_base.data.bean.ApiResponse

internal fun HomeViewModel.handleVisaBannerList(response: ApiResponse<ElementSpaceBean>) {
    visaBannerBean.value = response.data
}
