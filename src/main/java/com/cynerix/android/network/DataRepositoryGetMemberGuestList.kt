/*
 * Suspending DataRepository extension forwarding memberID and isJingWai unchanged to
 * service.getMemberGuestList.
 */
package com.cynerix.android.network

suspend fun DataRepository.getMemberGuestList(memberID: String,isJingWai:Boolean)= service.getMemberGuestList(memberID,isJingWai)
