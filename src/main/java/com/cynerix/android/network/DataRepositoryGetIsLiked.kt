/*
 * Suspending DataRepository extension forwarding all three arguments, in order, to
 * service.getIsLiked.
 */
package com.cynerix.android.network

suspend fun DataRepository.getIsLiked(memberId:String,likeType:Int,bizId:Int)=service.getIsLiked(memberId,likeType,bizId)
