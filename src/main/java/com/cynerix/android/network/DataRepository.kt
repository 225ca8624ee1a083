/*
 * Exposes the Api interface's network calls as suspending methods on one object that also
 * implements Api. Each override passes its arguments unchanged and in the same order to the
 * matching method of the lazily built service instance, inside an apiCall block inherited from
 * BaseRepository. Whatever apiCall adds therefore applies to every method here in the same way.
 * Control flows from the caller to the override, into apiCall, then to service. The only shared
 * state is that one service instance; no method needs another to run first, and none alters its
 * arguments or results.
 */
package com.cynerix.android.network

import com.cynerix.android.model.booking.BookingInfo
import com.cynerix.android.model.drawback.FeedBackBean
import com.cynerix.android.model.drawback.UploadRequestBody
import com.cynerix.android.model.groupProductDetail.CheckProductCollection
import com.cynerix.android.model.groupProductDetail.OrderDiscountsRequest
import com.cynerix.android.model.myaoyou.passenger.AddressInfo
import com.cynerix.android.model.myaoyou.passenger.InvoiceAddInfo
import com.cynerix.android.model.myaoyou.passenger.PassengerCommon
import com.cynerix.android.model.myaoyou.passenger.PassengerInfo
import com.cynerix.android.model.newsaerch.SearchProductRequest
import com.cynerix.android.model.newsaerch.SearchTypeRequest
import com.cynerix.android.model.search.RankRecommDataVo
import com.cynerix.android.model.video.AddUserLikeRecordBean
import com.cynerix.android.model.video.AddUserShareRecordBean
import com.cynerix.android.model.video.LikeCountBean
import com.cynerix.android.model.video.ShareCountBean
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.CheckMemberDeviceCode
import com.cynerix.lib_base.data.bean.RegistNewBean
import com.cynerix.lib_base.http.BaseRepository
import com.cynerix.lib_base.http.RetrofitClient
import org.json.JSONObject

/*
 * Merged with the small forwarding DataRepository that stood beside this one: it held the same
 * eleven calls (getDestinationText, getDiscountContent, getDrawbackOrderList, getFilterList,
 * getGroupBookContractSimple, getGroupPreReserveView, getGroupProductDetail,
 * getGroupProductDetailPriceCalendar, getGroupProductDetailRecommendList, getHistoryProduct,
 * getHomeContent), each forwarding to service unchanged; they are the overrides below. Its notes:
 * nothing is cached, retried or checked here, so callers must inspect the response themselves.
 */
object DataRepository : BaseRepository(), Api {

    /**
     * Built lazily because DataRepository is a Kotlin object that can be touched before
     * RetrofitClient is ready. Deferring create until the first request keeps Retrofit setup out
     * of class initialization. The lazy delegate uses the default synchronized mode, so concurrent
     * first calls from different coroutines still share a single proxy instance.
     */
    // Not private: the top-level request helpers in this package call DataRepository.service
    // directly.
    val service: Api by lazy {
        // Runs on the first access to service, whether from an override here or from outside code,
        // and later accesses reuse the same instance. If create throws, the lazy value stays
        // uninitialized, the exception reaches that caller, and the next access tries create
        // again.
        RetrofitClient.create(Api::class.java)
    }

    /**
     * Each override with an expression body gets its return type from apiCall applied to the
     * lambda's result. That type must still fit the return type Api declares for the same method,
     * so changing it on one side without the other fails to compile.
     */
    override suspend fun addAddressInfo(info: AddressInfo) = apiCall {
        service.addAddressInfo(info)
    }

    /**
     * The same CheckProductCollection type is also taken by getCollectionProduct and
     * deleteCollectionProduct, so one object built by a caller can be passed to all three.
     */
    override suspend fun addCollectionProduct(collection: CheckProductCollection) = apiCall {
        service.addCollectionProduct(collection)
    }

    /**
     * Both parameters are String and are passed by position, so a caller that swaps memberId and
     * couponCode still compiles and sends each value in the other's place.
     */
    override suspend fun addCoupon(memberId: String, couponCode: String) = apiCall {
        service.addCoupon(memberId, couponCode)
    }

