/*
 * Passes cityId, channelTypeid, type and space, in that order, to the service's
 * getVisaPreferential and returns its ElementSpaceBean response.
 */
package com.cynerix.android.network

import com.cynerix.android.model.ElementSpaceBean
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun getVisaPreferential(cityId:Int,channelTypeid:String,type:String,space:String):ApiResponse<ElementSpaceBean> =
    DataRepository.service.getVisaPreferential(cityId, channelTypeid, type, space)
