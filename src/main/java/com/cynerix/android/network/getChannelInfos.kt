/*
 * Passes the channel id cid to DataRepository.service.getChannelInfos and returns its ApiResponse
 * unchanged.
 */
package com.cynerix.android.network

import com.cynerix.android.model.secondlevel.ChannelInfoVo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getChannelInfos(cid: Int): ApiResponse<ChannelInfoVo> =
    DataRepository.service.getChannelInfos(cid)