    override suspend fun addInvoiceInfo(info: InvoiceAddInfo) = apiCall {
        service.addInvoiceInfo(info)
    }

    override suspend fun addTravePerson(info: PassengerInfo) = apiCall {
        service.addTravePerson(info)
    }

    override suspend fun addUserLikeRecord(bean: AddUserLikeRecordBean) = apiCall {
        service.addUserLikeRecord(bean)
    }

    override suspend fun addUserShareRecord(bean: AddUserShareRecordBean) = apiCall {
        service.addUserShareRecord(bean)
    }

    /**
     * Four of the five parameters are String and only bindType is Int. Mixing up the order of
     * memberId, openId, nickName and headImg at a call site is therefore not caught by the
     * compiler.
     */
    override suspend fun bindWeChat(
        memberId: String,
        openId: String,
        bindType: Int,
        nickName: String,
        headImg: String
    ) = apiCall {
        service.bindWeChat(
            memberId,
            openId,
            bindType,
            nickName,
            headImg
        )
    }

    override suspend fun checkMemberDeviceCode(code: CheckMemberDeviceCode) = apiCall {
        service.checkMemberDeviceCode(code)
    }

    override suspend fun registMember(registNewBean: RegistNewBean) = apiCall {
        service.registMember(registNewBean)
    }

    override suspend fun checkPhoneNumIsRegister(phone: String) = apiCall {
        service.checkPhoneNumIsRegister(phone)
    }

    /**
     * phone, verifyCode and token are all String and are forwarded in this order. Swapping
     * verifyCode and token compiles and sends each value in the other's slot.
     */
    override suspend fun checkVerifyCode(
        phone: String,
        verifyCode: String,
        token: String,
        type: Int,
    ) = apiCall {
        service.checkVerifyCode(phone, verifyCode, token, type)
    }

    override suspend fun checkWechatBind(
        openId: String,
        type: Int
    ) = apiCall {
        service.checkWechatBind(openId, type)
    }

    /**
     * Six of the seven parameters are Int; payNo is the only String. A caller that passes payMode
     * where payType belongs, for example 2 and 1 reversed, compiles without complaint and sends
     * the swapped values.
     */
    override suspend fun confirmPayToAlipayNative(
        orderType: Int,
        orderId: Int,
        payType: Int,
        payMode: Int,
        payNo: String,
        channel: Int,
        plat: Int,
    ) = apiCall {
        service.confirmPayToAlipayNative(
            orderType,
            orderId,
            payType,
            payMode,
            payNo,
            channel,
            plat
        )
    }

    /**
     * Follows the same order as confirmPayToAlipayNative up to channel, then inserts openId before
     * plat and appends version. An argument list built for one payment method does not line up
     * with the other.
     */
    override suspend fun confirmPayToWeiXin(
        orderType: Int,
        orderId: Int,
        payType: Int,
        payMode: Int,
        payNo: String,
        channel: Int,
        openId: String,
        plat: Int,
        version: Int,
    ) = apiCall {
        service.confirmPayToWeiXin(
            orderType,
            orderId,
            payType,
            payMode,
            payNo,
            channel,
            openId,
            plat,
            version
        )
    }

    /**
     * Takes the record id as a String, as delePassengerInfo does; both send only the id, not the
     * full AddressInfo or PassengerInfo.
     */
    override suspend fun deleAddressInfo(id: String) = apiCall {
        service.deleAddressInfo(id)
    }

    override suspend fun delePassengerInfo(id: String) = apiCall {
        service.delePassengerInfo(id)
    }

    override suspend fun deleteCollectionProduct(collection: CheckProductCollection) = apiCall {
        service.deleteCollectionProduct(collection)
    }

    /**
     * Sends only memberId, unlike deleteCollectionProduct, which sends a whole
     * CheckProductCollection.
     */
    override suspend fun deleteCollectionProductAll(memberId: String) = apiCall {
        service.deleteCollectionProductAll(memberId)
    }

