/*
 * Passes page number, page size and message type to DataRepository.service.getCyneRixMessageList,
 * so it can only be called from a coroutine.
 */
package com.cynerix.android.network

import com.cynerix.android.model.message.CyneRixMessageVo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getCyneRixMessageList(pagenum: Int, pagesize: Int, messageType: Int): ApiResponse<CyneRixMessageVo> =
    DataRepository.service.getCyneRixMessageList(pagenum, pagesize, messageType)
