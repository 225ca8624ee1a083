package com.cynerix.android.network

import com.cynerix.android.model.drawback.UploadRequestBody
import com.cynerix.android.model.myaoyou.passenger.PassengerInfo
import com.cynerix.android.model.video.LikeCountBean
import com.cynerix.android.model.video.ShareCountBean
import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.ext.handleRequest
import com.cynerix.lib_base.ext.launch

class HomeViewModel : BaseViewModel() {

    fun updateTravePerson(passengerInfo: PassengerInfo) {
        launch {
            val response = DataRepository.updateTravePerson(passengerInfo)
            // The success callback is empty, so nothing observes the result of this update; only
            // handleRequest's own handling of the response applies.
            handleRequest(response, {
            })
        }
    }

    fun uploadDrawBackPic(uploadRequestBody: UploadRequestBody) {
        launch {
            val response = DataRepository.uploadDrawBackPic(uploadRequestBody)
            // As with the passenger update, a successful upload publishes nothing.
            handleRequest(response, {
            })
        }
    }


    fun getLikeCount(likeAndShareCountBean: LikeCountBean) {
        launch {
            var response = DataRepository.getLikeCount(likeAndShareCountBean)
            handleRequest(response, { likeCount.value = it })
        }
    }


    fun getProudictPayID(memberID: String,orderID: String, orderNo: String, orderType: Int) {
        launch {
            var response = DataRepository.getProudictPayID(memberID,orderID, orderNo, orderType)
            handleRequest(response, { proudictPayID.value = it })
        }
    }


    fun getShareCount(shareCountBean: ShareCountBean) {
        launch {
            var response = DataRepository.getShareCount(shareCountBean)
            handleRequest(response, { shareCount.value = it })
        }
    }


    fun getVerificationCodeImg(code: String) {
        launch {
            var response = DataRepository.getVerificationCodeImg(code)
            // Repeated requests also race, and the last response to arrive sets the image.
            handleRequest(response, { verificationCodeImg.value = it })
        }
    }



    fun getWonderfulTravel(travelId: Int) {
        launch {
            var response = DataRepository.getWonderfulTravel(travelId)
            handleRequest(response, { wonderfulTravel.value = it })
        }
    }


    fun getWonderfulTravelList(pageIndex: Int, pageSize: Int) {
        launch {
            // Each call starts its own coroutine and earlier ones keep running, so quick page
            // changes can finish out of order. Whichever response arrives last replaces the list,
            // even if it is for an older page.
            var response = DataRepository.getWonderfulTravelList(pageIndex, pageSize)
            handleRequest(response, { wonderfulTravelList.value = it })
        }
    }

    /**
     * Left empty because the requests here run only when their methods are called.
     */
    override fun start() {}
}
