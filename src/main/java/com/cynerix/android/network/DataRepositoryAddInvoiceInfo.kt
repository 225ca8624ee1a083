/*
 * Suspends while DataRepository.service.addInvoiceInfo handles an InvoiceAddInfo, returning the
 * service's Boolean ApiResponse as is.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.InvoiceAddInfo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun addInvoiceInfoRequest(invoiceAddInfo: InvoiceAddInfo): ApiResponse<Boolean> =
    DataRepository.service.addInvoiceInfo(invoiceAddInfo)
