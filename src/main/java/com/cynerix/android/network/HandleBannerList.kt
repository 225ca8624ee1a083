/*
 * Copies the banner list from the response into bannerListBean without checking returnCode.
 */
package com.cynerix.android.network

import com.cynerix.android.model.ElementSpaceBean
import com.cynerix.lib_base.data.bean.ApiResponse

fun HomeViewModel.handleBannerList(response:ApiResponse<List<ElementSpaceBean>>) {
    bannerListBean.value = response.data
}