    /**
     * Takes the same memberId, type, productId triple as getIsLiked, in the same order, so a
     * caller can reuse one set of values for both calls.
     */
    override suspend fun deleteUserLikeRecord(memberId: String, type: Int, productId: Int) = apiCall {
        service.deleteUserLikeRecord(
            memberId,
            type,
            productId
        )
    }

    override suspend fun feedbackInfoNew(bean: FeedBackBean) = apiCall {
        service.feedbackInfoNew(bean)
    }

    /**
     * All three parameters are String and are forwarded by position, so phone, code and token must
     * be given in exactly this order.
     */
    override suspend fun freeLogin(phone: String, code: String, token: String) = apiCall {
        service.freeLogin(phone, code, token)
    }

    override suspend fun getAddressList(memberId: String) = apiCall {
        service.getAddressList(memberId)
    }

    /**
     * pageNo, pageSize and key are all Int. Passing 20, 1 meant as size 20, page 1 would send
     * pageNo=20 and pageSize=1.
     */
    override suspend fun getCyneRixMessageList(pageNo: Int, pageSize: Int, key: Int) = apiCall {
        service.getCyneRixMessageList(pageNo, pageSize, key)
    }

    /**
     * version is a non-null String here, while getNewBannerList accepts String? for the same
     * position. Only the latter lets a caller pass null.
     */
    override suspend fun getBannerList(type: Int, cityId: String, channel: String, version: String) =
        apiCall {
            service.getBannerList(type, cityId, channel, version)
        }

    override suspend fun getBounsInfoByMemberId(memberId: String) = apiCall {
        service.getBounsInfoByMemberId(memberId)
    }

    override suspend fun getChainStoreKm() = apiCall {
        service.getChainStoreKm()
    }

    override suspend fun getChannelInfos(channelType: Int) = apiCall {
        service.getChannelInfos(channelType)
    }

    override suspend fun getCollectionProduct(collection: CheckProductCollection) = apiCall {
        service.getCollectionProduct(collection)
    }

    /**
     * Unlike getCouponDetailInfoViewListInfo, memberId comes first here, and pageNo and pageSize
     * follow it.
     */
    override suspend fun getCollectionProudict(memberId: String, pageNo: Int, pageSize: Int, requestFrom: String) = apiCall {
        service.getCollectionProudict(memberId, pageNo, pageSize, requestFrom)
    }

    /**
     * Puts pageNo and pageSize before memberId, and status is a String here, whereas
     * getCouponSampleInfo takes status as Int.
     */
    override suspend fun getCouponDetailInfoViewListInfo(pageNo: Int, pageSize: Int, memberId: String, status: String) = apiCall {
        service.getCouponDetailInfoViewListInfo(pageNo, pageSize, memberId, status)
    }

    /**
     * Five of the parameters are Int: pageNo, pageSize, status, type and orderNo. couponIds is
     * forwarded as the same List, so an empty list reaches service as an empty list.
     */
    override suspend fun getCouponSampleInfo(
        memberId: String,
        pageNo: Int,
        pageSize: Int,
        status: Int,
        type: Int,
        orderNo: Int,
        couponIds: List<Int>
    ) = apiCall {
        service.getCouponSampleInfo(memberId, pageNo, pageSize, status, type, orderNo, couponIds)
    }

    /**
     * couponIds is a List<Int> here, but getRankRecommData takes a List<String> under the same
     * name, so one list cannot be passed to both.
     */
    override suspend fun getDestRecommData(couponIds: List<Int>, cityId: String, objId: Int) = apiCall {
        service.getDestRecommData(couponIds, cityId, objId)
    }

    /**
     * Has the same parameter list as getDestinationText. version is nullable and is forwarded as
     * null when the caller passes null.
     */
    override suspend fun getDestinationImg(promID: Int, cityId: Int, channel: Int, version: String?) = apiCall {
        service.getDestinationImg(promID, cityId, channel, version)
    }

