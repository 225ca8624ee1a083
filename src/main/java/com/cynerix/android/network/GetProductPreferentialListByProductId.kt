/*
 * Hands the product ID straight to the matching service call, run inside executeResponse, and
 * returns that result.
 */
package com.cynerix.android.network

suspend fun DataRepository.getProductPreferentialList_ByProductID(productID: String) =
    executeResponse { DataRepository.service.getProductPreferentialList_ByProductID(productID) }
