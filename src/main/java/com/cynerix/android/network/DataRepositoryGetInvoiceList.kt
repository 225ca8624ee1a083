/*
 * Suspending DataRepository extension passing memberID straight to service.getInvoiceList and
 * returning its result.
 */
package com.cynerix.android.network

suspend fun DataRepository.getInvoiceList(memberID:String)= service.getInvoiceList(memberID)
