package com.cynerix.android.network

import androidx.lifecycle.MutableLiveData
import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.ext.handleRequest
import com.cynerix.lib_base.ext.handleRequestWithError
import com.cynerix.lib_base.ext.launch

// Holds live data properties and the functions that start background requests
// for bonus, store, destination, discount and group product data.
class HomeViewModel : BaseViewModel() {

    /**
     * These holders are typed Any, so observers must cast whatever value is posted.
     */
    var bindResult = MutableLiveData<Any>()
    var checkPhoneRegister = MutableLiveData<Any>()
    var bounsInfoVo = MutableLiveData<Any>()
    var checkMemberDeviceCodeResult = MutableLiveData<Any>()
    var historyProductListBean = MutableLiveData<Any>()
    var feedbackResult = MutableLiveData<Any>()
    var certificateType = MutableLiveData<Any>()

    /**
     * Detail info and its price calendar are held apart and fetched by separate calls with the
     * same productID.
     */
    var groupProductDetailInfoVo = MutableLiveData<Any>()
    var groupProductDetailPriceCalendarList = MutableLiveData<Any>()

    fun getBounsInfoByMemberId(memberId: String) {
        launch {
            handleRequest(DataRepository.getBounsInfoByMemberId(memberId), { resultState -> bounsInfoSuccess(resultState) })
        }
    }

    fun getChainStoreKm() {
        launch {
            handleRequest(DataRepository.getChainStoreKm(), { resultState -> chainStoreKmSuccess(resultState) })
        }
    }

    /**
     * The image and text lookups take identical arguments and differ only in the repository call
     * and the success handler.
     */
    fun getDestinationImg(cityId: Int, type: Int, channelTypeid: Int, space: String) {
        launch {
            handleRequest(DataRepository.getDestinationImg(cityId, type, channelTypeid, space), { resultState -> destinationImgSuccess(resultState) })
        }
    }

    fun getDestinationText(cityId: Int, type: Int, channelTypeid: Int, space: String) {
        launch {
            handleRequest(DataRepository.getDestinationText(cityId, type, channelTypeid, space), { resultState -> destinationTextSuccess(resultState) })
        }
    }

    /**
     * The argument order here is cityId, space, type, channelTypeid, unlike getDestinationImg and
     * getDestinationText, which take space last; callers must match each signature.
     */
    fun getDiscountContent(cityId: Int, space: String, type: Int, channelTypeid: Int) {
        launch {
            // Failures from this request go to an empty handler, so an error ends the call with
            // nothing else done here; the other requests in this class use handleRequest instead.
            handleRequestWithError(DataRepository.getDiscountContent(cityId, space, type, channelTypeid),
                    { resultState -> discountContentSuccess(resultState) },
                    { })
        }
    }

    fun getGroupProductDetail(productID: String) {
        launch {
            handleRequest(DataRepository.getGroupProductDetail(productID), { resultState -> groupProductDetailSuccess(resultState) })
        }
    }

    fun getGroupProductDetailPriceCalendar(productID: String) {
        launch {
            handleRequest(DataRepository.getGroupProductDetailPriceCalendar(productID), { resultState -> groupProductDetailPriceCalendarSuccess(resultState) })
        }
    }

}
