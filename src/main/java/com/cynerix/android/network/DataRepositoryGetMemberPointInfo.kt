/*
 * Suspending DataRepository extension returning service.getMemberPointInfo's result for memberID.
 */
package com.cynerix.android.network

suspend fun DataRepository.getMemberPointInfo(memberID:String)= service.getMemberPointInfo(memberID)
