/*
 * Suspending DataRepository call that takes no arguments and returns service's list of partner
 * login entries.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.PartnerLoginEnterVo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun DataRepository.getPartnerLoginEnterList(): ApiResponse<List<PartnerLoginEnterVo>> {
    return service.getPartnerLoginEnterList()
}
