/*
 * Places the group product DataBean from the response into groupProductDetailInfoVo, with no
 * returnCode check.
 */
package com.cynerix.android.network

import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo
import com.cynerix.lib_base.data.bean.ApiResponse

fun HomeViewModel.handleGroupProductDetail(response:ApiResponse<GroupProductDetailInfoVo.DataBean>) {
        groupProductDetailInfoVo.value = response.data
}
