package com.cynerix.android.network

import com.cynerix.android.model.lorveto.LorveToBean
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * Same four parameters and order as getVisaBannerList, but returns a list of LorveToBean.
 */
suspend fun getVisaDestination(cityId:Int,channelTypeid:String,type:String,space:String):ApiResponse<List<LorveToBean>> =
    DataRepository.service.getVisaDestination(cityId, channelTypeid, type, space)
