/*
 * Hands the InvoiceAddInfo object to DataRepository.service and returns the resulting Boolean
 * ApiResponse.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.InvoiceAddInfo
import com.cynerix.lib_base.data.bean.ApiResponse

suspend fun updateInvoiceInfo(invoiceAddInfo: InvoiceAddInfo): ApiResponse<Boolean> = DataRepository.service.updateInvoiceInfo(invoiceAddInfo)
