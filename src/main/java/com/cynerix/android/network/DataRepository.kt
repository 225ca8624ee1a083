package com.cynerix.android.network

import com.cynerix.android.model.destination.SubDestinationText
import com.cynerix.android.model.drawback.DrawbackOrderListVo
import com.cynerix.android.model.newsaerch.SearchFilterResponse
import com.cynerix.android.model.newsaerch.SearchProductRequest
import com.cynerix.android.model.booking.OrderGroupBookContractSimpleVo
import com.cynerix.android.model.booking.BookingInfo
import com.cynerix.android.model.booking.BookingProductInfo
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo
import com.cynerix.android.model.groupProductDetail.GroupProductDetailPriceCalendar
import com.cynerix.android.model.groupProductDetail.GroupProductDetailRecommendListVo
import com.cynerix.android.model.HistoryProductVo
import com.cynerix.lib_base.data.bean.ApiResponse

/**
 * Singleton whose suspend functions each forward their arguments to the same-named call on service
 * and return its ApiResponse unchanged. Nothing is cached, retried or checked here, so callers
 * must inspect the response themselves.
 */
object DataRepository {

    suspend fun getDestinationText(cityId: Int, type: Int, channelTypeid: Int, space: String): ApiResponse<SubDestinationText> {
        return service.getDestinationText(cityId, type, channelTypeid, space)
    }

    suspend fun getDiscountContent(
        cityId: Int,
        space: String,
        type: Int,
        channelTypeid: Int
    ): ApiResponse<Any> {
        // This signature takes space before type, unlike getDestinationText. Arguments are passed
        // by position, so reordering either parameter list can swap the two Int values (type and
        // channelTypeid) with no compile error.
        return service.getDiscountContent(
            cityId,
            space,
            type,
            channelTypeid
        )
    }

    suspend fun getDrawbackOrderList(outeruser: String, pageno: Int, pagesize: Int): ApiResponse<DrawbackOrderListVo> {
        return service.getDrawbackOrderList(outeruser, pageno, pagesize)
    }

    /**
     * The only call that passes its argument by name. Both the response and its data are nullable,
     * so callers must handle null at both levels.
     */
    suspend fun getFilterList(searchProductRequest: SearchProductRequest): ApiResponse<SearchFilterResponse?>? {
        return service.getFilterList(searchProductRequest = searchProductRequest)
    }

    suspend fun getGroupBookContractSimple(
        contractType: String,
        productDept: String,
        groupNo: String
    ): ApiResponse<OrderGroupBookContractSimpleVo> {
        return service.getGroupBookContractSimple(contractType, productDept, groupNo)
    }

    suspend fun getGroupPreReserveView(bookingInfo: BookingInfo): ApiResponse<BookingProductInfo> {
        return service.getGroupPreReserveView(bookingInfo)
    }

    suspend fun getGroupProductDetail(productID: String): ApiResponse<GroupProductDetailInfoVo.DataBean> {
        return service.getGroupProductDetail(productID)
    }

    suspend fun getGroupProductDetailPriceCalendar(productID: String): ApiResponse<List<GroupProductDetailPriceCalendar>> {
        return service.getGroupProductDetailPriceCalendar(productID)
    }

    suspend fun getGroupProductDetailRecommendList(
        productID: String,
        productType: Int,
        departCityID: Int,
        destinationCityText: String,
        takeCount: Int
    ): ApiResponse<List<GroupProductDetailRecommendListVo.DataBean>> {
        // Three of these positional arguments are Int, so their order must match the callee's
        // parameters exactly.
        return service.getGroupProductDetailRecommendList(
            productID, productType, departCityID, destinationCityText, takeCount
        )
    }

    /**
     * rows comes before page here, the reverse of the pageno, pagesize order in
     * getDrawbackOrderList.
     */
    suspend fun getHistoryProduct(rows: Int, page: Int, userGuid: String, memberID: String): ApiResponse<List<HistoryProductVo>> {
        return service.getHistoryProduct(rows, page, userGuid, memberID)
    }

    suspend fun getHomeContent(
        cityid: Int,
        cityname: String,
        showChannel: Int,
        latest: Int
    ): ApiResponse<Any> {
        return service.getHomeContent(cityid, cityname, showChannel, latest)
    }
}