    override suspend fun getDestinationText(promID: Int, cityId: Int, channel: Int, version: String?) = apiCall {
        service.getDestinationText(promID, cityId, channel, version)
    }

    // (from the forwarding DataRepository) This signature takes space before type, unlike
    // getDestinationText. Arguments are passed by position, so reordering either parameter list
    // can swap the two Int values (type and channelTypeid) with no compile error.
    override suspend fun getDiscountContent(
        pageType: Int,
        firstKey: String?,
        wholeRequest: Int,
        productInfo: Int
    ) = apiCall {
        // Takes the same four parameters in the same order as getHomeContent, so a set of values
        // built for one fits the other.
        service.getDiscountContent(pageType, firstKey, wholeRequest, productInfo)
    }

    override suspend fun getDrawbackOrderList(memberId: String, pageNo: Int, pageSize: Int) = apiCall {
        service.getDrawbackOrderList(memberId, pageNo, pageSize)
    }

    /**
     * (from the forwarding DataRepository) Both the response and its data are nullable, so
     * callers must handle null at both levels.
     */
    override suspend fun getFilterList(request: SearchProductRequest) = apiCall {
        // Takes the same SearchProductRequest type as searchProductList, so one request object can
        // drive both the filter lookup and the product search.
        service.getFilterList(request)
    }

    /**
     * ids is a single String, not a list, so any joining of several ids happens before this call.
     */
    override suspend fun getGroupBookContractSimple(productId: String, departDate: String, ids: String) = apiCall {
        service.getGroupBookContractSimple(productId, departDate, ids)
    }

    override suspend fun getGroupPreReserveView(reserveViewData: BookingInfo) = apiCall {
        service.getGroupPreReserveView(reserveViewData)
    }

    /**
     * Like getGroupProductDetailPriceCalendar and selectGroupProductPriceCalendarByProductID, this
     * takes productId as a String.
     */
    override suspend fun getGroupProductDetail(productId: String) = apiCall {
        service.getGroupProductDetail(productId)
    }

    override suspend fun getGroupProductDetailPriceCalendar(productId: String) = apiCall {
        service.getGroupProductDetailPriceCalendar(productId)
    }

    // (from the forwarding DataRepository) Three of these positional arguments are Int, so their
    // order must match the callee's parameters exactly.
    override suspend fun getGroupProductDetailRecommendList(
        productId: String,
        pageNo: Int,
        pageSize: Int,
        cityId: String,
        take: Int
    ) = apiCall {
        service.getGroupProductDetailRecommendList(productId, pageNo, pageSize, cityId, take)
    }

    /**
     * (from the forwarding DataRepository) rows comes before page here, the reverse of the pageno,
     * pagesize order in getDrawbackOrderList.
     */
    override suspend fun getHistoryProduct(channel: Int, provinceId: Int, memberId: String?, source: String?) = apiCall {
        // memberId and source are nullable and are forwarded as null when absent, which lets a
        // caller without a member id still make the call.
        service.getHistoryProduct(channel, provinceId, memberId, source)
    }

    override suspend fun getHomeContent(pageType: Int, firstKey: String?, wholeRequest: Int, productInfo: Int) = apiCall {
        service.getHomeContent(pageType, firstKey, wholeRequest, productInfo)
    }

    override suspend fun getHomeDeptCity(type: Int) = apiCall {
        service.getHomeDeptCity(type)
    }

    override suspend fun getHotCityList() = apiCall {
        service.getHotCityList()
    }

    override suspend fun getInvoiceList(memberId: String) = apiCall {
        service.getInvoiceList(memberId)
    }

    override suspend fun getIsLiked(memberId: String, type: Int, productId: Int) = apiCall {
        service.getIsLiked(
            memberId,
            type,
            productId
        )
    }

    override suspend fun getLikeCount(bean: LikeCountBean) = apiCall {
        service.getLikeCount(bean)
    }

