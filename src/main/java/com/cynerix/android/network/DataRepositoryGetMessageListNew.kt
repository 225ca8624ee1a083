/*
 * Suspending DataRepository extension with getMessageList's parameters, forwarding them instead to
 * service.getMessageListNew.
 */
package com.cynerix.android.network

suspend fun DataRepository.getMessageListNew(pagenum:Int,pagesize:Int,messageType :Int)=service.getMessageListNew(pagenum,pagesize,messageType)
