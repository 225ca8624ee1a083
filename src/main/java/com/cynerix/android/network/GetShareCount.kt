/*
 * Passes the given ShareCountBean object straight to the service's getShareCount, wrapped in
 * executeResponse.
 */
package com.cynerix.android.network

import com.cynerix.android.model.video.ShareCountBean

suspend fun DataRepository.getShareCount(shareCountBean: ShareCountBean) =
    executeResponse { DataRepository.service.getShareCount(shareCountBean) }