    /**
     * Both parameters are Double with longitude first, so passing latitude, longitude in that
     * order compiles and sends the coordinates swapped.
     */
    override suspend fun getLocalCityInfo(longitude: Double, latitude: Double) = apiCall {
        service.getLocalCityInfo(longitude, latitude)
    }

    /**
     * Same signature as searchMemberGuestList, with version as a Boolean rather than a String.
     */
    override suspend fun getMemberGuestList(memberId: String, version: Boolean) = apiCall {
        service.getMemberGuestList(memberId, version)
    }

    override suspend fun getMemberPointInfo(memberId: String) = apiCall {
        service.getMemberPointInfo(memberId)
    }

    override suspend fun getMemberSimpleSecret(loginUser: String) = apiCall {
        service.getMemberSimpleSecret(loginUser)
    }

    /**
     * Same parameters and order as getMessageListNew, so either call can be reached with identical
     * arguments.
     */
    override suspend fun getMessageList(pageNo: Int, pageSize: Int, type: Int) = apiCall {
        service.getMessageList(pageNo, pageSize, type)
    }

    override suspend fun getMessageListNew(pageNo: Int, pageSize: Int, type: Int) = apiCall {
        service.getMessageListNew(pageNo, pageSize, type)
    }

    override suspend fun getMoneyExchangeOrderList(memberID: String) = apiCall {
        service.getMoneyExchangeOrderList(memberID)
    }

    /**
     * Accepts a nullable version and forwards null as is, unlike getBannerList.
     */
    override suspend fun getNewBannerList(type: Int, cityId: String, channel: String, version: String?) = apiCall {
        service.getNewBannerList(type, cityId, channel, version)
    }

    /**
     * dataType is a List<String> and is forwarded as the same list, so an empty list is sent
     * unchanged.
     */
    override suspend fun getNewMoreMSGList(pageType: Int, cityId: String, firstKey: String, dataType: List<String>) = apiCall {
        service.getNewMoreMSGList(pageType, cityId, firstKey, dataType)
    }

    override suspend fun getOnlineServiceNum(memberId: String, phone: String, source: String) = apiCall {
        service.getOnlineServiceNum(memberId, phone, source)
    }

    override suspend fun getOrderCountInfo(memberId: String) = apiCall {
        service.getOrderCountInfo(memberId)
    }

    override suspend fun getParentSpace(type: Int, url: String) = apiCall {
        service.getParentSpace(type, url)
    }

    override suspend fun getPartnerLogin(enterCode: String, source: String, channel: Int) = apiCall {
        service.getPartnerLogin(enterCode, source, channel)
    }

    override suspend fun getPartnerLoginEnterList() = apiCall {
        service.getPartnerLoginEnterList()
    }

    /**
     * Mirrors getCouponSampleInfo's first five parameters. It then takes badCount as Int and
     * goodCount as String rather than orderNo and couponIds.
     */
    override suspend fun getPaymentCouponSampleInfo(
        memberId: String,
        pageNo: Int,
        pageSize: Int,
        status: Int,
        type: Int,
        badCount: Int,
        goodCount: String
    ) = apiCall {
        service.getPaymentCouponSampleInfo(memberId, pageNo, pageSize, status, type, badCount, goodCount)
    }

    /**
     * couponItemIds is forwarded as given, so an empty list reaches service unchanged.
     */
    override suspend fun getPaymentInitInfo(
        userId: String,
        appPayType: Int,
        payType: Int,
        couponItemIds: List<Int>
    ) = apiCall {
        service.getPaymentInitInfo(userId, appPayType, payType, couponItemIds)
    }

    override suspend fun getPhotoFlew(cityId: Int, pageNo: Int, pageSize: Int, photoCode: Int) = apiCall {
        service.getPhotoFlew(cityId, pageNo, pageSize, photoCode)
    }

    /**
     * sort and filter are nullable and pass through as null. cityId is a String here while country
     * is an Int.
     */
    override suspend fun getProductList(country: Int, cityId: String, pageNo: Int, sort: String?, filter: String?) = apiCall {
        service.getProductList(country, cityId, pageNo, sort, filter)
    }

