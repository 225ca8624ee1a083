/*
 * Copies the list of price calendar entries from the response into
 * groupProductDetailPriceCalendarList, whatever returnCode it carries.
 */
package com.cynerix.android.network

import com.cynerix.android.model.groupProductDetail.GroupProductDetailPriceCalendar
import com.cynerix.lib_base.data.bean.ApiResponse

fun HomeViewModel.handleGroupProductDetailPriceCalendar(response: ApiResponse<List<GroupProductDetailPriceCalendar>>) {
    groupProductDetailPriceCalendarList.value = response.data
}
