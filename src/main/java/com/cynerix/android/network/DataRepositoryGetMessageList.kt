/*
 * Suspending DataRepository extension forwarding paging values and messageType to
 * service.getMessageList.
 */
package com.cynerix.android.network

suspend fun DataRepository.getMessageList(pagenum:Int,pagesize:Int,messageType :Int)= service.getMessageList(pagenum,pagesize,messageType)