    override suspend fun getProductPreferentialList_ByProductID(productId: String) = apiCall {
        service.getProductPreferentialList_ByProductID(productId)
    }

    override suspend fun getProudictList(memberId: String) = apiCall {
        service.getProudictList(memberId)
    }

    /**
     * sign, token and orderNo are all String and go by position, so their order at the call site
     * must match exactly.
     */
    override suspend fun getProudictPayID(sign: String, token: String, orderNo: String, ext: Int) = apiCall {
        service.getProudictPayID(sign, token, orderNo, ext)
    }

    override suspend fun getPublicKey() = apiCall {
        service.getPublicKey()
    }

    /**
     * Declares its return type explicitly, which fixes apiCall's result as ApiResponse of a list
     * of RankRecommDataVo.RankLstBean; the other overrides leave that type to inference. couponIds
     * is a List<String> here.
     */
    override suspend fun getRankRecommData(couponIds: List<String>, cityId: String, objId: Int,): ApiResponse<List<RankRecommDataVo.RankLstBean>>{
        return apiCall {
            service.getRankRecommData(couponIds, cityId, objId)
        }
    }


    /**
     * Takes a ShareCountBean object, as getLikeCount takes a LikeCountBean, instead of separate
     * arguments.
     */
    override suspend fun getShareCount(bean: ShareCountBean) = apiCall {
        service.getShareCount(bean)
    }

    override suspend fun getStoreInfoByCityId(cityId: Int) = apiCall {
        service.getStoreInfoByCityId(cityId)
    }

    override suspend fun getTopOneMessage() = apiCall {
        service.getTopOneMessage()
    }

    override suspend fun getTotalMoneyInfo(memberId: String) = apiCall {
        service.getTotalMoneyInfo(memberId)
    }

    override suspend fun getTravelList(memberId: String) = apiCall {
        service.getTravelList(memberId)
    }

    override suspend fun getTravelTypeMsg() = apiCall {
        service.getTravelTypeMsg()
    }

    /**
     * Takes the same single memberId as getUserInfoByMemberID; the two differ only in which
     * service method they reach.
     */
    override suspend fun getUserInfo(memberId: String) = apiCall {
        service.getUserInfo(memberId)
    }

    override suspend fun getUserInfoByMemberID(memberId: String) = apiCall {
        service.getUserInfoByMemberID(memberId)
    }

    override suspend fun getUserNamePinyin(data: PassengerCommon) = apiCall {
        service.getUserNamePinyin(data)
    }

    override suspend fun getVerificationCode() = apiCall {
        service.getVerificationCode()
    }

    override suspend fun getVerificationCodeImg(codeKey: String) = apiCall {
        service.getVerificationCodeImg(codeKey)
    }

    /**
     * getVisaBannerList, getVisaDestination and getVisaPreferential share this exact parameter
     * list. Three of the four are String, so swapping takeKey, cityId and channel compiles.
     */
    override suspend fun getVisaBannerList(type: Int, takeKey: String, cityId: String, channel: String) = apiCall {
        service.getVisaBannerList(type, takeKey, cityId, channel)
    }

    override suspend fun getVisaDestination(type: Int, takeKey: String, cityId: String, channel: String) = apiCall {
        service.getVisaDestination(type, takeKey, cityId, channel)
    }

    override suspend fun getVisaOrderCount(memberId: String) = apiCall {
        service.getVisaOrderCount(memberId)
    }

    override suspend fun getVisaPreferential(type: Int, takeKey: String, cityId: String, channel: String) = apiCall {
        service.getVisaPreferential(type, takeKey, cityId, channel)
    }

    override suspend fun getWalletMoneyInfo(memberId: String) = apiCall {
        service.getWalletMoneyInfo(memberId)
    }

    override suspend fun getWalletUserInfo(memberId: String) = apiCall {
        service.getWalletUserInfo(memberId)
    }

    override suspend fun getWonderfulTravel(travelId: Int) = apiCall {
        service.getWonderfulTravel(travelId)
    }

