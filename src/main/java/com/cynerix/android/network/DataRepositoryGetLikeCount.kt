/*
 * Suspending DataRepository extension handing a LikeCountBean, unmodified, to
 * service.getLikeCount.
 */
package com.cynerix.android.network

import com.cynerix.android.model.video.LikeCountBean

suspend fun DataRepository.getLikeCount(likeAndShareCountBean:LikeCountBean)=service.getLikeCount(likeAndShareCountBean)
