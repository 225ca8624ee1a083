/*
 * Suspending DataRepository extension that forwards version to service.getHomeDeptCity, returning
 * its result unchanged.
 */
package com.cynerix.android.network

suspend fun DataRepository.getHomeDeptCity(version:Int)=service.getHomeDeptCity(version)