    override suspend fun getWonderfulTravelList(pageNo: Int, pageSize: Int) = apiCall {
        service.getWonderfulTravelList(pageNo, pageSize)
    }

    /**
     * All three parameters are String and are forwarded in this order.
     */
    override suspend fun invoiceTitleChangedListener(memberId: String, title: String, channel: String) = apiCall {
        service.invoiceTitleChangedListener(memberId, title, channel)
    }

    override suspend fun isOpenCebCaseDeposit() = apiCall {
        service.isOpenCebCaseDeposit()
    }

    override suspend fun isShowGetMoreCoupon(memberId: String) = apiCall {
        service.isShowGetMoreCoupon(memberId)
    }

    /**
     * password is forwarded as received; this object does not change it before service gets it.
     */
    override suspend fun login(phone: String, password: String) = apiCall {
        service.login(phone, password)
    }
    /**
     * Both parameters are String and go by position, token first.
     */
    override suspend fun memberLoginByGeTuiOneClick(token: String,platform_client_id:String) = apiCall {
        service.memberLoginByGeTuiOneClick(token,platform_client_id)
    }

    /**
     * All six parameters are String, so the order memberId, oldPassword, newPassword,
     * confirmPassword, token, verifyCode is enforced only by the call site. updatePassWord takes
     * just the first three.
     */
    override suspend fun modifyPassword(
        memberId: String,
        oldPassword: String,
        newPassword: String,
        confirmPassword: String,
        token: String,
        verifyCode: String
    ) = apiCall {
        service.modifyPassword(memberId, oldPassword, newPassword, confirmPassword, token, verifyCode)
    }

    /**
     * The request is an untyped org.json JSONObject, so the keys and value types it carries are
     * set entirely by the caller.
     */
    override suspend fun orderBookingToPay(request: JSONObject) = apiCall {
        service.orderBookingToPay(request)
    }

    /**
     * All five parameters are String and are forwarded in this order.
     */
    override suspend fun registNew(phone: String, password: String, verifyCode: String, token: String, source: String) = apiCall {
        service.registNew(phone, password, verifyCode, token, source)
    }

    /**
     * Eight parameters, of which only codeType and bindType are Int. Reordering any of the six
     * Strings compiles and sends them into the wrong fields.
     */
    override suspend fun registerAndBindMember(
        phone: String,
        verifyCode: String,
        codeType: Int,
        openId: String,
        nickName: String,
        bindType: Int,
        headImg: String,
        token: String
    ) = apiCall {
        service.registerAndBindMember(phone, verifyCode, codeType, openId, nickName, bindType, headImg, token)
    }

    override suspend fun searchAirTicketQuery(couponIds: List<Int>) = apiCall {
        service.searchAirTicketQuery(couponIds)
    }

    override suspend fun searchMemberGuestList(memberId: String, version: Boolean) = apiCall {
        service.searchMemberGuestList(memberId, version)
    }

    /**
     * pageSize comes before pageNo here. A call meant as page 1 of 20, written as (kw, t, 1, 20),
     * would send pageSize=1 and pageNo=20.
     */
    override suspend fun searchProductByInputMsg(keyword: String, type: Int, pageSize: Int, pageNo: Int) = apiCall {
        service.searchProductByInputMsg(keyword, type, pageSize, pageNo )
    }

    override suspend fun searchProductList(request: SearchProductRequest) = apiCall {
        service.searchProductList(request)
    }

    override suspend fun searchProductTypes(request: SearchTypeRequest) = apiCall {
        service.searchProductTypes(request)
    }

    override suspend fun selectGroupProductPriceCalendarByProductID(productId: String) = apiCall {
        service.selectGroupProductPriceCalendarByProductID(productId)
    }

    /**
     * Like searchProductByInputMsg, this puts pageSize before pageNo, the reverse of
     * getMessageList.
     */
    override suspend fun selectOrderEvaluateByProductID(productId: String, pageSize: Int, pageNo: Int) = apiCall {
        service.selectOrderEvaluateByProductID(productId, pageSize, pageNo)
    }

