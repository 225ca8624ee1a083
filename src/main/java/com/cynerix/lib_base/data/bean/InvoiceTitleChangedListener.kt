/*
 * Looks up invoice data for an invoice title and member, forwarding all three strings unchanged to
 * DataRepository.service.
 */
package com.cynerix.lib_base.data.bean

import com.cynerix.android.network.DataRepository

import com.cynerix.android.model.myaoyou.passenger.PurchaserInvoiceVo
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * Each call makes one suspend request, and its response wraps a mutable list of InvoiceData
 * entries.
 */
suspend fun invoiceTitleChangedListener(invoiceTitle:String,memberID:String,memberName:String):ApiResponse<MutableList<PurchaserInvoiceVo.InvoiceData>> {
    return DataRepository.service.invoiceTitleChangedListener(invoiceTitle,memberID,memberName)
}
