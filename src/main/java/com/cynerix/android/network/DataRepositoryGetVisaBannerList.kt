package com.cynerix.android.network

import com.cynerix.android.model.ElementSpaceBean
import com.cynerix.lib_base.data.bean.ApiResponse

/**申请签证页面的banner轮播数据 */
suspend fun getVisaBannerList(cityId:Int,channelTypeid:String,type:String,space:String):ApiResponse<ElementSpaceBean> =
    DataRepository.service.getVisaBannerList(cityId, channelTypeid, type, space)
