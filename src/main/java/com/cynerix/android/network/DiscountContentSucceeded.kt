package com.cynerix.android.network

import com.cynerix.lib_base.data.bean.ApiResponse

// Accepts every discount content response regardless of its content.
fun HomeViewModel.discountContentSucceeded(response: ApiResponse<Any>): Boolean {
   // Unconditionally true; failure filtering happens in handleDiscountContent through returnCode.
   return true
}
