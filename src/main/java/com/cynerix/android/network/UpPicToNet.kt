/*
 * Forwards userID and headPicture to DataRepository.service, returning its Boolean ApiResponse.
 */
package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun upPicToNet(userID: String, headPicture: String): ApiResponse<Boolean> = DataRepository.service.upPicToNet(userID, headPicture)
