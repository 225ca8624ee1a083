/*
 * Passes the keyword list, source and take count unchanged to the service's getRankRecommData
 * through executeResponse.
 */
package com.cynerix.android.network

suspend fun DataRepository.getRankRecommData(keyWordList: List<String>, sourceFrom: String, takeNumber: Int) =
    executeResponse { DataRepository.service.getRankRecommData(keyWordList, sourceFrom, takeNumber) }