    override suspend fun selectProductPreferentialList_ByProductID(productId: String) = apiCall {
        service.selectProductPreferentialList_ByProductID(productId)
    }

    override suspend fun selectReviewByProductID(productId: String) = apiCall {
        service.selectReviewByProductID(productId)
    }

    override suspend fun select_GroupPrice_ByGroupID(groupId: String) = apiCall {
        service.select_GroupPrice_ByGroupID(groupId)
    }

    /**
     * productId and departDate are both String, so passing them reversed still compiles.
     */
    override suspend fun select_GroupPrice_List_ByProductIDAndDate(productId: String, departDate: String) = apiCall {
        service.select_GroupPrice_List_ByProductIDAndDate(productId, departDate)
    }

    /**
     * Takes one OrderDiscountsRequest object and forwards it unchanged.
     */
    override suspend fun select_OrderPreferential_List(request: OrderDiscountsRequest) = apiCall {
        service.select_OrderPreferential_List(request )
    }

    /**
     * channel is an Int here, while sendMemberMobileVerifyCode, sendMemberMobileVoiceCode and
     * sendVerifyCodeForEditMobile take channel as a String.
     */
    override suspend fun sendBindPhoneNumVerifyCode(phone: String, type: Int, channel: Int) = apiCall {
        service.sendBindPhoneNumVerifyCode(phone, type, channel )
    }

    /**
     * Extends sendMemberMobileVerifyCode's four parameters with imgCodeKey, imgCode and token. Six
     * of the seven are String.
     */
    override suspend fun sendMemberMobileValidateVerifyCode(
        phone: String,
        type: Int,
        channel: String,
        version: String,
        imgCodeKey: String,
        imgCode: String,
        token: String
    ) = apiCall {
        service.sendMemberMobileValidateVerifyCode(phone, type, channel, version, imgCodeKey, imgCode, token)
    }

    override suspend fun sendMemberMobileVerifyCode(phone: String, type: Int, channel: String, version: String) = apiCall {
        service.sendMemberMobileVerifyCode(phone, type, channel, version)
    }

    override suspend fun sendMemberMobileVoiceCode(phone: String, type: Int, channel: String) = apiCall {
        service.sendMemberMobileVoiceCode(phone, type, channel)
    }

    override suspend fun sendVerifyCodeForEditMobile(phone: String, type: Int, channel: String, memberId: String) = apiCall {
        service.sendVerifyCodeForEditMobile(phone, type, channel, memberId)
    }

    /**
     * image is a String, not a byte array or file, so any encoding of the picture happens before
     * this call.
     */
    override suspend fun upPicToNet(image: String, id: String) = apiCall {
        service.upPicToNet(image, id )
    }

    /**
     * params is forwarded as the same Map, so an empty map reaches service unchanged.
     */
    override suspend fun upUserData(memberId: String, params: Map<String, String>) = apiCall {
        service.upUserData(memberId, params)
    }

    override suspend fun upUserDataPhone(memberId: String, phone: String) = apiCall {
        service.upUserDataPhone(memberId, phone)
    }

    override suspend fun updateAddressInfo(info: AddressInfo) = apiCall {
        service.updateAddressInfo(info)
    }

    override suspend fun updateInvoiceInfo(info: InvoiceAddInfo) = apiCall {
        service.updateInvoiceInfo(info)
    }

    /**
     * Takes three String parameters, fewer than modifyPassword, with oldPassword before
     * newPassword.
     */
    override suspend fun updatePassWord(memberId: String, oldPassword: String, newPassword: String) = apiCall {
        service.updatePassWord(memberId, oldPassword, newPassword)
    }

    override suspend fun updateTravePerson(info: PassengerInfo) = apiCall {
        service.updateTravePerson(info)
    }

    /**
     * Sends one UploadRequestBody object as built by the caller.
     */
    override suspend fun uploadDrawBackPic(body: UploadRequestBody) = apiCall {
        service.uploadDrawBackPic(body)
    }



}
