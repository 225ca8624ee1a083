/*
 * Suspending DataRepository extension passing memberid straight through to
 * service.getMoneyExchangeOrderList.
 */
package com.cynerix.android.network

suspend fun DataRepository.getMoneyExchangeOrderList(memberid:String)=service.getMoneyExchangeOrderList(memberid)
